/*
 * Job tests for the exam-paper screens against the local backend. PaperActivity lists the grade's
 * papers and narrows them by the province picked in a dialog. PaperQuestionsActivity shows the
 * questions of a paper, or of a knowledge point passed in its intent, paging ten at a time. The
 * last test covers the empty and failed states. The papers field ties pickProvince to the screen
 * the test opened.
 */
package com.zentavex.study.activity.study;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.JobTest;
import com.zentavex.study.Screens;
import com.zentavex.study.model.Knowledge;
import com.zentavex.study.model.KnowledgeDetail;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Exam papers filtered by province; the questions of a paper and of a knowledge point. */
public class PaperJobTest extends JobTest {

	/**
	 * Set by a test before pickProvince is called; pickProvince reads its title bar.
	 */
	private PaperActivity papers;

	/** Picks the province in the dialog the title bar's province button opens. */
	private void pickProvince(String shown, int cell) {
		// The province button is found by the text it shows, and that text changes with each pick.
		// After picking 北京 the caller passes 北京 to find it again.
		StudyTab.text(papers.titleBar, shown).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		GridView provinces = dialog.findViewById(R.id.province_gridview);
		// The grid always offers these four cells, so cell 1 is 北京 and cell 2 is 上海.
		assertEquals("全部\n北京\n上海\n广东\n", Screens.rows(provinces.getAdapter(), provinces));
		provinces.performItemClick(null, cell, 0);
		Screens.idle(0);
	}

	/**
	 * Builds only what the screen reads from the extra: a KnowledgeDetail whose Knowledge has an
	 * id and a text.
	 */
	private static KnowledgeDetail point(int id, String text) {
		Knowledge knowledge = new Knowledge();
		knowledge.setId(id);
		knowledge.setText(text);
		KnowledgeDetail detail = new KnowledgeDetail();
		detail.setKnowledge(knowledge);
		return detail;
	}

	@Test
	public void papersOfTheGradeFilterByProvince() throws Exception {
		signIn("xiaoming", "abc123");
		// Bank index 3 is the local 试卷 entry, the fourth in the Study tab's grid.
		papers = (PaperActivity) StudyTab.bank(StudyTab.open(), 3);
		// Both the paper list and the province list load from the network, so the test waits for
		// both.
		Screens.waitFor(() -> papers.paperAdapter.getCount() > 0 && papers.provinces.size() > 0);
		assertEquals("2016年北京高考语文试卷\n2015年北京高考语文试卷\n2016年上海高考语文试卷\n2016年广东高考语文试卷\n",
				Screens.rows(papers.paperAdapter, papers.paperListView));
		pickProvince("全部", 1);
		Screens.waitFor(() -> papers.paperAdapter.getCount() == 2);
		assertEquals("2016年北京高考语文试卷\n2015年北京高考语文试卷\n", Screens.rows(papers.paperAdapter, papers.paperListView));
		// The button now reads 北京; cell 2 switches the filter to 上海, which has one paper.
		pickProvince("北京", 2);
		Screens.waitFor(() -> papers.paperAdapter.getCount() == 1);
		assertEquals("2016年上海高考语文试卷\n", Screens.rows(papers.paperAdapter, papers.paperListView));
	}

	@Test
	public void aPapersAndAKnowledgePointsQuestionsWithTheirMarks() throws Exception {
		signIn("xiaoming", "abc123");
		// Row 1 is 2015年北京高考语文试卷, the second paper of the unfiltered list.
		PaperQuestionsActivity paper = StudyTab.paper(StudyTab.open(), 1);
		assertEquals("2015年北京高考语文试卷", StudyTab.text(paper.findViewById(R.id.titlebar), R.id.titlebar_center_text));
		assertEquals("1 有视频 有解析 有答案 小说中“老人”的形象有哪些特点？\n2 有答案 解释“学而时习之”中的“习”。\n",
				Screens.rows(paper.adapter, paper.listView));

		// a knowledge point as the knowledge tree hands it on: eleven questions, ten a page
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaperQuestionsActivity.class)
				.putExtra("curKnowledge", point(210, "文言实词"));
		PaperQuestionsActivity point = (PaperQuestionsActivity) Screens.open(intent);
		// The point has eleven questions. The first page holds ten, and one pull-up loads the
		// eleventh.
		Screens.waitFor(() -> point.adapter.getCount() == 10);
		StudyTab.pull(point.listView, true);
		Screens.waitFor(() -> point.adapter.getCount() == 11);
	}

	@Test
	public void aPaperWithoutQuestionsShowsNoDataAndAFailureTheFailView() throws Exception {
		signIn("xiaoming", "abc123");
		papers = (PaperActivity) StudyTab.bank(StudyTab.open(), 3);
		Screens.waitFor(() -> papers.paperAdapter.getCount() > 0);
		// Row 3, 2016年广东高考语文试卷, has no questions, so its screen shows the nodata state.
		StudyTab.tap(papers.paperListView, 3);
		PaperQuestionsActivity empty = (PaperQuestionsActivity) Screens.next();
		Screens.waitFor(() -> Screens.netState(empty.getWindow().getDecorView()).equals("nodata"));

		// Once the backend stops, row 0's questions fail to load and the fail view shows.
		backend.stop();
		StudyTab.tap(papers.paperListView, 0);
		PaperQuestionsActivity offline = (PaperQuestionsActivity) Screens.next();
		Screens.waitFor(() -> Screens.netState(offline.getWindow().getDecorView()).equals("fail"));
	}
}
