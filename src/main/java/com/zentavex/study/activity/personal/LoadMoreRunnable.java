/*
 * Loads TaskActivity's next page when more remain, counting 10 items per page; otherwise it sends
 * empty message 2 to the activity's handler.
 */
package com.zentavex.study.activity.personal;

class LoadMoreRunnable implements Runnable {

	final TaskActivity activity;

	LoadMoreRunnable(TaskActivity taskActivity) {
		activity = taskActivity;
	}

	
	public void run() {
		// pageCount holds the server's total. With a total of 25 on page 2, 25 > 20, so page 3 is
		// requested; on page 3, 25 > 30 fails and no further page is loaded.
		if (activity.pageCount > 10 * activity.currentPage) {
			activity.currentPage++;
			activity.AsynGainData();
		} else {
			activity.handler.sendEmptyMessage(2);
		}
	}
}
