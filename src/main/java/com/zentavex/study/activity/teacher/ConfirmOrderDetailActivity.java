/*
 * Shows an order confirmation screen built from an OrderDetail that arrives as a serializable
 * intent extra under the key "orderDetial". onCreate calls initViews before bindOrder, because
 * bindOrder writes into the views that initViews looks up. bindOrder walks down from the
 * TutorDetail to the tutor, booking, subject and teacher records and fills each text field from
 * them. The payment layout and its text button share one listener, and both open a pay-type
 * dialog.
 */
package com.zentavex.study.activity.teacher;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.common.manager.ImageCacheManager;
import com.zentavex.study.model.Order;
import com.zentavex.study.model.OrderDetail;
import com.zentavex.study.model.TeachCourseBooking;
import com.zentavex.study.model.TeachSubject;
import com.zentavex.study.model.Teacher;
import com.zentavex.study.model.TeacherDetail;
import com.zentavex.study.model.TeacherType;
import com.zentavex.study.model.Tutor;
import com.zentavex.study.model.TutorDetail;
import com.zentavex.study.util.MiscUtils;
import com.zentavex.study.util.AppUtils2;
import com.zentavex.study.widget.TitleBarView;
import com.tools.util.UIUtil;
import com.tools.widget.CircleImageView;
import com.tools.widget.CustomDialog;

public class ConfirmOrderDetailActivity extends BaseActivity {

	private CircleImageView avatarView;
	private TextView usernameText;
	private TextView teacherTypeText;
	private TextView subjectText;
	private TextView feeText;
	private RelativeLayout userInfoLayout;
	private TextView counselingSubjectsText;
	private TextView unitPriceText;
	private TextView unitNumberText;
	private TextView placeOfClassText;
	private TextView placeOfTimeText;
	private TextView leaveWordText;
	private TextView placeOrderTimeText;
	private LinearLayout paymentLayout;
	private TextView allMoneyText;
	private TextView immediatePayButton;
	private OrderDetail orderDetail;
	private TitleBarView titleBar;
	private TutorDetail tutorDetail;

	/**
	 * Both ids lead to the same dialog, so a tap on the whole payment row acts like a tap on its
	 * button.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.teacher_detail_immediate_payment_layout:
			case R.id.teacher_detail_immediate_payment_tv:
				showPayTypeDialog();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teacher_confirm_order_detail_activity);
		initViews();
		// The key must be spelled exactly "orderDetial" to match the sender. If the extra is
		// absent, nothing is bound and the views keep their layout defaults.
		orderDetail = (OrderDetail) getIntent().getSerializableExtra(
				"orderDetial");
		if (orderDetail != null) {
			bindOrder();
		}
	}

	/**
	 * Expects every nested object on the path to be non-null. Only the teacher type text, the
	 * address and the remark are guarded, and each falls back to an empty string.
	 */
	private void bindOrder() {
		tutorDetail = orderDetail.getTutorDetail();
		Order order = orderDetail.getOrder();
		Tutor tutor = tutorDetail.getTutor();
		TeachCourseBooking teachCourseBooking = tutorDetail.getTeachCourseBooking();
		TeachSubject teachSubject = tutorDetail.getTeachSubject();
		TeacherDetail teacherDetail = tutorDetail.getTeacherDetail();
		Teacher teacher = teacherDetail.getTeacher();
		TeacherType teacherType = teacherDetail.getTeacherType();
		// Morning is the default: am_or_pm 2 gives afternoon, 3 gives night, and any other value
		// keeps morning. For example, 3 appends the night label after the booking date.
		String time = getString(R.string.morning_time);
		int am_or_pm = teachCourseBooking.getAm_or_pm();
		if (am_or_pm == 2) {
			time = getString(R.string.afternoon_time);
		} else if (am_or_pm == 3) {
			time = getString(R.string.night_time);
		}
		// The teacher's cost is formatted into the fee resource. The plain string is reused for
		// the unit price line further down.
		String feeStr = String.format(getResources().getString(R.string.fee),
				teacher.getTeach_cost());
		SpannableStringBuilder builder = new SpannableStringBuilder(feeStr);
		ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#F74E5F"));
		// Colours characters 0 up to the length of the cost's decimal text, so a cost of 120
		// colours the first 3 characters. This only lines up if the formatted fee string starts
		// with the cost. SPAN_EXCLUSIVE_INCLUSIVE lets text inserted at the span's end take the
		// same colour.
		builder.setSpan(redSpan, 0, (teacher.getTeach_cost()+"").length(),
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		// Loads the user's avatar URL into the circular view through the shared image loader
		// instance.
		ImageCacheManager.getInstance(ConfirmOrderDetailActivity.this).getImageLoader()
				.displayImage(tutorDetail.getUserDetail().getUser().getAvatar(), avatarView);
		usernameText.setText(String.format(getResources().getString(R.string.teacher),
				teacherDetail.getTeacher().getUser_name()));
		// The teacher's subject list is flattened to a single string by AppUtils2.ArrayToString
		// before it is formatted.
		subjectText.setText(String.format(getResources().getString(R.string.teacher_subject),
				AppUtils2.ArrayToString(teacherDetail.getTeachSubject())));
		teacherTypeText.setText(teacherType.getText() != null ? teacherType
				.getText() : "");
		// Only the fee line gets the coloured builder; the unit price line gets the uncoloured
		// feeStr.
		feeText.setText(builder);
		// The month-day date and the time-of-day label are joined with no separator.
		placeOfTimeText.setText(MiscUtils.getMDSDate(teachCourseBooking.getTeach_day()) +
						time);
		// The grade text, the subject text and the course suffix are joined in that order.
		counselingSubjectsText.setText(teachSubject.getGrade().getText()
				+ teachSubject.getSubject().getText()
				+ getString(R.string.orderlist_info_course));
		// The tutor's number is followed by the hour unit string.
		unitNumberText.setText(tutor.getNumber()
				+ getString(R.string.hour));
		unitPriceText.setText(feeStr);
		placeOfClassText.setText(tutor.getAddress() != null ? tutor.getAddress()
				: "");
		leaveWordText.setText(tutor.getRemark() != null ? tutor.getRemark() : "");
		// Shows when the order was created, formatted by MiscUtils.getMDHSDate into the order-time
		// template.
		placeOrderTimeText.setText(String.format(getString(R.string.orderlist_time),
				MiscUtils.getMDHSDate(order.getCreate_time())));
	}

	/**
	 * Looks up every view and attaches the payment listeners. It must run before bindOrder, which
	 * dereferences these fields.
	 */
	private void initViews() {
		titleBar = (TitleBarView) findViewById(R.id.titlebar);
		titleBar.setCenterText(getString(R.string.confirm_order));
		titleBar.link(this);
		avatarView = (CircleImageView) UIUtil.find(this,
				R.id.teacher_confirm_detail_photo_tv);
		usernameText = (TextView) UIUtil.find(this,
				R.id.teacher_confirm_detail_username_tv);
		teacherTypeText = (TextView) UIUtil.find(this,
				R.id.teacher_confirm_detail_type_tv);
		subjectText = (TextView) UIUtil.find(this,
				R.id.teacher_confirm_detail_subject_tv);
		feeText = (TextView) UIUtil.find(this,
				R.id.teacher_confirm_detail_fee_tv);
		userInfoLayout = (RelativeLayout) UIUtil.find(this,
				R.id.teacher_confirm_detail_userinfo_layout);
		counselingSubjectsText = (TextView) UIUtil.find(this,
				R.id.teacher_confirm_detail_counseling_subjects_tv);
		unitPriceText = (TextView) UIUtil.find(this,
				R.id.teacher_confirm_detail_course_unit_price_tv);
		unitNumberText = (TextView) UIUtil.find(this,
				R.id.teacher_confirm_detail_course_unit_number_tv);
		placeOfClassText = (TextView) UIUtil.find(this,
				R.id.teacher_confirm_detail_place_of_class_tv);
		placeOfTimeText = (TextView) UIUtil.find(this,
				R.id.teacher_confirm_detail_place_of_time_tv);
		leaveWordText = (TextView) UIUtil.find(this,
				R.id.teacher_confirm_detail_leave_word_tv);
		placeOrderTimeText = (TextView) UIUtil.find(this,
				R.id.teacher_confirm_detail_place_order_time_tv);
		paymentLayout = (LinearLayout) UIUtil.find(this,
				R.id.teacher_detail_immediate_payment_layout);
		allMoneyText = (TextView) UIUtil.find(this,
				R.id.teacher_detail_all_money_tv);
		immediatePayButton = (TextView) UIUtil.find(this,
				R.id.teacher_detail_immediate_payment_tv);
		paymentLayout.setOnClickListener(clickListener);
		immediatePayButton.setOnClickListener(clickListener);
	}

	/**
	 * Builds a new dialog on each call from the inflated pay-type layout, which has two option
	 * rows.
	 */
	protected void showPayTypeDialog() {
		CustomDialog.Builder dBuilder = new CustomDialog.Builder(
				ConfirmOrderDetailActivity.this); // 新建一个对话框对象
		// Inflated with a null parent, so the dialog's content view supplies its container.
		View view = getLayoutInflater().inflate(
				R.layout.teacher_choose_paytype_dialog, null);
		LinearLayout zfbLayout = (LinearLayout) view
				.findViewById(R.id.zfb_layout);
		LinearLayout wxLayout = (LinearLayout) view
				.findViewById(R.id.wx_layout);
		zfbLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		wxLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		// The content view is set on the builder before create(), so the dialog is built around
		// it.
		CustomDialog payTypeDialog = dBuilder.setContentView(view).create();
		payTypeDialog.show();
	}

}
