/*
 * Drives the photo search from start to finish under Robolectric. A shadow camera answers every
 * shot with a generated white JPEG. The first test walks from the start screen through the camera,
 * the cropper and the search screen, then into a result's detail, the ask screen and the photo
 * record list. The shadow's static fields are the state that the test and the app share, so the
 * photo is set and the preview flag cleared before the camera screen opens. The other two tests
 * start the gallery path and the failure path directly on their own screens.
 */
package com.zentavex.study.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TabHost;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.JobTest;
import com.zentavex.study.Screens;
import com.zentavex.study.activity.main.StartActivity;
import com.zentavex.study.common.crop.CropperActivity;
import com.zentavex.study.mycamera.MyCameraActivity;
import com.zentavex.study.util.DataStore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

/** Search a question by photo, from the Study tab's camera through the crop screen to the results. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PicSearchJobTest.PhotoCamera.class)
public class PicSearchJobTest extends JobTest {

	/** The host's camera: a shot hands the app the JPEG the test put in front of it. */
	@Implements(Camera.class)
	public static class PhotoCamera extends ShadowCamera {
		/**
		 * The bytes handed to the JPEG callback on every shot. The field is static because
		 * Robolectric creates the shadow instance itself, so the test can reach it only through
		 * the class. It has to be set before capture is clicked, or the callback gets whatever an
		 * earlier test left there.
		 */
		static byte[] photo;
		/**
		 * Set once the app starts its preview. It is volatile so that a write from the thread
		 * starting the preview is seen by the test's polling wait.
		 */
		static volatile boolean previewing;

		@Implementation
		protected void startPreview() {
			// The stock shadow runs first so its own preview state stays consistent, and only then
			// is the test's flag raised.
			super.startPreview();
			previewing = true;
		}

		@Implementation
		protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
			// Both callbacks fire synchronously within the click, shutter first and then JPEG with
			// the prepared bytes. The raw callback is never invoked, and the camera argument
			// passed along is null.
			shutter.onShutter();
			jpeg.onPictureTaken(photo, null);
		}
	}

	/**
	 * Paints a white bitmap of the given size and encodes it as JPEG at quality 90, for example a
	 * 400x300 landscape page for jpeg(400, 300). Native graphics mode makes compress write real
	 * image bytes, so the screens receive a picture they can decode.
	 */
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
		Application app = RuntimeEnvironment.getApplication();
		// Storage is mounted and an accelerometer is registered before the camera screen opens,
		// because the test sends it an orientation reading below.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		PhotoCamera.photo = jpeg(400, 300);
		PhotoCamera.previewing = false;
		// Every media source reports a duration of 60000 ms and a preparation delay of 0, so any
		// sound the app prepares under the shadow player completes at once.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));

		Screens.open(new Intent(app, StartActivity.class));
		// Idles 2500 ms of main-looper time so the start screen has handed over to the main
		// activity before Screens.next takes it.
		Screens.idle(2500);
		Activity main = Screens.next();
		((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(1).performClick();
		// Runs the pending looper work so the second tab's views are in place before the camera
		// button is clicked.
		Screens.idle(0);
		main.findViewById(R.id.study_camera).performClick();
		Activity camera = Screens.next();
		// 设备：取景面已建好，手机竖着拿
		SurfaceView preview = (SurfaceView) camera.findViewById(R.id.camera_preview);
		// The fake surface holder never creates a surface by itself, so the test tells each
		// registered callback that the surface exists, and the preview can then start.
		for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(preview.getHolder());
		}
		// A reading of 9.8 on y only, with 0 on x and z, is gravity along the device's long axis,
		// which is the phone held upright. The timestamp of 1 only needs to be set.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setValues(new float[]{0f, 9.8f, 0f}).setTimestamp(1).build());
		// Capture is pressed only after the shadow has seen the preview start.
		Screens.waitFor(() -> PhotoCamera.previewing);
		camera.findViewById(R.id.camera_capture).performClick();
		// Waits until the picture callback has led to a queued activity start before the cropper
		// is taken from the queue.
		Screens.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
		Activity cropper = Screens.next();
		final PicSearchActivity search;
		// Inside this block the search has had no answer yet, so the searching notice and a
		// progress value above 0 can be checked. The results are awaited only after the block
		// exits.
		synchronized (backend) {
			// 服务器还没答：进度在走
			Screens.tap(cropper, "确定");
			search = (PicSearchActivity) Screens.next();
			Screens.idle(500);
			assertEquals(search.getString(R.string.search_result_searching), notice(search));
			assertTrue(((ProgressBar) search.findViewById(R.id.search_notice_progress)).getProgress() > 0);
		}
		final ListView results = (ListView) search.findViewById(R.id.search_result_list);
		// The adapter count is polled after the lock is released, because only then can the search
		// complete.
		Screens.waitFor(() -> results.getAdapter().getCount() > 0);
		// 服务器：该用户年级科目最新的 5 道题
		assertEquals(5, results.getAdapter().getCount());
		// The search screen receives the cropped picture as a file URI. That file must still exist
		// on disk, and the ask screen is later expected to get this same path.
		String picPath = search.getIntent().getData().getPath();
		assertTrue(new File(picPath).exists());

		// 收藏后返回：列表里这道题随之更新
		results.performItemClick(results.getChildAt(0), 0, 0);
		// The intent is peeked before Screens.next consumes it, so it can be paired with the
		// detail's result in receiveResult below.
		Intent opened = shadowOf(app).peekNextStartedActivity();
		Activity detail = Screens.next();
		assertTrue(Screens.texts(detail).contains("求函数 f(x)=x3-3x 的单调递增区间。"));
		detail.findViewById(R.id.question_collect).performClick();
		Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		detail.findViewById(R.id.titlebar_left_image).performClick();
		// The detail's result code and intent are passed to the search screen by hand. After that,
		// the first question in the list carries a favorite flag of 1.
		shadowOf(search).receiveResult(opened, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
		assertEquals(1, search.questions.get(0).getUserRelated().getIs_favorite());

		Screens.tap(search, search.getString(R.string.ask));
		Activity ask = Screens.next();
		// Asking from the results passes the searched picture's path under img_url.
		assertEquals(picPath, ask.getIntent().getStringExtra("img_url"));
		// 提问页里改用相机重拍
		ask.findViewById(R.id.camera).performClick();
		((ListView) ShadowDialog.getLatestDialog().findViewById(com.zalmeto.mylib.R.id.dialog_listview)).performItemClick(null, 0, 0);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(ask).getNextStartedActivityForResult().intent.getAction());
		// The retake button finishes the search screen and opens the app's camera screen.
		Screens.tap(search, "再拍一张");
		assertTrue(search.isFinishing());
		assertEquals(MyCameraActivity.class, Screens.next().getClass());

		// “我”的拍照记录
		main.findViewById(R.id.study_camera_record).performClick();
		final Activity records = Screens.next();
		// The record list fills asynchronously, so the test polls until the searched question's
		// text appears.
		Screens.waitFor(() -> Screens.texts(records).contains("求函数 f(x)=x3-3x 的单调递增区间。"));
	}

	@Test
	public void galleryPictureGoesToTheCropper() throws Exception {
		// The gallery button must request ACTION_PICK, and answering with a file URI must open the
		// cropper on exactly that URI. No sign-in is needed for this path.
		Application app = RuntimeEnvironment.getApplication();
		File picture = new File(app.getCacheDir(), "gallery.jpg");
		Files.write(picture.toPath(), jpeg(300, 200));
		Activity camera = Screens.open(new Intent(app, MyCameraActivity.class));
		camera.findViewById(R.id.camera_gallery).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(camera).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		shadowOf(camera).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		Activity cropper = Screens.next();
		assertEquals(CropperActivity.class, cropper.getClass());
		assertEquals(Uri.fromFile(picture), cropper.getIntent().getData());
	}

	/**
	 * Opens the search screen on a file URI and returns once the bottom layout turns visible. The
	 * tests take that as the search having ended, whether it succeeded or failed.
	 */
	private static PicSearchActivity search(File picture) throws Exception {
		final PicSearchActivity search = (PicSearchActivity) Screens.open(
				new Intent(RuntimeEnvironment.getApplication(), PicSearchActivity.class).setData(Uri.fromFile(picture)));
		Screens.waitFor(() -> search.findViewById(R.id.bottom_layout).getVisibility() == View.VISIBLE);
		return search;
	}

	private static String notice(Activity search) {
		return ((TextView) search.findViewById(R.id.search_notice_txt)).getText().toString();
	}

	@Test
	public void failedSearchShowsTheServersWordsOrTheDefault() throws Exception {
		signIn("xiaoming", "abc123");
		Application app = RuntimeEnvironment.getApplication();
		File text = new File(app.getCacheDir(), "note.jpg");
		// Text bytes under a .jpg name do not decode as an image. The notice shows the server's
		// own wording, the progress bar becomes INVISIBLE, and no picrecord entry is stored.
		Files.write(text.toPath(), "not a picture".getBytes("UTF-8"));
		PicSearchActivity search = search(text);
		assertEquals("无法识别图片", notice(search));
		assertEquals(View.INVISIBLE, search.findViewById(R.id.search_notice_progress).getVisibility());
		assertEquals(0, DataStore.getDatasName("picrecord", app).size());

		File picture = new File(app.getCacheDir(), "page.jpg");
		Files.write(picture.toPath(), jpeg(300, 200));
		// With the backend stopped, a real JPEG gets the app's default failure string instead of a
		// server message.
		backend.stop();
		assertEquals(app.getString(R.string.search_result_search_fail), notice(search(picture)));
	}
}
