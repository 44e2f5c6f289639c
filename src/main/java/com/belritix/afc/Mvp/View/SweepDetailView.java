/*
 * Scan detail screen callbacks: circulation records, product info, results of the report, code
 * request and code input posts, and the collect state.
 */
package com.belritix.afc.Mvp.View;

import com.belritix.afc.Mvp.Model.CollectionModel;
import com.belritix.afc.Mvp.Model.NullObjectModel;
import com.belritix.afc.Mvp.Model.SweepDetailParameterModel;
import com.belritix.afc.Mvp.Model.SweepDetailRequestModel;
import com.ok.mvp.publishlibaray.base.BaseView;

import java.util.ArrayList;

//    扫码详情
public interface SweepDetailView extends BaseView {
    void getCirculationInfo(ArrayList<SweepDetailParameterModel> parameterModels);
    /**
     * Overloads getCirculationInfo. The list form takes parsed items and this form takes the whole
     * request model, so implementers handle both.
     */
    void getCirculationInfo(SweepDetailRequestModel sweepDetailRequestModel);
    void getProductInfo(SweepDetailParameterModel sweepDetailParameterModel);
    void postReportInfo(NullObjectModel nullObjectModel);
    void postRequestCode(NullObjectModel nullObjectModel);
    void getInputCode(NullObjectModel nullObjectModel);
    /**
     * Receives the collection model after a collect action.
     */
    void setCollect(CollectionModel collectionModel);
}
