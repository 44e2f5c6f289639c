/*
 * Two lookaheads require a digit and a letter; e.g. abc123 passes, abcdef fails.
 */
package com.ok.mvp.publishlibaray.utils;

/**
 * 密码格式校验
 */
public class PwdCheckUtil {

    /**
     * 6~16 位，只含字母和数字，且字母和数字都有
     */
    public static boolean isLetterDigit(String str) {
        return str.matches("^(?=.*[0-9])(?=.*[a-zA-Z])[0-9a-zA-Z]{6,16}$");
    }
}
