/*
 * Opens the withdrawal records from the mall on the Me tab. xiaoming has twelve records: ten
 * arrive first, grouped under month headers, and the last two come after the list is scrolled to
 * its end and rests there. laoshi has none, which shows the nodata view, and a stopped backend
 * shows the fail view.
 */
package com.zentavex.study.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.Screens;

import org.junit.Test;

/** The withdrawal records by month, ten at a time, more when the list comes to rest at its end. */
public class MallRecordActivityTest extends ListJobs {

	private static MallRecordActivity records() throws Exception {
		MallActivity mall = (MallActivity) entry(meTab(), R.id.person_mall);
		mall.findViewById(R.id.mall_withdrawals_record_layout).performClick();
		return (MallRecordActivity) Screens.next();
	}

	@Test
	public void recordsShowByMonthAndTheRestLoadAtTheEnd() throws Exception {
		signIn("xiaoming", "abc123");
		MallRecordActivity records = records();
		Screens.waitFor(() -> records.orders.size() == 10);
		String first = Screens.rows(records.orderAdapter, null).split("\n")[0];
		// The newest record leads, and its row ends with its status text.
		assertTrue(first, first.startsWith("酷币提现到支付宝 ￥10 05-20") && first.endsWith("处理中"));
		// One header entry is kept per record, so index 11 belongs to the twelfth record.
		assertEquals("5月", records.dateHeaders.get(0));

		// The sticky list wraps a plain ListView, and that inner list is the one that reports
		// scrolling.
		scrollToEnd(records.stickyList.getWrappedList());
		// Idles 1200 ms so the load-more started by the scroll has time to run.
		Screens.idle(1200);
		Screens.waitFor(() -> records.orders.size() == 12);
		assertEquals("3月", records.dateHeaders.get(11));
		// 12 条都在了：再滑到底不再请求
		scrollToEnd(records.stickyList.getWrappedList());
		Screens.idle(1200);
		// The extra idle gives a stray second request time to land, so the count check would catch
		// it.
		Screens.idle(500);
		assertEquals(12, records.orders.size());
	}

	@Test
	public void noRecordsShowTheNoDataViewAFailedLoadTheFailView() throws Exception {
		// laoshi has no withdrawal records.
		signIn("laoshi", "abc123");
		MallRecordActivity records = records();
		Screens.waitFor(() -> Screens.netState(records).equals("nodata"));

		backend.stop();
		MallRecordActivity again = records();
		Screens.waitFor(() -> Screens.netState(again).equals("fail"));
	}
}
