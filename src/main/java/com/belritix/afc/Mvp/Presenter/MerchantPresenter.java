/*
 * Handles merchant registration. postMerchant sends the company, contact and address fields with
 * the user id, and uploadPhotoFile uploads a licence image. For the upload, the code builds a
 * multipart map whose image part holds only the file's name, and compresses the file itself
 * through Compressor. When the reply arrives it either passes the model to the view or shows a
 * toast with the server's info or the error message. Unlike postMerchant, it shows no loading
 * indicator.
 */
package com.belritix.afc.Mvp.Presenter;

import android.support.v4.util.ArrayMap;

import com.belritix.afc.ApiFactory;
import com.belritix.afc.Mvp.Model.MerchantAvatarModel;
import com.belritix.afc.Mvp.Model.NullObjectModel;
import com.belritix.afc.Mvp.View.MerchantView;
import com.belritix.afc.UI.Mine.MerchantActivity;
import com.ok.mvp.publishlibaray.base.BasePresenter;
import com.ok.mvp.publishlibaray.base.bean.BaseResultBean;
import com.ok.mvp.publishlibaray.compressor.Compressor;
import com.ok.mvp.publishlibaray.retrofit.ApiCallback;
import com.ok.mvp.publishlibaray.utils.ToastUtil;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MerchantPresenter extends BasePresenter<MerchantView> {
    /**
     * Photo is sent as a string along with the other fields. On success the empty-payload result
     * goes to the view's postMerchant.
     */
    public void postMerchant(String company_name, String Photo, String content_number, String district_id, String address,
                                  String letters_address, String trueself_name, String mobile_phone, String userId){
        mvpView.showLoading();
        addSubscription(ApiFactory.postMerchant(company_name, Photo, content_number, district_id, address, letters_address,
                trueself_name, mobile_phone,userId), new ApiCallback<NullObjectModel>() {
            @Override
            public void onSuccess(NullObjectModel nullObjectModel) {
                mvpView.dismissLoading();
                mvpView.postMerchant(nullObjectModel);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.dismissLoading();
            }
        });
    }

    public void uploadPhotoFile(String filePath) {
        ArrayMap<String, RequestBody> params = new ArrayMap<>();
        // The body of the image part is the file name, not its bytes: for example,
        // /sdcard/a/lic.jpg gives lic.jpg.
        RequestBody image = RequestBody.create(MediaType.parse("multipart/form-data"), new File(filePath).getName());

        params.put("image", image);

        // mvpView must be a MerchantActivity, because it is cast to one for Compressor.getDefault.
        // The file is compressed here, before the request is subscribed.
        RequestBody file = RequestBody.create(MediaType.parse("multipart/form-data"), Compressor.getDefault((MerchantActivity)mvpView).compressToFile(new File(filePath)));
        addSubscription(ApiFactory.postLicense(params, file), new ApiCallback<MerchantAvatarModel>() {
            @Override
            public void onSuccess(MerchantAvatarModel merchantAvatarModel) {
                // Only a RESULT_SUCCESS code reaches the view. Other codes and failures show their
                // message.
                if (merchantAvatarModel.getCode() == BaseResultBean.RESULT_SUCCESS){
                    mvpView.postAvatar(merchantAvatarModel);
                } else {
                    ToastUtil.showToast(merchantAvatarModel.getInfo());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.showToast(msg);
            }
        });
    }
}
