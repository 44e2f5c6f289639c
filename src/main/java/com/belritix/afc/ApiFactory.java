/*
 * Static facade over the Retrofit ApiStores interface: every public method forwards its arguments
 * unchanged, in the same order, to the same-named ApiStores method and returns its Observable. The
 * proxy is built lazily by api() and cached together with the base URL it was built for, so
 * callers never handle Retrofit themselves. Returned Observables are cold, so no request is sent
 * until something subscribes, and the subscriber decides which threads run it.
 */
package com.belritix.afc;

import com.belritix.afc.Mvp.Model.CollectionListModel;
import com.belritix.afc.Mvp.Model.CollectionModel;
import com.belritix.afc.Mvp.Model.ForgetPasswordRequestModel;
import com.belritix.afc.Mvp.Model.HomeFragmentRequestModel;
import com.belritix.afc.Mvp.Model.LoginViewRequestModel;
import com.belritix.afc.Mvp.Model.MerchantAvatarModel;
import com.belritix.afc.Mvp.Model.MessageDetailRequestModel;
import com.belritix.afc.Mvp.Model.MessageRequestModel;
import com.belritix.afc.Mvp.Model.MineModel;
import com.belritix.afc.Mvp.Model.NullObjectModel;
import com.belritix.afc.Mvp.Model.PostAvatarModel;
import com.belritix.afc.Mvp.Model.RegisterRequestModel;
import com.belritix.afc.Mvp.Model.SearchDetailModel;
import com.belritix.afc.Mvp.Model.SearchRequestModel;
import com.belritix.afc.Mvp.Model.SweepDetailRequestModel;
import com.belritix.afc.Mvp.Model.WalletDetailModel;
import com.belritix.afc.Mvp.Model.WalletMonthDetailModel;
import com.belritix.afc.Mvp.Model.WalletTheDetailModel;
import com.belritix.afc.Utils.ApiStores;
import com.belritix.afc.Utils.C;

import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;

/**
 * 网络请求入口：每个方法对应 ApiStores 的一个接口
 */
public class ApiFactory {

    /**
     * Cached proxy and the URL it was built with; both are read and written only inside the
     * synchronized api().
     */
    private static ApiStores apiStores;
    private static String baseUrl;

    /**
     * 用到时创建 Retrofit。地址取系统属性 afc.baseUrl，默认 C.Url.BASE_URL1；地址变了就重建
     */
    private static synchronized ApiStores api() {
        // The property is read on every call, so setting afc.baseUrl at runtime takes effect on
        // the next request; when it is unset, C.Url.BASE_URL1 is used.
        String url = System.getProperty("afc.baseUrl", C.Url.BASE_URL1);
        // Rebuilds on first use or when the URL differs from the cached one, replacing apiStores
        // and creating a new OkHttpClient; an unchanged URL reuses the existing proxy.
        if (apiStores == null || !url.equals(baseUrl)) {
            baseUrl = url;
            // Retrofit rejects a base URL whose path does not end in a slash, so such an
            // afc.baseUrl value makes the builder throw IllegalArgumentException here; Gson then
            // parses each response into its model class.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(new OkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            apiStores = retrofit.create(ApiStores.class);
        }
        return apiStores;
    }

    /**
     * No wrapper adds logic: HTTP and parsing failures reach the subscriber through onError
     * instead of being thrown from these methods.
     */
    public static Observable<LoginViewRequestModel> getLoginService(String phone, String password) {
        return api().getLoginService(phone, password);
    }

    /**
     * Six strings go out in one call, avatar first; the order must match ApiStores.postRegister.
     */
    public static Observable<RegisterRequestModel> postRegister(String avatar, String nick_name, String phone, String code, String password, String address) {
        return api().postRegister(avatar, nick_name, phone, code, password, address);
    }

    public static Observable<SweepDetailRequestModel> getSweepDetail(String code, String user_id) {
        return api().getSweepDetail(code, user_id);
    }

    public static Observable<ForgetPasswordRequestModel> getToken(String phone, String sms_code) {
        return api().getToken(phone, sms_code);
    }

    public static Observable<NullObjectModel> postForgetPassword(String phone, String token, String password, String old_password) {
        return api().postForgetPassword(phone, token, password, old_password);
    }

    public static Observable<NullObjectModel> setInputCode(String user_id, String product_id, String coating_code, String position) {
        return api().setInputCode(user_id, product_id, coating_code, position);
    }

    public static Observable<HomeFragmentRequestModel> getHomeFragmentData() {
        return api().getHomeFragmentData();
    }

    /**
     * Returns the same model type as getHomeFragmentData, so both responses can go through the
     * same handling; nextpage is passed as the caller's string.
     */
    public static Observable<HomeFragmentRequestModel> getNewsList(String nextpage) {
        return api().getNewsList(nextpage);
    }

    public static Observable<WalletDetailModel> getWalletDetailList(String userId, String nextpage) {
        return api().getWalletDetailList(userId, nextpage);
    }

    public static Observable<WalletTheDetailModel> getWalletTheDetail(String userId, String nextpage) {
        return api().getWalletTheDetail(userId, nextpage);
    }

    /**
     * Adds a date string to the user and page arguments used by the other wallet calls.
     */
    public static Observable<WalletMonthDetailModel> getWalletMonthDetail(String userId, String date, String nextpage) {
        return api().getWalletMonthDetail(userId, date, nextpage);
    }

    public static Observable<NullObjectModel> postRequestCode(String userId, String productId, String position) {
        return api().postRequestCode(userId, productId, position);
    }

    public static Observable<MessageRequestModel> getMessageData(String userId, String nextpage) {
        return api().getMessageData(userId, nextpage);
    }

    public static Observable<SearchDetailModel> getSearchDetailData(String id) {
        return api().getSearchDetailData(id);
    }

    public static Observable<SearchRequestModel> getSearchData(String keywords) {
        return api().getSearchData(keywords);
    }

    public static Observable<NullObjectModel> postReport(String productId, String phone, String content, String userId, String position) {
        return api().postReport(productId, phone, content, userId, position);
    }

    public static Observable<NullObjectModel> postMerchant(String name, String licensePic, String contactNumber, String area, String address, String email, String contactsName, String phone, String userId) {
        return api().postMerchant(name, licensePic, contactNumber, area, address, email, contactsName, phone, userId);
    }

    /**
     * Takes a map of caller-built RequestBody values keyed by name plus one further RequestBody,
     * and passes both through unchanged.
     */
    public static Observable<MerchantAvatarModel> postLicense(Map<String, RequestBody> params, RequestBody body) {
        return api().postLicense(params, body);
    }

    public static Observable<MessageDetailRequestModel> getMsgDetail(String userId, String fromUid, String type, String nextpage) {
        return api().getMsgDetail(userId, fromUid, type, nextpage);
    }

    /**
     * Same argument shape as postLicense, but the response parses into PostAvatarModel.
     */
    public static Observable<PostAvatarModel> uploadUserPhoto(Map<String, RequestBody> params, RequestBody body) {
        return api().uploadUserPhoto(params, body);
    }

    public static Observable<MineModel> getMineInfo(String id) {
        return api().getMineInfo(id);
    }

    public static Observable<NullObjectModel> getVerificationCode(String phone) {
        return api().getVerificationCode(phone);
    }

    public static Observable<NullObjectModel> consentOut(String userId, String orderId) {
        return api().consentOut(userId, orderId);
    }

    public static Observable<CollectionListModel> getCollectionList(String userId, String nextpage) {
        return api().getCollectionList(userId, nextpage);
    }

    public static Observable<CollectionModel> setCollect(String userId, String product_id) {
        return api().setCollect(userId, product_id);
    }

    public static Observable<NullObjectModel> modifyMessageStatus(String userId, String fromUid) {
        return api().modifyMessageStatus(userId, fromUid);
    }
}
