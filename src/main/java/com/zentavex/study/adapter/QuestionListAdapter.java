/*
 * Lists questions as rendered HTML under a 1-based index, highlights the current row and, only
 * when the host is HomeVideoTreePlayActivity, makes each row start playback of its question. On a
 * cache miss the content is shown at once using the local image getter, then an AsyncTask renders
 * it again with the network image getter and caches the Spanned by question id, so later binds use
 * the cache. The question id is tagged on the content view so that a finished task can skip a row
 * that has since been recycled for another question.
 */
package com.zentavex.study.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.model.QuestionDetail;
import com.zentavex.study.util.AppUtils2;
import com.zentavex.study.util.HtmlImageGetter;
import com.zentavex.study.util.NetworkImageGetter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionListAdapter extends BaseAdapter {

    private List<QuestionDetail> questions;
    /**
     * Keyed by the question id as a string. Entries stay across refresh, so a refreshed question
     * with the same id reuses its earlier rendering.
     */
    private Map<String, Spanned> spannedCache;
    private Html.ImageGetter imageGetter;
    Context context;
    private int currentIndex = 0;
    private String activityName;

    public QuestionListAdapter(Context context, List<QuestionDetail> items, ImageLoader imageLoader) {
        super();
        this.context = context;
        this.questions = items;

        this.spannedCache = new HashMap<String, Spanned>();
        imageGetter = new NetworkImageGetter(context, imageLoader);
        // Fully qualified class name of the host. getView checks its simple-name part to decide
        // whether rows are clickable.
        activityName = this.context.getClass().getName();
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give zero rows.
        return questions != null && questions.size() > 0 ? questions.size() : 0;
    }

    @Override
    public QuestionDetail getItem(int position) {
        return questions != null && questions.size() > 0 ? questions.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Uses the question's own id rather than its position.
        return questions != null ? questions.get(position).getId() : 0;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder h = null;
        if (convertView == null) {
            h = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.home_knowledgetree_subject_item, null);
            h.indexView = (TextView) convertView.findViewById(R.id.home_knowledgetree_list_index_tv);
            h.nowPlayView = (TextView) convertView.findViewById(R.id.home_knowledgetree_list_nowplay_tv);
            h.contentView = (TextView) convertView.findViewById(R.id.home_knowledagetree_list_item_content);
            convertView.setTag(h);
        } else {
            h = (ViewHolder) convertView.getTag();
        }

        QuestionDetail question = getItem(position);
        // The id tag has to be set before the task is created, because the task captures this tag
        // as its key.
        h.contentView.setTag("" + question.getId());
        Spanned s = spannedCache.get("" + question.getId());
        if (s == null) {
            try {
                // The local rendering shows right away. An IndexOutOfBoundsException while
                // rendering leaves the text empty instead.
                h.contentView.setText(Html.fromHtml(AppUtils2.makeContentNoIndex(question, false), new HtmlImageGetter(context), null));
            } catch (IndexOutOfBoundsException e) {
                h.contentView.setText("");
            }
            // A new task runs on every miss, so scrolling back before it finishes queues the same
            // question again. When it finishes it writes into this TextView only if the row still
            // shows the same question.
            new ContentLoadTask(h.contentView, position +1).execute(question);
        } else {
            h.contentView.setText(s);
        }
        /**
         * 数据填充
         */
        h.indexView.setText("" + (position + 1));
        /**
         * 当前播放效果
         */
        if (position == currentIndex) {
            h.indexView.setBackgroundResource(R.drawable.home_knowledage_list_now_paly_index);
            h.indexView.setTextColor(context.getResources().getColor(R.color.white));
            h.nowPlayView.setVisibility(View.VISIBLE);
        } else {
            h.indexView.setBackgroundResource(R.drawable.home_knowledage_list_index);
            h.indexView.setTextColor(context.getResources().getColor(R.color.blue_tint));
            h.nowPlayView.setVisibility(View.GONE);
        }

        /**
         * 播放事件
         */
        if(activityName.substring(activityName.lastIndexOf(".") + 1, activityName.length()).equals("HomeVideoTreePlayActivity")){
            convertView.setOnClickListener(new PlayPositionClickListener(this, position));
        }

        return convertView;
    }

    class ViewHolder {
        TextView indexView;
        TextView nowPlayView;
        TextView contentView;
    }

    /**
     * Replaces the list and redraws. The current index and the cached content are kept.
     */
    public void refresh(List<QuestionDetail> items) {
        this.questions = items;
        this.notifyDataSetChanged();
    }

    /**
     * Renders one question with the network image getter off the main thread, caches the result,
     * and shows it only if the row still holds the same question.
     */
    class ContentLoadTask extends AsyncTask<QuestionDetail, Object, Spanned> {

        private TextView textView;
        private int position;
        private Object key;

        public ContentLoadTask(TextView textView, int position) {
            this.textView = textView;
            this.position = position;
            // Takes the question-id tag that getView set just before, to compare against when the
            // task finishes.
            this.key = textView.getTag();
        }

        @Override
        protected Spanned doInBackground(QuestionDetail... params) {
            // Runs on a background thread, so the cache write in loadContent happens there too.
            return loadContent(params);
        }

        @Override
        protected void onPostExecute(Spanned s) {
            if (key.equals(textView.getTag())) {
                showContent(s);
            }
        }

        protected Spanned loadContent(QuestionDetail... params) {

            QuestionDetail item = params[0];
            Spanned s = Html.fromHtml(AppUtils2.makeContentNoIndex(item, false), imageGetter, null);
            // Caching here means that even a result for a row that has scrolled away is reused on
            // its next bind.
            spannedCache.put("" + item.getId(), s);
            return s;
        }

        protected void showContent(Spanned s) {
            // The inner catch blanks the text on IndexOutOfBoundsException, and any other
            // exception is only printed.
            try {
                try {
                    textView.setText(s);
                } catch (IndexOutOfBoundsException e) {
                    textView.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onPostExecute(s);
        }

    }
}
