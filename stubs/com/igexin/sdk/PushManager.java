// Stand-in for Getui's PushManager (com.igexin.sdk.PushManager): initialize starts the app's
// push service (a com.igexin.sdk.PushService subclass).
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

public class PushManager {
    private static final PushManager instance = new PushManager();

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context, Class<? extends PushService> serviceClass) {
        context.startService(new Intent(context, serviceClass));
    }
}
