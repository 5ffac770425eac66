/*
 * Holds two Robolectric shadows for TabHost and TabSpec that override nothing, so the framework's
 * own code for both runs unchanged.
 */
package com.zentavex.study;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow puts the tab indicators on the TabHost instead of its TabWidget;
 * these empty shadows (named in robolectric.properties) let the framework's TabHost run as it is.
 */
public final class RealTabs {

	private RealTabs() {
	}

	@Implements(TabHost.class)
	public static class Host extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}
}
