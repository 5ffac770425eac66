/*
 * Confirms a withdrawal to a bound account. It reads the AccountDetail passed under
 * "accountDetail" and shows the pay-type icon and label, the account, and the amount of the
 * current exchange tier. The stored tier list is displayed in reverse order. selectedRuleId starts
 * from the current tier, and submitWithdrawal sends it with the account's bind id. List item
 * clicks go to MallWithdrawalsItemClickListener, and the complete button, top area, amount text
 * and title-bar back go to MallWithdrawalsClickListener.
 */
package com.zentavex.study.activity.personal;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.common.manager.RequestSender;
import com.zentavex.study.model.Account;
import com.zentavex.study.model.AccountDetail;
import com.zentavex.study.model.MallCoolExchange;
import com.zentavex.study.model.PayType;
import com.zentavex.study.widget.TitleBarView;
import com.tools.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MallWithdrawalsActivity extends BaseActivity{
	/** 提现标题栏 **/
	private TitleBarView titleBar26;
	private LinearLayout topLayout;
	private ImageView payTypeIcon;
	private TextView payTypeText;
	private TextView accountText;
	TextView moneyText;
	private TextView completeTv;
	ListView withdrawalsList;
	ArrayList<MallCoolExchange> exchangeList2;
	private MallWithdrawalsAdapter adapter;
	private HashMap<String, Integer> typeIds;
	private AccountDetail accountDetail;
	private Account account;
	private PayType payType;
	MallCoolExchange selectedExchange;
	/**
	 * Rule id sent with the withdrawal; it stays 0 unless a current tier exists or another choice
	 * sets it.
	 */
	int  selectedRuleId = 0;
	private View.OnClickListener clickListener = new MallWithdrawalsClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.persional_mall_withdrawals_layout);
		
		if(getIntent() != null){
			// The "accountDetail" extra must be present, since its account and pay type are read
			// straight away.
			accountDetail =(AccountDetail) getIntent().getSerializableExtra("accountDetail");
			account = accountDetail.getAccount();
			payType = accountDetail.getPayType();
		}
		
		selectedExchange = getCurrentExchange();
		initViews();
		initLoadingDialog();
		String acountPlayType = getResources().getString(R.string.withdrawals_to_account);
		String withdrawalsStr = getResources().getString(R.string.withdrawals);
		String zfbStr = getResources().getString(R.string.zfb);
		// Defaults to the first pay type's label and icon; only pay type id 2 switches to the
		// other label and icon.
		String payTypeStr = String.format(acountPlayType,zfbStr);
		String withdrawalstr = String.format(withdrawalsStr, zfbStr);
		payTypeIcon.setImageResource(R.drawable.mall_zfb_add);
		if(payType.getId() == 2 ){
			zfbStr = getResources().getString(R.string.wx);
			payTypeStr = String.format(acountPlayType,zfbStr);
			withdrawalstr = String.format(withdrawalsStr, zfbStr);
			payTypeIcon.setImageResource(R.drawable.mall_wx_aad);
		}
		
		// Replaces the plain title set in initViews with the pay-type-specific one.
		titleBar26.setCenterText(payTypeStr);
		
		SpannableStringBuilder builder = new SpannableStringBuilder(withdrawalstr);
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.gray_user)); //gray_user
		
		// Colours characters 0 to 2 of the formatted text, so that text must be at least three
		// characters long.
		builder.setSpan(colorSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		payTypeText.setText(builder);
		accountText.setText(account.getPay_account());
		// Without a current tier the amount text keeps its layout value and selectedRuleId stays
		// 0.
		if(selectedExchange != null){
			String moneyStr = String.format(getResources().getString(R.string.paly_money),selectedExchange.getExchange());
			moneyText.setText(moneyStr);
			selectedRuleId = selectedExchange.getId();
		}
	}

	private void initViews() {
		titleBar26 = (TitleBarView) findViewById(R.id.titlebar);
		
		titleBar26.setCenterText(getResources().getString(R.string.withdrawals_to_account));
		titleBar26.link(this);
		titleBar26.setLeftImageView(clickListener);
		
		topLayout = UIUtil.find(this, R.id.top_layout);
		withdrawalsList = UIUtil.find(this, R.id.mall_withdrawals_list);
		exchangeList2 = new ArrayList<MallCoolExchange>();
		typeIds = new HashMap<String, Integer>();
		ArrayList<MallCoolExchange> exchangesTemp = getExchangeList();
		int size ;
		if(exchangesTemp != null){
			 size = exchangesTemp.size();
			// Copies the tiers in reverse, so [A, B, C] is shown as [C, B, A].
			for(int i = size -1 ; i >=0; i--){
				exchangeList2.add(exchangesTemp.get(i));
			}
		}
		
		adapter = new MallWithdrawalsAdapter(this, exchangeList2);
		withdrawalsList.setAdapter(adapter);
		withdrawalsList.setOnItemClickListener(new MallWithdrawalsItemClickListener(this));
		payTypeIcon = (ImageView) findViewById(R.id.mall_play_type_img);
		payTypeText = (TextView) findViewById(R.id.mall_play_type_tv);
		accountText = (TextView) findViewById(R.id.mall_play_acount_tv);
		moneyText = (TextView) findViewById(R.id.mall_play_money_Tv);
		completeTv = (TextView) findViewById(R.id.mall_play_complete_tv);
		completeTv.setOnClickListener(clickListener);
		topLayout.setOnClickListener(clickListener);
		moneyText.setOnClickListener(clickListener);
	}

	/**
	 * Sends the bind id and rule id under the literal keys "bind_id" and "rules_id"; the result
	 * goes to MallWithdrawalsTransferCallback.
	 */
	final void submitWithdrawal(){
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("bind_id",  ""+account.getBind_id());
		paramsMap.put("rules_id", ""+selectedRuleId);
		RequestSender.sendRequest(this, ApiUrls.MALL_WITHDRAW_COIN_URL, new MallWithdrawalsTransferCallback(this), new MallWithdrawalsTypeReference(this).getType(), paramsMap);
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The Back key triggers the title bar's left image, whose click goes to the listener
			// set in initViews.
			titleBar26.getLeftIv().performClick();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
