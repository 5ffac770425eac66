/*
 * Seeds favourites through ListJobs.call, opens the Me tab's collection screen and checks both of
 * its lists. A row is opened for result, the item is un-favourited there, and the result is handed
 * back; the list must drop that row and the server's total must fall to match. The last test
 * checks the nodata view for empty lists and the fail view after the backend stops.
 */
package com.zentavex.study.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.ApiConfig;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.Screens;
import com.zentavex.study.model.QuestionDetail;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Favourite videos (play, un-favourite) and favourite questions (open, un-favourite). */
public class CollectionActivityTest extends ListJobs {

	private static CollectionActivity collection() throws Exception {
		return (CollectionActivity) entry(meTab(), R.id.person_collection);
	}

	private static CollectionVideoListFragment videos(CollectionActivity collection) {
		// The video list is the first fragment the collection screen adds, so it sits at index 0.
		return (CollectionVideoListFragment) collection.getSupportFragmentManager().getFragments().get(0);
	}

	private static CollectionQuestionFragment questions(CollectionActivity collection) {
		((RadioGroup) collection.findViewById(R.id.collection_tab_rg)).getChildAt(1).performClick();
		Screens.idle(0);
		return (CollectionQuestionFragment) collection.getSupportFragmentManager().getFragments().get(1);
	}

	@Test
	public void aFavouriteVideoPlaysAndLeavesTheListWhenUnfavourited() throws Exception {
		signIn("xiaoming", "abc123");
		// Type 3 saves a video favourite. 501 is saved before 503, and the list shows the newest
		// first, so 503 leads.
		call(ApiUrls.FAVORITE_SAVE_URL, "type", "3", "item_id", "501");
		call(ApiUrls.FAVORITE_SAVE_URL, "type", "3", "item_id", "503");
		CollectionActivity collection = collection();
		CollectionVideoListFragment list = videos(collection);
		Screens.waitFor(() -> list.videos.size() == 2);
		assertEquals(503, list.videos.get(0).getVideo().getVideo_id());
		// The first row's text begins with its grade and subject fields.
		assertTrue(Screens.rows(list.adapter, null).startsWith("高中|语文 "));
		// 上拉到底：从最后一条的收藏时间往后再取，已经没有了
		new CollectionRefreshListener(list).onPullUpToRefresh(list.videoListView);
		Screens.waitFor(() -> collection.getString(R.string.no_more_data).equals(ShadowToast.getTextOfLatestToast()));

		// The shadow player can only prepare sources given media info, so the file of video 503 is
		// registered with a 60000 ms duration before playback.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ApiConfig.BASE_URL + "file/v503.mp4"), new ShadowMediaPlayer.MediaInfo(60000, 0));
		// Position 1 opens the first video, 503, whose file was registered above.
		list.videoListView.getRefreshableView().performItemClick(null, 1, 0);
		// The list starts the detail for result, so its intent is taken from the for-result queue
		// and passed back as the request later.
		Intent opened = shadowOf(collection).getNextStartedActivityForResult().intent;
		CollectionVideoDetailActivity video = (CollectionVideoDetailActivity) Screens.open(opened);
		assertTrue(Screens.texts(video).startsWith("“之”的用法\n1\n"));
		video.findViewById(R.id.collection_video_videoview_control_img).performClick();
		assertTrue(video.videoView.isPlaying());

		video.findViewById(R.id.collection_video_collect).performClick();
		// The detail sets resultIntent once the un-favourite answer arrives, and by then the count
		// shows 0.
		Screens.waitFor(() -> video.resultIntent != null);
		assertEquals("0", ((TextView) video.findViewById(R.id.collection_video_collect)).getText().toString());
		video.findViewById(R.id.collection_video_videoview_back).performClick();
		// Handing the detail's result back makes the list drop 503 and keep only 501.
		shadowOf(collection).receiveResult(opened, Activity.RESULT_OK, shadowOf(video).getResultIntent());
		assertEquals(1, list.videos.size());
		assertEquals(501, list.videos.get(0).getVideo().getVideo_id());
		// The server's total falls to 1 as well.
		assertEquals(1, call(ApiUrls.FAVORITE_VIDEO_LIST_URL).getIntValue("total"));
	}

	@Test
	public void aFavouriteQuestionOpensAndLeavesTheListWhenUnfavourited() throws Exception {
		signIn("xiaoming", "abc123");
		call(ApiUrls.FAVORITE_SAVE_URL, "type", "1", "item_id", "1001");
		call(ApiUrls.FAVORITE_SAVE_URL, "type", "1", "item_id", "1002");
		CollectionActivity collection = collection();
		CollectionQuestionFragment list = questions(collection);
		assertEquals(1, collection.viewPager.getCurrentItem());
		Screens.waitFor(() -> list.questionList.size() == 2);
		String shown = Screens.rows(list.adapter, null);
		// The later favourite, 1002, is listed first; the rows text is the failure message.
		assertTrue(shown, shown.indexOf("不符合文意") < shown.indexOf("文化自信"));

		// Position 1 again maps to the newest row, 1002, as the serialized extra confirms.
		list.listView.getRefreshableView().performItemClick(null, 1, 0);
		Intent opened = shadowOf(collection).getNextStartedActivityForResult().intent;
		assertEquals(1002, ((QuestionDetail) opened.getSerializableExtra("curQuestion")).getId());
		// The question page plays video 502, so its file must be registered before the page opens.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ApiConfig.BASE_URL + "file/v502.mp4"), new ShadowMediaPlayer.MediaInfo(60000, 0));
		Activity question = Screens.open(opened);
		// Toggles the question's favourite off; the server's total is read only after the answer's
		// dialog shows.
		question.findViewById(R.id.question_collect).performClick();
		// 题目页收到答复后弹出服务器的提示
		Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		assertEquals(1, call(ApiUrls.FAVORITE_QUESTION_LIST_URL).getIntValue("total"));
		question.findViewById(R.id.titlebar_left_image).performClick();
		// The result code and data are whatever the question page set when it was closed with its
		// back button.
		shadowOf(collection).receiveResult(opened, shadowOf(question).getResultCode(), shadowOf(question).getResultIntent());
		assertEquals(1, list.questionList.size());
		assertEquals(1001, list.questionList.get(0).getId());
	}

	@Test
	public void emptyListsShowTheNoDataViewAFailedLoadTheFailView() throws Exception {
		signIn("xiaoming", "abc123");
		CollectionActivity collection = collection();
		CollectionVideoListFragment videos = videos(collection);
		CollectionQuestionFragment questions = questions(collection);
		// With no favourites seeded, both lists show the nodata state.
		Screens.waitFor(() -> Screens.netState(videos.getView()).equals("nodata") && Screens.netState(questions.getView()).equals("nodata"));

		// With the backend stopped, both forced refreshes fail and switch their views to the fail
		// state.
		backend.stop();
		new CollectionRefreshListener(videos).onPullDownToRefresh(videos.videoListView);
		new CollectionQuestionRefreshListener(questions).onPullDownToRefresh(questions.listView);
		Screens.waitFor(() -> Screens.netState(videos.getView()).equals("fail") && Screens.netState(questions.getView()).equals("fail"));
	}
}
