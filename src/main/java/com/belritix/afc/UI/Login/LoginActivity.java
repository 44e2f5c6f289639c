/*
 * Signs the user in with phone and password, stores the returned profile locally and reports
 * success to the caller. The login button checks both fields, the phone format and the password
 * format, then sends the phone and an MD5 hash of the password plus a fixed suffix to
 * LoginViewPresenter; the answer arrives in loginViewModel. On success the profile, token, message
 * count and that same hash go into the user table, the login flag is set in
 * AccountSharedPreferences, result code 1 is set and the screen closes. Links open registration
 * and the forgotten-password flow, and the back key is intercepted.
 */
package com.belritix.afc.UI.Login;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.belritix.afc.AFCApplication;
import com.belritix.afc.Common.AccountSharedPreferences;
import com.belritix.afc.DateBase.UserTable;
import com.belritix.afc.DateBase.UserTableDbManger;
import com.belritix.afc.Mvp.Model.LoginViewParameterModel;
import com.belritix.afc.Mvp.Model.LoginViewRequestModel;
import com.belritix.afc.Mvp.Presenter.LoginViewPresenter;
import com.belritix.afc.Mvp.View.LoginView;
import com.belritix.afc.R;
import com.belritix.afc.databinding.ActivityLoginBinding;
import com.ok.mvp.publishlibaray.base.DataBindingActivity;
import com.ok.mvp.publishlibaray.base.bean.BaseResultBean;
import com.ok.mvp.publishlibaray.utils.MD5Util;
import com.ok.mvp.publishlibaray.utils.PhoneNumber;
import com.ok.mvp.publishlibaray.utils.PwdCheckUtil;
import com.ok.mvp.publishlibaray.widget.LoadPager;

public class LoginActivity extends DataBindingActivity<LoginViewPresenter, ActivityLoginBinding> implements LoginView {

    private String mPhoneNumber; //  登录手机号
    private String mPassword;   //   登录密码
    /**
     * Kept from the click until the callback because loginViewModel stores it;
     * FindForgetPasswordActivity later compares a typed old password against this stored hash.
     */
    private String mPasswordMD5;

    @Override
    public View createSuccessView() {
        return View.inflate(this, R.layout.activity_login, null);
    }

    @Override
    public void initData() {
        setPage(LoadPager.PageState.STATE_SUCCESS);
        // 注册点击事件
        mViewDataBinding.tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startRegisterActivity();
            }
        });
        //忘记密码
        mViewDataBinding.tvForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startForgetPasswordActivity();
            }
        });
        //登录，去请求网络通信
        mViewDataBinding.btLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Either field empty gives please_input_information before any format check runs.
                if (!"".equals(mViewDataBinding.etAccountNumber.getText().toString()) && !"".equals(mViewDataBinding.etPassword.getText().toString())) {
                    mPhoneNumber = mViewDataBinding.etAccountNumber.getText().toString();
                    mPassword = mViewDataBinding.etPassword.getText().toString();
                    if (PhoneNumber.isMobileNO(mPhoneNumber)) {
                        if (PwdCheckUtil.isLetterDigit(mPassword)) {
                            // Only the hash leaves the device; the suffix must stay identical to
                            // the one in FindForgetPasswordActivity or stored and computed hashes
                            // will never match.
                            mPasswordMD5 = MD5Util.MD5Encode(mPassword + "YOUR_MD5_SALT");
                            mvpPresenter.getLoginService(mPhoneNumber, mPasswordMD5);
                        } else {
                            Toast.makeText(AFCApplication.getContext(), getResources().getString(R.string.password_format_error), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(AFCApplication.getContext(), getResources().getString(R.string.phone_number_not_null), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(AFCApplication.getContext(), getResources().getString(R.string.please_input_information), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * 用户信息与token在这个
     *
     * @param loginViewRequestModel
     */
    @Override
    public void loginViewModel(LoginViewRequestModel loginViewRequestModel) {
        // Failure leaves the stored user data unchanged and just shows the server's info text.
        if (loginViewRequestModel.getCode() == BaseResultBean.RESULT_SUCCESS) {
            String msgCount = loginViewRequestModel.getResult().getMsgCount();
            LoginViewParameterModel user = loginViewRequestModel.getResult().getLoginViewParameterModel();
            UserTable userTable = new UserTable();
            // Numeric-looking values are turned into strings by appending "", since the table
            // keeps them as text.
            userTable.setUserId(user.getId() + "");
            userTable.setPhone(user.getPhone());
            userTable.setNickName(user.getNickName());
            userTable.setAvatar(user.getAvatar());
            userTable.setOpenId(user.getOpenId() + "");
            userTable.setPurseAddress(user.getPurseAddress());
            userTable.setIsProducer(user.getIsProducer() + "");
            userTable.setProducerId(user.getProducerId() + "");
            userTable.setAddress(user.getAddress());
            userTable.setTimestamp(user.getTimestamp());
            userTable.setToken(user.getToken());
            // Marks this row as logged in alongside the separate shared-preference flag set below.
            userTable.setIsLogin("1");
            userTable.setMsgCount(msgCount);
            // Stores the hash from the click that started this login, not anything returned by the
            // server.
            userTable.setPassword(mPasswordMD5);
            // Replaces any existing row with the same key instead of adding a duplicate.
            new UserTableDbManger().insertOrReplace(userTable);
            Toast.makeText(AFCApplication.getContext(), getResources().getString(R.string.login_success), Toast.LENGTH_SHORT).show();
            //登录后，保存登录状态
            AccountSharedPreferences.setIsLogin(true);
            //返回登录结果
            Intent resultIntent = new Intent();
            Bundle data = new Bundle();
            data.putInt("login", 1);
            resultIntent.putExtras(data);
            // Result code 1 plus the "login" extra lets the opening activity tell a successful
            // login from a plain back-out.
            setResult(1, resultIntent);
            finish();
        } else {
            Toast.makeText(AFCApplication.getContext(), loginViewRequestModel.getInfo(), Toast.LENGTH_SHORT).show();
        }
    }

    //打开注册页面
    public void startRegisterActivity() {
        Intent intent = new Intent();
        intent.setClass(this, RegisterActivity.class);
        startActivity(intent);
    }

    //打开忘记密码页面
    public void startForgetPasswordActivity() {
        Intent intent = new Intent();
        intent.setClass(this, ForgetPasswordActivity.class);
        startActivity(intent);
    }

    //返回键退出
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always runs exit() and shows quit_login; returning false means the key is not
        // reported as handled here and the superclass handler is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            Toast.makeText(AFCApplication.getContext(), getResources().getString(R.string.quit_login), Toast.LENGTH_SHORT).show();
            return false;

        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Returns false only when the touch lies strictly inside the bounds of an EditText; a null
     * view, any other view type or a touch outside or on the edge gives true.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            // Builds the rectangle from the window position and size, e.g. at (100, 400) with size
            // 300×80 it spans x 100–400 and y 400–480.
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Strict comparisons mean a touch exactly at x 100 in that example counts as outside
            // and returns true.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return true;
    }
}
