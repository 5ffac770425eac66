/*
 * Base of the job tests. Each test gets a freshly started backend replacement before it, and the
 * backend is stopped after it, so no backend state passes between tests. signIn puts the app into
 * a returning user's state without the login screen: it posts the login form directly, then writes
 * the answer into preferences, the saved data and the application. sendFeedback drives the
 * feedback screen, then reads the backend's store back.
 */
package com.zentavex.study;

import android.widget.EditText;

import com.alibaba.fastjson.JSONPath;
import com.zentavex.backend.Backend;
import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.activity.personal.FeedbackActivity;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.UserDetail;
import com.zentavex.study.util.DataStore;
import com.zentavex.study.util.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** A job's test: the backend replacement runs afresh for each test, on ApiConfig.BASE_URL. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

	/**
	 * Set anew in startBackend before every test; tests stop and restart it to make requests fail
	 * and succeed again.
	 */
	protected Backend backend;

	@Before
	public void startBackend() throws Exception {
		backend = new Backend().start();
	}

	@After
	public void stopBackend() {
		backend.stop();
	}

	/**
	 * Logs in at the backend and keeps the answer as LoginActivity does after a login (saved
	 * detail, login flags, uid, name, token), as a returning user's app holds it.
	 */
	protected UserDetail signIn(String name, String password) throws Exception {
		// A plain form post with the app's own parameter keys, sent outside the app, so no app
		// screen is involved.
		HttpURLConnection connection = (HttpURLConnection) new URL(ApiUrls.LOGIN_URL).openConnection();
		connection.setDoOutput(true);
		OutputStream out = connection.getOutputStream();
		out.write((ParamKeys.LOGIN_NAME_PARAM + "=" + URLEncoder.encode(name, "UTF-8") + "&"
				+ ParamKeys.PASSWORD_PARAM + "=" + URLEncoder.encode(password, "UTF-8")).getBytes(StandardCharsets.UTF_8));
		out.close();
		InputStream in = connection.getInputStream();
		// No answer status is checked before getData is used as the user's detail.
		ReturnData<UserDetail> answer = JsonParser.parseJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), UserDetail.class);
		in.close();
		UserDetail detail = answer.getData();
		BaseApplication app = BaseApplication.getApplication();
		app.setShareValues(PrefKeys.IS_4_2_1_FIRST_LOGIN_KEY, true);
		app.setShareValues(PrefKeys.IS_FIRST_LOGIN_KEY, true);
		app.setShareValues(PrefKeys.IS_LOGIN_KEY, true);
		app.setShareValues(PrefKeys.UID_KEY, detail.getUser().getUid());
		app.setShareValues(PrefKeys.LOGIN_NAME_KEY, name);
		app.setShareValues(PrefKeys.PASSWORD_KEY, password);
		// The detail is kept twice: saved under "userdetail" and set on the application. The
		// stored and in-memory copies start out alike.
		DataStore.saveData("userdetail", detail, app);
		app.setUserDetail(detail);
		app.setToken(detail.getToken());
		return detail;
	}

	/** Sends the text from the feedback screen; returns the texts the backend then keeps (its "feedbacks"). */
	@SuppressWarnings("unchecked")
	protected List<Object> sendFeedback(final FeedbackActivity feedback, String text) throws Exception {
		((EditText) feedback.findViewById(R.id.content_et)).setText(text);
		// Clearing the toasts first means the wait below can only be met by a toast from this
		// submission.
		ShadowToast.reset();
		Screens.tap(feedback, feedback.getString(R.string.submit));
		Screens.waitFor(() -> feedback.getString(R.string.submit_success).equals(ShadowToast.getTextOfLatestToast()));
		// Reads the backend's private db field by reflection and collects the content of every
		// entry under feedbacks, so earlier feedbacks of the same test are in the list too.
		return (List<Object>) JSONPath.eval(ReflectionHelpers.getField(backend, "db"), "$.feedbacks.content");
	}
}
