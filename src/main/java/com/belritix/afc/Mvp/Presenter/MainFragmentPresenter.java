package com.belritix.afc.Mvp.Presenter;

import com.belritix.afc.Mvp.View.MainFragmentView;
import com.ok.mvp.publishlibaray.base.BasePresenter;

/**
 * Presenter for MainFragmentView with no members of its own beyond BasePresenter.
 */
public class MainFragmentPresenter extends BasePresenter<MainFragmentView> {
}
