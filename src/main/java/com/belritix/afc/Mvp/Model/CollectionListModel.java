/*
 * Response for the collection list: the base result bean's payload is Object, which holds a list
 * of collected goods. The fields have getters only, so their values come from whatever parses the
 * response.
 */
package com.belritix.afc.Mvp.Model;

import com.ok.mvp.publishlibaray.base.bean.BaseClassResultBean;

import java.util.ArrayList;

/**
 * 收藏列表
 */
public class CollectionListModel extends BaseClassResultBean<CollectionListModel.Object> {

    /**
     * Named Object, so inside this file it shadows java.lang.Object.
     */
    public static class Object {
        /**
         * Stays null if the response has no list, so check before iterating.
         */
        private ArrayList<CollectionListModelItem> list;

        public ArrayList<CollectionListModelItem> getList() {
            return list;
        }
    }

    /**
     * 收藏的一个商品
     */
    public static class CollectionListModelItem {
        /**
         * 商品二维码
         */
        private String code;
        private String title;
        private String price;
        private String picUrl;
        /**
         * 收藏时间，毫秒时间戳（字符串）
         */
        private String time;

        public String getCode() {
            return code;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getPicUrl() {
            return picUrl;
        }

        /**
         * Raw text; Long.parseLong it before formatting, which throws on null or non-numeric text.
         */
        public String getTime() {
            return time;
        }
    }
}
