/*
 * Static helpers with no shared state, so they can be called in any order. Two of them turn a
 * request parameter map into a POST form or a GET query, and both skip null values. The rest
 * either read from the given Context or convert a single value, such as a text digest or a bitmap.
 */
package com.brabevio.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.util.Base64;

import com.squareup.okhttp.FormEncodingBuilder;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

/**
 * 公共工具：摘要、请求参数、版本、手机号、前后台、屏幕宽度和图片编码
 */
public class ComUtils {

    /**
     * 32 lowercase hex digits of the UTF-8 bytes' MD5.
     */
    public static String getMD5(String text) {
        try {
            // Any input gives 16 digest bytes, which the loop prints as 32 hex characters.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The mask yields 0 to 255, so a byte of -1 prints as "ff". The pad keeps small
                // values at two digits: 10 prints as "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // The Java platform is required to provide both MD5 and UTF-8, so these checked
            // exceptions are rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    /**
     * POST form of the map; entries whose value is null are left out, and a null map gives an
     * empty form.
     */
    public static FormEncodingBuilder getform(Map<String, Object> param) {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        if (param == null) {
            return builder;
        }
        for (Map.Entry<String, Object> entry : param.entrySet()) {
            if (entry.getValue() != null) {
                // String.valueOf renders numbers as text, so 1 becomes "1". The fields follow the
                // map's iteration order.
                builder.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return builder;
    }

    /**
     * GET query of the map, "?k=v&k2=v2" URL-encoded; an empty map gives "".
     */
    public static String getparam(Map<String, Object> param) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : param.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            // The first kept entry gets "?" and later ones get "&". For example, {a=1, b=null,
            // c="x y"} gives "?a=1&c=x+y", because URLEncoder turns a space into "+".
            sb.append(sb.length() == 0 ? "?" : "&");
            try {
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append("=")
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return sb.toString();
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // -1 signals that the package lookup failed.
            return -1;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string rather than null on failure, so the result can be shown as
            // it is.
            return "";
        }
    }

    /**
     * 大陆手机号：1 开头，第二位 3-9，共 11 位数字
     */
    public static boolean isMobile(String mobile) {
        // matches() must fit the whole string. "13800138001" passes. "12345", a 12-digit number
        // and a second digit of 2 all fail.
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /**
     * True unless this app's process is the foreground one.
     */
    public static boolean isBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            // Matches by package name, so only the process named after the package counts. If no
            // such process is listed, the method falls through and reports background.
            if (info.processName.equals(context.getPackageName())) {
                return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return true;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * JPEG bytes of the bitmap as one line of Base64; null for no bitmap.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Compresses at quality 90 of 100; JPEG keeps no transparency.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
