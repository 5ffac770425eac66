/*
 * Collects free-text feedback and posts it. The submit text view in the title bar goes to
 * FeedbackClickListener, and submitFeedback sends the edit field's text as the "content" parameter
 * to the feedback URL, with FeedbackSubmitCallback receiving the reply.
 */
package com.zentavex.study.activity.personal;

import android.os.Bundle;
import android.widget.EditText;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.common.manager.RequestSender;
import com.zentavex.study.widget.TitleBarView;
import com.tools.util.UIUtil;

import java.util.HashMap;
import java.util.Map;

public class FeedbackActivity extends BaseActivity{

    private TitleBarView titleBar;
    EditText contentEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.person_feedback_layout1);
        this.initData();
        this.initViews();
    }

    private void initData(){

    }

    private void initViews(){
        titleBar = (TitleBarView) UIUtil.find(this,R.id.titlebar);
        this.titleBar.setCenterText(R.string.feedback);
        this.titleBar.link(this);
        this.titleBar.addRightTextView(this.getString(R.string.submit),
                R.drawable.province_select_bg,
                new FeedbackClickListener(this));
        this.contentEdit = (EditText) UIUtil.find(this,R.id.content_et);
    }

    /**
     * The text is sent as typed; there is no length check here, so an empty field goes out as an
     * empty string.
     */
    final void submitFeedback(){
        Map<String,String> params = new HashMap<String, String>();
        params.put("content",this.contentEdit.getText().toString());
        RequestSender.sendRequest(FeedbackActivity.this, ApiUrls.FEEDBACK_SAVE_URL,
                new FeedbackSubmitCallback(this),
                new FeedbackTypeReference(this).getType(),
                params);
    }
}
