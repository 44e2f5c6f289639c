/*
 * Lets a user apply as a merchant in two steps. First a photo picked from the gallery is uploaded
 * through the presenter, and the URL it returns is stored in mLicenseUrl and shown in the license
 * image. Then the submit button checks that all seven text fields are non-empty and that a URL has
 * been stored. If both checks pass, it sends the fields with the user id from the local user
 * table. The presenter answers through postAvatar after the upload and postMerchant after the
 * submit, so the upload has to finish before submit can pass its check.
 */
package com.belritix.afc.UI.Mine;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belritix.afc.AFCApplication;
import com.belritix.afc.DateBase.UserTableDbManger;
import com.belritix.afc.Mvp.Model.MerchantAvatarModel;
import com.belritix.afc.Mvp.Model.NullObjectModel;
import com.belritix.afc.Mvp.Presenter.MerchantPresenter;
import com.belritix.afc.Mvp.View.MerchantView;
import com.belritix.afc.R;
import com.belritix.afc.Utils.C;
import com.belritix.afc.Utils.Utils;
import com.belritix.afc.databinding.ActivityMerchantBinding;
import com.ok.mvp.publishlibaray.base.DataBindingActivity;
import com.ok.mvp.publishlibaray.base.bean.BaseResultBean;
import com.ok.mvp.publishlibaray.utils.GlideUtil;
import com.ok.mvp.publishlibaray.widget.LoadPager;

/**
 * 商户入驻：先上传营业执照，再提交商户信息
 */
public class MerchantActivity extends DataBindingActivity<MerchantPresenter, ActivityMerchantBinding> implements MerchantView {

    /**
     * Stays empty until postAvatar stores the uploaded license URL, and submit refuses to go on
     * while it is empty, so it also marks whether the upload has finished.
     */
    private String mLicenseUrl = "";   //营业执照地址

    @Override
    public View createSuccessView() {
        return View.inflate(this, R.layout.activity_merchant, null);
    }

    @Override
    public boolean isShowTitle(TextView titleTv, ImageView titleIv, TextView rightTv, TextView right2Tv, ImageView backIv, FrameLayout thirdIv, FrameLayout secondIv, FrameLayout firstIv) {
        titleTv.setText(getResources().getString(R.string.sc_merchant));
        backIv.setImageResource(R.mipmap.back);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        return true;
    }

    @Override
    public void initData() {
        // The form needs no data loaded first, so the page goes straight to the success state.
        setPage(LoadPager.PageState.STATE_SUCCESS);
        //从相册选营业执照
        mViewDataBinding.ivMerchantLicense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_PICK on the external image store opens the gallery, and the chosen image
                // comes back in onActivityResult under C.Photo.ACTIVITY_REQUEST_SELECT.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, C.Photo.ACTIVITY_REQUEST_SELECT);
            }
        });
        //提交
        mViewDataBinding.btMerchantSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityMerchantBinding b = mViewDataBinding;
                // The first empty field stops the submit with the not-full message, so no request
                // is sent. A field holding only spaces is not empty here and passes.
                EditText[] fields = {b.etMerchantCompanyName, b.etMerchantContactNumber, b.etMerchantArea, b.etMerchantAddress,
                        b.etMerchantEmail, b.etMerchantContactName, b.etMerchantPhone};
                for (EditText field : fields) {
                    if ("".equals(field.getText().toString())) {
                        toast(getResources().getString(R.string.sc_merchant_not_full));
                        return;
                    }
                }
                // The license is checked after the text fields, so a form with both an empty field
                // and no license shows only the fields message.
                if ("".equals(mLicenseUrl)) {
                    toast(getResources().getString(R.string.sc_license_not_null));
                    return;
                }
                // The user id is read from the first row of the local user table.
                String userId = new UserTableDbManger().loadAll().get(0).getUserId();
                // The license URL goes second, between company name and contact number, and the
                // user id goes last.
                mvpPresenter.postMerchant(text(b.etMerchantCompanyName), mLicenseUrl, text(b.etMerchantContactNumber), text(b.etMerchantArea),
                        text(b.etMerchantAddress), text(b.etMerchantEmail), text(b.etMerchantContactName), text(b.etMerchantPhone), userId);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null path starts no upload, and any non-null path is uploaded at once.
        String path = Utils.pickedImagePath(this, requestCode, resultCode, data);
        if (path != null) {
            mvpPresenter.uploadPhotoFile(path);
        }
    }

    //营业执照上传成功
    @Override
    public void postAvatar(MerchantAvatarModel avatarModel) {
        // Storing the URL here is what lets the submit check pass, and picking another image later
        // replaces it with the newer upload.
        mLicenseUrl = avatarModel.getResult().getUrls();
        GlideUtil.loadImg(this, mLicenseUrl, mViewDataBinding.ivMerchantLicense);
    }

    @Override
    public void postMerchant(NullObjectModel nullObjectModel) {
        // The server message is shown whatever the result. Only RESULT_SUCCESS closes the screen,
        // so on failure the filled form stays open for another try.
        toast(nullObjectModel.getInfo());
        if (nullObjectModel.getCode() == BaseResultBean.RESULT_SUCCESS) {
            finish();
        }
    }

    private String text(EditText editText) {
        return editText.getText().toString();
    }

    /**
     * The toast is built on the application context rather than on this activity.
     */
    private void toast(String text) {
        Toast.makeText(AFCApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
