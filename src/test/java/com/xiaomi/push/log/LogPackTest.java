package com.xiaomi.push.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** c packs the app's log files into .logcache and queues them (c, b's queue: package-private). */
@RunWith(RobolectricTestRunner.class)
public class LogPackTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void packsAndQueuesLogs() throws IOException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        write(new File(app.getFilesDir(), "app.log"), "启动\n");
        write(new File(app.getFilesDir(), "notes.dat"), "not a log");
        b uploader = new b(app);
        c job = pack(uploader);
        File zip = uploader.queue.peek().file;
        assertEquals(new File(app.getExternalFilesDir(null), ".logcache"), zip.getParentFile());
        assertTrue(zip.exists() && zip.equals(job.packFile));
        try (ZipFile z = new ZipFile(zip)) {
            assertEquals(1, z.size());
            ZipEntry entry = z.getEntry("app.log");
            assertEquals("启动\n", new String(okio.Okio.buffer(okio.Okio.source(z.getInputStream(entry))).readByteArray(),
                    StandardCharsets.UTF_8));
        }
        assertEquals("日志", uploader.queue.peek().title);
        assertTrue(uploader.queue.peek().handedOn);
    }

    @Test
    public void queuesNothingWithoutStorageOrLogs() throws IOException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        b uploader = new b(app);
        pack(uploader); // no log files yet
        assertTrue(uploader.queue.isEmpty());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        write(new File(app.getFilesDir(), "app.log"), "启动\n");
        pack(uploader);
        assertTrue(uploader.queue.isEmpty());
        assertEquals(0, new File(app.getExternalFilesDir(null), ".logcache").list().length);
    }

    private static c pack(b uploader) {
        c job = new c(uploader, 7, new Date(0), new Date(), "日志", "应用日志", true);
        job.b();
        job.c();
        shadowOf(Looper.getMainLooper()).idle();
        return job;
    }

    private static void write(File f, String text) throws IOException {
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
