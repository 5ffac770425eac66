/*
 * Drives the forgot-password screen reached from the login screen. The user requests a code for a
 * user name and types the code the test backend recorded for the bound phone. They then set a new
 * password and log in with it. tap clears the toast record and waits for a new toast, so each
 * check reads only the toast from that tap. A second test covers the validation toasts for empty
 * fields, an unknown user and a wrong code.
 */
package com.zentavex.study.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.JobTest;
import com.zentavex.study.Screens;
import com.zentavex.study.activity.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Reset a forgotten password with the code sent to the user's phone, then log in with the new one. */
public class FindPasswordJobTest extends JobTest {

	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	private static void tap(final Activity screen, int id) throws Exception {
		// Cleared first; otherwise an older toast would satisfy the wait at once, and the assert
		// would read a stale message.
		ShadowToast.reset();
		screen.findViewById(id).performClick();
		Screens.waitFor(() -> ShadowToast.getLatestToast() != null);
	}

	private static FindPasswordActivity open(LoginActivity login) throws Exception {
		login.findViewById(R.id.login_forget_password).performClick();
		return (FindPasswordActivity) Screens.next();
	}

	@Test
	public void resetPasswordWithCodeThenLogInWithTheNewOne() throws Exception {
		LoginActivity login = LoginJobTest.openLogin();
		FindPasswordActivity find = open(login);
		type(find, R.id.findpassword_username, "xiaoming");
		tap(find, R.id.findpassword_getcode);
		assertEquals(find.getString(R.string.code_send_ok), ShadowToast.getTextOfLatestToast());
		// The bound phone is shown masked, while the backend lookup below needs its full number.
		assertEquals("138****0001", find.bindingPhoneView.getText().toString());

		// codeSentTo gives the code the backend sent to that phone, so the real code is typed.
		type(find, R.id.findpassword_code, backend.codeSentTo("13800000001"));
		type(find, R.id.findpassword_passwd, "new456");
		tap(find, R.id.findpassword_complete_tv);
		assertTrue(find.isFinishing());

		LoginJobTest.submit(login, "xiaoming", "new456");
		assertEquals(MainActivity.class.getName(), Screens.next().getClass().getName());
	}

	@Test
	public void resetRefusesMissingFieldsUnknownUserAndWrongCode() throws Exception {
		FindPasswordActivity find = open(LoginJobTest.openLogin());
		tap(find, R.id.findpassword_getcode);
		assertEquals(find.getString(R.string.login_hint_phone_email), ShadowToast.getTextOfLatestToast());
		tap(find, R.id.findpassword_complete_tv);
		// With every field empty, one toast lists the three errors joined by newlines, in the
		// order name, code, password.
		assertEquals(find.getString(R.string.username_error) + "\n" + find.getString(R.string.code_error) + "\n"
				+ find.getString(R.string.passwd_error), ShadowToast.getTextOfLatestToast());

		type(find, R.id.findpassword_username, "nobody");
		tap(find, R.id.findpassword_getcode);
		assertEquals("该用户不存在", ShadowToast.getTextOfLatestToast());

		type(find, R.id.findpassword_username, "xiaoming");
		type(find, R.id.findpassword_code, "000000");
		type(find, R.id.findpassword_passwd, "new456");
		tap(find, R.id.findpassword_complete_tv);
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		// A wrong code is refused with a toast and the screen stays open.
		assertFalse(find.isFinishing());
	}
}
