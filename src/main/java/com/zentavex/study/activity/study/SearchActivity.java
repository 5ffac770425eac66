/*
 * Search screen with two result tabs in a ViewPager, video results first and question results
 * second, each held by its own fragment. Submitting a keyword resets both fragments to page 1 as a
 * first load and asks each for 10 results, then hides the keyboard; an empty keyword shows a toast
 * instead.
 */
package com.zentavex.study.activity.study;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.activity.home.DetailPagerAdapter;

import java.util.ArrayList;

public class SearchActivity extends FragmentActivity {
	private VideoSearchFragment firstFragment;
	private SearchQuestionFragment secondFragment;

	private RadioGroup tabGroup;
	private EditText searchEdit;
	ViewPager viewPager;
	private ArrayList<Fragment> fragments;
	// 关键字
	public String keyword = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.study_search_result_activity);
		initFragments();
		initViews();
	}

	private void initFragments() {
		firstFragment = new VideoSearchFragment();
		secondFragment = new SearchQuestionFragment();
		fragments = new ArrayList<Fragment>();
		// List order fixes the pager pages: index 0 is the video fragment, index 1 the question
		// fragment.
		fragments.add(firstFragment);
		fragments.add(secondFragment);
	}

	private void initViews() {
		searchEdit = (EditText) findViewById(R.id.search_et);
		tabGroup = (RadioGroup) findViewById(R.id.tab_rg);
		viewPager = (ViewPager) findViewById(R.id.fragment_container);
		viewPager.setAdapter(new DetailPagerAdapter(getSupportFragmentManager(),fragments));
		tabGroup.setOnCheckedChangeListener(new SearchTabCheckListener(this));
		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
	}

	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.titlebar_left_image) {
			// The keyboard is hidden before finishing.
			InputMethodManager imm = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
			finish();
		} else if (id == R.id.search_icon) {
			startSearch();
		}
	}

	public void startSearch() {
		// A new search restarts both fragments' paging, so earlier pages are not appended to.
		firstFragment.isFirstLoad = true;
		secondFragment.isFirstLoad = true;
		firstFragment.pageIndex = 1;
		secondFragment.pageIndex = 1; // 搜索新内容时，需重新加载
		keyword = searchEdit.getText().toString();
		// The text is not trimmed, so only a truly empty field is rejected; whitespace still
		// triggers both requests.
		if (!keyword.equals("")) {
			firstFragment.listView.setVisibility(View.VISIBLE);
			firstFragment.taskGetSearchData(keyword, firstFragment.pageIndex,
					10);
			secondFragment.taskGetSearchData(keyword, secondFragment.pageIndex,
					10);
			InputMethodManager m = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
			m.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
		} else {
			Toast.makeText(this, getString(R.string.study_search_empty_error), Toast.LENGTH_SHORT).show();
		}
	}

}
