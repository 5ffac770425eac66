/*
 * Books a teacher end to end on ScheduleCourseActivity. The teacher comes from
 * FindTeacherJobTest.byPrice; then subject, slot, hours and place are set through their popup,
 * timetable, plus button and dialog. The order is confirmed into ConfirmOrderDetailActivity, and
 * payment is offered but never carried out. The second test checks that an untaught subject and a
 * missing time are refused. find is shared with TeacherStudioJobTest for its EditText and slot
 * lookups.
 */
package com.zentavex.study.activity.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.JobTest;
import com.zentavex.study.Screens;
import com.zentavex.study.model.TeachCourseBooking;
import com.zentavex.study.util.MiscUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Booking a teacher: pick subject, time, hours and place, confirm the order, and see payment offered (it stays unpaid). */
public class ScheduleCourseJobTest extends JobTest {

	/** The booking screen for 李明 (80元/小时, 高中语文 and 高中数学), as the teacher's page would open it. */
	private ScheduleCourseActivity book() throws Exception {
		// The sign-in comes before byPrice, which opens the find-teacher screen as this user.
		signIn("xiaoming", "abc123");
		// The teacher reaches the booking screen only as the "teacherDetail" extra.
		return (ScheduleCourseActivity) Screens.open(new Intent(RuntimeEnvironment.getApplication(),
				ScheduleCourseActivity.class).putExtra("teacherDetail", FindTeacherJobTest.byPrice(0)));
	}

	/** Opens the subject popup and taps the subject at position in the grid (primary, junior or senior). */
	private static PopupWindow pickSubject(ScheduleCourseActivity book, int grid, int position) {
		book.subjectsText.performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		((GridView) popup.getContentView().findViewById(grid)).performItemClick(null, position, position);
		return popup;
	}

	/** The first view of the type, or (type null) the first slot of the timetable: tomorrow morning. */
	static View find(View view, Class<?> type) {
		// With type null, a view matches when its tag is a TeachCourseBooking; the search is
		// depth-first, parent before children, so the first match in layout order wins.
		if (type == null ? view.getTag() instanceof TeachCourseBooking : type.isInstance(view)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static void confirm(ScheduleCourseActivity book) throws Exception {
		// Cleared first, so an earlier toast cannot end the wait below.
		ShadowToast.reset();
		book.findViewById(R.id.teacher_schedule_confirm_order_layout).performClick();
		// Either a refusal toast or a started screen ends the wait, which lets both tests use this
		// helper.
		Screens.waitFor(() -> ShadowToast.getLatestToast() != null || shadowOf(book).peekNextStartedActivity() != null);
	}

	@Test
	public void bookASlotConfirmTheOrderAndSeePaymentOffered() throws Exception {
		ScheduleCourseActivity book = book();
		assertEquals("80元/小时", book.priceText.getText().toString());
		// A subject the teacher teaches closes the popup.
		assertFalse(pickSubject(book, R.id.senior_gridview, 0).isShowing());
		assertEquals("高中语文", book.subjectsText.getText().toString());
		View slot = find(book.getWindow().getDecorView(), null);
		slot.performClick();
		// The expected text is the slot's teach_day formatted by MiscUtils.getMDSDate, followed by
		// 上午.
		String time = MiscUtils.getMDSDate(((TeachCourseBooking) slot.getTag()).getTeach_day()) + "上午";
		assertEquals(time, book.timeText.getText().toString());
		// One tap on plus leaves the unit count at 2.
		book.plusText.performClick();
		assertEquals("2", book.unitNumberText.getText().toString());
		book.placeText.performClick();
		AlertDialog place = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) find(place.getWindow().getDecorView(), EditText.class)).setText("上海市静安区");
		place.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idle(0);
		assertEquals("上海市静安区", book.placeText.getText().toString());

		confirm(book);
		ConfirmOrderDetailActivity order = (ConfirmOrderDetailActivity) Screens.next();
		// The header reads the teacher's name with 老师, the type, the subjects each followed by a
		// space, then the price.
		assertTrue(Screens.texts(order).contains("李明老师\n在校学生\n授课科目：高中语文 高中数学 \n80元/小时\n"));
		assertEquals("高中语文辅导", OrderListJobTest.text(order, R.id.teacher_confirm_detail_counseling_subjects_tv));
		// a 2-hour slot twice
		assertEquals("4小时", OrderListJobTest.text(order, R.id.teacher_confirm_detail_course_unit_number_tv));
		assertEquals("上海市静安区", OrderListJobTest.text(order, R.id.teacher_confirm_detail_place_of_class_tv));
		assertEquals(time, OrderListJobTest.text(order, R.id.teacher_confirm_detail_place_of_time_tv));

		// The payment dialog opens; tapping zfb_layout starts no screen here, so the order stays
		// unpaid.
		order.findViewById(R.id.teacher_detail_immediate_payment_tv).performClick();
		Dialog pay = ShadowDialog.getLatestDialog();
		assertTrue(pay.isShowing());
		pay.findViewById(R.id.zfb_layout).performClick();
		assertNull(shadowOf(order).getNextStartedActivity());
		// the new order is first in the list, unpaid
		OrderListActivity list = OrderListJobTest.orders();
		// The student's one earlier order plus the new one.
		assertEquals(2, list.orderList.size());
		assertEquals("李明老师  高中语文辅导\n待付款", OrderListJobTest.row(list, 0));
	}

	@Test
	public void untaughtSubjectOrNoTimeIsRefused() throws Exception {
		ScheduleCourseActivity book = book();
		// 小学数学: 李明 teaches only 高中数学; the popup stays open
		assertTrue(pickSubject(book, R.id.primary_gridview, 1).isShowing());
		assertEquals(book.getString(R.string.teacher_no_subject), ShadowToast.getTextOfLatestToast());
		// Senior item 1 is 高中数学, which he teaches, so confirming without a slot reaches the time
		// check.
		pickSubject(book, R.id.senior_gridview, 1);
		confirm(book);
		assertEquals("请选择上课时间", ShadowToast.getTextOfLatestToast());
		// A refusal starts no screen.
		assertNull(shadowOf(book).getNextStartedActivity());
	}
}
