/*
 * Registration screen. The user may pick an avatar from the gallery, which is uploaded at once and
 * its returned address kept, then request an SMS code, which locks the button for 60 seconds, then
 * submit the form. The presenter does the network calls and answers through setRegister,
 * getVersionCode and postAvatar. Input is checked in a fixed order, and only the first failure is
 * toasted.
 */
package com.belritix.afc.UI.Login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belritix.afc.AFCApplication;
import com.belritix.afc.Mvp.Model.NullObjectModel;
import com.belritix.afc.Mvp.Model.PostAvatarModel;
import com.belritix.afc.Mvp.Model.RegisterRequestModel;
import com.belritix.afc.Mvp.Presenter.RegisterFragmentPresenter;
import com.belritix.afc.Mvp.View.RegisterView;
import com.belritix.afc.R;
import com.belritix.afc.Utils.C;
import com.belritix.afc.Utils.Utils;
import com.belritix.afc.databinding.ActivityRegisterBinding;
import com.ok.mvp.publishlibaray.base.DataBindingActivity;
import com.ok.mvp.publishlibaray.base.bean.BaseResultBean;
import com.ok.mvp.publishlibaray.utils.GlideUtil;
import com.ok.mvp.publishlibaray.utils.MD5Util;
import com.ok.mvp.publishlibaray.utils.PhoneNumber;
import com.ok.mvp.publishlibaray.utils.PwdCheckUtil;
import com.ok.mvp.publishlibaray.widget.LoadPager;

/**
 * 注册
 */
public class RegisterActivity extends DataBindingActivity<RegisterFragmentPresenter, ActivityRegisterBinding> implements RegisterView {

    /**
     * Empty until an upload succeeds; if no avatar is picked, registration sends the empty string.
     */
    private String mAvatarUrl = "";   //上传后的头像地址
    /**
     * Kept so onDestroy can cancel the latest countdown.
     */
    private CountDownTimer mTimer;

    @Override
    public View createSuccessView() {
        return View.inflate(this, R.layout.activity_register, null);
    }

    @Override
    public boolean isShowTitle(TextView titleTv, ImageView titleIv, TextView rightTv, TextView right2Tv, ImageView backIv, FrameLayout thirdIv, FrameLayout secondIv, FrameLayout firstIv) {
        titleTv.setText(getResources().getString(R.string.sc_register));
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
        setPage(LoadPager.PageState.STATE_SUCCESS);
        //从相册选头像
        mViewDataBinding.ivRegisterAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The pick comes back in onActivityResult under this request code.
                startActivityForResult(intent, C.Photo.ACTIVITY_REQUEST_SELECT);
            }
        });
        //获取验证码，60秒倒计时
        mViewDataBinding.btRegisterVerificationCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = mViewDataBinding.etRegisterPhoneNumber.getText().toString();
                // Empty input is checked before format, so the user sees the more specific
                // message.
                if ("".equals(phone)) {
                    toast(getResources().getString(R.string.phone_number_not_null));
                } else if (!PhoneNumber.isMobileNO(phone)) {
                    toast(getResources().getString(R.string.phone_number_format_error));
                } else {
                    // The timer starts before the request is sent and does not depend on its
                    // outcome, so a failed send still locks the button for 60 s.
                    mTimer = new CountDownTimer(60000L, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Disabled on each tick rather than on click, so the button turns off
                            // at the first tick.
                            mViewDataBinding.btRegisterVerificationCode.setEnabled(false);
                            // Integer division truncates, e.g. 59,400 ms left shows (59).
                            mViewDataBinding.btRegisterVerificationCode.setText("(" + millisUntilFinished / 1000 + ")" + getResources().getString(R.string.again));
                        }

                        @Override
                        public void onFinish() {
                            // Re-enabled so the user can ask for another code.
                            mViewDataBinding.btRegisterVerificationCode.setEnabled(true);
                            mViewDataBinding.btRegisterVerificationCode.setText(getResources().getString(R.string.again));
                        }
                    }.start();
                    // The answer arrives in getVersionCode.
                    mvpPresenter.getVerificationCode(phone);
                }
            }
        });
        //注册
        mViewDataBinding.btRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = mViewDataBinding.etRegisterPhoneNumber.getText().toString();
                String code = mViewDataBinding.etRegisterVerificationCode.getText().toString();
                String nickName = mViewDataBinding.etRegisterNickname.getText().toString();
                String password = mViewDataBinding.etRegisterPassword.getText().toString();
                String address = mViewDataBinding.etRegisterAddress.getText().toString();
                // Checks run in this order: phone empty, phone format, code empty, any of
                // nickname, password or address empty, then password letters and digits. For
                // example, a valid phone with an empty code toasts only the code message.
                if ("".equals(phone)) {
                    toast(getResources().getString(R.string.phone_number_not_null));
                } else if (!PhoneNumber.isMobileNO(phone)) {
                    toast(getResources().getString(R.string.phone_number_format_error));
                } else if ("".equals(code)) {
                    toast(getResources().getString(R.string.code_not_null));
                } else if ("".equals(nickName) || "".equals(password) || "".equals(address)) {
                    toast(getResources().getString(R.string.please_input_information));
                } else if (!PwdCheckUtil.isLetterDigit(password)) {
                    toast(getResources().getString(R.string.password_format_error));
                } else {
                    // The salt string is appended to the password and the MD5 of that is sent, not
                    // the typed password; changing the suffix changes every hash produced.
                    mvpPresenter.setRegister(mAvatarUrl, nickName, phone, code, MD5Util.MD5Encode(password + "YOUR_MD5_SALT"), address);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null path means this result was not a usable image pick, so nothing is uploaded.
        String path = Utils.pickedImagePath(this, requestCode, resultCode, data);
        if (path != null) {
            mvpPresenter.uploadPhotoFile(path);
        }
    }

    @Override
    public void setRegister(RegisterRequestModel registerRequestModel) {
        // Only a success code closes the screen; otherwise the server's info text is shown and the
        // form stays filled.
        if (registerRequestModel.getCode() == BaseResultBean.RESULT_SUCCESS) {
            toast(getResources().getString(R.string.sc_register_success));
            finish();
        } else {
            toast(registerRequestModel.getInfo());
        }
    }

    @Override
    public void getVersionCode(NullObjectModel nullObjectModel) {
        // Reports on the verification code request; a failure does not stop the running countdown.
        if (nullObjectModel.getCode() == BaseResultBean.RESULT_SUCCESS) {
            toast(getResources().getString(R.string.version_send));
        } else {
            toast(nullObjectModel.getInfo());
        }
    }

    //头像上传成功
    @Override
    public void postAvatar(PostAvatarModel postAvatarModel) {
        // Replaces any earlier address, so only the last uploaded avatar is sent with
        // registration.
        mAvatarUrl = postAvatarModel.getResult().getUrl();
        GlideUtil.loadRandImg(this, mAvatarUrl, mViewDataBinding.ivRegisterAvatar);
    }

    private void toast(String text) {
        // Uses the application context so the toast does not keep this activity alive.
        Toast.makeText(AFCApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //停止验证码倒计时
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
