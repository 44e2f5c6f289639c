/*
 * News list callbacks: the loaded items as home fragment parameter models on success, or an error
 * message.
 */
package com.belritix.afc.Mvp.View;

import com.belritix.afc.Mvp.Model.HomeFragmentParameterModel;
import com.ok.mvp.publishlibaray.base.BaseView;

import java.util.ArrayList;

//新闻列表
public interface NewsListView extends BaseView {
    void getNewsListSuccess(ArrayList<HomeFragmentParameterModel> listItems);

    void getNewsListFailed(String msg);
}
