// Stand-in for RongCloud's IM client (io.rong.imlib.RongIMClient). The RongCloud servers cannot be
// reached here: connect accepts any non-empty token and answers on the main thread.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class RongIMClient {

    public static void connect(final String token, final ConnectCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(token)) {
                    callback.onTokenIncorrect();
                } else {
                    // The user id the token stands for; stable for one token.
                    callback.onSuccess(Integer.toHexString(token.hashCode()));
                }
            }
        });
    }

    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userid);

        public abstract void onError(ErrorCode errorCode);
    }

    public enum ErrorCode {
        RC_NET_UNAVAILABLE, UNKNOWN
    }
}
