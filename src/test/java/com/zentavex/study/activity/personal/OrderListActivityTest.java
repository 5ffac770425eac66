/*
 * Checks the course order list opened from the Me tab. An order added through the API, still
 * unpaid, shows first among the account's orders, and a tap starts the course detail screen
 * carrying that order. The second test covers an account with no orders, then reopens the list
 * with the backend stopped.
 */
package com.zentavex.study.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.Screens;
import com.zentavex.study.activity.study.CourseDetailActivity;
import com.zentavex.study.model.CourseOrderDetail;

import org.junit.Test;

/** My course orders, newest first, a tap opens the course page. */
public class OrderListActivityTest extends ListJobs {

	@Test
	public void ordersShowNewestFirstAndATapOpensTheCoursePage() throws Exception {
		signIn("xiaoming", "abc123");
		// 刚在学习页下单、还没付款的课程也在订单里
		call(ApiUrls.COURSE_ORDER_ADD_URL, "course_id", "3");
		OrderListActivity orders = (OrderListActivity) entry(meTab(), R.id.person_myorder);
		// Three orders means the one just added has arrived along with the others the account
		// already had.
		Screens.waitFor(() -> orders.orders.size() == 3);
		String[] rows = Screens.rows(orders.adapter, null).split("\n");
		// Newest first puts the order just added on top, so its row ends with the unpaid status.
		assertTrue(rows[0], rows[0].startsWith("高考作文提分课 高三 | 语文 有效期：12个月") && rows[0].endsWith("合计：￥79.00 订单状态：待付款"));
		assertTrue(rows[1], rows[1].startsWith("高考数学导数冲刺 高三 | 数学 有效期：2024.05.02--") && rows[1].endsWith("订单状态：已付款"));

		ListView list = orders.listView.getRefreshableView();
		// Position 2 opens order C202405020001, which the course page receives as TYPE 2 and shows
		// under the order title.
		list.performItemClick(null, 2, 0);
		Activity page = Screens.next();
		assertEquals(CourseDetailActivity.class, page.getClass());
		assertEquals("C202405020001", ((CourseOrderDetail) page.getIntent().getSerializableExtra("CourseOrderDetail"))
				.getCourseOrder().getOrder_id());
		assertEquals(2, page.getIntent().getIntExtra("TYPE", 0));
		assertTrue(Screens.texts(page).startsWith(page.getString(R.string.workroom_order)));
	}

	@Test
	public void noOrdersShowTheNoDataViewAFailedLoadTheFailView() throws Exception {
		signIn("laoshi", "abc123");
		PersonalFragment me = meTab();
		OrderListActivity orders = (OrderListActivity) entry(me, R.id.person_myorder);
		Screens.waitFor(() -> Screens.netState(orders).equals("nodata"));

		backend.stop();
		// A fresh screen is opened after the stop, because the first one has already settled on
		// "nodata".
		OrderListActivity again = (OrderListActivity) entry(me, R.id.person_myorder);
		Screens.waitFor(() -> Screens.netState(again).equals("fail"));
	}
}
