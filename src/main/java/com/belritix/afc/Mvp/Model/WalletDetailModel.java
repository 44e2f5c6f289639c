/*
 * Response for wallet detail: the payload wraps a list of goods entries. Each entry has a status
 * code, display fields, an order number and the goods code.
 */
package com.belritix.afc.Mvp.Model;

import com.ok.mvp.publishlibaray.base.bean.BaseClassResultBean;

import java.util.ArrayList;

/**
 * 钱包明细
 */
public class WalletDetailModel extends BaseClassResultBean<WalletDetailModel.Object> {

    public static class Object {
        /**
         * Null if the response has no list.
         */
        private ArrayList<WalletDetailModelItem> list;

        public ArrayList<WalletDetailModelItem> getList() {
            return list;
        }
    }

    /**
     * 钱包里的一个商品
     */
    public static class WalletDetailModelItem {
        /**
         * -1 开箱，1 申请，2 转入，3 转出
         */
        private int status;
        private String title;
        private String picUrl;
        private String orderNo;
        /**
         * 商品二维码
         */
        private String codes;
        /**
         * 毫秒时间戳（字符串）
         */
        private String timestamp;

        /**
         * Only -1, 1, 2 and 3 are listed; an omitted field reads 0, which matches none of them.
         */
        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getCodes() {
            return codes;
        }

        /**
         * Raw text; parse as a long before formatting.
         */
        public String getTimestamp() {
            return timestamp;
        }
    }
}
