/*
 * Shows a pull-to-refresh list of exam papers for the application's current grade and subject,
 * filtered by a province picked from a grid in a dialog. onCreate builds the lists and adapters
 * first, then the views that bind to them, then the province dialog, and only then starts two
 * requests: one for the provinces and one for page `page` of the papers. Results come back through
 * callback objects built with this activity, so the package-visible fields (page, hasMore,
 * totalCount, provinceChanged, the lists and adapters) stay open to those helpers.
 */
package com.zentavex.study.activity.study;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.common.manager.RequestSender;
import com.zentavex.study.model.Area;
import com.zentavex.study.model.PaperDetail;
import com.zentavex.study.model.PaperProvinceDetail;
import com.zentavex.study.util.ViewFinder;
import com.zentavex.study.widget.NetWorkFrameLayout;
import com.zentavex.study.widget.TitleBarView;
import com.tools.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PaperActivity extends BaseActivity {

	TitleBarView titleBar;
	NetWorkFrameLayout netWorkFrameLayout;

	/**
	 * Paper pages count from 1, and `page` starts here.
	 */
	private static final int INITIAL_PAGE = 1;

	/**
	 * Province whose area id goes into every paper request; initData gives it a placeholder with
	 * area id 0 when it is null.
	 */
	PaperProvinceDetail selectedProvince;
	public ArrayList<PaperProvinceDetail> provinces;
	ProvinceAdapter provinceAdapter;

	Dialog provinceDialog;

	private GridView provinceGridView;

	/**
	 * 试卷列表
	 */
	PullToRefreshListView paperListView;
	ArrayList<PaperDetail> papers;
	PaperAdapter paperAdapter;
	public int pageCount = 0;
	/**
	 * Page number sent with the next paper request; taskGetPaperData reads it but never changes
	 * it.
	 */
	int page = INITIAL_PAGE;
	boolean hasMore = true;
	int totalCount;
	boolean provinceChanged;

    Handler handler = new PaperHandler(this);

	/**
	 * 初始化数据
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.study_paper_activity);
		// initData must run first because initViews and initProvincePopup hand paperAdapter and
		// provinceAdapter to their views, which would otherwise receive null.
		initData();
		initViews();
		initProvincePopup();
		taskGetProvinceData();
		taskGetPaperData();
	}

	private void initData() {

		// The placeholder's area id 0 is what the first paper request sends as the province id.
		if (selectedProvince == null) {
			selectedProvince = new PaperProvinceDetail(new Area(0, ""), 0);
		}

		papers = new ArrayList<PaperDetail>();
		paperAdapter = new PaperAdapter(this,papers);

		provinces = new ArrayList<PaperProvinceDetail>();
		provinceAdapter = new ProvinceAdapter();

	}

	private void initViews() {
		titleBar = (TitleBarView) findViewById(R.id.titlebar);
		titleBar.setCenterText("试卷");
		titleBar.link(this);

		// 加载界面
		netWorkFrameLayout = (NetWorkFrameLayout) UIUtil.find(this,
				R.id.net_framelayout);
		netWorkFrameLayout.initLoadView();

		// Tapping the "全部" text on the right of the title bar goes to PaperAreaClickListener.
		titleBar.setRightTextView("全部", R.drawable.province_select_bg,
				new PaperAreaClickListener(this));

		paperListView = (PullToRefreshListView) findViewById(R.id.paper_lv);
		paperListView.setAdapter(paperAdapter);
        // BOTH allows a pull-down and a pull-up gesture, and each one reports to the same
        // PaperRefreshListener.
        paperListView.setMode(PullToRefreshBase.Mode.BOTH);
        paperListView.setOnRefreshListener(new PaperRefreshListener(this));
        paperListView.setOnItemClickListener(new PaperItemClickListener(this));
	}

	private void initProvincePopup() {
		// The popup is inflated with no parent, so the root layout's own layout parameters are not
		// applied; the dialog sizes the content.
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.study_paper_province_popup, null);
		provinceDialog = new Dialog(this, R.style.my_dialog);
		provinceDialog.setContentView(contentView);
		// Cancelable, so the back key or an outside tap closes the dialog without a choice.
		provinceDialog.setCancelable(true);

		provinceGridView = (GridView) contentView
				.findViewById(R.id.province_gridview);
		provinceGridView.setAdapter(provinceAdapter);
        provinceGridView.setOnItemClickListener(new PaperAreaItemClickListener(this));
	}

	/**
	 * 查询省
	 */
	public void taskGetProvinceData() {
		BaseApplication application = (BaseApplication) getApplication();
		Map<String, String> param = new HashMap<String, String>();
		param.put(ParamKeys.GRADE_ID_PARAM, "" + application.getGrade().getId());
		param.put(ParamKeys.SUBJECT_ID_PARAM,
				"" + application.getSubject().getId());
        RequestSender.sendRequest(this, ApiUrls.PAPER_PROVINCE_LIST_URL,new ProvinceCallback(this),new ProvinceTypeRef(this).getType(),param);
	}

	/**
	 * 查询省试卷
	 */
	public void taskGetPaperData() {
		BaseApplication application = (BaseApplication) getApplication();
		Map<String, String> param = new HashMap<String, String>();
		param.put(ParamKeys.GRADE_ID_PARAM, "" + application.getGrade().getId());
		param.put(ParamKeys.SUBJECT_ID_PARAM,
				"" + application.getSubject().getId());
		param.put(ParamKeys.PROVINCE_ID_PARAM,
				"" + selectedProvince.getArea().getId());
		// Asks for 20 papers per page, with the response limited to the "paper" and "dynamic"
		// fields.
		param.put(ParamKeys.FIELDS_PARAM, "paper,dynamic");
		param.put(ParamKeys.SIZE_PARAM, "20");
		param.put(ParamKeys.PAGE_PARAM, "" + page);
        RequestSender.sendRequest(this, ApiUrls.PAPER_LIST_URL,new PaperCallback(this),new PaperTypeRef(this).getType(),param);
	}

	/* ****************************************************** */
	/* ********************* 以下ADAPTER ********************* */
	/* ****************************************************** */


	public class ProvinceAdapter extends BaseAdapter {
		/**
		 * Rows are read straight from the outer provinces list, so every change to that list needs
		 * notifyDataSetChanged on this adapter.
		 */
		private LayoutInflater inflater;
		/**
		 * This is separate from the activity's field of the same name; setSelected updates only
		 * this one, and getView highlights rows by comparing them against it.
		 */
		private PaperProvinceDetail selectedProvince;

		/**
		 * position must be a valid index into provinces; the redraw moves the highlight to the new
		 * row.
		 */
		public void setSelected(int position) {
			this.selectedProvince = provinces.get(position);
			this.notifyDataSetChanged();
		}

		public PaperProvinceDetail getSelected() {
			return this.selectedProvince;
		}

		public ProvinceAdapter() {
			inflater = LayoutInflater.from(PaperActivity.this);
		}

		@Override
		public int getCount() {
			return provinces.size();
		}

		@Override
		public Object getItem(int position) {
			return provinces.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row view when the grid supplies one and inflates a new one only
			// when it does not.
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.study_paper_province_item, null);
			}

			TextView proviceTextView = (TextView) ViewFinder.get(convertView,
                    R.id.province_item_text);

			PaperProvinceDetail province = provinces.get(position);
			// Rows with non-empty area text show that text, and an empty first row shows "全部". Any
			// other row with empty text leaves the TextView unchanged, so a recycled view keeps an
			// earlier row's label.
			if (province.getArea().getText() != null
					&& !province.getArea().getText().equals("")) {
				proviceTextView.setText(province.getArea().getText());
			} else if (position == 0) {
				proviceTextView.setText("全部");
			}

			// Both branches set the text color and the background, so a recycled row never keeps
			// the highlight from its previous position.
			if (selectedProvince.equals(provinces.get(position))) {
				proviceTextView.setTextColor(Color.WHITE);
				proviceTextView.setBackgroundResource(R.drawable.app_button_bg);
			} else {
				proviceTextView.setTextColor(0xff333333);
				proviceTextView.setBackgroundColor(Color.WHITE);
			}
			return convertView;
		}
	}
}
