/*
 * Collects a payout account (name, account id, phone) for one of two pay types, validates it and
 * saves it to the server. All clicks go through MallAddAccountClickListener, which holds this
 * activity. validateInput copies the field text into username, payAccount and phone, and
 * submitAccount and handleBindResult read those values afterwards. handleBindResult turns a
 * returned bind id into an AccountDetail. It then either opens the withdrawal screen or goes back,
 * and it finishes this screen in both cases.
 */
package com.zentavex.study.activity.personal;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.common.manager.RequestSender;
import com.zentavex.study.model.Account;
import com.zentavex.study.model.AccountDetail;
import com.zentavex.study.model.MallCoolExchange;
import com.zentavex.study.model.PayType;
import com.zentavex.study.util.AccountValidator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MallAddAccountActivity extends BaseActivity {
	private TextView backTv;
	
	TextView zfbTv;
	TextView wxTv;
	private EditText usernameEt;
	private EditText accountEt;
	private EditText phoneEt;
	private TextView completeTv;
	/**
	 * These three are filled only by validateInput; submitAccount and handleBindResult read them,
	 * so validation must come first.
	 */
	private String username;
	private String payAccount;
	private String phone;
	private AccountDetail accountDetail;
	private Account account;
	private PayType payType;
	/**
	 * 1 selects the checkZFBAccountname check and any other value selects checkWXUsername; the id
	 * is also sent with the save request.
	 */
	int payTypeId = 1;
	private View.OnClickListener clickListener = new MallAddAccountClickListener(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.persional_mall_adduser_layout);
		
		initViews();
		initLoadingDialog();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
		
	}

	private void initViews() {
		backTv = (TextView)findViewById(R.id.mall_addaccount_back_tv);
		zfbTv = (TextView)findViewById(R.id.mall_addaccount_type_zfb_tv);
		wxTv = (TextView)findViewById(R.id.mall_addaccount_type_wx_tv);
		usernameEt =  (EditText) findViewById(R.id.mall_addaccount_username_et);
		accountEt  = (EditText) findViewById(R.id.mall_addaccount_account_et);
		phoneEt  = (EditText) findViewById(R.id.mall_addaccount_phone_et);
		usernameEt.setHintTextColor(Color.parseColor("#B7B7B7"));
		accountEt.setHintTextColor(Color.parseColor("#B7B7B7"));
		phoneEt.setHintTextColor(Color.parseColor("#B7B7B7"));
		completeTv = (TextView) findViewById(R.id.mall_addaccount_complete_tv);
		backTv.setOnClickListener(clickListener);
		zfbTv.setOnClickListener(clickListener);
		wxTv.setOnClickListener(clickListener);
		completeTv.setOnClickListener(clickListener);
	}
	
	/**
	 * Sends the pay type as a decimal string with the three captured fields; the response goes to
	 * MallAddAccountCallback with this activity.
	 */
	final void submitAccount(){
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put(ParamKeys.PAY_TYPE_PARAM,  ""+payTypeId);
		paramsMap.put(ParamKeys.USERNAME_PARAM, username);
		paramsMap.put(ParamKeys.PAY_ACCOUNT_PARAM, payAccount);
		paramsMap.put(ParamKeys.PHONE_PARAM, phone);
		RequestSender.sendRequest(this ,ApiUrls.MALL_ACCOUNT_SAVE_URL, new MallAddAccountCallback(this), new MallAddAccountTypeReference(this).getType(), paramsMap);
	}
	
	/**
	 * Wraps the bind id, the captured fields and the pay type into an AccountDetail. If there are
	 * exchange tiers, it is passed to MallWithdrawalsActivity under the "accountDetail" key, which
	 * that screen reads. Otherwise a toast is shown and the screen goes back. finish runs either
	 * way, so this screen leaves the back stack.
	 */
	void handleBindResult(int bindId){
		accountDetail = new AccountDetail();
		account = new Account();
		payType = new PayType();
		payType.setId(payTypeId);
		account.setBind_id(bindId);
		account.setUser_name(username);
		account.setPhone(phone);
		account.setPay_account(payAccount);
		accountDetail.setPayType(payType);
		accountDetail.setAccount(account);
		ArrayList<MallCoolExchange> exchanges= getExchangeList();
		
		if(exchanges != null && exchanges.size() >0){
			Intent intent = new Intent(this, MallWithdrawalsActivity.class);
			intent.putExtra("accountDetail", accountDetail);
			startActivity(intent);
			transitionForward();
		}else{
			showToast(getResources().getString(R.string.trans_info));
			transitionBack();
		}
		this.finish();
	}
	
	/**
	 * Gathers every problem, joined by newlines, instead of stopping at the first one; an empty
	 * name and an empty phone give two lines. The account format is checked only when the account
	 * is non-empty. An empty phone and an invalid phone show the same message.
	 */
	final boolean validateInput(){
		boolean ret = true;
		username = usernameEt.getText().toString();
		payAccount = accountEt.getText().toString();
		phone = phoneEt.getText().toString();
		String errorInfo = "";
		if(username.equals("")){
			errorInfo = getString(R.string.username_hit);
		}
		if(payAccount.equals("")){
			if(!errorInfo.equals(""))
				errorInfo +="\n";
			
			errorInfo +=getString(R.string.account_hit);;
		}else{
			if(payTypeId == 1){
				 if(!AccountValidator.checkZFBAccountname(payAccount)){
						if(!errorInfo.equals(""))
							errorInfo +="\n";
						errorInfo += getString(R.string.account_zfb_hit);
					}
			}else{
					if(!AccountValidator.checkWXUsername(payAccount)){
						if(!errorInfo.equals(""))
							errorInfo +="\n";
						errorInfo += getString(R.string.account_wx_hit);
					}
				
			}
				
		}
		
		if(phone.equals("")){
			if(!errorInfo.equals(""))
				errorInfo +="\n";
			
			errorInfo += getString(R.string.username_error);
		}else{
			
				// The phone number is validated with checkUsername.
				if(!AccountValidator.checkUsername(phone)){
					if(!errorInfo.equals(""))
						errorInfo +="\n";
					errorInfo +=getString(R.string.username_error);
				}
		}
			
		
		// Returns false only when at least one message was collected, and shows all of them in a
		// single toast.
		if(errorInfo.length() >0){
			showToast(errorInfo);
			ret = false;
		}
		
		return ret;
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The Back key is routed through the back view's click handler, so the hardware key and
		// the on-screen back behave the same.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backTv.performClick();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	
	
}
