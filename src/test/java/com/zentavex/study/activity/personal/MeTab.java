/*
 * Static routes to the Me tab as a user takes them: open starts from the splash, onMe taps tab 3,
 * and tapOpen clicks a view and returns the screen it started. codeFor asks the backend directly,
 * as another client would, which code it gives for a token.
 */
package com.zentavex.study.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.widget.TabHost;

import com.alibaba.fastjson.JSON;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.Screens;
import com.zentavex.study.activity.main.MainActivity;
import com.zentavex.study.activity.main.StartActivity;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Ways to the Me tab and its screens, as a user goes there from the start of the app. */
final class MeTab {

	/**
	 * Only static helpers, so no instance is made.
	 */
	private MeTab() {
	}

	/** The app from its splash (a saved login or guest goes to the main screen), on the Me tab. */
	static MainActivity open() throws Exception {
		Screens.open(new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
		Screens.idle(2500);
		return onMe((MainActivity) Screens.next());
	}

	static MainActivity onMe(MainActivity main) {
		((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(3).performClick();
		Screens.idle(0);
		return main;
	}

	/** Clicks the view with the given id and opens the screen it starts. */
	static Activity tapOpen(Activity from, int id) throws Exception {
		from.findViewById(id).performClick();
		// Idling runs the click's posted work before the started screen is read.
		Screens.idle(0);
		return Screens.next();
	}

	/** The code the backend answers for a token (what another client of the server sees). */
	static int codeFor(String url, String token) throws Exception {
		// A GET with the token as a query parameter named by TOKEN_KEY; the ERROR_NO_KEY field is
		// read, and fastjson gives 0 when it is absent. The finally block closes the stream even
		// when parsing throws.
		InputStream in = new URL(url + "?" + PrefKeys.TOKEN_KEY + "=" + URLEncoder.encode(token, "UTF-8")).openStream();
		try {
			return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getIntValue(PrefKeys.ERROR_NO_KEY);
		} finally {
			in.close();
		}
	}
}
