/*
 * Handles a reminder broadcast. It cancels the alarm held by a matching PendingIntent for this
 * receiver. If MiscUtils reports the app is not on top, it then posts a notification showing a
 * random line from the clock_info array, which opens StartActivity when tapped.
 */
package com.zentavex.study.receiver;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.activity.main.StartActivity;
import com.zentavex.study.util.MiscUtils;

import java.util.Random;

public class RemindReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);


        Intent remind = new Intent(context, RemindReceiver.class);
        // The request code comes from getResultCode(). cancel therefore removes only an alarm
        // whose PendingIntent was created with that same code and an equal intent.
        PendingIntent pi = PendingIntent.getBroadcast(context, getResultCode(),
        		remind, 0);
        alarm.cancel(pi);
        
        if(!MiscUtils.isTopActivity(context)){
        	NotificationManager manager = (NotificationManager) context
                   .getSystemService(Context.NOTIFICATION_SERVICE);
            Intent activityRemind = new Intent(context, StartActivity.class);
            if (activityRemind != null) {
            	
                PendingIntent p = PendingIntent.getActivity(context, 0,
                		activityRemind, Intent.FLAG_ACTIVITY_NEW_TASK);
                
                //随即从array中取
                String[] arr=context.getResources().getStringArray(R.array.clock_info);
                Random random=new Random();
                // nextInt(arr.length) yields an index from 0 to length-1. For example, 5 entries
                // give 0 to 4. An empty array makes nextInt throw.
                int value=random.nextInt(arr.length);
                String message=arr[value];
                
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                builder.setContentTitle(context.getString(com.zentavex.pay.R.string.app_name))
                        .setContentText(
                        		message)
                        .setWhen(System.currentTimeMillis())
                        .setDefaults(Notification.DEFAULT_VIBRATE)
                        .setContentIntent(p)
                        .setSmallIcon(com.zentavex.pay.R.drawable.ic_launcher);
                //点击手机通知栏点击之后消失
                Notification notification=builder.build();
                // Assigning the field leaves FLAG_AUTO_CANCEL as the only flag, so tapping the
                // notification removes it.
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                // With the fixed id 1, a new reminder replaces the shown one instead of stacking.
                // MyPushIntentService also posts under id 1, so the two can replace each other.
                manager.notify(1, notification);
            }
        }
        
        
    }

}
