package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the JPush client (cn.jpush.android.api), which no registry serves. It keeps the
 * real broadcast action names, records the alias and delivers notifications sent to it.
 */
public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    private static String alias;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    /**
     * Records the alias and answers the callback with code 0 on the main thread.
     */
    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        JPushInterface.alias = alias;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, alias, null);
            }
        });
    }

    public static String getAlias() {
        return alias;
    }

    /**
     * Stands in for the push server: a notification for this alias reaches the device that set it
     * as the broadcast ACTION_NOTIFICATION_RECEIVED to the app's receivers.
     */
    public static void pushNotification(Context context, String alias) {
        if (alias.equals(JPushInterface.alias)) {
            context.sendBroadcast(new Intent(ACTION_NOTIFICATION_RECEIVED).addCategory(context.getPackageName())
                    .setPackage(context.getPackageName()));
        }
    }
}
