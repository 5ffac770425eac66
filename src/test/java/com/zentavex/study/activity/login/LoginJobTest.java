/*
 * Tests the login screen as the app's splash opens it. The user logs in with a name and password
 * or as a guest, and the screen refuses bad input and a missing network. openLogin and submit are
 * package-level so that FindPasswordJobTest can reuse them to reach the login screen and to log in
 * with a new password. submit clears the toast record and waits for either a toast or the screen
 * finishing, the two outcomes of a submission.
 */
package com.zentavex.study.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.JobTest;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.Screens;
import com.zentavex.study.activity.main.MainActivity;
import com.zentavex.study.activity.main.StartActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Log in with name and password, or as a guest, from the login screen the app opens. */
public class LoginJobTest extends JobTest {

	/** The login screen as the splash opens it once the welcome pages were seen (From=1). */
	static LoginActivity openLogin() throws Exception {
		// Setting IS_FIRST_LOGIN_KEY makes the splash open the login screen rather than the
		// welcome pages; the 2500 ms idle lets the splash delay pass before the next activity is
		// read.
		BaseApplication.getApplication().setShareValues(PrefKeys.IS_FIRST_LOGIN_KEY, true);
		Screens.open(new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
		Screens.idle(2500);
		return (LoginActivity) Screens.next();
	}

	/** Types name and password, taps the login button and waits until a toast or the next screen comes. */
	static void submit(final Activity login, String name, String password) throws Exception {
		// Cleared so that a toast from an earlier submit cannot end the wait early.
		ShadowToast.reset();
		((EditText) login.findViewById(R.id.login_username)).setText(name);
		((EditText) login.findViewById(R.id.login_passwd)).setText(password);
		login.findViewById(R.id.login_submit).performClick();
		// Either condition ends the wait: a refusal shows a toast, and a success finishes the
		// login screen.
		Screens.waitFor(() -> ShadowToast.getLatestToast() != null || login.isFinishing());
	}

	@Test
	public void logInWithNameAndPasswordOpensMain() throws Exception {
		LoginActivity login = openLogin();
		submit(login, "xiaoming", "abc123");
		assertTrue(login.isFinishing());
		assertEquals(MainActivity.class.getName(), Screens.next().getClass().getName());
		BaseApplication app = BaseApplication.getApplication();
		assertTrue(app.getShareBooleanValues(PrefKeys.IS_LOGIN_KEY));
		// xiaoming's uid on the test backend is 1; it is stored in preferences with the login
		// flag, the nickname and a non-empty token.
		assertEquals(1, app.getShareIntValues(PrefKeys.UID_KEY));
		assertEquals("小明", app.getCurrentUser().getNick());
		assertFalse(app.getToken().getToken().isEmpty());
	}

	@Test
	public void touristLoginBrowsesAsGuest() throws Exception {
		final LoginActivity login = openLogin();
		login.findViewById(R.id.tourist_login).performClick();
		Screens.waitFor(() -> login.isFinishing());
		assertEquals(MainActivity.class.getName(), Screens.next().getClass().getName());
		BaseApplication app = BaseApplication.getApplication();
		assertTrue(app.getShareBooleanValues(PrefKeys.IS_TOURIST_LOGIN_KEY));
		assertFalse(app.getShareBooleanValues(PrefKeys.IS_LOGIN_KEY));
		// A guest gets user type 9, and the stored uid matches the current user's, even though
		// IS_LOGIN_KEY stays false.
		assertEquals(9, app.getUserDetail().getUsertype().getId());
		assertEquals(app.getCurrentUser().getUid(), app.getShareIntValues(PrefKeys.UID_KEY));
	}

	@Test
	public void loginRefusesEmptyNameBadPasswordWrongPasswordAndNoNetwork() throws Exception {
		LoginActivity login = openLogin();
		// The checks go deeper one step at a time: an empty name and a two-letter password are
		// refused with local strings, a wrong password by the server's message, and a stopped
		// backend with net_error.
		submit(login, "", "abc123");
		assertEquals(login.getString(R.string.login_hint_phone_email), ShadowToast.getTextOfLatestToast());
		submit(login, "xiaoming", "ab");
		assertEquals(login.getString(R.string.passwd_error), ShadowToast.getTextOfLatestToast());
		submit(login, "xiaoming", "abc999");
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		backend.stop();
		submit(login, "xiaoming", "abc123");
		assertEquals(login.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
		// After the network failure, the loading dialog is dismissed and the login flag stays
		// unset, leaving the screen ready for another try.
		assertFalse(login.loadingDialog.isShowing());
		assertFalse(BaseApplication.getApplication().getShareBooleanValues(PrefKeys.IS_LOGIN_KEY));
	}
}
