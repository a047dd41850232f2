/*
 * Hosts the drawer-based main screen and runs startup checks: onCreate asks for version and
 * push-id updates, and the event-bus handlers react to their results by offering an APK download,
 * opening or closing the drawer, or sending the user to the completion screen. On every resume it
 * requests again any listed runtime permission not yet granted and, if an association is stored,
 * asks for the escort contact. The iscomplete flag limits escort handling to the first result
 * after each such resume, and needPermissionAlertDialog keeps checkPermissions quiet while the
 * settings prompt is open.
 */
package com.brabevio.pro;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bjbyhd.parameter.ParamsManager;
import com.umeng.update.UmengUpdateAgent;
import com.brabevio.model.Version;
import com.brabevio.net.HttpUtils;
import com.brabevio.result.DrawerResult;
import com.brabevio.result.EscortContactResult;
import com.brabevio.result.VersionResult;
import com.brabevio.utils.ComUtils;
import com.brabevio.utils.ConfigUtils;
import com.brabevio.view.UpdateDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity implements UpdateDialog.DialogClickListener {

    @Bind(R.id.content_frame)
    FrameLayout contentFrame;
    @Bind(R.id.left_drawer)
    LinearLayout leftDrawer;
    @Bind(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    private DownloadManager downloadManager;
    /**
     * Set only from a successful VersionResult and read by DialogClick to build the download URL
     * and file name.
     */
    private Version version;
    /**
     * Time of the last back press that showed the exit toast; it is 0 until then, so the first
     * press always shows it.
     */
    public long curr;
    /**
     * Set to true on each resume that requests the escort contact and cleared by the first
     * EscortContactResult handled.
     */
    private boolean iscomplete = true;
    /**
     * Kept so checkPermissions can skip requesting again while this dialog is on screen.
     */
    private AlertDialog needPermissionAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        UmengUpdateAgent.update(this);
        // The answer comes back through onEventMainThread(VersionResult).
        HttpUtils.version_update(param);
        // The push client id is sent only when one has been stored; an empty value skips the
        // request.
        String clientid = ConfigUtils.get("clientid", "");
        if (!TextUtils.isEmpty(clientid)) {
            Map<String, Object> param = new HashMap<String, Object>();
            param.put("client_id", clientid);
            HttpUtils.pushClientID(param);
        }
        ParamsManager pmg= new ParamsManager(this);
        pmg.checkUpdate();

    }

    /**
     * Shows the update dialog only when the installed version code is not -1 and is lower than the
     * server's; installed 5 with app_version 6 shows it, 6 with 6 does not.
     */
    public void onEventMainThread(VersionResult versionResult) {
        if (versionResult.issuc()) {
            version = versionResult.data;

            int cur = ComUtils.getVersionCode(this);
            if (cur != -1 && cur < versionResult.data.app_version) {
                new UpdateDialog(this, "有新版本了,赶快升级一下", this).show(Gravity.CENTER, 0.85f);
            }
        }
    }

    /**
     * Any action other than "open", including null, closes the drawer.
     */
    public void onEventMainThread(DrawerResult drawerResult) {
        if ("open".equals(drawerResult.action)) {
            drawerLayout.openDrawer(GravityCompat.START);
        } else {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    /**
     * Two presses within 2000 ms exit: a press at 10000 ms records curr, a second at 11500 ms
     * (difference 1500) finishes, while one at 12500 ms (difference 2500) shows the toast again
     * and restarts the window.
     */
    @Override
    public void onBackPressed() {
        if (System.currentTimeMillis() - curr > 2000) {
            showToast("再按一次后退键退出程序");
            curr = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    /**
     * Id 2 enqueues a download of burl plus app_path into the public Downloads directory, named
     * for example youEyeMr_6.apk for app_version 6; version is set here because this dialog is
     * only shown after it is assigned. Returns false for every id.
     */
    @Override
    public boolean DialogClick(int id) {
        if (id == 2) {
            Uri uri = Uri.parse(HttpUtils.burl + version.app_path);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setTitle("我是你的眼升级下载");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            //设置文件存放目录
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "youEyeMr" + "_" + version.app_version + ".apk");
            downloadManager.enqueue(request);
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume so permissions revoked while the activity was away are requested
        // again.
        checkPermissions();

        String association = ConfigUtils.get("association", "");
        if (!TextUtils.isEmpty(association)) {
            // Re-arms the handler so the result of this request is acted on once.
            iscomplete = true;
            Map<String, Object> params = new HashMap<String, Object>();
            HttpUtils.getEscortContact(params);
        }
    }

    /**
     * Opens the completion screen when the result is null, unsuccessful, or successful with no
     * contact data; a successful result carrying data does nothing. Later results are ignored
     * until a resume re-arms iscomplete.
     */
    public void onEventMainThread(EscortContactResult result) {
        if (iscomplete) {
            iscomplete = false;
            if (result != null && result.issuc()) {
                if (result.data == null) {
                    jumpToCompletion();
                }
            } else {
                jumpToCompletion();
            }
        }
    }

    /**
     * 跳转至完善界面
     */
    private void jumpToCompletion() {
        Intent intent = new Intent(this, CompletionActivity.class);
        intent.putExtra("iscanback", false);
        startActivity(intent);
    }

    /**
     * Matched in onRequestPermissionsResult to tell this request apart from any other.
     */
    final int requestPermissionCode = 2019;

    final String[] allPermissions = {Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.WAKE_LOCK,
            Manifest.permission.RECEIVE_BOOT_COMPLETED,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.VIBRATE,
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.PROCESS_OUTGOING_CALLS,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.MODIFY_AUDIO_SETTINGS
    };

    /**
     * 检查权限
     */
    void checkPermissions() {
        // Skipped while the settings prompt is on screen so a resume does not raise a new system
        // request over it.
        if (needPermissionAlertDialog == null || !needPermissionAlertDialog.isShowing()) {
            List<String> unGrantedPermission = new ArrayList<>();
            for (String permission : allPermissions) {
                int hasPermission = checkCallingOrSelfPermission(permission);
                if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                    unGrantedPermission.add(permission);
                }
            }
            // With all 18 permissions granted the list stays empty and nothing is requested.
            if (!unGrantedPermission.isEmpty()) {
                ActivityCompat.shouldShowRequestPermissionRationale(this, "");
                String[] unGrantedPermissionArray = new String[unGrantedPermission.size()];
                unGrantedPermissionArray = unGrantedPermission.toArray(unGrantedPermissionArray);
                ActivityCompat.requestPermissions(this, unGrantedPermissionArray, requestPermissionCode);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Other request codes are ignored entirely, including the call to super.
        if (requestCode == requestPermissionCode) {
            boolean isGrantedAllPermission = true;
            // At the first denied result a non-cancelable prompt is shown and the loop breaks, so
            // at most one prompt appears; an empty grantResults, as when the request is
            // interrupted, shows none.
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    isGrantedAllPermission = false;
                }
                if (!isGrantedAllPermission) {
                    //引导用户设置权限
                    needPermissionAlertDialog = new AlertDialog.Builder(this).
                            setMessage("需要开启权限后才能使用本\"我是你的眼-志愿端\"系统！").
                            setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Both buttons end with finish(), so this screen closes
                                    // whichever one is chosen.
                                    Intent localIntent = new Intent();
                                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    // On API 9 and above the platform's app-details settings
                                    // screen is opened for this package.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                                        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                        localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                                    } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                                        localIntent.setAction(Intent.ACTION_VIEW);
                                        localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                                        localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                                    }
                                    startActivity(localIntent);
                                    finish();
                                }
                            }).
                            setNegativeButton("退出", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            }).
                            setCancelable(false).
                            show();
                    break;
                }
            }
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
