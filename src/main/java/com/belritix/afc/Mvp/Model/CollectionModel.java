/*
 * Response of a collect or uncollect call; its payload reports the resulting collection state.
 */
package com.belritix.afc.Mvp.Model;

import com.ok.mvp.publishlibaray.base.bean.BaseClassResultBean;

/**
 * 收藏/取消收藏的返回
 */
public class CollectionModel extends BaseClassResultBean<CollectionModel.Object> {

    public static class Object {
        /**
         * "0"：未收藏，"1"：已收藏
         */
        private String isCollected;

        /**
         * Text, not a number, so compare with "1".equals(...).
         */
        public String getIsCollected() {
            return isCollected;
        }
    }
}
