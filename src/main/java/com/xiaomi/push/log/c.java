/*
 * Builds a file and queues it for its outer b instance. When
 * com.xiaomi.channel.commonutils.file.d.d() returns true, b() creates a .logcache directory under
 * the app's external files directory and stores in packFile what an a instance returns for days,
 * startDate and endDate. c() then adds a PackedLog with title, desc, that file and the upload flag
 * to b's queue.
 */
package com.xiaomi.push.log;

import java.io.File;
import java.util.Date;

/**
 * Work is split into b() and c(); c() reads the field packFile, which only b() sets.
 */
class c extends b.Job {
    File packFile;
    final b uploader;
    final int days;
    final Date startDate;
    final Date endDate;
    final String title;
    final String desc;
    final boolean upload;

    /**
     * outer.super() ties the Job to this b instance, whose context and queue both steps use.
     */
    c(b outer, int days, Date startDate, Date endDate, String title, String desc, boolean upload) {
        outer.super();
        this.uploader = outer;
        this.days = days;
        this.startDate = startDate;
        this.endDate = endDate;
        this.title = title;
        this.desc = desc;
        this.upload = upload;
    }

    @Override
    public void b() {
        // A NullPointerException in this block is dropped, so packFile stays null and c() queues
        // nothing.
        if (com.xiaomi.channel.commonutils.file.d.d()) {
            try {
                File externalFilesDir = this.uploader.context.getExternalFilesDir(null);
                File file = new File(externalFilesDir + "/.logcache");
                file.mkdirs();
                if (file.isDirectory()) {
                    a packer = new a();
                    packer.a(this.days);
                    this.packFile = packer.a(this.uploader.context, this.startDate, this.endDate, file);
                }
            } catch (NullPointerException unused) {
            }
        }
    }

    @Override
    public void c() {
        if (this.packFile != null && this.packFile.exists()) {
            this.uploader.queue.add(
                    this.uploader.new PackedLog(this.title, this.desc, this.packFile, this.upload));
        }
        // Runs even when nothing was queued, with a delay of 0.
        b.processQueue(this.uploader, 0L);
    }
}
