/*
 * Callbacks WalletTheDetailPresenter drives for the wallet detail screen: rows, user info, an
 * unsuccessful reply, or failure.
 */
package com.belritix.afc.Mvp.View;

import com.belritix.afc.Mvp.Model.WalletTheDetailModel;
import com.ok.mvp.publishlibaray.base.BaseView;

import java.util.ArrayList;

//    钱包详情
public interface WalletTheDetailView extends BaseView {
    /**
     * Called with the whole model when the reply's code is not the success code.
     */
    void getWalletNoList(WalletTheDetailModel walletTheDetailModel);

    void getWalletTheDetailListFailed(String msg);

   /**
    * On success the presenter calls this before getWalletTheUserData.
    */
   void getWalletTheDetailListSuccess(ArrayList<WalletTheDetailModel.WalletTheDetailModelItem> listItems);
   void getWalletTheUserData(WalletTheDetailModel.WalletTheUserDetailModelItem userDetailModelItems);
}
