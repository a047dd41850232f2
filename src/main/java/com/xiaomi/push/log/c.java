package com.xiaomi.push.log;

import java.io.File;
import java.util.Date;

/**
 * Work is split into b() and c(); c() reads the field a, which only b() sets.
 */
class c extends b.b_2 {
    File a;
    final b h;
    final int b_3;
    final Date c;
    final Date d_3;
    final String e;
    final String f;
    final boolean g;

    c(b outer, int days, Date startDate, Date endDate, String title, String desc, boolean upload) {
        outer.super();
        this.h = outer;
        this.b_3 = days;
        this.c = startDate;
        this.d_3 = endDate;
        this.e = title;
        this.f = desc;
        this.g = upload;
    }

    @Override
    public void b() {
        // A NullPointerException in this block is dropped, so a stays null and c() queues nothing.
        if (com.xiaomi.channel.commonutils.file.d.d()) {
            try {
                File externalFilesDir = this.h.b_3.getExternalFilesDir(null);
                File file = new File(externalFilesDir + "/.logcache");
                // mkdirs() also returns false when the directory already exists, so isDirectory()
                // decides whether to continue.
                file.mkdirs();
                if (file.isDirectory()) {
                    a packer = new a();
                    packer.a(this.b_3);
                    this.a = packer.a(this.h.b_3, this.c, this.d_3, file);
                }
            } catch (NullPointerException unused) {
            }
        }
    }

    @Override
    public void c() {
        // Only an existing file is queued, but the trailing call with 0L runs either way.
        if (this.a != null && this.a.exists()) {
            this.h.a.add(this.h.new c(this.e, this.f, this.a, this.g));
        }
        b.access$11500(this.h, 0L);
    }
}
