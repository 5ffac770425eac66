/*
 * Screen for changing the nickname. It fills an edit box with the nickname from the intent and
 * adds a save button to the title bar that uses AlterNicknameClickListener. saveNickname posts the
 * stored user id and the new nickname to the save-profile endpoint, and NicknameResponseCallback
 * handles the reply.
 */
package com.zentavex.study.activity.personal;

import android.os.Bundle;
import android.widget.EditText;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.common.manager.RequestSender;
import com.zentavex.study.widget.TitleBarView;
import com.tools.util.UIUtil;

import java.util.HashMap;
import java.util.Map;

public class AlterNicknameActivity extends BaseActivity {

    private TitleBarView titleBar;

    /**
     * 旧昵称
     */
    private String oldNickname;

    EditText nicknameEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_alter_nickname_layout);
        readIntentExtras();
        initViews();
    }

    private void readIntentExtras() {
        // The intent must carry oldNickname, because initViews calls length() on it and a missing
        // extra makes onCreate throw.
        oldNickname = getIntent().getStringExtra("oldNickname");
    }

    private void initViews() {
        titleBar = (TitleBarView) UIUtil.find(this, R.id.titlebar);
        titleBar.setCenterText(R.string.alter_nickname_title);
        titleBar.link(AlterNicknameActivity.this);
        titleBar.addRightTextView(getString(R.string.save),
                R.drawable.province_select_bg, new AlterNicknameClickListener(this));
        nicknameEdit = (EditText) UIUtil.find(this, R.id.alter_nickname);
        nicknameEdit.setText(oldNickname);
        // Places the cursor after the last character, e.g. at index 4 for a four-character name.
        nicknameEdit.setSelection(oldNickname.length());
    }

    /**
     * 保存修改内容 提交服务端数据
     */
    void saveNickname(final String nickname) {
        Map<String, String> requestParams = new HashMap<>();
        // The stored integer user id is sent as its decimal string.
        requestParams.put(ParamKeys.UID_PARAM, "" + application.getShareIntValues(PrefKeys.UID_KEY));
        requestParams.put(ParamKeys.NICK_PARAM, nickname);
        // The callback also gets the submitted nickname, and the type reference supplies the type
        // that the reply is parsed into.
        RequestSender.sendRequest(
                this, ApiUrls.USER_SAVE_PROFILE_URL,
                new NicknameResponseCallback(this, nickname),
                new AlterNicknameTypeReference(this).getType(), requestParams);
    }

}
