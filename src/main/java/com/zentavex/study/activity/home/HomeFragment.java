/*
 * Builds and runs the app's home screen. On the first view creation it inflates the layout once,
 * wires two lists (the user's courses and new knowledge videos), and asks the server whether
 * today's attendance is recorded. Loading is chained: loadMyCourses fetches courses and, when
 * given REQUEST_COURSE_LIST, then calls loadNewVideos, which fills the video list and may drop an
 * animated promo icon. onResume refreshes the profile header, the attendance look and the message
 * badge, and registers the shake listener that onPause removes. A shake or click leads to
 * attendance, which either sends a sign-in request or prompts for login, while stored expiry times
 * decide in onCreate whether to log in again or refresh the token.
 */
package com.zentavex.study.activity.home;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.error.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.activity.BaseFragment;
import com.zentavex.study.activity.login.LoginActivity;
import com.zentavex.study.activity.study.CourseAdapter;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.common.manager.ImageCacheManager;
import com.zentavex.study.common.manager.RequestSender;
import com.zentavex.study.model.CourseWKDetail;
import com.zentavex.study.model.Knowledge;
import com.zentavex.study.model.KnowledgeDetail;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.Token;
import com.zentavex.study.model.UserDetail;
import com.zentavex.study.util.AnalyticsUtil;
import com.zentavex.study.util.AppUtils;
import com.zentavex.study.util.AppUtils2;
import com.zentavex.study.util.DataStore;
import com.zentavex.study.util.ShakeListener;
import com.zentavex.study.widget.ListViewForScrollView;
import com.zentavex.study.widget.NetWorkFrameLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tools.util.LogUtil;
import com.tools.util.UIUtil;
import com.tools.widget.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class HomeFragment extends BaseFragment {


	/**
	 * Outer pull-to-refresh container; every load response and error path calls onRefreshComplete
	 * on it, so the pull indicator stops even when a reply is empty or rejected.
	 */
	PullToRefreshScrollView refreshScrollView;


	private ListViewForScrollView myCourseListView;
	/**
	 * Backing list shared with myCourseAdapter by reference; course loads append to it, so callers
	 * clear it first when a full reload is wanted, as onResume does after a payment.
	 */
	List<CourseWKDetail> myCourses;
	CourseAdapter myCourseAdapter;
	private ListViewForScrollView newVideosListView;
	private NewVideoAdapter newVideosAdapter;
	/**
	 * Backing list for newVideosAdapter, refilled in place by showNewVideos so the adapter keeps
	 * seeing the same list object.
	 */
	List<KnowledgeDetail> newVideos;
	NetWorkFrameLayout netFrameLayout;
    LinearLayout myCourseLayout;
    LinearLayout knowledgeVideoLayout;
	private CircleImageView quickPhoto;
	private TextView quickUsername;
	TextView quickCoin;
	TextView attendancePic;
	TextView attendanceText;
	private TextView messagePic;
	private FrameLayout messageLayout;
	private ImageLoader imageLoader;
	private LayoutInflater inflater;
	ImageView freeFallImage;


    /**
     * Load types: REQUEST_COURSE_LIST makes a course load continue into a video load; any other
     * value stops after courses and resets the loading frame.
     */
    private static final int REQUEST_COURSE_LIST = 1;
    static final int REQUEST_VIDEO_LIST = 2;
    public final static int MODE_NOTICE = 3;
	/**
	 * Static so showMessageNotice can be called without an instance; it holds the badge view of
	 * the last fragment whose initViews ran and is null before that.
	 */
	private static ImageView messageNoticeIcon;
	private SensorManager sensorManager;
	private ShakeListener shakeDetector;
	private Vibrator vibrator = null;
	/**
	 * Created lazily in attendance and reused, so its isShowing check keeps a second login prompt
	 * from opening over the first.
	 */
	AlertDialog attendanceDialog = null;

	// ends the pull-to-refresh; message 1 also reports that no videos were found
	Handler refreshHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					showToast(getActivity().getResources().getString(R.string.video_no_data));
					refreshScrollView.onRefreshComplete();
					break;
				case 2:
					refreshScrollView.onRefreshComplete();
					break;
				default:
					break;
			}
		}
	};


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both stored times must be positive before either is checked, so with no saved times
		// nothing is sent. An expired refresh time wins: postDeviceInfo logs in again, and only
		// otherwise does an expired token time lead to refreshLoginToken.
		if (application.getShareFloatValues(PrefKeys.REFRESH_TIME_KEY) > 0 && application.getShareFloatValues(PrefKeys.OVER_TIME_KEY) > 0){
			if(AppUtils2.isExpire((long) application.getShareFloatValues(PrefKeys.REFRESH_TIME_KEY))) {
				postDeviceInfo();
			}else if (AppUtils2.isExpire((long)application.getShareFloatValues(PrefKeys.OVER_TIME_KEY))){
				refreshLoginToken();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		AnalyticsUtil.onEvent(getActivity(), "event_hit_home_page");
		// rootView is kept across view recreation; inflating, wiring, creating the shake detector
		// and the attendance check happen only the first time, so the lists and adapters keep
		// their data.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.home_fragment, container, false);
			initViews();
			shakeDetector = new ShakeListener(getActivity(),this);
			vibrator = (Vibrator) getActivity().getSystemService(getActivity().VIBRATOR_SERVICE);
			this.checkAttendanceState();
		}
		
		// 缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。  
        ViewGroup parent = (ViewGroup) rootView.getParent();  
        if (parent != null) {  
            parent.removeView(rootView);  
        }
		return rootView;
	}


	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Loads only when both lists are empty, so returning to a fragment whose views were kept
		// does not append the same courses again.
		if(myCourses.size()==0 && newVideos.size() ==0)
			loadMyCourses(REQUEST_COURSE_LIST);
	}

	@Override
	public void onResume() {
		super.onResume();
		updateUserInfo();
		// Registering here pairs with unregistering in onPause, so the accelerometer drives
		// shakeDetector only while the fragment is resumed.
		sensorManager =(SensorManager)getActivity().getSystemService(getActivity().SENSOR_SERVICE);
		sensorManager.registerListener(shakeDetector,
				sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), sensorManager.SENSOR_DELAY_NORMAL);
		// The attendance header follows the stored flag: when signed in it shows the done text in
		// the line colour with the done icon, otherwise the sign-in prompt in white with its own
		// icon.
		if (application.getShareBooleanValues(PrefKeys.IS_ATTENDANCE_KEY)) {
			attendanceText.setText(getString(R.string.already_attendance));
			attendanceText.setTextColor(getResources().getColor(R.color.line));
			attendancePic.setBackgroundResource(R.drawable.icon_sy_yq);
		}else {
			attendanceText.setText(getString(R.string.attendance));
			attendanceText.setTextColor(getResources().getColor(R.color.white));
			attendancePic.setBackgroundResource(R.drawable.icon_sy_qd);
		}

		if (application.getShareBooleanValues(PrefKeys.MESSAGE_IS_SHOW_KEY)){
			messageNoticeIcon.setVisibility(View.VISIBLE);
		}else {
			messageNoticeIcon.setVisibility(View.GONE);
		}
		// A successful payment elsewhere sets this flag; the course list is cleared first because
		// loadMyCourses appends. The flag is reset on every resume, so the reload happens once per
		// payment.
		if(application.isPaySucessIsRefreshMain()){
			myCourses.clear();
			loadMyCourses(REQUEST_COURSE_LIST);
		}
		application.setPaySucessIsRefreshMain(false);
	}

	@Override
	public void onPause() {
		super.onPause();
		sensorManager.unregisterListener(shakeDetector);
	}

	/**
	 * 发送设备信息到服务端，设备唯一标识用device_token标识
	 */
	private void postDeviceInfo() {
		// Sends the stored login name and password together with device details to the login URL;
		// the reply is parsed into the type from UserDetailType and handed to UserDetailCallback
		// for this fragment.
		String token = AppUtils2.getDeviceToken(getActivity());
		Map<String, String> params = new HashMap<String, String>();
		params.put(ParamKeys.LOGIN_NAME_PARAM, application.getShareValues(PrefKeys.LOGIN_NAME_KEY));
		params.put(ParamKeys.PASSWORD_PARAM, application.getShareValues(PrefKeys.PASSWORD_KEY));
		params.put("source_device", "android");
		params.put("soft_version", AppUtils.getVersion(getActivity()));
		params.put("resolution", AppUtils.getDisplays(getActivity()));
		params.put("imei", AppUtils.getIMEI(getActivity()));
		params.put("system_version", AppUtils.getSysVersion());
		params.put("device", AppUtils.getMobilType());
		params.put("device_token", token);
		params.put("app_type", AppUtils.getPackage(getActivity()));
		String url= ApiUrls.LOGIN_URL;
		RequestSender.sendRequest(getActivity(),url, new UserDetailCallback(this), new UserDetailType(this).getType(), params);
	}

	/**
	 * 保存用户信息到本地
	 *
	 * @param userDetail
	 */
	void saveUserDetail(UserDetail userDetail){
		// Stores the detail both on disk under "userdetail" and in the application object; the
		// application token is replaced only when the reply carries one, so a missing token keeps
		// the previous value.
		DataStore.saveData("userdetail", userDetail, getActivity());
		application.setUserDetail(userDetail);
		LogUtil.d("--login-- "+userDetail);
		Token token = userDetail.getToken();
		if (token != null) {
			application.setToken(token);
		}
	}

	/**
	 * Sends the stored refresh token and login name to the token refresh URL; the reply goes to
	 * TokenCallback for this fragment.
	 */
	protected void refreshLoginToken() {
		Map<String, String> params = new HashMap<String, String>();
		params.put(ParamKeys.REFRESH_TOKEN_PARAM, application.getShareValues(PrefKeys.REFRESH_TOKEN_KEY));
		params.put(ParamKeys.LOGIN_NAME_PARAM, application.getShareValues(PrefKeys.LOGIN_NAME_KEY));
		String url= ApiUrls.TOKEN_REFRESH_URL;
		RequestSender.sendRequest(getActivity(),url, new TokenCallback(this), new TokenType(this).getType(), params);
	}


	/**
	 * Looks up every view from rootView, so it must run after inflation. It creates both backing
	 * lists, binds them to their adapters, enables pulling in both directions through
	 * PullRefreshListener2, and routes the header views to clickListener and both lists to
	 * itemClickListener. Those listeners are field initialisers declared further down, but they
	 * are already set here because all field initialisers run when the fragment is constructed.
	 */
	private void initViews() {
		DisplayMetrics metric = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
		imageLoader = ImageCacheManager.getInstance(getActivity()).getImageLoader();
		refreshScrollView = (PullToRefreshScrollView) UIUtil.find(rootView, R.id.home_scrollview);
		myCourseListView = (ListViewForScrollView) UIUtil.find(rootView,R.id.home_my_course_listview);
		myCourses = new ArrayList<CourseWKDetail>();
		myCourseAdapter = new CourseAdapter(getActivity(),myCourses);
		myCourseAdapter.setType(1);
		myCourseListView.setAdapter(myCourseAdapter);
		myCourseListView.setOnItemClickListener(itemClickListener);
		newVideosListView = (ListViewForScrollView) UIUtil.find(rootView,R.id.home_new_videos);
		newVideos = new ArrayList<>();
		newVideosAdapter = new NewVideoAdapter(getActivity(),newVideos);
		newVideosListView.setAdapter(newVideosAdapter);
		newVideosListView.setOnItemClickListener(itemClickListener);
		refreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
		refreshScrollView.setOnRefreshListener(new PullRefreshListener2(this));
		myCourseLayout = (LinearLayout) UIUtil.find(rootView,R.id.my_course_layout);
        knowledgeVideoLayout = (LinearLayout) UIUtil.find(rootView,R.id.knowledge_video_layout);
		netFrameLayout = (NetWorkFrameLayout) UIUtil.find(rootView,R.id.net_framelayout);
		netFrameLayout.initLoadView();
		quickPhoto = (CircleImageView) UIUtil.find(rootView, R.id.home_quick_photo);
		quickUsername = (TextView) UIUtil.find(rootView, R.id.home_quick_username);
		quickCoin = (TextView) UIUtil.find(rootView, R.id.home_quick_coin);
		attendancePic = (TextView) UIUtil.find(rootView,R.id.home_attendance_pic);
		attendanceText = (TextView) UIUtil.find(rootView,R.id.home_attendance);
		messagePic = (TextView) UIUtil.find(rootView,R.id.home_message_pic);
		messageLayout = (FrameLayout) UIUtil.find(rootView, R.id.home_message_layout);
		messageNoticeIcon = (ImageView) UIUtil.find(rootView,R.id.home_message_pic2);
		attendancePic.setOnClickListener(clickListener);
		attendanceText.setOnClickListener(clickListener);
		messageLayout.setOnClickListener(clickListener);
		messageNoticeIcon.setOnClickListener(clickListener);
		messagePic.setOnClickListener(clickListener);
	}

	/**
	 * Shows the promo icon at most once while it is visible: a visible icon is left alone. Its
	 * image comes from the stored icon URL, or a bundled drawable when that URL is empty.
	 */
	final void showFreeFall() {
		if(freeFallImage==null)
			freeFallImage = (ImageView)UIUtil.find(rootView,R.id.free_fall_imageview);

		if (freeFallImage.getVisibility() != View.VISIBLE) {
			if (application.getShareValues(PrefKeys.ACTIVITY_ICON_URL_KEY).length()>0)
				ImageCacheManager.getInstance(getActivity()).getImageLoader().displayImage(application.getShareValues(PrefKeys.ACTIVITY_ICON_URL_KEY), freeFallImage);
			else
				freeFallImage.setBackgroundResource(R.drawable.glob);
			freeFallImage.setOnClickListener(new ShareClickListener(this));
			freeFallImage.setVisibility(View.VISIBLE);
			//位移动画
			ValueAnimator fallAnim = ValueAnimator.ofFloat(0, AppUtils2.getDisplaySize(getActivity())[1]-200*AppUtils2.getDensity(getActivity()) - freeFallImage.getHeight());
			fallAnim.setTarget(freeFallImage);
			fallAnim.setDuration(3000).start();
			fallAnim.setInterpolator(new BounceInterpolator());

			fallAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					// Each frame sets the icon's vertical offset from its laid-out position to the
					// animated value, so the bounce happens at the bottom of the fall.
					float currentValue = (Float) animation.getAnimatedValue();
					freeFallImage.setTranslationY(currentValue);
				}
			});
		}

	}



	/**
	 * Requests the user's courses for the application's current grade and subject. On a response
	 * it appends the data when checkData accepts it, hides the course section if the list is still
	 * empty, and then either chains into loadNewVideos or resets the frame.
	 */
	private void loadMyCourses(final int loadType){

		HashMap<String,String> params = new HashMap<>();
		params.put(ParamKeys.GRADE_ID_PARAM,""+BaseApplication.getApplication().getGrade().getId());
		params.put(ParamKeys.SUBJECT_ID_PARAM,""+BaseApplication.getApplication().getSubject().getId());
		params.put(ParamKeys.FIELDS_PARAM,ApiUrls.COURSEWK_MINE_FIELDS);

		RequestSender.sendRequest(getActivity(), ApiUrls.COURSEWK_MINE_LIST_URL, new ResultCallback<ArrayList<CourseWKDetail>>() {
			@Override
			public void onStart(String url) {
				netFrameLayout.showLoading();
			}

			@Override
			public void onErrorResponse(VolleyError error) {
			}

			@Override
			public void onResponse(ReturnData<ArrayList<CourseWKDetail>> courseWKDetails) {
				refreshScrollView.onRefreshComplete();
                if(AppUtils.checkData(getActivity(),courseWKDetails)) {
                    myCourses.addAll(courseWKDetails.getData());
                    myCourseAdapter.notifyDataSetChanged();
                }
                if(myCourses.size()==0)
                    myCourseLayout.setVisibility(View.GONE);
                else
                    myCourseLayout.setVisibility(View.VISIBLE);
				// With REQUEST_COURSE_LIST the loading frame stays up until the video request
				// ends; loadNewVideos then skips its own showLoading because the frame is already
				// loading.
				if (loadType == REQUEST_COURSE_LIST)
					loadNewVideos(loadType);
                else
                	netFrameLayout.reset();
			}
		},new TypeReference<ArrayList<CourseWKDetail>>(){}.getType(), params);
	}

	/**
	 * Requests up to 1000 knowledge items that have video for the current grade and subject, then
	 * updates the video section, the loading frame and possibly the promo icon.
	 */
	final void loadNewVideos(final int loadType){
		HashMap<String,String> params = new HashMap<>();
		params.put(ParamKeys.GRADE_ID_PARAM,""+BaseApplication.getApplication().getGrade().getId());
		params.put(ParamKeys.SUBJECT_ID_PARAM,""+BaseApplication.getApplication().getSubject().getId());
		params.put(ParamKeys.SIZE_PARAM,"1000");
		params.put(ParamKeys.HAS_VIDEO_PARAM,"1");
		RequestSender.sendRequest(getActivity(), ApiUrls.KNOWLEDGE_NEW_LIST_URL, new ResultCallback<ArrayList<KnowledgeDetail>>() {
			@Override
			public void onStart(String url) {
				if (loadType != REQUEST_COURSE_LIST)
					netFrameLayout.showLoading();
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				refreshScrollView.onRefreshComplete();
				// The failure screen appears only when there are no courses either; with courses
				// loaded the page stays as it is.
				if (myCourses.size()==0)
					netFrameLayout.showLoadFail(0);
				// The promo icon is shown on both success and failure whenever a content URL is
				// stored, whatever happened to the videos.
				if (application.getShareValues(PrefKeys.ACTIVITY_CONTENT_URL_KEY).length()>0)
					showFreeFall();
			}

			@Override
			public void onResponse(ReturnData<ArrayList<KnowledgeDetail>> knowledge) {
				refreshScrollView.onRefreshComplete();
				// checkData also gets the frame and load type, so a rejected reply can update the
				// frame there; on acceptance the section is shown and the frame reset before the
				// list is filled.
				if(AppUtils.checkData(getActivity(),knowledge,netFrameLayout,REQUEST_COURSE_LIST)){
                    knowledgeVideoLayout.setVisibility(View.VISIBLE);
					netFrameLayout.reset();
					showNewVideos(knowledge);
				}else
                    knowledgeVideoLayout.setVisibility(View.GONE);
				if (application.getShareValues(PrefKeys.ACTIVITY_CONTENT_URL_KEY).length()>0)
					showFreeFall();
			}
		},new TypeReference<ArrayList<KnowledgeDetail>>(){}.getType(), params);
	}


	/**
	 * Passes the data through parseLevelKnowledge with level 2 and gives each item a random
	 * bundled thumbnail before replacing newVideos. When parsing returns null, newVideos is not
	 * cleared and mList stays empty, so the list keeps its old items.
	 */
	private void showNewVideos(ReturnData<ArrayList<KnowledgeDetail>> knowledge) {
		List<KnowledgeDetail> list = AppUtils2.parseLevelKnowledge(knowledge.getData(), 2);
		List<KnowledgeDetail> mList = new ArrayList<>();
		LogUtil.d("mList size="+newVideos.size());
		if(list!=null) {
			newVideos.clear();
			for (KnowledgeDetail kd : list) {
				Knowledge k = kd.getKnowledge();
				k.setImage(randomVideoPicUri());
				kd.setKnowledge(k);
				mList.add(kd);
			}
		}
		newVideos.addAll(mList);
		newVideosAdapter.notifyDataSetChanged();
	}

    private String[] videoPicNames;

    private String randomVideoPicUri() {
        String result = "";
        try {
            if(videoPicNames==null && getActivity().getAssets()!=null)
                videoPicNames=getActivity().getAssets().list("videopic");
            if(videoPicNames!=null) {
                Random random = new Random();
                result = "assets://videopic/" + videoPicNames[random.nextInt(videoPicNames.length)];
            }
        }catch (IOException e){
            e.printStackTrace();
        }
        return result;
    }


	/**
	 * Fills the header only when a user detail is stored. The avatar is loaded unless its URL ends
	 * with "head.gif", user type id 9 shows the tourist label instead of the nick, and coins are
	 * formatted with the coin label appended.
	 */
	protected void updateUserInfo() {
		UserDetail userDetail = application.getUserDetail();
		if (userDetail != null) {
			if(!userDetail.getUser().getAvatar().endsWith("head.gif"))
				imageLoader.displayImage(userDetail.getUser().getAvatar(), quickPhoto);
			if(userDetail.getUsertype().getId()==9)
				quickUsername.setText(getString(R.string.tourist));
			else
			quickUsername.setText(userDetail.getUser().getNick());
			quickCoin.setText(String.format("%s酷币",AppUtils2.StringFormatDouble(userDetail.getCoin().getCoins())));
		}
	}
	
	/**
	 * Works only after a fragment's initViews has set the static badge view.
	 */
	public static void showMessageNotice(){
		messageNoticeIcon.setVisibility(View.VISIBLE);
	}

	/**
	 * Gives the same signed-in look as onResume, but uses a fixed text and colour rather than
	 * resources. It does not change the stored attendance flag.
	 */
	public void showAttendanceNotice(){
		attendanceText.setText("今日已签");
		attendanceText.setTextColor(Color.parseColor("#D5D5D5"));
		attendancePic.setBackgroundResource(R.drawable.icon_sy_yq);
	}

	private View.OnClickListener clickListener = new HomeClickListener(this);

	/**
	 * A type of 2 vibrates for 500 ms when the user is not yet signed in. A logged-in user who has
	 * not signed in gets a sign-in request, and a logged-in user who has signed in gets nothing. A
	 * user who is not logged in gets the login prompt unless it is already showing. The empty else
	 * binds to the inner check, so the final else pairs with the login check.
	 */
	public void attendance(int type){
		AnalyticsUtil.onEvent(getActivity(), "event_sign_in");
		if(attendanceDialog==null)
			attendanceDialog =new AlertDialog.Builder(getActivity()).create();
		if (!application.getShareBooleanValues(PrefKeys.IS_ATTENDANCE_KEY) && type == 2 )
			vibrator.vibrate(500);
		if (application.getShareBooleanValues(PrefKeys.IS_LOGIN_KEY))
			if (!application.getShareBooleanValues(PrefKeys.IS_ATTENDANCE_KEY))
				requestAttendance();
			else
				;
		else
		if (!attendanceDialog.isShowing()) {
			showEditAlert(getString(R.string.dialog_title), getString(R.string.dialog_info), getString(com.zalmeto.mylib.R.string.dialog_cancel), getString(R.string.dialog_login_confirm), 0);
		}
	}

	/**
	 * Needs attendanceDialog to exist, as attendance ensures. The dialog is shown before its
	 * window content is replaced with the custom layout. Clearing FLAG_ALT_FOCUSABLE_IM lets the
	 * dialog window take keyboard input. Cancel only closes the dialog; confirm closes it and
	 * opens the login screen.
	 */
	public void showEditAlert(final String title, String info, String cancel,
							  String confirm, final int index) {
		attendanceDialog.show();
		Window window = attendanceDialog.getWindow();
		window.setContentView(R.layout.custom_dialog_layout);
		window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		TextView text_title = (TextView) window.findViewById(R.id.dialog_title);
		TextView text_info = (TextView) window.findViewById(R.id.dialog_info);
		TextView text_cancel = (TextView) window
				.findViewById(R.id.dialog_cancel);
		TextView text_sure = (TextView) window.findViewById(R.id.dialog_sure);
		text_title.setText(title);
		text_info.setText(info);
		text_cancel.setText(cancel);
		text_sure.setText(confirm);
		text_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				attendanceDialog.cancel();
			}
		});

		text_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				attendanceDialog.cancel();
				getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
			}
		});
	}

	/**
	 * Opens the login screen whatever index is passed.
	 */
	public void OperateOK(int index) {
		getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
	}

	/**
	 * Posts an empty parameter map to the sign-save URL; SignCallback receives the parsed reply
	 * for this fragment.
	 */
	private void requestAttendance(){
		HashMap<String,String> params = new HashMap<>();
		RequestSender.sendRequest(getActivity(), ApiUrls.SIGN_SAVE_URL, new SignCallback(this), new SignDetailType(this).getType(), params);
	}

	private void checkAttendanceState(){
		// The stored flag is reset before asking, so until a reply changes it the fragment treats
		// the user as not signed in today.
		application.setShareValues(PrefKeys.IS_ATTENDANCE_KEY, false);
		HashMap<String,String> params = new HashMap<>();
		RequestSender.sendRequest(getActivity(), ApiUrls.SIGN_WHETHER_URL,new AttendanceCallback(this) , new StringType(this).getType(), params);
	}

	/**
	 * One listener is shared by both lists, so it receives clicks from courses and from videos.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new HomeItemClickListener(this);

	@Override
	public void onStop() {
		super.onStop();
	}

}
