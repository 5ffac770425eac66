/*
 * Checks the task centre opened from the Me tab. One account shows three coin totals and the first
 * page of coin records, and scrolling to the list's end loads the rest. An account with no records
 * shows zero totals and the no-data view, and reopening with the backend stopped shows the fail
 * view.
 */
package com.zentavex.study.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.Screens;

import org.junit.Test;

/** The task centre's coin totals per kind and its coin records, more at the list's end. */
public class TaskActivityTest extends ListJobs {

	@Test
	public void totalsAndRecordsShowAndTheRestLoadAtTheEnd() throws Exception {
		signIn("xiaoming", "abc123");
		TaskActivity task = (TaskActivity) entry(meTab(), R.id.person_task);
		Screens.waitFor(() -> Screens.texts(task).contains("+10酷币\n+20酷币\n+30酷币\n"));
		// The first page holds 10 records, the rest come only on scrolling.
		assertEquals(10, task.orderList.size());
		assertTrue(Screens.rows(task.adapter, null).startsWith("听课提问 +2\n答疑 +5\n听课提问 +2\n采纳 +10\n"));

		scrollToEnd(task.listView.getWrappedList());
		// Runs queued work long enough for the end-of-list load to fire before waiting for the 12
		// records.
		Screens.idle(1200);
		Screens.waitFor(() -> task.orderList.size() == 12);
		assertEquals("采纳 +10", Screens.rows(task.adapter, null).split("\n")[11]);
	}

	@Test
	public void noRecordsShowTheNoDataViewAFailedLoadTheFailView() throws Exception {
		signIn("laoshi", "abc123");
		PersonalFragment me = meTab();
		TaskActivity task = (TaskActivity) entry(me, R.id.person_task);
		Screens.waitFor(() -> Screens.netState(task).equals("nodata"));
		// The totals still read zero with no records.
		assertTrue(Screens.texts(task).contains("+0酷币\n+0酷币\n+0酷币\n"));

		backend.stop();
		TaskActivity again = (TaskActivity) entry(me, R.id.person_task);
		Screens.waitFor(() -> Screens.netState(again).equals("fail"));
	}
}
