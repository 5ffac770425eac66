/*
 * Checks that the promotion and unread-message state fetched on one start of the main screen
 * appear on the next start. The first startMain only has to fill the shared preferences; the
 * second start reads them, so the two starts must stay in this order. The promotion icon must open
 * WebActivity with the cached URL and title. The page at that URL is then fetched to confirm its
 * content.
 */
package com.zentavex.study.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.ApiConfig;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.Screens;
import com.zentavex.study.activity.main.MainActivity;
import com.zentavex.study.activity.personal.MyMessageActivity;
import com.zentavex.study.common.activity.WebActivity;

import org.junit.Test;
import org.robolectric.Shadows;

import java.nio.charset.StandardCharsets;

/** The promotion the main screen cached falls in as an icon that opens its page; the message badge opens the messages. */
public class NoticeJobTest extends HomeJobs {

	@Test
	public void promotionIconOpensItsPageAndMessageBadgeOpensMessages() throws Exception {
		signIn("xiaoming", "abc123");
		BaseApplication app = BaseApplication.getApplication();
		// the first start caches the latest promotion and learns of the unread message
		startMain();
		// Both preference values must be set before the second start, or the icon and the badge
		// would have nothing cached to show.
		Screens.waitFor(() -> app.getShareValues(PrefKeys.ACTIVITY_CONTENT_URL_KEY).length() > 0
				&& app.getShareBooleanValues(PrefKeys.MESSAGE_IS_SHOW_KEY));

		MainActivity main = startMain();
		HomeFragment home = home(main);
		Screens.waitFor(() -> home.newVideos.size() > 0);
		assertTrue(Screens.shown(home.getView(), R.id.home_message_pic2));
		assertTrue(Screens.shown(home.getView(), R.id.free_fall_imageview));
		// Waiting for newVideos first means the home tab has finished its first load before the
		// icon and badge are checked.
		home.freeFallImage.performClick();
		Intent page = Shadows.shadowOf(main).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(ApiConfig.BASE_URL + "wap/article", page.getStringExtra(WebActivity.EXTRA_URL));
		assertEquals("期末冲刺", page.getStringExtra(WebActivity.EXTRA_TITLE));
		// The bytes are decoded as UTF-8 so that the Chinese list item can be matched in the
		// served page.
		String html = new String(Screens.fetch(page.getStringExtra(WebActivity.EXTRA_URL)), StandardCharsets.UTF_8);
		assertTrue(html, html.contains("<li>期末冲刺</li>"));

		main.findViewById(R.id.home_message_layout).performClick();
		assertEquals(MyMessageActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
