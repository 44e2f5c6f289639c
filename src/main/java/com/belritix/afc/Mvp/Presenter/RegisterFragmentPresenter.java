/*
 * Backs the registration flow: requesting a verification code for a phone number, submitting the
 * registration form, and uploading an avatar image. Each network call is handed to addSubscription
 * with an ApiCallback. The code and register calls show and dismiss the loading indicator around
 * the request, while the upload shows none and reports errors by toast.
 */
package com.belritix.afc.Mvp.Presenter;

import android.support.v4.util.ArrayMap;

import com.belritix.afc.ApiFactory;
import com.belritix.afc.Mvp.Model.NullObjectModel;
import com.belritix.afc.Mvp.Model.PostAvatarModel;
import com.belritix.afc.Mvp.Model.RegisterRequestModel;
import com.belritix.afc.Mvp.View.RegisterView;
import com.ok.mvp.publishlibaray.base.BasePresenter;
import com.ok.mvp.publishlibaray.base.MvpActivity;
import com.ok.mvp.publishlibaray.base.bean.BaseResultBean;
import com.ok.mvp.publishlibaray.compressor.Compressor;
import com.ok.mvp.publishlibaray.retrofit.ApiCallback;
import com.ok.mvp.publishlibaray.utils.ToastUtil;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RegisterFragmentPresenter extends BasePresenter<RegisterView> {

    /**
     * On failure only the loading indicator is dismissed; the view gets no callback and no toast.
     */
    public void getVerificationCode(String phone) {
        mvpView.showLoading();
        addSubscription(ApiFactory.getVerificationCode(phone), new ApiCallback<NullObjectModel>() {
            @Override
            public void onSuccess(NullObjectModel getVerificationCodeModel) {
                mvpView.dismissLoading();
                mvpView.getVersionCode(getVerificationCodeModel);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.dismissLoading();
            }
        });
    }

    /**
     * All six fields go to postRegister in the given order. The response model is passed to
     * setRegister without a code check, and transport failures become a toast.
     */
    public void setRegister(String avatarUrl, String nickName, String phoneNumber, String code,String password,String address) {
        mvpView.showLoading();
        addSubscription(ApiFactory.postRegister(avatarUrl, nickName,phoneNumber, code,password,address), new ApiCallback<RegisterRequestModel>() {
            @Override
            public void onSuccess(RegisterRequestModel registerModel) {
                mvpView.dismissLoading();
                mvpView.setRegister(registerModel);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.dismissLoading();
                ToastUtil.showToast(msg);
            }
        });
    }

    /**
     * Requires the attached view to be an MvpActivity, because its context feeds the compressor.
     * The image is compressed on the calling thread before the request is built, and the "image"
     * part holds only the file name.
     */
    public void uploadPhotoFile(String filePath) {

        ArrayMap<String, RequestBody> params = new ArrayMap<>();
        RequestBody key = RequestBody.create(MediaType.parse("multipart/form-data"), new File(filePath).getName());
        params.put("image", key);

        RequestBody photofile = RequestBody.create(MediaType.parse("multipart/form-data"),
                Compressor.getDefault(((MvpActivity) mvpView).context).compressToFile(new File(filePath)));


        addSubscription(ApiFactory.uploadUserPhoto(params, photofile), new ApiCallback<PostAvatarModel>() {
            @Override
            public void onSuccess(PostAvatarModel postAvatarModel) {
                // A parsed response with a non-success code shows the server's info text instead
                // of updating the avatar.
                if (postAvatarModel.getCode() == BaseResultBean.RESULT_SUCCESS) {
                    mvpView.postAvatar(postAvatarModel);
                } else {
                    ToastUtil.showToast(postAvatarModel.getInfo());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.showToast(msg);
            }
        });
    }
}
