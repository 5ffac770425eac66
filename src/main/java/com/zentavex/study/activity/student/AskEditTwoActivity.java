/*
 * Shows the question just posted and lets the student invite up to four candidate answerers at a
 * time. The AskDetail, location and one-based grade/subject ids come from the Intent extras
 * written by AskEditActivity.coinFinish. The first onResume loads the candidate list from the
 * server. showNextPage copies the next slice of allUsers into candidates and refreshes the grid,
 * and sendInvites posts the uids in candidates. The back key is routed through the title bar's
 * left image, which sets refresh flags and finishes the screen.
 */
package com.zentavex.study.activity.student;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.common.manager.ImageCacheManager;
import com.zentavex.study.common.manager.RequestSender;
import com.zentavex.study.model.AskDetail;
import com.zentavex.study.model.UserDetail;
import com.zentavex.study.util.AnalyticsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tools.util.DateUtil;
import com.tools.util.UIUtil;
import com.tools.widget.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择Ask邀请的答题学生页面
 */
public class AskEditTwoActivity extends BaseActivity implements View.OnClickListener {
	public static final String EXTRA_PROVINCE = "province";
	public static final String EXTRA_CITY = "city";
	public static final String EXTRA_ASK = "ask";
	public static final String EXTRA_KGRADE_ID = "kgrade_id";
	public static final String EXTRA_KSUBJECT_ID = "ksubject_id";

	private AskDetail askDetail;

	private LinearLayout answerTotalLayout;
	private CircleImageView userPhoto;
	private TextView nickView;
	private TextView gradeView;
	private TextView subjectView;
	private TextView timeView;
	private TextView contentView;
	private ImageView contentImage;

	TextView changeView;
	private GridView inviteGrid;
	private InviteAdapter inviteAdapter;
	TextView inviteView;

	private List<UserDetail> candidates;

	private String province;
	private String city;

	List<UserDetail> allUsers;

	private int page;

	/**
	 * Default to 0 when the extras are missing.
	 */
	private int kgradeId = 0;
	private int ksubjectId = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ask_detail_two);
		readIntentExtras();
		findViews();
		bindAskData();
		initLoadingDialog();
	}

	private void readIntentExtras() {
		askDetail = (AskDetail) getIntent().getSerializableExtra(EXTRA_ASK);
		province = getIntent().getStringExtra(EXTRA_PROVINCE);
		city = getIntent().getStringExtra(EXTRA_CITY);
		kgradeId = getIntent().getIntExtra(EXTRA_KGRADE_ID, 0);
		ksubjectId = getIntent().getIntExtra(EXTRA_KSUBJECT_ID, 0);
	}

	@Override
	protected void onResume() {
		// candidates stays null until showNextPage first fills it, so each resume before then
		// requests the list again.
		if (candidates == null) {
			loadInvitees();
		}
		super.onResume();
	}

	private void findViews() {
		initTitleBar(R.string.invite);
		titleBar.link(this);
		titleBar.setLeftImageView(this);

		userPhoto = UIUtil.find(this, R.id.user_photo);
		nickView = UIUtil.find(this, R.id.nick);
		gradeView = UIUtil.find(this, R.id.grade);
		subjectView = UIUtil.find(this, R.id.subject);
		timeView = UIUtil.find(this, R.id.time);
		contentView = UIUtil.find(this, R.id.content);
		contentImage = UIUtil.find(this, R.id.content_img);
		
		answerTotalLayout = UIUtil.find(this, R.id.answer_total_layout);
		// The answer summary is hidden on this screen.
		answerTotalLayout.setVisibility(View.GONE);

		changeView = UIUtil.find(this, R.id.change);
		inviteGrid = UIUtil.find(this, R.id.invite_student);
		inviteView = UIUtil.find(this, R.id.invite);

		// The adapter is created while candidates is still null; showNextPage later hands it the
		// filled list through refresh.
		inviteAdapter = new InviteAdapter(this, candidates);

		inviteGrid.setAdapter(inviteAdapter);
		inviteView.setOnClickListener(this);
		changeView.setOnClickListener(this);
	}

	private void bindAskData() {
		ImageLoader imageLoader = ImageCacheManager.getInstance(this).getImageLoader();
		imageLoader.displayImage(askDetail.getUser().getAvatar(), userPhoto);
		nickView.setText(askDetail.getUser().getNick());
		gradeView.setText(askDetail.getKGrade().getText());
		subjectView.setText(askDetail.getKSubject().getText());
		timeView.setText(DateUtil.parseTimelineDate(askDetail.getAsk().getCreate_time()));
		// The title row is hidden only when the title is an empty string.
		if (!"".equals(askDetail.getAsk().getTitle())) {
			contentView.setVisibility(View.VISIBLE);
			contentView.setText(askDetail.getAsk().getTitle());
		} else {
			contentView.setVisibility(View.GONE);
		}
		imageLoader.displayImage(askDetail.getAskPic().getSmall_url(), contentImage);
	}

	private void loadInvitees() {
		Map<String, String> params = new HashMap<String, String>();
		params.put(ParamKeys.PROVINCE_PARAM, province);
		params.put(ParamKeys.CITY_PARAM, city);
		// Sends both the application's current grade/subject ids and the kgrade/ksubject ids of
		// the question itself.
		params.put(ParamKeys.GRADE_ID_PARAM, "" + BaseApplication.getApplication().getGrade().getId());
		params.put(ParamKeys.SUBJECT_ID_PARAM, "" + BaseApplication.getApplication().getSubject().getId());
		params.put(ParamKeys.KGRADE_ID_PARAM, "" + kgradeId);
		params.put(ParamKeys.KSUBJECT_ID_PARAM, "" + ksubjectId);

		RequestSender.sendRequest(this, ApiUrls.ASK_ACTIVE_LIST_URL, new AskEditTwoUsersCallback(this), new AskEditTwoUserListTypeToken(this).getType(),
				params);
	}

	final void showNextPage() {
		// Pages are one-based, four users each. With 6 users, page 1 covers indexes 0–3, page 2
		// covers 4–5, and page 3 starts at 8, which is past the last index 5, so it wraps back to
		// page 1.
		page++;
		if (page < 1) {
			page = 1;
		}
		if (candidates == null) {
			candidates = new ArrayList<UserDetail>();
		} else {
			candidates.clear();
		}
		// 每页4人，超出末尾时回到第一页
		int startIndex = (page - 1) * 4;
		// With an empty allUsers the limit is -1, so start resets to 0 and end is 0, leaving
		// candidates empty.
		if (startIndex > allUsers.size() - 1) {
			startIndex = 0;
			page = 1;
		}

		int endIndex = Math.min(startIndex + 4, allUsers.size());

		for (int i = startIndex; i < endIndex; i++) {
			candidates.add(allUsers.get(i));
		}
		inviteAdapter.refresh(candidates);
	}

	@Override
	public void onClick(View v) {
		int vId = v.getId();
		if (vId == R.id.titlebar_left_image) {
			application.setRefreshAllAskDetail(true);
			application.setRefreshMyAskDetail(true);
			application.setRefreshMyAnswerDetail(true);
			finish();
		} else if (vId == R.id.change && allUsers != null) {
			showNextPage();
		} else if (vId == R.id.invite) {
			AnalyticsUtil.onEvent(this, "event_answer_question_ask_question_invite");
			sendInvites();
		} 
	}

	private void sendInvites() {
		if (candidates == null) {
			return;
		}
		String uids = "";
		// Null entries are skipped. For example, users 12 and 34 give "12,34,", and the regex
		// below removes the trailing comma to leave "12,34"; an empty page sends "".
		for (UserDetail u : candidates) {
			if (u != null)
				uids += u.getUser().getUid() + ",";
		}
		uids = uids.replaceAll(",$", "");

		Map<String, String> params = new HashMap<String, String>();
		params.put(ParamKeys.ASK_ID_PARAM, "" + askDetail.getAsk().getId());
		params.put(ParamKeys.UIDS_PARAM, uids);

		RequestSender.sendRequest(this, ApiUrls.ASK_INVITE_URL, new AskEditTwoSubmitCallback(this), new AskEditTwoStringToken(this).getType(), params);
	}

	public void coinFinish() {
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back does whatever a tap on the title bar's left image does instead of the default
			// finish.
			titleBar.getLeftIv().performClick();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
