// Stand-in for com.bjbyhd.parameter.ParamsManager, a vendor SDK that checks for updated
// parameters: its service is not available, so checkUpdate only logs.
package com.bjbyhd.parameter;

import android.content.Context;
import android.util.Log;

public class ParamsManager {
    private final Context context;

    public ParamsManager(Context context) {
        this.context = context;
    }

    public void checkUpdate() {
        Log.i("ParamsManager", "parameter update check skipped for " + context.getPackageName());
    }
}
