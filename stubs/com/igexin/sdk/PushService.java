// Stand-in for Getui's PushService (com.igexin.sdk.PushService). There is no Getui server here:
// on start the service gives this install a client id (made once, a random 32-hex string, kept
// in its own preferences) and hands it to the app's receiver as Getui does: a broadcast with
// action "com.igexin.sdk.action.<package>", extras "action" = 10002 and "clientid".
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import java.util.UUID;

public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SharedPreferences sp = getSharedPreferences("getui_standin", MODE_PRIVATE);
        String clientid = sp.getString("clientid", null);
        if (clientid == null) {
            clientid = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("clientid", clientid).commit();
        }
        Intent cid = new Intent("com.igexin.sdk.action." + getPackageName());
        cid.setPackage(getPackageName());
        cid.putExtra("action", 10002);
        cid.putExtra("clientid", clientid);
        sendBroadcast(cid);
        return START_STICKY;
    }
}
