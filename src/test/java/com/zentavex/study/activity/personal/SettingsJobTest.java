/*
 * Checks the settings screen, the daily reminder switch, inviting friends, the contact entries and
 * feedback. Intents the app starts but nothing in it answers are read from the application's
 * shadow, one at a time. checkActivities(true) turns on a mode where unresolvable intents fail, to
 * reach the missing-app branches; it is switched back off where later starts must go through.
 * Feedback and the update check go through the backend, and stopping it shows the failure paths.
 */
package com.zentavex.study.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.JobTest;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.Screens;
import com.zentavex.study.activity.main.MainActivity;
import com.zentavex.study.receiver.RemindReceiver;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Calendar;

/** Settings, the daily reminder, inviting friends, contacting us. */
public class SettingsJobTest extends JobTest {

	private final Application context = RuntimeEnvironment.getApplication();

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The intent the app last started (one no activity of the app answers). */
	private Intent started() {
		// getNextStartedActivity consumes what it returns, so each call yields the next intent and
		// null once none are left.
		return shadowOf(context).getNextStartedActivity();
	}

	@Test
	public void settingsRateClearCacheCheckUpdateGuideAbout() throws Exception {
		signIn("xiaoming", "abc123");
		FileOutputStream cached = new FileOutputStream(new File(context.getCacheDir(), "pic.tmp"));
		// 3072 bytes in the cache dir is 3072 / 1024 = 3 KB, the size the screen must show.
		cached.write(new byte[3072]);
		cached.close();
		Activity settings = MeTab.tapOpen(MeTab.open(), R.id.titlebar_right_image);
		assertEquals("3KB", text(settings, R.id.cache_size));

		settings.findViewById(R.id.evaluate_item).performClick();
		Intent rate = started();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=" + context.getPackageName(), rate.getDataString());
		// With activity checking on, the market intent cannot resolve, so the app shows its
		// no-market toast; checking is switched off after so later starts go through.
		shadowOf(context).checkActivities(true);
		settings.findViewById(R.id.evaluate_item).performClick();
		assertEquals("您的手机上未发现应用市场！", ShadowToast.getTextOfLatestToast());
		shadowOf(context).checkActivities(false);

		settings.findViewById(R.id.cache_item).performClick();
		assertEquals("0", text(settings, R.id.cache_size));
		// Clearing empties the cache dir on disk as well as resetting the label.
		assertEquals(0, context.getCacheDir().list().length);

		settings.findViewById(R.id.update_item).performClick();
		// Runs queued work so the update check's reply has shown its toast.
		Screens.idle(0);
		assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());

		Activity guide = MeTab.tapOpen(settings, R.id.guide_item);
		assertEquals(NoviceGuideActivity.class, guide.getClass());
		assertTrue(Screens.texts(guide).contains(guide.getString(R.string.guide)));
		Activity about = MeTab.tapOpen(settings, R.id.about_item);
		assertEquals(about.getString(R.string.version_num, "4.2.1"), text(about, R.id.app_version));
	}

	@Test
	public void reminderSwitchCancelsOrSetsTheDailyAlarm() throws Exception {
		signIn("xiaoming", "abc123");
		// 第一次启动时默认打开提醒
		MainActivity main = MeTab.open();
		AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		assertTrue(BaseApplication.getApplication().getShareBooleanValues(PrefKeys.IS_OPEN_CLOCK_KEY));

		main.findViewById(R.id.person_clock_switch).performClick();
		assertEquals("关闭时间了", ShadowToast.getTextOfLatestToast());
		assertFalse(BaseApplication.getApplication().getShareBooleanValues(PrefKeys.IS_OPEN_CLOCK_KEY));
		// Switching off cancels the alarm, so none stays scheduled.
		assertNull(shadowOf(alarms).getNextScheduledAlarm());

		main.findViewById(R.id.person_clock_switch).performClick();
		assertEquals("打开时间了", ShadowToast.getTextOfLatestToast());
		assertTrue(BaseApplication.getApplication().getShareBooleanValues(PrefKeys.IS_OPEN_CLOCK_KEY));
		ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarm.triggerAtTime);
		// Calendar gives unpadded numbers, so a time of 8:05 builds "8:5"; the two constants are
		// compared in the same form.
		assertEquals(PrefKeys.MIN_AGE + ":" + PrefKeys.MAX_AGE, at.get(Calendar.HOUR_OF_DAY) + ":" + at.get(Calendar.MINUTE));
		// The first trigger lies ahead of now, so the day's slot is never in the past.
		assertTrue(at.getTimeInMillis() > System.currentTimeMillis());
		assertEquals(RemindReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

		// 闹钟响了：应用不在前台时通知栏提醒
		alarm.operation.send();
		Screens.idle(0);
		NotificationManager notes = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Firing the alarm's PendingIntent runs the receiver, whose notification text must be one
		// of the clock_info strings.
		String shown = shadowOf(shadowOf(notes).getAllNotifications().get(0)).getContentText().toString();
		assertTrue(shown, Arrays.asList(context.getResources().getStringArray(R.array.clock_info)).contains(shown));
	}

	@Test
	public void inviteScreenShowsMyCodeAndSharesIt() throws Exception {
		signIn("xiaoming", "abc123");
		Activity invitation = MeTab.tapOpen(MeTab.open(), R.id.person_recommend);
		assertEquals("I1", text(invitation, R.id.person_invitation_code));
		// 每个分享的标题都带上邀请码
		assertTrue(invitation.getString(R.string.invitation_code_share_title, "I1").contains("I1"));
		// 友盟分享的替身只回报“未完成”，应用不显示什么，也不打开别的界面
		for (int id : new int[]{R.id.inviation_wx_tv, R.id.inviation_pyq_tv, R.id.inviation_qq_tv, R.id.inviation_xlwb_tv}) {
			// Each share option is tapped and queued work is run before the next.
			invitation.findViewById(id).performClick();
			Screens.idle(0);
		}
		// No share option starts an activity.
		assertNull(started());
		assertFalse(invitation.isFinishing());
	}

	@Test
	public void qqGroupAndCustomerServiceStartQqOrCallElseSayQqIsMissing() throws Exception {
		signIn("xiaoming", "abc123");
		MainActivity main = MeTab.open();
		main.findViewById(R.id.person_addwkqq).performClick();
		// The group entry starts an mqqopensdkapi link built around the group's QR URL.
		assertTrue(started().getDataString().startsWith("mqqopensdkapi://bizAgent/qm/qr?url="));

		// "From" 3 marks the screen as opened from a push.
		Activity service = Screens.open(new Intent(context, CustomerServiceActivity.class).putExtra("From", 3));
		service.findViewById(R.id.service_mobile).performClick();
		Intent call = started();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The phone entry dials the number from the customer_service_phone string.
		assertEquals("tel:" + context.getString(R.string.customer_service_phone), call.getDataString());
		service.findViewById(R.id.service_online).performClick();
		assertEquals("mqqwpa", started().getData().getScheme());
		// 从推送来的客服界面，返回时回到主界面
		service.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());

		// With activity checking on, neither link resolves, and each entry shows its own
		// missing-app toast.
		shadowOf(context).checkActivities(true);
		main.findViewById(R.id.person_addwkqq).performClick();
		assertEquals("未安装手机QQ或安装的版本不支持，请下载最新版QQ", ShadowToast.getTextOfLatestToast());
		service.findViewById(R.id.service_online).performClick();
		assertEquals("您的手机上未发现QQ，请确认安装！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void feedbackFromMeTabAndSettingsIsSentEmptyRefusedNetworkFailureKeepsIt() throws Exception {
		signIn("xiaoming", "abc123");
		MainActivity main = MeTab.open();
		final FeedbackActivity feedback = (FeedbackActivity) MeTab.tapOpen(main, R.id.person_complaints);
		EditText content = (EditText) feedback.findViewById(R.id.content_et);
		String submit = feedback.getString(R.string.submit);

		Screens.tap(feedback, submit);
		// An empty submit is refused with a toast and sends nothing.
		Screens.waitFor(() -> "反馈内容不能为空".equals(ShadowToast.getTextOfLatestToast()));

		assertEquals(Arrays.asList("希望多一些物理视频"), sendFeedback(feedback, "希望多一些物理视频"));
		assertEquals("", content.getText().toString());
		Activity settings = MeTab.tapOpen(main, R.id.titlebar_right_image);
		Screens.tap(settings, settings.getString(R.string.feedback));
		// Each send adds to the list sendFeedback returns, so the second send from settings shows
		// both in the order sent.
		assertEquals(Arrays.asList("希望多一些物理视频", "视频能倍速播放吗"), sendFeedback((FeedbackActivity) Screens.next(), "视频能倍速播放吗"));

		backend.stop();
		content.setText("再来一条");
		Screens.tap(feedback, submit);
		Screens.waitFor(() -> feedback.getString(R.string.net_error).equals(ShadowToast.getTextOfLatestToast()));
		// When the send fails, the text stays in the field so it can be sent again.
		assertEquals("再来一条", content.getText().toString());
	}
}
