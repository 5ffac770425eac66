/*
 * Shows two collection tabs, a video list and a question list, as fragments in a ViewPager under a
 * radio-group tab bar. initData must run before initViews, because the pager adapter is built from
 * the fragment list. CollectionTabListener receives this activity and can reach the
 * package-visible viewPager. onClick closes the screen for the title bar's back image.
 */
package com.zentavex.study.activity.personal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.activity.home.DetailPagerAdapter;
import com.zentavex.study.model.QuestionDetail;
import com.zentavex.study.util.SensorController;

import java.util.ArrayList;

public class CollectionActivity extends FragmentActivity {

    private RadioGroup tabGroup;
    ViewPager viewPager;

    private CollectionVideoListFragment firstFragment;
    private CollectionQuestionFragment secondFragment;

    private ArrayList<Fragment> fragments;

    private ArrayList<QuestionDetail> questions;
    private ArrayList<QuestionDetail> favorites;

    private SensorController questionStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.persional_collection_activity);
        initData();
        initViews();
    }

    private void initData() {
        // List order sets page order: the video list is page 0 and the question list is page 1.
        firstFragment = new CollectionVideoListFragment();
        secondFragment = new CollectionQuestionFragment();
        fragments = new ArrayList<Fragment>();
        fragments.add(firstFragment);
        fragments.add(secondFragment);
        questions = new ArrayList<>();
        favorites = new ArrayList<>();
    }

    private void initViews() {
        tabGroup = (RadioGroup) findViewById(R.id.collection_tab_rg);
        viewPager = (ViewPager) findViewById(R.id.collection_fragment_container);

        DetailPagerAdapter adapter = new DetailPagerAdapter(getSupportFragmentManager(),
                fragments);
        viewPager.setAdapter(adapter);
        // Tab checks go to CollectionTabListener, which is given this activity rather than the
        // pager directly.
        tabGroup.setOnCheckedChangeListener(new CollectionTabListener(this));
    }

    /**
     * Only the title bar's left image is acted on; a click from any other view is ignored.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.collection_titlebar_left_image) {
            finish();
        }
    }

}
