/*
 * Checks the public question list: a first page of ten, a pull-up page that brings it to twelve,
 * and the no-more-data toast. It then checks the filter screen, which narrows the list by grade,
 * subject and answer state, and the empty and failed states. Helpers read the titles from the
 * loaded list, open the filter from the funnel icon, tap grid positions and confirm, and hand the
 * filter's result back to the hosting activity.
 */
package com.zentavex.study.activity.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.GridView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.JobTest;
import com.zentavex.study.Screens;
import com.zentavex.study.model.AskDetail;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The public questions fill and page; the filter screen narrows them. */
public class AskListJobTest extends JobTest {

	/**
	 * Returns the titles of the loaded details in list order. Other tests in the package use it to
	 * find a question.
	 */
	static List<String> titles(AskListFragment2 list) {
		List<String> titles = new ArrayList<String>();
		for (AskDetail each : list.askDetails) {
			titles.add(each.getAsk().getTitle());
		}
		return titles;
	}

	/** The filter screen the funnel icon opens. */
	private static StudentScheduleActivity openFilter(StudentFragment qa) throws Exception {
		Qa.icon(qa.rootView, R.drawable.icon_pyq_shx).performClick();
		return (StudentScheduleActivity) Screens.next();
	}

	/** Picks grade, subject and answer state (grid positions; -1 keeps it) and confirms. */
	private static void pick(StudentFragment qa, StudentScheduleActivity filter, int grade, int subject, int state) {
		// The grids and the picks are paired by index, and a negative pick leaves that grid as it
		// was.
		int[] grids = {R.id.grade_gridview, R.id.subject_gridview, R.id.state_gridview};
		int[] picks = {grade, subject, state};
		for (int i = 0; i < grids.length; i++) {
			if (picks[i] >= 0) {
				Qa.tapItem((GridView) filter.findViewById(grids[i]), picks[i]);
			}
		}
		Screens.tap(filter.getWindow().getDecorView(), filter.getString(R.string.common_yes));
		// The filter's result is then delivered to the host activity through Qa.result.
		Qa.result(qa.getActivity(), filter);
	}

	@Test
	public void publicAsksFillPageOnAndNarrowByTheFilter() throws Exception {
		signIn("xiaoming", "abc123");
		StudentFragment qa = Qa.tab();
		final AskListFragment2 list = qa.allFragment;
		Screens.waitFor(() -> list.askDetails.size() == 10);
		assertEquals("分数除法为什么要乘倒数？", list.askDetails.get(0).getAsk().getTitle());
		assertNotNull(Screens.find(list.rootView, "分数除法为什么要乘倒数？"));

		// A pull with true loads the next page and grows the list from 10 to 12. The next pull
		// only toasts no_more_data, and the size stays at 12.
		Qa.pull(list.listView, true);
		Screens.waitFor(() -> list.askDetails.size() == 12);
		assertEquals("一元二次方程 x²-5x+6=0 怎么解？", list.askDetails.get(11).getAsk().getTitle());
		ShadowToast.reset();
		Qa.pull(list.listView, true);
		Screens.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals(qa.getString(R.string.no_more_data), ShadowToast.getTextOfLatestToast());
		assertEquals(12, list.askDetails.size());

		// 先是全部年级：学科列出全部的学科；选初中、全部学科、无人回答
		StudentScheduleActivity filter = openFilter(qa);
		assertEquals(Arrays.asList(filter.getResources().getStringArray(R.array.subject_all)), filter.subjectItems);
		// Grade position 2, subject kept, state position 1. Four questions match, in the order the
		// server returns them.
		pick(qa, filter, 2, -1, 1);
		Screens.waitFor(() -> list.askDetails.size() == 4);
		assertEquals("[辛亥革命有什么历史意义？, 中国的四大地理区域是哪四个？, 化学方程式怎么配平？, 光合作用的原料和产物有哪些？]",
				titles(list).toString());
		// 高中、数学，仍是无人回答
		pick(qa, openFilter(qa), 3, 2, -1);
		Screens.waitFor(() -> list.askDetails.size() == 1);
		assertEquals("[三角函数诱导公式怎么记？]", titles(list).toString());
	}

	@Test
	public void emptyFilterShowsNoDataAndNoNetworkShowsLoadFail() throws Exception {
		signIn("xiaoming", "abc123");
		StudentFragment qa = Qa.tab();
		final AskListFragment2 list = qa.allFragment;
		Screens.waitFor(() -> list.askDetails.size() == 10);
		final View noData = list.rootView.findViewById(R.id.netload_no_data);
		final View fail = list.rootView.findViewById(R.id.netload_fail);

		// 小学的问题都有人回答了
		pick(qa, openFilter(qa), 1, -1, 1);
		Screens.waitFor(() -> noData.getVisibility() == View.VISIBLE);
		assertEquals(0, list.askDetails.size());

		backend.stop();
		// A pull with false refreshes from the top. With the backend stopped, the fail view shows
		// and net_error is toasted.
		Qa.pull(list.listView, false);
		Screens.waitFor(() -> fail.getVisibility() == View.VISIBLE);
		assertEquals(qa.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
	}
}
