/*
 * Single callback through which the home fragment receives its loaded request model data.
 */
package com.belritix.afc.Mvp.View;

import com.belritix.afc.Mvp.Model.HomeFragmentRequestModel;
import com.ok.mvp.publishlibaray.base.BaseView;

//主页Fragment
public interface HomeFragmentView extends BaseView {
    void getHomeFragmentData(HomeFragmentRequestModel homeFragmentRequestModel);
}
