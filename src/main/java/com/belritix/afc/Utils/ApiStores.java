/*
 * Declares the app's HTTP endpoints for Retrofit, and each method returns an RxJava 1 Observable
 * that emits the parsed response model. Paths are relative, so they resolve against the base URL
 * the Retrofit instance is built with. Form POSTs send @Field values in a url-encoded body, GET
 * and some POST calls send @Query values in the URL, and the two upload methods send multipart
 * bodies. Paged lists take the page as a String named nextpage, so callers convert their page
 * counter to text.
 */
package com.belritix.afc.Utils;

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

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 网络接口类
 * Retrofit 2.0
 */
public interface ApiStores {

    @FormUrlEncoded
    @POST("user/login")
    Observable<LoginViewRequestModel> getLoginService
    (@Field("phone") String phone,
     @Field("password") String password);

    /**
     * Sends six form fields. The avatar goes as a string field, separate from the multipart upload
     * below.
     */
    @FormUrlEncoded
    @POST("user/register")
    Observable<RegisterRequestModel> postRegister
    (@Field("avatar") String avatar,
     @Field("nick_name") String nick_name,
     @Field("phone") String phone,
     @Field("code") String code,
     @Field("password") String password,
     @Field("address") String address);


    /**
     * Both values go in the query string of a GET, so they appear in the request URL.
     */
    @GET("home/detail")
    Observable<SweepDetailRequestModel> getSweepDetail
    (@Query("code") String code,
     @Query("user_id") String user_id);

    /**
     * Sends the phone number and SMS code as query parameters and parses the reply as
     * ForgetPasswordRequestModel.
     */
    @GET("user/forgot-pwd")
    Observable<ForgetPasswordRequestModel> getToken
    (@Query("phone") String phone,
     @Query("sms_code") String sms_code);

    /**
     * Takes both a token and the old password alongside the new one, all as form fields.
     */
    @FormUrlEncoded
    @POST("user/modify-pwd")
    Observable<NullObjectModel> postForgetPassword
    (@Field("phone") String phone,
     @Field("token") String token,
     @Field("password") String password,
     @Field("old_password") String old_password);

    /**
     * Sends four query parameters, all passed as strings by the caller.
     */
    @GET("w/cc")
    Observable<NullObjectModel> setInputCode
    (@Query("user_id") String user_id,
     @Query("product_id") String product_id,
     @Query("coating_code") String coating_code,
     @Query("position") String position);

    /**
     * Takes no parameters, and its response type is shared with the news list below.
     */
    @GET("home/list")
    Observable<HomeFragmentRequestModel> getHomeFragmentData();

    /**
     * Paged like the other lists, with the page index passed as text.
     */
    @GET("home/news-list")
    Observable<HomeFragmentRequestModel> getNewsList(
            @Query("nextpage") String nextpage

    );

    @GET("w/list")
    Observable<WalletDetailModel> getWalletDetailList(
            @Query("user_id") String userId,
            @Query("nextpage") String nextpage

    );

    /**
     * Returns WalletTheDetailModel, the model whose items the wallet detail fragment displays,
     * paged by user id and nextpage.
     */
    @GET("w/account-list")
    Observable<WalletTheDetailModel> getWalletTheDetail(
            @Query("user_id") String userId,
            @Query("nextpage") String nextpage

    );

    /**
     * Same paging as the other wallet lists, with an extra date parameter.
     */
    @GET("w/month-list")
    Observable<WalletMonthDetailModel> getWalletMonthDetail(
            @Query("user_id") String userId,
            @Query("date") String date,
            @Query("nextpage") String nextpage
    );

    @GET("w/request-code")
    Observable<NullObjectModel> postRequestCode(
            @Query("user_id") String userId,
            @Query("product_id") String productId,
            @Query("position") String position
    );

    @GET("msg/list")
    Observable<MessageRequestModel> getMessageData(
            @Query("user_id") String userId,
            @Query("nextpage") String nextpage
    );

    @GET("home/search-detail")
    Observable<SearchDetailModel> getSearchDetailData(
            @Query("id") String id);

    @GET("home/search")
    Observable<SearchRequestModel> getSearchData(
            @Query("keywords") String keywords
    );

    @POST("home/report")
    Observable<NullObjectModel> postReport(
            @Query("product_id") String productId,
            @Query("phone") String phone,
            @Query("content") String content,
            @Query("user_id") String userId,
            @Query("position") String position

    );

    /**
     * Sends nine query parameters on a POST. The license picture is passed here as a string value,
     * not a file.
     */
    @POST("user/apply")
    Observable<NullObjectModel> postMerchant(
            @Query("name") String name,
            @Query("license_pic") String licensePic,
            @Query("contact_number") String contactNumber,
            @Query("area") String area,
            @Query("address") String address,
            @Query("email") String email,
            @Query("contacts_name") String contactsName,
            @Query("phone") String phone,
            @Query("user_id") String userId

    );

    @Multipart
    @POST("user/upload-license")
    Observable<MerchantAvatarModel> postLicense(@PartMap() Map<String, RequestBody> params,
                                                @Part("image\"; filename=\"savePhoto.jpg") RequestBody body);

    @GET("msg/detail")
    Observable<MessageDetailRequestModel> getMsgDetail(
            @Query("user_id") String userId,
            @Query("from_uid") String fromUid,
            @Query("type") String type,
            @Query("nextpage") String nextpage
    );

    /**
     * Uses the same multipart pattern as the license upload, with the same fixed file name.
     */
    @Multipart
    @POST("user/upload")
    Observable<PostAvatarModel> uploadUserPhoto(@PartMap() Map<String, RequestBody> params,
                                                @Part("image\"; filename=\"savePhoto.jpg") RequestBody body);

    @GET("user/mine")
    Observable<MineModel> getMineInfo(
            @Query("id") String id);

    @GET("user/send-code")
    Observable<NullObjectModel> getVerificationCode(
            @Query("phone") String phone);

    /**
     * Sends the user id and order id as query parameters of a GET.
     */
    @GET("w/confirm")
    Observable<NullObjectModel> consentOut(
            @Query("user_id") String userId,
            @Query("order_id") String orderId


    );

    @GET("user/collect-list")
    Observable<CollectionListModel> getCollectionList(
            @Query("user_id") String userId,
            @Query("nextpage") String nextpage

    );

    /**
     * Returns CollectionModel rather than the empty response type used by the other write calls.
     */
    @GET("user/collect")
    Observable<CollectionModel> setCollect
    (@Query("user_id") String userId,
     @Query("product_id") String product_id);

    /**
     * Identifies the conversation by the user and the other party's uid, matching the parameters
     * of msg/detail.
     */
    @GET("msg/check-msg")
    Observable<NullObjectModel> modifyMessageStatus
    (@Query("user_id") String userId,
     @Query("from_uid") String fromUid);

}
