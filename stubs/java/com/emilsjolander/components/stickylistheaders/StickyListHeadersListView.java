// Stand-in for the StickyListHeaders fork (old package, with OnLoadingMoreLinstener): hands on to the
// served se.emilsjolander.stickylistheaders list and adds the fork's load-more call at the list's end.
package com.emilsjolander.components.stickylistheaders;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

public class StickyListHeadersListView extends se.emilsjolander.stickylistheaders.StickyListHeadersListView {

	public interface OnHeaderClickListener {
		void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky);
	}

	public interface OnLoadingMoreLinstener {
		void OnLoadingMore();
	}

	public StickyListHeadersListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnHeaderClickListener(final OnHeaderClickListener listener) {
		super.setOnHeaderClickListener(new se.emilsjolander.stickylistheaders.StickyListHeadersListView.OnHeaderClickListener() {
			@Override
			public void onHeaderClick(se.emilsjolander.stickylistheaders.StickyListHeadersListView l, View header,
					int itemPosition, long headerId, boolean currentlySticky) {
				listener.onHeaderClick(StickyListHeadersListView.this, header, itemPosition, headerId, currentlySticky);
			}
		});
	}

	/** Calls the listener when a scroll comes to rest with the last row in view. */
	public void setLoadingMoreListener(final OnLoadingMoreLinstener listener) {
		setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() >= view.getCount() - 1) {
					listener.OnLoadingMore();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
	}
}
