package com.zentavex.study;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Drives the app under Robolectric as a user would: opens the screens the app starts, lets time
 * and the backend answers pass on the main thread, and reads what each screen shows.
 */
public final class Screens {

	private Screens() {
	}

	/** Creates, starts and shows the activity the intent names. */
	public static Activity open(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		idle(0);
		return activity;
	}

	/** Opens the next screen that the app asked for, or null when it asked for none. */
	public static Activity next() throws ClassNotFoundException {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return intent == null ? null : open(intent);
	}

	/** Lets the given time pass on the main thread, running what falls due. */
	public static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Runs the main thread until the condition holds (answers come from background threads). */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting on the screen");
			}
			Thread.sleep(20);
			idle(10);
		}
	}

	/** The texts the screen shows, in view order, one a line. */
	public static String texts(Activity activity) {
		StringBuilder out = new StringBuilder();
		collect(activity.getWindow().getDecorView(), out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && view.getGlobalVisibleRect(new Rect())) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.length() > 0) {
				out.append(text).append('\n');
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}

	/** Saves a picture of the screen as target/screens/NAME.png. */
	public static File png(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		int width = Math.max(root.getWidth(), 1);
		int height = Math.max(root.getHeight(), 1);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/screens/" + name + ".png");
		file.getParentFile().mkdirs();
		FileOutputStream stream = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		} finally {
			stream.close();
		}
		return file;
	}
}
