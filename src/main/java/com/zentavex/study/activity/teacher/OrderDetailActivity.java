/*
 * Shows one order's detail from an OrderDetail passed as the intent extra "orderDetial". The
 * layout depends on the logged-in user's type: id 1 shows the date row and hides the teacher block
 * and time-place row, and id 2 does the reverse. onCreate runs initViews, then initTimePickers,
 * then sets this visibility and finally binds the order, which also reads userType. The title
 * bar's right icon shows only when the order's status id is 1, and it opens a bottom popup with an
 * hour wheel and a minute wheel that dims the window while shown. The two phone rows start a call
 * with the number their text views display.
 */
package com.zentavex.study.activity.teacher;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.common.manager.ImageCacheManager;
import com.zentavex.study.model.Order;
import com.zentavex.study.model.OrderDetail;
import com.zentavex.study.model.Status;
import com.zentavex.study.model.TeachCourseBooking;
import com.zentavex.study.model.TeachSubject;
import com.zentavex.study.model.Teacher;
import com.zentavex.study.model.TeacherDetail;
import com.zentavex.study.model.TeacherType;
import com.zentavex.study.model.Tutor;
import com.zentavex.study.model.TutorDetail;
import com.zentavex.study.model.UserType;
import com.zentavex.study.util.MiscUtils;
import com.zentavex.study.util.AppUtils2;
import com.zentavex.study.widget.ChooseView;
import com.zentavex.study.widget.TitleBarView;
import com.tools.util.IntentUtil;
import com.tools.util.UIUtil;
import com.tools.widget.CircleImageView;

import java.util.List;

public class OrderDetailActivity extends BaseActivity {

	private CircleImageView avatarView;
	private TextView usernameText;
	private TextView teacherTypeText;
	private TextView subjectText;
	private TextView feeText;
	private TextView stateText;
	private RelativeLayout userInfoLayout;
	private LinearLayout dateLayout;
	private LinearLayout placeOfTimeLayout;
	private TextView dateText;
	private TextView counselingSubjectsText;
	private TextView unitPriceText;
	private TextView unitNumberText;
	private TextView placeOfClassText;
	private TextView placeOfTimeText;
	private TextView leaveWordText;
	private TextView teacherPhoneText;
	private TextView servicePhoneText;
	private LinearLayout teacherPhoneLayout;
	private LinearLayout servicePhoneLayout;
	private OrderDetail orderDetail;
	private TitleBarView titleBar;
	private TutorDetail tutorDetail;

	/**
	 * Each phone row dials the trimmed text of its own text view, so whatever text is shown there
	 * is what gets passed to IntentUtil.startTele.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.teacher_detail_tel_service_layout:
				String phone = servicePhoneText.getText().toString()
						.trim();
				IntentUtil.startTele(OrderDetailActivity.this, phone);
				break;
			case R.id.teacher_detail_tel_teacher_layout:
				String phone2 = teacherPhoneText.getText().toString()
						.trim();
				IntentUtil.startTele(OrderDetailActivity.this, phone2);
				break;
			case R.id.titlebar_right_image:
				showSubjectPopup();
				break;
			default:
				break;
			}
		}
	};
	ChooseView chooseView;
	PopupWindow popupWindow;
	int selectedHourIndex;
	int selectedMinuteIndex;
	private String[] hourNames;
	private String[] minuteNames;
	/**
	 * Set in onCreate from the application's user detail before bindOrderInfo runs, since that
	 * method branches on it.
	 */
	private UserType userType;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teacher_order_detail_activity);
		// The extra is read before the views exist but bound only after initViews, because binding
		// writes into them.
		orderDetail = (OrderDetail) getIntent().getSerializableExtra(
				"orderDetial");
		initViews();
		initTimePickers();
		userType = application.getUserDetail().getUsertype();
		if (userType != null ) {
			// Only ids 1 and 2 change visibility; a null type or any other id leaves the layout's
			// defaults.
			if (userType.getId() == 1) {
				userInfoLayout.setVisibility(View.GONE);
				dateLayout.setVisibility(View.VISIBLE);
				placeOfTimeLayout.setVisibility(View.GONE);
			} else if (userType.getId() == 2) {
				userInfoLayout.setVisibility(View.VISIBLE);
				dateLayout.setVisibility(View.GONE);
				placeOfTimeLayout.setVisibility(View.VISIBLE);
			}
		}
		if (orderDetail != null) {
			bindOrderInfo();
		}
	}

	/**
	 * Reads userType.getId() further down; a null userType is treated like any type other than 2.
	 */
	private void bindOrderInfo() {
		Status status = orderDetail.getStatus();
		tutorDetail = orderDetail.getTutorDetail();
		Order order = orderDetail.getOrder();
		Tutor tutor = tutorDetail.getTutor();
		TeachCourseBooking teachCourseBooking = tutorDetail
				.getTeachCourseBooking();
		TeachSubject teachSubject = tutorDetail.getTeachSubject();
		TeacherDetail teacherDetail = tutorDetail.getTeacherDetail();
		Teacher teacher = teacherDetail.getTeacher();
		TeacherType teacherType = teacherDetail.getTeacherType();
		// Only status id 1 makes the reminder-time icon visible. rightIcon is assigned in
		// initViews, so that must run first.
		if (status.getId()==1){
			rightIcon.setVisibility(View.VISIBLE);
		} else {
			rightIcon.setVisibility(View.GONE);
		}

		// The state label comes from AppUtils2.getOrderStateNameByState, keyed by the status id.
		stateText.setText(String.format(
				getString(R.string.order_detail_state),
				AppUtils2.getOrderStateNameByState(this, status.getId())));
		// Morning is the default: am_or_pm 2 gives afternoon, 3 gives night, and any other value
		// stays morning.
		String time = getString(R.string.morning_time);
		int am_or_pm = teachCourseBooking.getAm_or_pm();
		if (am_or_pm == 2) {
			time = getString(R.string.afternoon_time);
		} else if (am_or_pm == 3) {
			time = getString(R.string.night_time);
		}
		String feeStr = String.format(getResources()
				.getString(R.string.fee), teacher.getTeach_cost());
		SpannableStringBuilder builder = new SpannableStringBuilder(feeStr);
		ForegroundColorSpan redSpan = new ForegroundColorSpan(
				Color.parseColor("#F74E5F"));
		// Colours the first n characters, where n is the length of the cost's decimal text; for
		// example, 85 colours 2 characters. The formatted fee must begin with the cost for this to
		// cover it.
		builder.setSpan(redSpan, 0, (teacher.getTeach_cost()+"").length(),
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		// Type 2 fills the teacher block and the date-plus-time line. Every other case fills only
		// the date row with the order's creation time.
		if (userType != null && userType.getId() == 2) {
			ImageCacheManager.getInstance(OrderDetailActivity.this)
					.getImageLoader()
					.displayImage(
							tutorDetail.getUserDetail().getUser().getAvatar(),
							avatarView);
			usernameText.setText(String.format(getResources()
					.getString(R.string.teacher), teacherDetail
					.getTeacher().getUser_name()));
			subjectText.setText(String.format(getResources()
							.getString(R.string.teacher_subject),
					AppUtils2.ArrayToString(teacherDetail.getTeachSubject())));
			teacherTypeText.setText(teacherType.getText() != null ? teacherType
					.getText() : "");
			feeText.setText(builder);
			placeOfTimeText.setText(MiscUtils
					.getMDSDate(teachCourseBooking.getTeach_day())
					+ time);
		} else {
			dateText.setText(String.format(
					getString(R.string.orderlist_time),
					MiscUtils.getMDHSDate(order.getCreate_time())));
		}

		counselingSubjectsText.setText(teachSubject.getGrade().getText()
				+ teachSubject.getSubject().getText()
				+ getString(R.string.orderlist_info_course));
		unitNumberText.setText(tutor.getNumber()
				+ getString(R.string.hour));
		// The unit price reuses the same coloured builder that the fee line receives in the type-2
		// branch.
		unitPriceText.setText(builder);
		placeOfClassText.setText(tutor.getAddress() != null ? tutor
				.getAddress() : "");
		leaveWordText.setText(tutor.getRemark() != null ? tutor.getRemark()
				: "");
	}

	/**
	 * Holds the title bar's right icon, taken in initViews and toggled by order status.
	 */
	private ImageView rightIcon;


	private void initViews() {
		titleBar = (TitleBarView) findViewById(R.id.titlebar);
		titleBar.setCenterText(getString(R.string.order_detail));
		titleBar.link(this);
		// The image is set without a listener; the click listener is attached to the icon at the
		// end of initViews.
		titleBar.setRightImg(R.drawable.setting_remind_time);
		rightIcon = titleBar.getRightIv();

		avatarView = (CircleImageView) UIUtil.find(this,
				R.id.teacher_order_detail_photo_tv);
		usernameText = (TextView) UIUtil.find(this,
				R.id.teacher_order_detail_username_tv);
		teacherTypeText = (TextView) UIUtil.find(this,
				R.id.teacher_order_detail_type_tv);
		subjectText = (TextView) UIUtil.find(this,
				R.id.teacher_order_detail_subject_tv);
		feeText = (TextView) UIUtil.find(this,
				R.id.teacher_order_detail_fee_tv);
		stateText = (TextView) UIUtil.find(this,
				R.id.teacher_order_detail_state_tv);

		userInfoLayout = (RelativeLayout) UIUtil.find(this,
				R.id.teacher_order_detail_userinfo_layout);

		dateLayout = (LinearLayout) UIUtil.find(this,
				R.id.teacher_order_detail_date_layout);
		placeOfTimeLayout = (LinearLayout) UIUtil.find(this,
				R.id.teacher_order_detail_place_of_time_layout);
		dateText = (TextView) UIUtil.find(this,
				R.id.teacher_order_detail_date_tv);
		counselingSubjectsText = (TextView) UIUtil.find(this,
				R.id.teacher_order_detail_counseling_subjects_tv);
		unitPriceText = (TextView) UIUtil.find(this,
				R.id.teacher_order_detail_course_unit_price_tv);
		unitNumberText = (TextView) UIUtil.find(this,
				R.id.teacher_order_detail_course_unit_number_tv);
		placeOfClassText = (TextView) UIUtil.find(this,
				R.id.teacher_order_detail_place_of_class_tv);
		placeOfTimeText = (TextView) UIUtil.find(this,
				R.id.teacher_order_detail_place_of_time_tv);
		leaveWordText = (TextView) UIUtil.find(this,
				R.id.teacher_order_detail_leave_word_tv);

		teacherPhoneLayout = (LinearLayout) UIUtil.find(this,
				R.id.teacher_detail_tel_teacher_layout);
		servicePhoneLayout = (LinearLayout) UIUtil.find(this,
				R.id.teacher_detail_tel_service_layout);
		teacherPhoneText = (TextView) UIUtil.find(this,
				R.id.teacher_detail_tel_teacher_tv);
		servicePhoneText = (TextView) UIUtil.find(this,
				R.id.teacher_detail_tel_service_tv);

		teacherPhoneLayout.setOnClickListener(clickListener);
		servicePhoneLayout.setOnClickListener(clickListener);
		rightIcon.setOnClickListener(clickListener);
	}

	/**
	 * Builds the reminder-time popup once; showSubjectPopup only shows it again.
	 */
	private void initTimePickers() {
		chooseView = new ChooseView(this);
		chooseView.setTime("2015-03-03");
		popupWindow = new PopupWindow(chooseView);
		popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		popupWindow.setFocusable(true);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				setBgDim_off();
			}
		});

		int gradeId = AppUtils2.getKGradeByGradeId(application.getGrade().getId());
		// Hour labels run from "1" to "24": index 0 holds "1" and index 23 holds "24".
		hourNames = new String[24];
		for (int i =0;i<24;i++){
			hourNames[i] = (i+1)+"";
		}
		chooseView.addWheel(hourNames, gradeId - 1,
				null);
		// Minute labels run from "1" to "60", shifted by one the same way as the hours.
		minuteNames=new String[60];
		for (int j =0;j<60;j++){
			minuteNames[j] = (j+1)+"";
		}
		int subjectId = application.getSubject().getId();
		chooseView.addOrUpdateWheel(1, minuteNames, subjectId - 1,
				null);
		// Confirm and cancel both just dismiss, and the dismiss listener restores window opacity.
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
	 * The popup is shown at the bottom of the root view before the window is dimmed.
	 */
	public void showSubjectPopup() {
		popupWindow.showAtLocation(UIUtil.getRootView(this),
				Gravity.BOTTOM, 0, 0);
		setBgDim_on();
	}

	/**
	 * 设置添加屏幕的背景透明度
	 */
	public void setBgDim_on() {
		// Half alpha on the activity window makes the screen behind the popup semi-transparent
		// until setBgDim_off runs.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.5f;
		getWindow().setAttributes(lp);
	}

	/**
	 * 设置添加屏幕的背景透明度
	 */
	public void setBgDim_off() {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 1.0f;
		getWindow().setAttributes(lp);
	}

}
