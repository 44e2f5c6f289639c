/*
 * Collects a phone number and a verification code and exchanges them for a reset token before
 * handing off to FindForgetPasswordActivity. The code button validates the number, starts a
 * 60-second countdown that locks the button and asks ForgetPasswordPresenter for a code, whose
 * outcome arrives in getVersionCode. The next button validates number and code and asks for a
 * token, and getForgetToken then launches FindForgetPasswordActivity with status "2", the phone,
 * the code and the token, and finishes this screen. onDestroy cancels the countdown so it stops
 * updating the button.
 */
package com.belritix.afc.UI.Login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belritix.afc.AFCApplication;
import com.belritix.afc.Mvp.Model.ForgetPasswordRequestModel;
import com.belritix.afc.Mvp.Model.NullObjectModel;
import com.belritix.afc.Mvp.Presenter.ForgetPasswordPresenter;
import com.belritix.afc.Mvp.View.ForgetPasswordView;
import com.belritix.afc.R;
import com.belritix.afc.databinding.ActivityForgetpasswordBinding;
import com.ok.mvp.publishlibaray.base.DataBindingActivity;
import com.ok.mvp.publishlibaray.base.bean.BaseResultBean;
import com.ok.mvp.publishlibaray.utils.PhoneNumber;
import com.ok.mvp.publishlibaray.widget.LoadPager;

public class ForgetPasswordActivity extends DataBindingActivity<ForgetPasswordPresenter, ActivityForgetpasswordBinding> implements ForgetPasswordView {

    private String TAG = "ForgetPasswordActivity";

    //所有的数据
    private String mPhoneNumber;
    /**
     * Verification code as typed; forwarded to the next screen under the "code" extra.
     */
    private String mVersionCode;
    private String mToken;
    /**
     * Countdown started by the latest code request; kept so onDestroy can cancel it.
     */
    private CountDownTimer mTimer;

    @Override
    public View createSuccessView() {
        return View.inflate(this, R.layout.activity_forgetpassword, null);
    }

    @Override
    public boolean isShowTitle(TextView titleTv, ImageView titleIv, TextView rightTv, TextView right2Tv, ImageView backIv, final FrameLayout thirdIv, final FrameLayout secondIv, final FrameLayout firstIv) {
        titleTv.setText(getResources().getString(R.string.find_password));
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
        //获取验证码
        mViewDataBinding.btForgetVerificationCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field shows phone_number_not_null and sends nothing; a non-empty but
                // invalid number shows phone_number_format_error.
                if (!"".equals(mViewDataBinding.etForgetPhoneNumber.getText().toString())) {
                    mPhoneNumber = mViewDataBinding.etForgetPhoneNumber.getText().toString();
                    if (PhoneNumber.isMobileNO(mPhoneNumber)) {
                        // Runs for 60,000 ms with a tick every 1,000 ms, so the button stays
                        // locked for about a minute per request.
                        mTimer = new CountDownTimer(60000L, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Disabling on each tick keeps the button locked for the whole
                                // countdown.
                                mViewDataBinding.btForgetVerificationCode.setEnabled(false);
                                // Integer division turns the remaining time into whole seconds,
                                // e.g. 42,700 ms left shows "(42)" followed by the again text.
                                mViewDataBinding.btForgetVerificationCode.setText("(" + millisUntilFinished / 1000 + ")" + getResources().getString(R.string.again));
                            }

                            @Override
                            public void onFinish() {
                                // Unlocks the button and drops the seconds so a new code can be
                                // requested.
                                mViewDataBinding.btForgetVerificationCode.setEnabled(true);
                                mViewDataBinding.btForgetVerificationCode.setText(getResources().getString(R.string.again));
                            }
                        }.start();
                        // The countdown starts before the request, so it runs even if the server
                        // later refuses; the refusal only shows as a toast in getVersionCode.
                        mvpPresenter.getVerificationCode(mPhoneNumber);
                    } else {
                        Toast.makeText(AFCApplication.getContext(), getResources().getString(R.string.phone_number_format_error), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(AFCApplication.getContext(), getResources().getString(R.string.phone_number_not_null), Toast.LENGTH_SHORT).show();
                }
            }
        });
        //下一步，去获取token
        mViewDataBinding.btForgetNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields must be non-empty, and the phone format is checked after that, so an
                // empty code wins over a bad number.
                if (!"".equals(mViewDataBinding.etForgetPhoneNumber.getText().toString())) {
                    if (!"".equals(mViewDataBinding.etForgetVerificationCode.getText().toString())) {
                        // Both values are re-read from the fields here, so the token request uses
                        // the current text even if the number was edited after the code was sent.
                        mPhoneNumber = mViewDataBinding.etForgetPhoneNumber.getText().toString();
                        mVersionCode = mViewDataBinding.etForgetVerificationCode.getText().toString();
                        if (PhoneNumber.isMobileNO(mPhoneNumber)) {
                            mvpPresenter.getForgetToken(mPhoneNumber, mVersionCode);
                        } else {
                            Toast.makeText(AFCApplication.getContext(), getResources().getString(R.string.phone_number_format_error), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(AFCApplication.getContext(), getResources().getString(R.string.code_not_null), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(AFCApplication.getContext(), getResources().getString(R.string.phone_number_not_null), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    public void getVersionCode(NullObjectModel nullObjectModel) {
        // Only a toast either way; the countdown is not reset when the request fails.
        if (nullObjectModel.getCode() == BaseResultBean.RESULT_SUCCESS) {
            Toast.makeText(AFCApplication.getContext(), getResources().getString(R.string.version_send), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(AFCApplication.getContext(), nullObjectModel.getInfo(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 去获取token
     *
     * @param forgetPasswordRequestModel
     */
    @Override
    public void getForgetToken(ForgetPasswordRequestModel forgetPasswordRequestModel) {
        // On failure the server's info text is shown and the user stays here to correct the input.
        if (forgetPasswordRequestModel.getCode() == BaseResultBean.RESULT_SUCCESS) {
            mToken = forgetPasswordRequestModel.getResult().getToken();
            Intent intent = new Intent();
            intent.putExtra("phone", mPhoneNumber);
            // Status "2" tells FindForgetPasswordActivity to skip the old-password check and use
            // these extras.
            intent.putExtra("status", "2");
            intent.putExtra("code", mVersionCode);
            intent.putExtra("token", mToken);
            intent.setClass(AFCApplication.getContext(), FindForgetPasswordActivity.class);
            startActivity(intent);
            // Finishing means going back from the next screen skips this one.
            finish();
        } else {
            Toast.makeText(this, forgetPasswordRequestModel.getInfo(), Toast.LENGTH_SHORT).show();
        }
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
