/*
 * Job tests for buying a course, run against the local backend that JobTest provides. They open a
 * course from the Study tab and follow its web page's links. They place an order, pay through
 * AliPayHelper's static test switch, and follow the result screens back. A second path covers an
 * already bought course, and a third covers a guest and a failed order. Titles, prices and row
 * orders come from the backend's data.
 */
package com.zentavex.study.activity.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TabHost;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.JobTest;
import com.zentavex.study.Screens;
import com.zentavex.study.activity.home.LessRecordPlayActivity;
import com.zentavex.study.activity.home.LessonRecordDetailActivity;
import com.zentavex.study.activity.login.LoginActivity;
import com.zentavex.study.model.CourseWKDetail;
import com.zentavex.study.model.LessonRecordDetailIntent;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import payment.alipay.helper.AliPayHelper;

/** Buy a course from its page: the order, the way to pay, Alipay (unpaid unless the test pays), the result; a bought course offers "start study". */
public class CourseJobTest extends JobTest {

	/**
	 * The paid flag is static. Without this reset, a paid state would carry into the next test and
	 * skip its unpaid branch.
	 */
	@After
	public void unpay() {
		AliPayHelper.setTestPaid(false);
	}

	/** The page of the course in the given row of the Study tab's course list. */
	private static CourseDetailActivity coursePage(Activity main, int row) throws Exception {
		// The course list fills from the network, so the test waits until it holds more than row
		// entries. The click passes no view and id 0, only the position.
		ListView courses = main.findViewById(R.id.study_listview);
		Screens.waitFor(() -> courses.getCount() > row);
		courses.performItemClick(null, row, 0);
		return (CourseDetailActivity) Screens.next();
	}

	/**
	 * Takes and removes the next started intent. It returns null when nothing was started, which
	 * the tests use to prove that no screen opened.
	 */
	private static Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void buyACourseFromItsPage() throws Exception {
		signIn("xiaoming", "abc123");
		CourseDetailActivity page = coursePage(StudyTab.open(), 2);
		// Screens.texts gives each shown text followed by a newline; the page shows no start-study
		// entry here, only the buy button.
		assertEquals("课程详情\nQQ\n电话\n立即购买\n", Screens.texts(page));
		// the page the server serves: its trial lesson plays, other links only tell that
		WebView web = page.findViewById(R.id.course_detail_webview);
		// The URL the WebView last loaded is fetched from the backend and decoded as UTF-8 so the
		// links can be read out of the page.
		String html = new String(Screens.fetch(shadowOf(web).getLastLoadedUrl()), StandardCharsets.UTF_8);
		assertTrue(html, html.contains("<h3>高考作文提分课</h3>"));
		// (?s) lets .* cross newlines. The group captures the href of the anchor whose text starts
		// with 审题立意（试听）. If nothing matches, replaceAll returns the whole page, and the video-url
		// assertion below fails.
		String trial = html.replaceAll("(?s).*<a href=\"([^\"]*)\">审题立意（试听）.*", "$1");
		// Calls the WebViewClient directly, as a tap on the link would.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, trial);
		Intent player = next();
		assertEquals(LessRecordPlayActivity.class.getName(), player.getComponent().getClassName());
		// The trial link becomes the mp4 video url of the first detail handed to the player.
		assertEquals(trial, ((LessonRecordDetailIntent) player.getSerializableExtra("LessonRecordDetailIntent"))
				.getDetailArrayList().get(0).getKnowledgeNewDetail().getVideo().getVideo_url_mp4());
		// The catalogue link starts nothing and only shows the seek_video_info toast.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, html.replaceAll("(?s).*<a href=\"([^\"]*)\">课程目录.*", "$1"));
		assertEquals(page.getString(R.string.seek_video_info), ShadowToast.getTextOfLatestToast());

		// buy: an unpaid order, then the way to pay
		page.findViewById(R.id.course_immediate_payment_layout).performClick();
		// Creating the order is a network round trip, so the test waits until a screen has been
		// started before taking it.
		Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		ChoosePayWay payWay = (ChoosePayWay) Screens.next();
		// The new order is unpaid and priced 79.0 exactly, which matches this course's 售价 in the
		// Study tab's list.
		assertEquals("待付款", payWay.courseOrderDetail.getStatus().getText());
		assertEquals(79.0, payWay.courseOrderDetail.getCourseOrder().getPrice(), 0);

		// Alipay answers unpaid: the app says so and stays
		payWay.findViewById(R.id.study_choose_payway_tv).performClick();
		Screens.idle(0);
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		// A failed payment starts no result screen.
		assertNull(next());

		// paid: the result screen; "done" closes the chain of screens
		AliPayHelper.setTestPaid(true);
		payWay.findViewById(R.id.study_choose_payway_tv).performClick();
		Screens.idle(0);
		Activity result = Screens.next();
		assertEquals(PayResultActivity.class, result.getClass());
		assertTrue(Screens.texts(result), Screens.texts(result).contains("已成功支付：79\n"));
		result.findViewById(R.id.pay_complete_tv).performClick();
		assertTrue(result.isFinishing());
		// Results are forwarded by hand. Each RESULT_OK makes the receiving screen finish too, so
		// the chain closes in order: result, then payWay, then page.
		shadowOf(payWay).receiveResult(result.getIntent(), Activity.RESULT_OK, null);
		assertTrue(payWay.isFinishing());
		shadowOf(page).receiveResult(payWay.getIntent(), Activity.RESULT_OK, null);
		assertTrue(page.isFinishing());
	}

	@Test
	public void aBoughtCourseOffersStartStudyAndIsNotSoldAgain() throws Exception {
		signIn("xiaoming", "abc123");
		// from my orders: the paid one opens its page with "start study"
		Activity main = StudyTab.open();
		((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(3).performClick();
		Screens.idle(0);
		main.findViewById(R.id.person_myorder).performClick();
		Activity orders = Screens.next();
		ListView rows = ((PullToRefreshListView) orders.findViewById(R.id.person_orderlist_listview)).getRefreshableView();
		// Waits for more than three orders; row 1 is the paid order of 高考数学导数冲刺 in the backend's
		// data.
		Screens.waitFor(() -> rows.getCount() > 3);
		rows.performItemClick(null, 1, 0);
		Activity page = Screens.next();
		// A bought course shows 开始学习 in place of the buy button.
		assertEquals(page.getString(R.string.workroom_order) + "\n开始学习\n", Screens.texts(page));
		page.findViewById(R.id.course_start_study_layout).performClick();
		Intent lessons = next();
		assertEquals(LessonRecordDetailActivity.class.getName(), lessons.getComponent().getClassName());
		assertEquals("高考数学导数冲刺", ((CourseWKDetail) lessons.getSerializableExtra("CourseWKDetail")).getCourseWK().getTitle());

		// buying it again from the Study tab: the server answers the paid order, the app asks and closes
		CourseDetailActivity again = coursePage(StudyTab.open(), 1);
		again.findViewById(R.id.course_immediate_payment_layout).performClick();
		// The dialog comes after the server's reply, so the test waits until it exists and holds
		// its confirm button.
		Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure) != null);
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals(again.getString(R.string.dialog_pay_course_info), StudyTab.text(ask.getWindow().getDecorView(), R.id.dialog_info));
		ask.findViewById(R.id.dialog_sure).performClick();
		assertTrue(again.isFinishing());
	}

	@Test
	public void aGuestIsSentToLoginAndAFailedOrderOpensNothing() throws Exception {
		CourseDetailActivity page = coursePage(StudyTab.asGuest(), 2);
		page.findViewById(R.id.course_immediate_payment_layout).performClick();
		// A guest's buy tap starts the login screen; no order is placed.
		assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());

		signIn("xiaoming", "abc123");
		// With the backend stopped the order request fails. Once the loading dialog hides, the
		// page must still be open and no screen started.
		backend.stop();
		page.findViewById(R.id.course_immediate_payment_layout).performClick();
		Screens.waitFor(() -> !page.loadingDialog.isShowing());
		assertFalse(page.isFinishing());
		assertNull(next());
	}
}
