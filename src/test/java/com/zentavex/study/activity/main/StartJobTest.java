/*
 * start opens the splash, lets 2500 ms pass, asserts the splash finished and returns the screen it
 * started. With no saved login that is WelcomeActivity, which leads to LoginActivity either from
 * its last page or from the join button. The login intent carries From=1, and the first-login flag
 * is set. After signIn the splash goes to MainActivity instead.
 */
package com.zentavex.study.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.JobTest;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.Screens;
import com.zentavex.study.activity.login.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The splash routes a first start through the welcome pages, a saved login to the main screen. */
public class StartJobTest extends JobTest {

	private Activity start() throws Exception {
		Activity splash = Screens.open(new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
		Screens.idle(2500);
		assertTrue(splash.isFinishing());
		return Screens.next();
	}

	@Test
	public void firstStartShowsWelcomePagesThenLogin() throws Exception {
		Activity welcome = start();
		assertEquals(WelcomeActivity.class, welcome.getClass());
		WelcomeActivity pages = (WelcomeActivity) welcome;
		// Moving the pager to its last page is enough for the welcome screen to start login;
		// idling runs the page-change work it posts.
		pages.viewPager.setCurrentItem(pages.viewPager.getAdapter().getCount() - 1);
		Screens.idle(0);
		Activity login = Screens.next();
		assertEquals(LoginActivity.class, login.getClass());
		assertEquals(1, login.getIntent().getIntExtra("From", 0));
		// Reaching login through the pages leaves the first-login preference set.
		assertTrue(BaseApplication.getApplication().getShareBooleanValues(PrefKeys.IS_FIRST_LOGIN_KEY));
	}

	@Test
	public void joinButtonLeavesWelcomeForLogin() throws Exception {
		Activity welcome = start();
		welcome.findViewById(R.id.welcome_join_in).performClick();
		assertEquals(LoginActivity.class, Screens.next().getClass());
	}

	@Test
	public void savedLoginGoesStraightToMain() throws Exception {
		signIn("xiaoming", "abc123");
		assertEquals(MainActivity.class, start().getClass());
	}
}
