/*
 * Keeps CollectionActivity's view pager in step with its radio tabs. The video tab selects page 0
 * and any other checked tab selects page 1. The page is set only when the pager is showing the
 * other one.
 */
package com.zentavex.study.activity.personal;

import android.widget.RadioGroup;

import com.zentavex.iaskuseniorchinese.R;

class CollectionTabListener implements RadioGroup.OnCheckedChangeListener {
	final CollectionActivity activity;
	
	CollectionTabListener(CollectionActivity collectionActivity){
		activity = collectionActivity;
	}
	
	 public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
         if (checkedId == R.id.collection_video_tab) {
             if (activity.viewPager.getCurrentItem() == 1){
            	 activity.viewPager.setCurrentItem(0);
             }
         } else {
             if (activity.viewPager.getCurrentItem() == 0) {
            	 activity.viewPager.setCurrentItem(1);
             }
         }
     }
}
