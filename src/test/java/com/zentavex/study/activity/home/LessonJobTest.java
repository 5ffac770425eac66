/*
 * Drives the bought-course lesson flow end to end against the test backend. The home tab's course
 * list opens the lesson list, and a tapped lesson opens the player for a result. That result comes
 * back to mark a row in the list. The @Before step registers media only for lessons 601 and 603,
 * so the second lesson has nothing playable and the player's next button has to step past it with
 * a toast. A second test stops the backend after home has loaded, so that only the lesson list
 * reaches its load-fail state.
 */
package com.zentavex.study.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.ApiConfig;
import com.zentavex.study.Screens;
import com.zentavex.study.activity.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

/** A bought course's recorded lessons, played with previous and next; the list marks the last one played. */
public class LessonJobTest extends HomeJobs {

	/**
	 * Builds the exact URL the player is expected to use as its data source; for example,
	 * lesson(601) gives BASE_URL + "file/l601.mp4". The same value is both registered with
	 * ShadowMediaPlayer and compared with getDataSource, so both sides must go through this
	 * helper.
	 */
	private static DataSource lesson(int video) {
		return DataSource.toDataSource(ApiConfig.BASE_URL + "file/l" + video + ".mp4");
	}

	@Before
	public void hostPlaysTheLessons() {
		// MediaInfo(2000, 10) gives a 2000 ms duration and a 10 ms preparation delay, so a lesson
		// ends after two seconds of looper time; the later Screens.idle(2500) relies on that to
		// reach the end of the last lesson.
		ShadowMediaPlayer.addMediaInfo(lesson(601), new ShadowMediaPlayer.MediaInfo(2000, 10));
		ShadowMediaPlayer.addMediaInfo(lesson(603), new ShadowMediaPlayer.MediaInfo(2000, 10));
	}

	/**
	 * Waits until the home fragment's myCourses is filled before tapping row 0, because the course
	 * row does not exist until the course request answers; the cast expects that first course to
	 * open LessonRecordDetailActivity.
	 */
	private static LessonRecordDetailActivity openFromHome() throws Exception {
		MainActivity main = startMain();
		Screens.waitFor(() -> home(main).myCourses.size() > 0);
		tapRow((AdapterView<?>) main.findViewById(R.id.home_my_course_listview), 0);
		return (LessonRecordDetailActivity) Screens.next();
	}

	@Test
	public void lessonsPlayInTurnAndTheListMarksTheLastPlayed() throws Exception {
		signIn("xiaoming", "abc123");
		LessonRecordDetailActivity lessons = openFromHome();
		Screens.waitFor(() -> lessons.lessonRecords.size() == 3);
		assertTrue(Screens.texts(lessons).contains("高三语文高考语文一轮复习"));
		assertEquals("1、论述类文本的信息筛选\n2、文言实词推断\n3、答题规范\n", Screens.rows(lessons.adapter, lessons.listView));
		// nothing more to load
		pull(lessons.listView, false);
		assertEquals("暂无视频", toast());

		tapRow(lessons.listView.getRefreshableView(), 0);
		// The lesson list starts the player for a result; this intent is kept so that
		// receiveResult below can hand the player's result back to the matching request.
		Intent play = shadowOf(lessons).getNextStartedActivityForResult().intent;
		LessRecordPlayActivity player = (LessRecordPlayActivity) Screens.open(play);
		// the window gives the video its surface
		ShadowSurfaceView.FakeSurfaceHolder surface = shadowOf(player.videoView).getFakeSurfaceHolder();
		// Every registered callback is given surfaceCreated by hand; the test then waits on
		// isPlaying, so the player must see its surface before it starts.
		for (SurfaceHolder.Callback callback : surface.getCallbacks()) {
			callback.surfaceCreated(surface);
		}
		Screens.waitFor(() -> player.videoView.isPlaying());
		assertEquals(lesson(601), shadowOf(player.videoView.mediaPlayer).getDataSource());

		// the second lesson has no mp4; the third plays
		player.findViewById(R.id.video_player_next).performClick();
		assertEquals("视频地址无效", toast());
		// The first next press only toasts and stays put; this second press moves on to the third
		// lesson, which has a registered mp4.
		player.findViewById(R.id.video_player_next).performClick();
		Screens.waitFor(() -> player.videoView.isPlaying());
		assertEquals(lesson(603), shadowOf(player.videoView.mediaPlayer).getDataSource());
		player.findViewById(R.id.video_player_pre).performClick();
		// Previous from the third lesson steps back to index 1, the lesson without an mp4, and no
		// playback is awaited there; the next press returns to index 2.
		assertEquals(1, player.currentPosition);
		player.findViewById(R.id.video_player_next).performClick();
		Screens.waitFor(() -> player.videoView.isPlaying());
		// the last lesson plays to its end
		Screens.idle(2500);
		assertEquals("亲爱的同学，已经是最后一个视频了~", toast());

		player.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The result that the back key set on the player is delivered to the lesson list by hand,
		// using the intent kept from the start request.
		shadowOf(lessons).receiveResult(play, shadowOf(player).getResultCode(), shadowOf(player).getResultIntent());
		// The returned result moved the adapter's current position to 2, the last lesson played,
		// and that row's name is drawn in blue_tint.
		assertEquals(2, lessons.adapter.getCurrentPositon());
		TextView marked = lessons.adapter.getView(2, null, lessons.listView).findViewById(R.id.lesson_record_name_tv);
		assertEquals(lessons.getResources().getColor(R.color.blue_tint), marked.getCurrentTextColor());
	}

	@Test
	public void networkFailureShowsLoadFail() throws Exception {
		signIn("xiaoming", "abc123");
		MainActivity main = startMain();
		Screens.waitFor(() -> home(main).myCourses.size() > 0);
		// Stopping the backend only after home has its courses lets the main screen load, so only
		// the lesson list's request fails.
		backend.stop();
		tapRow((AdapterView<?>) main.findViewById(R.id.home_my_course_listview), 0);
		Activity lessons = Screens.next();
		Screens.waitFor(() -> Screens.netState(lessons.getWindow().getDecorView()).equals("fail"));
	}
}
