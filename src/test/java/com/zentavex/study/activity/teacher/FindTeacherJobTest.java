/*
 * Runs the find-teacher job end to end against the test backend. Both pages of FindTeacherActivity
 * load, their rows are read through the adapters, the price tab and the grade popup are driven,
 * and a price-list row opens TeacherDetailActivity. byPrice and byPriceRow open the screen afresh
 * each time, so other job tests can read a teacher or a row as the server holds them now.
 */
package com.zentavex.study.activity.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.PopupWindow;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.JobTest;
import com.zentavex.study.Screens;
import com.zentavex.study.model.TeacherDetail;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Find a teacher of the current grade and subject, nearest or cheapest, and view one. */
public class FindTeacherJobTest extends JobTest {

	private static FindTeacherActivity open() throws Exception {
		return (FindTeacherActivity) Screens.open(new Intent(RuntimeEnvironment.getApplication(), FindTeacherActivity.class));
	}

	/** A teacher of the list by price (0: 李明, 80元/小时, 高中语文 and 高中数学; 1: 王芳), as the list hands him on. */
	static TeacherDetail byPrice(int position) throws Exception {
		// The price page is held as a TeacherDistanceFragment, so TeacherPriceFragment must be one
		// for the cast in page to pass.
		final TeacherDistanceFragment cheap = page(open(), TeacherPriceFragment.class);
		Screens.waitFor(() -> cheap.adapter.getCount() > 0);
		// teachers is read at the same position as the adapter's rows, and only after the wait has
		// seen the list come in.
		return cheap.teachers.get(position);
	}

	/** The row of the list by price, as it reads. */
	static String byPriceRow(int position) throws Exception {
		final TeacherDistanceFragment cheap = page(open(), TeacherPriceFragment.class);
		Screens.waitFor(() -> cheap.adapter.getCount() > 0);
		return row(cheap, position);
	}

	private static TeacherDistanceFragment page(FindTeacherActivity find, Class<?> type) {
		for (Fragment fragment : find.getSupportFragmentManager().getFragments()) {
			// Compares exact classes rather than instanceof, so asking for TeacherDistanceFragment
			// cannot return the price page, which is one too.
			if (fragment.getClass() == type) {
				return (TeacherDistanceFragment) fragment;
			}
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	private static String row(TeacherDistanceFragment page, int position) {
		// The adapter's items are the row strings themselves.
		return page.adapter.getItem(position);
	}

	@Test
	public void teachersOfGradeAndSubjectByDistanceOrPriceThenOneTeacher() throws Exception {
		signIn("xiaoming", "abc123");
		FindTeacherActivity find = open();
		final TeacherDistanceFragment near = page(find, TeacherDistanceFragment.class);
		final TeacherDistanceFragment cheap = page(find, TeacherPriceFragment.class);
		// Both pages load on their own, so the assertions wait for both.
		Screens.waitFor(() -> near.adapter.getCount() > 0 && cheap.adapter.getCount() > 0);
		// 高中语文 (the app's default grade and subject): the 初中数学 teacher is left out
		assertEquals(2, near.adapter.getCount());
		assertEquals("王芳老师  高中语文 初中语文  120元/小时", row(near, 0));
		assertEquals("李明老师  高中语文 高中数学  80元/小时", row(cheap, 0));
		assertEquals("王芳老师  高中语文 初中语文  120元/小时", row(cheap, 1));

		find.findViewById(R.id.price_tab).performClick();
		// The price tab moves the pager to page 1.
		assertEquals(1, find.viewPager.getCurrentItem());
		find.findViewById(R.id.subject_tab).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		// 高一 -> 一年级: the subject wheel then offers the primary subjects
		assertEquals("[高一, 语文]", find.chooseView.getValues().toString());
		find.chooseView.getChild(0).setCurrentItem(0);
		// Once the grade wheel is set to item 0, the subject wheel holds two items.
		assertEquals(2, find.chooseView.getChild(1).getViewAdapter().getItemsCount());
		popup.getContentView().findViewById(R.id.sure).performClick();
		assertFalse(popup.isShowing());

		// Position 0 of the price list is 李明, the one at 80元/小时, and he is the teacher the detail
		// screen must show.
		cheap.listView.performItemClick(null, 0, 0);
		TeacherDetailActivity detail = (TeacherDetailActivity) Screens.next();
		String shown = Screens.texts(detail);
		assertTrue(shown, shown.contains("李明\n编号：3\n上海市普陀区中山北路\n师范大学研究生，辅导高中语文和数学。\n高中语文 高中数学"));
	}
}
