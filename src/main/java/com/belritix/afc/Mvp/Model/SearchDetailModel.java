/*
 * Response for a searched item's detail: the payload wraps one item whose image list and
 * attributes arrive as JSON array text.
 */
package com.belritix.afc.Mvp.Model;

import com.ok.mvp.publishlibaray.base.bean.BaseClassResultBean;

/**
 * 搜索商品详情
 */
public class SearchDetailModel extends BaseClassResultBean<SearchDetailModel.Object> {

    public static class Object {
        /**
         * Null if the response has no detail.
         */
        private SearchDetailModelItem detail;

        public SearchDetailModelItem getDetail() {
            return detail;
        }
    }

    /**
     * 商品详情
     */
    public static class SearchDetailModelItem {
        private String title;
        private String price;
        /**
         * 图片的 JSON 数组字符串：[{"pic_url":...}]
         */
        private String picUrl;
        /**
         * 属性的 JSON 数组字符串：[{"name":...,"value":...}]
         */
        private String content;

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        /**
         * One string, e.g. [{"pic_url":"a"},{"pic_url":"b"}] for two images; parse it as a JSON
         * array before use.
         */
        public String getPicUrl() {
            return picUrl;
        }

        /**
         * Same form as picUrl, but with name and value keys per attribute.
         */
        public String getContent() {
            return content;
        }
    }
}
