// Stand-in for the Xiaomi push SDK's log packer com.xiaomi.push.log.a, as c.java uses it: packs
// the app's log files (.log and .txt in the files folder and its "log" subfolder, changed between
// the two dates and within the last days) into one zip.
package com.xiaomi.push.log;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class a {
    private int days = 7;

    public void a(int days) {
        this.days = days;
    }

    public File a(Context context, Date start, Date end, File dir) {
        File filesDir = context.getFilesDir();
        long since = Math.max(start.getTime(), System.currentTimeMillis() - days * 86400000L);
        List<File> logs = new ArrayList<>();
        for (File folder : new File[]{filesDir, new File(filesDir, "log")}) {
            File[] files = folder.listFiles();
            for (int i = 0; files != null && i < files.length; i++) {
                File f = files[i];
                String name = f.getName();
                if (f.isFile() && (name.endsWith(".log") || name.endsWith(".txt"))
                        && f.lastModified() >= since && f.lastModified() <= end.getTime()) {
                    logs.add(f);
                }
            }
        }
        if (logs.isEmpty()) {
            return null;
        }
        File zip = new File(dir, "log_" + System.currentTimeMillis() + ".zip");
        byte[] buf = new byte[8192];
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (File f : logs) {
                String entry = f.getPath().substring(filesDir.getPath().length() + 1);
                out.putNextEntry(new ZipEntry(entry));
                try (InputStream in = new FileInputStream(f)) {
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                }
                out.closeEntry();
            }
        } catch (IOException e) {
            return null;
        }
        return zip;
    }
}
