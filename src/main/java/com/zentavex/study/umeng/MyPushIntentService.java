/*
 * Handles Umeng push messages. onMessage parses the JSON in the intent's body extra into a
 * UMessage, records a click with UTrack, and broadcasts update.message.show.state. When the app is
 * not in front, after_open is go_activity, and extras exist, it posts a status-bar notification
 * whose tap target depends on the extra type. The context and parsed message live in fields that
 * showNotification and createClickIntent read, so those methods work only after onMessage has set
 * them.
 */
package com.zentavex.study.umeng;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.zentavex.pay.R;
import com.zentavex.study.activity.student.AskDetailActivity;
import com.zentavex.study.common.activity.WebActivity;
import com.zentavex.study.util.MiscUtils;
import com.tools.util.LogUtil;
import com.umeng.message.UTrack;
import com.umeng.message.UmengBaseIntentService;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

public class MyPushIntentService extends UmengBaseIntentService {
	private static final String TAG = MyPushIntentService.class.getName();
	private Context context;
	private UMessage message;

	@Override
	protected void onMessage(Context context, Intent _intent) {
		super.onMessage(context, _intent);

		this.context = context;

		// Any failure in parsing or notifying is caught here and only logged, so a missing or
		// malformed body never ends the service.
		try {
			String message = _intent.getStringExtra("body");
			LogUtil.d("--MyPushIntentService  message----" + message);

			// 实例化消息解析引擎
			this.message = new UMessage(new JSONObject(message));

			// 开始统计
			UTrack.getInstance(context).trackMsgClick(this.message);

			LogUtil.d("after_open = " + this.message.after_open);
			LogUtil.d("Action = " + this.message.activity);
			LogUtil.d("Extra = " + this.message.extra);
			// A null extra map logs a null url here; the later null check skips the notification.
			LogUtil.d("Url = " + (this.message.extra != null ? this.message.extra.get("url") : null));
			LogUtil.d("isTopActivity = " + MiscUtils.isTopActivity(this.context));

			// 告诉主页面要更新状态
			sendShowStateBroadcast();

			if (!MiscUtils.isTopActivity(this.context)) {
				if (this.message.after_open != null
						&& this.message.after_open.equals("go_activity")) {
					if (this.message.extra != null) {
						this.showNotification(this.message.extra.get("type"));
					}
				}
			}
		} catch (Exception e) {
			LogUtil.d("--MyPushIntentService  Exception----" + e.getMessage());
		}

	}

	/**
	 * 当应用不在前台时，显示通知到状态栏
	 * 
	 * @param type 消息类型
	 */
	private void showNotification(String type) {
		NotificationManager mNotificationManager = (NotificationManager) this
				.getSystemService(android.content.Context.NOTIFICATION_SERVICE);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
		
		builder.setContentText(message.text).setTicker(message.ticker)
		.setContentTitle(message.title)
		.setWhen(System.currentTimeMillis()).setDefaults(Notification.DEFAULT_VIBRATE)
		.setContentIntent(createClickIntent(type))
		.setSmallIcon(R.drawable.ic_launcher);
		
		Notification notification=builder.build();
		notification.flags=Notification.FLAG_AUTO_CANCEL;
		// The fixed id 1 makes each push notification replace the previously shown one.
		mNotificationManager.notify(1, notification);
	}

	/**
	 * Type "0" opens WebActivity with the url extra and fixed share title and content. Type "1"
	 * opens AskDetailActivity with askId and coins. Any other type returns null, leaving the
	 * notification with no tap action. A null type throws, and the exception is caught in
	 * onMessage.
	 */
	private PendingIntent createClickIntent(String type) {
		Intent intentNotification = null;
		if (type.equals("0")) {
			intentNotification = new Intent(context, WebActivity.class);
			intentNotification.putExtra("url", message.extra.get("url"));
			intentNotification.putExtra("title", getString(com.zentavex.iaskuseniorchinese.R.string.message_or_accept_share_title));
			intentNotification.putExtra("content", getString(com.zentavex.iaskuseniorchinese.R.string.message_or_accept_share_content));
		} else if (type.equals("1")) {
			intentNotification = new Intent(context, AskDetailActivity.class);
			intentNotification.putExtra("askId", message.extra.get("askId"));
			intentNotification.putExtra("coins", message.extra.get("coins"));
		}

		if (intentNotification != null) {
			return PendingIntent.getActivity(this, 0, intentNotification,
					Intent.FLAG_ACTIVITY_NEW_TASK);
		}

		return null;
	}

	private void sendShowStateBroadcast() {
		// Receivers of update.message.show.state are told to refresh on every parsed message,
		// whether or not a notification follows.
		Intent broadcastIntent = new Intent("update.message.show.state");
		sendBroadcast(broadcastIntent);
	}
	

}
