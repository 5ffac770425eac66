/*
 * Follows the Q&A tab's menu. A guest picks my questions, logs in, and sees five questions with
 * their answer counts, and my answers lists two. Answering once more updates the count when the
 * answers screen resumes. The test also checks that tab clicks and page changes keep the pager and
 * the tab buttons in step, and that feedback is sent from its screen.
 */
package com.zentavex.study.activity.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.view.KeyEvent;
import android.widget.RadioButton;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.JobTest;
import com.zentavex.study.Screens;
import com.zentavex.study.activity.personal.FeedbackActivity;
import com.zentavex.study.model.AskDetail;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** From the Q&A tab's menu and tabs: my questions and my answers (a guest logs in first), feedback. */
public class MenuJobTest extends JobTest {

	/**
	 * Each entry is the title plus the answer count, so one string checks both the order and every
	 * count.
	 */
	private static List<String> titles(List<AskDetail> asks) {
		List<String> titles = new ArrayList<String>();
		for (AskDetail each : asks) {
			titles.add(each.getAsk().getTitle() + " " + each.getAsk().getAnswer_num());
		}
		return titles;
	}

	@Test
	public void guestLogsInThenSeesMyQuestionsAndMyAnswers() throws Exception {
		StudentFragment qa = Qa.tab();
		Qa.menu(qa, R.id.student_ask_my);
		Qa.logIn(qa, "xiaoming");

		MyAskAnswerActivity mine = (MyAskAnswerActivity) Screens.next();
		final MyAskFragment asks = (MyAskFragment) mine.getSupportFragmentManager().findFragmentById(R.id.student_layout);
		// The fragment fills asynchronously, and the wait ends at five questions.
		Screens.waitFor(() -> asks.asks.size() == 5);
		// 列表铺满标题栏下的屏幕，没有占位的“学生”
		String shown = Screens.texts(mine);
		assertTrue(shown, shown.contains("辛亥革命有什么历史意义？") && !shown.contains("学生"));
		assertEquals("[辛亥革命有什么历史意义？ 0, 三角函数诱导公式怎么记？ 0, 鸡兔同笼问题怎么列方程？ 1, 牛顿第二定律这道题怎么做？ 0, "
				+ "一元二次方程 x²-5x+6=0 怎么解？ 2]", titles(asks.asks).toString());

		Qa.menu(qa, R.id.student_answer_my);
		MyAskAnswerActivity answered = (MyAskAnswerActivity) Screens.next();
		final MyAnswerFragment answers = (MyAnswerFragment) answered.getSupportFragmentManager().findFragmentById(R.id.student_layout);
		Screens.waitFor(() -> answers.answerDetails.size() == 2);
		assertEquals("[分数除法为什么要乘倒数？ 1, “春眠不觉晓”是什么意思？ 1]", titles(answers.answerDetails).toString());

		// 再答一次，回来时列表里的回答数跟着变
		Instrumentation instrumentation = new Instrumentation();
		Qa.tapRow(answers.listView.getRefreshableView(), "分数除法为什么要乘倒数？");
		final AskDetailActivity detail = (AskDetailActivity) Qa.nextDelivered();
		instrumentation.callActivityOnPause(answered);
		detail.answerInput.setText("倒数就是分子分母交换。");
		detail.sendButton.performClick();
		Screens.waitFor(() -> detail.answerList.size() == 2);
		// Back finishes the detail screen before the answers screen is resumed.
		detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		instrumentation.callActivityOnResume(answered);
		// Runs the looper work queued by the resume before the titles are read.
		Screens.idle(0);
		assertEquals("[分数除法为什么要乘倒数？ 2, “春眠不觉晓”是什么意思？ 1]", titles(answers.answerDetails).toString());

		// 问答页的标签翻到我的提问、我的回答
		AskPagerAdapter pages = (AskPagerAdapter) qa.viewPager.getAdapter();
		qa.rootView.findViewById(R.id.tab_ask_my).performClick();
		// Each tab click moves the pager to the page that holds the matching fragment instance.
		assertSame(qa.myAskFragment, pages.getItem(qa.viewPager.getCurrentItem()));
		qa.rootView.findViewById(R.id.tab_answer_my).performClick();
		assertSame(qa.answerFragment, pages.getItem(qa.viewPager.getCurrentItem()));
		// a swipe back to the first page checks its tab
		qa.viewPager.setCurrentItem(0);
		assertTrue(((RadioButton) qa.rootView.findViewById(R.id.tab_ask_all)).isChecked());
	}

	@Test
	public void feedbackIsSentFromTheFeedbackScreen() throws Exception {
		signIn("xiaoming", "abc123");
		StudentFragment qa = Qa.tab();
		Qa.menu(qa, R.id.student_feed_back);
		// Choosing a menu entry closes the popup before the feedback screen opens. The one message
		// sent is expected back as the only entry.
		assertFalse(qa.popupWindow.isShowing());
		assertEquals(Arrays.asList("问答能按学科筛选吗"), sendFeedback((FeedbackActivity) Screens.next(), "问答能按学科筛选吗"));
	}
}
