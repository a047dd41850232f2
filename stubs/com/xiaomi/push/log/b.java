// Stand-in for the Xiaomi push SDK's log uploader com.xiaomi.push.log.b, as c.java uses it: a
// queue of packed log files and the job base class b_2. Uploading cannot be had here, so
// processing the queue logs each file and marks it handed on; it stays queued.
package com.xiaomi.push.log;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.util.concurrent.ConcurrentLinkedQueue;

public class b {
    final Context b_3;
    final ConcurrentLinkedQueue<c> a = new ConcurrentLinkedQueue<>();

    public b(Context context) {
        b_3 = context;
    }

    static void access$11500(final b outer, long delay) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                for (c item : outer.a) {
                    if (!item.handedOn) {
                        Log.i("MiPushLog", "日志 " + item.file + " (" + item.title + ")");
                        item.handedOn = true;
                    }
                }
            }
        }, delay);
    }

    /** A job: b() does the work, c() follows it up. */
    abstract class b_2 {
        abstract void b();

        void c() {
        }
    }

    /** A packed log file waiting for upload. */
    class c {
        final String title;
        final String desc;
        final File file;
        final boolean upload;
        boolean handedOn;

        c(String title, String desc, File file, boolean upload) {
            this.title = title;
            this.desc = desc;
            this.file = file;
            this.upload = upload;
        }
    }
}
