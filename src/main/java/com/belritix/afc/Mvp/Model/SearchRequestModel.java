/*
 * Search response whose payload holds the results as a list of SearchParameterModel. getResultData
 * returns the stored list itself, so a caller that edits it changes the model.
 */
package com.belritix.afc.Mvp.Model;

import com.ok.mvp.publishlibaray.base.bean.BaseClassResultBean;

import java.util.ArrayList;

public class SearchRequestModel extends BaseClassResultBean<SearchRequestModel.Object> {
    public class Object{
        private ArrayList<SearchParameterModel> resultData;

        public ArrayList<SearchParameterModel> getResultData() {
            return resultData;
        }

        public void setResultData(ArrayList<SearchParameterModel> resultData) {
            this.resultData = resultData;
        }
    }
}
