/*
 * Wraps the views of the find-or-change password layout: an old-password row with its input, two
 * new-password inputs and a next button. Each is found once by id from the root in the
 * constructor.
 */
package com.belritix.afc.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.belritix.afc.R;

/**
 * Binding of layout/activity_find_forgetpassword.
 */
public class ActivityFindForgetpasswordBinding extends LayoutBinding {
    /**
     * The old-password container is bound apart from its input, so the whole row can be reached on
     * its own, separate from the two new-password fields.
     */
    public final LinearLayout llOldPassword;
    public final EditText etOldPassword;
    public final EditText etNewPassword;
    public final EditText etSureNewPassword;
    public final Button btForgetNext;

    public ActivityFindForgetpasswordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        llOldPassword = (LinearLayout) root.findViewById(R.id.ll_old_password);
        etOldPassword = (EditText) root.findViewById(R.id.et_old_password);
        etNewPassword = (EditText) root.findViewById(R.id.et_new_password);
        etSureNewPassword = (EditText) root.findViewById(R.id.et_sure_new_password);
        btForgetNext = (Button) root.findViewById(R.id.bt_forget_next);
    }
}
