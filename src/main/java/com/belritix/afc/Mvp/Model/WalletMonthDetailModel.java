/*
 * Response for one month of wallet records: a list of entries, each with a time, an income or
 * expense flag and two counts.
 */
package com.belritix.afc.Mvp.Model;

import com.ok.mvp.publishlibaray.base.bean.BaseClassResultBean;

import java.util.ArrayList;

/**
 * 钱包当月明细
 */
public class WalletMonthDetailModel extends BaseClassResultBean<WalletMonthDetailModel.Object> {

    public static class Object {
        private ArrayList<WalletMonthDetailModelItem> list;

        public ArrayList<WalletMonthDetailModelItem> getList() {
            return list;
        }
    }

    /**
     * 一条收支
     */
    public static class WalletMonthDetailModelItem {
        /**
         * 毫秒时间戳（字符串）
         */
        private String timestamp;
        /**
         * 1 收入，2 支出
         */
        private int status;
        /**
         * count and total are separate ints taken from the response; nothing here derives one from
         * the other.
         */
        private int count;
        private int total;

        public String getTimestamp() {
            return timestamp;
        }

        /**
         * Only 1 and 2 are listed; an omitted field reads 0.
         */
        public int getStatus() {
            return status;
        }

        public int getCount() {
            return count;
        }

        public int getTotal() {
            return total;
        }
    }
}
