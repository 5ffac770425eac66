/*
 * Handles password login, tourist entry and navigation to registration and password recovery.
 * onClick validates the fields and dispatches to login, touristLogin or another activity; each
 * request goes through RequestSender with its own callback and type token. saveUserDetail copies a
 * returned user detail into the application: user, UID, credentials and token. fromSource, read
 * from the launching Intent, decides what happens when registration returns RESULT_OK and how the
 * back key behaves.
 */
package com.zentavex.study.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.activity.main.MainActivity;
import com.zentavex.study.common.manager.RequestSender;
import com.zentavex.study.model.Token;
import com.zentavex.study.model.User;
import com.zentavex.study.model.UserDetail;
import com.zentavex.study.util.AnalyticsUtil;
import com.zentavex.study.util.AppUtils;
import com.zentavex.study.util.AppUtils2;
import com.zentavex.study.util.DataStore;
import com.tools.util.LogUtil;
import com.tools.util.MD5;
import com.tools.util.RegexUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity implements
		android.view.View.OnClickListener {
	/**
	 * Request code used for SignInActivity; onActivityResult switches on the result code only and
	 * never checks this value.
	 */
	public static final int REQUEST_SIGN_IN = 1;
	public static final int MAX_RETRY_COUNT = 10;
	private TextView backView, submitView, registerView, touristView,
			forgetPasswordView, qqView;
	private EditText usernameEdit, passwordEdit;

	// 来源，由 Intent 的 "From" 传入
	int fromSource = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_layout);
		// Defaults to 0 when the extra is absent; 1 and 2 change result and back-key handling, any
		// other value takes the default path.
		fromSource = getIntent().getIntExtra("From", 0);
		initViews();
		initLoadingDialog();
	}

	private void initViews() {
		backView = (TextView) findViewById(R.id.user_login_back_tv);
		submitView = (TextView) findViewById(R.id.login_submit);
		usernameEdit = (EditText) findViewById(R.id.login_username);
		passwordEdit = (EditText) findViewById(R.id.login_passwd);
		registerView = (TextView) findViewById(R.id.login_reg);
		touristView = (TextView) findViewById(R.id.tourist_login);
		forgetPasswordView = (TextView) findViewById(R.id.login_forget_password);
		usernameEdit.setHintTextColor(getResources().getColor(R.color.white));
		passwordEdit.setHintTextColor(getResources().getColor(R.color.white));

		submitView.setOnClickListener(this);
		usernameEdit.setOnClickListener(this);
		passwordEdit.setOnClickListener(this);
		registerView.setOnClickListener(this);
		touristView.setOnClickListener(this);
		forgetPasswordView.setOnClickListener(this);
		// Moves the cursor past any prefilled text in both fields.
		int usernamePosition = usernameEdit.getText().toString().length();
		int passwordPosition = passwordEdit.getText().toString().length();
		usernameEdit.setSelection(usernamePosition);
		passwordEdit.setSelection(passwordPosition);
	}

	@Override
	public void onClick(View v) {
		// Only an empty name and the password rule are checked; e.g. an empty name with a failing
		// password toasts both messages on two lines and sends nothing.
		if (v == submitView) {
			AnalyticsUtil.onEvent(LoginActivity.this, "event_login");
			String username = usernameEdit.getText().toString().trim();
			String password = passwordEdit.getText().toString().trim();
			String error = "";
			if (username.length() == 0)
				error = getString(R.string.login_hint_phone_email);

			if (!RegexUtil.checkPasswd(password)) {
				if (!error.equals(""))
					error += "\n";
				error += getString(R.string.passwd_error);
			}
			if ("".equals(error)) {
				login(username, password);
			} else {
				showToast(error);
			}

		} else if (v == registerView) {
			AnalyticsUtil.onEvent(LoginActivity.this, "event_to_regist");
			Intent intent = new Intent(LoginActivity.this, SignInActivity.class);
			// Passes the same source on and waits for a result, which onActivityResult uses to
			// decide how to close.
			intent.putExtra("From", fromSource);
			startActivityForResult(intent, REQUEST_SIGN_IN);
		} else if (v == forgetPasswordView) {
			AnalyticsUtil.onEvent(LoginActivity.this, "event_forget_password ");
			Intent intent = new Intent(LoginActivity.this,
					FindPasswordActivity.class);
			startActivity(intent);
		} else if (v == touristView) {
			AnalyticsUtil.onEvent(LoginActivity.this, "event_stroll");
			// When the stored IS_TOURIST_LOGIN_KEY flag is false a tourist login is requested;
			// when true the screen simply closes.
			if (!application
					.getShareBooleanValues(PrefKeys.IS_TOURIST_LOGIN_KEY))
				touristLogin();
			else
				finish();
		} else if (v == qqView) {
			AnalyticsUtil.onEvent(LoginActivity.this, "event_qq");
			showToast("QQ登陆");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any RESULT_OK closes this screen: source 1 starts MainActivity first, source 2 finishes
		// without setting a result, and other sources pass RESULT_OK back to the caller.
		switch (resultCode) {
		case RESULT_OK: {
			if (fromSource == 1) {
				Intent intent = new Intent(LoginActivity.this,
						MainActivity.class);
				startActivity(intent);
			} else if (fromSource == 2) {

			} else {
				setResult(RESULT_OK);
			}
			finish();
		}
			break;
		default:
			break;
		}
	}

	/**
	 * The tourist request carries an empty parameter map; LoginCallback handles the reply.
	 */
	private void touristLogin() {
		// 游客登录提交的参数
		Map<String, String> params = new HashMap<String, String>();
		final LoginCallback loginCallback = new LoginCallback(this);
		RequestSender.sendRequest(this, ApiUrls.YK_CODE_URL, loginCallback,
				new LoginTypeToken(this).getType(), params);
	}

	/**
	 * Package-private; sends the auth code plus the same device fields as login to YK_LOGIN_URL,
	 * with LoginUserCallback handling the reply.
	 */
	void thirdPartyLogin(String auth_code) {
		Map<String, String> params = new HashMap<String, String>();
		String deviceToken = AppUtils2.getDeviceToken(LoginActivity.this);
		params.put(ParamKeys.CODE_PARAM, auth_code);
		params.put("source_device", "android");
		params.put("soft_version",
				AppUtils.getVersion(LoginActivity.this));
		params.put("resolution",
				AppUtils.getDisplays(LoginActivity.this));
		params.put("imei", AppUtils.getIMEI(LoginActivity.this));
		params.put("system_version", AppUtils.getSysVersion());
		params.put("device", AppUtils.getMobilType());
		params.put("device_token", deviceToken);
		params.put("app_type",
				AppUtils.getPackage(LoginActivity.this));

		final LoginUserCallback userCallback = new LoginUserCallback(this);
		RequestSender.sendRequest(this, ApiUrls.YK_LOGIN_URL, userCallback,
				new LoginUserTypeToken(this).getType(), params);
	}

	/**
	 * Posts the login name and password with device details: platform, app version, display, IMEI,
	 * OS version, model, device token and package name.
	 */
	private void login(String loginName, String password) {
		String deviceToken = AppUtils2.getDeviceToken(LoginActivity.this);

		Map<String, String> params = new HashMap<String, String>();
		params.put(ParamKeys.LOGIN_NAME_PARAM, loginName);
		params.put(ParamKeys.PASSWORD_PARAM, password);
		params.put("source_device", "android");
		params.put("soft_version",
				AppUtils.getVersion(LoginActivity.this));
		params.put("resolution",
				AppUtils.getDisplays(LoginActivity.this));
		params.put("imei", AppUtils.getIMEI(LoginActivity.this));
		params.put("system_version", AppUtils.getSysVersion());
		params.put("device", AppUtils.getMobilType());
		params.put("device_token", deviceToken);
		params.put("app_type",
				AppUtils.getPackage(LoginActivity.this));

		// LoginReloginCallback receives the reply; no dialog is shown from here.
		final LoginReloginCallback userCallback = new LoginReloginCallback(this);
		RequestSender.sendRequest(this, ApiUrls.LOGIN_URL, userCallback,
				new LoginReloginTypeToken(this).getType(), params);
	}

	/**
	 * Saves the detail under "userdetail" first, then marks the user logged in with an MD5 of the
	 * trimmed password field. It reads the edit fields at call time, so they must still hold the
	 * credentials that were sent.
	 */
	void saveUserDetail(UserDetail userDetail) {
		DataStore.saveData("userdetail", userDetail, this);
		User user = userDetail.getUser();
		if (user != null) {
			LogUtil.d(user.toString());
			user.setPassword(MD5.getMD5Code2(passwordEdit.getText().toString()
					.trim()));
			user.setIsLogined(1);
			userDetail.setUser(user);
		}
		application.setUserDetail(userDetail);
		// The UID is saved only when a user is present; name and password are saved from the raw
		// field text, untrimmed, either way.
		if (user != null)
			application.setShareValues(PrefKeys.UID_KEY, user.getUid());
		application.setShareValues(PrefKeys.LOGIN_NAME_KEY, usernameEdit
				.getText().toString());
		application.setShareValues(PrefKeys.PASSWORD_KEY, passwordEdit
				.getText().toString());
		LogUtil.d("--login-- " + userDetail);
		// The application token is replaced only when the reply carries one.
		Token token = userDetail.getToken();
		if (token != null)
			application.setToken(token);
	}

	/**
	 * Time of the last back press that showed the quit toast; 0 means none yet.
	 */
	long lastBackPressTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Sources 1 and 2 use the double-press exit; any other source behaves like tapping the
		// tourist view. Back is always consumed; other keys return false.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (fromSource == 1) {
				exitApp();
			} else if (fromSource == 2) {
				exitApp();
			} else {
				touristView.performClick();
			}
		} else {
			return false;
		}
		return true;
	}

	private void exitApp() {
		long nowtime = System.currentTimeMillis();

		// A press more than 2000 ms after the stored time only toasts and records it; e.g. presses
		// at 10000 and 11500 exit on the second, while 10000 and 12500 toast twice.
		if ((nowtime - lastBackPressTime) > 2000L) {
			showToast(getResources().getString(R.string.quit_app));
			lastBackPressTime = nowtime;
		} else { // 完全退出应用程序
			finish();
			application.exitAll();
		}
	}
}
