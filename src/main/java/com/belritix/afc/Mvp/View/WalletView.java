package com.belritix.afc.Mvp.View;

import com.ok.mvp.publishlibaray.base.BaseView;

//钱包信息
public interface WalletView extends BaseView {
}
