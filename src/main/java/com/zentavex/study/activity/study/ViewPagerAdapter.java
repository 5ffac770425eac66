/*
 * Pager adapter over a fixed list of views. Each page object is the view itself, added to the
 * container when it is instantiated and removed when it is destroyed, so isViewFromObject is an
 * identity check.
 */
package com.zentavex.study.activity.study;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.tools.util.LogUtil;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
	private List<View> views;
	
	/**
	 * The list is kept by reference, and its size is the page count.
	 */
	public ViewPagerAdapter ( List<View> views){
		this.views = views;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(views.get(position));
		LogUtil.d("devuser", " destroyItem = " + position);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Each view is added at child index 0 and then returned as the page object.
		container.addView(views.get(position), 0);
		return views.get(position);
	}
	
	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
