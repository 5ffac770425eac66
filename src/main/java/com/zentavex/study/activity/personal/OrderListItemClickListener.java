/*
 * Opens CourseDetailActivity for a tapped order. It passes the order detail, the order's status id
 * as TYPE and the order title string resource as TITLE_ID.
 */
package com.zentavex.study.activity.personal;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.activity.study.CourseDetailActivity;
import com.zentavex.study.model.CourseOrderDetail;

class OrderListItemClickListener implements AdapterView.OnItemClickListener {
    final OrderListActivity activity;

    OrderListItemClickListener(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions are shifted by one against orders: position 1 reads orders.get(0). Position 0
        // would therefore request index -1, and get throws for that index before the null check is
        // reached.
        CourseOrderDetail orderDetail = activity.orders.get(position - 1);
        if (orderDetail != null) {
            Intent intent = new Intent(activity, CourseDetailActivity.class);
            // Passing the detail as an extra requires CourseOrderDetail to be Serializable or
            // Parcelable.
            intent.putExtra("CourseOrderDetail", orderDetail);
            intent.putExtra("TYPE", orderDetail.getStatus().getId());
            intent.putExtra("TITLE_ID", R.string.workroom_order);
            activity.startActivity(intent);
        }
    }
}
