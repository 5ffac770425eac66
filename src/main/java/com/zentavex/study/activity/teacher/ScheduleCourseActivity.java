/*
 * Books lessons with the teacher passed in the "teacherDetail" extra. The screen shows the
 * teacher's price, a schedule grid built by TeachingScheduleHelper, and a bottom popup with
 * subject grids for three levels. Choosing a slot calls setOnCourse, which sets the units per
 * booking. A picked subject goes through applySubject, which accepts it only if it appears in the
 * teacher's subject string. submitOrder sends the teacher uid, subject, total units (unitNumber
 * times unitCount), time and address to the save-order endpoint. Opening the popup dims the window
 * through setBgDim_on, and setBgDim_off restores it.
 */
package com.zentavex.study.activity.teacher;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.RequestParamsBuilder;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.common.manager.RequestSender;
import com.zentavex.study.util.MiscUtils;
import com.zentavex.study.util.AppUtils2;
import com.zentavex.study.util.TeachingScheduleHelper;
import com.zentavex.study.model.TeachCourseBooking;
import com.zentavex.study.model.Teacher;
import com.zentavex.study.model.TeacherDetail;
import com.zentavex.study.model.TeachingSubjectSelected;
import com.zentavex.study.widget.TitleBarView;
import com.tools.util.UIUtil;

import java.util.ArrayList;
import java.util.Map;

public class ScheduleCourseActivity extends BaseActivity {

	private TitleBarView 					titleBar;
	TextView 								subjectsText,priceText,placeText,timeText,leaveWordText,
											confirmText,totalMoneyText;
	TextView 								unitNumberText,reduceText, plusText;
	private LinearLayout					confirmLayout,popupContentLayout;
	private PopupWindow 					subjectPopup;
	ArrayList<TeachingSubjectSelected>		primarySubjects,juniorSubjects,seniorSubjects;
	int 									selectedPrimaryCount,selectedJuniorCount;
	/**
	 *选择的课程时间单元数
	 */
	int 									unitNumber = 4;
	/**
	 *选择课程的份数
	 */
	int 									unitCount = 1;//默认一份

	/**
	 * Subject last picked in the popup; applySubject checks it against teachSubjectsString.
	 */
	String 									selectedSubject;
	private Teacher							teacher;
	/**
	 * The teacher's subjects joined into one string. Checks use String.contains, so any name that
	 * appears inside this text counts as a match.
	 */
	private String							teachSubjectsString;
	private TeacherDetail 					teacherDetail;
	private View.OnClickListener			clickListener = new ScheduleCourseClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teacher_schedule_course_activity);
		// If the extra is missing, teacher and teachSubjectsString stay null and no price is
		// shown.
		teacherDetail = (TeacherDetail) getIntent().getSerializableExtra("teacherDetail");
		initViews();
		// Must run before initSubjectData, which looks up the grids inside popupContentLayout.
		initSubjectPopup();
		initSubjectData();
		if (teacherDetail != null) {
			teacher = teacherDetail.getTeacher();
			showPriceAndSubjects();
		}
	}

	void submitOrder(String time,String address) {
	    // Total units sent is unitNumber times unitCount; for example, a slot with num 4 booked
	    // twice sends 8. teacher must be set.
	    Map<String, String> params = RequestParamsBuilder.saveOrder(teacher.getUid(), selectedSubject,
				unitNumber * unitCount, time, address);
		RequestSender.sendRequest(this, ApiUrls.SAVE_ORDER, new SaveOrderCallback(this)
				, new SaveOrderTypeToken(this).getType(), params);
	}
	/**
	 * 显示授课价格和授课科目
	 */
	private void showPriceAndSubjects() {
		String fee = String.format(getResources().getString(R.string.fee),
				teacher.getTeach_cost());
		SpannableStringBuilder spannable = new SpannableStringBuilder(fee);
		// Colours only the first characters, as many as the cost's text has; for a cost of 120
		// that is the first 3, so the fee pattern must begin with the cost. EXCLUSIVE_INCLUSIVE
		// makes text typed at the span's end take the colour too.
		spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#F74E5F")),
				0, ("" + teacher.getTeach_cost()).length(),
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		teachSubjectsString = AppUtils2.ArrayToString(teacherDetail.getTeachSubject());
		priceText.setText(spannable);
		// Shows the booking count, which starts at 1.
		unitNumberText.setText("" + unitCount);
	}

	public void setOnCourse(TeachCourseBooking onTime) {
		String time = getString(R.string.morning_time);
		// An am_or_pm of 2 means afternoon, 3 means night, and any other value keeps the morning
		// text.
		if (onTime.getAm_or_pm() == 2) {
			time = getString(R.string.afternoon_time);
		}else if (onTime.getAm_or_pm() == 3) {
			time = getString(R.string.night_time);
		}
		// A new slot replaces the units per booking, resets the count to 1, and restores both
		// minus and plus backgrounds.
		unitNumber = onTime.getNum();
		unitCount = 1;
		unitNumberText.setText("" + unitCount);
		reduceText.setBackgroundResource(R.drawable.btn_minus_enable);
		plusText.setBackgroundResource(R.drawable.btn_plus);
		timeText.setText(MiscUtils.getMDSDate(onTime.getTeach_day()) + time);
	}

	private void initViews() {
		titleBar = (TitleBarView) findViewById(R.id.titlebar);
		titleBar.setCenterText(getString(R.string.schedule_course));
		titleBar.link(this);
		subjectsText = (TextView) UIUtil.find(this, R.id.teacher_schedule_counseling_subjects_tv);
		priceText = (TextView) UIUtil.find(this, R.id.teacher_schedule_course_unit_price_tv);
		unitNumberText = (TextView) UIUtil.find(this, R.id.teacher_schedule_course_unit_number_tv);
		placeText = (TextView) UIUtil.find(this, R.id.teacher_schedule_place_of_class_tv);
		timeText = (TextView) UIUtil.find(this, R.id.teacher_schedule_place_of_time_tv);
		leaveWordText = (TextView) UIUtil.find(this, R.id.teacher_schedule_leave_word_tv);

		subjectsText.setOnClickListener(clickListener);
		placeText.setOnClickListener(clickListener);
		leaveWordText.setOnClickListener(clickListener);

		reduceText = (TextView) UIUtil.find(this, R.id.teacher_schedule_course_unit_number_reduction_tv);
		plusText = (TextView) UIUtil.find(this, R.id.teacher_schedule_course_unit_number_plus_tv);
		reduceText.setOnClickListener(clickListener);
		plusText.setOnClickListener(clickListener);
		totalMoneyText = (TextView) UIUtil.find(this, R.id.teacher_schedule_all_money_tv);
		confirmLayout = (LinearLayout)UIUtil.find(this,R.id.teacher_schedule_confirm_order_layout);
		confirmText = (TextView)UIUtil.find(this,R.id.teacher_schedule_confirm_order_tv);
		confirmLayout.setOnClickListener(clickListener);
		
		new TeachingScheduleHelper(this, true).initTeachingSchedule();
	}

	private void initSubjectPopup() {
		popupContentLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.subject_selected_layout, null);
		subjectPopup = new PopupWindow(popupContentLayout);
		// The popup fills the screen width and wraps its content's height.
		subjectPopup.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		subjectPopup.setOutsideTouchable(true);
		// The background drawable and focus let touches outside the popup and the back key dismiss
		// it.
		subjectPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		subjectPopup.setFocusable(true);
		subjectPopup.setOnDismissListener(new SubjectPopupDismissListener(this));
	}

	public void showSubjectPopup() {
		subjectPopup.showAtLocation(UIUtil.getRootView(this),
				Gravity.BOTTOM, 0, 0);
		// Dims the window after the popup is shown; SubjectPopupDismissListener runs when the
		// popup closes.
		setBgDim_on();
	}


	public void initSubjectData() {
		primarySubjects = new ArrayList<TeachingSubjectSelected>();
		juniorSubjects = new ArrayList<TeachingSubjectSelected>();
		seniorSubjects = new ArrayList<TeachingSubjectSelected>();

		String[] subjects_1 = getResources().getStringArray(R.array.subject_cn_1);
		String[] subjects_2 = getResources().getStringArray(R.array.subject_cn_2);
		String[] subjects_3 = getResources().getStringArray(R.array.subject_cn_3);

		for (int i = 0; i < subjects_1.length; i++) {
			TeachingSubjectSelected subjectSelected = new TeachingSubjectSelected(subjects_1[i]);
			primarySubjects.add(subjectSelected);
		}

		for (int i = 0; i < subjects_2.length; i++) {
			TeachingSubjectSelected subjectSelected = new TeachingSubjectSelected(subjects_2[i]);
			juniorSubjects.add(subjectSelected);
		}

		for (int i = 0; i < subjects_3.length; i++) {
			TeachingSubjectSelected subjectSelected = new TeachingSubjectSelected(subjects_3[i]);
			seniorSubjects.add(subjectSelected);
		}

		// The last argument gives each adapter its level: 1, 2 or 3.
		SubjectGridAdapter primaryAdapter = new SubjectGridAdapter(this, primarySubjects, 1);
		SubjectGridAdapter juniorAdapter = new SubjectGridAdapter(this, juniorSubjects, 2);
		SubjectGridAdapter seniorAdapter = new SubjectGridAdapter(this, seniorSubjects, 3);

		GridView primaryGrid = (GridView) UIUtil.find(popupContentLayout, R.id.primary_gridview);
		GridView juniorGrid = (GridView) UIUtil.find(popupContentLayout, R.id.junior_gridview);
		GridView seniorGrid = (GridView) UIUtil.find(popupContentLayout, R.id.senior_gridview);

		primaryGrid.setAdapter(primaryAdapter);
		juniorGrid.setAdapter(juniorAdapter);
		seniorGrid.setAdapter(seniorAdapter);

		primaryGrid.setOnItemClickListener(new SchedulePrimaryItemClickListener(this));

		juniorGrid.setOnItemClickListener(new ScheduleJuniorItemClickListener(this));

		seniorGrid.setOnItemClickListener(new ScheduleSeniorItemClickListener(this));
	}
	/**
	 * 验证科目
	 */
	final void applySubject() {

		// Needs teachSubjectsString, which only showPriceAndSubjects sets. On a match the popup
		// closes and the subject is shown; otherwise a toast appears and the popup stays open.
		if (teachSubjectsString.contains(selectedSubject)) {
			subjectPopup.dismiss();
			subjectsText.setText(selectedSubject);
		}else {
			showToast(getString(R.string.teacher_no_subject));
		}
	}
	
	public boolean setHaveSubject(String subject) {
		// Same substring test for any subject name, returned instead of applied.
		return teachSubjectsString.contains(subject);
	}
	/**
	 * 背景变暗
	 */
	public void setBgDim_on() {
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// Window alpha 0.5 makes the activity half transparent behind the popup; setBgDim_off sets
		// it back to 1.
		params.alpha=0.5f;
		getWindow().setAttributes(params);
	}
	/**
	 *    背景点亮
	 */
	public void setBgDim_off() {
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha=1f;
		getWindow().setAttributes(params);
	}

	public void OperateOK(int flag,String content) {
		// A flag of 1 fills the class place, 2 fills the message, and other flags are ignored.
		if (flag == 1) {
			placeText.setText(content);
		}else if (flag == 2){
			leaveWordText.setText(content);
		}
	}


}
