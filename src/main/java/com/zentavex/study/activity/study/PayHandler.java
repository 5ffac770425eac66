/*
 * Turns a payment result posted to this handler into user feedback on the handler's thread. Only
 * message 1 is handled, and its obj must be the raw result string, which is parsed into a status.
 * Success shows a toast and opens the result screen carrying the activity's current course order;
 * a pending or any other status only shows a toast.
 */
package com.zentavex.study.activity.study;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

class PayHandler extends Handler {
    final ChoosePayWay payActivity;

    PayHandler(ChoosePayWay payActivity) {
        this.payActivity = payActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            String resultInfo = (String) msg.obj;

            pay.result.util.PayResult payResult = new pay.result.util.PayResult(resultInfo);

            String resultStatus = payResult.getResultStatus();

            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                Toast.makeText(payActivity, "支付成功", Toast.LENGTH_SHORT).show();

                Intent intent = new Intent(payActivity, PayResultActivity.class);
                // The order is read from the activity when the message arrives, so courseOrder
                // must already be set by then.
                intent.putExtra("CourseOrder",payActivity.courseOrder);
                // Request code 1; the result screen's answer returns to the activity's
                // onActivityResult.
                payActivity.startActivityForResult(intent, 1);
            } else {
                // "8000"代表支付结果还在等待确认
                if (TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(payActivity, "支付结果确认中", Toast.LENGTH_SHORT).show();

                } else {
                    // 其他值判断为支付失败
                    Toast.makeText(payActivity, "支付失败", Toast.LENGTH_SHORT).show();

                }
            }
        }
    }
}
