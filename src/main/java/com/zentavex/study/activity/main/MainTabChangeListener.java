/*
 * Keeps MainActivity.currentTabIndex in step with the tab host by copying its current index on
 * every change; the passed tab id is ignored.
 */
package com.zentavex.study.activity.main;

import android.widget.TabHost;

class MainTabChangeListener implements TabHost.OnTabChangeListener {

    final MainActivity activity;

    MainTabChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tabId) {
        activity.currentTabIndex = activity.tabHost.getCurrentTab();
    }
}
