/*
 * Drives the app under Robolectric to the Q&A tab and then acts on its screens the way a user
 * would. tab() starts at the splash screen. If a login screen comes next, it takes the guest path,
 * then switches the main screen to its third tab and returns that tab's fragment. The other
 * helpers click menu items, log in, pull lists, find icons by drawable, tap rows, and hand
 * activity results back. Each action ends with Screens.idle, so queued main-looper work has run
 * before the caller asserts. Screens.next takes whatever screen the last action started, so calls
 * must follow the order in which the app opens screens.
 */
package com.zentavex.study.activity.student;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.app.Fragment;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.Screens;
import com.zentavex.study.activity.login.LoginActivity;
import com.zentavex.study.activity.main.MainActivity;
import com.zentavex.study.activity.main.StartActivity;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;

/** Drives the Q&A tab's screens for the job tests. */
public final class Qa {

	/**
	 * Only static helpers; never instantiated.
	 */
	private Qa() {
	}

	/** The app from its splash (a saved login goes to the main screen, else a guest's), on the Q&A tab. */
	public static StudentFragment tab() throws Exception {
		// Set before the splash is opened so the splash sees the value when it starts.
		BaseApplication.getApplication().setShareValues(PrefKeys.IS_FIRST_LOGIN_KEY, true);
		Screens.open(new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
		// Advances the looper by 2500 ms so the splash's pending work runs and starts its next
		// screen before Screens.next takes it.
		Screens.idle(2500);
		Activity next = Screens.next();
		// Without a saved login the next screen is LoginActivity. The test taps the guest button
		// and waits for that screen to finish before taking the screen it started in its place.
		if (next instanceof LoginActivity) {
			final Activity login = next;
			login.findViewById(R.id.tourist_login).performClick();
			Screens.waitFor(login::isFinishing);
			next = Screens.next();
		}
		// Throws ClassCastException if anything other than the main screen came next.
		MainActivity main = (MainActivity) next;
		((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(2).performClick();
		Screens.idle(0);
		return (StudentFragment) main.getSupportFragmentManager()
				.findFragmentByTag(main.getResources().getStringArray(R.array.nav_tab_list)[2]);
	}

	/** Picks the item of the "more" menu the title bar's icon opens. */
	static void menu(StudentFragment qa, int item) {
		// The title-bar icon has no id lookup here; it is found by the drawable it shows.
		// popupWindow must exist once the click has run.
		icon(qa.rootView, R.drawable.icon_pyq_gd).performClick();
		qa.popupWindow.getContentView().findViewById(item).performClick();
		Screens.idle(0);
	}

	/** Logs in on the login screen the app opened for a result and hands the result back. */
	static void logIn(Fragment from, String name) throws Exception {
		// Precondition: the last screen the app started is the login screen. The password is fixed
		// and matches the one the job tests' signIn calls use.
		final LoginActivity login = (LoginActivity) Screens.next();
		((EditText) login.findViewById(R.id.login_username)).setText(name);
		((EditText) login.findViewById(R.id.login_passwd)).setText("abc123");
		login.findViewById(R.id.login_submit).performClick();
		// The result is not delivered between activities on its own, so once login finishes it is
		// forwarded to the fragment's activity.
		Screens.waitFor(login::isFinishing);
		result(from.getActivity(), login);
	}

	/** A pull on the list as the user makes it: down reloads, up loads on. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	static void pull(PullToRefreshBase view, boolean up) throws Exception {
		// Reads the library's private listener field by reflection and calls it directly, which
		// skips the drag gesture. The list must have an OnRefreshListener2 set, and the field name
		// must match the library's.
		Field field = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
		field.setAccessible(true);
		PullToRefreshBase.OnRefreshListener2 listener = (PullToRefreshBase.OnRefreshListener2) field.get(view);
		if (up) {
			listener.onPullUpToRefresh(view);
		} else {
			listener.onPullDownToRefresh(view);
		}
		Screens.idle(0);
	}

	/** The image button showing the drawable. */
	static View icon(View view, int drawable) {
		// Depth-first search in child order. A view matches when its drawable was created from the
		// given resource id, and the first match wins; the result is null when nothing matches.
		if (view instanceof ImageView && ((ImageView) view).getDrawable() != null
				&& shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == drawable) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = icon(((ViewGroup) view).getChildAt(i), drawable);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Scrolls the list to the row that shows the text and taps it. */
	static void tapRow(ListView list, String text) {
		// First looks among the rows already shown. Otherwise it selects each position in turn,
		// idling 20 ms so the list lays out, until a row shows the text. That is at most
		// getCount() tries before the AssertionError.
		View row = Screens.find(list, text);
		for (int i = 0; row == null && i < list.getCount(); i++) {
			list.setSelection(i);
			Screens.idle(20);
			row = Screens.find(list, text);
		}
		if (row == null) {
			throw new AssertionError("no row shows \"" + text + "\"");
		}
		// The position comes from the row actually found, so the click carries the id the adapter
		// gives that position.
		int position = list.getPositionForView(row);
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		Screens.idle(0);
	}

	/** Taps the row of a list or grid at the adapter position. */
	static void tapItem(AdapterView<?> list, int position) {
		// Builds a fresh, unattached row from the adapter with no view to reuse, so this works
		// even when the position is scrolled off screen.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
		Screens.idle(0);
	}

	/** Opens the next screen the app asked for with its intent as the system hands it over: a parcelled copy. */
	static Activity nextDelivered() throws Exception {
		// Takes and removes the next started intent; an activity must have been started, otherwise
		// intent is null here.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// Writing the intent to a Parcel and reading it back makes the new screen receive
		// unparcelled copies of the extras, as it would from the system, not the test's own
		// objects.
		Parcel parcel = Parcel.obtain();
		intent.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		Intent delivered = Intent.CREATOR.createFromParcel(parcel);
		// The parcel is recycled only after the copy has been read from it.
		parcel.recycle();
		return Screens.open(delivered);
	}

	/** Hands the finished screen's result back to the screen that started it for one. */
	static void result(Activity caller, Activity finished) {
		// The caller gets the finished screen's starting intent, which matches the request, along
		// with the result code and data it set.
		shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
		Screens.idle(0);
	}

	/** A small photo as a camera or the crop screen writes it. */
	static File jpeg(File file) throws Exception {
		// A 120 by 90 image in one fixed colour, written by Screens.jpeg.
		return Screens.jpeg(file, 120, 90, Color.rgb(60, 120, 200));
	}
}
