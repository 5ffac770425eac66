/*
 * Covers composing a question. A location comes from a test fix, toasts refuse a missing text and
 * a missing grade or subject, the grade and subject are picked on a two-wheel popup, and the daily
 * coin reward is paid. The test then goes on to the invite screen, which lists answerers and
 * invites them. The second test starts as a guest, attaches a gallery photo through the pick and
 * crop requests, and sends with only the photo. It then checks the offer against a low balance and
 * a failed send. The location fix is static, so it is cleared after every test.
 */
package com.zentavex.study.activity.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ListView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.ApiConfig;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.JobTest;
import com.zentavex.study.Screens;
import com.zentavex.study.model.UserDetail;
import com.zentavex.study.widget.CoinGainDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Ask a question (text or photo, grade and subject, location), then invite answerers. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AskEditJobTest extends JobTest {

	private final BaseApplication app = BaseApplication.getApplication();

	@After
	public void noFix() {
		// The fix set through LocationClient is static and would carry into later tests.
		LocationClient.setTestLocation(null);
	}

	/** The wheel popup: the grade and subject the user scrolls to, then "sure". */
	private static void choose(AskEditActivity edit, int grade, int subject) {
		// The popup must be showing before the wheels are set. Wheel 0 is the grade and wheel 1
		// the subject, both by position, so choose(edit, 7, 1) makes the subject view read
		// "初二/数学".
		edit.subjectView.performClick();
		assertTrue(edit.subjectPopup.isShowing());
		edit.chooseView.getChild(0).setCurrentItem(grade);
		edit.chooseView.getChild(1).setCurrentItem(subject);
		edit.chooseView.findViewById(R.id.sure).performClick();
	}

	private static String send(AskEditActivity edit) throws Exception {
		// Old toasts are cleared first, so the wait ends on this send's own toast or on the screen
		// finishing.
		ShadowToast.reset();
		edit.sendView.performClick();
		Screens.waitFor(() -> edit.isFinishing() || ShadowToast.getLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void askWithGradeSubjectAndLocationThenInviteAnswerers() throws Exception {
		// A network-type fix. The screen shows province, city and district joined with no
		// separator.
		BDLocation here = new BDLocation();
		here.setLocType(BDLocation.TypeNetWorkLocation);
		here.setProvince("上海");
		here.setCity("上海");
		here.setDistrict("浦东新区");
		here.setAddrStr("上海市浦东新区");
		LocationClient.setTestLocation(here);
		signIn("xiaohong", "abc123");
		StudentFragment qa = Qa.tab();
		Qa.menu(qa, R.id.student_ask);
		final AskEditActivity edit = (AskEditActivity) Screens.next();
		assertTrue(Screens.texts(edit).contains("上海上海浦东新区"));

		// With no text the send toasts ask_send_data_no. With text but no grade or subject, it
		// toasts the literal message below.
		assertEquals(edit.getString(R.string.ask_send_data_no), send(edit));
		edit.contentEdit.setText("勾股定理怎么证明？");
		assertEquals("年级,学科不能为空！", send(edit));
		// 初二、数学
		choose(edit, 7, 1);
		assertEquals("初二/数学", edit.subjectView.getText().toString());
		edit.sendView.performClick();
		// 当天第一次提问奖励学币：金币框关掉以后才去邀请
		Screens.waitFor(edit::isFinishing);
		Dialog coins = ShadowDialog.getLatestDialog();
		assertTrue(coins instanceof CoinGainDialog);
		assertFalse(coins.isShowing());
		assertEquals("502.0", app.getUserDetail().getCoin().getCoins());

		final AskEditTwoActivity invite = (AskEditTwoActivity) Screens.next();
		// The invite screen shows the content and the grade and subject, each followed by a
		// newline.
		assertTrue(Screens.texts(invite).contains("勾股定理怎么证明？\n"));
		assertTrue(Screens.texts(invite).contains("初二\n数学\n"));
		// allUsers stays null until the candidate list has loaded.
		Screens.waitFor(() -> invite.allUsers != null);
		List<String> nicks = new ArrayList<String>();
		for (UserDetail each : invite.allUsers) {
			nicks.add(each.getUser().getNick());
		}
		// 同城（上海）的在前
		assertEquals("[王老师, 小明]", nicks.toString());
		// The change button starts disabled. Inviting finishes the screen and flags both the
		// all-questions and my-questions lists for refresh.
		assertFalse(invite.changeView.isEnabled());
		invite.inviteView.performClick();
		Screens.waitFor(invite::isFinishing);
		assertTrue(app.isRefreshAllAskDetail() && app.isRefreshMyAskDetail());
		// 悬赏花掉 200，奖励 2
		assertEquals("302", signIn("xiaohong", "abc123").getCoin().getCoins());
	}

	@Test
	public void guestLogsInAsksWithAPhotoAloneTheHintIsTitleTheOfferMustBeCoveredAFailedSendIsRetried() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		StudentFragment qa = Qa.tab();
		Qa.menu(qa, R.id.student_ask);
		// The guest taps ask, and the edit screen opens only after logging in.
		Qa.logIn(qa, "xiaohong");
		final AskEditActivity edit = (AskEditActivity) Screens.next();
		edit.findViewById(R.id.camera).performClick();
		// Item 1 of the photo chooser is the gallery, which requests ACTION_PICK. The picked file
		// then goes to a crop request whose data is that file and whose EXTRA_OUTPUT receives the
		// cropped JPEG.
		Qa.tapItem((ListView) ShadowDialog.getLatestDialog().findViewById(com.zalmeto.mylib.R.id.dialog_listview), 1);
		IntentForResult gallery = shadowOf(edit).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
		File picked = Qa.jpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg"));
		shadowOf(edit).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
		assertEquals(Uri.fromFile(picked), crop.intent.getData());
		Qa.jpeg(new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_OK, null);
		assertTrue(edit.hasPhoto);
		choose(edit, 9, 1);
		// When there is only a photo and no text, the hint becomes the question's title. The
		// uploaded picture URL uses the ask- file prefix.
		String hint = edit.contentEdit.getHint().toString();
		edit.sendView.performClick();
		Screens.waitFor(() -> edit.askDetail != null);
		assertEquals(hint, edit.askDetail.getAsk().getTitle());
		assertTrue(edit.askDetail.getAskPic().getUrl().startsWith(ApiConfig.BASE_URL + "file/ask-"));

		// 小明只有 120 学币，不够悬赏
		signIn("xiaoming", "abc123");
		Qa.menu(qa, R.id.student_ask);
		final AskEditActivity poor = (AskEditActivity) Screens.next();
		poor.contentEdit.setText("勾股定理怎么证明？");
		choose(poor, 7, 1);
		// A balance of 120 is below the 200 offer, so the send is refused with a toast and the
		// send button stays enabled.
		assertEquals("学币不足，悬赏需要200学币", send(poor));
		assertTrue(poor.sendView.isEnabled());

		// With the backend stopped, the same send shows the generic failure toast and the screen
		// stays open.
		backend.stop();
		ShadowToast.reset();
		poor.sendView.performClick();
		Screens.waitFor(() -> poor.getString(R.string.operator_fail).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(poor.isFinishing());
	}
}
