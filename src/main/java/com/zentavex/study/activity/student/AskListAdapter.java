/*
 * Builds each row of a question list from an AskDetail, choosing the row layout by mode and
 * reusing convertView when one is recycled. For every position it rebinds avatar, nick, grade,
 * subject, time, title, optional picture and reply count. It switches between the accepted badge
 * and the reply count by the question's answer_id. Images load through the shared ImageLoader from
 * ImageCacheManager.
 */
package com.zentavex.study.activity.student;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.adapter.BaseListAdapter;
import com.zentavex.study.common.manager.ImageCacheManager;
import com.zentavex.study.model.AskDetail;
import com.zentavex.study.widget.ClickImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tools.util.DateUtil;
import com.tools.util.LogUtil;
import com.tools.util.UIUtil;
import com.tools.widget.CircleImageView;

import java.util.List;

/**
 * 提问/解答列表适配器
 * mode 0:全部问答. 1:我的提问
 */
public class AskListAdapter extends BaseListAdapter<AskDetail> {

    /**
     * 0 selects the ask_item layout; any other value, such as 1 or 2, selects ask_my_item.
     */
    private int mode = 0;

    public AskListAdapter(Context context, List<AskDetail> list) {
        super(context, list);
    }

    public AskListAdapter(Context context, List<AskDetail> list, int mode) {
        super(context, list);
        this.mode = mode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A view is inflated only when none is recycled; mode is fixed at construction, so a
        // recycled view always has the layout this mode expects.
        if (convertView == null) {
            switch (mode) {
                case 0: // 全部问答
                    convertView = LayoutInflater.from(context).inflate(R.layout.ask_item, parent, false);
                    break;
                default: // 我的提问/我的解答
                    convertView = LayoutInflater.from(context).inflate(R.layout.ask_my_item, parent, false);
                    break;
            }
        }

        View dividerLine = UIUtil.get(convertView, R.id.divider_line);
        // The divider is hidden only on the first row in mode 1; modes 0 and 2 show it on every
        // row, the first included.
        if (position == 0 && mode == 1) {
            dividerLine.setVisibility(View.GONE);
        } else {
            dividerLine.setVisibility(View.VISIBLE);
        }

        // 头像
        CircleImageView userPhoto = (CircleImageView) UIUtil.get(convertView, R.id.user_photo);
        // 采纳标识
        ImageView acceptImage = (ImageView) UIUtil.get(convertView, R.id.img_accept);
        // 昵称
        TextView nick = (TextView) UIUtil.get(convertView, R.id.nick);
        // 年级
        TextView grade = (TextView) UIUtil.get(convertView, R.id.grade);
        // 学科
        TextView subject = (TextView) UIUtil.get(convertView, R.id.subject);
        // 时间
        TextView time = (TextView) UIUtil.get(convertView, R.id.time);
        // 问题内容
        TextView content = (TextView) UIUtil.get(convertView, R.id.content);
        //问题图片
        ClickImageView contentImage = (ClickImageView) UIUtil.get(convertView, R.id.content_img);
        //回复数量
        TextView askReply = (TextView) UIUtil.get(convertView, R.id.ask_reply);
        TextView askQuickly = null;
        if (mode == 0) {
            askQuickly = (TextView) UIUtil.get(convertView, R.id.ask_quickly);
        }

        AskDetail ask = list.get(position);
        ImageLoader imageLoader = ImageCacheManager.getInstance(context).getImageLoader();

        // 如果为0没有被采纳则显示[回答]按钮
        LogUtil.d("ask.getAsk().getAnswer_id()=" + ask.getAsk().getAnswer_id());
        // answer_id 0 means no answer has been accepted, so the reply count shows and the badge
        // hides; any other id shows the badge instead.
        if (ask.getAsk().getAnswer_id() == 0) {
            acceptImage.setVisibility(View.GONE);
            askReply.setVisibility(View.VISIBLE);
        } else {
            acceptImage.setVisibility(View.VISIBLE);
            askReply.setVisibility(View.GONE);
        }

        // A null or empty avatar URL falls back to a fixed drawable URI, so a recycled row is
        // always given some image rather than keeping the previous one.
        if (ask.getUser().getAvatar() != null && ask.getUser().getAvatar().length() > 0) {
            imageLoader.displayImage(ask.getUser().getAvatar(), userPhoto);
        } else {
            imageLoader.displayImage("drawable://2130837844", userPhoto);
        }
        nick.setText(ask.getUser().getNick());
        // Grade and subject are written only when their text is non-null and non-empty; otherwise
        // the view keeps whatever text it already holds.
        if (ask.getKGrade().getText() != null && !"".equals(ask.getKGrade().getText())) {
            grade.setText(ask.getKGrade().getText());
        }
        if (ask.getKSubject().getText() != null && !"".equals(ask.getKSubject().getText())) {
            subject.setText(ask.getKSubject().getText());
        }
        time.setText(DateUtil.parseTimelineDate(ask.getAsk().getCreate_time()));
        content.setText(ask.getAsk().getTitle());
        // A missing small URL hides the picture; otherwise the small URL and the full-size URL are
        // both handed to the ClickImageView.
        if (ask.getAskPic().getSmall_url() == null || "".equals(ask.getAskPic().getSmall_url())) {
            contentImage.setVisibility(View.GONE);
        } else {
            contentImage.setVisibility(View.VISIBLE);
            contentImage.setImage(ask.getAskPic().getSmall_url(), ask.getAskPic().getUrl());
        }

        // Prefixing an empty string turns the int count into text, so setText receives a
        // CharSequence and not a resource id.
        askReply.setText("" + ask.getAsk().getAnswer_num());

        return convertView;
    }


}
