/*
 * Collection list screen callbacks: the loaded list items on success, or a message when loading
 * fails.
 */
package com.belritix.afc.Mvp.View;

import com.belritix.afc.Mvp.Model.CollectionListModel;
import com.ok.mvp.publishlibaray.base.BaseView;

import java.util.ArrayList;

//收藏列表
public interface CollectionListView extends BaseView {
    void getCollectionListSuccess(ArrayList<CollectionListModel.CollectionListModelItem> listItems);

    void getCollectionListFailed(String msg);
}
