/*
 * Search screen callbacks for the result list or for errors.
 */
package com.belritix.afc.Mvp.View;

import com.belritix.afc.Mvp.Model.SearchParameterModel;
import com.ok.mvp.publishlibaray.base.BaseView;

import java.util.ArrayList;

//搜索
public interface SearchView extends BaseView {
    void getSearchListSuccess(ArrayList<SearchParameterModel> listItems);

    void getSearchListFailed(String msg);
    /**
     * Unlike getSearchListFailed, this variant passes the numeric code along with the message.
     */
    void getSearchListError(int code,String msg);
}
