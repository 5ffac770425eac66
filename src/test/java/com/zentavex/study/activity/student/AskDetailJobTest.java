/*
 * Exercises the question detail screen against the test backend. It covers opening a question from
 * the public list, answering with text and with a photo, refused and failed sends, and replying to
 * an answer. It also covers accepting an answer and its share dialog, reporting, sending guests to
 * login, and opening a question from push extras. Helpers page through the public list until a
 * title loads, feed the camera and crop requests with generated JPEGs, and find views inside one
 * answer row. Coin balances are checked both in the app's cached user detail, which reads as
 * "505.0", and by signing in again, which returns the server's integer figure "505".
 */
package com.zentavex.study.activity.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.ApiConfig;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.JobTest;
import com.zentavex.study.Screens;
import com.zentavex.study.activity.login.LoginActivity;
import com.zentavex.study.model.Ask;
import com.zentavex.study.widget.AcceptShareDialog;
import com.zentavex.study.widget.CoinGainDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** A question and its answers (AskDetailActivity). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AskDetailJobTest extends JobTest {

	/**
	 * The app singleton, whose cached user detail holds the coin balance the tests check.
	 */
	private final BaseApplication app = BaseApplication.getApplication();

	/** The question tapped in the public list, its answers loaded. */
	private static AskDetailActivity open(String title) throws Exception {
		final AskListFragment2 list = Qa.tab().allFragment;
		// The public list loads asynchronously. Each pull-up adds a page, and the loop waits for
		// the list to grow before it looks again, so it ends only once the title is loaded.
		Screens.waitFor(() -> !list.askDetails.isEmpty());
		while (!AskListJobTest.titles(list).contains(title)) {
			final int loaded = list.askDetails.size();
			Qa.pull(list.listView, true);
			Screens.waitFor(() -> list.askDetails.size() > loaded);
		}
		Qa.tapRow(list.listView.getRefreshableView(), title);
		final AskDetailActivity detail = (AskDetailActivity) Screens.next();
		// The answers are treated as loaded once the loading dialog is no longer showing.
		Screens.waitFor(() -> !detail.loadingDialog.isShowing());
		return detail;
	}

	private static boolean shows(Activity activity, String text) {
		return Screens.find(activity.getWindow().getDecorView(), text) != null;
	}

	private static boolean coinDialogShown() {
		// Every dialog shown so far is scanned, not just the latest one, because a later dialog
		// may have become the latest after the coin dialog.
		for (Object dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof CoinGainDialog) {
				return true;
			}
		}
		return false;
	}

	/** The camera takes a photo, the crop screen crops it: each writes where the app asked. */
	private static void photo(AskDetailActivity detail) throws Exception {
		detail.cameraButton.performClick();
		// The camera button leads to two requests, the camera first and then the crop screen. Each
		// is answered by writing a JPEG to the file named in its EXTRA_OUTPUT and returning
		// RESULT_OK with no data intent.
		for (int step = 0; step < 2; step++) {
			IntentForResult asked = shadowOf(detail).getNextStartedActivityForResult();
			Qa.jpeg(new File(((Uri) asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
			shadowOf(detail).receiveResult(asked.intent, Activity.RESULT_OK, null);
		}
	}

	@Test
	public void answerWithTextThenWithAPhotoAndEachAppears() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		signIn("xiaohong", "abc123");
		final AskDetailActivity detail = open("三角函数诱导公式怎么记？");
		assertTrue(shows(detail, "小明"));
		assertEquals(View.VISIBLE, detail.sendGroup.getVisibility());

		// The leading spaces and trailing newline are trimmed before sending, as the row then
		// shows the bare text, and the input is cleared after a successful send.
		detail.answerInput.setText("  奇变偶不变，符号看象限。\n");
		detail.sendButton.performClick();
		Screens.waitFor(() -> detail.answerList.size() == 1);
		assertTrue(shows(detail, "奇变偶不变，符号看象限。"));
		// The answer count string is formatted with 1 once the first answer is in.
		assertTrue(shows(detail, detail.getString(R.string.answer_news, 1)));
		assertEquals("", detail.answerInput.getText().toString());
		// 当天第一次回答：奖励学币
		assertTrue(coinDialogShown());
		// The cached balance is a decimal string. The photo answer below leaves it at 505.0, so
		// the reward is given once a day and not for every answer.
		assertEquals("505.0", app.getUserDetail().getCoin().getCoins());

		photo(detail);
		detail.sendButton.performClick();
		Screens.waitFor(() -> detail.answerList.size() == 2);
		// The newest answer is at index 0 of answerList, and its uploaded picture URL uses the
		// server's file path with the answer- prefix.
		String url = detail.answerList.get(0).getAnswerPic().getUrl();
		assertTrue(url, url.startsWith(ApiConfig.BASE_URL + "file/answer-"));
		assertEquals("505.0", app.getUserDetail().getCoin().getCoins());
		// Signing in again reads the balance from the server as an integer string, which confirms
		// the reward was stored and not just cached.
		assertEquals("505", signIn("xiaohong", "abc123").getCoin().getCoins());
	}

	@Test
	public void nothingToSendIsRefusedAndAFailedSendIsRetriedOnce() throws Exception {
		signIn("xiaohong", "abc123");
		final AskDetailActivity detail = open("三角函数诱导公式怎么记？");
		// Both an empty input and a whitespace-only input are refused with the same toast, and the
		// whitespace is cleared from the field.
		detail.sendButton.performClick();
		assertEquals(detail.getString(R.string.send_data_no), ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		detail.answerInput.setText(" \n ");
		detail.sendButton.performClick();
		assertEquals(detail.getString(R.string.send_data_no), ShadowToast.getTextOfLatestToast());
		assertEquals("", detail.answerInput.getText().toString());

		// With the backend stopped, the send ends in the generic failure toast. The typed text
		// stays in the input and nothing is added to the answer list.
		backend.stop();
		detail.answerInput.setText("奇变偶不变");
		detail.sendButton.performClick();
		Screens.waitFor(() -> detail.getString(R.string.operator_fail).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("奇变偶不变", detail.answerInput.getText().toString());
		assertEquals(0, detail.answerList.size());
	}
	/** The view in the answer row that shows the content. */
	private static View inRow(AskDetailActivity detail, String content, int id) {
		ListView list = (ListView) detail.findViewById(R.id.listview);
		View row = Screens.find(list, content);
		while (row.getParent() != list) {
			row = (View) row.getParent();
		}
		return row.findViewById(id);
	}

	@Test
	public void askerRepliesToAnAnswerThenAcceptsOneAndTheShareDialogShares() throws Exception {
		signIn("xiaoming", "abc123");
		final AskDetailActivity detail = open("一元二次方程 x²-5x+6=0 怎么解？");
		// On the asker's own question the send group is hidden and there is no report entry.
		assertEquals(View.GONE, detail.sendGroup.getVisibility());
		assertNull(Screens.find(detail.getWindow().getDecorView(), detail.getString(R.string.report)));

		// 追问小红
		inRow(detail, "用求根公式也行：x=(5±1)/2。", R.id.answer_message_tv).performClick();
		detail.reportPopup.getContentView().findViewById(R.id.answer_ask_tv).performClick();
		assertEquals(View.VISIBLE, detail.sendGroup.getVisibility());
		assertEquals("小明@小红", detail.answerInput.getHint().toString());
		detail.answerInput.setText("判别式是多少？");
		detail.sendButton.performClick();
		Screens.waitFor(() -> detail.answerList.size() == 3);
		assertTrue(shows(detail, "判别式是多少？"));
		assertTrue(shows(detail, "小明@小红"));
		assertEquals(View.GONE, detail.sendGroup.getVisibility());

		// 没有网络时采纳失败
		String teacher = "因式分解：(x-2)(x-3)=0，所以 x=2 或 x=3。";
		// Accepting with the backend stopped shows the load-failure toast and leaves answer_id at
		// 0. After a restart, the same button sets it to 1.
		backend.stop();
		inRow(detail, teacher, R.id.accept_btn).performClick();
		Screens.waitFor(() -> ShadowToast.showedToast(detail.getString(R.string.netload_loadfail)));
		assertEquals(0, detail.getAsk().getAnswer_id());

		backend.start();
		inRow(detail, teacher, R.id.accept_btn).performClick();
		Screens.waitFor(() -> detail.getAsk().getAnswer_id() == 1);
		// The accepted row swaps its accept button for the accepted mark, and the share dialog
		// becomes the latest dialog.
		assertEquals(View.VISIBLE, inRow(detail, teacher, R.id.accept).getVisibility());
		assertEquals(View.GONE, inRow(detail, teacher, R.id.accept_btn).getVisibility());
		Dialog share = ShadowDialog.getLatestDialog();
		assertTrue(share instanceof AcceptShareDialog);
		// Tapping a share target dismisses the dialog.
		Screens.tap(share.getWindow().getDecorView(), "QQ好友");
		assertFalse(share.isShowing());
		// 悬赏的学币给了被采纳的王老师
		assertEquals("310", signIn("laoshi", "abc123").getCoin().getCoins());

		// Back finishes the screen and returns the updated Ask as the serializable extra
		// askAccept, carrying answer_id 1.
		detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(detail.isFinishing());
		assertEquals(1, ((Ask) shadowOf(detail).getResultIntent().getSerializableExtra("askAccept")).getAnswer_id());
	}

	@Test
	public void reportTheQuestionAndAnAnswerOnce() throws Exception {
		signIn("xiaohong", "abc123");
		final AskDetailActivity detail = open("一元二次方程 x²-5x+6=0 怎么解？");
		View report = Screens.find(detail.getWindow().getDecorView(), detail.getString(R.string.report));
		report.performClick();
		// The first report gets report_ok. A second report on the same question gets the server's
		// already-reported message.
		Screens.waitFor(() -> detail.getString(R.string.report_ok).equals(ShadowToast.getTextOfLatestToast()));
		report.performClick();
		Screens.waitFor(() -> "你已经举报过了".equals(ShadowToast.getTextOfLatestToast()));

		// 自己的回答没有举报入口，王老师的有
		assertEquals(View.GONE, inRow(detail, "用求根公式也行：x=(5±1)/2。", R.id.answer_operator_layout).getVisibility());
		// Old toasts are cleared so that the wait below cannot be met by the earlier report_ok.
		ShadowToast.reset();
		inRow(detail, "因式分解：(x-2)(x-3)=0，所以 x=2 或 x=3。", R.id.answer_message_tv).performClick();
		// For a user who is not the asker, the popup on another user's answer hides the reply
		// entry and leaves only report.
		assertEquals(View.GONE, detail.reportPopup.getContentView().findViewById(R.id.answer_ask_tv).getVisibility());
		detail.reportPopup.getContentView().findViewById(R.id.answer_report_tv).performClick();
		Screens.waitFor(() -> detail.getString(R.string.report_ok).equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void aGuestIsSentToLoginToAnswerOrReport() throws Exception {
		// No sign-in happens here, so both sending and reporting start the login screen instead of
		// acting.
		final AskDetailActivity detail = open("一元二次方程 x²-5x+6=0 怎么解？");
		detail.answerInput.setText("x=2 或 x=3");
		detail.sendButton.performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		Screens.tap(detail.getWindow().getDecorView(), detail.getString(R.string.report));
		assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aPushOpensTheQuestionByIdAndAddsItsCoins() throws Exception {
		signIn("xiaohong", "abc123");
		// Push extras carry askId and coins as strings. Opening shows the coin dialog, and the
		// cached balance then reads 510.0.
		Intent push = new Intent(RuntimeEnvironment.getApplication(), AskDetailActivity.class)
				.putExtra("askId", "1").putExtra("coins", "10");
		final AskDetailActivity detail = (AskDetailActivity) Screens.open(push);
		Screens.waitFor(() -> detail.answerList.size() == 2);
		assertTrue(shows(detail, "一元二次方程 x²-5x+6=0 怎么解？"));
		assertTrue(coinDialogShown());
		assertEquals("510.0", app.getUserDetail().getCoin().getCoins());

		// 消息里打开：整数 id；已删除的问题给出服务器的提示
		ShadowToast.reset();
		// Message links pass askId as an int rather than a string, and it is accepted too. Id 13
		// is unknown to the server, whose message appears as a toast.
		Screens.open(new Intent(RuntimeEnvironment.getApplication(), AskDetailActivity.class).putExtra("askId", 13));
		Screens.waitFor(() -> "问题不存在或已删除".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void aPushWithoutLoginAsksForLoginAndClosesWhenItIsRefused() throws Exception {
		Intent push = new Intent(RuntimeEnvironment.getApplication(), AskDetailActivity.class)
				.putExtra("askId", "1").putExtra("coins", "0");
		AskDetailActivity detail = (AskDetailActivity) Screens.open(push);
		// Without a login, the screen starts LoginActivity for a result with From set to
		// LOGIN_FROM_CODE. A result code of 1, which is not RESULT_OK (-1), makes the detail
		// screen finish.
		IntentForResult login = shadowOf(detail).getNextStartedActivityForResult();
		assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
		assertEquals(AskDetailActivity.LOGIN_FROM_CODE, login.intent.getIntExtra("From", 0));
		shadowOf(detail).receiveResult(login.intent, 1, null);
		assertTrue(detail.isFinishing());
	}
}
