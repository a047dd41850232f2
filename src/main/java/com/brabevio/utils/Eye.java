/*
 * Static logging helper whose i() writes the message at debug level under the tag "meye".
 */
package com.brabevio.utils;

import android.util.Log;

import java.text.SimpleDateFormat;

public class Eye {

    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static void i(String msg) {
        Log.d("meye", msg);
    }
}
