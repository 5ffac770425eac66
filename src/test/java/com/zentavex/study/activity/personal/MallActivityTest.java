/*
 * Drives the mall from the Me tab with xiaoming's seeded 120 coins. It covers the exchange rules
 * and the withdrawable amount, payout accounts, adding a Weixin account after an Alipay check
 * refuses the same name, and withdrawing. The third test withdraws on the server behind the
 * screen's back, so the app's cached balance and the server disagree until the Me tab refetches.
 * After each step the test compares screen, cached user detail and call results.
 */
package com.zentavex.study.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.Screens;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The exchange rules and balance, payout accounts, adding one, withdrawing coins. */
public class MallActivityTest extends ListJobs {

	private static MallActivity mall(PersonalFragment me) throws Exception {
		MallActivity mall = (MallActivity) entry(me, R.id.person_mall);
		// The mall loads rules and balance on open, so the helpers wait until its net state leaves
		// loading.
		Screens.waitFor(() -> !Screens.netState(mall).equals("loading"));
		return mall;
	}

	private static MallAccountListActivity accounts(MallActivity mall) throws Exception {
		mall.findViewById(R.id.mall_withdrawals_layout).performClick();
		MallAccountListActivity list = (MallAccountListActivity) Screens.next();
		// Waits for the account list to load before rows are tapped.
		Screens.waitFor(() -> !list.accounts.isEmpty());
		return list;
	}

	private static Activity pickAccount(MallAccountListActivity list, int row) throws Exception {
		((ListView) list.findViewById(R.id.mall_user_list)).performItemClick(null, row, 0);
		// Yields null when the tap starts no screen, which happens when no rule is within reach.
		return Screens.next();
	}

	/** Back on the Me tab, which shows the coins it has and then those the server sends. */
	private static void meTabShows(PersonalFragment me, String coins) throws Exception {
		// Switching away and back makes the Me tab show again; it first shows the cached coins,
		// then the server's, so the wait ends on the server value.
		tab(me.getActivity(), 0);
		tab(me.getActivity(), 3);
		TextView shown = (TextView) me.getActivity().findViewById(R.id.coin_tv);
		Screens.waitFor(() -> shown.getText().toString().equals(coins));
	}

	@Test
	public void withdrawingTakesTheRulesCoinsOnTheServerAndOnScreen() throws Exception {
		signIn("xiaoming", "abc123");
		PersonalFragment me = meTab();
		MallActivity mall = mall(me);
		// 120 酷币够得着 50 和 100 两条规则，可提现的是够得着的最后一条
		assertTrue(Screens.texts(mall).contains("可提现余额：10元"));
		assertEquals("50酷币 可兑换5元\n100酷币 可兑换10元\n500酷币 可兑换50元\n1000酷币 可兑换100元\n",
				Screens.rows(mall.exchangeAdapter, null));

		MallWithdrawalsActivity withdraw = (MallWithdrawalsActivity) pickAccount(accounts(mall), 0);
		String shown = Screens.texts(withdraw);
		assertTrue(shown, shown.contains("13800000001") && shown.contains("10元"));
		withdraw.findViewById(R.id.mall_play_complete_tv).performClick();
		Screens.waitFor(withdraw::isFinishing);
		assertEquals("转账完成", ShadowToast.getTextOfLatestToast());
		// 120 minus the 100 coins withdrawn leaves 20: the app caches it as "20.0", while the
		// server reports "20".
		assertEquals("20.0", BaseApplication.getApplication().getUserDetail().getCoin().getCoins());
		assertEquals("20", call(ApiUrls.USER_GET_DETAIL_URL).getJSONObject("coin").getString("coins"));
		meTabShows(me, "20酷币");
	}

	@Test
	public void aBadAccountIsRefusedBeforeSendingAGoodOneIsBoundAndUsed() throws Exception {
		signIn("xiaoming", "abc123");
		MallAccountListActivity list = accounts(mall(meTab()));
		list.findViewById(R.id.mall_addaccount_layout).performClick();
		MallAddAccountActivity add = (MallAddAccountActivity) Screens.next();
		((EditText) add.findViewById(R.id.mall_addaccount_username_et)).setText("王小明");
		((EditText) add.findViewById(R.id.mall_addaccount_account_et)).setText("wangxiaoming");
		((EditText) add.findViewById(R.id.mall_addaccount_phone_et)).setText("13800000001");
		add.findViewById(R.id.mall_addaccount_complete_tv).performClick();
		// The name is refused as an Alipay account before any request is sent: the screen stays
		// open and the server still has one account.
		assertEquals(add.getString(R.string.account_zfb_hit), ShadowToast.getTextOfLatestToast());
		assertFalse(add.isFinishing());
		assertEquals(1, call(ApiUrls.MALL_ACCOUNT_LIST_URL).getIntValue("total"));

		// 同一个名字是合格的微信号
		add.findViewById(R.id.mall_addaccount_type_wx_tv).performClick();
		add.findViewById(R.id.mall_addaccount_complete_tv).performClick();
		Screens.waitFor(add::isFinishing);
		MallWithdrawalsActivity withdraw = (MallWithdrawalsActivity) Screens.next();
		assertTrue(Screens.texts(withdraw).contains("提现到微信\nwangxiaoming\n"));
		// The new binding is the second account, index 1, with pay type 2.
		JSONObject bound = call(ApiUrls.MALL_ACCOUNT_LIST_URL).getJSONArray("lists").getJSONObject(1);
		assertEquals(2, bound.getJSONObject("payType").getIntValue("id"));
		assertEquals("wangxiaoming", bound.getJSONObject("account").getString("pay_account"));
	}

	@Test
	public void theServerRefusesMoreThanTheBalanceAndTooFewCoinsCannotWithdraw() throws Exception {
		signIn("xiaoming", "abc123");
		PersonalFragment me = meTab();
		MallWithdrawalsActivity withdraw = (MallWithdrawalsActivity) pickAccount(accounts(mall(me)), 0);
		// 同时在另一台手机上提走了 100 酷币
		call(ApiUrls.MALL_WITHDRAW_COIN_URL, "bind_id", "1", "rules_id", "2");
		withdraw.findViewById(R.id.mall_play_complete_tv).performClick();
		Screens.waitFor(() -> "酷币余额不足".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(withdraw.isFinishing());
		// A refused withdrawal leaves the cached balance as it was.
		assertEquals("120", BaseApplication.getApplication().getUserDetail().getCoin().getCoins());

		// 我的页刷新出 20 酷币后，没有够得着的规则，账户点不进提现
		meTabShows(me, "20酷币");
		MallActivity mall = mall(me);
		assertTrue(Screens.texts(mall).contains("可提现余额：0元"));
		ShadowToast.reset();
		// 20 coins reach no rule, so tapping the account starts nothing and shows trans_info
		// instead.
		assertNull(pickAccount(accounts(mall), 0));
		assertEquals(mall.getString(R.string.trans_info), ShadowToast.getTextOfLatestToast());

		backend.stop();
		// With the backend stopped, a newly opened mall ends in the fail state.
		assertEquals("fail", Screens.netState(mall(me)));
	}
}
