/*
 * Checks the whole string against one pattern; a null argument throws NullPointerException.
 */
package com.ok.mvp.publishlibaray.utils;

/**
 * 手机号校验
 */
public class PhoneNumber {

    /**
     * 中国大陆手机号：11 位，1 开头，第二位 3~9
     */
    public static boolean isMobileNO(String mobiles) {
        return mobiles.matches("^1[3-9]\\d{9}$");
    }
}
