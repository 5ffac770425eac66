/*
 * Student Q&A page with a title bar holding schedule and menu icons, three tabs (all questions, my
 * questions, my answers) over a ViewPager of child fragments, and a popup menu. Tab buttons and
 * pages share indexes, so TabCheckedListener and PageChangeListener keep them in step both ways.
 * Login-required actions started in tourist mode go to LoginActivity with a request code, and
 * onActivityResult resumes the intended action after login. The schedule screen returns grade,
 * subject and state ids that refresh the all-questions list. The view and the child fragments are
 * built once and reused.
 */
package com.zentavex.study.activity.student;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.activity.LazyLoadFragment;
import com.zentavex.study.widget.CustomViewPager;
import com.tools.util.LogUtil;
import com.tools.util.UIUtil;
import com.umeng.fb.FeedbackAgent;

import java.util.ArrayList;

public class StudentFragment extends LazyLoadFragment {

    /**
     * Request codes used by this fragment and its listeners with startActivityForResult;
     * onActivityResult switches on them, so they must stay distinct.
     */
    public static final int REQUEST_CODE_ASK = 6;
    public static final int REQUEST_CODE_MY_ASK = 7;
    public static final int REQUEST_CODE_MY_ANSWER = 8;
    public static final int REQUEST_CODE_SCHEDULE = 9;

    private LinearLayout popupLayout;

    //view
    PopupWindow popupWindow;

    /**
     * fragments
     */
    AskListFragment2 allFragment;
    /**
     * Created once in setupViewPager; allFragment receives the schedule filter in
     * onActivityResult.
     */
    MyAskFragment myAskFragment;
    MyAnswerFragment answerFragment;

    /**
     * Umeng
     */
    FeedbackAgent feedbackAgent;


    //buttons

    private ImageView scheduleButton;
    private ImageView filterButton;
    private TextView askText;
    private TextView askMyText;
    private TextView answerMyText;
    private TextView feedBackText;
    CustomViewPager viewPager;
    private ArrayList<Fragment> fragments;

    ArrayList<RadioButton> tabButtons;
    private RadioGroup tabGroup;

    /**
     * Current filter, grade 0, subject 0 and state 1 by default. ScheduleButtonClickListener sends
     * it to the schedule screen, and onActivityResult writes the chosen values back.
     */
    int gradeId = 0;
    int subjectId = 0;
    int stateId = 1;

    /**
     * One MenuClickListener instance serves all four popup items, told apart by view id.
     */
    private View.OnClickListener menuClickListener = new MenuClickListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Built only once; later calls reuse rootView and detach it from its old parent first,
        // since a view can have only one parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.student_fragment, container,
                    false);
            initTitleButtons();
            initViews();
            initSubjectPopup();
        }

        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void initTitleButtons() {
        initTitleBar(R.string.student);
        titleBar.disableLeftImageView();
        // Both icons go on the right; the filter icon is also the anchor that showSubjectPopup
        // drops the menu below.
        scheduleButton = titleBar.addRightImageView(R.drawable.icon_pyq_shx, new ScheduleButtonClickListener(this));
        filterButton = titleBar.addRightImageView(R.drawable.icon_pyq_gd, new FilterButtonClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Activity activity = getActivity();
        // Only RESULT_OK is handled; any other result code leaves every field unchanged.
        if (resultCode == Activity.RESULT_OK) {
            Intent intent;
            switch (requestCode) {
                case REQUEST_CODE_ASK:
                    // The login flag is read again, so the follow-up screen opens only if the user
                    // is now logged in.
                    if (application
                            .getShareBooleanValues(PrefKeys.IS_LOGIN_KEY)) {
                        // 与菜单打开时一样标明来自问答页（否则发送时会去关闭拍照搜题的页面）
                        startActivity(new Intent(getActivity(), AskEditActivity.class).putExtra("GoForStu", "goStu"));
                    }
                    break;
                case REQUEST_CODE_MY_ASK:
                    if (application
                            .getShareBooleanValues(PrefKeys.IS_LOGIN_KEY)) {
                        intent = new Intent(getActivity(), MyAskAnswerActivity.class);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    }
                    break;
                case REQUEST_CODE_MY_ANSWER:
                    if (application
                            .getShareBooleanValues(PrefKeys.IS_LOGIN_KEY)) {
                        intent = new Intent(getActivity(), MyAskAnswerActivity.class);
                        intent.putExtra("type", 2);
                        startActivity(intent);
                    }
                    break;
                case REQUEST_CODE_SCHEDULE:
                    if (data != null) {
                        // The fallbacks match the field defaults, so a missing extra resets that
                        // part of the filter to its default.
                        gradeId = data.getIntExtra(StudentScheduleActivity.EXTRA_GRADE_ID, 0);
                        subjectId = data.getIntExtra(StudentScheduleActivity.EXTRA_SUBJECT_ID, 0);
                        stateId = data.getIntExtra(StudentScheduleActivity.EXTRA_STATE_ID, 1);
                        // allFragment is set by setupViewPager, which initViews runs when the view
                        // is built.
                        allFragment.refreshList(gradeId, subjectId, stateId);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void initViews() {
        // The feedback agent is set up on the calling thread; only the user-info update runs on a
        // separate thread via FeedbackUpdateRunnable.
        feedbackAgent = new FeedbackAgent(getActivity());
        feedbackAgent.sync();
        feedbackAgent.openAudioFeedback();
        feedbackAgent.openFeedbackPush();
        new Thread(new FeedbackUpdateRunnable(this)).start();
        viewPager = (CustomViewPager) UIUtil.find(rootView, R.id.viewpager);
        tabGroup = (RadioGroup) UIUtil.find(rootView, R.id.tab_group);
        RadioButton tabAsk = (RadioButton) UIUtil.find(rootView, R.id.tab_ask_all);
        RadioButton tabMyAsk = (RadioButton) UIUtil.find(rootView, R.id.tab_ask_my);
        RadioButton tabMyAnswer = (RadioButton) UIUtil.find(rootView, R.id.tab_answer_my);
        // The order matters: indexes 0, 1 and 2 must match the page order that setupViewPager adds
        // the fragments in.
        tabButtons = new ArrayList<RadioButton>();
        tabButtons.add(tabAsk);
        tabButtons.add(tabMyAsk);
        tabButtons.add(tabMyAnswer);
        // tabAsk is handed over so the listener can fall back to the first tab when a guest picks
        // another one.
        tabGroup.setOnCheckedChangeListener(new TabCheckedListener(this, tabAsk));

        setupViewPager();

    }

    @Override
    public void onResume() {

        // Tourists cannot swipe between pages, so they reach other tabs only by tapping, where
        // TabCheckedListener sends them to login.
        if (application
                .getShareBooleanValues(PrefKeys.IS_TOURIST_LOGIN_KEY)) {
            viewPager.setCanScroll(false);
        } else {
            viewPager.setCanScroll(true);
        }

        super.onResume();
    }

    private void setupViewPager() {
        // The fragments are created once and reused.
        if (fragments == null) {
            fragments = new ArrayList<Fragment>();
            allFragment = new AskListFragment2();
            myAskFragment = new MyAskFragment();
            answerFragment = new MyAnswerFragment();
            fragments.add(allFragment);
            fragments.add(myAskFragment);
            fragments.add(answerFragment);
        }

        // A new pager adapter and a page listener are attached on each run; initViews runs this
        // once per built root view.
        AskPagerAdapter adapter = new AskPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new PageChangeListener());
        viewPager.setCurrentItem(0);
        // If tab 0 was not already checked, this fires TabCheckedListener, which also sets the
        // pager to page 0.
        tabButtons.get(0).setChecked(true);
        adapter.notifyDataSetChanged();
    }


    /**
     * Builds the operator menu popup.
     */
    public void initSubjectPopup() {
        popupLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.student_choose_operator_layout, null);
        // The size wraps the content. Outside touches plus a background drawable let a tap outside
        // close the popup, and focusable lets it receive keys such as back.
        popupWindow = new PopupWindow(popupLayout);
        popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupDismissListener(this));

        askText = (TextView) UIUtil.find(popupLayout, R.id.student_ask);
        askMyText = (TextView) UIUtil.find(popupLayout, R.id.student_ask_my);
        answerMyText = (TextView) UIUtil.find(popupLayout, R.id.student_answer_my);
        feedBackText = (TextView) UIUtil.find(popupLayout, R.id.student_feed_back);
        askText.setOnClickListener(menuClickListener);
        askMyText.setOnClickListener(menuClickListener);
        answerMyText.setOnClickListener(menuClickListener);
        feedBackText.setOnClickListener(menuClickListener);

    }

    final void showSubjectPopup() {
        // Needs initSubjectPopup to have run first, since popupWindow is null before it; drops the
        // menu just below the filter icon.
        popupWindow.showAsDropDown(filterButton);
    }


    /**
     * Keeps the tab bar in step with swipes; the scroll callbacks only log.
     */
    class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
            LogUtil.d("rowan: onPageScrollStateChanged");
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            LogUtil.d("rowan: onPageScrolled");
        }

        @Override
        public void onPageSelected(int position) {
            // Checking the tab fires TabCheckedListener, which asks for the page that is already
            // current, so the two listeners settle without looping.
            LogUtil.d("rowan: onPageSelected ===" + position);
            // The page index is the index of its tab in tabButtons.
            tabButtons.get(position).setChecked(true);
        }
    }

}
