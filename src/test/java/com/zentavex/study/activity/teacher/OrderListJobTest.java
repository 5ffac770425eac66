/*
 * Checks the order list and the order detail for a student and for a teacher against the test
 * backend, and the failure path once the backend is stopped. orders, row and text are also used by
 * ScheduleCourseJobTest to read the list and the confirm screen after a booking.
 */
package com.zentavex.study.activity.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.JobTest;
import com.zentavex.study.Screens;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The signed-in user's orders by month, and one order's detail. */
public class OrderListJobTest extends JobTest {

	/** The order list once its first page has come. */
	static OrderListActivity orders() throws Exception {
		final OrderListActivity list = (OrderListActivity) Screens.open(
				new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class));
		// The wait ends on the first page of orders or on a toast, so a failed load also returns,
		// with the list still empty.
		Screens.waitFor(() -> !list.orderList.isEmpty() || ShadowToast.getLatestToast() != null);
		return list;
	}

	static String text(android.app.Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static String row(OrderListActivity list, int position) {
		// A fresh row is built from the adapter, with no view to reuse and no parent; each row
		// must be a single TextView for this cast to pass.
		return ((TextView) list.orderAdapter.getView(position, null, null)).getText().toString();
	}

	@Test
	public void ordersByMonthThenOneOrder() throws Exception {
		signIn("xiaoming", "abc123");
		OrderListActivity list = orders();
		assertEquals(1, list.orderList.size());
		assertEquals("王芳老师  高中语文辅导\n已付款", row(list, 0));
		// Header 0 is the month group above the first order.
		assertEquals("1月", ((TextView) list.orderAdapter.getHeaderView(0, null, null)).getText().toString());
		// the load-more footer below the last order opens nothing
		list.orderListView.getWrappedList().performItemClick(null, list.orderList.size(), 0);
		assertNull(shadowOf(list).peekNextStartedActivity());

		// The footer sits at position orderList.size(), so positions 0 to size-1 are the orders
		// and position 0 is the first one.
		list.orderListView.getWrappedList().performItemClick(null, 0, 0);
		OrderDetailActivity detail = (OrderDetailActivity) Screens.next();
		String shown = Screens.texts(detail);
		// a student sees the teacher and the class time; a paid order offers the reminder time
		assertTrue(shown, shown.contains("王芳老师\n在职教师\n授课科目：高中语文 初中语文 \n120元/小时\n订单状态：已付款"));
		assertEquals("高中语文辅导", text(detail, R.id.teacher_order_detail_counseling_subjects_tv));
		assertEquals("2小时", text(detail, R.id.teacher_order_detail_course_unit_number_tv));
		assertEquals("北京市海淀区", text(detail, R.id.teacher_order_detail_place_of_class_tv));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.teacher_order_detail_userinfo_layout).getVisibility());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.titlebar_right_image).getVisibility());
	}

	@Test
	public void theTeacherSeesTheOrderDateAndNoNetworkShowsTheFailure() throws Exception {
		signIn("laoshi", "abc123");
		OrderListActivity list = orders();
		// The teacher opens the first of his own orders.
		list.orderListView.getWrappedList().performItemClick(null, 0, 0);
		OrderDetailActivity detail = (OrderDetailActivity) Screens.next();
		assertEquals(View.GONE, detail.findViewById(R.id.teacher_order_detail_userinfo_layout).getVisibility());
		assertTrue(text(detail, R.id.teacher_order_detail_date_tv).startsWith("下单时间："));

		// backend comes from JobTest; once it is stopped, orders returns on the error toast
		// instead of on a page.
		backend.stop();
		list = orders();
		assertTrue(list.orderList.isEmpty());
		assertEquals(list.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
	}
}
