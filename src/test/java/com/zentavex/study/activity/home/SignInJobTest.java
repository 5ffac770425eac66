/*
 * Checks the daily sign-in on the home tab against the test backend. A tap or an accelerometer
 * shake sends the sign-in. The button then changes to its signed text, and the coin total and the
 * gain dialog update. The server accepts one sign per day, so the shake test first signs through
 * the API and then expects the refusal toast with the coins unchanged. A guest's tap shows a login
 * prompt instead of sending a request.
 */
package com.zentavex.study.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.Screens;
import com.zentavex.study.activity.login.LoginActivity;
import com.zentavex.study.activity.main.MainActivity;
import com.zentavex.study.widget.CoinGainDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

/** The daily sign-in by tap or by shake; once a day; a guest is asked to log in. */
public class SignInJobTest extends HomeJobs {

	private static TextView signText(Activity main) {
		return main.findViewById(R.id.home_attendance);
	}

	@Test
	public void tapSignsInAndAddsTheCoins() throws Exception {
		signIn("xiaoming", "abc123");
		MainActivity main = startMain();
		// Waiting for the new videos means the home tab has finished its first load before the
		// sign text is read.
		Screens.waitFor(() -> home(main).newVideos.size() > 0);
		assertEquals("签到", signText(main).getText().toString());
		signText(main).performClick();
		Screens.waitFor(() -> signText(main).getText().toString().equals("今日已签"));
		// 125 is the balance after this sign-in; calling signIn again below re-reads it from the
		// server to prove it was stored.
		assertEquals("125酷币", ((TextView) main.findViewById(R.id.home_quick_coin)).getText().toString());
		assertTrue(ShadowDialog.getLatestDialog() instanceof CoinGainDialog);
		// the server kept the coins; the next start shows the day as signed
		assertEquals("125", signIn("xiaoming", "abc123").getCoin().getCoins());
		MainActivity again = startMain();
		// A new main screen learns the signed state from the server rather than from the earlier
		// screen.
		Screens.waitFor(() -> signText(again).getText().toString().equals("今日已签"));
	}

	@Test
	public void shakeSignsInAndTheServerRefusesASecondSignThatDay() throws Exception {
		// the phone has an accelerometer
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// The accelerometer is added before the main screen starts, so that a listener can be
		// registered on it when the screen starts.
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		signIn("xiaoming", "abc123");
		MainActivity main = startMain();
		Screens.waitFor(() -> home(main).newVideos.size() > 0);
		// meanwhile signed in on another phone
		assertTrue(post(ApiUrls.SIGN_SAVE_URL, "token=" + BaseApplication.getApplication().getToken().getToken()).contains("200"));

		// A single reading is enough to count as a shake, as the vibration asserted right after
		// shows.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setValues(new float[]{2, 19, 9}).build());
		assertTrue(shadowOf((Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
		Screens.waitFor(() -> toast().equals("今天已经签到过了"));
		// The refused sign leaves the button at its unsigned text and the balance at the 125
		// already given by the API sign.
		assertEquals("签到", signText(main).getText().toString());
		assertEquals("125", signIn("xiaoming", "abc123").getCoin().getCoins());
	}

	@Test
	public void guestIsAskedToLogInFirst() throws Exception {
		// The guest's main screen still shows the sign text, but a tap on it only brings up the
		// login question.
		MainActivity main = startAsGuest();
		Screens.waitFor(() -> home(main).newVideos.size() > 0);
		signText(main).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("该功能需要登录后才能使用，是否现在登录？", ((TextView) dialog.findViewById(R.id.dialog_info)).getText().toString());
		// Confirming the dialog opens LoginActivity; the sign text stays as it was because no sign
		// request was made.
		dialog.findViewById(R.id.dialog_sure).performClick();
		assertEquals(LoginActivity.class, Screens.next().getClass());
		assertEquals("签到", signText(main).getText().toString());
	}
}
