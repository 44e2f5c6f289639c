/*
 * Runtime permission flow in two steps sharing static state: requestPermissionsResult checks each
 * permission and either calls back at once or stores the request code and listener and asks only
 * for the missing ones; the activity then forwards its result to onRequestPermissionsResult, which
 * matches the code, consumes the listener and reports granted or denied. showTipsDialog offers a
 * way to the app's settings page. Only one pending request is kept, so a second request before the
 * first result replaces the stored code and listener.
 */
package com.ok.mvp.publishlibaray.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.ok.mvp.publishlibaray.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请
 */
public class MPermissionUtils {

    private static int mRequestCode = -1;
    private static OnPermissionListener mOnPermissionListener;

    /**
     * 已全部授权时直接回调 onPermissionGranted，否则申请未授权的权限，
     * 结果由 Activity 的 onRequestPermissionsResult 转给 {@link #onRequestPermissionsResult}
     */
    public static void requestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                OnPermissionListener callback) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // With nothing missing, the stored code and listener are left untouched and no system
        // dialog is shown.
        if (denied.isEmpty()) {
            callback.onPermissionGranted();
        } else {
            mRequestCode = requestCode;
            mOnPermissionListener = callback;
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[denied.size()]), requestCode);
        }
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != mRequestCode || mOnPermissionListener == null) {
            return;
        }
        OnPermissionListener listener = mOnPermissionListener;
        // Clearing the listener before reporting makes each stored request report at most once,
        // even if the same result arrives twice.
        mOnPermissionListener = null;
        //用户取消时 grantResults 为空，按拒绝处理
        boolean granted = grantResults.length > 0;
        // Every result must be granted: e.g. {GRANTED, DENIED} ends denied, and an empty array
        // ends denied through the initial value.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied();
        }
    }

    /**
     * 提示权限被拒绝，可去应用设置中打开
     */
    public static void showTipsDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.lib_permission_title)
                .setMessage(R.string.lib_permission_message)
                .setNegativeButton(R.string.lib_cancel, null)
                .setPositiveButton(R.string.lib_go_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package: URI makes the settings screen open on this app's own
                        // details page.
                        intent.setData(Uri.parse("package:" + context.getPackageName()));
                        context.startActivity(intent);
                    }
                }).show();
    }

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }
}
