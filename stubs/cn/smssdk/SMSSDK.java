// Stand-in for Mob's SMSSDK (cn.smssdk.SMSSDK). No SMS can be sent here: getVerificationCode makes
// a random 4-digit code, logs it (tag "SMSSDK") in place of the text message, and reports
// success to every registered handler on a worker thread, as the real SDK does.
package cn.smssdk;

import android.util.Log;

import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class SMSSDK {
    public static final int RESULT_COMPLETE = -1;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;

    private static final List<EventHandler> handlers = new CopyOnWriteArrayList<>();

    public static void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    public static void getVerificationCode(final String country, final String phone) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String code = String.format("%04d", new Random().nextInt(10000));
                Log.i("SMSSDK", "验证码 " + code + " 发往 +" + country + " " + phone);
                for (EventHandler handler : handlers) {
                    // false: the number was not verified without a code ("smart verification")
                    handler.afterEvent(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, false);
                }
            }
        }).start();
    }
}
