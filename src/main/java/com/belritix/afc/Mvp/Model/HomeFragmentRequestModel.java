/*
 * Describes the home screen response. The base result wrapper carries an Object with
 * advertisement, news and goods lists plus a next-page marker. HomeFragmentPresenter passes the
 * whole model to its view unchanged. Any list that is never set stays null.
 */
package com.belritix.afc.Mvp.Model;

import com.ok.mvp.publishlibaray.base.bean.BaseClassResultBean;

import java.util.ArrayList;

public class HomeFragmentRequestModel extends BaseClassResultBean<HomeFragmentRequestModel.Object> {


    /**
     * Because this class is named Object, the simple name Object inside the outer class means this
     * payload type, not java.lang.Object. It is not static, so each instance belongs to an
     * enclosing HomeFragmentRequestModel.
     */
    public class Object{
        /**
         * Holds the advertisement entries and, like the other lists, is null until set.
         */
        private ArrayList<HomeFragmentAdListParameterModel> adList;
        /**
         * 首页新闻数量
         */
        private ArrayList<HomeFragmentParameterModel> newsList;
        /**
         * 首页商品数量
         */
        private ArrayList<HomeFragmentGeneralizeParameterModel> generalizeList;
        /**
         * 下一页
         */
        private String nextpage;

        public String getNextpage() {
            return nextpage;
        }

        public void setNextpage(String nextpage) {
            this.nextpage = nextpage;
        }

        public ArrayList<HomeFragmentAdListParameterModel> getAdList() {
            return adList;
        }

        public void setAdList(ArrayList<HomeFragmentAdListParameterModel> adList) {
            this.adList = adList;
        }

        public ArrayList<HomeFragmentParameterModel> getNewsList() {
            return newsList;
        }

        public void setNewsList(ArrayList<HomeFragmentParameterModel> newsList) {
            this.newsList = newsList;
        }

        public ArrayList<HomeFragmentGeneralizeParameterModel> getGeneralizeList() {
            return generalizeList;
        }

        public void setGeneralizeList(ArrayList<HomeFragmentGeneralizeParameterModel> generalizeList) {
            this.generalizeList = generalizeList;
        }
    }
}
