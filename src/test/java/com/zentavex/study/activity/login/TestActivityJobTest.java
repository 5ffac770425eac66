/*
 * Opens TestActivity directly and expects its first toast to be the app's network-error string.
 */
package com.zentavex.study.activity.login;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.JobTest;
import com.zentavex.study.Screens;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * TestActivity uploads a photo on start. The photo is a fixed path on the phone's card
 * (/storage/sdcard0/...), which this host has not, so the upload reports its failure.
 */
public class TestActivityJobTest extends JobTest {

	@Test
	public void uploadOnStartReportsTheUnreadablePhoto() throws Exception {
		Screens.open(new Intent(RuntimeEnvironment.getApplication(), TestActivity.class));
		// The upload answers asynchronously, so the toast is waited for rather than read right
		// after the screen opens.
		Screens.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
	}
}
