/*
 * Binds the content view built in MvpActivity.initView and exposes the typed binding to
 * subclasses.
 */
package com.ok.mvp.publishlibaray.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class DataBindingActivity<P extends BasePresenter,B extends ViewDataBinding> extends MvpActivity<P>{

    public B mViewDataBinding;

    @Override
    public void initBinding(View successView) {
        mViewDataBinding=DataBindingUtil.bind(successView);
    }
}
