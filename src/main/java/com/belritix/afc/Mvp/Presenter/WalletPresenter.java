package com.belritix.afc.Mvp.Presenter;

import com.belritix.afc.Mvp.View.WalletView;
import com.ok.mvp.publishlibaray.base.BasePresenter;

//钱包信息
public class WalletPresenter extends BasePresenter<WalletView> {
}
