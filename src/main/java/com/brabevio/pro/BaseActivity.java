/*
 * Base for the app's screens. It registers each activity with the default EventBus between onStart
 * and onStop, reports resume and pause to MobclickAgent, and provides shared helpers. Subclasses
 * receive events through onEventMainThread overloads. The ones here toast strings, open
 * MsgActivity for MsgInfo, and drive the progress dialog or a forced login for DialogAction and
 * LoginAction. param, toast and pd are per-activity state that subclasses fill and reuse. toLogin
 * clears stored config through exit before starting login in a fresh task.
 */
package com.brabevio.pro;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.brabevio.model.DialogAction;
import com.brabevio.model.LoginAction;
import com.brabevio.model.MsgInfo;
import com.brabevio.receiver.PushReceiver;
import com.brabevio.utils.ConfigUtils;
import com.brabevio.utils.Eye;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class BaseActivity extends AppCompatActivity {
    public EventBus bus = EventBus.getDefault();
    public Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void onStart() {
        // Registering here and unregistering in onStop means events posted while a screen is
        // stopped never reach it; every subclass event handler depends on this pairing.
        bus.register(this);
        super.onStart();
    }
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onStop() {
        bus.unregister(this);
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onEventMainThread(String msg) {
        showToast(msg);
    }
    public void onEventMainThread(MsgInfo msgInfo) {
        Eye.i("Alex -"+"收到通知> "+msgInfo.record_id+", "+msgInfo.from);
        Intent intent = new Intent(this, MsgActivity.class);
        intent.putExtra("msginfo",msgInfo);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * The tap target depends on assistance_type. Type 1 opens CxdetailActivity, type 2 opens
     * VideoActivity with the sender, and type 3 opens PhotoActivity with needed_confirm set. Any
     * other type leaves intent null, so nothing is shown. The title comes from gettype(); the
     * ticker and body come from note.
     */
    public void showNf(Context context, MsgInfo msgInfo){
        // Vibration pattern: no delay, 100 ms on, then 1000 ms off.
        long[] pattern = {0, 100, 1000};
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Eye.i("Alex -"+"志愿者通知栏> "+msgInfo.from+", "+msgInfo.record_id+", "+msgInfo.assistance_type);
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        Intent intent = null;
        if(msgInfo.assistance_type==1){
            intent = new Intent(context, CxdetailActivity.class);
            intent.putExtra("record_id",msgInfo.record_id);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }else if(msgInfo.assistance_type==2){
            intent = new Intent(context, VideoActivity.class);
            intent.putExtra("record_id",msgInfo.record_id);
            intent.putExtra("from",msgInfo.from);
        }else if(msgInfo.assistance_type==3){
            intent = new Intent(context, PhotoActivity.class);
            intent.putExtra("record_id",msgInfo.record_id);
            intent.putExtra("needed_confirm",true);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        if(intent!=null) {
            // Each notification takes a fresh id from the shared counter, so it does not replace
            // one already shown; the id is also the request code, so each keeps its own extras.
            int id = PushReceiver.atomicInteger.incrementAndGet();
            PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            Notification notification = new Notification.Builder(context)
                    .setSmallIcon(R.drawable.address_icon)
                    .setTicker(msgInfo.note)
                    .setContentTitle(msgInfo.gettype())
                    .setContentText(msgInfo.note)
                    .setSound(sound)
                    .setVibrate(pattern)
                    .setOnlyAlertOnce(true)
                    .setContentIntent(pendingIntent)
                    .getNotification();
            notification.flags |= Notification.FLAG_AUTO_CANCEL;//点击后自动取消
            mNotificationManager.notify(id, notification);
        }
    }
    public Toast toast;
    public Map<String, Object> param = new HashMap<>();

    /**
     * 显示吐司
     */
    public void showToast(String msg) {

        // One Toast is kept per activity, so a new message replaces the text of the toast on
        // screen instead of queueing another.
        if (toast == null) {
            toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    /**
     * 显示或关闭加载框，登录失效时跳转登录
     */
    public void onEventMainThread(DialogAction tips) {
        // type 1 shows the dialog with msg and -1 closes it. -2 means the login has lapsed, so it
        // toasts and then goes to login. Any other value is ignored.
        if (tips.type == 1) {
            showProgress(tips.msg);
        } else if (tips.type == -1) {
            closeProgress();
        } else if (tips.type == -2) {
            showToast(tips.msg);
            toLogin();
        }
    }

    public void onEventMainThread(LoginAction loginAction) {
        // Only type -2 is acted on, following the same lapsed-login path as DialogAction.
        if (loginAction.type == -2) {
            showToast(loginAction.msg);
            toLogin();
        }
    }

    /**
     * 跳转登录
     */
    public void toLogin() {
        // Stored config is cleared before login starts. NEW_TASK with CLEAR_TASK drops every
        // activity in the task, so back cannot return to screens of the old session.
        exit();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * 跳转主页
     */
    public void toMain() {
        // Uses the same flags as toLogin, so the main screen becomes the only activity in the
        // task; stored config is kept.
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public void exit() {
        ConfigUtils.removeAll();
    }

    public ProgressDialog pd;

    /**
     * 显示加载中
     */
    public void showProgress(String msg) {
        // The dialog is created once and reused; a later call only changes the message.
        if (pd == null) {
            pd = new ProgressDialog(this);
        }
        pd.setMessage(msg);
        pd.show();
    }

    /**
     * 关闭加载中
     */
    public void closeProgress() {
        // Does nothing when no dialog was ever created.
        if (pd != null) {
            pd.dismiss();
        }
    }
    /**
     * 关闭键盘
     */
    public void hideKeyboard() {
        // peekDecorView returns null before the window has a decor view; in that case nothing is
        // done.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
