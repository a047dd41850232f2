/*
 * Prepares app-wide state when the process starts: first the preferences store, then the push
 * service. It also offers a lookup of the current process's name by matching its pid.
 */
package com.brabevio.pro;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.brabevio.utils.ConfigUtils;
import com.igexin.sdk.PushManager;

public class EyeApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before anything else so that ConfigUtils reads and writes made later find their
        // SharedPreferences ready.
        ConfigUtils.init(this);
        // 个推：以 DemoPushService 启动推送服务
        PushManager.getInstance().initialize(getApplicationContext(), DemoPushService.class);
    }

    /**
     * 当前进程名，找不到时为 null
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }
}
