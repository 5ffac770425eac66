/*
 * Robolectric tests of the push and reminder notifications. push() feeds a JSON message to
 * MyPushIntentService; the tests then read the posted broadcast and notification through the
 * shared app and notes shadows, and send the notification's content intent as a tap would. The
 * first test sends a web-page push, then a question push, then a push while StartActivity is faked
 * as the top task, which must post nothing. The second opens the ask-rule page and checks it has
 * no share entry. The third fires the first scheduled alarm and expects a clock_info text that
 * leads to StartActivity.
 */
package com.zentavex.study.umeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.ApiConfig;
import com.zentavex.study.JobTest;
import com.zentavex.study.Screens;
import com.zentavex.study.activity.main.StartActivity;
import com.zentavex.study.activity.main.WelcomeActivity;
import com.zentavex.study.activity.student.AskDetailActivity;
import com.zentavex.study.common.activity.WebActivity;
import com.zentavex.study.util.AppUtils2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/** A push opens its page or question; the daily reminder opens the app; the web page and its share. */
public class NotificationJobTest extends JobTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final NotificationManager notes = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

	/** The push SDK hands the app's service a message. */
	private static void push(String type, String extra) {
		// The body extra is one JSON string, and type and the caller's fragment are spliced into
		// its extra object, so extra must be whole JSON members: type 1 with "askId": "2" gives
		// "extra": {"type": "1", "askId": "2"}.
		Intent message = new Intent().putExtra("body", "{\"body\": {\"title\": \"爱问学习\", \"text\": \"新消息\", "
				+ "\"after_open\": \"go_activity\"}, \"extra\": {\"type\": \"" + type + "\", " + extra + "}}");
		// handleIntent delivers the message on the test thread, so the service's handling is done
		// when the call returns.
		Robolectric.buildIntentService(MyPushIntentService.class, message).create().handleIntent();
		Screens.idle(0);
	}

	@Test
	public void pushOpensItsWebPageOrQuestion() throws Exception {
		signIn("xiaoming", "abc123");
		String url = ApiConfig.BASE_URL + "wap/article";
		push("0", "\"url\": \"" + url + "\"");
		// get(0) checks the earliest broadcast recorded in this test.
		assertEquals("update.message.show.state", shadowOf(app).getBroadcastIntents().get(0).getAction());
		// The test expects both pushes under notification id 1, so after the second push the same
		// id is read again to get the question notification.
		Notification note = shadowOf(notes).getNotification(1);
		assertEquals("新消息", shadowOf(note).getContentText());
		// send() fires the content PendingIntent the way a tap on the notification would.
		note.contentIntent.send();
		WebActivity web = (WebActivity) Screens.next();
		WebView page = (WebView) web.findViewById(R.id.webview);
		assertEquals(url, shadowOf(page).getLastLoadedUrl());
		assertTrue(page.getSettings().getJavaScriptEnabled());
		// 分享：友盟替身报告没有分享成
		Screens.tap(web, web.getString(R.string.share));
		assertEquals("暂不支持分享", ShadowToast.getTextOfLatestToast());

		push("1", "\"askId\": \"2\", \"coins\": \"10\"");
		shadowOf(notes).getNotification(1).contentIntent.send();
		final AskDetailActivity ask = (AskDetailActivity) Screens.next();
		Screens.waitFor(() -> Screens.texts(ask).contains("“春眠不觉晓”是什么意思？"));

		// 应用在前台：只通知刷新，不进通知栏
		notes.cancelAll();
		ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
		top.topActivity = new ComponentName(app, StartActivity.class);
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
		push("0", "\"url\": \"" + url + "\"");
		assertEquals(0, shadowOf(notes).getAllNotifications().size());
	}

	@Test
	public void askRulePageHidesShare() throws Exception {
		AppUtils2.gotoWebActivity(Screens.open(new Intent(app, StartActivity.class)));
		WebActivity rule = (WebActivity) Screens.next();
		assertTrue(Screens.texts(rule).startsWith(rule.getString(R.string.ask_rule)));
		assertNull(Screens.find(rule, rule.getString(R.string.share)));
	}

	@Test
	public void dailyReminderNotifiesAndOpensTheApp() throws Exception {
		// 第一次启动时打开提醒
		Screens.open(new Intent(app, StartActivity.class));
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		shadowOf(alarms).getNextScheduledAlarm().operation.send();
		Screens.idle(2500);
		assertEquals(WelcomeActivity.class, Screens.next().getClass());

		Notification note = shadowOf(notes).getNotification(1);
		String said = shadowOf(note).getContentText().toString();
		// said doubles as the failure message, so a text outside clock_info shows in the report.
		assertTrue(said, Arrays.asList(app.getResources().getStringArray(R.array.clock_info)).contains(said));
		note.contentIntent.send();
		assertEquals(StartActivity.class, Screens.next().getClass());
	}
}
