/*
 * Drives the message centre against the backend: signs in, opens the centre from the home tab,
 * checks the unread badges, then opens each list and follows a row to the screen it starts. The
 * helpers chain, since messages hands its screen to list, and list waits until the list's network
 * state leaves "loading", so row assertions see loaded data rather than an empty adapter. The
 * second test uses an account with no messages, then stops the backend so a freshly opened list
 * must report "fail".
 */
package com.zentavex.study.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.ApiConfig;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.Screens;
import com.zentavex.study.activity.student.AskDetailActivity;
import com.zentavex.study.common.activity.WebActivity;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

/** Unread counts per kind, the message lists; a system message opens its page, a student one its question. */
public class MyMessageActivityTest extends ListJobs {

	/** The message centre as the home tab's message button opens it. */
	private static MyMessageActivity messages(PersonalFragment me) throws Exception {
		// Tab 0 is selected first because the message button is looked up in the home tab's views.
		tab(me.getActivity(), 0);
		me.getActivity().findViewById(R.id.home_message_layout).performClick();
		return (MyMessageActivity) Screens.next();
	}

	private static MyMessageDetailActivity list(MyMessageActivity messages, int id) throws Exception {
		messages.findViewById(id).performClick();
		MyMessageDetailActivity list = (MyMessageDetailActivity) Screens.next();
		// Without this wait the rows could be read before the reply arrives and come out empty.
		Screens.waitFor(() -> !Screens.netState(list).equals("loading"));
		return list;
	}

	@Test
	public void countsListsAndWhatEachMessageOpens() throws Exception {
		signIn("xiaoming", "abc123");
		MyMessageActivity messages = messages(meTab());
		// The system badge becoming visible marks the unread counts as arrived, so both badge
		// texts are read only after it.
		Screens.waitFor(() -> messages.systemNumTv.isShown());
		assertEquals("1", messages.studentNumTv.getText().toString());
		assertEquals("2", messages.systemNumTv.getText().toString());

		MyMessageDetailActivity system = list(messages, R.id.system_message);
		// The regex drops a " yyyy-MM-dd HH:mm" stamp after each title, so the check holds
		// whenever the data was made.
		assertEquals("期末冲刺活动开始啦\n你的提现已到账\n", Screens.rows(system.adapter, null).replaceAll(" \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d", ""));
		// Position 1 is the first data row here: the page it opens is message 1, whose page holds
		// the first row's title.
		system.listView.getRefreshableView().performItemClick(null, 1, 0);
		Intent page = shadowOf(system).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
		// The page URL is the base, "wap/message/" plus the message id, the current token, then
		// grade, subject and platform parameters.
		assertEquals(ApiConfig.BASE_URL + "wap/message/1?token=" + BaseApplication.getApplication().getToken().getToken()
				+ "&grade_id=3&subject_id=1&type=android", page.getStringExtra("url"));
		// the server serves that message's page, to its owner alone
		String html = new String(Screens.fetch(page.getStringExtra("url")), StandardCharsets.UTF_8);
		assertTrue(html, html.contains("<p>期末冲刺活动开始啦</p>"));
		// A wrong token gets 401, and an id with no message for this user gets 404.
		assertEquals(401, MeTab.codeFor(ApiConfig.BASE_URL + "wap/message/1", "nobody"));
		assertEquals(404, MeTab.codeFor(ApiConfig.BASE_URL + "wap/message/9", BaseApplication.getApplication().getToken().getToken()));

		MyMessageDetailActivity student = list(messages, R.id.student_message);
		assertEquals("王老师: 回答了你的问题\n小红: 回答了你的问题\n", Screens.rows(student.adapter, null).replaceAll(" \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d", ""));
		student.listView.getRefreshableView().performItemClick(null, 1, 0);
		Intent ask = shadowOf(student).getNextStartedActivity();
		assertEquals(AskDetailActivity.class.getName(), ask.getComponent().getClassName());
		// The student row at position 1 starts the question screen for ask 2.
		assertEquals(2, ask.getIntExtra("askId", 0));

		// 看过的消息已读，未读数随之归零
		assertEquals("[{\"count\":\"0\"},{\"count\":\"0\"}]", call(ApiUrls.MESSAGE_UNREAD_COUNT_URL).getString("lists"));
	}

	@Test
	public void noMessagesShowTheNoDataViewAFailedLoadTheFailView() throws Exception {
		signIn("laoshi", "abc123");
		MyMessageActivity messages = messages(meTab());
		// Nothing appears on this account to wait for, so a fixed idle lets the count request
		// finish before the hidden badge is checked.
		Screens.idle(500);
		assertEquals(View.INVISIBLE, messages.studentNumTv.getVisibility());
		assertEquals("nodata", Screens.netState(list(messages, R.id.system_message)));
		// Message 1 exists for the other account but answers 404 under this token.
		assertEquals(404, MeTab.codeFor(ApiConfig.BASE_URL + "wap/message/1", BaseApplication.getApplication().getToken().getToken()));

		// After the backend stops, the next list opened has its load fail.
		backend.stop();
		assertEquals("fail", Screens.netState(list(messages, R.id.student_message)));
	}
}
