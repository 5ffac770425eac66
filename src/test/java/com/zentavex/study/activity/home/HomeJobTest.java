/*
 * Job tests of the home tab against the backend replacement. Each signs in and launches through
 * the splash to the main screen, then waits for the home fragment's loads before checking what it
 * shows. The token test shortens the saved token's end times so the start renews it. The failure
 * tests stop the backend or log the token out beforehand.
 */
package com.zentavex.study.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.AdapterView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.Screens;
import com.zentavex.study.activity.main.MainActivity;
import com.zentavex.study.model.CourseWKDetail;
import com.zentavex.study.model.KnowledgeDetail;
import com.zentavex.study.model.Token;

import org.junit.Test;
import org.robolectric.Shadows;

/** The home dashboard (courses, newest videos, user card), its start-up token care and its error states. */
public class HomeJobTest extends HomeJobs {

	@Test
	public void dashboardShowsMyCoursesNewVideosAndUserAndOpensThem() throws Exception {
		signIn("xiaoming", "abc123");
		MainActivity main = startMain();
		HomeFragment home = home(main);
		// The card and lists are read only once the video answer has come in.
		Screens.waitFor(() -> home.newVideos.size() > 0);
		String card = Screens.texts(main);
		assertTrue(card, card.contains("小明") && card.contains("120酷币"));
		// only the bought course of the app's grade and subject (高中语文)
		assertEquals("高考语文一轮复习 高三 | 语文 有效期：2024.05.01--2029.12.31\n",
				Screens.rows(home.myCourseAdapter, home.refreshScrollView));
		// level-2 points whose points below have videos, newest first, each with an assets cover
		AdapterView<?> videoList = main.findViewById(R.id.home_new_videos);
		assertEquals("文学类文本阅读 高中|语文 1次播放 1个视频\n论述类文本阅读 高中|语文 3次播放 3个视频\n",
				Screens.rows(videoList.getAdapter(), videoList));
		assertTrue(home.newVideos.get(0).getKnowledge().getImage().startsWith("assets://videopic/"));

		// Under Robolectric a tap records the intent the screen starts instead of opening it, and
		// getNextStartedActivity reads it back.
		tapRow((AdapterView<?>) main.findViewById(R.id.home_my_course_listview), 0);
		Intent lessons = Shadows.shadowOf(main).getNextStartedActivity();
		assertEquals(LessonRecordDetailActivity.class.getName(), lessons.getComponent().getClassName());
		assertEquals(1, ((CourseWKDetail) lessons.getSerializableExtra("CourseWKDetail")).getCourseWK().getId());
		tapRow(videoList, 1);
		Intent videos = Shadows.shadowOf(main).getNextStartedActivity();
		assertEquals(HomeVideoTreePlayActivity.class.getName(), videos.getComponent().getClassName());
		KnowledgeDetail point = (KnowledgeDetail) videos.getSerializableExtra("knowledge");
		// The second video row is point 110, handed over with its two child points.
		assertEquals(110, point.getKnowledge().getId());
		assertEquals(2, point.getChild().size());
	}

	@Test
	public void startRefreshesATokenNearItsEndAndLogsInAgainWhenTheRefreshTokenRunsOut() throws Exception {
		signIn("xiaoming", "abc123");
		BaseApplication app = BaseApplication.getApplication();
		long now = System.currentTimeMillis() / 1000;
		// a token saved six days ago: its end is within two days
		Token saved = app.getToken();
		// One hour left is well under two days (172800 s), so the start triggers a token refresh.
		saved.setOver_time(now + 3600);
		app.setToken(saved);
		startMain();
		// The edited Token object is kept as saved, so a changed token string can only come from a
		// new answer.
		Screens.waitFor(() -> !saved.getToken().equals(app.getToken().getToken()));
		// The new end lies over six days (518400 s) away, while the refresh token stays the same.
		assertTrue(app.getToken().getOver_time() > now + 6 * 24 * 3600);
		assertEquals(saved.getRefresh_token(), app.getToken().getRefresh_token());

		// the refresh token ends within two days: the saved name and password log in again
		Token refreshed = app.getToken();
		// With the refresh token ending within an hour, renewing is not enough. The new login's
		// refresh time must lie over 20 days (1728000 s) away.
		refreshed.setRefresh_time(now + 3600);
		app.setToken(refreshed);
		startMain();
		Screens.waitFor(() -> !refreshed.getToken().equals(app.getToken().getToken()));
		assertTrue(app.getToken().getRefresh_time() > now + 20 * 24 * 3600);
		assertEquals("小明", app.getUserDetail().getUser().getNick());
	}

	@Test
	public void networkFailureShowsLoadFailAndPullingDownLoadsAgain() throws Exception {
		signIn("xiaoming", "abc123");
		// Stopped before the start, so every home request fails.
		backend.stop();
		MainActivity main = startMain();
		HomeFragment home = home(main);
		Screens.waitFor(() -> Screens.netState(home.getView()).equals("fail"));
		assertEquals("网络连接失败，请检查网络", toast());

		// The backend restarts on the same URL, so the pull-down reload reaches it.
		backend.start();
		pull(home.refreshScrollView, true);
		Screens.waitFor(() -> home.newVideos.size() == 2);
		// The empty string means no state view is shown any more.
		assertEquals("", Screens.netState(home.getView()));
		assertTrue(Screens.shown(home.getView(), R.id.knowledge_video_layout));
	}

	@Test
	public void refusedRequestToastsAndEmptyListsShowNoData() throws Exception {
		signIn("xiaoming", "abc123");
		// logged out on another device: the server no longer knows the token
		post(ApiUrls.LOGOUT_URL, "token=" + BaseApplication.getApplication().getToken().getToken());
		// a subject with neither courses nor videos
		BaseApplication.getApplication().setShareValues(PrefKeys.SUBJECT_KEY, 5);
		MainActivity main = startMain();
		HomeFragment home = home(main);
		Screens.waitFor(() -> Screens.netState(home.getView()).equals("nodata"));
		// The refused token shows as a toast, while the empty lists show nodata and hide both
		// sections.
		assertEquals("登录已失效，请重新登录", toast());
		assertFalse(Screens.shown(home.getView(), R.id.my_course_layout));
		assertFalse(Screens.shown(home.getView(), R.id.knowledge_video_layout));
	}
}
