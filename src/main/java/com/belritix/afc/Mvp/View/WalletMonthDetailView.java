/*
 * Monthly wallet reconciliation callbacks: the list of month detail items on success, or the
 * failure message.
 */
package com.belritix.afc.Mvp.View;

import com.belritix.afc.Mvp.Model.WalletMonthDetailModel;
import com.ok.mvp.publishlibaray.base.BaseView;

import java.util.ArrayList;

//钱包核账详情
public interface WalletMonthDetailView extends BaseView {
    void getWalletMonthDetailListSuccess(ArrayList<WalletMonthDetailModel.WalletMonthDetailModelItem> listItems);
    void getWalletMonthDetailListFailed(String msg);
}
