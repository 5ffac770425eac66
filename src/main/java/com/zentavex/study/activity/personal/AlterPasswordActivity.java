/*
 * Screen for changing the password, with edit boxes for the old password, the new one and a
 * confirmation. The title bar's save button uses AlterPasswordClickListener. submitPasswordChange
 * checks the input locally. Only when every check passes does taskResetPassword send the user id
 * and both passwords to the reset endpoint, with AlterPasswordCallback handling the reply.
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
import com.tools.util.RegexUtil;
import com.tools.util.UIUtil;

import java.util.HashMap;
import java.util.Map;

public class AlterPasswordActivity extends BaseActivity {

    private TitleBarView titleBar;
    private EditText oldPasswordEdit;
    private EditText newPasswordEdit;
    private EditText confirmPasswordEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_alter_password_layout);
        readIntentExtras();
        initViews();
    }

    /**
     * Reads no extras, since the screen needs nothing from its intent.
     */
    private void readIntentExtras() {
    }

    private void initViews() {
        titleBar = (TitleBarView) UIUtil.find(this, R.id.titlebar);
        titleBar.setCenterText(R.string.alter_password_title);
        titleBar.link(AlterPasswordActivity.this);
        titleBar.addRightTextView(getString(R.string.save),
                R.drawable.province_select_bg,
                new AlterPasswordClickListener(this));
        oldPasswordEdit = (EditText) UIUtil.find(this, R.id.old_password);
        newPasswordEdit = (EditText) UIUtil.find(this, R.id.new_password);
        confirmPasswordEdit = (EditText) UIUtil.find(this, R.id.confirm_password);
    }

    /**
     * 保存修改内容 提交服务端数据
     */
    final void submitPasswordChange() {
        String oldPassword = oldPasswordEdit.getText()
                .toString();
        String newPassword = newPasswordEdit.getText()
                .toString();
        String confirmPassword = confirmPasswordEdit.getText()
                .toString();

        // The checks run in a fixed order and only the first failure is shown: any empty field,
        // then any field that RegexUtil.checkPasswd rejects, then a new password that differs from
        // its confirmation.
        if (!oldPassword.equals("") && !newPassword.equals("") && !confirmPassword
                .equals("")) {
            if (RegexUtil.checkPasswd(oldPassword)
                    && RegexUtil.checkPasswd(newPassword)
                    && RegexUtil.checkPasswd(confirmPassword)) {
                // The comparison is exact and case-sensitive, and the old password is never
                // compared with the new one, so the two may be equal.
                if (newPassword.equals(confirmPassword)) {
                    taskResetPassword(oldPassword, newPassword);
                } else {
                    showToast(getString(R.string.password_unagreement));
                }
            } else {
                showToast(getString(R.string.passwd_error));
            }
        } else {
            showToast(getString(R.string.password_empty_error));
        }

    }

    public void taskResetPassword(String oldPassword, String newPassword) {
        Map<String, String> requestParams = new HashMap<>();
        // Only the old and new passwords are sent; the confirmation is checked locally and nowhere
        // else.
        requestParams.put(ParamKeys.UID_PARAM, "" + application.getShareIntValues(PrefKeys.UID_KEY));
        requestParams.put(ParamKeys.OLD_PASSWORD_PARAM, oldPassword);
        requestParams.put(ParamKeys.NEW_PASSWORD_PARAM, newPassword);

        // The type reference tells RequestSender what type to parse the reply into before it
        // reaches AlterPasswordCallback.
        RequestSender.sendRequest(
                this, ApiUrls.PASSWORD_RESET_URL,
                new AlterPasswordCallback(this),
                new AlterPasswordStringTypeReference(this).getType(), requestParams);
    }
}
