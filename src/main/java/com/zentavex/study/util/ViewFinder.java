/*
 * Finds child views by id and caches them in a SparseArray kept in the parent view's tag, so later
 * lookups on the same parent skip findViewById.
 */
package com.zentavex.study.util;

import android.util.SparseArray;
import android.view.View;

public class ViewFinder {

	public static <T extends View> T get(View view, int id) {

		// The parent's tag must hold nothing else, since any other object there fails this cast.
		@SuppressWarnings("unchecked")
		SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();

		if (viewHolder == null) {
			viewHolder = new SparseArray<View>();
			view.setTag(viewHolder);
		}

		View childView = viewHolder.get(id);
		// A missing id stores null, so it is looked up again on the next call.
		if (childView == null) {
			childView = view.findViewById(id);
			viewHolder.put(id, childView);
		}

		return (T) childView;
	}

}
