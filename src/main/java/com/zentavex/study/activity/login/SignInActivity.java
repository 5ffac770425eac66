/*
 * Registers a new account: the user requests a code for a username, enters the code and a
 * password, keeps the terms agreed and submits. register sends the account with type, grade and
 * subject; loginAfterRegister sends a login request for given credentials; saveUserDetail stores a
 * login result and opens InvitationActivity. When that screen returns RESULT_OK, this one returns
 * RESULT_OK to its caller and closes, which LoginActivity uses to decide where to go next. The
 * username and password fields are written by the submit click and read again by saveUserDetail.
 */
package com.zentavex.study.activity.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.common.manager.RequestSender;
import com.zentavex.study.model.Token;
import com.zentavex.study.model.User;
import com.zentavex.study.model.UserDetail;
import com.zentavex.study.util.AccountValidator;
import com.zentavex.study.util.AnalyticsUtil;
import com.zentavex.study.util.AppUtils;
import com.zentavex.study.util.AppUtils2;
import com.zentavex.study.util.DataStore;
import com.tools.util.LogUtil;
import com.tools.util.MD5;
import com.tools.util.RegexUtil;
import com.tools.widget.ILoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册界面
 */
public class SignInActivity extends BaseActivity implements
		android.view.View.OnClickListener {
	private TextView backView, completeView, studentTypeView, teacherTypeView;
	private EditText usernameEdit, codeEdit, passwordEdit;
	TextView getCodeView, timeView;
	private TextView agreeView;
	String username, password;
	private String code;
	private TextView conditionsView;

	/**
	 * Sent as the user type; accountType starts with it and only the student tap sets it here.
	 */
	public static final int ACCOUNT_TYPE_STUDENT = 2;
	private int accountType = ACCOUNT_TYPE_STUDENT;

	private int fromSource = 0;
	Dialog loadingDialog; // 加载对话框

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sign_in_layout);
		fromSource = getIntent().getIntExtra("From", 0);
		initViews();

		// 设置loadingDialog
		loadingDialog = new ILoadingDialog.Builder(SignInActivity.this)
				.setMessage(R.string.operator_loading).create();
		// Neither outside touches nor back dismiss the dialog, so it stays until code dismisses
		// it.
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setCancelable(false);
	}

	private void initViews() {
		backView = (TextView) findViewById(R.id.sigin_back_tv);
		completeView = (TextView) findViewById(R.id.sigin_complete_tv);
		studentTypeView = (TextView) findViewById(R.id.sigin_type_student_tv);
		teacherTypeView = (TextView) findViewById(R.id.sigin_type_teacher_tv);
		usernameEdit = (EditText) findViewById(R.id.signin_username);
		codeEdit = (EditText) findViewById(R.id.signin_code);
		passwordEdit = (EditText) findViewById(R.id.signin_passwd);
		getCodeView = (TextView) findViewById(R.id.signin_getcode);
		conditionsView = (TextView) findViewById(R.id.signin_conditions);
		agreeView = (TextView) findViewById(R.id.signin_agreen_tv);
		timeView = (TextView) findViewById(R.id.signin_time);

		usernameEdit.setHintTextColor(getResources()
				.getColor(R.color.gray_user));
		codeEdit.setHintTextColor(getResources().getColor(R.color.gray_user));
		passwordEdit.setHintTextColor(getResources().getColor(
				R.color.gray_user));
		int usernamePosition = usernameEdit.getText().toString().length();
		int passwordPosition = passwordEdit.getText().toString().length();
		usernameEdit.setSelection(usernamePosition);
		passwordEdit.setSelection(passwordPosition);

		backView.setOnClickListener(this);
		agreeView.setOnClickListener(this);
		completeView.setOnClickListener(this);
		studentTypeView.setOnClickListener(this);
		teacherTypeView.setOnClickListener(this);
		getCodeView.setOnClickListener(this);
		conditionsView.setOnClickListener(this);
	}

	/**
	 * Starts true; the agree view toggles it along with its drawable, and submit adds an error
	 * while it is false.
	 */
	private boolean agreed = true;

	/**
	 * Countdown state kept package-private; the runnable is built during construction, before
	 * onCreate, with this activity.
	 */
	int countdownSeconds = 59;
	Runnable countdownRunnable = new SignInCountdown(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sigin_back_tv:
			finish();
			break;
		case R.id.signin_agreen_tv: {
			if (agreed) {
				agreed = false;
				agreeView.setBackgroundResource(R.drawable.user_not_agree);
			} else {
				agreed = true;
				agreeView.setBackgroundResource(R.drawable.user_agree);
			}
		}
			break;
		case R.id.signin_getcode:

			username = usernameEdit.getText().toString().trim();
			// Uses AccountValidator rather than an emptiness check, and stops before any request
			// when the name fails.
			if (!AccountValidator.checkUsername(username)) {
				showToast(getString(R.string.username_error));
				break;
			}

			requestCode(username);

			break;

		case R.id.sigin_type_student_tv:
			accountType = ACCOUNT_TYPE_STUDENT;
			// Marks student as chosen and resets the teacher icon, so only one type shows as
			// selected.
			studentTypeView.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.user_login_type_choose, 0, 0, 0);
			teacherTypeView.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.user_login_type, 0, 0, 0);
			break;
		case R.id.sigin_complete_tv: {
			AnalyticsUtil.onEvent(SignInActivity.this, "event_regist");

			username = usernameEdit.getText().toString().trim();
			password = passwordEdit.getText().toString().trim();
			code = codeEdit.getText().toString().trim();

			// Messages follow the order name, password, code, agreement, joined by newlines; e.g.
			// a valid name and password with an empty code and no agreement toast two lines, code
			// then agreement.
			String error = "";

			if (!AccountValidator.checkUsername(username)) {
				error = getString(R.string.username_error);
			}

			if (!RegexUtil.checkPasswd(password)) {
				if (!error.equals(""))
					error += "\n";
				error += getString(R.string.passwd_error);
			}

			if (code.equals("")) {
				if (!error.equals(""))
					error += "\n";
				error += getString(R.string.code_error);
			}

			if (!agreed) {
				if (!error.equals(""))
					error += "\n";
				error += getString(R.string.no_agree);
			}

			if ("".equals(error)) {
				register(username, password, code);
			} else {
				showToast(error);
			}
		}
			break;
		case R.id.signin_conditions:
			Intent intent = new Intent(SignInActivity.this,
					ConditionsActivity.class);
			startActivity(intent);
			break;
		}
	}

	/**
	 * Sends the name as both user name and mobile. Grade and subject are read from the application
	 * and dereferenced directly, so both must be set before registering.
	 */
	private void register(String username, String password, String code) {
		Map<String, String> params = new HashMap<String, String>();
		params.put(ParamKeys.USER_NAME_PARAM, username);
		params.put(ParamKeys.MOBILE_PARAM, username);
		params.put(ParamKeys.PASSWORD_PARAM, password);
		params.put(ParamKeys.CODE_PARAM, code);
		params.put(ParamKeys.USER_TYPE_PARAM, accountType + "");
		params.put(ParamKeys.GRADE_ID_PARAM, BaseApplication.getApplication()
				.getGrade().getId() + "");
		params.put(ParamKeys.SUBJECT_ID_PARAM, BaseApplication
				.getApplication().getSubject().getId()
				+ "");

		// When the tourist flag is set, the saved UID_KEY value is added as the uid.
		if (application.getShareBooleanValues(PrefKeys.IS_TOURIST_LOGIN_KEY)) {
			params.put(ParamKeys.UID_PARAM, application.
					getShareIntValues(PrefKeys.UID_KEY) + "");
		}

		RequestSender.sendRequest(this, ApiUrls.USER_SAVE_URL,
				new SignInCodeCallback(this),
				new SignInTypeToken(this).getType(), params);
	}

	/**
	 * Sends the name under the phone key; SignInCountdownStartCallback handles the reply.
	 */
	private void requestCode(String username) {
		Map<String, String> params = new HashMap<String, String>();
		params.put(ParamKeys.PHONE_PARAM, username);
		RequestSender.sendRequest(this, ApiUrls.SEND_CODE_URL,
				new SignInCountdownStartCallback(this),
				new SignInStringTypeToken(this).getType(), params);
	}

	/**
	 * Final and package-private; builds the same device parameters as LoginActivity.login and
	 * hands the reply to SignInUserCallback.
	 */
	final void loginAfterRegister(String username, String password) {

		Map<String, String> params = new HashMap<String, String>();
		String deviceToken = AppUtils2.getDeviceToken(SignInActivity.this);
		params.put(ParamKeys.LOGIN_NAME_PARAM, username);
		params.put(ParamKeys.PASSWORD_PARAM, password);
		params.put("source_device", "android");
		params.put("soft_version",
				AppUtils.getVersion(SignInActivity.this));
		params.put("resolution",
				AppUtils.getDisplays(SignInActivity.this));
		params.put("imei", AppUtils.getIMEI(SignInActivity.this));
		params.put("system_version", AppUtils.getSysVersion());
		params.put("device", AppUtils.getMobilType());
		params.put("device_token", deviceToken);
		params.put("app_type",
				AppUtils.getPackage(SignInActivity.this));

		RequestSender.sendRequest(this, ApiUrls.LOGIN_URL,
				new SignInUserCallback(this),
				new SignInUserTypeToken(this).getType(), params);
	}

	/**
	 * Unlike the login screen, hashes and saves the username and password fields set by the last
	 * submit click, not the edit text, and always ends by opening the invitation screen.
	 */
	void saveUserDetail(UserDetail userDetail) {
		DataStore.saveData("userdetail", userDetail, this);
		User user = userDetail.getUser();
		if (user != null) {
			LogUtil.d(user.toString());
			user.setPassword(MD5.getMD5Code2(password));
			user.setIsLogined(1);
			userDetail.setUser(user);
		}
		application.setUserDetail(userDetail);
		if (user != null)
			application.setShareValues(PrefKeys.UID_KEY, user.getUid());
		application.setShareValues(PrefKeys.LOGIN_NAME_KEY, username);
		application.setShareValues(PrefKeys.PASSWORD_KEY, password);
		LogUtil.d("--login-- " + userDetail);
		Token token = userDetail.getToken();
		if (token != null)
			application.setToken(token);

		coinFinish();
	}

	// 打开填写邀请码界面
	public void coinFinish() {

		// Request code 1; onActivityResult checks only the result code.
		Intent intent = new Intent();
		intent.setClass(SignInActivity.this, InvitationActivity.class);
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Skip and back in InvitationActivity both return RESULT_OK, which is forwarded here so
		// the caller receives it too.
		if (resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {// 点击系统返回键时执行事件
		// Back acts like the back view, which finishes without setting a result.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backView.performClick();
		}
		return true;
	}
}
