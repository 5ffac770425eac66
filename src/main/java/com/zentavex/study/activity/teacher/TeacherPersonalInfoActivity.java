/*
 * Lets the signed-in teacher view and edit their profile. onCreate finds the views, builds a
 * bottom popup with a wheel of teacher types, then loadTeacherInfo fetches the current values by
 * uid and fills the hint texts. Name, teaching years and cost are edited through DialogUtil edit
 * dialogs opened with type codes 1, 2 and 5, matching the branches of OperateOK. The teacher type
 * comes from the wheel and uses type 3. Every change goes through submitUpdate, which posts all
 * six fields and, on code "0000", writes the new value into the matching hint.
 */
package com.zentavex.study.activity.teacher;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.RequestKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.common.manager.ApiException;
import com.zentavex.study.common.manager.ApiRequestListener;
import com.zentavex.study.common.manager.HttpRequestManager;
import com.zentavex.study.common.manager.MyRequest;
import com.zentavex.study.model.Status;
import com.zentavex.study.model.TeacherInfo;
import com.zentavex.study.widget.ChooseView;
import com.zentavex.study.widget.DialogUtil;
import com.tools.util.UIUtil;

import java.util.HashMap;
import java.util.Map;

public class TeacherPersonalInfoActivity extends BaseActivity {

	/**
	 * Request codes matched in onActivityResult to tell the subject screen's result from the
	 * experience screen's.
	 */
	public static final int REQUEST_SELECT_SUBJECT = 1;
	public static final int REQUEST_EXPERIENCE = 2;

	// 头像
	private ImageView headerImage;

	// 用户名layout
	private RelativeLayout usernameLayout;

	// 上课年限
	private RelativeLayout teachYearLayout;

	// 老师类型
	private RelativeLayout teacherTypeLayout;

	// 科目和科目负责
	private RelativeLayout teachSubjectLayout;

	// 课程费用
	private RelativeLayout teachCostLayout;

	// 上课地点
	private RelativeLayout teachPlaceLayout;

	// 教学经历
	private RelativeLayout teachExperienceLayout;

	// 昵称
	TextView usernameHint;

	// 年限
	TextView teachYearHint;

	// 类型
	TextView teachTypeHint;

	// 科目和科目负责
	private TextView teachSubjectHint;

	// 课程费用
	TextView teachCostHint;

	// 教学经历
	private TextView teachExperienceHint;

	// 弹出选择老师类型
	ChooseView chooseView;

	/**
	 * Wraps chooseView; every way of dismissing it restores the window alpha through the dismiss
	 * listener.
	 */
	PopupWindow popupWindow;

	// 老师类型 数组
	String[] teacherTypes;

	// 已选择的老师类型
	private String selectedType;

	/**
	 * Stays -1 until the wheel listener reports a position; the positive button submits only when
	 * it is 0 or more.
	 */
	int selectedIndex = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.workroom_teacher_setting_layout);
		initViews();
		initPopup();
		loadTeacherInfo();
	}

	private void initViews() {
		initTitleBar(R.string.workroom_userdetail);
		titleBar.link(this);
		usernameLayout = (RelativeLayout) UIUtil.find(this, R.id.username_layout);
		teachYearLayout = (RelativeLayout) UIUtil.find(this, R.id.teach_year_layout);
		teacherTypeLayout = (RelativeLayout) UIUtil.find(this, R.id.teacher_type_layout);
		teachSubjectLayout = (RelativeLayout) UIUtil.find(this, R.id.teach_subject_layout);
		teachCostLayout = (RelativeLayout) UIUtil.find(this, R.id.teach_cost_layout);
		teachPlaceLayout = (RelativeLayout) UIUtil.find(this, R.id.teach_place_layout);
		teachExperienceLayout = (RelativeLayout) UIUtil.find(this, R.id.teaching_experience_layout);
		usernameHint = (TextView) UIUtil.find(this, R.id.teacher_username_hint);
		teachYearHint = (TextView) UIUtil.find(this, R.id.teach_year_hint);
		teachTypeHint = (TextView) UIUtil.find(this, R.id.teach_type_hint);
		teachSubjectHint = (TextView) UIUtil.find(this, R.id.teach_subject_hint);
		teachCostHint = (TextView) UIUtil.find(this, R.id.teach_cost_hint);
		teachExperienceHint = (TextView) UIUtil.find(this, R.id.teach_experience_hint);
	}

	/**
	 * Branches on the tapped row's id. The third argument to showEditAlert is the type code that
	 * OperateOK matches: 1 for name, 2 for teaching years, 5 for cost.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.username_layout:
			DialogUtil.showEditAlert(this, getString(R.string.alter_teacher_name_hint), 1, 1);
			break;
		case R.id.teach_year_layout:
			DialogUtil.showEditAlert(this, getString(R.string.alter_teach_year_hint), 2, 1);
			break;
		case R.id.teacher_type_layout:
			showSubjectPopup();
			break;
		case R.id.teach_subject_layout:
			startActivityForResult(new Intent(this, TeachSubjectActivity.class), REQUEST_SELECT_SUBJECT);
			break;
		case R.id.teach_cost_layout:
			DialogUtil.showEditAlert(this, getString(R.string.alter_teach_cost_hint), 5, 1);
			break;
		case R.id.teaching_experience_layout:
			startActivityForResult(new Intent(this, TeachExperienceActivity.class), REQUEST_EXPERIENCE);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results are read, so a cancelled screen with null data never reaches the
		// getters below.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case REQUEST_SELECT_SUBJECT:
				data.getStringArrayListExtra("selectedNames");
				break;
			case REQUEST_EXPERIENCE:
				data.getStringExtra("experience");
				break;
			default:
				break;
			}
		}
	}

	private void initPopup() {
		chooseView = new ChooseView(this);
		popupWindow = new PopupWindow(chooseView);
		// The popup is full width and wraps its content height, and showSubjectPopup anchors it to
		// the bottom of the root view.
		popupWindow.setWindowLayoutMode(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		popupWindow.setOutsideTouchable(true);
		// A background drawable is set along with outside-touchable and focusable, so that a tap
		// outside the popup or the back key can dismiss it.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0xffffffff));
		popupWindow.setFocusable(true);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				setBgDim_off();
			}
		});
		// The wheel shows this array, and selectedIndex indexes into it when the choice is
		// submitted.
		teacherTypes = getResources().getStringArray(R.array.teacher_type);
		chooseView.addWheel(teacherTypes, 1, new ChooseView.OnWheelSelectedListener() {

			@Override
			public void onSelected(int position) {
				selectedIndex = position;
			}
		});
		chooseView.setPositiveListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				if (selectedIndex >= 0) {
					// The chosen type name goes in the third slot (index 2), the TEACHER_TYPE
					// position in submitUpdate; the other slots are sent empty.
					submitUpdate(3, "", "", teacherTypes[selectedIndex], "", "", "");
				}
			}
		});
		chooseView.setNegativeListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
	}

	/**
	 * 使窗口半透明
	 */
	public void setBgDim_on() {
		// An alpha of 0.5 dims the whole activity window while the popup is shown; setBgDim_off
		// puts it back to 1.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.5f;
		getWindow().setAttributes(lp);
	}

	/**
	 * 取消半透明效果
	 */
	public void setBgDim_off() {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 1f;
		getWindow().setAttributes(lp);
	}

	public void showSubjectPopup() {
		popupWindow.showAtLocation(UIUtil.getRootView(this), Gravity.BOTTOM, 0, 0);
		setBgDim_on();
	}

	/**
	 * Puts the value into the slot that submitUpdate maps to the field. For example, type 2 with
	 * value "5" puts "5" at index 1, which is sent as TEACH_YEAR. Any type other than 1, 2 or 5 is
	 * ignored.
	 */
	public void OperateOK(int type, String value) {
		if (type == 1) {
			submitUpdate(type, value, "", "", "", "", "");
		} else if (type == 2) {
			submitUpdate(type, "", value, "", "", "", "");

		} else if (type == 5) {
			submitUpdate(type, "", "", "", "", value, "");
		}
	}

	/**
	 * values must hold six Strings in this order: user name, teaching years, teacher type,
	 * subject, cost, experience. Fields that are not being changed are sent as empty strings, and
	 * fewer than six entries throws on the indexing below.
	 */
	private void submitUpdate(final int type, final Object... values) {
		Map<String, String> map = new HashMap<String, String>();
		map.put(RequestKeys.USER_NAME, (String) values[0]);
		map.put(RequestKeys.TEACH_YEAR, (String) values[1]);
		map.put(RequestKeys.TEACHER_TYPE, (String) values[2]);
		map.put(RequestKeys.TEACH_SUBJECT, (String) values[3]);
		map.put(RequestKeys.TEACH_COST, (String) values[4]);
		map.put(RequestKeys.TEACH_EXPERIENCE, (String) values[5]);
		// The response is parsed into a Status through the TypeToken, and the listener's progress
		// hooks show and hide the dialog around the request.
		HttpRequestManager.sendRequest(this, ApiUrls.UPDATE_TEACHER_INFO, new ApiRequestListener<Status>() {

			@Override
			public void onError(MyRequest request, ApiException apiRrror) {
				dismissProgress();
			}

			@Override
			public void showProgress(String msg) {
				oproDialog(msg);
			}

			@Override
			public void dismissProgress() {
				odisDialog();
			}

			@Override
			public void onSucess(Status status, String codes, String desmsg) {
				// Only code "0000" updates a hint, and only the one belonging to type; type 5
				// reads index 4. Any other code leaves every hint unchanged.
				if (codes.equals("0000")) {
					switch (type) {
					case 1:
						usernameHint.setText((String) values[0]);
						break;
					case 2:
						teachYearHint.setText((String) values[1]);
						break;
					case 3:
						teachTypeHint.setText((String) values[2]);
						break;
					case 5:
						teachCostHint.setText((String) values[4]);
						break;
					default:
						break;
					}
				}
				dismissProgress();
			}
		}, new TypeToken<Status>() {
		}.getType(), map);
	}

	private void loadTeacherInfo() {
		Map<String, String> map = new HashMap<String, String>();
		// The uid is turned into a string by concatenating it onto an empty string.
		map.put(RequestKeys.UID, "" + application.getCurrentUser().getUid());
		HttpRequestManager.sendRequest(this, ApiUrls.GET_TEACHER_INFO, new ApiRequestListener<TeacherInfo>() {

			@Override
			public void onError(MyRequest request, ApiException apiRrror) {
				dismissProgress();
			}

			@Override
			public void showProgress(String msg) {
				oproDialog(msg);
			}

			@Override
			public void dismissProgress() {
				odisDialog();
			}

			@Override
			public void onSucess(TeacherInfo teacherInfo, String codes, String desmsg) {
				// Like submitUpdate, this success path calls dismissProgress whatever the code.
				if (codes.equals("0000")) {
					usernameHint.setText(teacherInfo.getUserName());
					teachYearHint.setText(teacherInfo.getStartYear());
					teachTypeHint.setText(teacherInfo.getTypeName());
					// The cost is shown as a range, for example a minimum of 100 and a maximum of
					// 200 give "100-200元/小时".
					teachCostHint.setText(teacherInfo.getMinFee() + "-" + teacherInfo.getMaxFee() + "元/小时");
				}
				dismissProgress();
			}
		}, new TypeToken<TeacherInfo>() {
		}.getType(), map);
	}
}
