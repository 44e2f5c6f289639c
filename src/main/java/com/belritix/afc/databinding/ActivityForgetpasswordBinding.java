/*
 * Holds the forgot-password layout's phone and verification code inputs, the button beside them
 * and the next button, each looked up by id from the root when constructed.
 */
package com.belritix.afc.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.belritix.afc.R;

/**
 * Binding of layout/activity_forgetpassword.
 */
public class ActivityForgetpasswordBinding extends LayoutBinding {
    public final EditText etForgetPhoneNumber;
    public final EditText etForgetVerificationCode;
    /**
     * The layout has two separate buttons, so each is bound under its own field.
     */
    public final Button btForgetVerificationCode;
    public final Button btForgetNext;

    public ActivityForgetpasswordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        etForgetPhoneNumber = (EditText) root.findViewById(R.id.et_forget_phone_number);
        etForgetVerificationCode = (EditText) root.findViewById(R.id.et_forget_verification_code);
        btForgetVerificationCode = (Button) root.findViewById(R.id.bt_forget_verification_code);
        btForgetNext = (Button) root.findViewById(R.id.bt_forget_next);
    }
}
