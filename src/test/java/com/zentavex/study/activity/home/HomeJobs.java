/*
 * Shared steps for the home-area tests, all static and run on the main looper. startMain and
 * startAsGuest reach MainActivity through the splash or the login screen, and home finds its
 * HomeFragment. tapRow and pull simulate touches. toast reads the latest toast, and post talks to
 * the backend directly. Touch steps end by idling the looper, so what they caused has run.
 */
package com.zentavex.study.activity.home;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.JobTest;
import com.zentavex.study.Screens;
import com.zentavex.study.activity.login.LoginActivity;
import com.zentavex.study.activity.main.MainActivity;
import com.zentavex.study.activity.main.StartActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Steps the home-tab job tests share: the program's start, the home tab, reading and tapping lists. */
abstract class HomeJobs extends JobTest {

	/** The launcher with a saved login: the splash leads to the main screen, whose first tab is home. */
	static MainActivity startMain() throws Exception {
		Screens.open(new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
		// 2500 ms of looper time lets the splash's delayed start fall due. Without a saved login
		// the next screen is not MainActivity, and the cast throws.
		Screens.idle(2500);
		return (MainActivity) Screens.next();
	}

	/** A guest: the login screen's "look around first" leads to the main screen. */
	static MainActivity startAsGuest() throws Exception {
		Intent login = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("From", 1);
		Screens.open(login).findViewById(R.id.tourist_login).performClick();
		// Polls until some intent is started; peek leaves it in place for next to take and open.
		Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		return (MainActivity) Screens.next();
	}

	static HomeFragment home(FragmentActivity main) {
		for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
			if (fragment instanceof HomeFragment) {
				return (HomeFragment) fragment;
			}
		}
		// null when no HomeFragment is attached to the activity.
		return null;
	}

	/** Taps the row of the index-th item (a list's header rows come before the items). */
	static void tapRow(AdapterView<?> list, int index) {
		// performItemClick takes the list position, which counts header rows: with one header,
		// item 0 is position 1.
		int position = index + (list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0);
		// The row view is made fresh from the adapter, so rows outside the visible part can be
		// tapped as well.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
		Screens.idle(0);
	}

	/** Drags a pull-to-refresh view down from its top (or up from its bottom) and lets go, as a finger does. */
	static void pull(View view, boolean down) {
		float x = view.getWidth() / 2f;
		long time = SystemClock.uptimeMillis();
		// a first step past the touch slop, then small steps as a finger moves
		for (int i = 0; i <= 62; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 62 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			// y is 5 at the down, 100 at the first move, then 5 more each step up to 400 at move
			// 61; the up stays at 400. For an upward pull the same distances are measured from the
			// view's bottom.
			float y = i == 0 ? 5 : 95 + 5 * Math.min(i, 61);
			// All events share one down time and step 10 ms apart, so the drag spans 620 ms.
			MotionEvent event = MotionEvent.obtain(time, time + 10 * i, action, x, down ? y : view.getHeight() - y, 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
		Screens.idle(0);
	}

	static String toast() {
		CharSequence text = ShadowToast.getTextOfLatestToast();
		// Empty when no toast has been shown.
		return text == null ? "" : text.toString();
	}

	/** Sends a request to the backend as another device of the user would; returns the answer's text. */
	static String post(String url, String form) throws Exception {
		// A raw form post outside the app, so the app's own state is untouched.
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setDoOutput(true);
		OutputStream out = connection.getOutputStream();
		out.write(form.getBytes(StandardCharsets.UTF_8));
		out.close();
		InputStream in = connection.getInputStream();
		String answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		in.close();
		return answer;
	}
}
