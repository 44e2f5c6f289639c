/*
 * Lets the user set a new password in one of two modes chosen by the "status" extra, then sends an
 * MD5 hash of it through FindForgetPresenter. With status "1" an old-password field is shown, and
 * the old password is checked against the hash kept in the first row of the local user table. With
 * status "2", as launched by ForgetPasswordActivity, the phone, code and token come from the
 * intent instead. The server's answer arrives in getFindForgetPassword, which closes the screen on
 * success. Every hash is MD5 of the password plus the same fixed suffix, the form LoginActivity
 * stores at login, so local comparisons match.
 */
package com.belritix.afc.UI.Login;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belritix.afc.AFCApplication;
import com.belritix.afc.DateBase.UserTable;
import com.belritix.afc.DateBase.UserTableDbManger;
import com.belritix.afc.Mvp.Model.NullObjectModel;
import com.belritix.afc.Mvp.Presenter.FindForgetPresenter;
import com.belritix.afc.Mvp.View.FindForgetPasswordView;
import com.belritix.afc.R;
import com.belritix.afc.databinding.ActivityFindForgetpasswordBinding;
import com.ok.mvp.publishlibaray.base.DataBindingActivity;
import com.ok.mvp.publishlibaray.base.bean.BaseResultBean;
import com.ok.mvp.publishlibaray.utils.MD5Util;
import com.ok.mvp.publishlibaray.utils.PwdCheckUtil;
import com.ok.mvp.publishlibaray.widget.LoadPager;

import java.util.List;

public class FindForgetPasswordActivity extends DataBindingActivity<FindForgetPresenter, ActivityFindForgetpasswordBinding> implements FindForgetPasswordView {

    //所有的数据
    private String mPhoneNumber;   //电话号码
    /**
     * Typed old password, read only in the status "1" path; it must pass the same format check as
     * the new one.
     */
    private String mOldPassword;   //旧密码
    private String mPassword;      //新密码
    private String mSurePassword;  //确认新密码
    private String mCode;       //验证码
    /**
     * Filled only from the intent in the status "2" path; in status "1" it stays null when handed
     * to the presenter.
     */
    private String mToken;         //token
    /**
     * Picks the flow both here and in getFindForgetPassword; a value other than "1" or "2" makes
     * the finish button do nothing once the two empty checks pass.
     */
    private String mStatus;         //状态
    /**
     * Computed only in the status "1" path; in status "2" it is still null when passed to
     * postFindPassword.
     */
    private String mOldPasswordMD5;  //旧Md密码

    @Override
    public View createSuccessView() {
        return View.inflate(this, R.layout.activity_find_forgetpassword, null);
    }

    @Override
    public void initData() {
        setPage(LoadPager.PageState.STATE_SUCCESS);
        Intent intent = getIntent();
        // Read first because it decides whether the old-password row is shown and which extras are
        // read; a missing extra gives null and falls to the else branch.
        mStatus = intent.getStringExtra("status");
        if ("1".equals(mStatus)) {
            mViewDataBinding.llOldPassword.setVisibility(View.VISIBLE);
        } else {
            // These three extras are only read here; missing ones leave the fields null.
            mPhoneNumber = intent.getStringExtra("phone");
            mCode = intent.getStringExtra("code");
            mToken = intent.getStringExtra("token");
        }
        //完成按钮
        mViewDataBinding.btForgetNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order and stop at the first failure, each with its own
                // toast: new password empty, then confirmation empty, then the status-specific
                // checks.
                if (!"".equals(mViewDataBinding.etNewPassword.getText().toString())) {
                    if (!"".equals(mViewDataBinding.etSureNewPassword.getText().toString())) {
                        if ("1".equals(mStatus)) {
                            if (!"".equals(mViewDataBinding.etOldPassword.getText().toString())) {
                                List<UserTable> allDatas = new UserTableDbManger().loadAll();
                                // Takes the first row of the user table as the account being
                                // changed; an empty table would throw here.
                                UserTable oldUserTable = allDatas.get(0);
                                String storedPassword = oldUserTable.getPassword();
                                // In this mode the phone number comes from the stored row, not
                                // from the intent.
                                mPhoneNumber = oldUserTable.getPhone();
                                mOldPassword = mViewDataBinding.etOldPassword.getText().toString();
                                // Hashed exactly as at login so it can be compared with the stored
                                // value as strings.
                                mOldPasswordMD5 = MD5Util.MD5Encode(mOldPassword + "YOUR_MD5_SALT");
                                // The old password is verified locally before any new-password
                                // checks, so a wrong old password always reports
                                // old_password_error first.
                                if (storedPassword.equals(mOldPasswordMD5)) {
                                    mPassword = mViewDataBinding.etNewPassword.getText().toString();
                                    mSurePassword = mViewDataBinding.etSureNewPassword.getText().toString();
                                    // Here format is checked before the match; in the status "2"
                                    // branch the order is reversed, so "abc" and "abd" give
                                    // password_format_error here but password_not_equal there if
                                    // both fail the format check.
                                    if (PwdCheckUtil.isLetterDigit(mOldPassword) && PwdCheckUtil.isLetterDigit(mPassword) && PwdCheckUtil.isLetterDigit(mSurePassword)) {
                                        if (mPassword.equals(mSurePassword)) {
                                            String passwordMD5 = MD5Util.MD5Encode(mPassword + "YOUR_MD5_SALT");
                                            // Sends both the new and the old hash; the stored hash
                                            // is not touched until the result comes back.
                                            mvpPresenter.postFindPassword(mPhoneNumber, mToken, passwordMD5, mOldPasswordMD5);
                                        } else {
                                            Toast.makeText(AFCApplication.getContext(), getResources().getString(R.string.password_not_equal), Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(AFCApplication.getContext(), getResources().getString(R.string.password_format_error), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(AFCApplication.getContext(), getResources().getString(R.string.old_password_error), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(AFCApplication.getContext(), getResources().getString(R.string.old_password_not_null), Toast.LENGTH_SHORT).show();
                            }
                        } else if ("2".equals(mStatus)) {
                            mPassword = mViewDataBinding.etNewPassword.getText().toString();
                            mSurePassword = mViewDataBinding.etSureNewPassword.getText().toString();
                            if (mPassword.equals(mSurePassword)) {
                                if (PwdCheckUtil.isLetterDigit(mPassword) && PwdCheckUtil.isLetterDigit(mSurePassword)) {
                                    String passwordMD5 = MD5Util.MD5Encode(mPassword + "YOUR_MD5_SALT");
                                    mvpPresenter.postFindPassword(mPhoneNumber, mToken, passwordMD5, mOldPasswordMD5);
                                } else {
                                    Toast.makeText(AFCApplication.getContext(), getResources().getString(R.string.password_format_error), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(AFCApplication.getContext(), getResources().getString(R.string.password_not_equal), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        Toast.makeText(AFCApplication.getContext(), getResources().getString(R.string.affirm_password_not_null), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(AFCApplication.getContext(), getResources().getString(R.string.password_not_null), Toast.LENGTH_SHORT).show();
                }
            }
        });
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

    /**
     * 成功 提示用户，退出
     *
     * @param nullObjectModel
     */
    @Override
    public void getFindForgetPassword(NullObjectModel nullObjectModel) {
        // Any code other than RESULT_SUCCESS just shows the server's info text and keeps the
        // screen open for another try.
        if (nullObjectModel.getCode() == BaseResultBean.RESULT_SUCCESS) {
            // The stored password changes only once the server has taken the new one.
            if ("1".equals(mStatus)) {
                // Re-reads the first row so the update writes over the same record the old
                // password was checked against.
                UserTable userTable = new UserTableDbManger().loadAll().get(0);
                // Re-hashes the field mPassword set by the click handler, keeping the local hash
                // in step with the one sent, so the next status "1" check expects the new
                // password.
                userTable.setPassword(MD5Util.MD5Encode(mPassword + "YOUR_MD5_SALT"));
                new UserTableDbManger().update(userTable);
            }
            Toast.makeText(this, getResources().getString(R.string.modify_password_success), Toast.LENGTH_SHORT).show();
            // Closes only on success, returning to whatever screen opened this one.
            finish();
        } else {
            Toast.makeText(this, nullObjectModel.getInfo(), Toast.LENGTH_SHORT).show();
        }
    }
}
