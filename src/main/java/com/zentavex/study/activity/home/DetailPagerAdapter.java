/*
 * Pager adapter that serves fragments from a list given at construction, where each page position
 * is the same index in that list.
 */
package com.zentavex.study.activity.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class DetailPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;

    public DetailPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public DetailPagerAdapter(FragmentManager fragmentManager, ArrayList<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    /**
     * The page count follows the list's current size, because the adapter keeps the caller's list
     * reference rather than a copy.
     */
    public int getCount() {
        return this.fragments.size();
    }
}
