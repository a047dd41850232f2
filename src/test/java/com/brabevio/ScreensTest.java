package com.brabevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.view.Gravity;

import com.brabevio.pro.R;
import com.brabevio.view.MsgDialog;
import com.brabevio.view.PhotoCropDialog;
import com.brabevio.view.PhotoDialog;
import com.brabevio.view.UpdateDialog;
import com.brabevio.view.VideoDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Every screen of the manifest opens with its layout bound.
 */
public class ScreensTest extends AppTestBase {

    @Test
    public void everyActivityOpens() throws Exception {
        logIn("volunteer1", "123456");
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ActivityInfo[] activities = pm.getPackageInfo("com.brabevio.pro", PackageManager.GET_ACTIVITIES).activities;
        assertTrue(activities.length >= 27);
        for (ActivityInfo info : activities) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(info.name);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
            intent.putExtra("msginfo", new com.brabevio.model.MsgInfo());
            Activity activity = open(screen, intent);
            assertEquals(info.name, activity.getClass().getName());
        }
    }

    @Test
    public void everyDialogShows() {
        Activity activity = open(com.brabevio.pro.AboutActivity.class);
        new MsgDialog(activity, "消息", type -> false).show(Gravity.CENTER, 0.8f);
        assertShowing(R.id.msgtext);
        new UpdateDialog(activity, "更新", type -> false).show(Gravity.CENTER, 0.85f);
        assertShowing(R.id.msgtext);
        new VideoDialog(activity, "视频", type -> false).show(Gravity.CENTER, 0.85f);
        assertShowing(R.id.msgtext);
        new PhotoDialog(activity, Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)).show(Gravity.CENTER, 1f);
        assertShowing(R.id.photoimg);
        new PhotoCropDialog(activity, null).show();
        assertShowing(R.id.xiangce_but);
    }

    private static void assertShowing(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(id));
    }
}
