/*
 * Job tests of the knowledge tree screens. One test enters from the study tab's bank grid and
 * walks the three-level tree. There the level-2 points sit in nested ExpandableListViews inside
 * the outer list. The others open the tree screens directly with a hand-made Bank in the intent.
 * Taps record the started intents, which are checked for the target screen and the point handed
 * over.
 */
package com.zentavex.study.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.TabHost;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.Screens;
import com.zentavex.study.activity.main.MainActivity;
import com.zentavex.study.activity.study.PaperQuestionsActivity;
import com.zentavex.study.model.Bank;
import com.zentavex.study.model.KnowledgeDetail;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A bank's knowledge tree; a level-3 point opens its questions, a level-2 point without points below opens its videos. */
public class KnowledgeJobTest extends HomeJobs {

	/**
	 * Only id and title are set; the tests rely on no other Bank field.
	 */
	private static Intent bank(Class<? extends Activity> screen, int id, String title) {
		Bank bank = new Bank();
		bank.setId(id);
		bank.setTitle(title);
		return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("bank", bank);
	}

	/** The nested list on screen that shows the level-2 point of that name. */
	private static ExpandableListView nested(Activity tree, String point) {
		ExpandableListView outer = tree.findViewById(R.id.knowledge_lv);
		// Only children currently laid out are searched, so the point must be on screen. A nested
		// list matches when its rows text, which starts with its group row, begins with the name.
		for (int i = 0; i < outer.getChildCount(); i++) {
			View child = outer.getChildAt(i);
			if (child instanceof ExpandableListView && Screens.rows(((ExpandableListView) child).getAdapter(), outer).startsWith(point)) {
				return (ExpandableListView) child;
			}
		}
		throw new AssertionError(point + " not on screen:\n" + Screens.texts(tree));
	}

	@Test
	public void studyTabBankOpensItsTreeAndPointsOpenTheirQuestions() throws Exception {
		signIn("xiaoming", "abc123");
		MainActivity main = startMain();
		((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(1).performClick();
		// The grid may not exist yet and fills from a network answer, so both its presence and a
		// non-empty adapter are awaited.
		Screens.waitFor(() -> main.findViewById(R.id.study_gridview) != null
				&& ((AdapterView<?>) main.findViewById(R.id.study_gridview)).getAdapter().getCount() > 0);
		tapRow((AdapterView<?>) main.findViewById(R.id.study_gridview), 0);
		Activity tree = Screens.next();
		assertEquals(KnowledgeActivityThree.class, tree.getClass());
		Screens.waitFor(() -> Screens.texts(tree).contains("古诗文阅读"));
		// A further 100 ms lets the tree settle before its full text is compared.
		Screens.idle(100);
		assertEquals("阅读题库\n现代文阅读\n论述类文本阅读\n文学类文本阅读\n古诗文阅读\n文言实词\n", Screens.texts(tree));

		// a level-2 point opens to its level-3 points; one without questions is left out
		ExpandableListView reading = nested(tree, "论述类文本阅读");
		// Row 0 of the nested list is its group; tapping it expands the level-3 rows beneath.
		tapRow(reading, 0);
		assertEquals("论述类文本阅读\n筛选并整合文中信息 2道题\n分析论点论据 1道题\n", Screens.rows(reading.getAdapter(), reading));
		// Row 1 is now the first level-3 point. It opens its questions and hands over point 111 as
		// curKnowledge.
		tapRow(reading, 1);
		Intent questions = shadowOf(tree).getNextStartedActivity();
		assertEquals(PaperQuestionsActivity.class.getName(), questions.getComponent().getClassName());
		assertEquals(111, ((KnowledgeDetail) questions.getSerializableExtra("curKnowledge")).getKnowledge().getId());

		// This level-2 point has no points below, so tapping its group opens QuestionActivity with
		// point id 210 instead of expanding.
		tapRow(nested(tree, "文言实词"), 0);
		Intent videos = shadowOf(tree).getNextStartedActivity();
		assertEquals(QuestionActivity.class.getName(), videos.getComponent().getClassName());
		assertEquals(210, videos.getIntExtra("knowledge_id", 0));
	}

	@Test
	public void emptyBankShowsNoDataAndNetworkFailureShowsLoadFail() throws Exception {
		Activity empty = Screens.open(bank(KnowledgeActivityThree.class, 12, "语言文字运用"));
		// Bank 12 has no points and shows nodata; with the backend stopped, bank 11 shows fail.
		Screens.waitFor(() -> Screens.netState(empty.getWindow().getDecorView()).equals("nodata"));
		backend.stop();
		Activity offline = Screens.open(bank(KnowledgeActivityThree.class, 11, "阅读题库"));
		Screens.waitFor(() -> Screens.netState(offline.getWindow().getDecorView()).equals("fail"));
	}

	@Test
	public void twoLevelTreesOpenTheQuestionsOfAPoint() throws Exception {
		// Both two-level screens go through the same steps and expectations.
		for (Class<? extends Activity> screen : new Class[]{KnowledgeActivity.class, KnowledgeActivityTwo.class}) {
			Activity tree = Screens.open(bank(screen, 11, "阅读题库"));
			ExpandableListView list = tree.findViewById(R.id.knowledge_lv);
			Screens.waitFor(() -> list.getAdapter().getCount() > 0);
			String groups = Screens.rows(list.getAdapter(), list);
			assertTrue(groups, groups.contains("论述类文本阅读\n") && groups.contains("文学类文本阅读\n") && groups.contains("古诗文阅读\n"));
			// The test does not fix the group order, so the group's index is found by its text
			// through the expandable adapter.
			int group = 0;
			while (!((KnowledgeDetail) list.getExpandableListAdapter().getGroup(group)).getKnowledge().getText().equals("论述类文本阅读")) {
				group++;
			}
			tapRow(list, group);
			String points = Screens.rows(list.getAdapter(), list);
			assertTrue(points, points.contains("筛选并整合文中信息 2道题\n") && points.contains("分析论点论据 1道题\n"));
			// Once expanded, a group's children follow it, so group + 1 is its first child.
			tapRow(list, group + 1);
			Intent questions = shadowOf(tree).getNextStartedActivity();
			assertEquals(PaperQuestionsActivity.class.getName(), questions.getComponent().getClassName());
			// The point handed over must equal child 0 of that group, as the model's equals
			// decides.
			assertEquals(list.getExpandableListAdapter().getChild(group, 0), questions.getSerializableExtra("curKnowledge"));
		}
	}
}
