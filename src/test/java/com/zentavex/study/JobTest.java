package com.zentavex.study;

import com.zentavex.backend.Backend;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.UserDetail;
import com.zentavex.study.util.DataStore;
import com.zentavex.study.util.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** A job's test: the backend replacement runs afresh for each test, on ApiConfig.BASE_URL. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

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
		HttpURLConnection connection = (HttpURLConnection) new URL(ApiUrls.LOGIN_URL).openConnection();
		connection.setDoOutput(true);
		OutputStream out = connection.getOutputStream();
		out.write((ParamKeys.LOGIN_NAME_PARAM + "=" + URLEncoder.encode(name, "UTF-8") + "&"
				+ ParamKeys.PASSWORD_PARAM + "=" + URLEncoder.encode(password, "UTF-8")).getBytes(StandardCharsets.UTF_8));
		out.close();
		InputStream in = connection.getInputStream();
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
		DataStore.saveData("userdetail", detail, app);
		app.setUserDetail(detail);
		app.setToken(detail.getToken());
		return detail;
	}
}
