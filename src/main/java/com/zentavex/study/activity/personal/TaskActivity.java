/*
 * Shows the task center: the user's nickname and avatar, three coin totals, and a sticky-header
 * list of order records. onCreate builds the views and the shared lists, fills the totals with 0
 * and requests the first page of orders. addOrderDetails appends each order with its date and then
 * requests coin counts, and showCoinCounts sums those counts into the three totals. dateList and
 * orderList go to the adapter by reference, so new rows appear when the lists are appended to and
 * the adapter is notified. OnLoadingMore shows the load-more footer and loadingFinished hides it
 * again.
 */
package com.zentavex.study.activity.personal;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersListView;
import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.common.manager.ImageCacheManager;
import com.zentavex.study.common.manager.RequestSender;
import com.zentavex.study.model.HandleCount;
import com.zentavex.study.model.Order;
import com.zentavex.study.model.OrderDetail;
import com.zentavex.study.util.MiscUtils;
import com.zentavex.study.widget.NetWorkFrameLayout;
import com.zentavex.study.widget.TitleBarView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tools.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 任务中心
 *
 */
public class TaskActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		StickyListHeadersListView.OnHeaderClickListener, StickyListHeadersListView.OnLoadingMoreLinstener {
	private static final int TYPE_FIRST = 1;
	private static final int TYPE_SECOND = 2;
	private static boolean sIsLoading = false;
	private float lastX;
	private float lastY;
	/**
	 * Parallel to orderList: index i holds the date of the order at index i, because
	 * addOrderDetails appends to both together.
	 */
	ArrayList<String> dateList;
	ArrayList<OrderDetail> orderList;

	private TextView usernameView;
	private ImageView photoImageView;
	private TitleBarView titleBar19;
	/**
	 * 听课提问总获钻
	 */
	private TextView questionsCoolView;
	/**
	 * 答疑总获钻
	 */
	private TextView answerCoolView;
	/**
	 * 采纳总获钻
	 */
	private TextView adoptCoolView;

	public 	int pageCount = 0;
	/**
	 * 当前页
	 */
	int currentPage =1;

	Handler handler = new TaskMessageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.persional_task_recode_activity);
		// Views are found in initViews first, so the text and image calls below have targets.
		initViews();
		initData();
		imageLoader = ImageCacheManager.getInstance(this).getImageLoader();
		
		usernameView.setText(application.getCurrentUser().getNick());
		
		imageLoader.displayImage(application.getCurrentUser().getAvatar(), photoImageView);

		String formatter = getResources().getString(R.string.task_get_cool_count);
		// The totals start at 0 so the labels read correctly before the coin counts arrive.
		questionsCoolView.setText(String.format(formatter, 0));
		answerCoolView.setText(String.format(formatter, 0));
		adoptCoolView.setText(String.format(formatter, 0));
		AsynGainData();
	}

	

	/**
	 * 加载完毕
	 */
	public void loadingFinished() {
		// Only a running animation is stopped; the adapter is then notified so rows appended
		// meanwhile are shown.
		if (loadingAnimation != null && loadingAnimation.isRunning()) {
			loadingAnimation.stop();
		}
		footerProgress.setVisibility(View.INVISIBLE);
		footerText.setVisibility(View.INVISIBLE);
		adapter.notifyDataSetChanged();
		
	}

	private LayoutInflater inflater;
	private RelativeLayout footerView;
	StickyListHeadersListView listView;
	private View footerProgress;
	private TextView footerText;
	private AnimationDrawable loadingAnimation;

	private ImageLoader imageLoader;

	@Override
	public void OnLoadingMore() {
		footerProgress.setVisibility(View.VISIBLE);
		footerText.setVisibility(View.VISIBLE);
		// loadingAnimation is the footer progress view's background, cast to AnimationDrawable in
		// initViews.
		loadingAnimation.start();
		// LoadMoreRunnable runs after a 1200 ms delay on a new Handler tied to the calling
		// thread's looper.
		new Handler().postDelayed(new LoadMoreRunnable(this), 1200);
	}

	public void AsynGainData() {
		Map<String,String> pramras = new HashMap<String, String>();
		pramras.put(ParamKeys.TOKEN_PARAM, application.getShareValues(PrefKeys.TOKEN_KEY));//用户令牌
		pramras.put(ParamKeys.UID_PARAM,application.getShareIntValues(PrefKeys.UID_KEY)+"");
		//听课提问、答疑、采纳
		pramras.put(ParamKeys.HANDLE_ID_PARAM, "3,4,6");
		pramras.put(ParamKeys.FIELDS_PARAM,ApiUrls.ORDER_HANDLE_FIELDS);
		//当前页码
		pramras.put(ParamKeys.PAGE_PARAM,currentPage+"");
		//每页条数
		pramras.put(ParamKeys.SIZE_PARAM,"10");
		// Pages are requested from currentPage, which starts at 1, with 10 records per page; the
		// handle ids 3, 4 and 6 are the same ones showCoinCounts totals.
		RequestSender.sendRequest(this, ApiUrls.ORDER_LIST_URL, new OrderListCallback(this),new OrderListTypeReference2(this).getType(),pramras);

	}

	final void addOrderDetails(ArrayList<OrderDetail> orderDetails) {
		// A null list adds nothing, but the adapter is still notified and the coin counts are
		// still requested.
		if (orderDetails != null) {
			for (OrderDetail or : orderDetails) {
				Order o = or.getOrder();
				orderList.add(or);
				// getOrder must return non-null, since create_time is read from it to build the
				// date string.
				dateList.add(MiscUtils.getMDDate(o.getCreate_time()));
			}
		}
		adapter.notifyDataSetChanged();
		// Every appended batch triggers a fresh coin-count request, so the totals reload after
		// each page.
		loadCoinCounts();
	}

	OrderRecordAdapter adapter;
	NetWorkFrameLayout netFrameLayout;

	/**
	 * 初始化控件
	 */
	private void initViews() {
		titleBar19 = (TitleBarView) findViewById(R.id.titlebar);
		titleBar19.setCenterText(getResources().getString(R.string.task_title));
		titleBar19.link(this);
		photoImageView = UIUtil.find(this, R.id.task_photo_img);
		usernameView = UIUtil.find(this, R.id.task_username_tv);
		questionsCoolView=UIUtil.find(this,R.id.task_questions_getcool_tv);
		answerCoolView = UIUtil.find(this,R.id.task_answer_getcool_tv);
		adoptCoolView=UIUtil.find(this,R.id.task_adopt_getcool_tv);
		dateList = new ArrayList<String>();
		orderList = new ArrayList<OrderDetail>();
		adapter = new OrderRecordAdapter();

		// The adapter gets these same list objects, so later appends show after
		// notifyDataSetChanged without calling init again.
		adapter.init(this, dateList, orderList);

		adapter.setType(TYPE_SECOND);

		inflater = LayoutInflater.from(this);
		// The footer is inflated without a parent and attached to the list below through
		// addFooterView.
		footerView = (RelativeLayout) inflater.inflate(R.layout.moredata, null);
		listView = (StickyListHeadersListView) findViewById(R.id.stickyList);
		footerProgress = footerView.findViewById(R.id.loadmore_foot_progressbar);
		footerText = (TextView) footerView.findViewById(R.id.loadmore_foot_text);
		// The footer progress view's background must be an AnimationDrawable, or this cast throws
		// ClassCastException.
		loadingAnimation = (AnimationDrawable) footerProgress.getBackground();
		netFrameLayout = UIUtil.find(this, R.id.net_framelayout);
		netFrameLayout.initLoadView();
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);
		listView.setOnHeaderClickListener(this);
		// Registering this activity as the loading-more listener routes the list's load-more event
		// to OnLoadingMore.
		listView.setLoadingMoreListener(this);
	}

	/**
	 * 初始化(数据源逻辑)
	 */
	private void initData() {

	}

	@Override
	public void onHeaderClick(StickyListHeadersListView l, View header,
			int itemPosition, long headerId, boolean currentlySticky) {
		// The toast shows the header id; a header click does nothing else.
		Toast.makeText(this, "header：" + headerId, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Toast.makeText(this, "item：" + position, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * 加载获得钻石的数量
	 */
	protected void loadCoinCounts(){
		Map<String,String> pramras = new HashMap<String, String>();
		pramras.put(ParamKeys.TOKEN_PARAM, application.getShareValues(PrefKeys.TOKEN_KEY));//用户令牌
		pramras.put(ParamKeys.UID_PARAM,application.getShareIntValues(PrefKeys.UID_KEY)+"");
		pramras.put(ParamKeys.FIELDS_PARAM,ApiUrls.HANDLE_COUNTS_FIELD);
		// Only the fields named by HANDLE_COUNTS_FIELD are requested from the user detail
		// endpoint.
		RequestSender.sendRequest(this, ApiUrls.USER_GET_DETAIL_URL, new UserDetailCallback(this),new UserDetailTypeReference2(this).getType(),pramras);
	}

	
	/**
	 * 更新钻石的数量
	 * @param handleCounts
	 */
	final void showCoinCounts(ArrayList<HandleCount> handleCounts){
		// handleCounts must not be null, because the loop below iterates it directly.
		int questionCount = 0;
		int answerCount = 0;
		int adoptCount = 0;
		//统计钻石数量
		for (HandleCount handleCount : handleCounts) {
			// Coins are summed per handle id and ids other than 3, 4 and 6 are ignored. Example:
			// counts (3, 5), (3, 2), (6, 10) and (5, 7) give question 7, answer 0 and adopt 10.
			switch (handleCount.getHandle_id()) {
			case 3:
				questionCount += handleCount.getCoin();
				break;
			case 4:
				answerCount += handleCount.getCoin();
				break;
			case 6:
				adoptCount += handleCount.getCoin();
				break;
			}
		}
		
		// This is the same format string onCreate uses, so only the number in each label changes.
		String formatter = getResources().getString(R.string.task_get_cool_count);
		
		questionsCoolView.setText(String.format(formatter, questionCount));
		answerCoolView.setText(String.format(formatter, answerCount));
		adoptCoolView.setText(String.format(formatter, adoptCount));
		
	}
}
