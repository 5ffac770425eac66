/*
 * Shows a teacher's profile from a serialized TeacherDetail passed in the launching intent under
 * the key "teacherDetail". onCreate inflates the layout and runs initViews to find every view and
 * wire the title bar. If the extra is present, it copies the detail's teacher, type, position and
 * user parts into fields, and bindData then writes them into the views. The views must be found
 * before bindData runs, because bindData writes straight into those fields. The schedule label's
 * colour depends on the signed-in user's type id.
 */
package com.zentavex.study.activity.teacher;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.common.manager.ImageCacheManager;
import com.zentavex.study.model.Position;
import com.zentavex.study.model.Teacher;
import com.zentavex.study.model.TeacherDetail;
import com.zentavex.study.model.TeacherType;
import com.zentavex.study.model.User;
import com.zentavex.study.util.AppUtils2;
import com.zentavex.study.widget.TitleBarView;
import com.tools.widget.CircleImageView;

public class TeacherDetailActivity extends BaseActivity {

	private TitleBarView titleBar;
	/**
	 * 个人照片
	 */
	private CircleImageView photoImage;

	/**
	 * 姓名
	 */
	private TextView usernameText;

	/**
	 * 老师ID
	 */
	private TextView idText;

	/**
	 * 地址
	 */
	private TextView addressText;
	/**
	 * 教育经历
	 */
	private TextView experienceText;

	/**
	 * 代课科目
	 */
	private TextView subjectTypeText;

	/**
	 * 上课方式
	 */
	private TextView subjectWayText;

	/**
	 * 个人认证
	 */
	private TextView authText;
	/**
	 * 联系电话
	 */
	private TextView telText;

	/**
	 * 老师课表
	 */
	private TextView scheduleText;

	/**
	 * 联系电话layout
	 */
	private LinearLayout telLayout;

	/**
	 * 老师课表layout
	 */
	private LinearLayout scheduleLayout;

	/**
	 * 老师详细信息
	 */
	TeacherDetail teacherDetail;

	/**
	 * 老师信息
	 */
	private Teacher teacher;

	/**
	 * 老师类型
	 */
	private TeacherType teacherType;
	/**
	 * 老师地址
	 */
	private Position position;

	/**
	 * User part of the detail; bindData takes only its avatar from it.
	 */
	User user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teacher_detail_activity);
		// If the extra is absent, teacherDetail stays null, bindData is skipped and the views keep
		// their layout defaults.
		if (getIntent() != null) {
			teacherDetail = (TeacherDetail) getIntent().getSerializableExtra("teacherDetail");
		}
		// Runs before bindData so that every view field it writes to is already assigned.
		initViews();
		if (teacherDetail != null) {
			teacher = teacherDetail.getTeacher();
			teacherType = teacherDetail.getTeacherType();
			position = teacherDetail.getPosition();
			user = teacherDetail.getUser();
			bindData();
		}
	}

	private void bindData() {
		// The avatar address comes from the user part, not from the teacher part, and is loaded
		// through the shared image loader into the circular view.
		ImageCacheManager.getInstance(this).getImageLoader().displayImage(user.getAvatar(), photoImage);
		usernameText.setText(teacher.getUser_name());
		// The teacher_id string resource is used as a format pattern, with the teacher's uid as
		// its only argument.
		idText.setText(String.format(getResources().getString(R.string.teacher_id), teacher.getUid()));
		addressText.setText(position.getDetailed_address());
		experienceText.setText(teacher.getProfile());
		// Subjects, teaching methods and authentication types come from the detail object itself;
		// each list is turned into one display string by AppUtils2.ArrayToString.
		subjectTypeText.setText(AppUtils2.ArrayToString(teacherDetail.getTeachSubject()));
		subjectWayText.setText(AppUtils2.ArrayToString(teacherDetail.getTeachMethod()));
		authText.setText(AppUtils2.ArrayToString(teacherDetail.getAuthType()));
	}

	private void initViews() {
		titleBar = (TitleBarView) findViewById(R.id.titlebar);
		titleBar.setCenterText(getResources().getString(R.string.teacher_detail));
		titleBar.link(this);
		photoImage = (CircleImageView) findViewById(R.id.teacher_detail_photo_img);
		usernameText = (TextView) findViewById(R.id.teacher_detail_username_tv);
		idText = (TextView) findViewById(R.id.teacher_detail_id_tv);
		addressText = (TextView) findViewById(R.id.teacher_detail_address_tv);
		experienceText = (TextView) findViewById(R.id.teacher_detail_education_experience_tv);
		subjectTypeText = (TextView) findViewById(R.id.teacher_detail_subject_type_tv);
		subjectWayText = (TextView) findViewById(R.id.teacher_detail_subject_way_tv);
		authText = (TextView) findViewById(R.id.teacher_detail_individual_authentication_tv);
		telText = (TextView) findViewById(R.id.teacher_detail_tel_tv);
		scheduleText = (TextView) findViewById(R.id.teacher_detail_schedule_tv);
		telLayout = (LinearLayout) findViewById(R.id.teacher_detail_tel_layout);
		scheduleLayout = (LinearLayout) findViewById(R.id.teacher_detail_schedule_layout);
		// Both rows share one listener, which branches on the tapped view's id.
		telLayout.setOnClickListener(clickListener);
		scheduleLayout.setOnClickListener(clickListener);
		// A user type id of 2 gets the blue_tint colour on the schedule label; any other id gets
		// gray_user.
		if (application.getUserDetail().getUsertype().getId() == 2) {
			scheduleText.setTextColor(getResources().getColor(R.color.blue_tint));
		} else {
			scheduleText.setTextColor(getResources().getColor(R.color.gray_user));
		}
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.teacher_detail_schedule_layout:
				break;
			default:
				break;
			}
		}
	};
}
