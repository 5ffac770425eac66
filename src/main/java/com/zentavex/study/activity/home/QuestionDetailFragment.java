/*
 * Shows one question's page counter, content, analysis and answer. onActivityCreated first builds
 * the image getter and empty text, then finds the views; refreshDetail can only draw after that
 * has run. refreshDetail writes the counter at once and hands the question to DetailLoadTask. That
 * task turns three HTML strings into Spanned text off the main thread, with img tags resolved by
 * imageGetter, then sets them on the views in onPostExecute.
 */
package com.zentavex.study.activity.home;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.activity.BaseFragment;
import com.zentavex.study.common.manager.ImageCacheManager;
import com.zentavex.study.model.QuestionDetail;
import com.zentavex.study.util.NetworkImageGetter;
import com.zentavex.study.util.AppUtils2;
import com.tools.util.UIUtil;

import java.util.ArrayList;

public class QuestionDetailFragment extends BaseFragment {

    public LinearLayout detailLayout;
    private TextView currentPageView;
    private TextView totalPageView;
    private TextView contentView;
    private TextView analyzeView;
    private TextView answerView;
    private NetworkImageGetter imageGetter;
    private QuestionDetail question;
    /**
     * Shown in place of an empty analysis or answer. The background task reads it, so initData
     * must set it before any refresh.
     */
    public String emptyText;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.home_question_detail_fragment, container, false);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initData();
        initViews();
    }

    private void initData() {
        imageGetter = new NetworkImageGetter(getActivity(), ImageCacheManager.getInstance(getActivity()).getImageLoader());
        emptyText = getString(R.string.common_empty);
    }

    private void initViews() {
        detailLayout = (LinearLayout) UIUtil.find(rootView, R.id.detail_layout);
        currentPageView = (TextView) UIUtil.find(rootView, R.id.current_page);
        totalPageView = (TextView) UIUtil.find(rootView, R.id.total_page);
        contentView = (TextView) UIUtil.find(rootView, R.id.content_tv);
        analyzeView = (TextView) UIUtil.find(rootView, R.id.analyze_tv);
        answerView = (TextView) UIUtil.find(rootView, R.id.answer_tv);
    }

    public void refreshDetail(int current, int total, QuestionDetail detail) {
        // Skips updates while the fragment is detached, since getResources() would then throw and
        // the views may not exist.
        if (!isAdded()) {
            return;
        }

        if (detail == null) {
            return;
        }

        // current is zero-based, so index 0 shows as page 1; total is shown as passed.
        currentPageView.setText((current + 1) + "");
        totalPageView.setText(getResources().getString(R.string.question_detail_page, total + ""));

        question = detail;

        // Each call starts a new task, so HTML parsing and image lookup never run on the main
        // thread.
        new DetailLoadTask().execute(new QuestionDetail[]{question});
    }


    /**
     * A raw AsyncTask: doInBackground receives the QuestionDetail array and returns the three
     * Spanned values, and onPostExecute casts them back.
     */
    class DetailLoadTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            return buildContent((QuestionDetail[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            showContent((ArrayList<Spanned>) o);
        }

        protected ArrayList<Spanned> buildContent(QuestionDetail... params) {
            Spanned content = null;
            Spanned analyze = null;
            Spanned answer = null;
            QuestionDetail detail = params[0];

            content = Html.fromHtml(AppUtils2.makeContentNoIndex(detail, false), imageGetter, null);
            // An analysis equal to "" is replaced by emptyText before makeContent wraps it; a null
            // analysis is passed on unchanged.
            analyze = Html.fromHtml(AppUtils2.makeContent("".equals(detail.getAnalyze()) ? emptyText : detail.getAnalyze()), imageGetter, null);
            // The answer HTML is built twice: once to test for "" and once to render it.
            answer = Html.fromHtml("".equals(AppUtils2.makeAnswerContent(detail, 0)) ? emptyText : AppUtils2.makeAnswerContent(detail, 0), imageGetter, null);

            ArrayList<Spanned> list = new ArrayList<Spanned>();

            list.add(content);
            list.add(analyze);
            list.add(answer);

            return list;
        }

        /**
         * The list order is content, analysis, answer, matching buildContent. A shorter list
         * blanks all three views instead of showing part of the question.
         */
        protected void showContent(ArrayList<Spanned> list) {
            try {
                try {
                    contentView.setText(list.get(0));
                    analyzeView.setText(list.get(1));
                    answerView.setText(list.get(2));
                } catch (IndexOutOfBoundsException e) {
                    contentView.setText("");
                    analyzeView.setText("");
                    answerView.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onPostExecute(list);
        }
    }

}
