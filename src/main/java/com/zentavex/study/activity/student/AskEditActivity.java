/*
 * Lets a student write a question with text and an optional cropped photo, post it as a multipart
 * request, and move on to the invite screen. onCreate sets up the views, a random hint, the
 * grade/subject wheel popup and a location lookup. A photo comes either from an "img_url" extra or
 * from the camera or gallery, crop and scale chain in onActivityResult; both paths set smallFile
 * and hasPhoto. sendAsk reads those fields together with the typed text, gradeIndex, subjectIndex
 * and location, picks the title and sends the request. coinFinish passes askDetail, the location
 * and the one-based grade and subject ids to AskEditTwoActivity.
 */
package com.zentavex.study.activity.student;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.common.manager.LocationHelper;
import com.zentavex.study.common.manager.RequestSender;
import com.zentavex.study.model.Ask;
import com.zentavex.study.model.AskDetail;
import com.zentavex.study.model.ImageFile;
import com.zentavex.study.model.KGrade;
import com.zentavex.study.model.KSubject;
import com.zentavex.study.model.MyLocation;
import com.zentavex.study.util.AppUtils2;
import com.zentavex.study.widget.ChooseView;
import com.tools.util.BitmapUtil;
import com.tools.util.StorageUtil;
import com.tools.util.UIUtil;
import com.tools.widget.IListDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Random;

/**
 * Ask编辑页面
 */
public class AskEditActivity extends BaseActivity implements View.OnClickListener {
	/** 拍照 */
	private static final int REQUEST_CAMERA = 10000;
	/** 图片库 */
	private static final int REQUEST_PICK = 11000;
	/** 裁剪 */
	private static final int REQUEST_CROP = 12000;

	private TextView cameraView;
	private ImageView askImageView;
	EditText contentEdit;
	TextView sendView;
	private TextView wordNumView;
	TextView subjectView;
	private TextView positionView;
	
	private File cameraFile;
	private File cropFile;
	private File smallFile;

	/** 是否已选择照片 */
	boolean hasPhoto;
	
	private MyLocation location;

	ChooseView chooseView;
	private LocationHelper locationHelper;

	private IListDialog sourceDialog;

	int gradeIndex = -1;
	int subjectIndex = -1;
	int selectedIndex = -1;

	String[] gradeNames;
	String[] subjectNames;

	AskDetail askDetail;

	PopupWindow subjectPopup;

	String content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ask_edit_activity);
		setupTitleBar();
		findViews();
		setRandomHint();
		initLoadingDialog();
		initSubjectChooser();
		startLocating();

		// The path is fixed, so each camera shot overwrites the last one. takePhoto passes it as
		// EXTRA_OUTPUT, and the REQUEST_CAMERA result checks that it exists.
		cameraFile = new File(StorageUtil.getTempDir().getAbsolutePath() + "/ask_temp.jpg");
		// An "img_url" extra means the caller already cropped a picture; it is shrunk and shown at
		// once.
		String cropPath = getIntent().getStringExtra("img_url");
		if (cropPath != null) {
			cropFile = new File(cropPath);
			if (cropFile.exists()) {
				// A timestamped name gives each shrunk copy its own file; smallFile is the path
				// that sendAsk uploads.
				smallFile = new File(StorageUtil.getTempDir().getAbsolutePath() + "/" + System.currentTimeMillis() + "small.jpg");
				BitmapUtil.scale(cropFile, smallFile, 1000, 1000);// 压缩图片
				askImageView.setVisibility(View.VISIBLE);
				askImageView.setImageURI(Uri.fromFile(smallFile));
				hasPhoto = true;
			}
		} else {
			// With no extra, the crop activity writes to this fixed file, and the REQUEST_CROP
			// result reads it back.
			cropFile = new File(StorageUtil.getTempDir().getAbsolutePath() + "/ask_crop.jpg");
		}
	}

	private void setupTitleBar() {
		initTitleBar(R.string.ask);
		titleBar.link(this);
		sendView = titleBar.addRightTextView(getString(R.string.send), 0, new AskEditSendClickListener(this));
	}

	private void findViews() {
		cameraView = UIUtil.find(this, R.id.camera);
		askImageView = UIUtil.find(this, R.id.ask_img);
		contentEdit = UIUtil.find(this, R.id.content);
		wordNumView = UIUtil.find(this, R.id.word_num);
		subjectView = UIUtil.find(this, R.id.subject);
		positionView = UIUtil.find(this, R.id.position);

		cameraView.setOnClickListener(this);
		subjectView.setOnClickListener(this);
		positionView.setOnClickListener(this);

		contentEdit.addTextChangedListener(new AskEditTextWatcher(this));

		// Starts the counter at the full allowance before anything is typed.
		updateWordCount("");
		
		// Seeds the location from the user profile so sendAsk has values even before a fix
		// arrives; onLocationReceived replaces it later.
		location = new MyLocation(BaseApplication.getApplication().getUserDetail().getUser());
	}

	private void setRandomHint() {
		String[] hints = getResources().getStringArray(R.array.edit_hint);
		Random random = new Random();
		// The hint matters beyond display: when a photo is attached and the text is blank, sendAsk
		// sends this hint as the title.
		contentEdit.setHint(hints[random.nextInt(hints.length)]);
	}

	protected void updateWordCount(String content) {
		// Shows the remaining allowance, PrefKeys.DISTANCE_SMALL minus the current length, so the
		// count goes negative once the text is longer than that.
		wordNumView.setText(getString(R.string.word_num, PrefKeys.DISTANCE_SMALL - content.length()));
	}

	/**
	 * 使屏幕变暗
	 */
	public void setBgDim_on() {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Half alpha dims the whole window behind the subject popup; setBgDim_off restores alpha
		// 1.0.
		lp.alpha = 0.5f;
		getWindow().setAttributes(lp);
	}

	/**
	 * 取消屏幕变暗,恢复亮度
	 */
	public void setBgDim_off() {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 1.0f;
		getWindow().setAttributes(lp);
	}

	private void initSubjectChooser() {
		chooseView = new ChooseView(this);

		// 弹起的消退框声明
		subjectPopup = new PopupWindow(chooseView);
		subjectPopup.setWindowLayoutMode(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		subjectPopup.setOutsideTouchable(true);
		subjectPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		subjectPopup.setFocusable(true);
		subjectPopup.setOnDismissListener(new AskEditPopupDismissListener(this));

		// These locals only seed the wheels' starting positions; the gradeIndex and subjectIndex
		// fields are not changed here. The AppUtils2 result is one-based, so 1 is subtracted for a
		// zero-based wheel index.
		int gradeIndex = AppUtils2.getKGradeByGradeId(application.getGrade().getId()) - 1;
		gradeNames = getResources().getStringArray(R.array.kgrade_array);
		chooseView.addWheel(gradeNames, gradeIndex, new AskEditWheelListener(this));

		// The subject list depends on the grade wheel's current item, so wheel 0 must be added
		// before this line.
		subjectNames = AppUtils2.getKSubjectByKGrade(this, chooseView.getChild(0).getCurrentItem());
		int subjectIndex = application.getSubject().getId() - 1;
		chooseView.addOrUpdateWheel(1, subjectNames, subjectIndex, null);

		chooseView.setPositiveListener(new AskEditConfirmClickListener(this));
		chooseView.setNegativeListener(new AskEditCancelClickListener(this));
	}

	public void showSubjectPopup() {
		subjectPopup.showAtLocation(UIUtil.getRootView(this), Gravity.BOTTOM, 0, 0);
		setBgDim_on();
	}

	/**
	 * 逐个打印含全角和半角字符的测试字符串
	 */
	public void TestString() {
		String content = "你叫神马？我叫Lumo.";
		// Prints one character per line to standard output.
		for (int i = 0; i < content.length(); i++) {
			char c = content.charAt(i);
			System.out.println(c);
		}
	}

	protected void sendAsk() {
		HashMap<String, String> params = new HashMap<String, String>();

		String contentTemp = contentEdit.getText().toString();

		// Counts leading spaces and newlines only. For example, "  ab \n" gives start 2, and the
		// loop below finds end 3 (the 'b'), so content becomes "ab".
		int start = 0;// 去除首尾空格和换行
		for (int i = 0; i < contentTemp.length(); i++) {
			char c = contentTemp.charAt(i);
			if (c == ' ' || c == '\n') {
				start++;
			} else {
				break;
			}
		}
		// 全部为空格或换行时从头开始截取
		if (start == contentTemp.length()) {
			// For "  \n", start is reset to 0 and end stays 0, so content becomes the single first
			// character; the withoutSpace checks below then replace it with the hint or refuse the
			// send.
			start = 0;
		}

		int end = 0;
		for (int i = contentTemp.length() - 1; i >= 0; i--) {
			char c = contentTemp.charAt(i);
			if (c != ' ' && c != '\n') {
				end = i;
				break;
			}
		}
		// On empty input the content field keeps whatever value it had, but both empty-text
		// branches below use the hint or return without reading it.
		if (!contentTemp.equals("")) {
			content = contentTemp.substring(start, end + 1);
		}
		// \s also matches tabs and other whitespace, so this check is broader than the
		// space/newline trimming above.
		String withoutSpace = contentTemp.replaceAll("\\s+", "");// 去除所有空格和换行，判断问题是否为空格和换行

		// The wheel indexes are zero-based and the server ids one-based. An unset index of -1 is
		// sent as "0", which validateInput rejects.
		params.put(ParamKeys.GRADE_ID_PARAM, "" + (gradeIndex + 1));
		params.put(ParamKeys.SUBJECT_ID_PARAM, "" + (subjectIndex + 1));
		params.put(ParamKeys.ZENTAVEX_COIN_PARAM, "" + PrefKeys.NO_ERROR_CODE);

		// Adds the province/city fields held by MyLocation to the request.
		location.addToHashMap(params);

		HashMap<String, String> files = new HashMap<String, String>();

		// 没有图片：输入文本，文本为空格，或为换行，显示无法提交；不符合要求
		// 单图片，输入文本，其中文本为空格或为换行，则提问内容为输入框的提示语；符合要求
		// 单图片单文本，符合要求
		if (hasPhoto) {
			// smallFile is set on every path that sets hasPhoto, so it is non-null here.
			files.put(ParamKeys.ASK_PIC_PARAM, smallFile.getAbsolutePath());
			if (contentTemp.length() > 0) {
				if (withoutSpace.length() == 0) {
					params.put(ParamKeys.TITLE_PARAM, contentEdit.getHint().toString().trim());
				} else {
					params.put(ParamKeys.TITLE_PARAM, content);
				}
			} else {
				params.put(ParamKeys.TITLE_PARAM, contentEdit.getHint().toString().trim());
			}
		} else {
			// 没有拍照，没有填写提问的内容，不允许提问，并显示提示语
			if (contentTemp.length() <= 0) {
				showToast(getResources().getString(R.string.ask_send_data_no));
				return;
			}
			// 没有拍照，输入文本，其中文本为空格或为换行，显示无法提交
			if (withoutSpace.length() == 0) {
				showToast(getResources().getString(R.string.ask_send_data_no));
				return;
			}
			params.put(ParamKeys.TITLE_PARAM, content);
		}

		if (validateInput(params, files)) {
			// Sent only if validation passes; the callback receives the raw, untrimmed text.
			RequestSender.sendMultipartRequest(this, ApiUrls.ASK_SAVE_URL, new AskEditCoinsCallback(this, contentTemp),
					new AskEditCoinsTypeToken(this).getType(), params, files);
		}
	}

	public void coinFinish() {
		Intent intent = new Intent(AskEditActivity.this, AskEditTwoActivity.class);
		// kgrade_id and ksubject_id carry the same one-based ids as the request.
		intent.putExtra("ask", askDetail);
		intent.putExtra("province", location.getProvince());
		intent.putExtra("city", location.getCity());
		intent.putExtra("kgrade_id", gradeIndex + 1);
		intent.putExtra("ksubject_id", subjectIndex + 1);
		startActivity(intent);
		AskEditActivity.this.finish();
	}

	protected AskDetail buildAskDetail(HashMap<String, String> params, HashMap<String, String> files) {
		// This local shadows the field; the result is only returned, and storing it is left to the
		// caller.
		AskDetail askDetail = new AskDetail();

		Ask ask = new Ask();
		ask.setTitle(params.get(ParamKeys.TITLE_PARAM));
		// The creation time is in seconds.
		ask.setCreate_time(System.currentTimeMillis() / 1000);

		ImageFile imageFile = new ImageFile();
		imageFile.setSmall_url(files.get(ParamKeys.ASK_PIC_PARAM));
		imageFile.setUrl("file://" + files.get(ParamKeys.ASK_PIC_PARAM));

		// Uses the zero-based indexes directly as ids, unlike the +1 ids in the request, and both
		// indexes must be at least 0 to index the name arrays.
		KGrade grade = new KGrade(gradeIndex, gradeNames[gradeIndex]);
		KSubject subject = new KSubject();
		subject.setId(subjectIndex);
		subject.setText(subjectNames[subjectIndex]);

		askDetail.setAsk(ask);
		askDetail.setAskPic(imageFile);
		askDetail.setKGrade(grade);
		askDetail.setKSubject(subject);
		// 当前用户信息
		askDetail.setUser(BaseApplication.getApplication().getCurrentUser());

		return askDetail;
	}

	private boolean validateInput(HashMap<String, String> params, HashMap<String, String> files) {
		// Collects the name of each missing field into one message. For example, grade "0" and
		// subject "0" build "年级,学科,", which is cut at the last comma and shown as "年级,学科不能为空！".
		boolean valid = true;
		String message = "";
		// An empty title counts as missing only when no picture is attached.
		if (files.isEmpty() && "".equals(params.get(ParamKeys.TITLE_PARAM))) {
			message += "提问内容,";
		}
		if (params.get(ParamKeys.GRADE_ID_PARAM).equals("0")) {
			message += "年级,";
		}
		if (params.get(ParamKeys.SUBJECT_ID_PARAM).equals("0")) {
			message += "学科,";
		}
		if (message.length() > 0) {
			showToast(message.substring(0, message.lastIndexOf(",")) + "不能为空！");
			valid = false;
		}
		return valid;
	}

	@Override
	public void onClick(View v) {
		int vId = v.getId();
		if (vId == R.id.camera) {
			showPhotoDialog();
		} else if (vId == R.id.subject) {
			showSubjectPopup();
		} else if (vId == R.id.position) {
			startLocating();
		} 
	}

	private void startLocating() {
		// Each call creates a new helper, so tapping the position view starts a fresh lookup;
		// onDestroy stops whichever helper the field holds.
		locationHelper = new LocationHelper(this);
		locationHelper.initLocation(new AskEditLocationListener(this));
	}
	
	protected void onLocationReceived(BDLocation location) {
		// Joins province, city and district with no separator.
		positionView.setText(location.getProvince() + location.getCity() + location.getDistrict());
		this.location = new MyLocation(location);
	};

	@Override
	protected void onDestroy() {
		if (locationHelper != null) {
			locationHelper.stopLocation();
		}
		super.onDestroy();
	}

	private void showPhotoDialog() {
		String[] items = new String[] { "相机", "图库" };
		// The dialog is built once and reused on later taps.
		if (sourceDialog == null) {
			sourceDialog = new IListDialog.Builder(this).setTitle("请选择").setItems(items, new AskEditItemClickListener(this)).setNegativeButton("取消", new AskEditDialogDismissListener(this)).create();
		}
		sourceDialog.show();
	}

	protected void pickFromGallery() {
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		startActivityForResult(intent, REQUEST_PICK);
	}

	protected void takePhoto() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
		startActivityForResult(intent, REQUEST_CAMERA);
	}

	private void cropImage(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");// 可裁剪
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("scale", false);// 不缩放
		// With return-data false, the cropped image is not returned in the Intent; it is read from
		// cropFile in onActivityResult.
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		startActivityForResult(intent, REQUEST_CROP);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored, but super is always called.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CAMERA:
				// Camera and gallery results both lead into cropImage; only a crop result produces
				// the picture that is shown and sent.
				if (cameraFile.exists()) {
					cropImage(Uri.fromFile(cameraFile));
				}
				break;
			case REQUEST_PICK:
				if (data != null) {
					cropImage(data.getData());
				}
				break;
			case REQUEST_CROP:
				if (cropFile.exists()) {
					// Scales the crop with limits of 1000 and 1000 into a new timestamped file, so
					// each crop leaves a separate small file.
					smallFile = new File(StorageUtil.getTempDir().getAbsolutePath() + "/" + System.currentTimeMillis() + "small.jpg");
					BitmapUtil.scale(cropFile, smallFile, 1000, 1000);// 压缩图片
					showImage(smallFile);
				}
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void showImage(File file) {
		askImageView.setVisibility(View.VISIBLE);
		askImageView.setImageURI(Uri.fromFile(file));
		hasPhoto = true;
	}

	@Override
	protected void onStop() {
		// Closes the source dialog when the screen stops so it is not left showing.
		if (sourceDialog != null) {
			sourceDialog.dismiss();
		}
		super.onStop();
	}
}
