/*
 * Handles broadcast intents from the JPush SDK by branching on the intent action. Registration,
 * custom-message and notification-opened actions only log. A received notification posts to the
 * EventBadgeItem singleton and to the default EventBus, so listeners elsewhere can react;
 * MainFragment registers itself on that same singleton. The NotificationManager is fetched lazily
 * on the first broadcast and cached in a field.
 */
package com.belritix.afc.Receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.belritix.afc.Common.MessageEvent;
import com.belritix.afc.ObserverUnit.EventBadgeItem;

import org.greenrobot.eventbus.EventBus;

public class JPReceiver extends BroadcastReceiver{
    private static final String TAG = "TalkReceiver";
    private NotificationManager nm;

    @Override
    public void onReceive(Context context, Intent intent) {

        if (nm == null) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            Log.d(TAG, "JPush用户注册成功");

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "接受到推送下来的自定义消息");
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.e("接收到推送","====");
             // MainFragment's update ignores its argument, so this payload string has no effect on
             // the badge there; only the number of posts counts.
             EventBadgeItem.getInstance().post("f:");
             EventBus.getDefault().post(new MessageEvent("1"));

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d(TAG, "用户点击打开了通知");
            message = 0;

        } else {
            Log.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

    private int message;
}
