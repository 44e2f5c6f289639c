/*
 * Static helpers that need no caller context: most fetch the current Application by reflection and
 * use it to convert dp, inflate layouts or read the version name, and one posts a list's
 * completion to the main thread.
 */
package com.ok.mvp.publishlibaray.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.ok.mvp.publishlibaray.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

/**
 * UI 工具，使用当前应用的 Context
 */
public class UIUtil {

    /**
     * 当前应用的 Application，由 ActivityThread.currentApplication() 取得
     */
    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static int dip2px(int dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest: 10 dp at density 1.5 gives 15.5, cast to 15; at 2.75, 27.5
        // + 0.5 gives 28.
        return (int) (dip * density + 0.5f);
    }

    public static View inflate(int layoutId) {
        // With a null parent the inflated root's layout parameters are not applied.
        return View.inflate(getContext(), layoutId, null);
    }

    public static String getVersionName() {
        try {
            return getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 在主线程结束刷新和加载更多
     */
    public static void postPullLoadMoreCompleted(final PullLoadMoreRecyclerView view) {
        // Posting lets a worker thread end the refresh, since the view has to be changed on the
        // main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                view.setPullLoadMoreCompleted();
            }
        });
    }
}
