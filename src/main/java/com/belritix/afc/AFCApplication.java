/*
 * Application singleton that, on creation, publishes itself, a main-thread Handler and one shared
 * greenDAO session through static getters, then starts the push SDK; all getters return null until
 * onCreate has run.
 */
package com.belritix.afc;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import cn.jpush.android.api.JPushInterface;

import com.belritix.afc.DateBase.DaoMaster;
import com.belritix.afc.DateBase.DaoSession;

/**
 * 应用入口：保存全局 Context、主线程 Handler，打开 greenDAO 数据库
 */
public class AFCApplication extends Application {

    private static AFCApplication instance;
    private static Handler handler;
    private static DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // onCreate runs on the main thread, so this Handler posts to the main looper.
        handler = new Handler();
        // 数据库 afc.db，结构变化时 DevOpenHelper 会删表重建
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "afc.db");
        // getWritableDb opens or creates the database file synchronously before the session is
        // built.
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        // 极光推送
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * 在主线程执行
     */
    public static void runOnUIThread(Runnable runnable) {
        handler.post(runnable);
    }
}
