package com.zentavex.study.common.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.JobTest;
import com.zentavex.study.Screens;
import com.zentavex.study.activity.search.PicSearchActivity;
import com.zentavex.study.common.crop.CropperActivity;
import com.zentavex.study.mycamera.MyCameraActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;

/** Job C3: swipe through the pictures; a long press saves one or crops it for the photo search. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageDetailsJobTest extends JobTest {

	static String picture(String name, int color) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
		new Canvas(bitmap).drawColor(color);
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		return Uri.fromFile(file).toString();
	}

	/** The page the pager shows. */
	private static View page(ViewPager pager) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				return pager.getChildAt(i);
			}
		}
		throw new AssertionError("no page shown");
	}

	private static void menu(ViewPager pager, int item) throws Exception {
		Screens.waitFor(() -> {
			page(pager).performLongClick();
			return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
		});
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView items = (ListView) dialog.findViewById(com.zalmeto.mylib.R.id.dialog_listview);
		items.performItemClick(items.getChildAt(item), item, item);
		Screens.idle(0);
	}

	@Test
	public void swipeThenLongPressSavesOrCrops() throws Exception {
		signIn("xiaoming", "abc123");
		ArrayList<String> pics = new ArrayList<String>();
		pics.add(picture("a.jpg", Color.RED));
		pics.add(picture("b.jpg", Color.BLUE));
		pics.add(picture("c.jpg", Color.GREEN));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageDetailsActivity.class);
		intent.putStringArrayListExtra(ImageDetailsActivity.EXTRA_PICS, pics);
		intent.putExtra("index", 1);
		Activity details = Screens.open(intent);
		TextView pageText = (TextView) details.findViewById(R.id.page_text);
		assertEquals("2/3", pageText.getText().toString());
		ViewPager pager = (ViewPager) details.findViewById(R.id.view_pager1);
		pager.setCurrentItem(2, false);
		Screens.idle(0);
		assertEquals("3/3", pageText.getText().toString());

		menu(pager, 0);
		String saved = ShadowToast.getTextOfLatestToast().replace("save:", "");
		assertArrayEquals(Files.readAllBytes(new File(Uri.parse(pics.get(2)).getPath()).toPath()),
				Files.readAllBytes(new File(saved).toPath()));

		menu(pager, 1);
		// 裁剪后搜题：搜完点“完成”回到图片（此进程没开过相机）
		MyCameraActivity.instance = null;
		Activity cropper = Screens.next();
		assertEquals(CropperActivity.class, cropper.getClass());
		Screens.tap(cropper, "确定");
		final PicSearchActivity search = (PicSearchActivity) Screens.next();
		Screens.waitFor(() -> search.findViewById(R.id.bottom_layout).getVisibility() == View.VISIBLE);
		Screens.tap(search, "完成");
		assertTrue(search.isFinishing());
		assertFalse(details.isFinishing());
	}
}
