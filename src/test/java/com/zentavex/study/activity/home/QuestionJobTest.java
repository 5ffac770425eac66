/*
 * Exercises the question screen for one knowledge point against the test backend. The screen is
 * opened directly with a knowledge_id extra. The @Before step registers fake one-minute media for
 * v503 and v505, so the prepared videos can play. The tests cover paging the related list at ten
 * per load, playing a tapped question, collect and praise checked back on the server with the
 * user's token, the login round trip for a guest, and the empty, player-error and offline states.
 * Point 210 has eleven questions with video; point 113 has none.
 */
package com.zentavex.study.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.ApiConfig;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.Screens;
import com.zentavex.study.activity.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/** On a phone of 360 x 720 dp: a knowledge point's questions with their videos (QuestionActivity): related list, detail, collect, praise, share. */
@Config(qualifiers = "w360dp-h720dp")
public class QuestionJobTest extends HomeJobs {

	@Before
	public void hostPlaysTheVideos() {
		for (String video : new String[]{"v503", "v505"}) {
			// MediaInfo(60000, 10) gives each video a 60 s duration and a 10 ms preparation delay,
			// long enough that no video completes during a test.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ApiConfig.BASE_URL + "file/" + video + ".mp4"),
					new ShadowMediaPlayer.MediaInfo(60000, 10));
		}
	}

	/** The screen as the tree opens it for a level-2 point without points below. */
	private static QuestionActivity open(int knowledgeId) throws Exception {
		// Only knowledge_id is passed and the activity loads everything else itself, so callers
		// must wait on a field such as currentQuestion or videoReady before checking the screen.
		return (QuestionActivity) Screens.open(new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class)
				.putExtra("knowledge_id", knowledgeId));
	}

	private static String text(QuestionActivity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void relatedListPagesATapPlaysThatVideoAndDetailShowsTheQuestion() throws Exception {
		QuestionActivity screen = open(210);
		// Waiting for a non-empty analysis text makes sure the detail reply has been bound before
		// the other detail fields are compared.
		Screens.waitFor(() -> text(screen, R.id.analyze_tv).length() > 0);
		// the first reply shows the detail of the first question and prepares its video
		assertEquals(1, ((android.support.v4.view.ViewPager) screen.findViewById(R.id.question_vp)).getCurrentItem());
		assertEquals("11道题", text(screen, R.id.question_related_num));
		assertEquals("“师道之不传也久矣”中“之”的用法是\nA、助词，取消句子独立性\nB、代词\nC、动词，到\nD、助词，的", text(screen, R.id.content_tv));
		assertEquals("A", text(screen, R.id.answer_tv));
		assertEquals("“之”用在主谓之间，取消句子独立性。", text(screen, R.id.analyze_tv));
		// Waits for videoReady before tapping controlImg, so the tap meets a prepared player and
		// isPlaying can be asserted straight away.
		Screens.waitFor(() -> screen.videoReady);
		screen.controlImg.performClick();
		assertTrue(screen.videoView.isPlaying());

		// ten a page: pulling up at the end of the related list loads the eleventh
		screen.findViewById(R.id.question_related_layout).performClick();
		// Exactly ten of the eleven questions counted above are present once the panel opens: one
		// page.
		assertEquals(10, screen.relatedFragment.questions.size());
		ListView related = screen.relatedFragment.listView.getRefreshableView();
		// scrolled to the end: the last question shows at the bottom of the list
		related.setSelection(related.getCount() - 2);
		Screens.idle(100);
		pull(screen.relatedFragment.listView, false);
		Screens.waitFor(() -> screen.relatedFragment.questions.size() == 11);
		// Repeating the scroll and pull after all eleven are loaded gives the no-more toast
		// asserted next, not a twelfth question.
		related.setSelection(related.getCount() - 2);
		Screens.idle(100);
		pull(screen.relatedFragment.listView, false);
		assertEquals("暂无视频", toast());

		// a question without video shows the no-video picture; one with video plays it
		tapRow(related, 2);
		// Row 2 is a question without video, so controlImg stops being clickable instead of
		// starting playback.
		assertFalse(screen.controlImg.isClickable());
		tapRow(related, 1);
		Screens.waitFor(() -> screen.videoView.isPlaying());
		// Row 1 is question 1102, whose video plays; currentQuestion follows the tapped row.
		assertEquals(1102, screen.currentQuestion.getId());
	}

	@Test
	public void collectAndPraiseChangeTheServerAndTheCountsShareIsOffered() throws Exception {
		signIn("xiaoming", "abc123");
		// The token is read after signIn so that the server queries below act as the same user as
		// the screen.
		String token = BaseApplication.getApplication().getToken().getToken();
		QuestionActivity screen = open(210);
		Screens.waitFor(() -> screen.currentQuestion != null);
		// Question 1101 starts with 0 favourites; the label only turns to 1 after the server
		// answers, and a dialog reports the outcome.
		assertEquals("0", text(screen, R.id.question_collect));
		screen.findViewById(R.id.question_collect).performClick();
		Screens.waitFor(() -> text(screen, R.id.question_collect).equals("1"));
		assertEquals("成功", Screens.line(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
		screen.findViewById(R.id.question_praise).performClick();
		Screens.waitFor(() -> text(screen, R.id.question_praise).equals("1"));
		// Fetches question 1101 again as this user to prove both flags were stored on the server,
		// not only shown on screen.
		String onServer = post(ApiUrls.QUESTION_GET_URL, "question_id=1101&token=" + token);
		assertTrue(onServer, onServer.contains("\"is_favorite\":1") && onServer.contains("\"is_praise\":1"));
		// a second tap takes the mark away again
		screen.findViewById(R.id.question_collect).performClick();
		Screens.waitFor(() -> text(screen, R.id.question_collect).equals("0"));
		assertTrue(post(ApiUrls.QUESTION_GET_URL, "question_id=1101&token=" + token).contains("\"is_favorite\":0"));

		screen.findViewById(R.id.question_share).performClick();
		assertEquals("暂不支持分享", toast());
	}

	@Test
	public void collectWithoutLoginGoesToLoginAndComesBackWithTheUsersMarks() throws Exception {
		QuestionActivity screen = open(210);
		Screens.waitFor(() -> screen.currentQuestion != null);
		screen.findViewById(R.id.question_collect).performClick();
		// A guest's collect tap starts LoginActivity for a result instead of sending the request.
		Intent login = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		// logged in there: the user had collected this question on another phone
		signIn("xiaoming", "abc123");
		// The favourite is saved through the API before the result returns, so the label can only
		// reach 1 if the screen reloads the user's marks after login.
		post(ApiUrls.FAVORITE_SAVE_URL, "type=1&item_id=1101&token=" + BaseApplication.getApplication().getToken().getToken());
		shadowOf(screen).receiveResult(login, Activity.RESULT_OK, new Intent());
		// No tap happens between the login result and this wait, so the 1 must come from the marks
		// reloaded from the server.
		Screens.waitFor(() -> text(screen, R.id.question_collect).equals("1"));
		screen.findViewById(R.id.question_collect).performClick();
		Screens.waitFor(() -> text(screen, R.id.question_collect).equals("0"));
	}

	@Test
	public void failuresShowTheirStates() throws Exception {
		// a point without questions: no-data list and the no-video picture
		QuestionActivity empty = open(113);
		// Point 113 has no questions: the network-state view reads nodata, and controlImg stays
		// visible but not clickable.
		Screens.waitFor(() -> Screens.netState(empty.getWindow().getDecorView()).equals("nodata"));
		assertEquals(View.VISIBLE, empty.controlImg.getVisibility());
		assertFalse(empty.controlImg.isClickable());

		// the host's player reports errors: a lost connection, then one of another kind
		List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		// The create listener records each ShadowMediaPlayer as it is built; it must be set before
		// open(210), so that players.get(0) is that screen's player.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		QuestionActivity playing = open(210);
		Screens.waitFor(() -> playing.videoReady);
		// Same "what" code, different "extra": MEDIA_ERROR_TIMED_OUT gives the connection-failure
		// message, while MEDIA_ERROR_IO gives the general playback-error message.
		players.get(0).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_TIMED_OUT);
		assertEquals("网络连接失败，无法播放视频", text(playing, R.id.videoview_error_msg));
		players.get(0).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
		assertEquals("视频播放出错", text(playing, R.id.videoview_error_msg));

		backend.stop();
		// With the backend stopped, the question request fails, giving both the fail state and the
		// network toast.
		QuestionActivity offline = open(210);
		Screens.waitFor(() -> Screens.netState(offline.getWindow().getDecorView()).equals("fail"));
		assertEquals("网络连接失败，请检查网络", toast());
	}
}
