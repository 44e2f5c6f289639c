/*
 * Detail response whose payload pairs one productInfo entry with a circulationInfo list. Both use
 * SweepDetailParameterModel, so one model class describes the product and each circulation record.
 */
package com.belritix.afc.Mvp.Model;

import com.ok.mvp.publishlibaray.base.bean.BaseClassResultBean;

import java.util.ArrayList;

public class SweepDetailRequestModel extends BaseClassResultBean<SweepDetailRequestModel.Object> {
    public class Object{
        private ArrayList<SweepDetailParameterModel> circulationInfo;

        private SweepDetailParameterModel productInfo;

        public ArrayList<SweepDetailParameterModel> getCirculationInfo() {
            return circulationInfo;
        }

        public void setCirculationInfo(ArrayList<SweepDetailParameterModel> circulationInfo) {
            this.circulationInfo = circulationInfo;
        }

        public SweepDetailParameterModel getProductInfo() {
            return productInfo;
        }

        public void setProductInfo(SweepDetailParameterModel productInfo) {
            this.productInfo = productInfo;
        }
    }
}
