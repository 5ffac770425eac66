/*
 * Binds each AnswerDetail in the list to an answer row showing the avatar, the nickname with an
 * optional reply target, the time with a floor number, the text, an optional picture, and the
 * accept and operator controls. The accept and operator controls depend on whether the question
 * already has an accepted answer and on who is viewing, found by comparing uids of the current
 * user, the asker given through setAskUser and each answer's author. getView reads the ask from
 * the hosting AskDetailActivity and also the ask given through setAsk, so setAskUser and setAsk
 * must both run before rows are drawn. acceptAnswer sends the accept request, and
 * AnswerAcceptCallback handles the reply.
 */
package com.zentavex.study.activity.student;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.adapter.BaseListAdapter;
import com.zentavex.study.common.manager.ImageCacheManager;
import com.zentavex.study.common.manager.RequestSender;
import com.zentavex.study.model.AnswerDetail;
import com.zentavex.study.model.Ask;
import com.zentavex.study.model.User;
import com.zentavex.study.widget.ClickImageView;
import com.tools.util.DateUtil;
import com.tools.util.UIUtil;
import com.tools.widget.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnswerListAdapter extends BaseListAdapter<AnswerDetail> {

    /**
     * Threshold in seconds against which each answer's create_time is compared to choose the time
     * format.
     */
    private long baseTime;
    /**
     * The user who posted the question, compared by uid with answer authors and the current user.
     */
    private User askUser;
    private Ask ask;
    /**
     * Only changed through setAccept and read through isAccept.
     */
    private boolean accept = false;

    public AnswerListAdapter() {
        super();
    }

    public AnswerListAdapter(Context context) {
        super(context);
    }

    public AnswerListAdapter(Context context, List<AnswerDetail> data, AnswerDetail idToken) {
        super(context, data, idToken);
    }

    /**
     * This is the only constructor that sets baseTime; with the others it stays 0, so every
     * create_time is measured from 0.
     */
    public AnswerListAdapter(Context context, List<AnswerDetail> data, long baseTime) {
        super(context, data, baseTime);
        this.baseTime = baseTime;
    }

    public AnswerListAdapter(List<AnswerDetail> data) {
        super(data);
    }

    public User getAskUser() {
        return askUser;
    }

    public void setAskUser(User askUser) {
        this.askUser = askUser;
    }

    public boolean isAccept() {
        return accept;
    }

    public void setAccept(boolean accept) {
        this.accept = accept;
    }

    public void setAsk(Ask ask) {
        this.ask = ask;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getView(int, android.view.View,
     * android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AnswerViewHolder holder = null;
        // Views are looked up once when a row is inflated and cached in the holder tag; recycled
        // rows reuse the holder. Because of that recycling, every branch below sets visibility
        // explicitly in both directions.
        if (convertView == null) {
            holder = new AnswerViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.answer_item, parent,
                    false);
            holder.photo = (CircleImageView) UIUtil.find(convertView, R.id.user_photo);
            holder.nick = (TextView) UIUtil.find(convertView, R.id.nick);
            holder.time = (TextView) UIUtil.find(convertView, R.id.time);
            holder.content = (TextView) UIUtil.find(convertView, R.id.content);
            holder.contentImage = (ClickImageView) UIUtil.find(convertView, R.id.content_img);
            holder.acceptButton = (TextView) UIUtil.find(convertView, R.id.accept_btn);
            holder.acceptLabel = (TextView) UIUtil.find(convertView, R.id.accept);
            holder.operatorLayout = (LinearLayout) UIUtil.find(convertView, R.id.answer_operator_layout);
            holder.messageView = (TextView) UIUtil.find(convertView, R.id.answer_message_tv);

            convertView.setTag(holder);
        } else {
            holder = (AnswerViewHolder) convertView.getTag();
        }
        AnswerDetail answerDetail = list.get(position);

        ImageCacheManager.getInstance(context).getImageLoader()
                .displayImage(answerDetail.getUser().getAvatar(), holder.photo);
        // The reply target is shown only when the answer has a parent user with a positive uid who
        // is not the asker.
        if (answerDetail.getParentUser() != null &&
                answerDetail.getParentUser().getUid() > 0
                && (answerDetail.getParentUser().getUid() != askUser.getUid())) {
            String name = answerDetail.getUser().getNick() + "@"
                    + answerDetail.getParentUser().getNick();
            int color = context.getResources().getColor(R.color.blue_41aaf2);
            // For "Tom@Ann" idx is 3, so only the single "@" character at [3, 4) is coloured.
            int idx = name.indexOf("@");
            SpannableStringBuilder builder = new SpannableStringBuilder(name);
            builder.setSpan(new ForegroundColorSpan(color), idx, idx + 1,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            holder.nick.setText(builder);
        } else {
            holder.nick.setText(answerDetail.getUser().getNick());
        }

        // Times are in seconds and are multiplied by 1000 for milliseconds. A gap of more than
        // 86400 seconds after baseTime adds month and day; for example, baseTime 1000 and
        // create_time 90000 give 89000, so MM-dd is used. The floor is list.size() - position, so
        // with 5 answers the top row is floor 5 and the bottom row is floor 1.
        if (answerDetail.getAnswer().getCreate_time() - baseTime > 24
                * 60 * 60) {

            holder.time.setText(DateUtil.parseDate2Str(
                    answerDetail.getAnswer().getCreate_time() * 1000L, "MM-dd HH:mm:ss") + " / "
                    + (list.size() - position) + context.getResources().getString(R.string.floor));
        } else {
            holder.time.setText(DateUtil.parseDate2Str(
                    answerDetail.getAnswer().getCreate_time() * 1000L, "HH:mm:ss") + " / "
                    + (list.size() - position) + context.getResources().getString(R.string.floor));
        }

        // Only an exactly empty string hides the text.
        if (!"".equals(answerDetail.getAnswer().getContent())) {
            holder.content.setVisibility(View.VISIBLE);
            holder.content.setText(answerDetail.getAnswer().getContent());
        } else {
            holder.content.setVisibility(View.GONE);
        }

        // The picture appears only when a non-empty small url exists; the full url is passed
        // alongside it for the ClickImageView.
        if (answerDetail.getAnswerPic() != null && answerDetail.getAnswerPic().getSmall_url() != null && answerDetail.getAnswerPic().getSmall_url().length() > 0) {
            holder.contentImage.setVisibility(View.VISIBLE);
            holder.contentImage.setImage(answerDetail.getAnswerPic().getSmall_url(), answerDetail.getAnswerPic().getUrl());
        } else {
            holder.contentImage.setVisibility(View.GONE);
        }

        User currentUser = BaseApplication.getApplication()
                .getCurrentUser();

        User answerUser = answerDetail.getUser();

        // The context must be an AskDetailActivity for this cast. An answer_id below 1 means no
        // answer has been accepted yet.
        if (((AskDetailActivity) context).getAsk().getAnswer_id() < 1) {
            holder.acceptLabel.setVisibility(View.GONE);
            // The accept button is offered only to the asker, only on answers written by someone
            // else, and only when is_show is 1.
            if (currentUser != null && answerUser != null && askUser != null
                    && answerUser.getUid() != askUser.getUid()
                    && currentUser.getUid() == askUser.getUid() && answerDetail.getAnswer().getIs_show() == 1) {
                holder.acceptButton.setVisibility(View.VISIBLE);
                holder.acceptButton.setOnClickListener(new AcceptAnswerClickListener(this, answerDetail));
            } else {
                holder.acceptButton.setVisibility(View.GONE);
            }
        } else {
            holder.acceptButton.setVisibility(View.GONE);
            // Once an answer has been accepted, the button is hidden on every row and only the row
            // flagged accept == 1 shows the label.
            if (answerDetail.getAnswer().getAccept() == 1) {
                holder.acceptLabel.setVisibility(View.VISIBLE);
            } else {
                holder.acceptLabel.setVisibility(View.GONE);
            }
        }

        // This uses the ask given through setAsk, not the activity's ask. An accepted answer hides
        // the operator row everywhere.
        if (ask.getAnswer_id() > 0) {
            holder.operatorLayout.setVisibility(View.GONE);
        } else if (currentUser != null && answerUser != null && askUser != null) {
            // The operator row needs an answer that is not by the asker, not by the viewer, and
            // has is_show == 1.
            if ((askUser.getUid() != answerUser.getUid())
                    && (currentUser.getUid() != answerUser.getUid()) && answerDetail.getAnswer().getIs_show() == 1) {
                holder.operatorLayout.setVisibility(View.VISIBLE);
            } else {
                holder.operatorLayout.setVisibility(View.GONE);
            }
        } else {
            holder.operatorLayout.setVisibility(View.GONE);
        }
        // A new listener is attached on every bind, so a recycled row always acts on the answer it
        // currently shows.
        holder.messageView.setOnClickListener(new AnswerAcceptClickListener(this, answerDetail));
        return convertView;
    }

    protected void acceptAnswer(AnswerDetail answerDetail) {
        Map<String, String> params = new HashMap<String, String>();
        // The numeric answer id is turned into a string because the params map holds strings.
        params.put(ParamKeys.ANSWER_ID_PARAM, answerDetail.getAnswer().getId() + "");
        RequestSender.sendRequest(context, ApiUrls.ASK_ANSWER_ACCEPT_URL,
                new AnswerAcceptCallback(this, answerDetail), new AskDetailListType2(this).getType(),
                params);
    }

    /**
     * Caches the row's child views so getView skips repeated lookups on recycled rows.
     */
    class AnswerViewHolder {
        CircleImageView photo;
        TextView nick;
        TextView time;
        TextView content;
        ClickImageView contentImage;
        TextView acceptButton;
        TextView acceptLabel;
        LinearLayout operatorLayout;
        TextView messageView;
    }

}
