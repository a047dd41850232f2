// Stand-in for the Xiaomi push SDK's log uploader com.xiaomi.push.log.b, as c.java uses it: a
// queue of packed log files and the job base class Job. Uploading cannot be had here, so
// processing the queue logs each file and marks it handed on; it stays queued.
package com.xiaomi.push.log;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.util.concurrent.ConcurrentLinkedQueue;

public class b {
    final Context context;
    final ConcurrentLinkedQueue<PackedLog> queue = new ConcurrentLinkedQueue<>();

    public b(Context context) {
        this.context = context;
    }

    static void processQueue(final b outer, long delay) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                for (PackedLog item : outer.queue) {
                    if (!item.handedOn) {
                        Log.i("MiPushLog", "日志 " + item.file + " (" + item.title + ")");
                        item.handedOn = true;
                    }
                }
            }
        }, delay);
    }

    /** A job: b() does the work, c() follows it up. */
    abstract class Job {
        abstract void b();

        void c() {
        }
    }

    /** A packed log file waiting for upload. */
    class PackedLog {
        final String title;
        final String desc;
        final File file;
        final boolean upload;
        boolean handedOn;

        PackedLog(String title, String desc, File file, boolean upload) {
            this.title = title;
            this.desc = desc;
            this.file = file;
            this.upload = upload;
        }
    }
}
