package com.belritix.afc.Mvp.View;

import com.belritix.afc.Mvp.Model.WalletDetailModel;
import com.ok.mvp.publishlibaray.base.BaseView;

import java.util.ArrayList;

//钱包信息
public interface WalletDetailView extends BaseView {
//    无数据
    void getWalletNoList(WalletDetailModel walletDetailModel);
//    获取失败
    void getWalletDetailListFailed(String msg);
//    钱包列表
    void getWalletDetailList(ArrayList<WalletDetailModel.WalletDetailModelItem> listItems);
}
