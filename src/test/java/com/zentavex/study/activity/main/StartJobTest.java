package com.zentavex.study.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.Screens;
import com.zentavex.study.activity.login.LoginActivity;
import com.zentavex.study.model.Coin;
import com.zentavex.study.model.User;
import com.zentavex.study.model.UserType;
import com.zentavex.study.model.UserDetail;
import com.zentavex.study.util.DataStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job A1: the splash routes a first start through the welcome pages, a saved login to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

	private Activity start() throws Exception {
		Activity splash = Screens.open(new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
		Screens.idle(2500);
		assertTrue(splash.isFinishing());
		return Screens.next();
	}

	@Test
	public void firstStartShowsWelcomePagesThenLogin() throws Exception {
		Activity welcome = start();
		assertEquals(WelcomeActivity.class, welcome.getClass());
		WelcomeActivity pages = (WelcomeActivity) welcome;
		pages.viewPager.setCurrentItem(pages.viewPager.getAdapter().getCount() - 1);
		Screens.idle(0);
		Activity login = Screens.next();
		assertEquals(LoginActivity.class, login.getClass());
		assertEquals(1, login.getIntent().getIntExtra("From", 0));
		assertTrue(BaseApplication.getApplication().getShareBooleanValues(PrefKeys.IS_FIRST_LOGIN_KEY));
	}

	@Test
	public void joinButtonLeavesWelcomeForLogin() throws Exception {
		Activity welcome = start();
		welcome.findViewById(R.id.welcome_join_in).performClick();
		assertEquals(LoginActivity.class, Screens.next().getClass());
	}

	@Test
	public void savedLoginGoesStraightToMain() throws Exception {
		BaseApplication app = BaseApplication.getApplication();
		app.setShareValues(PrefKeys.IS_4_2_1_FIRST_LOGIN_KEY, true);
		app.setShareValues(PrefKeys.IS_FIRST_LOGIN_KEY, true);
		app.setShareValues(PrefKeys.IS_LOGIN_KEY, true);
		app.setShareValues(PrefKeys.UID_KEY, 1);
		DataStore.saveData("userdetail", savedUser(), app);
		assertEquals(MainActivity.class, start().getClass());
	}

	static UserDetail savedUser() {
		User user = new User();
		user.setUid(1);
		user.setNick("小明");
		user.setAvatar("");
		UserDetail detail = new UserDetail();
		detail.setUser(user);
		UserType type = new UserType();
		type.setId(2);
		detail.setUsertype(type);
		Coin coin = new Coin();
		coin.setCoins("0");
		detail.setCoin(coin);
		return detail;
	}
}
