/*
 * Drives the profile screen. uploadPhotoFile compresses a local image and posts it as the new
 * avatar, and mineInfo fetches the user's profile for the MineView. An upload reaches the view
 * only with a success code; otherwise a toast shows the server's info text. mineInfo passes any
 * parsed response straight through and shows a toast on transport failure.
 */
package com.belritix.afc.Mvp.Presenter;

import android.support.v4.util.ArrayMap;

import com.belritix.afc.ApiFactory;
import com.belritix.afc.Mvp.Model.MineModel;
import com.belritix.afc.Mvp.Model.PostAvatarModel;
import com.belritix.afc.Mvp.View.MineView;
import com.belritix.afc.UI.Mine.MineFragment;
import com.ok.mvp.publishlibaray.base.BasePresenter;
import com.ok.mvp.publishlibaray.base.bean.BaseResultBean;
import com.ok.mvp.publishlibaray.compressor.Compressor;
import com.ok.mvp.publishlibaray.retrofit.ApiCallback;
import com.ok.mvp.publishlibaray.utils.ToastUtil;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MinePresenter extends BasePresenter<MineView> {

    /**
     * Precondition: the attached view must be a MineFragment, because its mActivity is read for
     * the compressor; any other view type throws ClassCastException. Unlike mineInfo, this method
     * shows no loading indicator.
     */
    public void uploadPhotoFile(String filePath) {

        ArrayMap<String, RequestBody> params = new ArrayMap<>();
        // The "image" part carries just the file name, e.g. /sdcard/a/p.jpg gives p.jpg. The
        // compressed bytes travel separately as photofile.
        RequestBody key = RequestBody.create(MediaType.parse("multipart/form-data"), new File(filePath).getName());
        params.put("image", key);

        // Compression runs inline on the calling thread, before the request is handed to
        // addSubscription.
        RequestBody photofile = RequestBody.create(MediaType.parse("multipart/form-data"),
                Compressor.getDefault(((MineFragment) mvpView).mActivity).compressToFile(new File(filePath)));


        addSubscription(ApiFactory.uploadUserPhoto(params, photofile), new ApiCallback<PostAvatarModel>() {
            @Override
            public void onSuccess(PostAvatarModel postAvatarModel) {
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

    public void mineInfo(String userId){
        mvpView.showLoading();
        addSubscription(ApiFactory.getMineInfo(userId), new ApiCallback<MineModel>() {
            @Override
            public void onSuccess(MineModel mineModel) {
                mvpView.dismissLoading();
                // The model is handed over without checking its result code.
                mvpView.getMineInfo(mineModel);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.dismissLoading();
                ToastUtil.showToast(msg);
            }
        });
    }

}
