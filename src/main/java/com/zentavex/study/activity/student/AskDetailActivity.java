/*
 * Shows one question with its answers and lets the viewer answer, reply, attach a cropped photo,
 * report and share. initData reads either a serialized AskDetail or a bare question id from the
 * launching intent, and onResume then binds the detail and loads answers, or fetches the detail by
 * id first. Server replies go to listener classes that take this activity and call back into its
 * package-private members, such as bindDetail, loadAnswers, updateSendGroup and resetAnswerInput.
 * A photo goes camera, crop, scale, then multipart upload. Leaving through the back key or the
 * title bar's left image hands the updated question back to the caller.
 */
package com.zentavex.study.activity.student;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.activity.login.LoginActivity;
import com.zentavex.study.common.manager.ImageCacheManager;
import com.zentavex.study.common.manager.RequestSender;
import com.zentavex.study.model.Answer;
import com.zentavex.study.model.AnswerDetail;
import com.zentavex.study.model.Ask;
import com.zentavex.study.model.AskDetail;
import com.zentavex.study.model.Coin;
import com.zentavex.study.model.ImageFile;
import com.zentavex.study.model.ItemType;
import com.zentavex.study.model.User;
import com.zentavex.study.util.AnalyticsUtil;
import com.zentavex.study.util.AppUtils2;
import com.zentavex.study.util.ShareHelper;
import com.zentavex.study.widget.AcceptShareDialog;
import com.zentavex.study.widget.ClickImageView;
import com.zentavex.study.widget.ListViewForScrollView;
import com.zentavex.study.widget.NetWorkFrameLayout;
import com.tools.util.BitmapUtil;
import com.tools.util.DateUtil;
import com.tools.util.LogUtil;
import com.tools.util.StorageUtil;
import com.tools.util.UIUtil;
import com.tools.widget.CircleImageView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AskDetailActivity extends BaseActivity implements View.OnClickListener {
	public static final String EXTRA_ASK_DETAIL = "askDetail";
	public static final String EXTRA_WHAT = "what";
	public static final String EXTRA_ASK_ID="askId";
	public static final String EXTRA_COINS="coins";
	public final static int LOGIN_FROM_CODE = 2;

	/**
	 * Request codes that let onActivityResult tell the camera, audio picker and crop results
	 * apart; the login started from onResume uses 1.
	 */
	private static final int REQUEST_CAMERA = 10000;
	private static final int REQUEST_AUDIO = 11000;
	private static final int REQUEST_CROP = 12000;

	NetWorkFrameLayout networkFrame;


	private CircleImageView userPhoto;
	private TextView nickText;
	private TextView gradeText;
	private TextView subjectText;
	private TextView timeText;
	private TextView contentText;
	private ClickImageView contentImage;
	private TextView answerTotalText;

	LinearLayout sendGroup;
	ImageView cameraButton;
	EditText answerInput;
	private ImageView audioButton;
	TextView sendButton;

	PullToRefreshScrollView scrollView;
	private ListViewForScrollView listView;
	AnswerListAdapter answerAdapter;

	/**
	 * Bit flags for the answer bar: bit 1 is set while the input holds text, bit 2 once a cropped
	 * picture is attached.
	 */
	int sendFlags = 0;

	private File cameraTempFile;
	private File cropFile;
	private File smallImageFile;


	/**
	 * Time point sent with every answer-list request; it starts at 0 and is never changed in this
	 * class.
	 */
	long lastAnswerTime;
	private boolean hasPicture;
	/**
	 * Only a value above zero makes exitWithResult write the answer count back into the question
	 * and return it.
	 */
	int newAnswerCount = 0;
	// 请求失败计数，AnswerListResponseListener / AnswerPostCallback 从 -1 开始累加
	int ANSWER_LIST_LAST_INDEX = -1;
	int ANSWER_SEND_LAST_INDEX = -1;

	List<AnswerDetail> answerList;

	UMSocialService shareService;
	AskDetail askDetail;
	Ask ask;

	AnswerDetail selectedAnswer;
	private TextView rightText;

	private int launchWhat;

	private int askId;
	
	public long createTime;
	
	private LinearLayout headLayout;
	private LinearLayout headLayoutUnused;

	PopupWindow reportPopup;
	private boolean needsLogin=false;

	/**
	 * Height and scroll offset of the scroll view, captured once after the first layout pass; both
	 * stay -1 until then.
	 */
	int layoutHeight = -1;
	int layoutScrollY = -1;
	
	/**
	 * Coins reported by a push; bindDetail shows the gain dialog once and then resets this to 0.
	 */
	private float coinsGained=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ask_detail_activity);
		askId=0;
		AskDetailActivity.this.initLoadingDialog();
		initData();
		initViews();
		

		// 不显示提示数
		application.setShareValues(PrefKeys.MY_MESSAGE_IS_SHOW_KEY, false);
		application.setShareValues(PrefKeys.MESSAGE_IS_SHOW_KEY, false);

		// 友盟分享
		shareService = UMServiceFactory.getUMSocialService("com.umeng.share");

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(!application.getShareBooleanValues(PrefKeys.IS_LOGIN_KEY)&&needsLogin){
			Intent loginIntent = new Intent(this,LoginActivity.class);
			loginIntent.putExtra("From", LOGIN_FROM_CODE);
			startActivityForResult(loginIntent, 1);
		}else
		{
			bindDetail();
			if(askDetail==null){
				loadAskDetail();
			}else
			{
				loadAnswers();
			}
		}
	}
	
	/**
	 * The same "askId" extra is read both as an int and as a string. A non-empty string marks a
	 * push launch and its value wins. The string is parsed with Integer.parseInt and the "coins"
	 * extra with Float.parseFloat, so both must be numeric. A positive coin amount is added to the
	 * cached user balance, so "12.5" plus 2 stores "14.5".
	 */
	private void initData() {
		askDetail = (AskDetail) getIntent().getSerializableExtra(
				EXTRA_ASK_DETAIL);
		if(askDetail!=null)
		{
			createTime =askDetail.getAsk().getCreate_time();
		}
		launchWhat = getIntent().getIntExtra(EXTRA_WHAT, 0);
		askId=getIntent().getIntExtra(EXTRA_ASK_ID, 0);
		if(askDetail!=null)
		{
			ask=askDetail.getAsk();
			LogUtil.d("get mAsk ="+askDetail.toString());
			LogUtil.d("get mAskId ="+askId);
		}
		String askIdStr=getIntent().getExtras().getString("askId");
		String coinstr=getIntent().getExtras().getString("coins");
		LogUtil.d("get push askId ="+askIdStr);
		LogUtil.d("get push coins ="+coinstr);
		// 从推送打开时带有问题 id 和获得的金币
		if(askIdStr!=null && !"".equals(askIdStr)){
			needsLogin=true;
			askId=Integer.parseInt(askIdStr);
			coinsGained=Float.parseFloat(coinstr);
			if(coinsGained>0)
			{
				Coin coin = application.getUserDetail().getCoin();
				coin.setCoins(String.valueOf(Float.parseFloat(coin.getCoins())+coinsGained));
				application.getUserDetail().setCoin(coin);
				LogUtil.d("askCoins = "+coinsGained);
			}
		}
		LogUtil.d("mAskId="+askId);

		System.currentTimeMillis();
		cameraTempFile = new File(StorageUtil.getTempDir().getAbsolutePath()
				+ "ask_detail_temp.jpg");
		cropFile = new File(StorageUtil.getTempDir().getAbsolutePath()
				+ "ask_detail_crop.jpg");
	}
	/**
	 * Moving focus to the header keeps it off the answer input when the screen opens and after the
	 * answer bar is shown.
	 */
	private void requestHeadFocus(){
		headLayout.setFocusable(true); 
		headLayout.setFocusableInTouchMode(true); 
		headLayout.requestFocus(); 
	}

	private void initViews() {
		initTitleBar(R.string.ask_detail);
		titleBar.link(this);
		titleBar.setLeftImageView(this);
		// The report button starts hidden; bindDetail shows it only when the viewer is not the
		// asker and no answer has been accepted.
		rightText = titleBar.addRightTextView(getString(R.string.report), R.drawable.province_select_bg, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				reportItem(ItemType.Ask, askDetail.getAsk().getId());
			}
		});
		rightText.setVisibility(View.GONE);
		networkFrame = (NetWorkFrameLayout) UIUtil.find(this, R.id.network_frame);
		networkFrame.initLoadView();

		headLayout=(LinearLayout) UIUtil.find(this, R.id.ask_detial_head_layout);
		requestHeadFocus();
		userPhoto = (CircleImageView) UIUtil.find(this, R.id.user_photo);
		nickText = (TextView) UIUtil.find(this, R.id.nick);
		gradeText = (TextView) UIUtil.find(this, R.id.grade);
		subjectText = (TextView) UIUtil.find(this, R.id.subject);
		timeText = (TextView) UIUtil.find(this, R.id.time);
		contentText = (TextView) UIUtil.find(this, R.id.content);
		contentImage = (ClickImageView) UIUtil.find(this, R.id.content_img);
		answerTotalText = (TextView) UIUtil.find(this, R.id.answer_total);
		sendGroup = (LinearLayout) UIUtil.find(this, R.id.send_group);
		cameraButton = (ImageView) UIUtil.find(this, R.id.answer_camera);
		answerInput = (EditText) UIUtil.find(this, R.id.answer_content);
		audioButton = (ImageView) UIUtil.find(this, R.id.answer_audio);
		sendButton = (TextView) UIUtil.find(this, R.id.answer_send);


		scrollView = (PullToRefreshScrollView) UIUtil.find(this, R.id.scrollview);
		listView = (ListViewForScrollView) UIUtil.find(this, R.id.listview);


		answerList = new ArrayList<AnswerDetail>();
		// createTime is read here, so it holds the question's time only when the intent carried a
		// full detail; otherwise it is still 0.
		answerAdapter = new AnswerListAdapter(this, answerList,createTime);
		listView.setAdapter(answerAdapter);
		setAnswerCount(0);

		scrollView.setMode(PullToRefreshBase.Mode.BOTH);
		// 下拉从头重新加载，上拉从最后一条回答的时间接着加载
		scrollView.setOnRefreshListener(new AskDetailRefreshListener(this));
		
		// The listener removes itself after its first call, so the measurements are taken only
		// once. API 16 and below only have the older method name.
		scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() { 
	          @Override
	          public void onGlobalLayout() { 
	                layoutHeight = scrollView.getHeight(); 
	                layoutScrollY = scrollView.getScrollY(); 
	                if(Build.VERSION.SDK_INT<= 16)    //SDK 版本在16 以免抛出异常
	                {
	                	scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this); 
	                }else
	                {
	                	scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this); 
	                }
	          } 
	       }); 
		cameraButton.setOnClickListener(this);
		audioButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);

		answerInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Only bit 1 is touched here, so an attached picture's bit survives the text being
				// cleared.
				if (s.length() > 0) {
					sendFlags |= 1;
				} else {
					sendFlags &= ~1;
				}
				updateAnswerButtons();
			}
		});

		if (launchWhat == 1) {
			answerInput.requestFocus();
		}
	}

	protected void updateAnswerButtons() {
		// sendFlags is overwritten with 8 before the test, so every call shows the send button and
		// hides the audio button, whatever bits were set before.
		sendFlags = 8; // make button show
		if (sendFlags != 0) {
			audioButton.setVisibility(View.GONE);
			sendButton.setVisibility(View.VISIBLE);
		} else {
			audioButton.setVisibility(View.VISIBLE);
			sendButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Does nothing until askDetail exists. The server time is in seconds and is multiplied by 1000
	 * for the date formatter, so 1000 becomes 1000000 ms. The answer bar is hidden here, and
	 * updateSendGroup decides later whether it may appear.
	 */
	final void bindDetail() {
		if (null == askDetail) {
			return;
		}
		ImageCacheManager.getInstance(this).getImageLoader().displayImage(askDetail.getUser().getAvatar(), userPhoto);
		nickText.setText(askDetail.getUser().getNick());

		gradeText.setText(askDetail.getKGrade().getText());
		subjectText.setText(askDetail.getKSubject().getText());
		timeText.setText(DateUtil.parseDate2Str(Long.valueOf(askDetail.getAsk().getCreate_time() * 1000L), "MM-dd HH:mm:ss"));

		if (!"".equals(askDetail.getAsk().getTitle())) {
			contentText.setVisibility(View.VISIBLE);
			contentText.setText(askDetail.getAsk().getTitle());
		} else {
			contentText.setVisibility(View.GONE);
		}
		contentImage.setImage(askDetail.getAskPic().getSmall_url(), askDetail.getAskPic().getUrl());

		answerAdapter.setAskUser(askDetail.getUser());
		answerAdapter.setAsk(askDetail.getAsk());

		// The report button needs two things: the viewer is not the asker, and the question has no
		// accepted answer, meaning its answer id is 0 or less.
		if (askDetail.getUser().getUid() != BaseApplication.getApplication().getCurrentUser().getUid()
				&& askDetail.getAsk().getAnswer_id() <= 0) {
			rightText.setVisibility(View.VISIBLE);
		} else {
			rightText.setVisibility(View.GONE);
		}

		sendGroup.setVisibility(View.GONE);
		
		if(coinsGained>0){
			AppUtils2.showGainCoinDialog(this, coinsGained, getWidth(), getHeight());
			AppUtils2.gainCoinPlaySound(this);
			coinsGained=0;
		}
	}

	private void loadAskDetail() {
		// Sends nothing when no positive id came with the intent, so the screen stays on its
		// loading view.
		if (askId > 0) {
			Map<String, String> params = new HashMap<String, String>();
			params.put(ParamKeys.ASK_ID_PARAM, "" + askId);
			RequestSender.sendRequest(this, ApiUrls.ASK_GET_URL, new AskDetailResponseListener(this),
					new AskDetailTypeToken(this).getType(), params);
		}
	}

	/**
	 * Uses the loaded detail's question id when present and the intent's id otherwise. A size of
	 * 1000 asks for up to 1000 answers in one request, starting from lastAnswerTime.
	 */
	final void loadAnswers() {
		Map<String, String> params = new HashMap<String, String>();
		if(this.askDetail!=null)
			params.put(ParamKeys.ASK_ID_PARAM, "" + this.askDetail.getAsk().getId());
		else 
			params.put(ParamKeys.ASK_ID_PARAM, "" + askId);
		params.put(ParamKeys.TIME_POINT_PARAM, "" + lastAnswerTime);
		params.put(ParamKeys.SIZE_PARAM, "1000");
		RequestSender.sendRequest(this, ApiUrls.ASK_ANSWER_LIST_URL, new AnswerListResponseListener(this),
				new AnswerListTypeToken(this).getType(), params);
	}

	protected void setAnswerCount(int count) {
		answerTotalText.setText(getString(R.string.answer_news, count));
	}

	/**
	 * The bar is hidden for the asker and for any question with an accepted answer. It is shown
	 * when askDetail is still null.
	 */
	final void updateSendGroup() {
		if (null != askDetail
				&& (askDetail.getUser().getUid() == BaseApplication.getApplication().getCurrentUser().getUid() || askDetail.getAsk().getAnswer_id() > 0)) {
			sendGroup.setVisibility(View.GONE);
		} else {
			sendGroup.setVisibility(View.VISIBLE);
		}
		requestHeadFocus();
	}

	@Override
	public void onClick(View v) {
		
		// The left-image test is not chained with the else-ifs below, but its id matches none of
		// them, so only one action runs per click.
		final int id = v.getId();

		if (id == R.id.titlebar_left_image) {
			exitWithResult();
		}
		if (id == R.id.answer_camera) {
			openCamera();
		} else if (id == R.id.answer_audio) {
			openAudioPicker();
		} else if (id == R.id.answer_send) {
			// Records a different analytics event for the asker and for other users before
			// checking for empty input.
			if (askDetail.getUser().getUid() == BaseApplication.getApplication().getCurrentUser().getUid()) {
				AnalyticsUtil.onEvent(this, "event_make_a_detail");
			} else {
				AnalyticsUtil.onEvent(this, "event_answer_question_send");
			}

			if (answerInput.getText().toString().length() <= 0 && hasPicture == false) {
				showToast(getResources().getString(R.string.send_data_no));
			} else {
				// When the asker sends, it is a reply to the answer chosen in the report popup.
				// selectedAnswer is set only in initSubjectPopup, and its id is passed as the
				// parent answer id.
				if (askDetail.getUser().getUid() == BaseApplication.getApplication().getCurrentUser().getUid()) {
					sendAnswer(selectedAnswer.getUser().getUid(), selectedAnswer.getAnswer().getId());
				} else {
					// A non-asker answers the question itself, so the parent id is 0, and the
					// answer bar stays shown after sending.
					sendAnswer(askDetail.getUser().getUid(), 0);
				}

			}
		}
	}

	/**
	 * A user who is not logged in is sent to the login screen, and nothing is posted. Only spaces
	 * and newlines are trimmed from the ends. For " hi \n" the first loop stops at index 1 and the
	 * second at index 2, so substring(1, 3) gives "hi". strNew drops all whitespace and is only
	 * used to test for real text, so tab-only input counts as empty.
	 */
	private void sendAnswer(final int uid, final int asid) {
		if (!application.getShareBooleanValues(PrefKeys.IS_LOGIN_KEY)) { // 未登陆
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
			return;
		}
		HashMap<String, String> params = new HashMap<String, String>();

		String strContent = answerInput.getText().toString();
		// 去掉首尾的空格和换行
		int firstIndex = 0;
		
		for(int i = 0; i < strContent.length(); i++) {
		    if(strContent.charAt(i) != ' ' && strContent.charAt(i) !='\n') break;
		    firstIndex = i + 1;
		}
		int lastIndex = 0;
		for(int i = strContent.length() - 1; i >= 0; i--) {
		    if(strContent.charAt(i) != ' ' && strContent.charAt(i) != '\n') {
		    	lastIndex = i;
		    	break;
		    }
		}
		String strNew = strContent.replaceAll("\\s+", "");
		
		String trimmedContent =  "";
		if(!strNew.equals("")){
			trimmedContent = strContent.substring(firstIndex, lastIndex+1);
		}
		
		// Input made only of whitespace is cleared. The toast appears only if something had been
		// typed, so an empty field with no picture fails silently.
		if (strNew.length() <= 0 && !hasPicture) { // 既无文字也无图片
			answerInput.setText("");
			if(strContent.length()>0)
			{
				showToast(getResources().getString(R.string.send_data_no));
			}

			return;
		}

		params.put(ParamKeys.PARENT_UID_PARAM, "" + uid);
		params.put(ParamKeys.PARENT_ANSWER_ID_PARAM, "" + asid);
		params.put(ParamKeys.ASK_ID_PARAM, "" + this.askDetail.getAsk().getId());

		params.put(ParamKeys.CONTENT_PARAM, trimmedContent);

		HashMap<String, String> files = new HashMap<String, String>();
		// The upload uses the scaled copy made in onCropDone, not the camera or crop file.
		if (hasPicture) {
			files.put(ParamKeys.ANSWER_PIC_PARAM, smallImageFile.getAbsolutePath());
		}
		// 回复（asid 非 0）成功后隐藏回答栏
		RequestSender.sendMultipartRequest(this, ApiUrls.ASK_ANSWER_SAVE_URL, new AnswerPostCallback(this, trimmedContent, asid),
				new AskDetailStringToken(this).getType(), params, files);
	}

	private void openAudioPicker() {
		// Asks any app that returns content for an AMR audio file; the result goes to
		// onAudioPicked.
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("audio/amr");
		startActivityForResult(intent, REQUEST_AUDIO);
	}

	protected void openCamera() {
		// The camera writes the full photo to cameraTempFile, and onActivityResult checks that
		// file, not the returned intent.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		Uri photoUri = Uri.fromFile(cameraTempFile);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
		startActivityForResult(intent, REQUEST_CAMERA);
	}

	/**
	 * Output goes to cropFile, and "return-data" is false, so the cropped image is read from that
	 * file rather than from the result intent.
	 */
	private void cropImage(Uri sourceUri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(sourceUri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("scale", false);
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		this.startActivityForResult(intent, REQUEST_CROP);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled per request. A result code of 1 from any request closes this
		// screen, and the super call runs in every case.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CAMERA:
				// A missing file means nothing was captured or cropped, so the next step is
				// skipped.
				if (cameraTempFile.exists()) {
					cropImage(Uri.fromFile(cameraTempFile));
				}
				break;
			case REQUEST_AUDIO:
				onAudioPicked();
				break;
			case REQUEST_CROP:
				if (cropFile.exists()) {
					onCropDone();
				}
				break;
			}
		} else if (resultCode == 1) {
			finish();
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	private void onAudioPicked() {

	}

	private void onCropDone() {
		// A timestamped name gives each pick a new file. The crop is scaled to
		// PrefKeys.DISTANCE_SMALL_VALUE in both dimensions, and the thumbnail replaces the camera
		// icon as a preview.
		smallImageFile = new File(StorageUtil.getTempDir().getAbsolutePath() + "/" + System.currentTimeMillis() + "small.jpg");
		BitmapUtil.scale(cropFile, smallImageFile, PrefKeys.DISTANCE_SMALL_VALUE, PrefKeys.DISTANCE_SMALL_VALUE);
		cameraButton.setImageURI(Uri.fromFile(smallImageFile));
		hasPicture = true;
		sendFlags |= 2;
		updateAnswerButtons();
	}

	public AnswerDetail makeAnswerDetaila(HashMap<String, String> params, HashMap<String, String> files) {
		AnswerDetail detail = new AnswerDetail();
		Answer answer = new Answer();
		answer.setAccept(0);
		answer.setAsk_id(askDetail.getAsk().getId());
		answer.setContent(params.get(ParamKeys.CONTENT_PARAM));
		answer.setCreate_time(System.currentTimeMillis() / 1000);
		detail.setAnswer(answer);
		detail.setUser(BaseApplication.getApplication().getCurrentUser());
		if (!files.isEmpty()) {
			ImageFile image = new ImageFile();
			image.setSmall_url("file://" + files.get(ParamKeys.ANSWER_PIC_PARAM));
			image.setUrl("file://" + files.get(ParamKeys.ANSWER_PIC_PARAM));
			detail.setAnswerPic(image);
		}
		return detail;
	}

	/**
	 * Clearing the text fires onTextChanged first. sendFlags is then zeroed so the picture bit
	 * goes too, before the buttons are refreshed.
	 */
	final void resetAnswerInput() {
		cameraButton.setImageResource(R.drawable.answer_camera);
		hasPicture = false;
		answerInput.setText("");
		sendFlags = 0;
		updateAnswerButtons();
	}

	
	/**
	 * setResult can be called twice here, and the last call wins. An accepted answer therefore
	 * returns the question under "askAccept" instead of "ask". Both results use RESULT_CANCELED,
	 * and the new answer count is also pushed into the application's three cached question lists.
	 */
	private void exitWithResult() {
		
		if (newAnswerCount > 0) {
			ask.setAnswer_num(newAnswerCount);
			application.setAskAll(ask);
			application.setAskMy(ask);
			application.setAskMyAnswer(ask);
			Intent intent = new Intent();
			intent.putExtra("ask", ask);
			setResult(RESULT_CANCELED, intent);
		}

		if (ask!=null && ask.getAnswer_id() > 0) {
			Intent intent = new Intent();
			intent.putExtra("askAccept", ask);
			setResult(RESULT_CANCELED, intent);
		}
		finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key always goes through exitWithResult so the caller gets the updated question.
		// Every other key is left to the superclass.
		boolean ret = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: {
			exitWithResult();
			ret = false;
		}
			break;
		default:
			ret = super.onKeyDown(keyCode, event);
			break;
		}
		return ret;
	}
	
	public Ask getAsk() {
		// Creates an empty Ask on first access, so callers never get null.
		if(ask==null){
			ask = new Ask();
		}
		return ask;
    }

    /**
     * Called once an answer is accepted. The question is stored in the application's three
     * accepted lists, the answer bar is hidden because no more answers are allowed, and the share
     * dialog opens.
     */
    public void setAsk(Ask ask) {
    	application.setAskAcceptAll(ask);
    	application.setAskAcceptMy(ask);
    	application.setAskAcceptMyAnswer(ask);
        this.ask = ask;
        sendGroup.setVisibility(View.GONE);
        new AcceptShareDialog(this).show();
    }

	
	public void showDialog() {
		loadingDialog.show();
	}

	public void dismissDialog() {
		loadingDialog.dismiss();
	}
	
	/**
	 * Keeps the tapped answer as selectedAnswer, which the asker's send uses as the parent answer.
	 * The asker sees both options with a divider, shifted 155 units left. Others see only the
	 * report option, shifted 80 units left. The popup is not shown when the asker taps their own
	 * answer, or when a non-asker taps their own.
	 */
	public void initSubjectPopup(AnswerDetail answerDetail,View v) {
		this.selectedAnswer=answerDetail;
		headLayoutUnused = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.student_answer_report_ask_layout, null);

		reportPopup = new PopupWindow(headLayoutUnused);

		reportPopup.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		reportPopup.setOutsideTouchable(true);
		reportPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
	
		reportPopup.setFocusable(true);
		reportPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
			}
		});

		TextView pointText = (TextView) UIUtil.find(headLayoutUnused, R.id.answer_report_tv);
		TextView chapterText = (TextView) UIUtil.find(headLayoutUnused, R.id.answer_ask_tv);
		View lineView=UIUtil.find(headLayoutUnused, R.id.answer_line_view);
		User user=application.getCurrentUser();
		User askUser=askDetail.getUser();
		User answerUser=answerDetail.getUser();
		if(user.getUid() == askUser.getUid()){
			chapterText.setVisibility(View.VISIBLE);
			lineView.setVisibility(View.VISIBLE);
			
			if(askUser.getUid() != answerUser.getUid()){
				showPopupAt(v,155);
			}
		}else
		{
			chapterText.setVisibility(View.GONE);
			lineView.setVisibility(View.GONE);
			if(user.getUid() != answerUser.getUid()){
				showPopupAt(v,80);
			}
		}

		pointText.setOnClickListener(new AnswerActionClickListener(this));
		chapterText.setOnClickListener(new AnswerActionClickListener(this));
	}
	
	/**
	 * x is scaled by screen density. With x = 80 at density 2.0, the popup sits 160 pixels left of
	 * the anchor's left edge and 10 pixels above its top.
	 */
	private void showPopupAt(View v,int x){
		int[] location = new int[2];
		v.getLocationOnScreen(location);
		reportPopup.showAtLocation(v, Gravity.NO_GRAVITY, location[0] - (int) (x * AppUtils2.getDensity(this)),
				location[1] - 10);
	}
	
	/**
	 * Reports the selected answer or the whole question, depending on which popup text was tapped,
	 * then always dismisses the popup.
	 */
	View.OnClickListener popupClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.answer_report_tv: { // 举报答案
				reportItem(ItemType.Answer, selectedAnswer.getAnswer().getId());
				break;
			}
			case R.id.answer_ask_tv: {
				reportItem(ItemType.Ask, askDetail.getAsk().getId());
				break;
			}
			}
			reportPopup.dismiss();
		}
	};
	
	/**
	 * Needs a logged-in user, otherwise it opens the login screen. The item type is sent with the
	 * item's id and the reporter's uid.
	 */
	final void reportItem(int itemType, int itemId) {

		if (!application.getShareBooleanValues(PrefKeys.IS_LOGIN_KEY)) { // 未登陆
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
			return;
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("item_type", "" + itemType);
		params.put("item_id", "" + itemId);
		params.put(ParamKeys.UID_PARAM, "" + application.getCurrentUser().getUid());

		RequestSender.sendRequest(this, ApiUrls.ASK_REPORT_SAVE_URL, new ReportCallback(this),
				new StringTypeReference(this).getType(), params);
	}

	/**
	 * 1 shares the question page to QQ friends and 2 to QQ Zone, both with the same title, text
	 * and question id. Any other value does nothing.
	 */
	public void share(int shareWay){
		if(shareWay==1){
			LogUtil.d("QQ好友");
			ShareHelper.setShareQQHYContent(this, getString(R.string.message_or_accept_share_title),
					getString(R.string.message_or_accept_share_content), "http://share.example/askPage/index?ask_id="+askDetail.getAsk().getId() , SHARE_MEDIA.QQ);
		}else if(shareWay==2){
			LogUtil.d("QQ空间");
			ShareHelper.setShareQQHYContent(this, getString(R.string.message_or_accept_share_title),
					getString(R.string.message_or_accept_share_content), "http://share.example/askPage/index?ask_id="+askDetail.getAsk().getId() , SHARE_MEDIA.QZONE);
		}
	}
}
