/*
 * Collects an optional invitation code once an account exists. Submit sends the current user's uid
 * and the entered code through RequestSender with InvitationCoinCallback. Skip and the back key
 * both end the screen through finishWithResult, so the caller always receives RESULT_OK from them;
 * SignInActivity forwards that result and closes.
 */
package com.zentavex.study.activity.login;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.common.manager.RequestSender;
import com.zentavex.study.widget.TitleBarView;
import com.tools.util.UIUtil;
import com.tools.widget.ILoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册页面填写邀请码界面
 * 
 */
public class InvitationActivity extends BaseActivity implements
		android.view.View.OnClickListener {
	private TitleBarView titleBar;
	private EditText invitationEdit;
	private TextView skipView, submitView;
	private String invitationCode;

	/**
	 * Package-private, reachable by other classes in this package.
	 */
	Dialog loadingDialog; // 加载对话框

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sign_invitation_layout);
		initViews();

		// 设置loadingDialog
		loadingDialog = new ILoadingDialog.Builder(InvitationActivity.this)
				.setMessage(R.string.operator_loading).create();
		// Neither outside touches nor back dismiss the dialog, so it stays until code dismisses
		// it.
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setCancelable(false);
	}

	private void initViews() {
		titleBar = UIUtil.find(this, R.id.titlebar);
		titleBar.setCenterText(R.string.input_invitation);
		// With the left image disabled, the title bar offers no way out; skip and back are the
		// exits.
		titleBar.disableLeftImageView();
		invitationEdit = UIUtil.find(this, R.id.input_invitation_et);
		skipView = UIUtil.find(this, R.id.skip_invitation_tv);
		submitView = UIUtil.find(this, R.id.submit_invitation_tv);
		invitationEdit.setHintTextColor(getResources()
				.getColor(R.color.line));

		skipView.setOnClickListener(this);
		submitView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.skip_invitation_tv:
			finishWithResult();
			break;
		case R.id.submit_invitation_tv:
			// Not trimmed, so text made only of spaces still passes the length check and is
			// submitted.
			invitationCode = invitationEdit.getText().toString();
			if (invitationCode.length() > 0) {
				submitInvitation(invitationCode);
			} else {
				showToast(getResources().getString(R.string.input_invitation));
			}
			break;
		}
	}

	private void submitInvitation(String code) {
		Map<String, String> params = new HashMap<String, String>();
		// Needs a current user in the application; its numeric uid is sent as text.
		params.put(ParamKeys.UID_PARAM, application.getCurrentUser().getUid() + "");
		params.put(ParamKeys.INVITE_CODE_PARAM, code);
		RequestSender.sendRequest(this, ApiUrls.USER_INVITE_URL,
				new InvitationCoinCallback(this),
				new InvitationTypeToken(this).getType(), params);
	}

	/**
	 * Final and package-private; every exit shown here goes through it, so the result is RESULT_OK
	 * rather than RESULT_CANCELED.
	 */
	final void finishWithResult() {
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and ends with RESULT_OK; other keys return false without calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithResult();
			return true;
		} else {
			return false;
		}
	}
}
