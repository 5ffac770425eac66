/*
 * Handles messages for CollectionQuestionFragment. A message with what 1 shows a short no-data
 * toast and ends the list's refresh state; any other code is ignored.
 */
package com.zentavex.study.activity.personal;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zentavex.iaskuseniorchinese.R;

class CollectionQuestionHandler extends Handler {

	final CollectionQuestionFragment fragment;

	CollectionQuestionHandler(CollectionQuestionFragment collectionQuestionFragment) {
		fragment = collectionQuestionFragment;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			Toast.makeText(fragment.getActivity(), R.string.video_no_data, 0).show();
			fragment.listView.onRefreshComplete();
			break;

		}
	}
}
