// Stand-in for Umeng's update agent (com.umeng.update.UmengUpdateAgent), a retired service: it
// only logs; the app's own version check (version/update) offers upgrades.
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {
    public static void update(Context context) {
        Log.i("UmengUpdateAgent", "update check skipped for " + context.getPackageName());
    }
}
