/*
 * Loads paged wallet entries for a user and supplies single-layout row support for the list
 * adapter. getWalletDetailList shows loading and sends the user id with the page as text. After
 * dismissing loading it reports one of three outcomes: the entry list, the whole model when the
 * code is not success, or the failure message.
 */
package com.belritix.afc.Mvp.Presenter;

import com.belritix.afc.ApiFactory;
import com.belritix.afc.Mvp.Model.WalletDetailModel;
import com.belritix.afc.Mvp.View.WalletDetailView;
import com.belritix.afc.R;
import com.ok.mvp.publishlibaray.base.BasePresenter;
import com.ok.mvp.publishlibaray.base.adapter.MultiItemBaseRecyclerAdapter;
import com.ok.mvp.publishlibaray.base.bean.BaseResultBean;
import com.ok.mvp.publishlibaray.retrofit.ApiCallback;

public class WalletDetailPresenter extends BasePresenter<WalletDetailView> {

    /**
     * Every item is type 0 and getLayoutId ignores the type, so each row inflates
     * list_item_wallet_detail.
     */
    private MultiItemBaseRecyclerAdapter.MultiItemTypeSupport<WalletDetailModel.WalletDetailModelItem> multiItemTypeSupport =
            new MultiItemBaseRecyclerAdapter.MultiItemTypeSupport<WalletDetailModel.WalletDetailModelItem>() {

                @Override
                public int getLayoutId(int itemType) {
                    return R.layout.list_item_wallet_detail;
                }

                @Override
                public int getItemViewType(int position, WalletDetailModel.WalletDetailModelItem bean) {
                    return 0;
                }
            };

    public void getWalletDetailList(String fromUid, int nextpage) {
        mvpView.showLoading();
        // nextpage is converted to text for the request, e.g. 1 becomes "1".
        addSubscription(ApiFactory.getWalletDetailList(fromUid, String.valueOf(nextpage)), new ApiCallback<WalletDetailModel>() {
            @Override
            public void onSuccess(WalletDetailModel walletDetailModel) {
                mvpView.dismissLoading();
                if (walletDetailModel.getCode() == BaseResultBean.RESULT_SUCCESS) {
                    mvpView.getWalletDetailList(walletDetailModel.getResult().getList());
                } else {
                    // On a non-success code the full response model, not a list, reaches the view.
                    mvpView.getWalletNoList(walletDetailModel);
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.dismissLoading();
                mvpView.getWalletDetailListFailed(msg);
            }
        });
    }

    public MultiItemBaseRecyclerAdapter.MultiItemTypeSupport<WalletDetailModel.WalletDetailModelItem> getMultiItemTypeSupport() {
        return multiItemTypeSupport;
    }
}
