/*
 * Exercises the Me tab and the personal data screens against the backend: coins refreshed from the
 * server, the guest flow through login to a chosen entry, the avatar via camera or gallery plus
 * crop and upload, nickname and password edits, the QR code and logout. Robolectric runs no other
 * app and delivers no activity results, so the test answers each started intent itself, with
 * receiveResult, and reads toasts and shadows to see the outcome. Each change is checked three
 * ways: on screen, in the stored "userdetail", and by signing in again. Native graphics mode gives
 * real bitmaps, so the QR and avatar pixels can be decoded.
 */
package com.zentavex.study.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.ApiConfig;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.JobTest;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.Screens;
import com.zentavex.study.activity.login.LoginActivity;
import com.zentavex.study.activity.main.MainActivity;
import com.zentavex.study.model.UserDetail;
import com.zentavex.study.util.DataStore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.util.Set;

/** The Me tab, the avatar, nickname, password, my QR code, logging out. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileJobTest extends JobTest {

	/**
	 * Holds the running application, used for the stored token, preferences and the current user.
	 */
	private final BaseApplication app = BaseApplication.getApplication();

	/** The personal data screen, from the Me tab's header. */
	private PersonalSettingActivity profile() throws Exception {
		signIn("xiaoming", "abc123");
		// Signs in first, because the header opens the personal data screen only for a logged-in
		// user.
		return (PersonalSettingActivity) MeTab.tapOpen(MeTab.open(), R.id.personal_setting);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void toastAfter(String expected) throws Exception {
		// Polls instead of asserting at once because these toasts follow a network reply.
		Screens.waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void meTabShowsNickAndTheServersCoins() throws Exception {
		UserDetail kept = signIn("xiaoming", "abc123");
		// Storing 7 coins locally lets the test prove the 120 shown comes from the server, which
		// also overwrites the stored detail.
		kept.getCoin().setCoins("7");
		DataStore.saveData("userdetail", kept, app);
		final MainActivity main = MeTab.open();
		assertEquals(View.VISIBLE, main.findViewById(R.id.login_layout).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.unlogin_layout).getVisibility());
		assertEquals("小明", text(main, R.id.user_name));
		Screens.waitFor(() -> main.getString(R.string.cool_coins, "120").equals(text(main, R.id.coin_tv)));
		assertEquals("120", ((UserDetail) DataStore.readData("userdetail", app)).getCoin().getCoins());
	}

	@Test
	public void loggedOutMeTabOffersLoginThenOpensTheChosenEntry() throws Exception {
		// 游客进入主界面
		app.setShareValues(PrefKeys.IS_FIRST_LOGIN_KEY, true);
		// The first-login flag is set before the start activity runs, so startup goes to the
		// screen offering guest entry.
		Screens.open(new Intent(RuntimeEnvironment.getApplication(), com.zentavex.study.activity.main.StartActivity.class));
		// Runs 2500 ms of scheduled work so the start screen hands over to the guest login screen
		// taken next.
		Screens.idle(2500);
		final Activity guestLogin = Screens.next();
		guestLogin.findViewById(R.id.tourist_login).performClick();
		// The main screen is taken only after the guest screen finishes, so the next started
		// activity is the main one.
		Screens.waitFor(guestLogin::isFinishing);
		MainActivity main = MeTab.onMe((MainActivity) Screens.next());
		assertEquals(View.VISIBLE, main.findViewById(R.id.unlogin_layout).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.login_layout).getVisibility());

		// While logged out, the invitation entry opens login instead.
		final LoginActivity login = (LoginActivity) MeTab.tapOpen(main, R.id.person_recommend);
		((EditText) login.findViewById(R.id.login_username)).setText("xiaoming");
		((EditText) login.findViewById(R.id.login_passwd)).setText("abc123");
		login.findViewById(R.id.login_submit).performClick();
		Screens.waitFor(login::isFinishing);
		// The login's result is fed back to the main screen by hand, and on it the main screen
		// opens the entry first tapped, the invitation screen.
		shadowOf(main).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		Activity invitation = Screens.next();
		assertEquals(InvitationFriendsActivity.class, invitation.getClass());
		assertEquals("I1", text(invitation, R.id.person_invitation_code));
	}

	/** The photo the user takes or picks. */
	private static File jpeg(File file) throws Exception {
		// A solid 400x300 photo of rgb(200, 80, 40), the colour the avatar check later looks for.
		return Screens.jpeg(file, 400, 300, Color.rgb(200, 80, 40));
	}

	private static Bitmap decode(Uri file) throws Exception {
		FileInputStream in = new FileInputStream(file.getPath());
		try {
			return BitmapFactory.decodeStream(in);
		} finally {
			// The stream is closed even if decoding throws.
			in.close();
		}
	}

	/** What the system's crop screen hands back with return-data: the picked photo at the asked size. */
	private static Intent cropped(Intent crop) throws Exception {
		Bitmap photo = decode(crop.getData());
		int size = crop.getIntExtra("outputX", 0);
		// Scales the picked photo to a square of outputX, so a request asking 150 gets a 150x150
		// bitmap under "data".
		return new Intent().putExtra("data", Bitmap.createScaledBitmap(photo, size, size, true));
	}

	@Test
	public void avatarFromCameraOrGalleryIsCroppedAndUploaded() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		PersonalSettingActivity profile = profile();
		// Kept so the upload can be shown to have replaced it.
		String old = app.getCurrentUser().getAvatar();

		profile.findViewById(R.id.user_avatar).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_capture).performClick();
		IntentForResult camera = shadowOf(profile).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The camera writes to the EXTRA_OUTPUT file, so the test writes a photo there and replies
		// with null data.
		jpeg(new File(photo.getPath()));
		shadowOf(profile).receiveResult(camera.intent, Activity.RESULT_OK, null);
		IntentForResult crop = shadowOf(profile).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		// The crop is asked for the camera's file at 150 pixels, and this crop is left unanswered;
		// only the gallery path is carried through to upload.
		assertEquals(photo, crop.intent.getData());
		assertEquals(150, crop.intent.getIntExtra("outputX", 0));

		profile.findViewById(R.id.user_avatar).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_gallery).performClick();
		IntentForResult gallery = shadowOf(profile).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
		Uri picked = Uri.fromFile(jpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg")));
		// A gallery pick returns the chosen file's Uri as the result's data.
		shadowOf(profile).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
		crop = shadowOf(profile).getNextStartedActivityForResult();
		assertEquals(picked, crop.intent.getData());
		// Answering the crop with a bitmap starts the upload.
		shadowOf(profile).receiveResult(crop.intent, Activity.RESULT_OK, cropped(crop.intent));
		toastAfter(profile.getString(R.string.personal_avatar_upload_success));
		String url = app.getCurrentUser().getAvatar();
		assertNotEquals(old, url);
		assertTrue(url, url.startsWith(ApiConfig.BASE_URL + "file/avatar/1-"));
		assertEquals(url, ((UserDetail) DataStore.readData("userdetail", app)).getUser().getAvatar());
		// The new URL is checked on the current user, in the stored detail and through a fresh
		// sign-in, which shows the server kept it.
		assertEquals(url, signIn("xiaoming", "abc123").getUser().getAvatar());
		// the profile shows the new avatar as the server serves it
		Screens.waitFor(() -> {
			if (!(profile.avatarView.getDrawable() instanceof BitmapDrawable)) {
				return false;
			}
			Bitmap shown = ((BitmapDrawable) profile.avatarView.getDrawable()).getBitmap();
			int pixel = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
			// JPEG and scaling shift colours a little, so the centre pixel may differ by under 12
			// summed over channels: (195, 82, 43) differs by 5+2+3=10 and passes.
			return Math.abs(Color.red(pixel) - 200) + Math.abs(Color.green(pixel) - 80) + Math.abs(Color.blue(pixel) - 40) < 12;
		});

		// 没有网络：上传失败的提示，头像不变
		backend.stop();
		// The same crop result is replayed with the backend down, so only the upload outcome
		// differs.
		shadowOf(profile).receiveResult(crop.intent, Activity.RESULT_OK, cropped(crop.intent));
		toastAfter(profile.getString(R.string.personal_avatar_upload_fail));
		assertEquals(url, app.getCurrentUser().getAvatar());
	}

	@Test
	public void nicknameMustBeOneTo16CharactersThenIsSaved() throws Exception {
		PersonalSettingActivity profile = profile();
		AlterNicknameActivity edit = (AlterNicknameActivity) MeTab.tapOpen(profile, R.id.nickname_layout);
		EditText field = (EditText) edit.findViewById(R.id.alter_nickname);
		assertEquals("小明", field.getText().toString());
		String save = edit.getString(R.string.save);

		// Only spaces count as empty and get the empty error.
		field.setText("   ");
		Screens.tap(edit, save);
		assertEquals(edit.getString(R.string.nickname_alter_empty_error), ShadowToast.getTextOfLatestToast());
		// Seventeen characters, one over the limit, get the length error and keep the screen open.
		field.setText("一二三四五六七八九十一二三四五六七");
		Screens.tap(edit, save);
		assertEquals(edit.getString(R.string.nickname_alter_mecism_error), ShadowToast.getTextOfLatestToast());
		assertFalse(edit.isFinishing());

		field.setText("明明");
		Screens.tap(edit, save);
		Screens.waitFor(edit::isFinishing);
		// The editor's result is passed back to the profile by hand, and the profile shows the new
		// nickname from it.
		shadowOf(profile).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		assertEquals("明明", text(profile, R.id.user_nickname));
		assertEquals("明明", ((UserDetail) DataStore.readData("userdetail", app)).getUser().getNick());
		assertEquals("明明", signIn("xiaoming", "abc123").getUser().getNick());
	}

	@Test
	public void passwordChangeChecksConfirmationAndOldPassword() throws Exception {
		AlterPasswordActivity edit = (AlterPasswordActivity) MeTab.tapOpen(profile(), R.id.alter_pwd_layout);
		String save = edit.getString(R.string.save);
		EditText old = (EditText) edit.findViewById(R.id.old_password);
		EditText fresh = (EditText) edit.findViewById(R.id.new_password);
		EditText confirm = (EditText) edit.findViewById(R.id.confirm_password);
		for (EditText field : new EditText[]{old, fresh, confirm}) {
			// All three fields mask their input as passwords.
			assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, field.getInputType());
		}
		old.setText("abc123");
		fresh.setText("abc456");
		confirm.setText("abc457");
		// The mismatch is refused with an immediate toast, so it is caught before anything is
		// sent.
		Screens.tap(edit, save);
		assertEquals(edit.getString(R.string.password_unagreement), ShadowToast.getTextOfLatestToast());

		old.setText("abc999");
		confirm.setText("abc456");
		Screens.tap(edit, save);
		// A wrong old password is refused only after the server answers, so the toast is waited
		// for.
		toastAfter("原密码输入有误！");
		assertFalse(edit.isFinishing());

		old.setText("abc123");
		Screens.tap(edit, save);
		Screens.waitFor(edit::isFinishing);
		// Signing in with the new password proves the server changed it.
		assertEquals("xiaoming", signIn("xiaoming", "abc456").getUser().getUsername());
	}

	@Test
	public void qrCodeCarriesMyInviteLinkAndLongPressSavesIt() throws Exception {
		QRCodeActivity qr = (QRCodeActivity) MeTab.tapOpen(profile(), R.id.qrcode_layout);
		ImageView image = (ImageView) qr.findViewById(R.id.qr_code_iv);
		Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		// ZXing reads the image's own pixels, so the test checks what the code carries, not just
		// that an image is shown.
		String content = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
		assertEquals(PrefKeys.APP_MOBILE_URL_COPY + "?uid=1", content);

		image.performLongClick();
		assertEquals("保存相册成功", ShadowToast.getTextOfLatestToast());
		// The first broadcast asks the media scanner to scan the saved file, and that file decodes
		// back to the shown width.
		Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		Bitmap saved = decode(scan.getData());
		assertEquals(bitmap.getWidth(), saved.getWidth());
	}

	@Test
	public void logoutDropsTheTokenClearsTheLoginAndOpensLogin() throws Exception {
		signIn("xiaoming", "abc123");
		// The token is kept so the server can be shown to reject it after logout.
		String token = app.getToken().getToken();
		// A snapshot of requests still open before the settings screen, used to wait for the
		// start's requests below.
		final Set<Object> earlier = Screens.pendingRequests();
		final Activity settings = MeTab.tapOpen(MeTab.open(), R.id.titlebar_right_image);
		// the start's own requests (token, user detail, coins) have come back before the logout
		Screens.waitFor(() -> earlier.containsAll(Screens.pendingRequests()));
		settings.findViewById(R.id.login_out).performClick();
		Screens.waitFor(settings::isFinishing);
		Activity login = Screens.next();
		assertEquals(LoginActivity.class, login.getClass());
		// Login is opened with "From" 1, and the main screen is flagged to reset its tab when it
		// resumes.
		assertEquals(1, login.getIntent().getIntExtra("From", 0));
		assertTrue(MainActivity.resetTabOnResume);
		assertFalse(app.getShareBooleanValues(PrefKeys.IS_LOGIN_KEY));
		assertEquals("", app.getToken().getToken());
		assertEquals(null, DataStore.readData("userdetail", app));
		// The old token now gets 401 from the user detail endpoint.
		assertEquals(401, MeTab.codeFor(ApiUrls.USER_GET_DETAIL_URL, token));
	}
}
