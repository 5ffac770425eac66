/*
 * Handles a load-more request on the order list. The next page is fetched only when every page
 * fetched so far came back full; otherwise the handler gets NO_MORE_DATA.
 */
package com.zentavex.study.activity.teacher;

import com.zentavex.study.RequestParamsBuilder;

/**
 * 加载更多：已显示的订单占满了已取的页时取下一页，否则告诉 handler 没有更多
 */
class LoadMoreRunnable implements Runnable {
	final OrderListActivity activity;

	LoadMoreRunnable(OrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// With a page size of 10 and currentPage 2, 20 shown orders fetch page 3, while 17 show
		// the last page was short.
		if (activity.orderList.size() >= RequestParamsBuilder.ORDER_PAGE_SIZE * activity.currentPage) {
			// Raised before the request; OrderListCallback lowers it again if that request fails.
			activity.currentPage++;
			activity.AsynGainData();
		} else {
			activity.handler.sendEmptyMessage(OrderListHandler.NO_MORE_DATA);
		}
	}
}
