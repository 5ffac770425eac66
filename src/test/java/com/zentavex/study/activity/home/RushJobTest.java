/*
 * Checks the list of open asks to grab. Asks load ten per page, newest first, and a pull at the
 * end loads the rest. The list can then be filtered by subject through the title bar's picker
 * dialog. withText searches the view tree for a TextView by its label, which is how pickSubject
 * finds the button showing the current subject. titles turns the loaded asks into a
 * space-separated id string for compact comparison. A tapped ask must start AskDetailActivity for
 * a result, carrying that ask as a serializable extra.
 */
package com.zentavex.study.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.Screens;
import com.zentavex.study.activity.student.AskDetailActivity;
import com.zentavex.study.model.AskDetail;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** On a phone of 360 x 720 dp: the open asks to grab, per subject (RushActivity, run by its intent); a tap opens the ask. */
@Config(qualifiers = "w360dp-h720dp")
public class RushJobTest extends HomeJobs {

	private static RushActivity open() throws Exception {
		return (RushActivity) Screens.open(new Intent(RuntimeEnvironment.getApplication(), RushActivity.class));
	}

	/**
	 * Depth-first search that returns the first TextView whose text equals the given string, or
	 * null; a missing label therefore surfaces as a NullPointerException in pickSubject.
	 */
	private static View withText(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = withText(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The subject picker of the title bar: picks the subject of that name. */
	private static void pickSubject(RushActivity rush, String current, String subject) {
		// The label of the subject currently shown is what opens the picker, so the caller must
		// pass that label, such as 全部 on a fresh screen.
		withText(rush.titleBar, current).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		AdapterView<?> grid = picker.findViewById(R.id.province_gridview);
		int index = 0;
		// The grid rows are assumed to follow the order of rush.subjects, so the index found here
		// is the row to tap; an unknown name runs past the end and throws
		// IndexOutOfBoundsException.
		while (!rush.subjects.get(index).getText().equals(subject)) {
			index++;
		}
		tapRow(grid, index);
	}

	private static String titles(RushActivity rush) {
		StringBuilder out = new StringBuilder();
		for (AskDetail ask : rush.askDetails) {
			// Each id is followed by a space, so the first page reads "12 11 10 9 8 7 6 5 4 3 "
			// with a trailing space.
			out.append(ask.getAsk().getId()).append(' ');
		}
		return out.toString();
	}

	@Test
	public void openAsksPageBySubjectAndATapOpensTheAsk() throws Exception {
		RushActivity rush = open();
		Screens.waitFor(() -> rush.askDetails.size() == 10);
		// newest first, all subjects; pulling up brings the rest, then there is no more
		assertEquals("12 11 10 9 8 7 6 5 4 3 ", titles(rush));
		ListView list = rush.listView.getRefreshableView();
		// Selecting near the end and idling lets the pull from the bottom start at the end of the
		// list.
		list.setSelection(list.getCount() - 2);
		Screens.idle(100);
		pull(rush.listView, false);
		Screens.waitFor(() -> rush.askDetails.size() == 12);
		list.setSelection(list.getCount() - 2);
		Screens.idle(100);
		pull(rush.listView, false);
		// The third pull finds nothing, so only the toast appears and the count stays at 12.
		Screens.waitFor(() -> toast().equals("没有更多数据了"));
		assertEquals(12, rush.askDetails.size());

		pickSubject(rush, "全部", "数学");
		// Filtering reloads the list with only the matching asks, newest first: 12, 9, 7 and 1.
		Screens.waitFor(() -> titles(rush).equals("12 9 7 1 "));
		assertTrue(Screens.rows(list.getAdapter(), list).contains("三角函数诱导公式怎么记？"));
		tapRow(list, 1);
		// Row 1 is ask 9, the second in the filtered order, and the same object travels in the
		// intent as askDetail.
		Intent ask = shadowOf(rush).getNextStartedActivityForResult().intent;
		assertEquals(AskDetailActivity.class.getName(), ask.getComponent().getClassName());
		assertEquals(9, ((AskDetail) ask.getSerializableExtra("askDetail")).getAsk().getId());
	}

	@Test
	public void subjectWithoutAsksShowsNoDataAndNetworkFailureShowsLoadFail() throws Exception {
		RushActivity rush = open();
		Screens.waitFor(() -> rush.askDetails.size() > 0);
		// A subject with no asks leaves the network-state view at nodata; a fresh screen opened
		// after the backend stops reaches fail instead.
		pickSubject(rush, "全部", "科学");
		Screens.waitFor(() -> Screens.netState(rush.getWindow().getDecorView()).equals("nodata"));
		backend.stop();
		RushActivity offline = open();
		Screens.waitFor(() -> Screens.netState(offline.getWindow().getDecorView()).equals("fail"));
	}
}
