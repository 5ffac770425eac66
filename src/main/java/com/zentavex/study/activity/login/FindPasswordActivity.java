/*
 * Lets a user reset a password in two steps: request a verification code for a name, then submit
 * that name with the code and a new password. onClick routes the back, get-code and complete
 * views, and validates input before anything is sent. requestCode and resetPassword each build a
 * parameter map and hand it to RequestSender with a callback and a response type.
 * FindPasswordResponseListener shows and dismisses the shared loadingDialog and closes the screen
 * when the reset reply has code 200.
 */
package com.zentavex.study.activity.login;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.common.manager.RequestSender;
import com.tools.util.RegexUtil;
import com.tools.widget.ILoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class FindPasswordActivity extends BaseActivity implements
		android.view.View.OnClickListener {
	private TextView backView, completeView;
	private EditText usernameEdit, codeEdit, passwordEdit;
	TextView getCodeView, timeView, bindingPhoneView;
	private String username, code, password;

	/**
	 * Package-private so FindPasswordResponseListener can show it when the reset request starts
	 * and dismiss it on error or reply.
	 */
	Dialog loadingDialog; // 加载对话框

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_password_layout);
		initViews();

		// 设置loadingDialog
		loadingDialog = new ILoadingDialog.Builder(FindPasswordActivity.this)
				.setMessage(R.string.operator_loading).create();
		// With both outside touches and the back key ignored, the dialog stays up until a callback
		// dismisses it.
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setCancelable(false);
	}

	private void initViews() {
		backView = (TextView) findViewById(R.id.findpassword_back_tv);
		completeView = (TextView) findViewById(R.id.findpassword_complete_tv);
		usernameEdit = (EditText) findViewById(R.id.findpassword_username);
		codeEdit = (EditText) findViewById(R.id.findpassword_code);
		passwordEdit = (EditText) findViewById(R.id.findpassword_passwd);
		usernameEdit.setHintTextColor(getResources().getColor(
				R.color.gray_user));
		codeEdit.setHintTextColor(getResources().getColor(R.color.gray_user));
		passwordEdit
				.setHintTextColor(getResources().getColor(R.color.gray_user));

		// Moves the cursor past any prefilled text; with empty fields the length is 0 and the
		// cursor stays at the start.
		int usernamePosition = usernameEdit.getText().toString().length();
		int passwordPosition = passwordEdit.getText().toString().length();
		usernameEdit.setSelection(usernamePosition);
		passwordEdit.setSelection(passwordPosition);

		getCodeView = (TextView) findViewById(R.id.findpassword_getcode);
		timeView = (TextView) findViewById(R.id.findpassword_time);
		bindingPhoneView = (TextView) findViewById(R.id.findpassword_user_binging_phone);

		backView.setOnClickListener(this);
		completeView.setOnClickListener(this);
		getCodeView.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.findpassword_back_tv:
			finish();
			break;
		case R.id.findpassword_getcode:
			// Only an empty trimmed name is rejected here; any other text is sent as the login
			// name.
			username = usernameEdit.getText().toString().trim();
			if (username.length() == 0) {
				showToast(getString(R.string.login_hint_phone_email));
			} else {
				requestCode(username);
			}
			break;
		case R.id.findpassword_complete_tv:
			username = usernameEdit.getText().toString().trim();
			password = passwordEdit.getText().toString().trim();
			code = codeEdit.getText().toString().trim();

			// Each failed check appends its message, separated by newlines, so one toast lists
			// every problem; e.g. an empty name and empty code give two lines, and the request is
			// sent only while error stays empty.
			String error = "";

			if (username.length() == 0)
				error = getString(R.string.username_error);
			if (code.equals("")) {
				if (!error.equals(""))
					error += "\n";
				error += getString(R.string.code_error);
			}

			// The new password must pass RegexUtil.checkPasswd; its message is added after any
			// name or code message.
			if (!RegexUtil.checkPasswd(password)) {
				if (!error.equals(""))
					error += "\n";
				error += getString(R.string.passwd_error);
			}

			if ("".equals(error)) {
				resetPassword(username, password, code);
			} else {
				showToast(error);
			}
			break;
		}

	}

	/**
	 * Sends name, new password and code; the listener toasts the server message and finishes only
	 * on code 200.
	 */
	private void resetPassword(String username, String password, String code) {
		Map<String, String> params = new HashMap<String, String>();
		params.put(ParamKeys.USER_NAME_PARAM, username);
		params.put(ParamKeys.PASSWORD_PARAM, password);
		params.put(ParamKeys.CODE_PARAM, code);
		RequestSender.sendRequest(this, ApiUrls.PASSWORD_FORGET_URL,
				new FindPasswordResponseListener(this),
				new FindPasswordTypeReference(this).getType(), params);
	}

	/**
	 * Countdown state kept package-private; the runnable is built during construction, before
	 * onCreate, so it receives this activity before any view is bound.
	 */
	int countdownSeconds = 59;
	Runnable countdownRunnable = new FindPasswordCountdown(this);

	/**
	 * Sends the trimmed name as the login name with the type fixed to "1";
	 * FindPasswordCodeCallback handles the reply.
	 */
	private void requestCode(String username) {
		Map<String, String> params = new HashMap<String, String>();
		params.put(ParamKeys.LOGIN_NAME_PARAM, username);
		params.put(ParamKeys.TYPE_PARAM, "1");
		RequestSender.sendRequest(this, ApiUrls.SEND_CODE_URL,
				new FindPasswordCodeCallback(this),
				new FindPasswordTypeToken(this).getType(), params);
	}
}
