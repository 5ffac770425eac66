package com.zentavex.study.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TabHost;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.JobTest;
import com.zentavex.study.Screens;
import com.zentavex.study.activity.main.StartActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSensor;

import java.io.ByteArrayOutputStream;

/** Job C1: search a question by photo, from the Study tab's camera through the crop screen to the results. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PicSearchJobTest.PhotoCamera.class)
public class PicSearchJobTest extends JobTest {

	/** The host's camera: a shot hands the app the JPEG the test put in front of it. */
	@Implements(Camera.class)
	public static class PhotoCamera extends ShadowCamera {
		static byte[] photo;
		static volatile boolean previewing;

		@Implementation
		protected void startPreview() {
			super.startPreview();
			previewing = true;
		}

		@Implementation
		protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
			shutter.onShutter();
			jpeg.onPictureTaken(photo, null);
		}
	}

	private static byte[] jpeg(int width, int height) {
		Bitmap page = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		new Canvas(page).drawColor(Color.WHITE);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		page.compress(Bitmap.CompressFormat.JPEG, 90, out);
		return out.toByteArray();
	}

	@Test
	public void photoFromStudyTabIsCroppedSearchedAndOpened() throws Exception {
		signIn("xiaoming", "abc123");
		android.app.Application app = RuntimeEnvironment.getApplication();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		PhotoCamera.photo = jpeg(400, 300);

		Screens.open(new Intent(app, StartActivity.class));
		Screens.idle(2500);
		Activity main = Screens.next();
		((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(1).performClick();
		Screens.idle(0);
		main.findViewById(R.id.study_camera).performClick();
		Activity camera = Screens.next();
		// 设备：取景面已建好，手机竖着拿
		SurfaceView preview = (SurfaceView) camera.findViewById(R.id.camera_preview);
		for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(preview.getHolder());
		}
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setValues(new float[]{0f, 9.8f, 0f}).setTimestamp(1).build());
		Screens.waitFor(() -> PhotoCamera.previewing);
		camera.findViewById(R.id.camera_capture).performClick();
		Screens.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
		Activity cropper = Screens.next();
		System.out.println("CROPPER " + cropper.getClass() + "\n" + Screens.texts(cropper));
		Screens.png(cropper, "c1-crop");
	}
}
