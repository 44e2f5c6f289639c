/*
 * Holds one name/value pair of goods information as two public strings, which can be read or
 * written directly or through the paired getters and setters.
 */
package com.belritix.afc.Mvp.Model;

public class GoodsInfoModel {
    public String mGoodInfoName;
    public String mGoodInfoValue;

    public String getmGoodInfoName() {
        return mGoodInfoName;
    }

    public void setmGoodInfoName(String mGoodInfoName) {
        this.mGoodInfoName = mGoodInfoName;
    }

    public String getmGoodInfoValue() {
        return mGoodInfoValue;
    }

    public void setmGoodInfoValue(String mGoodInfoValue) {
        this.mGoodInfoValue = mGoodInfoValue;
    }
}
