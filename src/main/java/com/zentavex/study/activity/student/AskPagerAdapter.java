/*
 * Serves a fixed list of fragments to a ViewPager: the page count and each page come straight from
 * the list given to the two-argument constructor. FragmentPagerAdapter keeps the created fragments
 * in the FragmentManager.
 */
package com.zentavex.study.activity.student;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class AskPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;

    public AskPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public AskPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
