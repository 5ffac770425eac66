/*
 * Static helpers that drive the app on Robolectric's paused main looper. open and next build
 * activities from intents the app started, and idle and waitFor advance the looper's clock. texts,
 * find, rows and netState read the view tree; tap builds on find. Network answers arrive from
 * background threads, so waitFor mixes real sleeps with looper time. png and jpeg write bitmaps to
 * files, and pendingRequests reads Volley's queue by reflection.
 */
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
import android.widget.Adapter;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.common.manager.ImageCacheManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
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
		// The class is loaded by the intent's component name, so the intent must be explicit; an
		// intent without a component fails here.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup takes the activity through create, start, resume and visible, so its views exist
		// when this returns.
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		// Runs what the new activity posted without delay.
		idle(0);
		return activity;
	}

	/** Opens the next screen that the app asked for, or null when it asked for none. */
	public static Activity next() throws ClassNotFoundException {
		// getNextStartedActivity removes the intent it returns, so each call consumes one started
		// screen, oldest first.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return intent == null ? null : open(intent);
	}

	/** Lets the given time pass on the main thread, running what falls due. */
	public static void idle(long millis) {
		// Advances the paused looper's clock, so delayed messages such as the splash timer run
		// without real waiting; 0 runs only what is already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Runs the main thread until the condition holds (answers come from background threads). */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// Real time, not looper time, bounds the wait: 15 seconds.
		long end = System.currentTimeMillis() + 15000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting on the screen");
			}
			// Each round gives background threads 20 ms of real time, then moves the looper 10 ms
			// so their posted answers and any due timers run.
			Thread.sleep(20);
			idle(10);
		}
	}

	/** The app's requests that are sent and not yet answered (an earlier test's stay: their answers were dropped with its main thread). */
	public static Set<Object> pendingRequests() throws Exception {
		Field field = RequestQueue.class.getDeclaredField("currentRequests");
		field.setAccessible(true);
		// The queue is the image cache manager's. The set is copied under its own lock, so threads
		// that change it cannot disturb the copy.
		Set<?> pending = (Set<?>) field.get(ImageCacheManager.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue());
		synchronized (pending) {
			return new HashSet<Object>(pending);
		}
	}

	/** The texts the screen shows, in view order, one a line. */
	public static String texts(Activity activity) {
		StringBuilder out = new StringBuilder();
		collect(activity.getWindow().getDecorView(), out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		// A view that is not VISIBLE hides its whole subtree, so nothing below it is read.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// getGlobalVisibleRect drops texts lying wholly off screen, such as pager pages out of
		// view; empty texts are skipped as well.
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

	/** The shown view that displays exactly the text, or null. */
	public static View find(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		// contentEquals compares characters, so a styled text matches its plain string. The first
		// match in depth-first order wins, and unlike collect there is no on-screen check.
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public static View find(Activity activity, String text) {
		return find(activity.getWindow().getDecorView(), text);
	}

	/** Clicks the text shown in the view tree (a touch lands on the first view up that takes clicks). */
	public static void tap(View root, String text) {
		View view = find(root, text);
		if (view == null) {
			throw new AssertionError("no \"" + text + "\" shown");
		}
		// Climbs to the nearest ancestor with a click listener; if none has one, the loop stops at
		// the root and that is clicked.
		while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
			view = (View) view.getParent();
		}
		view.performClick();
		// Runs what the click posted.
		idle(0);
	}

	public static void tap(Activity activity, String text) {
		tap(activity.getWindow().getDecorView(), text);
	}

	/** The shown texts of each row the adapter makes, joined by blanks, a line a row. */
	public static String rows(Adapter adapter, ViewGroup parent) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each row is made fresh with no convert view, so rows need not be on screen. Every
			// row ends with a newline, the last one too.
			out.append(line(adapter.getView(i, null, parent))).append('\n');
		}
		return out.toString();
	}

	/** The shown texts in the view, joined by blanks. */
	public static String line(View view) {
		// Each text is followed by a blank and trim drops the final one, so texts A and B give "A
		// B".
		return line(view, new StringBuilder()).toString().trim();
	}

	private static StringBuilder line(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return out;
		}
		// No on-screen check here, so rows that were never laid out still give their texts.
		if (view instanceof TextView && ((TextView) view).length() > 0) {
			out.append(((TextView) view).getText()).append(' ');
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			line(((ViewGroup) view).getChildAt(i), out);
		}
		return out;
	}

	/** Whether the view of the id under root is on screen (it and its parents visible). */
	public static boolean shown(View root, int id) {
		View view = root.findViewById(id);
		return view != null && view.isShown();
	}

	/** Which state view of a NetWorkFrameLayout under root shows: "loading", "fail", "nodata" or "". */
	public static String netState(View root) {
		// Checked in the order loading, fail, nodata: if several are shown the first wins, and
		// none shown gives the empty string.
		return shown(root, R.id.netload_loading) ? "loading" : shown(root, R.id.netload_fail) ? "fail"
				: shown(root, R.id.netload_no_data) ? "nodata" : "";
	}

	public static String netState(Activity screen) {
		return netState(screen.getWindow().getDecorView());
	}

	/** Saves a picture of the screen as target/screens/NAME.png. */
	public static File png(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		// A decor view that was never laid out has size 0; keeping at least 1 pixel stops
		// createBitmap from throwing.
		int width = Math.max(root.getWidth(), 1);
		int height = Math.max(root.getHeight(), 1);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/screens/" + name + ".png");
		// The folder is made relative to the working directory.
		file.getParentFile().mkdirs();
		FileOutputStream stream = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		} finally {
			stream.close();
		}
		return file;
	}

	/** What the server answers at the URL, as a WebView or the image loader gets it. */
	public static byte[] fetch(String url) throws Exception {
		InputStream in = new URL(url).openStream();
		try {
			// The whole body is read; an error status makes openStream throw instead.
			return in.readAllBytes();
		} finally {
			in.close();
		}
	}

	/** A photo of one colour, written as a camera, the gallery or the crop screen writes it. */
	public static File jpeg(File file, int width, int height, int color) throws Exception {
		Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// The whole bitmap is filled with one colour, so the file decodes to width by height
		// pixels of about that colour.
		photo.eraseColor(color);
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		return file;
	}
}
