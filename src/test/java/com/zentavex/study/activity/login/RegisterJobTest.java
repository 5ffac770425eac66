/*
 * Drives sign-up from the login screen's register link. A phone code is requested and the
 * conditions page opened. The code the fake backend issued is typed in, then invitation codes are
 * tried, and each finished screen's result is handed back until login closes and main opens. The
 * second test checks the refusals: the combined field-error toast, a phone already taken, and a
 * wrong code that leaves the user logged out with no new screen. The helpers share the global
 * toast state, which tap clears before every click.
 */
package com.zentavex.study.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.JobTest;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.Screens;
import com.zentavex.study.activity.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Register with a phone code from the login screen, read the conditions, enter an invitation code. */
public class RegisterJobTest extends JobTest {

	/**
	 * Must be a phone the backend has not registered, unlike 13800000001 in the second test, so
	 * the code request here is accepted.
	 */
	private static final String PHONE = "13900000009";

	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/** Taps the view and waits for the toast (or the finish) it leads to. */
	private static void tap(final Activity screen, int id) throws Exception {
		// Clearing first means a toast left from an earlier step cannot end the wait and be read
		// as this click's answer.
		ShadowToast.reset();
		screen.findViewById(id).performClick();
		// A finishing screen also ends the wait, which covers the valid invitation code: that
		// click closes the screen, and the test reads no toast from it.
		Screens.waitFor(() -> ShadowToast.getLatestToast() != null || screen.isFinishing());
	}

	/** Hands the result of a finished screen back to the one that started it for a result. */
	private static void returnResult(Activity from, Activity to) {
		ShadowActivity done = shadowOf(from);
		// Robolectric does not deliver setResult to the caller by itself, so the caller's
		// onActivityResult is fed the code and data the finished screen set, with that screen's
		// own intent as the request.
		shadowOf(to).receiveResult(from.getIntent(), done.getResultCode(), done.getResultIntent());
	}

	private static SignInActivity openSignIn() throws Exception {
		LoginActivity login = LoginJobTest.openLogin();
		// The register link starts SignInActivity, and Screens.next takes it as the most recently
		// started screen.
		login.findViewById(R.id.login_reg).performClick();
		return (SignInActivity) Screens.next();
	}

	@Test
	public void registerWithPhoneCodeThenInvitationLandsInMain() throws Exception {
		LoginActivity login = LoginJobTest.openLogin();
		login.findViewById(R.id.login_reg).performClick();
		final SignInActivity signIn = (SignInActivity) Screens.next();
		type(signIn, R.id.signin_username, PHONE);
		tap(signIn, R.id.signin_getcode);
		assertEquals(signIn.getString(R.string.code_send_ok), ShadowToast.getTextOfLatestToast());
		// The countdown view only turns visible when the code request succeeded.
		assertEquals(View.VISIBLE, signIn.timeView.getVisibility());

		signIn.findViewById(R.id.signin_conditions).performClick();
		Activity conditions = Screens.next();
		assertTrue(Screens.texts(conditions).contains(signIn.getString(R.string.sign_in_agreement_link)));

		// The code is read from the fake backend for this phone, so the test needs no real
		// message.
		type(signIn, R.id.signin_code, backend.codeSentTo(PHONE));
		type(signIn, R.id.signin_passwd, "pass123");
		signIn.findViewById(R.id.sigin_complete_tv).performClick();
		// The loading dialog hides once the register answer arrives; only then have the invitation
		// screen been started and the login saved.
		Screens.waitFor(() -> !signIn.loadingDialog.isShowing());
		InvitationActivity invitation = (InvitationActivity) Screens.next();
		BaseApplication app = BaseApplication.getApplication();
		assertTrue(app.getShareBooleanValues(PrefKeys.IS_LOGIN_KEY));
		assertEquals(PHONE, app.getCurrentUser().getUsername());

		type(invitation, R.id.input_invitation_et, "nobody");
		tap(invitation, R.id.submit_invitation_tv);
		assertEquals("邀请码无效", ShadowToast.getTextOfLatestToast());
		// "I1" is a valid code: the screen finishes and the cached coin balance becomes 5.
		type(invitation, R.id.input_invitation_et, "I1");
		tap(invitation, R.id.submit_invitation_tv);
		assertTrue(invitation.isFinishing());
		assertEquals(5f, Float.parseFloat(app.getUserDetail().getCoin().getCoins()), 0f);

		// The result chain runs in order: the invitation result finishes sign-in, and sign-in's
		// result finishes login, which starts MainActivity.
		returnResult(invitation, signIn);
		assertTrue(signIn.isFinishing());
		returnResult(signIn, login);
		assertTrue(login.isFinishing());
		assertEquals(MainActivity.class.getName(), Screens.next().getClass().getName());
	}

	@Test
	public void registerRefusesBadFieldsTakenPhoneAndWrongCode() throws Exception {
		SignInActivity signIn = openSignIn();
		// The agreement box starts checked, so this click unchecks it and the agreement error
		// joins the empty-field errors.
		signIn.findViewById(R.id.signin_agreen_tv).performClick();
		tap(signIn, R.id.sigin_complete_tv);
		// All failed checks come in one toast, joined by newlines in the order username, password,
		// code, agreement.
		assertEquals(signIn.getString(R.string.username_error) + "\n" + signIn.getString(R.string.passwd_error) + "\n"
				+ signIn.getString(R.string.code_error) + "\n" + signIn.getString(R.string.no_agree),
				ShadowToast.getTextOfLatestToast());

		type(signIn, R.id.signin_username, "13800000001");
		tap(signIn, R.id.signin_getcode);
		assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());

		// The second click checks the agreement again, so only the wrong code is left to refuse.
		signIn.findViewById(R.id.signin_agreen_tv).performClick();
		type(signIn, R.id.signin_username, PHONE);
		type(signIn, R.id.signin_passwd, "pass123");
		type(signIn, R.id.signin_code, "000000");
		tap(signIn, R.id.sigin_complete_tv);
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(BaseApplication.getApplication().getShareBooleanValues(PrefKeys.IS_LOGIN_KEY));
		// A refused register starts no screen, so next yields null.
		assertEquals(null, Screens.next());
	}
}
