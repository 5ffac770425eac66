/*
 * Shows the user's withdrawal orders in a sticky-header list, with a month label for each order.
 * onCreate requests page 1 with a page size of 10, and the response goes to
 * MallRecordResponseCallback. appendOrders adds each order together with its month string, so the
 * two lists grow in step. Reaching the end of the list calls OnLoadingMore, which shows the footer
 * spinner and runs MallRecordRefreshTask after 1200 ms. loadingFinished hides the footer again.
 */
package com.zentavex.study.activity.personal;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersListView;
import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.common.manager.RequestSender;
import com.zentavex.study.model.Order;
import com.zentavex.study.model.OrderDetail;
import com.zentavex.study.util.MiscUtils;
import com.zentavex.study.widget.NetWorkFrameLayout;
import com.zentavex.study.widget.TitleBarView;
import com.tools.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MallRecordActivity extends BaseActivity implements AdapterView.OnItemClickListener, StickyListHeadersListView.OnHeaderClickListener, StickyListHeadersListView.OnLoadingMoreLinstener
{
	/** 提现记录标题栏 **/
	private TitleBarView titleBar25;
	StickyListHeadersListView stickyList;
	/**
	 * Parallel to orders: index i holds the month label of the order at index i.
	 */
	ArrayList<String> dateHeaders;
	ArrayList<OrderDetail> orders;
	OrderRecordAdapter orderAdapter;
	/** 数据加载失败显示 */
	NetWorkFrameLayout	netFrame;
	/** 加载更多 view */
	private LayoutInflater inflater;
	private RelativeLayout footerView;
	private View footerProgress;
	private TextView footerText;
	private AnimationDrawable footerAnimation;
	private static final int MODE_DEFAULT = 1;
	private static final int MODE_ALT = 2;
	public int currentIndex = 0;
	/**
	 * Page number sent with each request, starting at 1.
	 */
	int page = 1;
	int total;
	Handler handler  = new MallRecordHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.persional_mall_recode_activity);
		initViews();
		initData();
		AsynGainData();
	}
	
	/**
	 * Token and uid come from shared preferences; the handle id is 2 and the page size is 10.
	 */
	public void AsynGainData(){
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put(ParamKeys.TOKEN_PARAM,application.getShareValues(PrefKeys.TOKEN_KEY));
		paramsMap.put(ParamKeys.UID_PARAM,  ""+application.getShareIntValues(PrefKeys.UID_KEY));
		paramsMap.put(ParamKeys.HANDLE_ID_PARAM, 2+"");
		paramsMap.put(ParamKeys.FIELDS_PARAM, ApiUrls.ORDER_FIELDS);
		paramsMap.put(ParamKeys.PAGE_PARAM,page +"");
		paramsMap.put(ParamKeys.SIZE_PARAM, "10");
		
		RequestSender.sendRequest(this, ApiUrls.ORDER_LIST_URL, new MallRecordResponseCallback(this), new MallRecordTypeReference(this).getType(), paramsMap);
	}
	
	/**
	 * A null batch adds nothing but still redraws. Each order adds exactly one header string,
	 * which keeps dateHeaders and orders the same length.
	 */
	final void appendOrders(ArrayList<OrderDetail> appends){
		if(appends != null){
			for(OrderDetail o : appends){
				Order order = o.getOrder();
				orders.add(o);
				dateHeaders.add(String.format(getResources().getString(R.string.month), MiscUtils.getMonthDate(order.getCreate_time())));
				}
			}
		orderAdapter.notifyDataSetChanged();
		
	}

	
	public void loadingFinished() {
		// The animation is stopped only if it is running; the footer views are then hidden and the
		// list redrawn.
		if (footerAnimation != null && footerAnimation.isRunning()) {
			footerAnimation.stop();
		}
		footerProgress.setVisibility(View.INVISIBLE);
		footerText.setVisibility(View.INVISIBLE);
		orderAdapter.notifyDataSetChanged();
	}
	@Override
	public void OnLoadingMore() {
		footerProgress.setVisibility(View.VISIBLE);
		footerText.setVisibility(View.VISIBLE);
		footerAnimation.start();
		// The new Handler binds to the calling thread's looper, so the refresh task runs there
		// after 1200 ms.
		new Handler().postDelayed(new MallRecordRefreshTask(this) , 1200);
	}

	private void initViews() {
		titleBar25 = (TitleBarView) findViewById(R.id.titlebar);
		
		titleBar25.setCenterText(getResources().getString(R.string.mall_record));
		titleBar25.link(this);
		dateHeaders = new ArrayList<String>();
		orders =  new ArrayList<OrderDetail>();
		orderAdapter = new OrderRecordAdapter();
		orderAdapter.init(this, dateHeaders, orders);
		inflater = LayoutInflater.from(this);
		// Inflated with no parent, then attached as the list footer in initViews.
		footerView = (RelativeLayout) inflater.inflate(R.layout.moredata, null);
		netFrame = UIUtil.find(this, R.id.net_framelayout);
		netFrame.initLoadView();
		
		stickyList = (StickyListHeadersListView) findViewById(R.id.stickyList);
		footerProgress = footerView.findViewById(R.id.loadmore_foot_progressbar);
		footerText = (TextView) footerView.findViewById(R.id.loadmore_foot_text);
		// Assumes the progress view's background is an AnimationDrawable; start and stop drive
		// that animation.
		footerAnimation = (AnimationDrawable) footerProgress.getBackground();
		// The footer is added before setAdapter, which is the order plain ListView requires on
		// older platform versions.
		stickyList.addFooterView(footerView);
		stickyList.setAdapter(orderAdapter);
		stickyList.setOnHeaderClickListener(this);
		stickyList.setLoadingMoreListener(this);
	}


	private void initData() {
	}

	@Override
	public void onHeaderClick(StickyListHeadersListView l, View header,
			int itemPosition, long headerId, boolean currentlySticky) {
		// Only shows the header id of the tapped header in a toast.
		Toast.makeText(this, "header：" + headerId, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View parent,
			int position, long id) {
		Toast.makeText(this, "item：" + position, Toast.LENGTH_SHORT).show();
	}

}
