/*
 * Handles push broadcasts chosen by the "action" extra: a message payload is parsed from JSON into
 * MsgInfo and posted on the EventBus while the app is in the foreground, or shown as a system
 * notification while it is in the background; a client id is sent to the server and saved locally.
 * showNf maps assistance_type to the activity the notification opens, passing record_id along.
 */
package com.brabevio.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.gson.Gson;
import com.brabevio.model.MsgInfo;
import com.brabevio.net.HttpUtils;
import com.brabevio.pro.CxdetailActivity;
import com.brabevio.pro.PhotoActivity;
import com.brabevio.pro.R;
import com.brabevio.pro.VideoActivity;
import com.brabevio.utils.ComUtils;
import com.brabevio.utils.ConfigUtils;
import com.brabevio.utils.Eye;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class PushReceiver extends BroadcastReceiver {

    /**
     * Static, so every instance of the receiver in the process draws from one counter.
     */
    public static AtomicInteger atomicInteger = new AtomicInteger();
    private Gson gson = new Gson();

    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle bundle = intent.getExtras();

        // A missing action extra reads as 0, which matches neither branch, so the broadcast is
        // ignored.
        int type = bundle.getInt("action");


        // push message payload
        if (type == 10001) {

            byte[] payload = bundle.getByteArray("payload");
            if (payload != null) {
                // The bytes are decoded with the platform default charset before Gson parses them.
                String data = new String(payload);
                Eye.i("data "+data);

                MsgInfo result=gson.fromJson(data,MsgInfo.class);
                // In the foreground the message goes only to EventBus subscribers, not to the
                // notification tray.
                if (!ComUtils.isBackground(context)) {
                    Eye.i("alertdialog "+data);
                    EventBus.getDefault().post(result);
                }else{
                    Eye.i("notification "+data);
                    showNf(context,result);
                }
            }
        }

        // push client id
        if (type == 10002) {
            String cid = bundle.getString("clientid");
            Map<String,Object> param=new HashMap<>();
            param.put("client_id",cid);
            HttpUtils.pushClientID(param);
            ConfigUtils.put("clientid", cid);
        }



    }

    public void showNf(Context context,MsgInfo msgInfo) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = null;
        PendingIntent contentIntent = null;
        Intent i = null;

        // Only assistance_type 1, 2 and 3 build an intent; any other value leaves i null and
        // nothing is shown.
        if (msgInfo.assistance_type == 1) {

            i = new Intent(context, CxdetailActivity.class);
            i.putExtra("record_id", msgInfo.record_id);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        } else if (msgInfo.assistance_type == 2) {

            Eye.i("Kim -志愿者通知视频> ");
            // Unlike the other two cases, no CLEAR_TOP flag is set, and from is passed so
            // VideoActivity knows whom to call.
            i = new Intent(context, VideoActivity.class);
            i.putExtra("record_id", msgInfo.record_id);
            i.putExtra("from", msgInfo.from);

        } else if (msgInfo.assistance_type == 3) {

            i = new Intent(context, PhotoActivity.class);
            i.putExtra("record_id", msgInfo.record_id);
            i.putExtra("needed_confirm", true);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        if (i != null) {
            // Ids start at 1 and increase with each notification. The id is also the request code,
            // so each notification keeps its own PendingIntent and record_id.
            int id = atomicInteger.incrementAndGet();
            contentIntent = PendingIntent.getActivity(context, id, i, PendingIntent.FLAG_UPDATE_CURRENT);

            // The title comes from gettype() and both ticker and body from note; the vibrate
            // pattern waits 1000 ms, then vibrates 1000 ms.
            notification = new Notification.Builder(context)
                    .setSmallIcon(R.drawable.address_icon)
                    .setTicker(msgInfo.note)
                    .setContentTitle(msgInfo.gettype())
                    .setContentText(msgInfo.note)
                    .setSound(Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + R.raw.push_sound))
                    .setVibrate(new long[]{1000, 1000})
                    .setContentIntent(contentIntent)
                    .getNotification();
            // Auto-cancel removes the notification once the user taps it.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            nm.notify(id, notification);
        }
    }
}
