/*
 * Builds the row views for a list of courses, each showing a rounded cover image, the title,
 * "grade | subject", and a price or validity line. The type field, set through setType before the
 * list is drawn, chooses what the fee and num views show. Type 1 shows the bought course's
 * validity dates. Type 2 shows the sell price in red and the original price struck through. Any
 * other type leaves fee and num as the inflated or recycled row left them.
 */
package com.zentavex.study.activity.study;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.adapter.BaseListAdapter;
import com.zentavex.study.common.manager.ImageCacheManager;
import com.zentavex.study.model.CourseWK;
import com.zentavex.study.model.CourseWKBuy;
import com.zentavex.study.model.CourseWKDetail;
import com.zentavex.study.util.AppUtils2;
import com.zentavex.study.util.MiscUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tools.util.UIUtil;
import com.tools.widget.XCRoundImageViewByXfermode;

import java.util.List;

/***
 * 热门课程adapter
 * 
 * */
public class CourseAdapter extends BaseListAdapter<CourseWKDetail> {

	/**
	 * Set only by the two-argument constructor, and read by getView for the type 1 and type 2
	 * strings, so those types need that constructor.
	 */
	private Context context3;
	private ImageLoader imageLoader;
	/**
	 * Read on every getView call, so changing it takes effect on the next redraw of each row.
	 */
	private int type;// 1:购买的课程（显示有效期），2:显示售价和原价

	public CourseAdapter(Context context) {
		super(context);
		if (imageLoader == null) {
			// this.context is the base class's field, filled by super(context) just above.
			imageLoader = ImageCacheManager.getInstance(this.context)
					.getImageLoader();
		}
	}

	public CourseAdapter(Context context, List<CourseWKDetail> detailList) {
		super(context, detailList);
		this.context3 = context;
		if (imageLoader == null) {
			imageLoader = ImageCacheManager.getInstance(this.context)
					.getImageLoader();
		}

	}
	
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
  			view = LayoutInflater.from(context).inflate(
					R.layout.study_curose_item, null);
		}

		XCRoundImageViewByXfermode imageView = UIUtil.get(view,
				R.id.new_videos_image);
		// These shape settings are applied on every bind, so a recycled row always gets them
		// again.
		imageView.setType(2);
		imageView.setRoundBorderRadius(6);

		TextView titleTv = UIUtil.get(view, R.id.new_videos_title);
		TextView grade = UIUtil.get(view, R.id.new_videos_grade);

		TextView fee = UIUtil.get(view, R.id.new_videos_play_num);
		TextView num = UIUtil.get(view, R.id.new_videos_num);
 		ImageView typeIv = UIUtil.get(view, R.id.new_videos_icon);
 		CourseWKDetail details = getItem(position);
		CourseWK courseWK = details.getCourseWK();
		CourseWKBuy wkBuy = details.getCourseWKBuy();

		if (courseWK.getPic()!=null && courseWK.getPic().startsWith("http://")){
			imageLoader.displayImage(courseWK.getPic(), imageView);
		}

		titleTv.setText(courseWK.getTitle());
		// For example, grade text "A" and subject text "B" give "A | B".
		grade.setText(details.getK12Grade().getText() + " | "
				+ details.getSubject().getText());
		if ( getType() == 1) {// 1:购买的课程，显示有效期
			fee.setVisibility(View.VISIBLE);
			num.setVisibility(View.GONE);
			// Both dates go through MiscUtils.getYMDSDatePoint and are joined with "--" before
			// being put into the validity format string.
			fee.setText(String.format(
					context3.getString(R.string.course_validityv_time),
					MiscUtils.getYMDSDatePoint(wkBuy.getStart_time()) + "--"
							+ MiscUtils.getYMDSDatePoint(wkBuy.getEnd_time())));
		} else if (getType() == 2) {// 2:显示售价和原价
			fee.setVisibility(View.VISIBLE);
			num.setVisibility(View.VISIBLE);
			String priceFormat=context3.getString(R.string.sell_price);
			// Two nested formats: the two-decimal sell price fills orderlist_fee, and that result
			// fills sell_price.
			String pirce = String.format(priceFormat,String.format(context3.getString(R.string.orderlist_fee),AppUtils2.StringFormatDouble00(courseWK.getSell_price())));
			SpannableStringBuilder builder = new SpannableStringBuilder(pirce);
			ForegroundColorSpan priceSpan = new ForegroundColorSpan(Color.parseColor("#F74E5F"));
			// The red span starts at the raw format's length minus 2, which lands on the inserted
			// price when the format ends in a two-character placeholder; for example, "Price:%s"
			// (length 8) with "12.00" gives "Price:12.00" and colours indices 6 to 11.
			builder.setSpan(priceSpan, priceFormat.length()-2, pirce.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			fee.setText(builder);
			num.setText(String.format(
					context3.getString(R.string.original_price),
					String.format(context3.getString(R.string.orderlist_fee),AppUtils2.StringFormatDouble00(courseWK.getOriginal_price()))));
			// setFlags replaces the paint's whole flag set with strike-through, and the flag stays
			// on this view when the row is recycled.
			num.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
 
		}

		return view;
	}
}
