/*
 * Searches by picture: shows the image passed in the intent, uploads it as a multipart request and
 * lists the matching questions. onCreate fixes the order: the Uri is read, the views are bound,
 * the picture is shown, then the request is sent. SearchCallback drives the screen from there,
 * calling showSearching when the request starts and handleSearchResult or showSearchError when it
 * ends. The progress field is shared with ProgressRunnable, which animates the bar while progress
 * is positive and stops once it is -1. A successful search is also saved as a PictureRecord.
 */
package com.zentavex.study.activity.search;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.activity.study.QuestionListAdapter;
import com.zentavex.study.common.manager.RequestSender;
import com.zentavex.study.model.PictureRecord;
import com.zentavex.study.model.QuestionDetail;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.util.AppUtils2;
import com.zentavex.study.util.DataStore;
import com.zentavex.study.widget.ListViewForScrollView;
import com.zentavex.study.widget.NetWorkFrameLayout;
import com.zentavex.study.widget.TitleBarView;
import com.tools.util.LogUtil;
import com.tools.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PicSearchActivity extends BaseActivity
{
    private static final int MAX_RETRY = 3;
    /**
     * Public static handle to the most recently created instance, set in onCreate.
     */
    public static PicSearchActivity instance = null;
    ProgressBar progressBar;
    LinearLayout bottomLayout;
    /**
     * Current results; handleSearchResult replaces it with the server's list, and both result
     * clicks and returned edits index into it.
     */
    ArrayList<QuestionDetail> questions;
    Uri picUri;
    TitleBarView titleBar21;
    private QuestionListAdapter adapter;
    private LinearLayout againPhoneLayout;
    private LinearLayout tranStudyLayout;
    /**
     * One listener serves both bottom actions; SearchActionClickListener tells them apart by view
     * id.
     */
    private View.OnClickListener clickListener = new SearchActionClickListener(this);
    private NetWorkFrameLayout netFrameLayout;
    /**
     * Index of the last question returned from the detail screen.
     */
    private int position = 0;
    private ImageView picView;
    private TextView noticeText;
    private ImageView noticePanda;
    private ListViewForScrollView resultList;
    private ScrollView scrollView;
    private View searchNoticeGroup;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pic_search_activity);
        instance = this;
        initData();
        initViews();
        showPicture();
        sendSearchRequest();
    }

    private void initData() {
        this.questions = new ArrayList();
        // Must be non-null, because sendSearchRequest calls getHost on it.
        this.picUri = getIntent().getData();
        LogUtil.d("picurl =" + this.picUri);
    }

    private void initViews() {
        this.bottomLayout = ((LinearLayout) UIUtil.find(this, R.id.bottom_layout));
        this.picView = ((ImageView) UIUtil.find(this, R.id.search_pic));
        this.titleBar21 = ((TitleBarView) UIUtil.find(this, R.id.titlebar));
        this.titleBar21.setCenterText(R.string.search_result);
        this.titleBar21.setRightTextView("完成", 1, new CloseClickListener(this));
        this.titleBar21.link(this);
        this.scrollView = ((ScrollView) UIUtil.find(this, R.id.search_pic_scrollview));
        this.resultList = ((ListViewForScrollView) UIUtil.find(this, R.id.search_result_list));
        // The adapter starts on the empty list; handleSearchResult later passes it the server's
        // list through refresh.
        this.adapter = new QuestionListAdapter(this, this.questions);
        this.resultList.setAdapter(this.adapter);
        this.resultList.setOnItemClickListener(new SearchResultClickListener(this));
        this.searchNoticeGroup = UIUtil.find(this, R.id.search_notice_group);
        this.progressBar = ((ProgressBar) UIUtil.find(this, R.id.search_notice_progress));
        this.noticeText = ((TextView) UIUtil.find(this, R.id.search_notice_txt));
        this.noticePanda = ((ImageView) UIUtil.find(this, R.id.search_notice_panda));
        this.againPhoneLayout = ((LinearLayout) UIUtil.find(this, R.id.search_again_phone_layout));
        this.tranStudyLayout = ((LinearLayout) UIUtil.find(this, R.id.search_tran_study_layout));
        this.againPhoneLayout.setOnClickListener(this.clickListener);
        this.tranStudyLayout.setOnClickListener(this.clickListener);
    }

    public void zoomOnClick(View v) {
        showPreviewDialog(this.picUri);
    }

    private void showPreviewDialog(Uri uri) {
        View view = LayoutInflater.from(this).inflate(R.layout.picture_preview_layout, null);
        RelativeLayout dialogLayout = (RelativeLayout) view.findViewById(R.id.dialog_layout);
        ((ImageView) view.findViewById(R.id.preview_pic)).setImageURI(uri);
        Dialog dialog = new Dialog(this, R.style.pic_preview_dialog);
        Window window = dialog.getWindow();
        // A centred full-window preview.
        window.setGravity(Gravity.CENTER);
        window.setContentView(view);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        // Cancelable, so the back key also closes the preview; taps on the layout close it through
        // PreviewDismissListener.
        dialog.setCancelable(true);
        dialog.show();
        dialogLayout.setOnClickListener(new PreviewDismissListener(this, dialog));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read without a null check when the result is OK.
        if ((resultCode == RESULT_OK) && (data.getBooleanExtra("isRefresh", false))) {
            this.position = data.getIntExtra("position", -1);
            QuestionDetail question = (QuestionDetail) data.getSerializableExtra("backQuestion");
            this.questions.set(this.position, question);
            this.adapter.notifyDataSetChanged();
        }
    }

    private void showPicture() {
        this.picView.setImageURI(this.picUri);
    }

    final void showSearching() {
        this.progressBar.setVisibility(View.VISIBLE);
        this.bottomLayout.setVisibility(View.GONE);
        this.titleBar21.setRightVisibit(2);
        this.noticeText.setText(getString(R.string.search_result_searching));
        this.noticePanda.setImageResource(R.drawable.panda_happy);
        this.searchNoticeGroup.setVisibility(View.VISIBLE);
        // The first tick runs 5 ms later; ProgressRunnable then reposts itself every 50 ms while
        // progress stays positive.
        new Handler().postDelayed(this.progressRunnable, 5L);
    }

    void showSearchError(String message) {
        this.progressBar.setVisibility(View.INVISIBLE);
        // -1 stops the progress loop on its next tick.
        this.progress = -1;
        if ((message == null) || ("".equals(message)))
            this.noticeText.setText(getString(R.string.search_result_search_fail));
        else
            this.noticeText.setText(message);
        this.noticePanda.setImageResource(R.drawable.panda_fail);
        this.searchNoticeGroup.setVisibility(View.VISIBLE);
    }

    private void hideNotice() {
        this.searchNoticeGroup.setVisibility(View.GONE);
        this.progress = -1;
    }

    private void sendSearchRequest() {
        HashMap params = new HashMap();
        // The same host-plus-path string goes under the same key into both the form params and the
        // file params of the multipart request.
        params.put(ParamKeys.PIC_PARAM, this.picUri.getHost() + "/" + this.picUri.getPath());

        HashMap fileParams = new HashMap();
        fileParams.put(ParamKeys.PIC_PARAM, this.picUri.getHost() + "/" + this.picUri.getPath());
        RequestSender.sendMultipartRequest(this, ApiUrls.QUESTION_SEARCH_URL, new SearchCallback(this), new QuestionListType(this).getType(), params, fileParams);
    }

    protected void handleSearchResult(ReturnData<ArrayList<QuestionDetail>> response) {
        // Scrolls back to the top before either outcome is shown.
        this.scrollView.smoothScrollTo(0, 0);
        if (response.code == 200) {
            hideNotice();
            // The field now points at the server's list, so later clicks and returned edits act on
            // these results.
            this.questions = ((ArrayList) response.getData());
            this.adapter.refresh(this.questions);
            // The first question is used as the record summary, so a 200 reply with an empty list
            // saves no record.
            if (!this.questions.isEmpty())
                saveSearchRecord(AppUtils2.makeContentNoIndex(this.questions.get(0), false), this.questions);
        } else {
            showSearchError(response.msg);
        }
    }

    private void saveSearchRecord(String content, List<QuestionDetail> searchResult) {
        PictureRecord record = new PictureRecord();
        record.setPicPath(this.picUri.getPath());
        record.setPicContent(content);
        record.setPicTime(System.currentTimeMillis());
        record.setSearchResult(searchResult);
        // Records are keyed by save time in milliseconds: a picTime of 12345 gives the key
        // "picrecord12345". The record keeps the picture path, the first question's text and all
        // results.
        DataStore.saveData("picrecord" + record.getPicTime(), record, this);
    }
    /**
     * Counter shared with ProgressRunnable: it runs from 1 to 100 while animating, drops to 0
     * after 100 and is -1 once searching ends.
     */
    int progress = 0;
    Runnable progressRunnable = new ProgressRunnable(this);
}
