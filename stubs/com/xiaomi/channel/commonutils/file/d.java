// Stand-in for the Xiaomi push SDK's file helper com.xiaomi.channel.commonutils.file.d, as
// com.xiaomi.push.log.c calls it: d() tells whether external storage is mounted.
package com.xiaomi.channel.commonutils.file;

import android.os.Environment;

public class d {
    public static boolean d() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
