/*
 * Holds the register layout's avatar image, the phone, code, nickname, password and address
 * inputs, and two buttons. Each is looked up by id once from the root in the constructor.
 */
package com.belritix.afc.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.belritix.afc.R;

/**
 * Binding of layout/activity_register.
 */
public class ActivityRegisterBinding extends LayoutBinding {
    /**
     * The avatar is an ImageView, not an input, so it is bound separately from the five EditText
     * fields.
     */
    public final ImageView ivRegisterAvatar;
    public final EditText etRegisterPhoneNumber;
    /**
     * This button comes between the phone input and the code input in field order, and is a
     * separate view from the final register button.
     */
    public final Button btRegisterVerificationCode;
    public final EditText etRegisterVerificationCode;
    public final EditText etRegisterNickname;
    public final EditText etRegisterPassword;
    public final EditText etRegisterAddress;
    public final Button btRegister;

    public ActivityRegisterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        ivRegisterAvatar = (ImageView) root.findViewById(R.id.iv_register_avatar);
        etRegisterPhoneNumber = (EditText) root.findViewById(R.id.et_register_phone_number);
        btRegisterVerificationCode = (Button) root.findViewById(R.id.bt_register_verification_code);
        etRegisterVerificationCode = (EditText) root.findViewById(R.id.et_register_verification_code);
        etRegisterNickname = (EditText) root.findViewById(R.id.et_register_nickname);
        etRegisterPassword = (EditText) root.findViewById(R.id.et_register_password);
        etRegisterAddress = (EditText) root.findViewById(R.id.et_register_address);
        btRegister = (Button) root.findViewById(R.id.bt_register);
    }
}
