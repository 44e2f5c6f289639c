/*
 * Single callback that receives the result model of a report request.
 */
package com.belritix.afc.Mvp.View;

import com.belritix.afc.Mvp.Model.NullObjectModel;
import com.ok.mvp.publishlibaray.base.BaseView;

//举报
public interface ReportView extends BaseView {
    void reportData(NullObjectModel nullObjectModel);
}
