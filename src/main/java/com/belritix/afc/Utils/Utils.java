/*
 * Static helpers turn epoch-millisecond strings into formatted date text and date text back into
 * epoch-second strings. They also URL-encode text, check a tag pattern, read connectivity, split
 * fragment parameters and resolve a gallery pick to a file path. Each formatter is built per call
 * with the device's default time zone and locale, so no state is shared between calls.
 */
package com.belritix.afc.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.MediaStore;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {
    //yyyy-mm-dd
    public static String StrToYMD(String str) {
        // str must be a decimal count of milliseconds since the epoch. A non-numeric or null value
        // makes Long.parseLong throw NumberFormatException, and the three formatters below follow
        // the same rule.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date(Long.parseLong(str)));
    }
    //yyyy-mm-dd HH:mm:ss
    public static String StrToYMDTM(String str) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdr.format(new Date(Long.parseLong(str)));
    }

    //MM-dd HH:mm
    public static String StrToMDTM(String str) {
        SimpleDateFormat sdr = new SimpleDateFormat("MM-dd HH:mm");
        return sdr.format(new Date(Long.parseLong(str)));
    }

    //HH:mm
    public static String StrToTM(String str) {
        SimpleDateFormat sdr = new SimpleDateFormat("HH:mm");
        return sdr.format(new Date(Long.parseLong(str)));
    }

    /**
     * 将时间转换为时间搓
     */
    public static String date2TimeStamp(String date_str) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String startDay = null;
        try {
            // The result is midnight of the parsed day in the default time zone, given in seconds
            // rather than the milliseconds the StrTo* methods read. For example, getTime() of 1500
            // gives "1" because the division truncates. A parse failure prints the stack trace and
            // returns null.
            Date dateStart = format.parse(date_str);
            startDay = String.valueOf(dateStart.getTime() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return startDay;
    }

    /**
     * Works like date2TimeStamp, but the text must also carry hours and minutes. It returns
     * seconds, or null when parsing fails.
     */
    public static String date2HourStamp(String date_str) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String startDay = null;
        try {
            Date dateStart = format.parse(date_str);
            startDay = String.valueOf(dateStart.getTime() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return startDay;
    }

    public static String URLEncoder(String str) {
        String url = "";
        try {
            // Form encoding turns a space into '+' and non-ASCII characters into UTF-8 percent
            // escapes. Any exception, including one from a null str, leaves the result as "".
            url = java.net.URLEncoder.encode(str, "UTF-8");
            Log.e("URLEncoder", url);
        } catch (Exception e) {
            url = "";
        }
        return url;
    }

    // 获得当前日期和时间
    public static String Data() {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        return sDateFormat.format(date);
    }

    /**
     * Unlike the rest, this is an instance method. It reads only the text after the first '#', or
     * the whole url when there is none, because indexOf gives -1 and substring(0) follows. Each
     * '&'-separated pair needs a non-empty value after '=', otherwise keyValue[1] throws
     * ArrayIndexOutOfBoundsException. A repeated key keeps its last value, so "x#a=1&b=2" gives
     * {a=1, b=2}.
     */
    public HashMap<String, String> getUrlParams(String url) {
        int tag = url.indexOf("#");
        url = url.substring(tag + 1);
        String[] pairs = url.split("&");
        HashMap<String, String> argMap = new HashMap<>();
        for (String pair : pairs) {
            String[] keyValue = pair.split("=");
            argMap.put(keyValue[0], keyValue[1]);
        }
        return argMap;
    }

    public static boolean isValidTagAndAlias(String s) {
        // Matches one or more characters from CJK U+4E00 to U+9FA5, digits, ASCII letters and
        // _!@#$&*+=.| only. The empty string fails, and so does any space.
        Pattern p = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_!@#$&*+=.|]+$");
        Matcher m = p.matcher(s);
        return m.matches();
    }

    /**
     * @param context
     * @return true 表示开启
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = conn.getActiveNetworkInfo();
        return (info != null && info.isConnected());
    }

    /**
     * 相册选图（C.Photo.ACTIVITY_REQUEST_SELECT）的结果里图片的文件路径；不是选图结果或没选中时为 null
     */
    public static String pickedImagePath(Context context, int requestCode, int resultCode, Intent data) {
        if (requestCode != C.Photo.ACTIVITY_REQUEST_SELECT || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return null;
        }
        // Only the DATA column of the returned content URI is requested, which is why index 0 is
        // read below.
        Cursor cursor = context.getContentResolver().query(data.getData(), new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
