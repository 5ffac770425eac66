/*
 * Job tests for SearchActivity against the local backend. A keyword sent from the search box fills
 * two fragments, one for videos and one for questions, from the server's matches. The question tab
 * pages ten at a time on pull-up and starts over on pull-down. Empty input is refused, no match
 * shows nodata, and a network failure shows the fail view in both tabs.
 */
package com.zentavex.study.activity.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.JobTest;
import com.zentavex.study.Screens;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Search by keyword; the video and question tabs fill from the server's matches and page on pull-up. */
public class SearchJobTest extends JobTest {

	private SearchActivity search;
	private VideoSearchFragment videos;
	private SearchQuestionFragment questions;

	private void openSearch() throws Exception {
		StudyTab.open().findViewById(R.id.study_search).performClick();
		search = (SearchActivity) Screens.next();
		// Index 0 is taken as the video fragment and index 1 as the question fragment, following
		// the fragment manager's list order.
		videos = (VideoSearchFragment) search.getSupportFragmentManager().getFragments().get(0);
		questions = (SearchQuestionFragment) search.getSupportFragmentManager().getFragments().get(1);
	}

	/** Types the keyword and presses the keyboard's send. */
	private void search(String keyword) {
		EditText edit = search.findViewById(R.id.search_et);
		edit.setText(keyword);
		// Sending the editor action stands in for the keyboard's send key, which starts the
		// search.
		edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
		Screens.idle(0);
	}

	@Test
	public void aKeywordFillsBothTabsWhichPageOnPullUp() throws Exception {
		signIn("xiaoming", "abc123");
		openSearch();
		search("的");
		Screens.waitFor(() -> videos.adapter.getCount() > 0 && questions.adapter.getCount() > 0);
		// 视频页：题干含“的”、有讲解视频的高中语文题（知识点、题干、年级科目）
		String rows = Screens.rows(videos.adapter, videos.listView);
		assertTrue(rows, rows.startsWith("筛选并整合文中信息 下列对原文“文化自信”的理解，正确的一项是\nA、来自对外来文化的模仿\n"));
		// 学而时习之 matches the keyword but has no video, so it stays out of the video tab.
		assertFalse(rows, rows.contains("学而时习之"));

		// 题目页：14 道里的前 10 道；上拉加载其余 4 道，再上拉提示没有更多，下拉重新加载第一页
		((RadioGroup) search.findViewById(R.id.tab_rg)).getChildAt(1).performClick();
		Screens.idle(500);
		assertEquals(10, questions.adapter.getCount());
		// a pull up without network fails; the next one still loads the page that failed
		backend.stop();
		StudyTab.pull(questions.listView, true);
		Screens.waitFor(() -> search.getString(R.string.net_error).equals(ShadowToast.getTextOfLatestToast()));
		backend.start();
		StudyTab.pull(questions.listView, true);
		Screens.waitFor(() -> questions.adapter.getCount() == 14);
		StudyTab.pull(questions.listView, true);
		// A third pull-up has nothing left to load and shows 暂无视频, even on the question tab.
		assertEquals("暂无视频", ShadowToast.getTextOfLatestToast());
		// Pull-down reloads from the first page, so the count drops back to ten.
		StudyTab.pull(questions.listView, false);
		Screens.waitFor(() -> questions.adapter.getCount() == 10);

		// a tap opens that question's detail
		StudyTab.tap(questions.listView, 3);
		QuestionDetailActivity detail = (QuestionDetailActivity) Screens.next();
		assertEquals(questions.questionList.get(3).getId(), detail.currentQuestion.getId());
	}

	@Test
	public void anEmptyKeywordIsRefusedNoMatchShowsNoDataAndAFailureTheFailView() throws Exception {
		signIn("xiaoming", "abc123");
		openSearch();
		// An empty keyword sends no request. After a second, neither tab shows any net state, so
		// the joined string is empty.
		search("");
		assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
		Screens.idle(1000);
		assertEquals("", Screens.netState(videos.getView()) + Screens.netState(questions.getView()));

		// A keyword with no match puts both tabs in the nodata state.
		search("量子力学");
		Screens.waitFor(() -> Screens.netState(videos.getView()).equals("nodata") && Screens.netState(questions.getView()).equals("nodata"));

		backend.stop();
		search("的");
		Screens.waitFor(() -> Screens.netState(videos.getView()).equals("fail") && Screens.netState(questions.getView()).equals("fail"));
	}
}
