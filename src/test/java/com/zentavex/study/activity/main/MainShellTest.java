/*
 * Each test reaches MainActivity through the splash with a saved login. The first walks every tab,
 * checks the promotion fields cached in preferences, shows the unread badge after the update
 * broadcast, and exits on a second back press. The second stores a token the backend does not
 * know, so a TokenConsumeDialog appears; its button leads to LoginActivity with From=1, and a
 * later start must raise a new dialog. The third expires the saved token and expects a refreshed
 * one to be stored and used, with no relogin dialog.
 */
package com.zentavex.study.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.ApiConfig;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.JobTest;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.Screens;
import com.zentavex.study.activity.login.LoginActivity;
import com.zentavex.study.widget.TokenConsumeDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main shell's tabs, unread badge, cached promotion and double back; 401 and 402 answers. */
public class MainShellTest extends JobTest {

	/**
	 * The application singleton is held in a field so the wait lambdas can read its preferences.
	 */
	private final BaseApplication app = BaseApplication.getApplication();

	/** The main screen as the splash opens it for a saved login. */
	private static MainActivity start() throws Exception {
		Screens.open(new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
		// 2500 ms is long enough for the splash to finish and start the next screen, as
		// StartJobTest asserts.
		Screens.idle(2500);
		return (MainActivity) Screens.next();
	}

	private static boolean back(MainActivity main) {
		// onKeyDown is called directly, and its return value tells whether main consumed the
		// press.
		return main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void tabsSwitchBadgeFollowsUnreadPromotionIsCachedBackTwiceExits() throws Exception {
		signIn("xiaoming", "abc123");
		final MainActivity main = start();
		// Both preferences are written by requests main makes on start, so reading the promotion
		// fields before both are set would race.
		Screens.waitFor(() -> app.getShareBooleanValues(PrefKeys.MESSAGE_IS_SHOW_KEY)
				&& !app.getShareValues(PrefKeys.ACTIVITY_ICON_URL_KEY).isEmpty());
		assertEquals(ApiConfig.BASE_URL + "wap/article", app.getShareValues(PrefKeys.ACTIVITY_CONTENT_URL_KEY));
		assertEquals("期末冲刺", app.getShareValues(PrefKeys.ACTIVITY_CONTENT_TITLE_KEY));
		assertEquals(ApiConfig.BASE_URL + "file/promo.png", app.getShareValues(PrefKeys.ACTIVITY_ICON_URL_KEY));

		String[] titles = main.getResources().getStringArray(R.array.nav_tab_list);
		// Walking from the last tab down to index 0 leaves main on the home tab, where the badge
		// check below expects it to be hidden.
		for (int i = titles.length - 1; i >= 0; i--) {
			main.tabHost.getTabWidget().getChildTabViewAt(i).performClick();
			// Idling lets the tab's fragment transaction commit before findFragmentByTag looks it
			// up.
			Screens.idle(0);
			assertEquals(i, main.getCurrentTabHostIndex());
			assertEquals(MainActivity.tabClasses[i],
					main.getSupportFragmentManager().findFragmentByTag(titles[i]).getClass());
		}

		// 在首页时未读数不点亮角标；推送的广播重新取未读数，不在首页时角标显示
		assertEquals(View.GONE, main.messageNoticeView.getVisibility());
		// Leaving the home tab lets the unread count refetched on the broadcast light the badge.
		main.tabHost.getTabWidget().getChildTabViewAt(1).performClick();
		main.sendBroadcast(new Intent("update.message.show.state"));
		Screens.waitFor(() -> main.messageNoticeView.getVisibility() == View.VISIBLE);

		ShadowToast.reset();
		// The first press is consumed and only shows the quit toast; the second finishes the
		// screen.
		assertTrue(back(main));
		assertEquals(main.getString(R.string.quit_app), ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		back(main);
		assertTrue(main.isFinishing());
	}

	@Test
	public void unknownTokenOpensReloginDialogWhoseButtonLeadsToLogin() throws Exception {
		signIn("xiaoming", "abc123");
		// 服务器不认识的已存令牌
		app.setShareValues(PrefKeys.TOKEN_KEY, "t1-unknown");
		start();
		Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof TokenConsumeDialog
				&& ShadowDialog.getLatestDialog().isShowing());
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Taps the view carrying this text inside the dialog's window.
		Screens.tap(dialog.getWindow().getDecorView(), "登录已失效，请重新登录");
		assertFalse(dialog.isShowing());
		LoginActivity login = (LoginActivity) Screens.next();
		// The relogin path marks login with From=1, the same extra the welcome pages pass.
		assertEquals(1, login.getIntent().getIntExtra("From", 0));

		// a later 401 gets a dialog of its own, not the first one, whose screen may be gone
		start();
		// The first dialog is captured in the lambda; the wait only ends on a different dialog
		// that is showing.
		Screens.waitFor(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void expiredTokenIsRefreshedAndTheNewOneIsAccepted() throws Exception {
		String old = signIn("xiaoming", "abc123").getToken().getToken();
		backend.expire(old);
		final MainActivity main = start();
		// The stored token changes only when the expired one has been refreshed; the user detail
		// must carry the same new token.
		Screens.waitFor(() -> !old.equals(app.getToken().getToken()));
		assertNotEquals(old, app.getUserDetail().getToken().getToken());
		// The unread flag is still unset here; the broadcast's new request, made with the
		// refreshed token, must set it without bringing up the relogin dialog.
		assertFalse(app.getShareBooleanValues(PrefKeys.MESSAGE_IS_SHOW_KEY));
		main.sendBroadcast(new Intent("update.message.show.state"));
		Screens.waitFor(() -> app.getShareBooleanValues(PrefKeys.MESSAGE_IS_SHOW_KEY));
		assertFalse(ShadowDialog.getLatestDialog() instanceof TokenConsumeDialog);
	}
}
