package com.zentavex.study.activity.study;

import android.app.Activity;
import android.content.Intent;

import com.zentavex.study.JobTest;
import com.zentavex.study.Screens;
import com.zentavex.study.activity.main.MainActivity;
import com.zentavex.study.activity.main.StartActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ExploreTmpTest extends JobTest {
	@Test
	public void explore() throws Exception {
		signIn("xiaoming", "abc123");
		Activity splash = Screens.open(new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
		Screens.idle(2500);
		MainActivity main = (MainActivity) Screens.next();
		((android.widget.TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(1).performClick();
		Screens.idle(1000);
		System.out.println("TEXTS:\n" + Screens.texts(main));
	}
}
