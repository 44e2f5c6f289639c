/*
 * Parses the string as a long and formats it in the device's default time zone; non-numeric input
 * throws NumberFormatException.
 */
package com.ok.mvp.publishlibaray.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * 毫秒时间戳（十进制字符串）转为 yyyy-MM-dd HH:mm
     */
    public static String formatLongTime(String time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(time)));
    }
}
