/*
 * Follows an ask's picture from the Q&A list into ImageDetailsActivity, with native graphics so
 * that the loaded image's pixels can be read. The picture's URL, its centre pixel and the bytes of
 * a saved copy are all checked against what the test server serves. Then the long-press menu's
 * second item runs the cropper and the photo search, and 完成 returns to the picture. first and page
 * find views in the live view tree, and menu drives the long-press dialog.
 */
package com.zentavex.study.common.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.ApiConfig;
import com.zentavex.study.JobTest;
import com.zentavex.study.Screens;
import com.zentavex.study.activity.search.PicSearchActivity;
import com.zentavex.study.activity.student.Qa;
import com.zentavex.study.common.crop.CropperActivity;
import com.zentavex.study.mycamera.MyCameraActivity;
import com.zentavex.study.widget.ClickImageView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

/** An ask's picture opens whole, as the server serves it; a long press saves it or crops it for the photo search. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageDetailsJobTest extends JobTest {

	/** The first view of the type that is shown. */
	private static <T extends View> T first(View view, Class<T> type) {
		// isShown also needs every ancestor to be visible and the view to be attached, so rows
		// that are not on screen are skipped.
		if (type.isInstance(view) && view.isShown()) {
			return type.cast(view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = first(((ViewGroup) view).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The page the pager shows. */
	private static View page(ViewPager pager) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			// The shown page is the child whose left edge equals the pager's scroll offset.
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				return pager.getChildAt(i);
			}
		}
		throw new AssertionError("no page shown");
	}

	private static void menu(ViewPager pager, int item) throws Exception {
		Screens.waitFor(() -> {
			// The long press sits inside the condition, so it is tried again on each check until a
			// dialog is showing.
			page(pager).performLongClick();
			return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
		});
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The menu's list comes from the library's dialog layout, so its id comes from that
		// library's R.
		ListView items = (ListView) dialog.findViewById(com.zalmeto.mylib.R.id.dialog_listview);
		// The item's position doubles as its id.
		items.performItemClick(items.getChildAt(item), item, item);
		Screens.idle(0);
	}

	@Test
	public void askPictureShowsThenLongPressSavesOrCrops() throws Exception {
		signIn("xiaoming", "abc123");
		// the Q&A list, scrolled to the first ask with a picture
		final ListView asks = first(Qa.tab().getView(), ListView.class);
		// Waits until the list has rows beyond its headers and footers.
		Screens.waitFor(() -> asks.getCount() > asks.getHeaderViewsCount() + asks.getFooterViewsCount());
		// Moves the selection down one row at a time until a shown ClickImageView is on screen,
		// and stops after the last row.
		for (int i = 0; first(asks, ClickImageView.class) == null && i < asks.getCount(); i++) {
			asks.setSelection(i);
			Screens.idle(20);
		}
		first(asks, ClickImageView.class).performClick();
		Activity details = Screens.next();
		ArrayList<String> pics = details.getIntent().getStringArrayListExtra(ImageDetailsActivity.EXTRA_PICS);
		// Exactly one picture: file/ask-5.jpg under ApiConfig.BASE_URL.
		assertEquals(Collections.singletonList(ApiConfig.BASE_URL + "file/ask-5.jpg"), pics);
		assertEquals("1/1", ((TextView) details.findViewById(R.id.page_text)).getText().toString());
		// the server's picture (the seed's placeholder) is what the page shows
		final ViewPager pager = (ViewPager) details.findViewById(R.id.view_pager1);
		// The image loads asynchronously; once it is a BitmapDrawable, the download is done.
		Screens.waitFor(() -> ((ImageView) page(pager)).getDrawable() instanceof BitmapDrawable);
		Bitmap shown = ((BitmapDrawable) ((ImageView) page(pager)).getDrawable()).getBitmap();
		// The centre pixel must match the colour of the seed's image.
		assertEquals(Color.rgb(0x9e, 0xb8, 0xd4), shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));

		menu(pager, 0);
		// The toast reads save: followed by the saved file's path, and that file's bytes must
		// equal a fresh fetch of the URL.
		String saved = ShadowToast.getTextOfLatestToast().replace("save:", "");
		assertArrayEquals(Screens.fetch(pics.get(0)), Files.readAllBytes(new File(saved).toPath()));

		menu(pager, 1);
		// 裁剪后搜题：搜完点“完成”回到图片（此进程没开过相机）
		MyCameraActivity.instance = null;
		// Menu item 1 opens the cropper.
		Activity cropper = Screens.next();
		assertEquals(CropperActivity.class, cropper.getClass());
		// 确定 hands the crop to the photo search.
		Screens.tap(cropper, "确定");
		final PicSearchActivity search = (PicSearchActivity) Screens.next();
		// The wait ends when the bottom layout turns visible; 完成 is tapped there.
		Screens.waitFor(() -> search.findViewById(R.id.bottom_layout).getVisibility() == View.VISIBLE);
		Screens.tap(search, "完成");
		// 完成 closes only the search and leaves the picture screen open.
		assertTrue(search.isFinishing());
		assertFalse(details.isFinishing());
	}
}
