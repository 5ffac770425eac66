/*
 * Runs the teacher's studio jobs as laoshi against the test backend. The personal-info screen
 * loads, then saves edits made through dialogs and a wheel popup. The subject, experience and
 * schedule screens save through their title-bar 保存, and the authentication grid adds an image
 * through gallery pick, crop and upload. Changes are checked where students see them, in
 * FindTeacherJobTest's price list, where this teacher is row 1. edit and save act on whatever
 * dialog or screen is latest, so each call must follow the tap that brings that dialog or screen
 * up.
 */
package com.zentavex.study.activity.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.JobTest;
import com.zentavex.study.Screens;
import com.zentavex.study.model.TeacherDetail;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The teacher studio (personal info, subjects, experience, schedule, authentication images). */
public class TeacherStudioJobTest extends JobTest {

	private TeacherPersonalInfoActivity info() throws Exception {
		signIn("laoshi", "abc123");
		final TeacherPersonalInfoActivity info = (TeacherPersonalInfoActivity) Screens.open(
				new Intent(RuntimeEnvironment.getApplication(), TeacherPersonalInfoActivity.class));
		// The wait ends once the name label has text, that is, once the info has loaded.
		Screens.waitFor(() -> info.usernameHint.length() > 0);
		return info;
	}

	/** Taps the row, types the value into the dialog and confirms; returns the progress dialog of the update. */
	private static Dialog edit(TeacherPersonalInfoActivity info, int row, String value) {
		info.findViewById(row).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) ScheduleCourseJobTest.find(dialog.getWindow().getDecorView(), EditText.class)).setText(value);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idle(0);
		// After the confirm, the latest dialog is the update's progress dialog, which the caller
		// may wait on.
		return ShadowDialog.getLatestDialog();
	}

	/** Taps 保存 in the title bar. */
	private static void save(Activity screen) {
		java.util.ArrayList<android.view.View> found = new java.util.ArrayList<android.view.View>();
		// Collects the views whose text contains the save string and taps the first; if none is
		// found, get(0) throws IndexOutOfBoundsException.
		screen.getWindow().getDecorView().findViewsWithText(found, screen.getString(R.string.save),
				android.view.View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
	}

	private static <T extends Activity> T open(Class<T> type) throws Exception {
		// type.cast throws ClassCastException if the started screen is of another class.
		return type.cast(Screens.open(new Intent(RuntimeEnvironment.getApplication(), type)));
	}

	@Test
	public void personalInfoShowsAndSavesNameAndTypeButNotABadCost() throws Exception {
		final TeacherPersonalInfoActivity info = info();
		// the loading dialog goes once the info has come
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("王芳", info.usernameHint.getText().toString());
		assertEquals("8", info.teachYearHint.getText().toString());
		assertEquals("在职教师", info.teachTypeHint.getText().toString());
		// The cost shows as a range, here 120 to 120.
		assertEquals("120-120元/小时", info.teachCostHint.getText().toString());

		edit(info, R.id.username_layout, "王小芳");
		Screens.waitFor(() -> "王小芳".equals(info.usernameHint.getText().toString()));
		info.findViewById(R.id.teacher_type_layout).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// Wheel item 2 is 专职家教, as the wait below checks.
		info.chooseView.getChild(0).setCurrentItem(2);
		popup.getContentView().findViewById(R.id.sure).performClick();
		Screens.waitFor(() -> "专职家教".equals(info.teachTypeHint.getText().toString()));
		// the server refuses a cost that is no number: no "0000", the label stays
		final Dialog progress = edit(info, R.id.teach_cost_layout, "很多");
		// The update has ended when its progress dialog closes, whether the server refused it or
		// not.
		Screens.waitFor(() -> !progress.isShowing());
		assertEquals("120-120元/小时", info.teachCostHint.getText().toString());
		// Row 1 of the price list is this teacher, after 李明 at 80元/小时, and it now carries the new
		// name.
		assertEquals("王小芳老师  高中语文 初中语文  120元/小时", FindTeacherJobTest.byPriceRow(1));
	}

	@Test
	public void subjectsExperienceAndScheduleAreSaved() throws Exception {
		TeacherPersonalInfoActivity info = info();
		info.findViewById(R.id.teach_subject_layout).performClick();
		final TeachSubjectActivity subjects = (TeachSubjectActivity) Screens.next();
		GridView junior = (GridView) subjects.findViewById(R.id.junior_gridview);
		GridView senior = (GridView) subjects.findViewById(R.id.senior_gridview);
		// Taps toggle a subject and keep the order they were made in: senior 0 on, junior 0 on
		// then off, senior 1 on, which leaves the two senior subjects.
		senior.performItemClick(null, 0, 0);
		junior.performItemClick(null, 0, 0);
		junior.performItemClick(null, 0, 0);
		senior.performItemClick(null, 1, 1);
		assertEquals("[高中语文, 高中数学]", subjects.selectedSubjects.toString());
		save(subjects);
		Screens.waitFor(subjects::isFinishing);
		// Saving finishes the screen with RESULT_OK.
		assertEquals(Activity.RESULT_OK, shadowOf(subjects).getResultCode());

		info.findViewById(R.id.teaching_experience_layout).performClick();
		final TeachExperienceActivity experience = (TeachExperienceActivity) Screens.next();
		// at most 60 characters
		experience.experienceEdit.setText("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十多出");
		// Ten characters six times, plus two, is 62; the counter shows 0 left, not -2.
		assertEquals("最多输入0字", experience.wordLimitText.getText().toString());
		experience.experienceEdit.setText("教高中语文十年");
		// Seven characters leave 60 - 7 = 53.
		assertEquals("最多输入53字", experience.wordLimitText.getText().toString());
		save(experience);
		Screens.waitFor(experience::isFinishing);
		// The text goes back to the info screen as the "experience" extra.
		assertEquals("教高中语文十年", shadowOf(experience).getResultIntent().getStringExtra("experience"));

		// A fresh price list shows what the server now holds for this teacher.
		TeacherDetail saved = FindTeacherJobTest.byPrice(1);
		assertEquals("[高中语文, 高中数学]", java.util.Arrays.toString(saved.getTeachSubject()));
		assertEquals("教高中语文十年", saved.getTeacher().getProfile());

		TeachScheduleActivity schedule = open(TeachScheduleActivity.class);
		ScheduleCourseJobTest.find(schedule.getWindow().getDecorView(), null).performClick();
		save(schedule);
		// Saving the schedule finishes the screen at once, with no wait.
		assertTrue(schedule.isFinishing());
	}

	@Test
	public void authenticationImageIsPickedCroppedAndUploaded() throws Exception {
		signIn("laoshi", "abc123");
		final TeacherAuthenticationActivity auth = open(TeacherAuthenticationActivity.class);
		// Before the upload, the grid's adapter holds one image.
		Screens.waitFor(() -> auth.authAdapter.images.size() == 1);
		GridView grid = (GridView) auth.findViewById(R.id.auth_gv);
		// Grid position 1 opens the source dialog, whose gallery option is tapped next.
		grid.performItemClick(null, 1, 1);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_gallery).performClick();
		// The gallery is asked for a result with ACTION_PICK, and the answer is fed back with a
		// content URI.
		IntentForResult gallery = shadowOf(auth).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
		shadowOf(auth).receiveResult(gallery.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		// A picked image leads straight to a crop request.
		IntentForResult crop = shadowOf(auth).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		// The crop result carries a 150×150 bitmap under "data".
		Intent cropped = new Intent().putExtra("data", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888));
		shadowOf(auth).receiveResult(crop.intent, Activity.RESULT_OK, cropped);
		// The upload adds the image to the grid and shows the success toast.
		Screens.waitFor(() -> auth.authAdapter.images.size() == 2);
		assertEquals(auth.getString(R.string.submit_success), ShadowToast.getTextOfLatestToast());
		final TeacherAuthenticationActivity again = open(TeacherAuthenticationActivity.class);
		// A new screen also loads two images, so the upload reached the server.
		Screens.waitFor(() -> again.authAdapter.images.size() == 2);

		// 没有网络：上传失败的提示，图片不变
		backend.stop();
		// Cleared so that the wait sees only the toast of the new try.
		ShadowToast.reset();
		// The same crop result is fed in again, now with no backend.
		shadowOf(auth).receiveResult(crop.intent, Activity.RESULT_OK, cropped);
		Screens.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals(auth.getString(R.string.loading_fail), ShadowToast.getTextOfLatestToast());
		assertEquals(2, auth.authAdapter.images.size());
	}
}
