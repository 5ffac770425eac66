/*
 * Job tests for a video topic against the local backend. SpecialActivity, opened from the Study
 * tab's 专题 entry, lists the sets that have videos. SpecialVideoListActivity plays a set's videos
 * and shows each one's favourite and praise counts. Guests may praise but must log in to
 * favourite. The expected counts depend on which user is signed in.
 */
package com.zentavex.study.activity.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.JobTest;
import com.zentavex.study.Screens;
import com.zentavex.study.activity.login.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A video topic: SpecialActivity lists the sets, SpecialVideoListActivity plays them with favourite, praise and share. */
public class SpecialJobTest extends JobTest {

	/**
	 * Set by openFirstSet; shown and tap read and click on it.
	 */
	private SpecialVideoListActivity player;

	private void openFirstSet(Activity main) throws Exception {
		// Bank index 2 is the local 专题 entry.
		SpecialActivity sets = (SpecialActivity) StudyTab.bank(main, 2);
		Screens.waitFor(() -> sets.videoSets.size() > 0);
		// the set without videos is left out
		assertEquals("现代文阅读方法 高中|语文 1200次播放 2个视频\n文言虚词精讲 高中|语文 860次播放 2个视频\n",
				Screens.rows(((HeaderViewListAdapter) sets.listView.getRefreshableView().getAdapter()).getWrappedAdapter(), sets.listView));
		StudyTab.tap(sets.listView, 0);
		player = (SpecialVideoListActivity) Screens.next();
		// The first set has two videos.
		Screens.waitFor(() -> player.adapter.getCount() == 2);
	}

	private String shown(int id) {
		return StudyTab.text(player.getWindow().getDecorView(), id);
	}

	private void tap(int id) {
		player.findViewById(id).performClick();
		Screens.idle(0);
	}

	@Test
	public void aSetsVideosPlayWithFavouritePraiseAndShare() throws Exception {
		signIn("xiaoming", "abc123");
		openFirstSet(StudyTab.open());
		// Waits until the first row is shown with 0 plays.
		Screens.waitFor(() -> StudyTab.shownRows(player.listView).startsWith("筛选信息的三个步骤 0次播放\n"));
		// the first video's counts (one praise of another user's)
		assertEquals("0 1", shown(R.id.study_video_player_collect) + " " + shown(R.id.study_video_player_zan));
		tap(R.id.study_video_player_collect);
		Screens.waitFor(() -> shown(R.id.study_video_player_collect).equals("1"));
		tap(R.id.study_video_player_zan);
		// Praise goes from 1 to 2 once the server replies.
		Screens.waitFor(() -> shown(R.id.study_video_player_zan).equals("2"));

		// a tap on the second row plays it and shows its own counts
		StudyTab.tap(player.listView, 1);
		assertTrue(player.videoView.isPlaying());
		assertEquals("0 0", shown(R.id.study_video_player_collect) + " " + shown(R.id.study_video_player_zan));
		tap(R.id.study_video_player_share);
		// Share starts a chooser; the wrapped intent's text ends with /502.
		Intent chooser = shadowOf(player).getNextStartedActivity();
		assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith("/502"));
	}

	@Test
	public void theFirstVideoShowsTheUsersPraiseWhichATapTakesBack() throws Exception {
		// laoshi's own praise is the one on the first video, so the count reads 1 and a tap takes
		// it back to 0.
		signIn("laoshi", "abc123");
		openFirstSet(StudyTab.open());
		assertEquals("1", shown(R.id.study_video_player_zan));
		tap(R.id.study_video_player_zan);
		Screens.waitFor(() -> shown(R.id.study_video_player_zan).equals("0"));
	}

	@Test
	public void aGuestMayPraiseButMustLogInToFavourite() throws Exception {
		openFirstSet(StudyTab.asGuest());
		// A guest's praise counts, going from 1 to 2, but favourite starts the login screen for a
		// result.
		tap(R.id.study_video_player_zan);
		Screens.waitFor(() -> shown(R.id.study_video_player_zan).equals("2"));
		tap(R.id.study_video_player_collect);
		assertEquals(LoginActivity.class.getName(), shadowOf(player).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}

	@Test
	public void aFailedLoadShowsTheFailViewAndToast() throws Exception {
		signIn("xiaoming", "abc123");
		AdapterView<?> banks = StudyTab.open().findViewById(R.id.study_gridview);
		// Waits for more than two entries so the 专题 entry at index 2 exists before the backend
		// stops; only the topic screen's load fails.
		Screens.waitFor(() -> banks.getCount() > 2);
		backend.stop();
		banks.performItemClick(null, 2, 0);
		SpecialActivity sets = (SpecialActivity) Screens.next();
		Screens.waitFor(() -> Screens.netState(sets.getWindow().getDecorView()).equals("fail"));
		assertEquals(sets.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
	}
}
