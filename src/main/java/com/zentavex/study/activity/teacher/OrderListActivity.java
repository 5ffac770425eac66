/*
 * Shows the current user's orders in a list with sticky month headers and a load-more footer.
 * onCreate builds the views and then calls AsynGainData, which sends a page request;
 * OrderListCallback receives the result, and appendOrders adds each order to orderList and a
 * matching month label to monthTexts so the shared adapter reads both lists by the same index.
 * Reaching the end of the list calls OnLoadingMore, which starts the footer animation and runs
 * LoadMoreRunnable 1200 ms later, and loadingFinished hides the footer again. Tapping an order row
 * opens OrderDetailActivity with that order.
 */
package com.zentavex.study.activity.teacher;

import android.content.Intent;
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
import com.zentavex.study.RequestParamsBuilder;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.common.manager.RequestSender;
import com.zentavex.study.util.MiscUtils;
import com.zentavex.study.model.Order;
import com.zentavex.study.model.OrderDetail;
import com.zentavex.study.widget.NetWorkFrameLayout;
import com.zentavex.study.widget.TitleBarView;
import com.tools.util.UIUtil;

import java.util.ArrayList;
import java.util.Map;

/**
 * 订单列表
 */
public class OrderListActivity extends BaseActivity implements 
		AdapterView.OnItemClickListener, StickyListHeadersListView.OnHeaderClickListener,
		StickyListHeadersListView.OnLoadingMoreLinstener {
	private final static int TYPE_FIRST_PAGE = 1;
	private final static int TYPE_SECOND_PAGE = 2;

	private TitleBarView 				titleBar;
	private LayoutInflater 				inflater;
	
	StickyListHeadersListView 			orderListView;
	OrderListAdapter 					orderAdapter;
	/**
	 * Header text for each order, kept at the same index as orderList; appendOrders always adds to
	 * both lists together.
	 */
	ArrayList<String> 					monthTexts;
	ArrayList<OrderDetail> 				orderList;
	private RelativeLayout 				footView;
	private View 						loadMoreProgress;
	private TextView 					loadMoreText;
	private AnimationDrawable 			loadMoreAnimation;
	    public int 						sortMode = 0;
	/**
	 * Page number that AsynGainData sends; starts at 1.
	 */
	int 								currentPage = 1;
	NetWorkFrameLayout 					netFrameLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teacher_orderlist_activity);
		
		initViews();	
		initData();
		// Runs after initViews because the response is appended into the lists and adapter that
		// initViews creates.
		AsynGainData();
	}

	Handler handler = new OrderListHandler(this);
	
	
	/**
	 * 加载完毕
	 */
	public void loadingFinished() {
		// The null check covers a footer progress view with no background, and isRunning keeps
		// stop from being called on an animation that was never started.
		if (loadMoreAnimation != null && loadMoreAnimation.isRunning()) {
			loadMoreAnimation.stop();
		}
		loadMoreProgress.setVisibility(View.INVISIBLE);
		loadMoreText.setVisibility(View.INVISIBLE);
		// Refreshes the list so rows appended during loading show up.
		orderAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void OnLoadingMore() {
		loadMoreProgress.setVisibility(View.VISIBLE);
		loadMoreText.setVisibility(View.VISIBLE);
		loadMoreAnimation.start();
		// A new Handler created here on the main thread runs LoadMoreRunnable after 1200 ms while
		// the footer animation plays.
		new Handler().postDelayed(new LoadMoreRunnable(this), 1200);
	}

	public void AsynGainData() {
		// Parameters for the page held in currentPage.
		Map<String, String> params = RequestParamsBuilder.getOrderList(currentPage);
		
		// The response is parsed into the type from OrderListTypeToken and passed to
		// OrderListCallback.
		RequestSender.sendRequest(this, ApiUrls.ORDER_LIST, new OrderListCallback(this),
				new OrderListTypeToken(this).getType(), params);
	}
	
	/**
	 * Each label is the R.string.month pattern filled with the month of the order's creation time.
	 * A null list adds nothing but the adapter is still refreshed.
	 */
	final void appendOrders(ArrayList<OrderDetail> list) {
		if (list != null) {
			for (OrderDetail order :list) {
				Order paper = order.getOrder(); 
				orderList.add(order);
				monthTexts.add(String.format(getResources().getString(
						R.string.month), MiscUtils.getMonthDate(paper.getCreate_time())));
			}
		}
		orderAdapter.notifyDataSetChanged();
	}
	
	private void initViews() {
        titleBar = (TitleBarView) findViewById(R.id.titlebar);
        titleBar.setCenterText(getResources().getString(R.string.my_order));
        titleBar.link(this);
        
        monthTexts = new ArrayList<String>();
        orderList = new ArrayList<OrderDetail>();
        orderAdapter = new OrderListAdapter();
        orderAdapter.init(this, monthTexts, orderList);
        
        inflater = LayoutInflater.from(this);
        footView = (RelativeLayout)inflater.inflate(R.layout.moredata,null);
        orderListView = (StickyListHeadersListView) findViewById(R.id.orderlistList);
		loadMoreProgress = footView.findViewById(R.id.loadmore_foot_progressbar);
		loadMoreText = (TextView) footView.findViewById(R.id.loadmore_foot_text);
		// The progress view's background is cast to AnimationDrawable, so the footer layout must
		// give it an animation-list background or this cast fails.
		loadMoreAnimation = (AnimationDrawable) loadMoreProgress.getBackground();
		netFrameLayout = (NetWorkFrameLayout) UIUtil.find(this, R.id.net_framelayout);
		netFrameLayout.initLoadView();
		orderListView.addFooterView(footView);
		orderListView.setAdapter(orderAdapter);
	    orderListView.setOnItemClickListener(this);
	    orderListView.setOnHeaderClickListener(this);
	    orderListView.setLoadingMoreListener(this);
    }

	private void initData() {
	}

	@Override
	public void onHeaderClick(StickyListHeadersListView l, View header,
			int itemPosition, long headerId, boolean currentlySticky) {
		Toast.makeText(this, "header：" + headerId, Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
       // The footer row sits at the position just past the last order, so a tap on it stops here.
       if (position >= orderList.size()) {
    	   return;
       }
       OrderDetail orderInf = orderList.get(position);
       
       if (orderInf != null) {
    	   Intent intent = new Intent(OrderListActivity.this,OrderDetailActivity.class);
    	   // OrderDetailActivity must read the order under this exact key.
    	   intent.putExtra("orderDetial", orderInf);
    	   startActivity(intent);
       }
	}

	//获取类型
	public int getUserType() {
		// Reads the type id from the user detail cached on the application, so a user detail must
		// already be loaded.
		return application.getUserDetail().getUsertype().getId();
	}
	
}
