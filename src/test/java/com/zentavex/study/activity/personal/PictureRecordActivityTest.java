/*
 * Checks the photo-search history. Records are written straight into DataStore the way a search
 * saves them, and the history is opened from the study tab. The test then reads the rows newest
 * first, opens a record and one of its results, and deletes rows through the swipe menu until the
 * screen shows no data. Each record's key is "picrecord" plus its time, and the delete assertions
 * look files up by that key.
 */
package com.zentavex.study.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.ListView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.Screens;
import com.zentavex.study.activity.study.QuestionDetailActivity;
import com.zentavex.study.model.PictureRecord;
import com.zentavex.study.model.QuestionDetail;
import com.zentavex.study.util.DataStore;
import com.zentavex.swipemenulistview.SwipeMenuListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

/** The photo-search history PicSearchActivity saved, deleting by the row's menu, a record's detail. */
public class PictureRecordActivityTest extends ListJobs {

	/** A record saved as PicSearchActivity saves one after a search, a result for each question id. */
	private static void saved(long time, String content, int... questionIds) throws Exception {
		// An empty file under the app's files dir stands for the photo, so the record's picture
		// path points at a real file.
		Context app = RuntimeEnvironment.getApplication();
		File picture = new File(app.getFilesDir(), "search" + time + ".jpg");
		picture.createNewFile();
		ArrayList<QuestionDetail> results = new ArrayList<QuestionDetail>();
		// Each id gives a question whose content is the search text, "？" and the id, so id 1301
		// becomes "求函数的单调区间？1301", the text the detail test waits for.
		for (int id : questionIds) {
			QuestionDetail question = new QuestionDetail();
			question.setId(id);
			question.setContent(content + "？" + id);
			question.setAnalyze("");
			results.add(question);
		}
		PictureRecord record = new PictureRecord();
		record.setPicPath(picture.getPath());
		record.setPicContent(content);
		record.setPicTime(time);
		record.setSearchResult(results);
		// The key built from the time is the stored file's name, so deleting a row can be checked
		// with getFileStreamPath.
		DataStore.saveData("picrecord" + record.getPicTime(), record, app);
	}

	/** The history as the study tab's record button opens it. */
	private static PictureRecordActivity history() throws Exception {
		PersonalFragment me = meTab();
		// Tab 1 is the study tab, which holds the record button.
		tab(me.getActivity(), 1);
		me.getActivity().findViewById(R.id.study_camera_record).performClick();
		return (PictureRecordActivity) Screens.next();
	}

	@Test
	public void recordsShowNewestFirstOpenTheirResultsAndAreDeleted() throws Exception {
		signIn("xiaoming", "abc123");
		// The second record has the larger time, so it is the newer one and must come first in the
		// list.
		saved(1714960000000L, "求函数的单调区间", 1302, 1301);
		saved(1715000000000L, "解释“温故而知新”中的“故”", 1104);
		PictureRecordActivity history = history();
		ListView list = (ListView) history.findViewById(R.id.record_lv);
		String rows = Screens.rows(list.getAdapter(), list);
		assertTrue(rows, rows.startsWith("解释“温故而知新”中的“故” 2024年5月") && rows.contains("\n求函数的单调区间 2024年5月"));

		// This list has no header row, so position 1 is the second row, the older record.
		list.performItemClick(null, 1, 0);
		PictureRecordDetailActivity detail = (PictureRecordDetailActivity) Screens.next();
		assertTrue(Screens.texts(detail).contains("求函数的单调区间？"));
		((ListView) detail.findViewById(R.id.detail_lv)).performItemClick(null, 1, 0);
		// The detail starts the question for a result, so the started intent is opened by hand to
		// get the question screen.
		final QuestionDetailActivity question = (QuestionDetailActivity) Screens.open(shadowOf(detail).getNextStartedActivityForResult().intent);
		// Position 1 in the results is the second saved id, 1301, because the ids were stored as
		// 1302 then 1301.
		Screens.waitFor(() -> Screens.texts(question).contains("求函数的单调区间？1301"));

		// 左滑出的删除：删掉文件和这一行，删光后显示无内容
		((SwipeMenuListView) list).clickMenuItem(0, 0);
		// The first swipe deleted row 0, the newer record, so the older one is left and the newer
		// one's file is gone.
		assertEquals(1, list.getAdapter().getCount());
		assertTrue(Screens.rows(list.getAdapter(), list).startsWith("求函数的单调区间 "));
		assertFalse(history.getFileStreamPath("picrecord1715000000000").exists());
		((SwipeMenuListView) list).clickMenuItem(0, 0);
		// Queued work runs first, so the empty state is applied before it is checked.
		Screens.idle(0);
		assertTrue(DataStore.getDatasName("picrecord", history).isEmpty());
		assertEquals("nodata", Screens.netState(history));
	}

	@Test
	public void noRecordsShowTheNoDataView() throws Exception {
		signIn("xiaoming", "abc123");
		// No record is saved before opening, so the history starts empty.
		assertEquals("nodata", Screens.netState(history()));
	}
}
