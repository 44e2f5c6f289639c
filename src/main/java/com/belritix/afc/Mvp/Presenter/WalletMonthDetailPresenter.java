/*
 * Loads paged wallet entries for a user and a date, and supplies single-layout row support for the
 * adapter. The date string passes through Utils.URLEncoder and the page number is converted to
 * text before ApiFactory.getWalletMonthDetail is subscribed. A non-success code and a transport
 * failure both end in getWalletMonthDetailListFailed, so in either case the view receives only a
 * message string.
 */
package com.belritix.afc.Mvp.Presenter;

import com.belritix.afc.ApiFactory;
import com.belritix.afc.Mvp.Model.WalletMonthDetailModel;
import com.belritix.afc.Mvp.View.WalletMonthDetailView;
import com.belritix.afc.R;
import com.belritix.afc.Utils.Utils;
import com.ok.mvp.publishlibaray.base.BasePresenter;
import com.ok.mvp.publishlibaray.base.bean.BaseResultBean;
import com.ok.mvp.publishlibaray.base.adapter.MultiItemBaseRecyclerAdapter;
import com.ok.mvp.publishlibaray.retrofit.ApiCallback;

public class WalletMonthDetailPresenter extends BasePresenter<WalletMonthDetailView> {

    /**
     * Every item is type 0 and the type is ignored when picking a layout, so all rows use
     * list_item_wallet_month_detail.
     */
    private MultiItemBaseRecyclerAdapter.MultiItemTypeSupport<WalletMonthDetailModel.WalletMonthDetailModelItem> multiItemTypeSupport =
            new MultiItemBaseRecyclerAdapter.MultiItemTypeSupport<WalletMonthDetailModel.WalletMonthDetailModelItem>() {

                @Override
                public int getLayoutId(int itemType) {
                    return R.layout.list_item_wallet_month_detail;
                }

                @Override
                public int getItemViewType(int position, WalletMonthDetailModel.WalletMonthDetailModelItem bean) {
                    return 0;
                }
            };

    public void getWalletMonthDetailList(String uId, String date, int nextpage) {
        mvpView.showLoading();
        // Only date is encoded; uId and the page text are sent as given, e.g. nextpage 2 becomes
        // "2".
        addSubscription(ApiFactory.getWalletMonthDetail(uId, Utils.URLEncoder(date), String.valueOf(nextpage)), new ApiCallback<WalletMonthDetailModel>() {
            @Override
            public void onSuccess(WalletMonthDetailModel walletMonthDetailModel) {
                mvpView.dismissLoading();
                if (walletMonthDetailModel.getCode() == BaseResultBean.RESULT_SUCCESS) {
                    mvpView.getWalletMonthDetailListSuccess(walletMonthDetailModel.getResult().getList());
                } else {
                    // Server errors reuse the failure callback, passing the response's info text
                    // in place of a transport message.
                    mvpView.getWalletMonthDetailListFailed(walletMonthDetailModel.getInfo());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.dismissLoading();
                mvpView.getWalletMonthDetailListFailed(msg);
            }
        });
    }

    public MultiItemBaseRecyclerAdapter.MultiItemTypeSupport<WalletMonthDetailModel.WalletMonthDetailModelItem> getMultiItemTypeSupport() {
        return multiItemTypeSupport;
    }
}
