/*
 * Persists the login flag and two search-history lists in one private SharedPreferences file
 * opened from the application context. Every accessor is static and fetches the preferences on
 * each call, so the singleton instance holds no state. Lists are stored as Gson JSON strings and
 * read back through TypeTokens. Writes use apply, which saves in the background.
 */
package com.belritix.afc.Common;

import android.content.Context;
import android.content.SharedPreferences;

import com.belritix.afc.AFCApplication;
import com.belritix.afc.Mvp.Model.HomeFragmentAdListParameterModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * @annotation:本地存储
 */
public class AccountSharedPreferences {
    /**
     * Keys inside SHARED_PREFERENCE_NAME. SEARCH holds a list of strings and SEARCHHISTORY holds a
     * list of models. Renaming a key leaves data saved under the old key unread.
     */
    private static final String IS_LOGIN    = "IS_LOGIN";
    private static final String USER_ID     = "USER_ID";
    private static final String SEARCH     = "SEARCH";
    private static final String SEARCHHISTORY     = "SEARCHHISTORY";
    public static final String SHARED_PREFERENCE_NAME = "shared_preference_name";
    private static AccountSharedPreferences instance = null;
    /**
     * Lazily creates the instance under a lock. The static methods below never use it.
     */
    public static synchronized AccountSharedPreferences sharedPreferences() {
        if (instance == null) {
            instance = new AccountSharedPreferences();
        }
        return instance;
    }
    /** Get shared preferences will writable */
    private static SharedPreferences getPreferences() {
        // Needs the application context from AFCApplication to be available before any read or
        // write.
        return AFCApplication.getAppContext().getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
    }
    /** Remove all config to default config */
    public static void clear() {
        SharedPreferences preferences = getPreferences();
        // Removes every key, the login flag included.
        preferences.edit().clear().apply();
    }
    /**
     * 设置登录状态
     */
    public static void setIsLogin(Boolean isLogin) {
        // The Boolean is unboxed, so passing null throws NullPointerException.
        getPreferences().edit().putBoolean(IS_LOGIN,isLogin).apply();
    }
    public static Boolean getIsLogin() {
        // Returns false when the flag was never saved or was cleared.
        return getPreferences().getBoolean(IS_LOGIN,false);
    }
    /*
     存搜索的历史记录
     */
    public static void saveChildList(List<String> childModelList) {
        Gson gson = new Gson();
        String childList = gson.toJson(childModelList);
        getPreferences().edit().putString(SEARCH,childList).apply();
    }

    public static List<String> getChildModelList() {
        // When nothing is saved, the default "" makes Gson return null, so callers must handle a
        // null list.
        String childList = getPreferences().getString(SEARCH,"");
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds a List
        // of String rather than raw objects.
        Type type = new TypeToken<List<String>>(){}.getType();
        return gson.fromJson(childList,type);
    }
    /**
     * 存搜索的历史记录
     */
    public static void saveSearchHistory(List<HomeFragmentAdListParameterModel> childModelList) {
        Gson gson = new Gson();
        String childList = gson.toJson(childModelList);
        getPreferences().edit().putString(SEARCHHISTORY,childList).apply();
    }

    public static List<HomeFragmentAdListParameterModel> getSearchHistory() {
        String childList = getPreferences().getString(SEARCHHISTORY,"");
        Gson gson = new Gson();
        // The same empty-string-to-null case applies, with elements deserialized as
        // HomeFragmentAdListParameterModel.
        Type type = new TypeToken<List<HomeFragmentAdListParameterModel>>(){}.getType();
        return gson.fromJson(childList,type);
    }
}
