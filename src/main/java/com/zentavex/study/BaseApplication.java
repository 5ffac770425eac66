/*
 * Holds process-wide state: one instance captured in onCreate and reached through getApplication,
 * a private SharedPreferences file for settings and the login token, the UserDetail of the
 * signed-in user, and in-memory caches and flags that one screen writes and another reads when it
 * resumes. Preference getters supply fixed defaults when a key is absent. Every setter commits at
 * once, so the next read sees the value just written.
 */
package com.zentavex.study;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.zentavex.study.model.Ask;
import com.zentavex.study.model.AskDetail;
import com.zentavex.study.model.Grade;
import com.zentavex.study.model.QuestionDetail;
import com.zentavex.study.model.Subject;
import com.zentavex.study.model.Token;
import com.zentavex.study.model.User;
import com.zentavex.study.model.UserDetail;
import com.zentavex.study.util.AppUtils2;
import com.zentavex.study.widget.TokenConsumeDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用：保存偏好设置、当前用户、令牌，以及各页面之间共用的缓存
 */
public class BaseApplication extends Application {

	/**
	 * All preference reads and writes go to this one file; a different name would open a different
	 * file, and values saved earlier would no longer be read.
	 */
	private static final String PREFS_NAME = "study_prefs";
	// 没有保存年级、科目时用的默认值：高中、语文
	private static final int DEFAULT_GRADE_ID = 3;
	private static final int DEFAULT_SUBJECT_ID = 1;

	/**
	 * Set in onCreate, so getApplication returns null if it is called before the Application has
	 * been created.
	 */
	private static BaseApplication instance;

	// 令牌失效时的提示框，只建一个
	public TokenConsumeDialog tokenConsumeDialog;

	private SharedPreferences preferences;
	/**
	 * Screens registered through addActivity stay referenced here until exitAll clears the list.
	 */
	private List<Activity> activities = new ArrayList<Activity>();

	/**
	 * Kept only in memory; unlike the token it is never written to preferences, so in a new
	 * process it is null until set again.
	 */
	private UserDetail userDetail;
	private boolean mainIsReLogin;
	private boolean paySucessIsRefreshMain;
	// 试题详情页左右切换用的试题列表
	private ArrayList<QuestionDetail> questionDetailArrayList = new ArrayList<QuestionDetail>();

	// 答疑：详情页改过的提问，回到列表时更新
	private Ask askAll;
	private Ask askMy;
	private Ask askMyAnswer;
	private Ask askAcceptAll;
	private Ask askAcceptMy;
	private Ask askAcceptMyAnswer;
	// 答疑：全部问题、我的提问、我的回答列表的缓存
	private ArrayList<AskDetail> askAllList = new ArrayList<AskDetail>();
	private ArrayList<AskDetail> askMyList = new ArrayList<AskDetail>();
	private ArrayList<AskDetail> answerMyList = new ArrayList<AskDetail>();
	/**
	 * Raised by one screen so that the matching ask list knows to reload; nothing in this class
	 * clears them, so callers reset them through the setters.
	 */
	private boolean refreshAllAskDetail;
	private boolean refreshMyAskDetail;
	private boolean refreshMyAnswerDetail;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		preferences = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static BaseApplication getApplication() {
		return instance;
	}

	/**
	 * 记下打开的页面，exitAll 时一起关闭
	 */
	public void addActivity(Activity activity) {
		// The contains check keeps a screen from being added twice, so exitAll finishes each
		// screen once.
		if (!activities.contains(activity)) {
			activities.add(activity);
		}
	}

	public void exitAll() {
		for (Activity activity : activities) {
			// Screens already finishing are skipped, and the clear afterwards drops the references
			// to them as well.
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		activities.clear();
	}

	/************** 偏好设置 **************/

	private SharedPreferences getPreferences() {
		// Covers calls that arrive before onCreate has set the field; either path opens the same
		// file.
		if (preferences == null) {
			preferences = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		}
		return preferences;
	}

	public boolean containsKey(String key) {
		return getPreferences().contains(key);
	}

	public boolean getShareBooleanValues(String key) {
		return getPreferences().getBoolean(key, false);
	}

	/**
	 * 用户id 没有时为 -1，其他为 0
	 */
	public int getShareIntValues(String key) {
		// Example: with nothing saved, getShareIntValues(UID_KEY) gives -1, so a missing user can
		// be told apart from id 0, while any other absent key, such as GRADE_KEY, gives 0.
		return getPreferences().getInt(key, PrefKeys.UID_KEY.equals(key) ? -1 : 0);
	}

	public float getShareFloatValues(String key) {
		return getPreferences().getFloat(key, 0f);
	}

	public String getShareValues(String key) {
		return getPreferences().getString(key, "");
	}

	public void setShareValues(String key, boolean value) {
		// commit writes synchronously, so the value is stored before this returns, and the calling
		// thread waits for the write.
		getPreferences().edit().putBoolean(key, value).commit();
	}

	public void setShareValues(String key, String value) {
		getPreferences().edit().putString(key, value).commit();
	}

	public void setShareValues(String key, int value) {
		getPreferences().edit().putInt(key, value).commit();
	}

	public void setShareValues(String key, float value) {
		getPreferences().edit().putFloat(key, value).commit();
	}

	/************** 令牌与用户 **************/

	/**
	 * 从保存的令牌构造；没有登录时令牌为空串，不会返回 null
	 */
	public Token getToken() {
		// A new Token is built on every call, so changing the returned object does not change what
		// is saved; only setToken persists it.
		Token token = new Token();
		token.setToken(getShareValues(PrefKeys.TOKEN_KEY));
		// Both times are stored as floats in preferences and cast back to long here.
		token.setOver_time((long) getShareFloatValues(PrefKeys.OVER_TIME_KEY));
		token.setRefresh_token(getShareValues(PrefKeys.REFRESH_TOKEN_KEY));
		token.setRefresh_time((long) getShareFloatValues(PrefKeys.REFRESH_TIME_KEY));
		return token;
	}

	/**
	 * 保存令牌及其过期时间；空的 Token 即清除
	 */
	public void setToken(Token token) {
		// A null token is handled like an empty Token, so it still overwrites all four keys and
		// does not leave the old token in place.
		if (token == null) {
			token = new Token();
		}
		String value = token.getToken() == null ? "" : token.getToken();
		String refresh = token.getRefresh_token() == null ? "" : token.getRefresh_token();
		// All four values go in one edit and one commit, so a reader never sees a new token paired
		// with an old expiry.
		getPreferences().edit()
				.putString(PrefKeys.TOKEN_KEY, value)
				.putFloat(PrefKeys.OVER_TIME_KEY, token.getOver_time())
				.putString(PrefKeys.REFRESH_TOKEN_KEY, refresh)
				.putFloat(PrefKeys.REFRESH_TIME_KEY, token.getRefresh_time())
				.commit();
	}

	public UserDetail getUserDetail() {
		return userDetail;
	}

	public void setUserDetail(UserDetail userDetail) {
		this.userDetail = userDetail;
	}

	/**
	 * 当前用户（用户详情里的 User），没有时为 null
	 */
	public User getCurrentUser() {
		return userDetail == null ? null : userDetail.getUser();
	}

	/**
	 * 当前年级：保存的 GRADE_KEY，没有时为高中
	 */
	public Grade getGrade() {
		// containsKey is checked first because getShareIntValues would return 0 for a missing key.
		// Example: with nothing saved the id is 3; with 2 saved the id is 2.
		int id = containsKey(PrefKeys.GRADE_KEY) ? getShareIntValues(PrefKeys.GRADE_KEY) : DEFAULT_GRADE_ID;
		return new Grade(id, AppUtils2.getGradeById(id));
	}

	/**
	 * 当前科目：保存的 SUBJECT_KEY，没有时为语文
	 */
	public Subject getSubject() {
		// The same pattern applies here: with no subject saved the id is 1 rather than 0.
		int id = containsKey(PrefKeys.SUBJECT_KEY) ? getShareIntValues(PrefKeys.SUBJECT_KEY) : DEFAULT_SUBJECT_ID;
		return new Subject(id, AppUtils2.getSubjectById(id));
	}

	/************** 页面之间的状态 **************/

	public void setMainIsReLogin(boolean mainIsReLogin) {
		this.mainIsReLogin = mainIsReLogin;
	}

	public boolean isPaySucessIsRefreshMain() {
		return paySucessIsRefreshMain;
	}

	public void setPaySucessIsRefreshMain(boolean paySucessIsRefreshMain) {
		this.paySucessIsRefreshMain = paySucessIsRefreshMain;
	}

	public ArrayList<QuestionDetail> getQuestionDetailArrayList() {
		// Returns the live list, so a caller that adds to it or clears it changes what every later
		// reader sees.
		return questionDetailArrayList;
	}

	/**
	 * 存一份副本，调用方之后清空自己的列表不影响这里
	 */
	public void setQuestionDetailArrayList(ArrayList<QuestionDetail> questionDetailArrayList) {
		// A null argument becomes an empty list, so the getter never returns null.
		this.questionDetailArrayList = questionDetailArrayList == null ? new ArrayList<QuestionDetail>()
				: new ArrayList<QuestionDetail>(questionDetailArrayList);
	}

	public Ask getAskAll() {
		return askAll;
	}

	public void setAskAll(Ask askAll) {
		this.askAll = askAll;
	}

	public Ask getAskMy() {
		return askMy;
	}

	public void setAskMy(Ask askMy) {
		this.askMy = askMy;
	}

	public Ask getAskMyAnswer() {
		return askMyAnswer;
	}

	public void setAskMyAnswer(Ask askMyAnswer) {
		this.askMyAnswer = askMyAnswer;
	}

	public Ask getAskAcceptAll() {
		return askAcceptAll;
	}

	public void setAskAcceptAll(Ask askAcceptAll) {
		this.askAcceptAll = askAcceptAll;
	}

	public Ask getAskAcceptMy() {
		return askAcceptMy;
	}

	public void setAskAcceptMy(Ask askAcceptMy) {
		this.askAcceptMy = askAcceptMy;
	}

	public Ask getAskAcceptMyAnswer() {
		return askAcceptMyAnswer;
	}

	public void setAskAcceptMyAnswer(Ask askAcceptMyAnswer) {
		this.askAcceptMyAnswer = askAcceptMyAnswer;
	}

	public ArrayList<AskDetail> getAskAllList() {
		// These lists have no setters; screens fill and clear the returned list in place.
		return askAllList;
	}

	public ArrayList<AskDetail> getAskMyList() {
		return askMyList;
	}

	public ArrayList<AskDetail> getAnswerMyList() {
		return answerMyList;
	}

	public boolean isRefreshAllAskDetail() {
		return refreshAllAskDetail;
	}

	public void setRefreshAllAskDetail(boolean refreshAllAskDetail) {
		this.refreshAllAskDetail = refreshAllAskDetail;
	}

	public boolean isRefreshMyAskDetail() {
		return refreshMyAskDetail;
	}

	public void setRefreshMyAskDetail(boolean refreshMyAskDetail) {
		this.refreshMyAskDetail = refreshMyAskDetail;
	}

	public boolean isRefreshMyAnswerDetail() {
		return refreshMyAnswerDetail;
	}

	public void setRefreshMyAnswerDetail(boolean refreshMyAnswerDetail) {
		this.refreshMyAnswerDetail = refreshMyAnswerDetail;
	}
}
