// Stand-in for ShareSDK's Platform (cn.sharesdk.framework). The social networks cannot be reached
// here: authorize() signs in an account kept by this stand-in (one user id per platform and
// install, a fresh token each time) and answers on a worker thread as the real SDK does; share()
// logs what would be shared (tag "ShareSDK") and answers on the main thread.
package cn.sharesdk.framework;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.mob.MobSDK;

import java.util.HashMap;
import java.util.UUID;

public abstract class Platform {
    public static final int SHARE_WEBPAGE = 4;
    private static final int ACTION_AUTHORIZING = 1;
    private static final int ACTION_SHARE = 9;

    private final PlatformDb db;
    private PlatformActionListener listener;

    protected Platform(String name) {
        db = new PlatformDb(name);
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the real ShareSDK, this stub opens no sign-in screen and never calls onError or
     * onCancel, so a failed or cancelled sign-in cannot happen here.
     */
    public void authorize() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                SharedPreferences sp = MobSDK.getContext()
                        .getSharedPreferences("sharesdk_standin", 0);
                String id = sp.getString(db.platformName, null);
                if (id == null) {
                    id = UUID.randomUUID().toString().replace("-", "");
                    sp.edit().putString(db.platformName, id).commit();
                }
                db.userId = id;
                db.userName = db.platformName + "用户" + id.substring(0, 6);
                db.token = UUID.randomUUID().toString().replace("-", "");
                HashMap<String, Object> res = new HashMap<>();
                res.put("id", db.userId);
                res.put("nickname", db.userName);
                if (listener != null) {
                    listener.onComplete(Platform.this, ACTION_AUTHORIZING, res);
                }
            }
        }).start();
    }

    /**
     * Sharing always completes in this stub, while the real SDK can report a failure or a cancel
     * through onError and onCancel.
     */
    public void share(final ShareParams sp) {
        Log.i("ShareSDK", db.platformName + " 分享: " + sp.params);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(Platform.this, ACTION_SHARE, new HashMap<>(sp.params));
                }
            }
        });
    }

    public static class ShareParams {
        final HashMap<String, Object> params = new HashMap<>();

        public void setShareType(int shareType) {
            params.put("shareType", shareType);
        }

        public void setImageData(Bitmap imageData) {
            params.put("imageData", imageData);
        }

        public void setTitle(String title) {
            params.put("title", title);
        }

        public void setTitleUrl(String titleUrl) {
            params.put("titleUrl", titleUrl);
        }

        public void setText(String text) {
            params.put("text", text);
        }

        public void setUrl(String url) {
            params.put("url", url);
        }

        public void setSite(String site) {
            params.put("site", site);
        }

        public void setSiteUrl(String siteUrl) {
            params.put("siteUrl", siteUrl);
        }
    }
}
