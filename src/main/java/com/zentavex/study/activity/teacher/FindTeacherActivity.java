/*
 * Hosts two teacher-list fragments, distance and price, in a ViewPager switched by segmented tab
 * text views. A third tab opens a bottom popup holding a ChooseView with a grade wheel and a
 * subject wheel that depends on it. A change of grade recomputes the subject names and refreshes
 * wheel 1. Showing the popup dims the activity window to half opacity, and any dismissal restores
 * it through the dismiss listener. The title bar's right image opens MyTeacherActivity.
 */
package com.zentavex.study.activity.teacher;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.activity.home.DetailPagerAdapter;
import com.zentavex.study.util.AppUtils2;
import com.zentavex.study.widget.ChooseView;
import com.zentavex.study.widget.TitleBarView;
import com.tools.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class FindTeacherActivity extends BaseActivity {

	TitleBarView titleBar;
	TextView titleText;

	LinearLayout tabLayout;
	TextView distanceTab;
	TextView priceTab;
	TextView subjectTab;

	ViewPager viewPager;

	private TeacherDistanceFragment distanceFragment;
	private TeacherPriceFragment priceFragment;
	private ArrayList<Fragment> fragments;

	ChooseView chooseView;
	private String[] gradeNames;
	String[] subjectNames;
	PopupWindow popupWindow;
	boolean firstLoad = true;

	int selectedGradeIndex = -1;
	int selectedSubjectIndex = -1;
	/**
	 * For the first two tabs, all tab styles are reset to normal before the tapped tab gets its
	 * pressed background and colour, so only one tab looks selected. The subject tab opens the
	 * popup without changing styles or the page.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.distance_tab:
				updateTabStyles();
				distanceTab.setBackgroundResource(R.drawable.segment_left_pressed);
				distanceTab.setTextColor(getResources().getColor(R.color.red));
				// Page indices follow the order in which initViews adds the fragments: 0 is
				// distance and 1 is price.
				viewPager.setCurrentItem(0);
				break;
			case R.id.price_tab:
				updateTabStyles();
				priceTab.setBackgroundResource(R.drawable.segment_center_pressed);
				priceTab.setTextColor(getResources().getColor(R.color.red));
				viewPager.setCurrentItem(1);
				break;
			case R.id.subject_tab:
				showSubjectPopup();
				break;
			case R.id.titlebar_right_image:
				Intent intent = new Intent(FindTeacherActivity.this, MyTeacherActivity.class);
				startActivity(intent);
				break;
			default:
				break;
			}
		}
	};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teacher_fragments);
		initViews();
		// initPopup runs after initViews and reads the application's current grade and subject to
		// preselect the wheels.
		initPopup();
	}

	private void initViews() {
		titleBar = (TitleBarView) UIUtil.find(this, R.id.titlebar);
		titleBar.link(this);
		titleBar.setCenterText(R.string.search_teacher);
		titleBar.setRightImg(R.drawable.teacher_list,clickListener);
		titleText = (TextView) UIUtil.find(this, R.id.titlebar_center_text);

		tabLayout = (LinearLayout) UIUtil.find(this, R.id.tab_rg);
		distanceTab = (TextView) UIUtil
				.find(this, R.id.distance_tab);
		priceTab = (TextView) UIUtil.find(this, R.id.price_tab);
		subjectTab = (TextView) UIUtil.find(this, R.id.subject_tab);
		distanceFragment = new TeacherDistanceFragment();
		priceFragment = new TeacherPriceFragment();

		// The order of insertion here fixes which fragment sits at each ViewPager index.
		fragments = new ArrayList<Fragment>();
		fragments.add(distanceFragment);
		fragments.add(priceFragment);

		viewPager = (ViewPager) UIUtil.find(this,
				R.id.teacher_fragment_container);
		viewPager.setAdapter(new DetailPagerAdapter(getSupportFragmentManager(), fragments));

		distanceTab.setOnClickListener(clickListener);
		priceTab.setOnClickListener(clickListener);
		subjectTab.setOnClickListener(clickListener);
	}

	/**
	 * Puts all three tabs back to their normal background and text colour. Click handling then
	 * marks the chosen one.
	 */
	final void updateTabStyles()
	{
		distanceTab.setBackgroundResource(R.drawable.segment_left_normal);
		distanceTab.setTextColor(getResources().getColor(R.color.white));
		priceTab.setBackgroundResource(R.drawable.segment_center_normal);
		priceTab.setTextColor(getResources().getColor(R.color.white));
		subjectTab.setBackgroundResource(R.drawable.segment_right_normal);
		subjectTab.setTextColor(getResources().getColor(R.color.white));
	}

	/**
	 * 设置添加屏幕的背景透明度
	 */
	public void setBgDim_on() {
		// Setting alpha 0.5 on the activity's own window makes the whole screen behind the popup
		// semi-transparent.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.5f;
		getWindow().setAttributes(lp);
	}

	/**
	 * 设置添加屏幕的背景透明度
	 */
	public void setBgDim_off() {
		// Restores full opacity. It is called from the popup's dismiss listener.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 1.0f;
		getWindow().setAttributes(lp);
	}

	private void initPopup() {
		chooseView = new ChooseView(this);
		// The popup wraps the chooser, matches the parent's width and wraps its content's height.
		popupWindow = new PopupWindow(chooseView);
		popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Outside-touchable, a background drawable and focusability are set together so a tap
		// outside the popup can dismiss it and fire onDismiss.
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		popupWindow.setFocusable(true);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				setBgDim_off();
			}
		});
		// The wheel's start index is the mapped grade minus one, so a mapped value of 3 preselects
		// gradeNames[2].
		int gradeId = AppUtils2.getKGradeByGradeId(application.getGrade().getId());
		gradeNames = getResources().getStringArray(R.array.kgrade_array);
		chooseView.addWheel(gradeNames, gradeId - 1,
				new ChooseView.OnChooseChangeListener() {
					@Override
					public void OnChooseChange(List<String> values) {
						// A null first value gives index 0; otherwise the index is the value's
						// position in gradeNames, or -1 if it is not found. For example, a value
						// equal to gradeNames[2] gives 2.
						int index = values.get(0) == null ? 0 : java.util.Arrays.asList(gradeNames).indexOf(values.get(0));
						subjectNames = AppUtils2.getKSubjectByKGrade(FindTeacherActivity.this,
								index);
						// Wheel 1 is added only after this listener is registered, so the null
						// check covers change events that arrive before the subject wheel exists.
						if (chooseView.getChild(1) != null) {
							// The refresh passes selectedSubjectIndex, which starts at -1 in this
							// class.
							chooseView.getChild(1).refreshWheelDatasAndIndex(subjectNames,
									selectedSubjectIndex);
						}
					}
				});
		// The first subject list is taken from the grade wheel's current item, read right after
		// that wheel was added.
		subjectNames = AppUtils2.getKSubjectByKGrade(this, chooseView.getChild(0)
				.getCurrentItem());
		int subjectId = application.getSubject().getId();
		// Preselects the subject at the application's subject id minus one, so id 1 maps to the
		// first entry.
		chooseView.addOrUpdateWheel(1, subjectNames, subjectId - 1,
				null);
		// Confirm and cancel both only dismiss the popup, which triggers the dismiss listener and
		// removes the dimming.
		chooseView.setPositiveListener(new ChooseView.OnPositiveListener() {
			@Override
			public void OnPositivePressed(List<String> values) {
				popupWindow.dismiss();
			}
		});
		chooseView.setNegativeListener(new ChooseView.OnNegativeListener() {
			@Override
			public void OnNegativePressed() {
				popupWindow.dismiss();
			}
		});

	}

	/**
	 * The popup is anchored at the bottom of the activity's root view, and the window is dimmed
	 * only after it is shown.
	 */
	public void showSubjectPopup() {
		popupWindow.showAtLocation(UIUtil.getRootView(this),
				Gravity.BOTTOM, 0, 0);
		setBgDim_on();
	}
}
