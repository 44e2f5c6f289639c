/*
 * Collects the avatar image and seven text views of fragment_mine into final fields during
 * construction, so code using the binding reads them without further lookups.
 */
package com.belritix.afc.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belritix.afc.R;

/**
 * Binding of layout/fragment_mine.
 */
public class FragmentMineBinding extends LayoutBinding {
    public final ImageView ivMineAvatar;
    public final TextView tvMineNickname;
    public final TextView tvMinePhone;
    public final TextView tvMineCollection;
    public final TextView tvMineMerchant;
    public final TextView tvMineModifyPassword;
    public final TextView tvMineIntroduction;
    public final TextView tvMineAboutUs;

    public FragmentMineBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // Each lookup is separate and casts to the declared type: if the avatar id sat on a view
        // that is not an ImageView, the constructor would throw, while a removed id only leaves
        // that field null.
        ivMineAvatar = (ImageView) root.findViewById(R.id.iv_mine_avatar);
        tvMineNickname = (TextView) root.findViewById(R.id.tv_mine_nickname);
        tvMinePhone = (TextView) root.findViewById(R.id.tv_mine_phone);
        tvMineCollection = (TextView) root.findViewById(R.id.tv_mine_collection);
        tvMineMerchant = (TextView) root.findViewById(R.id.tv_mine_merchant);
        tvMineModifyPassword = (TextView) root.findViewById(R.id.tv_mine_modify_password);
        tvMineIntroduction = (TextView) root.findViewById(R.id.tv_mine_introduction);
        tvMineAboutUs = (TextView) root.findViewById(R.id.tv_mine_about_us);
    }
}
