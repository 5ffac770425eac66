/*
 * Course detail screen: it loads the course page in a WebView and shows one of several bottom bars
 * chosen by the TYPE extra: 4 (default) for details and buying, 1 or 3 for paying an existing
 * order, 2 for starting study. Buying sends an order request handled by CourseOrderCallback, and
 * paying opens ChoosePayWay. A RESULT_OK coming back from request code 1 or 2 closes this screen.
 * Links tapped in the page are caught and turned into native screens instead of being followed.
 */
package com.zentavex.study.activity.study;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentavex.study.ApiConfig;
import com.zentavex.study.ApiUrls;
import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.OrderParams;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.activity.home.LessRecordPlayActivity;
import com.zentavex.study.activity.home.LessonRecordDetailActivity;
import com.zentavex.study.activity.login.LoginActivity;
import com.zentavex.study.common.manager.RequestSender;
import com.zentavex.study.model.CourseOrderDetail;
import com.zentavex.study.model.CourseWKDetail;
import com.zentavex.study.model.KnowledgeNewDetail;
import com.zentavex.study.model.LessonRecordDetail;
import com.zentavex.study.model.LessonRecordDetailIntent;
import com.zentavex.study.model.Video;
import com.zentavex.study.util.AnalyticsUtil;
import com.zentavex.study.util.AppUtils2;
import com.tools.util.LogUtil;
import com.tools.util.UIUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CourseDetailActivity extends BaseActivity implements View.OnClickListener {
	/** 传递标题id标识 */
	public final static String TITLE_ID_KEY = "TITLE_ID";
	/** 传递类型标识 */
	public final static String TYPE_KEY = "TYPE";
	private WebView webView;
	private LinearLayout detailLayout;
	private LinearLayout qqLayout;
	private LinearLayout telLayout;
	private LinearLayout immediatePayLayout;
	private LinearLayout orderPayDetailLayout;
	private TextView totalMoneyText; // 显示应付金额
	private LinearLayout continuePayLayout;
	private LinearLayout startStudyLayout;
	private CourseWKDetail courseWKDetail;
	private int titleId = 0;
	private int type = 0;
	private int pendingIndex = 0;
	private CourseOrderDetail orderDetail;
	/**
	 * The course id is appended once in initData; running initData again would append a second id.
	 */
	private String webUrl = ApiConfig.COURSE_WK_URL;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.study_course_detail_activity);
		initLoadingDialog();
		// initViews must come first because initData loads the URL into the WebView and toggles
		// layouts that initViews looks up.
		initViews();
		initData();
	}
	
	private void submitOrder() {
		// The order is built from the course id and its sell price.
		Map<String, String> values = OrderParams.saveOrder((courseWKDetail.getCourseWK().getId()) + "",
		                            courseWKDetail.getCourseWK().getSell_price());
		RequestSender.sendRequest(this, ApiUrls.COURSE_ORDER_ADD_URL,
				new CourseOrderCallback(this), new CourseOrderTypeRef(this).getType(), values);
	}
	
	/**
	 * Sets a flag on the application so the main screen refreshes after purchase; the index
	 * argument is not used.
	 */
	public void OperateOK(int index) {
		application.setPaySucessIsRefreshMain(true);
		finish();
	}
	
	private void initViews() {
		initTitleBar(R.string.message);
		ActivityHelper.link(this);
		webView = (WebView) findViewById(R.id.course_detail_webview);
		// LOAD_NO_CACHE fetches the course page from the network on every load instead of from the
		// WebView cache.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setWebViewClient(new CourseWebViewClient());

		initLoadingDialog();
		detailLayout = (LinearLayout) UIUtil.find(this, R.id.course_detail_layout);
		qqLayout = (LinearLayout) UIUtil.find(this, R.id.course_qq_layout);
		telLayout = (LinearLayout) UIUtil.find(this, R.id.course_tel_layout);
		immediatePayLayout = (LinearLayout) UIUtil.find(this, R.id.course_immediate_payment_layout);
		orderPayDetailLayout = (LinearLayout) UIUtil.find(this, R.id.course_oroder_pay_detail_layout);
		totalMoneyText = (TextView) UIUtil.find(this, R.id.course_totalmoney_tv);
		continuePayLayout = (LinearLayout) UIUtil.find(this, R.id.course_continue_pay_layout);
		startStudyLayout = (LinearLayout) UIUtil.find(this, R.id.course_start_study_layout);

		bindClickListeners();
	}

	private void bindClickListeners() {
		qqLayout.setOnClickListener(this);
		telLayout.setOnClickListener(this);
		immediatePayLayout.setOnClickListener(this);
		continuePayLayout.setOnClickListener(this);
		detailLayout.setOnClickListener(this);
		startStudyLayout.setOnClickListener(this);
	}

	class CourseWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (type == 2 && startStudyLayout.getVisibility() == View.VISIBLE) {
				Intent lessonRecordDetailIntent = new Intent(CourseDetailActivity.this,
						LessonRecordDetailActivity.class);
				// In type 2 orderDetail must be non-null, since its course detail is passed on.
				lessonRecordDetailIntent.putExtra("CourseWKDetail", orderDetail.getCourseWKDetail());
				startActivity(lessonRecordDetailIntent);
			} else {
				AnalyticsUtil.onEvent(CourseDetailActivity.this, "event_audition");
				if (url != null && url.endsWith(".mp4")) {
					// The .mp4 URL is wrapped in a one-item chain (Video, KnowledgeNewDetail,
					// LessonRecordDetail, list, LessonRecordDetailIntent), so the player receives
					// a single-entry playlist.
					Intent intent = new Intent(CourseDetailActivity.this, LessRecordPlayActivity.class);
					LessonRecordDetailIntent inten = new LessonRecordDetailIntent();
					LessonRecordDetail detail = new LessonRecordDetail();
					KnowledgeNewDetail knowDetail = new KnowledgeNewDetail();
					Video video = new Video();
					video.setVideo_url_mp4(url);
					knowDetail.setVideo(video);
					detail.setKnowledgeNewDetail(knowDetail);
					List<LessonRecordDetail> detailList = new ArrayList<LessonRecordDetail>();
					detailList.add(detail);
					inten.setDetailArrayList(detailList);
					intent.putExtra("LessonRecordDetailIntent", inten);
					startActivity(intent);
				} else {
					showToast(getResources().getString(R.string.seek_video_info));
				}
			}
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// The loading dialog is shown for each page load and closed in onPageFinished.
			loadingDialog.show();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			loadingDialog.dismiss();
		}
	}

	private void initData() {
		titleId = getIntent().getIntExtra(TITLE_ID_KEY, R.string.course_detail);
		type = getIntent().getIntExtra(TYPE_KEY, 4);
		orderDetail = (CourseOrderDetail) getIntent().getSerializableExtra("CourseOrderDetail");
		// This key is spelled "CourseWKDetial"; senders must use the same string.
		courseWKDetail = (CourseWKDetail) getIntent().getSerializableExtra("CourseWKDetial");
		// At least one of the two extras must be present, or the fallback to orderDetail throws.
		if (courseWKDetail == null) {
			courseWKDetail = orderDetail.getCourseWKDetail();
		}

		initTitleBar(titleId);

		// E.g. for course id 42 the page loaded is COURSE_WK_URL followed by "42".
		webUrl += courseWKDetail.getCourseWK().getId();
		LogUtil.d("CourseDetail", webUrl);
		webView.loadUrl(webUrl);
		// All three bars are hidden first, so the switch shows at most one; other type values
		// leave all of them hidden.
		detailLayout.setVisibility(View.GONE);
		orderPayDetailLayout.setVisibility(View.GONE);
		startStudyLayout.setVisibility(View.GONE);
		switch (type) {
		case 4:
			detailLayout.setVisibility(View.VISIBLE);
			break;
		case 1:
		case 3:
			orderPayDetailLayout.setVisibility(View.VISIBLE);
			// The order price goes through AppUtils2.StringFormatDouble00, then into
			// orderlist_fee, then into total_price; types 1 and 3 therefore need orderDetail.
			totalMoneyText.setText(String.format(getString(R.string.total_price),
					String.format(getString(R.string.orderlist_fee), AppUtils2.StringFormatDouble00(String.valueOf(orderDetail.getCourseOrder().getPrice())))));
			break;
		case 2:
			startStudyLayout.setVisibility(View.VISIBLE);
			break;
		}

	}

	@Override
	public void onClick(View v) {
		Intent qqIntent;
		switch (v.getId()) {
		case R.id.course_qq_layout:
			try {
				// If no installed app handles this chat URI, startActivity throws
				// ActivityNotFoundException and a toast asks the user to install the app.
				qqIntent = new Intent("android.intent.action.VIEW",
						Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1&src_type=web&web_src=oicqzone.com"));// 直接跳转到uin指定用户聊天界面
				startActivity(qqIntent);
			} catch (ActivityNotFoundException e) {
				showToast("您的手机上未发现QQ，请确认安装！");
			}
			break;
		case R.id.course_tel_layout:
			Intent telIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getString(R.string.customer_service_phone)));
			AppUtils2.call(this, telIntent);
			break;
		case R.id.course_immediate_payment_layout:
			// Only logged-in users can order; otherwise the login screen opens and no order is
			// sent.
			if (application.getShareBooleanValues(PrefKeys.IS_LOGIN_KEY)) {
				AnalyticsUtil.onEvent(this, "event_buy");
				if (courseWKDetail != null) {
					submitOrder();
				}
			} else {
				//跳到登录页面
				startActivity(new Intent(this, LoginActivity.class));
			}
			break;
		case R.id.course_continue_pay_layout:
			if (orderDetail != null) {
				Intent orderPayIntent = new Intent(CourseDetailActivity.this, ChoosePayWay.class);
				orderPayIntent.putExtra("CourseOrderDetail", orderDetail);
				// Request code 2 matches the check in onActivityResult, so a successful payment
				// also closes this screen.
				startActivityForResult(orderPayIntent, 2);
			}
			break;
		case R.id.course_start_study_layout:
			Intent lessonRecordDetailIntent = new Intent(CourseDetailActivity.this, LessonRecordDetailActivity.class);
			// Like the web link path, this needs orderDetail to be present.
			lessonRecordDetailIntent.putExtra("CourseWKDetail", orderDetail.getCourseWKDetail());
			startActivity(lessonRecordDetailIntent);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 支付成功后关闭页面
		if (resultCode == RESULT_OK && (requestCode == 1 || requestCode == 2)) {
			finish();
		}
	}

}
