/*
 * Checks the playlist screen that a home new-video row opens. It holds the knowledge points below
 * that row and their questions with videos, plus collect, praise and share for the video playing.
 * openFromHome waits for exactly two new videos, taps row 1, then waits for the first question
 * list, so every test starts from a loaded playlist. The @Before step registers one-minute fake
 * media for v501 and v502. Counts are read back from the server in question 1002's dynamic object.
 */
package com.zentavex.study.activity.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.ApiConfig;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.Screens;
import com.zentavex.study.activity.login.LoginActivity;
import com.zentavex.study.activity.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** On a phone of 360 x 720 dp: a new-video point's playlist (HomeVideoTreePlayActivity): its points, their videos, collect, praise, share. */
@Config(qualifiers = "w360dp-h720dp")
public class VideoPlaylistJobTest extends HomeJobs {

	@Before
	public void hostPlaysTheVideos() {
		for (String video : new String[]{"v501", "v502"}) {
			// MediaInfo(60000, 10) gives sixty-second videos that finish preparing after 10 ms, so
			// no video ends during a test.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ApiConfig.BASE_URL + "file/" + video + ".mp4"),
					new ShadowMediaPlayer.MediaInfo(60000, 10));
		}
	}

	/** From the home tab: the new video 论述类文本阅读 opens its playlist. */
	private static HomeVideoTreePlayActivity openFromHome(MainActivity main) throws Exception {
		// Row 1 must be the second of two new videos, so the wait checks for exactly two before
		// tapping.
		Screens.waitFor(() -> home(main).newVideos.size() == 2);
		tapRow((AdapterView<?>) main.findViewById(R.id.home_new_videos), 1);
		HomeVideoTreePlayActivity playlist = (HomeVideoTreePlayActivity) Screens.next();
		// questionList fills after the playlist's request answers; returning earlier would let
		// tests read an empty screen.
		Screens.waitFor(() -> playlist.questionList.size() > 0);
		return playlist;
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void playlistPlaysThePointsVideosAndCollectAndPraiseChangeTheServer() throws Exception {
		signIn("xiaoming", "abc123");
		String token = BaseApplication.getApplication().getToken().getToken();
		HomeVideoTreePlayActivity playlist = openFromHome(startMain());
		// the first point below, 筛选并整合文中信息: its two questions with video, the first one ready
		assertEquals("(2)", text(playlist, R.id.home_knowledge_video_player_comment_count_tv));
		Screens.waitFor(() -> playlist.videoReady);
		// The first question's video, 501, is selected and prepared without any tap.
		assertEquals(501, playlist.videoDetail.getVideo().getVideo_id());
		ListView questions = playlist.videoListView.getRefreshableView();
		Screens.idle(100);
		// getHeaderViewsCount() + 1 skips the header rows to reach the second question; the 100 ms
		// idle lets the rows lay out so that getChildAt finds it.
		questions.getChildAt(questions.getHeaderViewsCount() + 1).performClick();
		Screens.waitFor(() -> playlist.videoView.isPlaying());
		assertEquals(502, playlist.videoDetail.getVideo().getVideo_id());
		// every question is there: pulling up has nothing more
		questions.setSelection(questions.getCount() - 2);
		Screens.idle(100);
		pull(playlist.videoListView, false);
		assertEquals("暂无视频", toast());

		// collect and praise the video that plays
		assertEquals("0", text(playlist, R.id.home_knowledge_video_player_collect));
		playlist.findViewById(R.id.home_knowledge_video_player_collect).performClick();
		Screens.waitFor(() -> text(playlist, R.id.home_knowledge_video_player_collect).equals("1"));
		playlist.findViewById(R.id.home_knowledge_video_player_zan).performClick();
		Screens.waitFor(() -> text(playlist, R.id.home_knowledge_video_player_zan).equals("1"));
		// The counts sit under the result key, then videoDetail.dynamic, in the question reply;
		// question 1002 is the one whose video 502 is now playing.
		JSONObject counts = JSON.parseObject(post(ApiUrls.QUESTION_GET_URL, "question_id=1002&token=" + token))
				.getJSONObject(PrefKeys.RESULT_KEY).getJSONObject("videoDetail").getJSONObject("dynamic");
		assertEquals(1, counts.getIntValue("favorites"));
		assertEquals(1, counts.getIntValue("praises"));
		playlist.findViewById(R.id.home_knowledge_video_player_share).performClick();
		assertEquals("暂不支持分享", toast());

		// the other point below plays its own videos
		playlist.findViewById(R.id.home_knowledge_video_player_list_tv).performClick();
		// Row 1 of the knowledge list is the second point; switching reloads the question list, so
		// the count shows (1) and the current question becomes 1003.
		tapRow(playlist.knowledgeListView, 1);
		Screens.waitFor(() -> text(playlist, R.id.home_knowledge_video_player_comment_count_tv).equals("(1)"));
		assertEquals(1003, playlist.currentQuestion.getId());
	}

	@Test
	public void collectAsGuestGoesToLoginAndComesBackToTheFirstPage() throws Exception {
		HomeVideoTreePlayActivity playlist = openFromHome(startAsGuest());
		// As a guest, the collect tap starts LoginActivity for a result rather than sending
		// anything.
		playlist.findViewById(R.id.home_knowledge_video_player_collect).performClick();
		Intent login = shadowOf(playlist).getNextStartedActivityForResult().intent;
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		shadowOf(playlist).receiveResult(login, Activity.RESULT_OK, new Intent());
		// On RESULT_OK the list is already empty before any wait, then reloads to the two
		// questions, so both the 0 and the later 2 are checked.
		assertEquals(0, playlist.questionList.size());
		Screens.waitFor(() -> playlist.questionList.size() == 2);
	}

	@Test
	public void networkFailureShowsLoadFail() throws Exception {
		signIn("xiaoming", "abc123");
		MainActivity main = startMain();
		Screens.waitFor(() -> home(main).newVideos.size() == 2);
		// The backend stops only after home has loaded, so only the playlist's request fails.
		backend.stop();
		tapRow((AdapterView<?>) main.findViewById(R.id.home_new_videos), 1);
		Activity playlist = Screens.next();
		Screens.waitFor(() -> Screens.netState(playlist.getWindow().getDecorView()).equals("fail"));
	}
}
