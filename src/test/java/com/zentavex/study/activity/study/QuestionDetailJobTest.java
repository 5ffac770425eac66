package com.zentavex.study.activity.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.JobTest;
import com.zentavex.study.Screens;
import com.zentavex.study.activity.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A question's detail: swipe, content, answer and analysis, its video, favourite (needs login), praise, share; the result goes back to the list. */
public class QuestionDetailJobTest extends JobTest {

	private QuestionDetailActivity detail;

	/** The second question of the first paper (2016年北京高考语文试卷). */
	private PaperQuestionsActivity openSecondQuestion(boolean guest) throws Exception {
		PaperQuestionsActivity list = StudyTab.paper(guest ? StudyTab.asGuest() : StudyTab.open(), 0);
		StudyTab.tap(list.listView, 1);
		detail = (QuestionDetailActivity) Screens.next();
		Screens.waitFor(() -> StudyTab.text(StudyTab.page(detail.questionPager), R.id.content_tv).length() > 0);
		return list;
	}

	private String shown(int id) {
		return StudyTab.text(StudyTab.page(detail.questionPager), id);
	}

	private void tap(int id) {
		StudyTab.page(detail.questionPager).findViewById(id).performClick();
		Screens.idle(0);
	}

	@Test
	public void readSwipeFavouritePraiseAndShareAQuestion() throws Exception {
		signIn("xiaoming", "abc123");
		PaperQuestionsActivity list = openSecondQuestion(false);
		assertEquals("根据原文，下列说法不符合文意的一项是\nA、阅读需要整体把握\nB、信息筛选要看关键词\nC、细节可以忽略\nD、要注意限定词",
				shown(R.id.content_tv));
		assertEquals("C", shown(R.id.answer_tv));
		assertEquals("细节往往决定选项正误，不能忽略。", shown(R.id.analyze_tv));
		// its explanation video takes the title bar's place and plays on a tap
		assertTrue(StudyTab.page(detail.questionPager).findViewById(R.id.videoview_frame).isShown());
		assertEquals(View.GONE, detail.findViewById(R.id.titlebar).getVisibility());
		tap(R.id.videoview_control_img);
		assertTrue(detail.videoView.isPlaying());

		// swipe to the last question, favourite and praise it
		detail.questionPager.setCurrentItem(4, false);
		Screens.idle(100);
		assertTrue(shown(R.id.content_tv), shown(R.id.content_tv).startsWith("“青，取之于蓝，而青于蓝”中“而”表示"));
		tap(R.id.question_collect);
		Screens.waitFor(() -> shown(R.id.question_collect).equals("1"));
		assertNotNull(StudyTab.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "成功"));
		tap(R.id.question_praise);
		Screens.waitFor(() -> shown(R.id.question_praise).equals("1"));
		tap(R.id.question_share);
		assertEquals("暂不支持分享", ShadowToast.getTextOfLatestToast());

		// back: the list learns which question changed; a reload shows the server kept the marks
		tap(R.id.videoview_back);
		Intent result = shadowOf(detail).getResultIntent();
		assertEquals(4, result.getIntExtra("position", -1));
		assertTrue(result.getBooleanExtra("isRefresh", false));
		StudyTab.pull(list.listView, false);
		Screens.waitFor(() -> list.questions.get(4) != detail.currentQuestion);
		assertEquals(1, list.questions.get(4).getDynamic().getFavorites());
		assertEquals(1, list.questions.get(4).getUserRelated().getIs_praise());
	}

	@Test
	public void aGuestMustLogInToFavouriteAndAFailedPraiseChangesNothing() throws Exception {
		openSecondQuestion(true);
		tap(R.id.question_collect);
		Intent login = shadowOf(detail).getNextStartedActivityForResult().intent;
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

		backend.stop();
		tap(R.id.question_praise);
		Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		assertNotNull(StudyTab.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), detail.getString(R.string.net_error)));
		assertEquals("0", shown(R.id.question_praise));
	}

	/** Recreated after its process was killed, the screen has no question list and closes instead of crashing. */
	@Test
	public void restoredWithoutTheListItCloses() {
		QuestionDetailActivity restored = Robolectric.buildActivity(QuestionDetailActivity.class,
				new Intent().putExtra("position", 1)).create(new Bundle()).get();
		assertTrue(restored.isFinishing());
	}
}
