/*
 * Builds a Volley request queue when the activity is created, then at once sends a multipart
 * upload through RequestSender with one file-path parameter and routes the reply to an
 * UploadCallback. onStop cancels the queue's requests that are tagged with this activity.
 */
package com.zentavex.study.activity.login;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.android.volley.ui.NetworkImageView;
import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.RequestKeys;
import com.zentavex.study.common.manager.RequestSender;
import com.zentavex.study.widget.NetWorkFrameLayout;

import java.util.HashMap;
import java.util.Map;

public class TestActivity extends ActionBarActivity implements
		DialogInterface.OnClickListener {

	private Button loginButton;
	private Button cancelButton;
	private ImageView photoViewOne;
	private ImageView photoViewTwo;
	NetWorkFrameLayout frameLayout;
	private TextView statusText;
	private NetworkImageView networkImageView;
	// 一个请求队列
	private RequestQueue requestQueue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_activity);
		// 创建请求队列
		requestQueue = Volley.newRequestQueue(this);
		// 请求网络
		uploadPhoto();
	}

	private void uploadPhoto() {
		// The upload map holds a single entry, RequestKeys.FILE mapped to a local file path, and
		// is passed as the last argument. The empty map before it is a separate argument.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put(RequestKeys.FILE,"/storage/sdcard0/Android/data/com.zentavex.study/files/Pictures/20150601_102539.jpg");
		RequestSender.sendMultipartRequest(this, ApiUrls.UPLOAD_FILE_URL,
				new UploadCallback(this), new UploadType(this).getType(), new HashMap<String, String>(),
				params);
	}

	/**
	 * Posts the login name and password pair through RequestSender.sendRequest with a fresh
	 * UploadCallback.
	 */
	private void login() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("loginname", "testuser");
		params.put("password", "PLACEHOLDER_PASSWORD");
		RequestSender.sendRequest(this, "",
				new UploadCallback(this), params);
	}

	private void loadImage() {
	}

	@Override
	protected void onStop() {
		// Cancels requests in this activity's queue whose tag is this activity, before the
		// superclass stops. Requests with any other tag stay queued.
		requestQueue.cancelAll(this);
		super.onStop();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
