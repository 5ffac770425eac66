// Stand-in for ZXing's camera scanner screen: there is no camera scanning here; it says so and returns
// RESULT_CANCELED.
package com.google.zxing.client.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class CaptureActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setGravity(Gravity.CENTER);
		text.setText("此处不支持摄像头扫码");
		setContentView(text);
		// ZXing's CaptureActivity returns RESULT_OK with the scan in SCAN_RESULT.
		setResult(RESULT_CANCELED);
	}
}
