/*
 * Holds the login layout's account and password inputs, the login button and two text views, each
 * found by id from the root in the constructor.
 */
package com.belritix.afc.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belritix.afc.R;

/**
 * Binding of layout/activity_login.
 */
public class ActivityLoginBinding extends LayoutBinding {
    public final EditText etAccountNumber;
    public final EditText etPassword;
    public final Button btLogin;
    /**
     * These two are plain TextViews, not buttons, so callers attach click listeners to them
     * directly.
     */
    public final TextView tvRegister;
    public final TextView tvForgetPassword;

    public ActivityLoginBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        etAccountNumber = (EditText) root.findViewById(R.id.et_account_number);
        etPassword = (EditText) root.findViewById(R.id.et_password);
        btLogin = (Button) root.findViewById(R.id.bt_login);
        tvRegister = (TextView) root.findViewById(R.id.tv_register);
        tvForgetPassword = (TextView) root.findViewById(R.id.tv_forget_password);
    }
}
