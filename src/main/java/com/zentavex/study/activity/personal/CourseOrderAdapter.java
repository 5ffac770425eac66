/*
 * Binds course order entries to list rows. Each row shows the course thumbnail, title, grade and
 * subject, validity period, order time, formatted total price and order status. A row's views are
 * inflated once and their children are cached in a ViewHolder stored in the view tag, so recycled
 * rows skip the lookups. Both constructors take the image loader from the shared
 * ImageCacheManager.
 */
package com.zentavex.study.activity.personal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.adapter.BaseListAdapter;
import com.zentavex.study.common.manager.ImageCacheManager;
import com.zentavex.study.model.CourseOrder;
import com.zentavex.study.model.CourseOrderDetail;
import com.zentavex.study.model.CourseWK;
import com.zentavex.study.model.CourseWKBuy;
import com.zentavex.study.model.CourseWKDetail;
import com.zentavex.study.util.AppUtils2;
import com.zentavex.study.util.MiscUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tools.widget.XCRoundImageViewByXfermode;

import java.util.List;

public class CourseOrderAdapter extends BaseListAdapter<CourseOrderDetail> {

    private ImageLoader imageLoader;

    public CourseOrderAdapter(Context context) {
        super(context);
        // this.context is the context stored by the super constructor, so it is already set when
        // the loader is fetched.
        if (imageLoader == null) {
            imageLoader = ImageCacheManager.getInstance(this.context).getImageLoader();
        }
    }

    public CourseOrderAdapter(Context context, List<CourseOrderDetail> dateList) {
        super(context, dateList);
        if (imageLoader == null) {
            imageLoader = ImageCacheManager.getInstance(this.context).getImageLoader();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.person_my_order_item, null);
            holder.thumbnail = (XCRoundImageViewByXfermode) convertView.findViewById(R.id.my_order_image);
            holder.thumbnail.setType(2);
            holder.thumbnail.setRoundBorderRadius(6);
            holder.title = (TextView) convertView.findViewById(R.id.my_order_title);
            holder.grade = (TextView) convertView.findViewById(R.id.my_order_grade);
            holder.validity = (TextView) convertView.findViewById(R.id.my_order_validityv_time);
            holder.time = (TextView) convertView.findViewById(R.id.my_course_order_time);
            holder.price = (TextView) convertView.findViewById(R.id.my_course_order_total_price);
            holder.state = (TextView) convertView.findViewById(R.id.my_course_order_state);
            // Stores the holder in the tag; the else branch reads it back when the list hands in a
            // recycled row.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //课程订单
        CourseOrderDetail order = getItem(position);
        // Each order must carry a CourseOrder and a CourseWKDetail, and that detail must carry a
        // CourseWK and a CourseWKBuy, because all of them are dereferenced below without a null
        // check.
        CourseOrder courseOrder = order.getCourseOrder();
        CourseWKDetail courseWKDetail = order.getCourseWKDetail();
        CourseWK wk = courseWKDetail.getCourseWK();
        CourseWKBuy courseWKBuy = courseWKDetail.getCourseWKBuy();
        if (wk.getPic() != null && wk.getPic().startsWith("http://")) {
            imageLoader.displayImage(wk.getPic(), holder.thumbnail);
        }
        holder.title.setText(wk.getTitle());
        // Grade and subject texts are joined as "grade | subject".
        holder.grade.setText(courseWKDetail.getK12Grade().getText() + " | " + courseWKDetail.getSubject().getText());

        // Status id 2 shows the purchase's actual start and end times, formatted with
        // getYMDSDatePoint and joined by "--". Every other status shows the fixed 12-month text in
        // the same validity template.
        if (order.getStatus().getId() == 2) {
            Long start_time = courseWKBuy.getStart_time();
            Long end_time = courseWKBuy.getEnd_time();
            holder.validity.setText(String.format(context.getString(R.string.course_validityv_time), MiscUtils.getYMDSDatePoint(start_time) + "--" + MiscUtils.getYMDSDatePoint(end_time)));
        } else {
            holder.validity.setText(String.format(context.getString(R.string.course_validityv_time),
                    context.getString(R.string.month_12)));
        }
        Long create_time = courseOrder.getCreate_time();
        holder.time.setText(String.format(context.getString(R.string.course_order_time), MiscUtils.getYMDSDateLine(create_time)));
        Double dCoin = courseOrder.getPrice();
        // Converts the price to text by string concatenation, so a null Double reaches the
        // formatter as the text "null".
        String sCoin = AppUtils2.StringFormatDouble00("" + dCoin);
        String fee = String.format(context.getString(R.string.orderlist_fee), sCoin);
        // The price is wrapped twice: first in the fee template, then that result in the
        // total-price template.
        holder.price.setText(String.format(context.getString(R.string.total_price), fee));
        holder.state.setText(String.format(context.getString(R.string.orderlist_state), order.getStatus().getText()));
        return convertView;
    }

    /**
     * Caches the row's child views so getView looks them up once per inflated row.
     */
    class ViewHolder {
        XCRoundImageViewByXfermode thumbnail;
        TextView title;
        TextView grade;
        TextView validity;
        TextView time;
        TextView price;
        TextView state;
    }
}
