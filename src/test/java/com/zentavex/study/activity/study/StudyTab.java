/*
 * Drives the Study tab through Robolectric for the job tests. open and asGuest bring the app to
 * the tab, bank and paper walk from its grid into a bank or a paper's questions, and pull, tap,
 * page, text and shownRows act on or read what a screen shows. Each helper hands control back only
 * after a Screens.idle or Screens.waitFor, so the next step sees a settled screen. The media info
 * provider set on the way in is static and stays set for the rest of the run.
 */
package com.zentavex.study.activity.study;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.Screens;
import com.zentavex.study.activity.login.LoginActivity;
import com.zentavex.study.activity.main.StartActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The study jobs' ways in (the app to its Study tab, as a user or a guest) and what a finger does on their lists. */
final class StudyTab {

	private StudyTab() {
	}

	/** Taps the Study tab; the host's media player takes every video as a minute long. */
	private static Activity studyTab(Activity main) {
		// Set before the tab is tapped: every source gets a duration of 60000 ms and no
		// preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(1).performClick();
		Screens.idle(0);
		return main;
	}

	/** Starts the app (a saved login goes to the main screen) on the Study tab. */
	static Activity open() throws Exception {
		Screens.open(new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
		Screens.idle(2500);
		return studyTab(Screens.next());
	}

	/** Enters as a guest from the login screen, on the Study tab. */
	static Activity asGuest() throws Exception {
		Intent login = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("From", 1);
		Screens.open(login).findViewById(R.id.tourist_login).performClick();
		// Robolectric records a started activity on the application, so the wait ends once the
		// guest tap has asked for one; peeking leaves it there for Screens.next.
		Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		return studyTab(Screens.next());
	}

	/** Taps a cell of the Study tab's grid and opens its screen. */
	static Activity bank(Activity main, int cell) throws Exception {
		AdapterView<?> banks = main.findViewById(R.id.study_gridview);
		// The grid fills after its data comes, so the click waits until the adapter holds more
		// than two cells.
		Screens.waitFor(() -> banks.getCount() > 2);
		banks.performItemClick(null, cell, 0);
		return Screens.next();
	}

	/** The questions of a paper of the papers the app lists first (all provinces). */
	static PaperQuestionsActivity paper(Activity main, int row) throws Exception {
		// Cell 3 must open a PaperActivity, or this cast throws ClassCastException.
		PaperActivity papers = (PaperActivity) bank(main, 3);
		Screens.waitFor(() -> papers.paperAdapter.getCount() > 0);
		tap(papers.paperListView, row);
		PaperQuestionsActivity questions = (PaperQuestionsActivity) Screens.next();
		Screens.waitFor(() -> questions.adapter.getCount() > 0);
		return questions;
	}

	/** Drags the list by a finger: up at its last row (load more) or down at its first (reload). */
	static void pull(PullToRefreshListView list, boolean up) {
		ListView rows = list.getRefreshableView();
		// the rows are laid out a frame after they come; then the list is scrolled to its end
		Screens.idle(100);
		// Scrolls by one full list height per row, so the steps add up to at least the height of
		// all rows while no row is taller than the list, which is enough to reach the end (or the
		// start).
		for (int i = 0; i < rows.getCount(); i++) {
			rows.scrollListBy((up ? 1 : -1) * rows.getHeight());
			Screens.idle(20);
		}
		Screens.idle(100);
		int x = list.getWidth() / 2;
		// Worked example for a list 1000 px tall: up starts at y 990 with dy -100, so the ten
		// moves end at -10; down starts at 10 with dy 100 and ends at 1010, a drag of the whole
		// height either way.
		int y = up ? list.getHeight() - 10 : 10;
		int dy = (up ? -1 : 1) * list.getHeight() / 10;
		long t = SystemClock.uptimeMillis();
		// All events share the down time t; the moves come every 10 ms and the up comes at t+120,
		// at the last move's point.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + dy * i, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy * 10, 0));
		Screens.idle(1000);
	}

	/** Taps the row of the list's item (below the pull header). */
	static void tap(PullToRefreshListView list, int item) {
		ListView rows = list.getRefreshableView();
		// ListView positions count header views first, so with one pull header, item 0 is clicked
		// at position 1.
		rows.performItemClick(null, item + rows.getHeaderViewsCount(), 0);
		Screens.idle(0);
	}

	/** The page the pager shows. */
	static View page(ViewPager pager) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			// ViewPager lays its pages side by side and scrolls to the current one, so the shown
			// page is the child whose left edge equals the scroll offset; mid-swipe no child
			// matches and an AssertionError follows.
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				return pager.getChildAt(i);
			}
		}
		throw new AssertionError("no page shown");
	}

	static String text(View root, int id) {
		// Throws ClassCastException if the view with this id is not a TextView, and
		// NullPointerException if root holds no view with that id.
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The visible text view below root that reads text, or null. */
	static TextView text(View root, String text) {
		// Depth-first, parent before children; only the view's own visibility is checked, so a
		// visible text under a hidden parent still matches.
		if (root instanceof TextView && root.getVisibility() == View.VISIBLE && text.equals(((TextView) root).getText().toString())) {
			return (TextView) root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			TextView found = text(((ViewGroup) root).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The texts of the rows the list shows (its items, not its pull header or footer), a line a row. */
	static String shownRows(PullToRefreshListView list) {
		ListView rows = list.getRefreshableView();
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < rows.getChildCount(); i++) {
			// Child i of the ListView shows adapter position firstVisible + i; with 1 header, 5
			// items and 1 footer (count 7), only positions 1 to 5 are kept.
			int position = rows.getFirstVisiblePosition() + i;
			if (position >= rows.getHeaderViewsCount() && position < rows.getCount() - rows.getFooterViewsCount()) {
				out.append(Screens.line(rows.getChildAt(i))).append('\n');
			}
		}
		return out.toString();
	}

}
