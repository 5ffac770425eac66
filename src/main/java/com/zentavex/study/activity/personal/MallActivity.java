/*
 * Runs the mall screen, which has an auto-scrolling banner built from three local images, a list
 * of coin-to-cash exchange tiers and a withdrawal balance. Each resume restarts the banner timer
 * and requests the exchange rules. The request's callback is given this activity. refreshBalance
 * then compares the user's coin count with the loaded tiers, fills the balance text and passes the
 * affordable tiers to setExchangeList. Clicks on the four withdrawal views go through one shared
 * MallClickListener, while onClick handles the customer-service phone and online-chat views.
 */
package com.zentavex.study.activity.personal;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.common.manager.RequestSender;
import com.zentavex.study.model.Banner;
import com.zentavex.study.model.MallCoolExchange;
import com.zentavex.study.util.AppUtils2;
import com.zentavex.study.widget.CircleFlowIndicator;
import com.zentavex.study.widget.NetWorkFrameLayout;
import com.zentavex.study.widget.TitleBarView;
import com.zentavex.study.widget.ViewFlow;
import com.tools.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MallActivity extends BaseActivity {
	private ViewFlow	bannerFlow;
	private RelativeLayout	bannerLayout;
	private BannerAdapter	bannerAdapter;
	private List<Banner>	banners;
	private ListView exchangeListView;
	MallCoolExchangeNoteAdapter exchangeAdapter;
	ArrayList<MallCoolExchange> exchanges;
	NetWorkFrameLayout	networkLayout;
	private RelativeLayout withdrawalsLayout;
	private RelativeLayout withdrawalsRecordLayout;
	private TextView withdrawalsTv;
	private TextView withdrawalsRecordTv;
	private TextView balanceTv;
	/**
	 * Cash amount of the last tier the user's coins reach; refreshBalance resets it to 0 first, so
	 * a user below every tier sees 0.
	 */
	private int withdrawalsBalance = 0;
	/**
	 * Built in the field initializer with this activity, so it exists before bindClickListeners
	 * hands it to the four withdrawal views.
	 */
	private View.OnClickListener clickListener = new MallClickListener(this);
	/** 页面title栏 **/
	private TitleBarView	titleBar24;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.persional_mall_activity);
	
		initViews();
		bindClickListeners();
	}

	/**
	 * Adds five fixed tiers in ascending order, each with a coin threshold 100 times its cash
	 * value (1000 coins for 10, up to 10000000 for 100000), then asks the adapter to redraw.
	 */
	private void addSampleExchanges() {
		MallCoolExchange exchange = new MallCoolExchange("1000","10");
		exchanges.add(exchange);
		MallCoolExchange exchange1 = new MallCoolExchange("10000","100");
		exchanges.add(exchange1);
		MallCoolExchange exchange2 = new MallCoolExchange("100000","1000");
		exchanges.add(exchange2);
		MallCoolExchange exchange3 = new MallCoolExchange("1000000","10000");
		exchanges.add(exchange3);
		MallCoolExchange exchange4 = new MallCoolExchange("10000000","100000");
		exchanges.add(exchange4);
		
		exchangeAdapter.notifyDataSetChanged();
		
	}
	
	public void taskGetExchangeData(){
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		// Sends an empty parameter map; the response is handled by MallCoolExchangeCallback, which
		// holds this activity.
		RequestSender.sendRequest(this, ApiUrls.MALL_EXCHANGE_RULES_URL, new MallCoolExchangeCallback(this), new MallCoolExchangeTypeReference(this).getType(), paramsMap);
	}
	
	/**
	 * Walks the tiers in list order, and every tier whose coin threshold is at or below the user's
	 * coins overwrites the balance and the current exchange. The last qualifying tier therefore
	 * wins. Example: 25000 coins against the sample tiers keeps 1000 and 10000, giving a balance
	 * of 100 and 10000 as the current tier. Only the affordable subset is passed to
	 * setExchangeList, the list that the add-account screen later checks through getExchangeList.
	 */
	final void refreshBalance(){
		withdrawalsBalance = 0;
		// Coins are parsed as a float and thresholds as ints, so a non-numeric coin string throws
		// NumberFormatException.
		float coin = Float.parseFloat(application.getUserDetail().getCoin().getCoins());
		
		if(exchanges != null){
			ArrayList<MallCoolExchange> fills = new ArrayList<MallCoolExchange>();
			for(MallCoolExchange e : exchanges){
				
				if(coin >= Integer.parseInt(e.getCoin())){
					fills.add(e);
					withdrawalsBalance = Integer.parseInt(e.getExchange());
					setCurrentExchange(e);
				}
			}
			setExchangeList(fills);
		}
		
		
		String balanceStr = getResources().getString(R.string.withdrawals_balance);
		// The integer balance fills the format slot of the withdrawals_balance string.
		balanceTv.setText(String.format(balanceStr, withdrawalsBalance));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The timer is started here and stopped in onPause, so the banner only scrolls while the
		// screen is in front.
		bannerFlow.startAutoFlowTimer();
		// The rules are requested on every resume, so the list and balance are rebuilt after
		// returning from another screen.
		taskGetExchangeData();
	}
	

	@Override
	protected void onPause() {
		super.onPause();
		bannerFlow.stopAutoFlowTimer();
	}


	
	public void onClick(View v){
		int id = v.getId();
		if(id == R.id.service_mobile){
			Uri number = Uri.parse("tel:"+getString(R.string.customer_service_phone));
			// Uses the CALL action string, which places the call directly rather than opening the
			// dialer; AppUtils2.call performs the launch.
			Intent phoneIntent = new Intent("android.intent.action.CALL", number);
			AppUtils2.call(this, phoneIntent);
		}else if(id == R.id.service_online){
			try {  
		        String url = "mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1&src_type=web&web_src=oicqzone.com";  
		        // If no installed app handles this URL scheme, startActivity throws
		        // ActivityNotFoundException and a toast asks the user to install the app instead.
		        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));  
		    } catch (ActivityNotFoundException e) {  
		    	showToast("您的手机上未发现QQ，请确认安装！");
		    }  
		}
	}
	
	/**
	 * This method also looks up balanceTv, which refreshBalance writes to, so it must run before
	 * any balance refresh.
	 */
	private void bindClickListeners() {
		balanceTv =  (TextView) findViewById(R.id.mall_withdrawals_balance_tv);
		withdrawalsLayout = (RelativeLayout) findViewById(R.id.mall_withdrawals_layout);
		withdrawalsRecordLayout = (RelativeLayout) findViewById(R.id.mall_withdrawals_record_layout);
		withdrawalsTv = (TextView) findViewById(R.id.mall_withdrawals_tv);
		withdrawalsRecordTv = (TextView) findViewById(R.id.mall_withdrawals_record_tv);
		withdrawalsLayout.setOnClickListener(clickListener);
		withdrawalsTv.setOnClickListener(clickListener);
		withdrawalsRecordLayout.setOnClickListener(clickListener);
		withdrawalsRecordTv.setOnClickListener(clickListener);
	}

	private void initViews() {
		
		titleBar24 = (TitleBarView) findViewById(R.id.titlebar);
		titleBar24.setCenterText(getResources().getString(R.string.mall_title));
		titleBar24.link(this);
		
		
		bannerFlow = (ViewFlow) findViewById(R.id.viewflow_home_banner);
		banners = new ArrayList<Banner>();
		banners.add(new Banner(R.drawable.app_banner_0, ""));
		banners.add(new Banner(R.drawable.app_banner_1, ""));
		banners.add(new Banner(R.drawable.app_banner_2, ""));
		final int displayWidth = AppUtils2.getDisplaySize(this)[0];
//		 adjust bannerFlow
		final int bannerHeight = 294 * displayWidth / 744;
		bannerLayout = (RelativeLayout) findViewById(R.id.flayout_home_banner);
		// The LinearLayout params type must match the parent of the banner layout for the size to
		// take effect.
		LinearLayout.LayoutParams bannerParams = new LinearLayout.LayoutParams(
				displayWidth, bannerHeight);
		bannerLayout.setLayoutParams(bannerParams);
		bannerAdapter = new BannerAdapter(this, banners);
		bannerFlow.setAdapter(bannerAdapter);
		bannerFlow.setmSideBuffer(banners.size()); // 设置缓存图片张数
		CircleFlowIndicator indic = (CircleFlowIndicator) findViewById(R.id.viewflowindic);
		bannerFlow.setFlowIndicator(indic);
		bannerFlow.setTimeSpan(5000);
		// With three banners this is 3000, which is a multiple of the banner count and far from
		// position zero.
		bannerFlow.setSelection(banners.size() * 1000); // 设置初始位置
		
		networkLayout = UIUtil.find(this, R.id.net_framelayout);
		networkLayout.initLoadView();
		
		exchangeListView = (ListView)findViewById(R.id.mall_exchange_note_list);
		// Starts empty; the exchange adapter is built on this list and redraws when told to.
		exchanges = new ArrayList<MallCoolExchange>();
		exchangeAdapter = new MallCoolExchangeNoteAdapter(this, exchanges);
		exchangeListView.setAdapter(exchangeAdapter);
		
	}
}
