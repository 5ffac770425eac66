/*
 * Job tests for the Study tab of the main screen against the local backend. The tab loads the
 * grade's question banks and courses. It appends the local 专题 and 试卷 entries to the banks, and
 * opens the knowledge tree, a course page or the scanner on a tap. The other tests cover a failed
 * load retried when the tab comes back, and a grade with no server data.
 */
package com.zentavex.study.activity.study;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabWidget;

import com.google.zxing.client.android.CaptureActivity;
import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.backend.Backend;
import com.zentavex.study.ApiConfig;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.JobTest;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.Screens;
import com.zentavex.study.activity.home.KnowledgeActivityThree;
import com.zentavex.study.model.Bank;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The Study tab's banks (and the local topics and papers) and courses open their screens; the scan button opens the scanner. */
public class StudyHomeJobTest extends JobTest {

	@Test
	public void banksAndCoursesOfTheGradeOpenTheirScreens() throws Exception {
		signIn("xiaoming", "abc123");
		Activity main = StudyTab.open();
		GridView banks = main.findViewById(R.id.study_gridview);
		ListView courses = main.findViewById(R.id.study_listview);
		Screens.waitFor(() -> banks.getCount() > 0 && courses.getCount() > 0);
		// 高中语文的题库，后接本地的专题和试卷；课程是高中各科的，带售价和原价
		assertEquals("阅读题库\n语言文字运用\n专题\n试卷\n", Screens.rows(banks.getAdapter(), banks));
		assertEquals("高考语文一轮复习 高三 | 语文 售价：￥99.00 原价：￥199.00\n"
				+ "高考数学导数冲刺 高三 | 数学 售价：￥149.00 原价：￥299.00\n"
				+ "高考作文提分课 高三 | 语文 售价：￥79.00 原价：￥159.00\n", Screens.rows(courses.getAdapter(), courses));

		banks.performItemClick(null, 0, 0);
		Intent tree = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(KnowledgeActivityThree.class.getName(), tree.getComponent().getClassName());
		// Bank row 0 opens KnowledgeActivityThree with the Bank of id 11 as its extra.
		assertEquals(11, ((Bank) tree.getSerializableExtra("bank")).getId());

		courses.performItemClick(null, 2, 0);
		Activity course = Screens.next();
		// Course row 2's page loads COURSE_WK_URL with 3 appended.
		assertEquals(ApiConfig.COURSE_WK_URL + 3, shadowOf((WebView) course.findViewById(R.id.course_detail_webview)).getLastLoadedUrl());
	}

	@Test
	public void aFailedLoadIsRequestedAgainWhenTheTabComesBack() throws Exception {
		signIn("xiaoming", "abc123");
		// Stopped before the tab opens, so its first load fails.
		backend.stop();
		Activity main = StudyTab.open();
		GridView banks = main.findViewById(R.id.study_gridview);
		Screens.waitFor(() -> Screens.netState(main.findViewById(R.id.net_framelayout)).equals("fail"));
		// the banks' failure is ignored: not even the local entries are shown
		assertEquals(0, banks.getCount());

		// The field is reassigned so the test holds the running server.
		backend = new Backend().start();
		TabWidget tabs = main.findViewById(android.R.id.tabs);
		// Switching to tab 0 and back to tab 1 makes the Study tab load again. The wait expects 4
		// banks (two from the server plus two local) and 3 courses.
		tabs.getChildTabViewAt(0).performClick();
		tabs.getChildTabViewAt(1).performClick();
		Screens.waitFor(() -> banks.getCount() == 4 && ((ListView) main.findViewById(R.id.study_listview)).getCount() == 3);
	}

	@Test
	public void aGradeWithoutBanksOrCoursesShowsTheLocalEntriesAndNoData() throws Exception {
		signIn("xiaoming", "abc123");
		// Grade 1 has no banks or courses on the server, so only the local 专题 and 试卷 show, with
		// the nodata state.
		BaseApplication.getApplication().setShareValues(PrefKeys.GRADE_KEY, 1);
		Activity main = StudyTab.open();
		GridView banks = main.findViewById(R.id.study_gridview);
		Screens.waitFor(() -> Screens.netState(main.findViewById(R.id.net_framelayout)).equals("nodata") && banks.getCount() > 0);
		assertEquals("专题\n试卷\n", Screens.rows(banks.getAdapter(), banks));
	}

	@Test
	public void scanButtonOpensTheScanner() throws Exception {
		signIn("xiaoming", "abc123");
		StudyTab.open().findViewById(R.id.study_scan).performClick();
		Activity scanner = Screens.next();
		assertEquals(CaptureActivity.class, scanner.getClass());
		// The scanner screen shows only its message that scanning with the camera is not supported
		// here.
		assertEquals("此处不支持摄像头扫码\n", Screens.texts(scanner));
	}
}
