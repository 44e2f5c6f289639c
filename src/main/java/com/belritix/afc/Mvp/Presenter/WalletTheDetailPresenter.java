/*
 * Loads one page of wallet detail records for the view and supplies the single-layout item support
 * that its list adapter uses. getWalletTheDetailList shows loading and subscribes to the wallet
 * detail request with the page number as a string. When the reply arrives it dismisses loading
 * first, then takes one path: the list plus user info on the success code, the whole model for any
 * other code, or the message on failure. mvpView is called directly, with no null check.
 */
package com.belritix.afc.Mvp.Presenter;

import com.belritix.afc.ApiFactory;
import com.belritix.afc.Mvp.Model.WalletTheDetailModel;
import com.belritix.afc.Mvp.View.WalletTheDetailView;
import com.belritix.afc.R;
import com.ok.mvp.publishlibaray.base.BasePresenter;
import com.ok.mvp.publishlibaray.base.adapter.MultiItemBaseRecyclerAdapter;
import com.ok.mvp.publishlibaray.base.bean.BaseResultBean;
import com.ok.mvp.publishlibaray.retrofit.ApiCallback;

//钱包详情
public class WalletTheDetailPresenter extends BasePresenter<WalletTheDetailView> {
    /**
     * Every row maps to one layout and one view type, so the adapter never has to tell items
     * apart.
     */
    private MultiItemBaseRecyclerAdapter.MultiItemTypeSupport<WalletTheDetailModel.WalletTheDetailModelItem> multiItemTypeSupport= new MultiItemBaseRecyclerAdapter.MultiItemTypeSupport<WalletTheDetailModel.WalletTheDetailModelItem>() {
        @Override
        public int getLayoutId(int itemType) {
            return R.layout.list_item_wallet_the_detail;
        }

        @Override
        public int getItemViewType(int position, final WalletTheDetailModel.WalletTheDetailModelItem walletTheDetailModelItem) {
            // Returns 0 for every position, matching the single layout above.
            return 0;
        }

    };

    public void getWalletTheDetailList(String UId,int nextpage) {
        mvpView.showLoading();
        // The page is sent as text, so page 2 becomes "2".
        addSubscription(ApiFactory.getWalletTheDetail(UId,String.valueOf(nextpage)),new ApiCallback<WalletTheDetailModel>() {
            @Override
            public void onSuccess(WalletTheDetailModel walletTheDetailModel) {
                mvpView.dismissLoading();
                // A reply with a non-success code is not a failure. The whole model goes to
                // getWalletNoList so the view can inspect it.
                if (walletTheDetailModel.getCode() ==BaseResultBean.RESULT_SUCCESS) {
                    // Rows are delivered before user info, so a view handling both sees the list
                    // first.
                    mvpView.getWalletTheDetailListSuccess(walletTheDetailModel.getResult().getList());
                    mvpView.getWalletTheUserData(walletTheDetailModel.getResult().getUserInfo());
                }else {
                    mvpView.getWalletNoList(walletTheDetailModel);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.dismissLoading();
                // Only the message reaches the view, and the numeric code is dropped.
                mvpView.getWalletTheDetailListFailed(msg);
            }
        });
    }


    /**
     * Returns the same instance on every call, for building the list adapter.
     */
    public MultiItemBaseRecyclerAdapter.MultiItemTypeSupport<WalletTheDetailModel.WalletTheDetailModelItem> getMultiItemTypeSupport() {
        return multiItemTypeSupport;
    }
}
