/*
 * Runs the app's start-up as a user sees it. Each test launches through the splash. Without a
 * login it then pages through the welcome pager to the login screen; with a saved login it reaches
 * the main screen. The show helper prints each screen's texts and saves its picture. Tests run in
 * name order.
 */
package com.zentavex.study;

import android.app.Activity;
import android.content.Intent;

import com.zentavex.study.activity.main.StartActivity;
import com.zentavex.study.activity.main.WelcomeActivity;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (mvn -B test -Dtest=AppStart): starts the backend replacement, then the
 * app from its launcher under Robolectric, prints what each screen shows and saves a picture of it
 * under target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AppStart extends JobTest {

	private static Activity show(Activity activity, String name) throws Exception {
		// Letting 100 ms of main-thread work run first means the texts and picture come from a
		// settled screen.
		Screens.idle(100);
		System.out.println("=== " + activity.getClass().getSimpleName() + " (target/screens/" + name + ".png)");
		System.out.print(Screens.texts(activity));
		Screens.png(activity, name);
		return activity;
	}

	private static Activity launch() throws Exception {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// When no launcher intent is resolved, the splash screen is started directly instead.
		if (launcher == null) {
			launcher = new Intent(RuntimeEnvironment.getApplication(), StartActivity.class);
		}
		show(Screens.open(launcher), "1-splash");
		// 2500 ms of main-thread time lets the splash's delayed start of the next screen fall due,
		// which next then opens.
		Screens.idle(2500);
		return Screens.next();
	}

	@Test
	public void firstStart() throws Exception {
		WelcomeActivity welcome = (WelcomeActivity) launch();
		int pages = welcome.viewPager.getAdapter().getCount();
		// Every page but the last is shown. Selecting the last page, this time scrolled, leads the
		// welcome screen to start the screen that opens as 3-login.
		for (int i = 0; i < pages - 1; i++) {
			welcome.viewPager.setCurrentItem(i, false);
			Screens.idle(0);
			show(welcome, "2-welcome-" + (i + 1));
		}
		welcome.viewPager.setCurrentItem(pages - 1);
		Screens.idle(0);
		show(Screens.next(), "3-login");
	}

	@Test
	public void startWithSavedLogin() throws Exception {
		// A login saved before launch makes the splash lead to the main screen instead of the
		// welcome pages.
		signIn("xiaoming", "abc123");
		Activity main = launch();
		Screens.idle(1000);
		show(main, "4-main");
	}
}
