/*
 * Gives MerchantActivity typed access to the merchant form: seven text inputs, the license image
 * and the submit button. Each is found by id once from the root in the constructor.
 */
package com.belritix.afc.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.belritix.afc.R;

/**
 * Binding of layout/activity_merchant.
 */
public class ActivityMerchantBinding extends LayoutBinding {
    /**
     * These seven EditText fields are the ones MerchantActivity checks for emptiness before
     * submitting, and it sends their text to the presenter.
     */
    public final EditText etMerchantCompanyName;
    public final EditText etMerchantContactNumber;
    public final EditText etMerchantArea;
    public final EditText etMerchantAddress;
    public final EditText etMerchantEmail;
    public final EditText etMerchantContactName;
    public final EditText etMerchantPhone;
    /**
     * MerchantActivity uses this view both to open the gallery when tapped and to show the
     * uploaded license image.
     */
    public final ImageView ivMerchantLicense;
    /**
     * Its click handler in MerchantActivity runs the emptiness checks and then the submit request.
     */
    public final Button btMerchantSubmit;

    public ActivityMerchantBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        etMerchantCompanyName = (EditText) root.findViewById(R.id.et_merchant_company_name);
        etMerchantContactNumber = (EditText) root.findViewById(R.id.et_merchant_contact_number);
        etMerchantArea = (EditText) root.findViewById(R.id.et_merchant_area);
        etMerchantAddress = (EditText) root.findViewById(R.id.et_merchant_address);
        etMerchantEmail = (EditText) root.findViewById(R.id.et_merchant_email);
        etMerchantContactName = (EditText) root.findViewById(R.id.et_merchant_contact_name);
        etMerchantPhone = (EditText) root.findViewById(R.id.et_merchant_phone);
        ivMerchantLicense = (ImageView) root.findViewById(R.id.iv_merchant_license);
        btMerchantSubmit = (Button) root.findViewById(R.id.bt_merchant_submit);
    }
}
