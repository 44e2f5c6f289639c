/*
 * Response for wallet reconciliation: the payload holds per-month summaries plus one overall
 * summary for the user. Both kinds carry total, totalIn and totalOut.
 */
package com.belritix.afc.Mvp.Model;

import com.ok.mvp.publishlibaray.base.bean.BaseClassResultBean;

import java.util.ArrayList;

/**
 * 钱包核账：按月汇总
 */
public class WalletTheDetailModel extends BaseClassResultBean<WalletTheDetailModel.Object> {

    public static class Object {
        private ArrayList<WalletTheDetailModelItem> list;
        /**
         * Overall totals, kept apart from the monthly list; null if absent.
         */
        private WalletTheUserDetailModelItem userInfo;

        public ArrayList<WalletTheDetailModelItem> getList() {
            return list;
        }

        public WalletTheUserDetailModelItem getUserInfo() {
            return userInfo;
        }
    }

    /**
     * 一个月的汇总
     */
    public static class WalletTheDetailModelItem {
        /**
         * 月份，原样显示并用作查询参数
         */
        private String timestamp;
        /**
         * Each total is a plain int read from the response; none is computed from the others here.
         */
        private int total;
        private int totalIn;
        private int totalOut;

        public String getTimestamp() {
            return timestamp;
        }

        public int getTotal() {
            return total;
        }

        public int getTotalIn() {
            return totalIn;
        }

        public int getTotalOut() {
            return totalOut;
        }
    }

    /**
     * 用户的总计
     */
    public static class WalletTheUserDetailModelItem {
        /**
         * Overall figures as sent, not summed from the monthly list.
         */
        private int total;
        private int totalIn;
        private int totalOut;

        public int getTotal() {
            return total;
        }

        public int getTotalIn() {
            return totalIn;
        }

        public int getTotalOut() {
            return totalOut;
        }
    }
}
