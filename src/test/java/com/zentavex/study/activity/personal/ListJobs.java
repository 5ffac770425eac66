/*
 * Shared steps for the Me-tab tests. meTab starts the program from the splash and finds the Me
 * fragment, and entry opens a screen from it. call posts to the backend as another client would,
 * using the saved token, and scrollToEnd makes a list report a scroll that ends at its last row.
 * call and meTab both need signIn to have stored a login first.
 */
package com.zentavex.study.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TabWidget;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.JobTest;
import com.zentavex.study.Screens;
import com.zentavex.study.activity.main.MainActivity;
import com.zentavex.study.activity.main.StartActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Steps the Me-tab list tests share: the program's start as xiaoming, the Me tab's entries, reading rows. */
abstract class ListJobs extends JobTest {

	/** Starts the program with the saved login (see signIn) and opens the Me tab. */
	static PersonalFragment meTab() throws Exception {
		Screens.open(new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
		// Idling 2500 ms lets the splash finish and start main, as StartJobTest asserts.
		Screens.idle(2500);
		MainActivity main = (MainActivity) Screens.next();
		// Tab index 3 is the Me tab.
		tab(main, 3);
		// The fragment is found by type because the fragments are tagged with the tab titles.
		for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
			if (fragment instanceof PersonalFragment) {
				return (PersonalFragment) fragment;
			}
		}
		// Reached only when no PersonalFragment has been added after the tab click.
		throw new AssertionError("no Me tab");
	}

	/** Taps the main screen's tab. */
	static void tab(Activity main, int index) {
		((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(index).performClick();
		Screens.idle(0);
	}

	/** Taps an entry of the Me tab and opens the screen it starts. */
	static Activity entry(PersonalFragment me, int id) throws Exception {
		me.getView().findViewById(id).performClick();
		return Screens.next();
	}

	/** What the user did elsewhere: a call to the backend with the saved token; returns the answer's data. */
	static JSONObject call(String url, String... params) throws Exception {
		// The token comes from the saved login, so a call made before signIn has no token to send.
		StringBuilder form = new StringBuilder("token=" + BaseApplication.getApplication().getToken().getToken());
		// Parameters come in name/value pairs, and an odd count overruns the array. For example,
		// call(url, "type", "3", "item_id", "501") sends token=…&type=3&item_id=501. Only the
		// values are URL-encoded.
		for (int i = 0; i < params.length; i += 2) {
			form.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		// Enabling output makes HttpURLConnection send the form as a POST body.
		connection.setDoOutput(true);
		OutputStream out = connection.getOutputStream();
		out.write(form.toString().getBytes(StandardCharsets.UTF_8));
		out.close();
		InputStream in = connection.getInputStream();
		JSONObject answer = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		in.close();
		// Only the answer's data object is returned; fastjson gives null when it is absent.
		return answer.getJSONObject("data");
	}

	/** A scroll that comes to rest with the list's last row in view (the fork's load-more fires then). */
	static void scrollToEnd(ListView list) {
		// reportScrollStateChange is not public, so it is invoked by reflection. A touch-scroll
		// state, a jump to the last row, then idle make the scroll listener see a finished scroll
		// resting at the end.
		ReflectionHelpers.callInstanceMethod(list, "reportScrollStateChange",
				ClassParameter.from(int.class, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL));
		list.setSelection(list.getCount() - 1);
		Screens.idle(0);
		ReflectionHelpers.callInstanceMethod(list, "reportScrollStateChange",
				ClassParameter.from(int.class, AbsListView.OnScrollListener.SCROLL_STATE_IDLE));
	}

}
