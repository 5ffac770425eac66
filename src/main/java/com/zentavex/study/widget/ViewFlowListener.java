package com.zentavex.study.widget;

/**
 * A listener for events on the view flow.
 */
public interface ViewFlowListener extends ViewFlow.ScrollListener{

	/**
	 * Notified whenever the {@link View} is scrolled.
	 * 
	 * @param l the current horizontal ViewFlow scroll offset
	 * @param t the current vertical ViewFlow scroll offset
	 * @param oldl the former horizontal ViewFlow scroll offset
	 * @param oldt the former vertical ViewFlow scroll offset
	 */
	public void onScrolled(int l, int t, int oldl, int oldt);
	
	
	/**
	 * Gives the listener the ViewFlow it is attached to.
	 */
	public void setViewFlow(ViewFlow viewFlow);
}
