/*
 * Shows five swipeable pages above a row of indicator dots. It leaves for the main or login screen
 * when the last page is selected or the join-in button is tapped. initViews must run before
 * initDots, because the dot array is sized from the page list that initViews fills. The
 * page-change listener moves the disabled dot that marks the current page.
 */
package com.zentavex.study.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.activity.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseActivity {

    public ViewPager viewPager;

    private List<View> pageViews;

    private ImageView[] dotViews;

    private int currentPage;

    private ImageView joinInButton;

    /**
     * Value put in the From extra when leaving for the login screen.
     */
    private static final int FROM_WELCOME = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome);
        initViews();
        initDots();
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        joinInButton = (ImageView) findViewById(R.id.welcome_join_in);

        pageViews = new ArrayList<View>();

        LayoutInflater mInflater = getLayoutInflater();

        View view1 = mInflater.inflate(R.layout.welcome_one, null);
        View view2 = mInflater.inflate(R.layout.welcome_two, null);
        View view3 = mInflater.inflate(R.layout.welcome_three, null);
        View view4 = mInflater.inflate(R.layout.welcome_four, null);
        // The fifth page uses the login layout; selecting it calls enterMainScreen instead of
        // moving the dots.
        View view5 = mInflater.inflate(R.layout.login_layout, null);

        pageViews.add(view1);
        pageViews.add(view2);
        pageViews.add(view3);
        pageViews.add(view4);
        pageViews.add(view5);

        viewPager.setAdapter(new WelcomePagerAdapter(pageViews));
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new WelcomePageChangeListener());
        joinInButton.setOnClickListener(new JoinInClickListener(this));
    }

    private void initDots() {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.welcome_dots);
        // The dots container needs at least as many ImageView children as there are pages, or this
        // loop fails.
        dotViews = new ImageView[pageViews.size()];
        for (int i = 0; i < pageViews.size(); i++) {
            dotViews[i] = (ImageView) linearLayout.getChildAt(i);
            dotViews[i].setEnabled(true);

        }
        currentPage = 0;
        // A disabled dot marks the current page, and all other dots stay enabled.
        dotViews[currentPage].setEnabled(false);
    }

    /**
     * ViewPager数据适配器
     */
    public class WelcomePagerAdapter extends PagerAdapter {

        private List<View> pages;

        public WelcomePagerAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public void destroyItem(ViewGroup viewGroup, int i, Object o) {
            // Removes the same view instance that instantiateItem added; the page views are kept
            // in the list and reused, never inflated again.
            viewGroup.removeView(pages.get(i));
        }

        @Override
        public Object instantiateItem(ViewGroup viewGroup, int i) {
            viewGroup.addView(pages.get(i), 0);
            return pages.get(i);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself, so an identity check is enough.
            return view == o;
        }
    }

    /**
     * ViewPager页面改变时触发该Listener
     */
    public class WelcomePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int i) {
        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int i) {
            // With five pages, selecting index 4 leaves the activity without updating the dots.
            if (i == pageViews.size() - 1) {
                enterMainScreen();
            } else {
                selectDot(i);
            }
        }
    }

    final void enterMainScreen() {
        // Setting this flag makes StartNavigationTask skip the welcome pages on later launches.
        application.setShareValues(PrefKeys.IS_FIRST_LOGIN_KEY, true);
        Intent intent = new Intent();
        // Unlike StartNavigationTask, this does not check the tourist flag, so a tourist-only
        // session goes to the login screen.
        if (application.getShareBooleanValues(PrefKeys.IS_LOGIN_KEY)) {
            intent.setClass(WelcomeActivity.this, MainActivity.class);
        } else {
            intent.setClass(WelcomeActivity.this, LoginActivity.class);
            intent.putExtra("From", FROM_WELCOME);
        }
        startActivity(intent);
        finish();
    }

    private void selectDot(int i) {
        // Ignores out-of-range indexes and a repeat of the current page; e.g. moving from page 0
        // to 2 disables dot 2 and enables dot 0 again.
        if (i >= 0 && i <= pageViews.size() - 1 && currentPage != i) {
            dotViews[i].setEnabled(false);
            dotViews[currentPage].setEnabled(true);
            currentPage = i;
        }
    }

}
