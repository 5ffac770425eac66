/*
 * Renders video search rows: thumbnail, knowledge title, grade and subject, and question content
 * as HTML. getView first parses the content at once with a local image getter, then starts a
 * ContentLoadTask that parses it again in the background with the network image getter and caches
 * the result by question id. Later binds of the same question read the cache directly. Each
 * content view is tagged with position + 1, so a finished task writes only into a view that still
 * shows its row.
 */
package com.zentavex.study.activity.study;

import android.content.Context;
import android.os.AsyncTask;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.adapter.BaseListAdapter;
import com.zentavex.study.common.manager.ImageCacheManager;
import com.zentavex.study.model.QuestionDetail;
import com.zentavex.study.util.HtmlImageGetter;
import com.zentavex.study.util.NetworkImageGetter;
import com.zentavex.study.util.AppUtils2;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tools.util.UIUtil;
import com.tools.widget.XCRoundImageViewByXfermode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoResultAdapter extends BaseListAdapter<QuestionDetail> {

    /**
     * Filled lazily in getView from ImageCacheManager while still null.
     */
    private ImageLoader imageLoader;
    /**
     * Parsed content keyed by the question id as text; written by background tasks and read in
     * getView.
     */
    private Map<String, Spanned> spannedCache;
    /**
     * Used only by the background parse; the first parse in getView builds a new HtmlImageGetter
     * each time.
     */
    private Html.ImageGetter imageGetter;

    /**
     * Leaves spannedCache and imageGetter unset, so getView needs the three-argument constructor.
     */
    public VideoResultAdapter(Context context) {
        super(context);
    }

    public VideoResultAdapter(Context mContext, List<QuestionDetail> list, ImageLoader imageLoader) {
        super(mContext, list);
        spannedCache = new HashMap<>();
        imageGetter = new NetworkImageGetter(mContext, imageLoader);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Views are recycled, so every field below is set on each call to overwrite the
            // previous row.
            convertView = LayoutInflater.from(context).inflate(R.layout.study_search_result_video_item, null);
        }
        XCRoundImageViewByXfermode ivVideo = UIUtil.get(convertView, R.id.video_image);
        ivVideo.setType(2);
        ivVideo.setRoundBorderRadius(6);
        TextView questionTitle = UIUtil.get(convertView, R.id.question_title);
        TextView questionContent = UIUtil.get(convertView, R.id.question_content);
        TextView questionType = UIUtil.get(convertView, R.id.question_type);
        TextView playNum = UIUtil.get(convertView, R.id.play_num);
        final QuestionDetail question = getItem(position);
        if (imageLoader == null) {
            imageLoader = ImageCacheManager.getInstance(context).getImageLoader();
        }
        // Video detail, knowledge, grade and subject are read without null checks, so each
        // question must carry them.
        imageLoader.displayImage(question.getVideoDetail().getVideo().getPic_url(), ivVideo);
        questionTitle.setText(question.getKnowledge().getText());
        // Plain content shows first and is replaced below by the HTML version.
        questionContent.setText(question.getContent());
        String typeStr = question.getGrade().getText() + " | " + question.getSubject().getText();
        questionType.setText(typeStr);

        // Marks which row this recycled view holds: row 0 tags 1, so a task started for row 0
        // writes only while the tag is still 1.
        questionContent.setTag(position + 1);
        Spanned content = spannedCache.get("" + question.getId());
        if (content == null) {
            try {
                CharSequence htmlText = AppUtils2.makeContentNoIndex(question, false);
                // If parsing throws IndexOutOfBoundsException the view stays empty until the
                // background result arrives.
                questionContent.setText(Html.fromHtml(htmlText.toString(), new HtmlImageGetter(context), null));
            } catch (IndexOutOfBoundsException e) {
                questionContent.setText("");
            }
            // Started on every bind of an uncached question, so a row bound again before its task
            // finishes starts another task.
            new ContentLoadTask(questionContent, position + 1).execute(question);
        } else {
            questionContent.setText(content);
        }
        return convertView;
    }

    /**
     * Parses one question's content off the UI thread and posts it to the text view given at
     * creation.
     */
    class ContentLoadTask extends AsyncTask<QuestionDetail, Integer, Spanned> {
        private TextView textView;
        private int position;

        public ContentLoadTask(TextView textView, int position) {
            this.textView = textView;
            this.position = position;
        }

        @Override
        protected Spanned doInBackground(QuestionDetail... params) {
            return parseContent(params);
        }

        @Override
        protected void onPostExecute(Spanned result) {
            showContent(result);
        }

        protected Spanned parseContent(QuestionDetail... params) {
            QuestionDetail question = params[0];
            CharSequence htmlText = AppUtils2.makeContentNoIndex(question, false);
            // Runs on the task thread, so the network image getter and the cache map are used from
            // there.
            Spanned content = Html.fromHtml(htmlText.toString(), imageGetter, null);
            spannedCache.put("" + question.getId(), content);
            return content;
        }

        protected void showContent(Spanned result) {
            // Skipped when the view was recycled for another row meanwhile; the result still sits
            // in the cache for the next bind.
            if (!Integer.valueOf(position).equals(textView.getTag())) {
                return;
            }
            try {
                try {
                    textView.setText(result);
                } catch (IndexOutOfBoundsException e) {
                    textView.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onPostExecute(result);
        }
    }
}
