// Stand-in for MobSDK (com.mob.MobSDK), the Mob platform's entry point: init keeps the context
// that the ShareSDK and SMSSDK stand-ins need.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
