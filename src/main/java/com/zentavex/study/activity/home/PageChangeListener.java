/*
 * Keeps QuestionActivity's tabs in step with its ViewPager: page 0 calls selectRelatedTab and page
 * 1 calls selectDetailTab. Other pages and the scroll callbacks do nothing.
 */
package com.zentavex.study.activity.home;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final QuestionActivity activity;

    PageChangeListener(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                activity.selectRelatedTab();
                break;
            case 1:
                activity.selectDetailTab();
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
