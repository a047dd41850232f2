/*
 * Checks MainActivity under Robolectric: start-up work (update dialog, download request, client id
 * upload, permission request, back twice to exit), the records list with paging, tabs, kind
 * filters and advert, what a tap on a row opens or withdraws, and the menu's entries. Most tests
 * begin with main(), which opens the screen and drops the permission request from the started
 * activities, so nextScreen and assertScreen then read only what the test's taps start. Rows are
 * read by rendering each adapter row and taking its xzlx text, and waitForRows polls until they
 * match in order. Most started screens are checked only through their intent and are never opened.
 */
package com.brabevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brabevio.pro.AboutActivity;
import com.brabevio.pro.BqxxActivity;
import com.brabevio.pro.CompletionActivity;
import com.brabevio.pro.CxdetailActivity;
import com.brabevio.pro.HelpActivity;
import com.brabevio.pro.JgdmUpdateActivity;
import com.brabevio.pro.MainActivity;
import com.brabevio.pro.PhotoActivity;
import com.brabevio.pro.R;
import com.brabevio.pro.ServiceActivity;
import com.brabevio.pro.ShareActivity;
import com.brabevio.pro.UserInfoActivity;
import com.brabevio.pro.VideoActivity;
import com.brabevio.pro.WtfkActivity;
import com.brabevio.utils.ConfigUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

/**
 * The main screen: start-up, the records list, opening records, the menu.
 */
public class MainScreenTest extends AppTestBase {

    /**
     * The first page of unhandled records, in the order shown. openRecords taps positions 1 to 5
     * after the header: position 1 is the recent video request for record 4, and position 4 is the
     * 30-minute-old video request.
     */
    private static final String[] PENDING = {"王芳请求视频协助", "赵强请求图片协助", "李明请求出行协助",
            "赵强请求视频协助", "王芳请求图片协助"};

    // ----- 7 start-up -----

    @Test
    public void startUp() {
        // logIn only returns the intent and does not open it, so the client id is stored before
        // MainActivity starts.
        Intent intent = logIn("volunteer1", "123456");
        // What the push service handed the app on an earlier run (PushReceiver stores it).
        ConfigUtils.put("clientid", "cid-0001");
        // Opened directly rather than through main(), so the permission request is still there to
        // be read further down.
        MainActivity main = open(MainActivity.class, intent);
        // The server has version 13, the app is 12.
        Dialog update = waitForDialog(R.id.chakan_but);
        assertEquals("有新版本了,赶快升级一下", ((TextView) update.findViewById(R.id.msgtext)).getText().toString());
        click(update.findViewById(R.id.chakan_but));
        assertFalse(update.isShowing());
        ShadowDownloadManager downloads = shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE));
        // Exactly one download request, made by chakan_but.
        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest download = shadowOf(downloads.getRequest(0));
        // The URL and the file name carry version 13, the server's version rather than the app's.
        assertEquals(server.url() + "/download/app-13.apk", download.getUri().toString());
        assertEquals("我是你的眼升级下载", download.getTitle().toString());
        assertTrue(download.getDestination().toString().endsWith("youEyeMr_13.apk"));

        // Polled because the upload to the server finishes some time after start-up.
        waitFor("client id on the server", () -> "cid-0001".equals(server.clientId("volunteer1")));

        PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // containsAll makes the order, and any extra permissions asked for, irrelevant.
        assertEquals(2019, asked.requestCode);
        assertTrue(Arrays.asList(asked.requestedPermissions).containsAll(Arrays.asList(
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION)));

        // The first press only toasts; a second press straight after it finishes the screen.
        main.onBackPressed();
        assertEquals("再按一次后退键退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void startUpChoices() throws Exception {
        MainActivity main = main();
        // Ignoring the update downloads nothing.
        Dialog update = waitForDialog(R.id.hulue_but);
        click(update.findViewById(R.id.hulue_but));
        assertFalse(update.isShowing());
        assertEquals(0, shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
        // No client id stored: none sent.
        assertNull(server.clientId("volunteer1"));

        // Two presses more than 2 s apart only toast.
        main.onBackPressed();
        // Sleeps 2.1 s of real time so the second press falls outside the 2 s window and counts as
        // a first press again.
        Thread.sleep(2100);
        ShadowToast.reset();
        main.onBackPressed();
        assertEquals("再按一次后退键退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // Android answers the request: one permission denied → the settings prompt; "退出" closes.
        PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // A new int array is all zeros and PERMISSION_GRANTED is 0, so every permission but the
        // one at index 1 reads as granted.
        int[] results = new int[asked.requestedPermissions.length];
        results[1] = PackageManager.PERMISSION_DENIED;
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("需要开启权限后才能使用本\"我是你的眼-志愿端\"系统！", shadowOf(prompt).getMessage().toString());
        // idle runs the work the button posted before the finish is checked.
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(main.isFinishing());

        // All granted: a new start asks for nothing.
        shadowOf(main.getApplication()).grantPermissions(asked.requestedPermissions);
        // A fresh MainActivity opened after the grant records no permission request.
        assertNull(shadowOf(open(MainActivity.class)).getLastRequestedPermission());
    }

    @Test
    public void completionWhenNoEscortContact() {
        assertEquals(BqxxActivity.class.getName(), logIn("volunteer2", "123456").getComponent().getClassName());
        JgdmUpdateActivity code = open(JgdmUpdateActivity.class);
        type(code, R.id.text, "BJ001");
        click(code, R.id.submit_but);
        waitForToast("修改成功");
        waitFor("completion from the code screen", () -> code.isFinishing());
        // The finish has already been awaited, so the start is read at once.
        assertEquals(CompletionActivity.class.getName(), nextScreen().getComponent().getClassName());

        open(MainActivity.class);
        // Polls, because MainActivity starts the completion screen after it has opened.
        Intent completion = waitForScreen(CompletionActivity.class);
        // The default is true, so this passes only when the extra is present and false.
        assertFalse(completion.getBooleanExtra("iscanback", true));
        CompletionActivity screen = open(CompletionActivity.class, completion);
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
    }

    // ----- 8 records list -----

    @Test
    public void recordsList() {
        MainActivity main = main();
        View wdfw = fragment(main, R.id.wdfw_fragment);
        PullToRefreshListView pull = (PullToRefreshListView) wdfw.findViewById(R.id.cxjllist);
        ListView list = pull.getRefreshableView();
        waitForRows(list, PENDING);
        assertEquals("全部协助记录", text(wdfw, R.id.title));
        // The totals are polled on qbxz alone; once it reads 3次 the other counts are read
        // directly.
        waitFor("stats", () -> "3次".equals(text(wdfw, R.id.qbxz)));
        assertEquals("1次", text(wdfw, R.id.tpxz));
        assertEquals("1次", text(wdfw, R.id.spxz));
        assertEquals("1次", text(wdfw, R.id.cxxz));
        assertEquals("您的协助数量已超过系统中50%的志愿者，非常感谢您的热心帮助。", text(wdfw, R.id.stars));

        drag(pull, -400); // scrolls to the end
        drag(pull, -400); // pulls up: the next page
        // The second page appends two rows after the five of the first page.
        List<String> all = new ArrayList<>(Arrays.asList(PENDING));
        all.addAll(Arrays.asList("李明请求视频协助", "赵强请求出行协助"));
        waitForRows(list, all.toArray(new String[0]));
        drag(pull, 800); // scrolls to the start
        drag(pull, 400); // pulls down: the first page again
        waitForRows(list, PENDING);

        // The handled tab keeps the current kind filter, which is "all" here. Switching back to
        // the unhandled tab keeps the video filter, as its three video rows show.
        click(wdfw.findViewById(R.id.ycl_r));
        waitForRows(list, "王芳请求视频协助", "赵强请求图片协助", "李明请求图片协助", "王芳请求出行协助", "李明请求出行协助");
        kind(wdfw, R.id.btnCxxz, "出行协助记录");
        waitForRows(list, "王芳请求出行协助", "李明请求出行协助");
        kind(wdfw, R.id.btnTpxz, "图片协助记录");
        waitForRows(list, "赵强请求图片协助", "李明请求图片协助");
        kind(wdfw, R.id.btnSpxz, "视频协助记录");
        waitForRows(list, "王芳请求视频协助");
        click(wdfw.findViewById(R.id.dcl_r));
        waitForRows(list, "王芳请求视频协助", "赵强请求视频协助", "李明请求视频协助");
        kind(wdfw, R.id.btnQbxz, "全部协同记录");
        waitForRows(list, PENDING);

        ImageView ad = (ImageView) wdfw.findViewById(R.id.adview);
        // Waits for the advert bitmap at its served width, 640 px.
        waitForImage(ad, 640);
        click(ad);
        Intent link = nextScreen();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.example.com/ad/1", link.getDataString());

        click(wdfw.findViewById(R.id.slide_but));
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        // The frames of its slide, as drawing the screen runs them.
        for (int frame = 0; frame < 50 && !drawer.isDrawerOpen(GravityCompat.START); frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        click(wdfw.findViewById(R.id.help_but));
        assertScreen(HelpActivity.class);
    }

    // ----- 9 opening records -----

    @Test
    public void openRecords() {
        MainActivity main = main();
        View wdfw = fragment(main, R.id.wdfw_fragment);
        ListView list = ((PullToRefreshListView) wdfw.findViewById(R.id.cxjllist)).getRefreshableView();
        waitForRows(list, PENDING);
        tap(list, 1); // video, 3 minutes ago
        Intent video = assertScreen(VideoActivity.class);
        // The intent carries both the record id and the caller id, "102".
        assertEquals(4, video.getIntExtra("record_id", 0));
        assertEquals("102", video.getStringExtra("from"));
        tap(list, 2);
        assertEquals(4, assertScreen(PhotoActivity.class).getIntExtra("record_id", 0));
        tap(list, 3);
        assertEquals(4, assertScreen(CxdetailActivity.class).getIntExtra("record_id", 0));
        // Position 5 is photo request 3.
        tap(list, 5);
        assertEquals(3, assertScreen(PhotoActivity.class).getIntExtra("record_id", 0));

        tap(list, 4); // video, 30 minutes ago: withdraw
        // A timed-out video request starts no screen and only shows the dialog.
        assertNull(nextScreen());
        AlertDialog withdraw = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("该视频协助已超时，将被撤回！", shadowOf(withdraw).getMessage().toString());
        withdraw.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the withdrawal the list reloads: that row is gone and the next record, 李明请求视频协助,
        // takes the fifth place.
        waitForRows(list, "王芳请求视频协助", "赵强请求图片协助", "李明请求出行协助", "王芳请求图片协助", "李明请求视频协助");
    }

    @Test
    public void openRecordsRules() {
        MainActivity main = main();
        View wdfw = fragment(main, R.id.wdfw_fragment);
        ListView list = ((PullToRefreshListView) wdfw.findViewById(R.id.cxjllist)).getRefreshableView();
        waitForRows(list, PENDING);
        // Tapped twice before answering: the second withdrawal finds the record gone.
        tap(list, 4);
        // Each dialog is taken straight after its tap, so first and second are two separate
        // dialogs that are both showing.
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        tap(list, 4);
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRows(list, "王芳请求视频协助", "赵强请求图片协助", "李明请求出行协助", "王芳请求图片协助", "李明请求视频协助");
        // The second confirmation asks the server to withdraw a record it has already removed.
        second.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("记录不存在");

        // Handled records open nothing.
        click(wdfw.findViewById(R.id.ycl_r));
        waitForRows(list, "王芳请求视频协助", "赵强请求图片协助", "李明请求图片协助", "王芳请求出行协助", "李明请求出行协助");
        // Positions 1 to 5 are all handled rows, and none of them starts a screen.
        for (int position = 1; position <= 5; position++) {
            tap(list, position);
            assertNull(nextScreen());
        }
    }

    // ----- 10 menu -----

    @Test
    public void menu() {
        MainActivity main = main();
        View menu = fragment(main, R.id.menu_fragment);
        waitFor("menu name", () -> "volunteer1".equals(text(menu, R.id.name)));
        assertEquals("1次", text(menu, R.id.tpxz));
        assertEquals("1次", text(menu, R.id.spxz));
        assertEquals("1次", text(menu, R.id.cxxz));
        assertEquals("您的协助数量已超过系统中50%的志愿者，非常感谢您的热心帮助。", text(menu, R.id.stars));
        ImageView avatar = (ImageView) menu.findViewById(R.id.profile_image);
        // The avatar loads through Picasso; its served width is 96 px.
        waitForImage(avatar, 96);

        // Each assertScreen consumes its intent, so the next check reads the next start.
        for (int id : new int[]{R.id.profile_image, R.id.name, R.id.bccl_but}) {
            click(menu.findViewById(id));
            assertScreen(UserInfoActivity.class);
        }
        click(menu.findViewById(R.id.wdfw_but));
        assertScreen(ServiceActivity.class);
        click(menu.findViewById(R.id.help_but));
        assertScreen(HelpActivity.class);
        click(menu.findViewById(R.id.about_but));
        assertScreen(AboutActivity.class);
        click(menu.findViewById(R.id.share_but));
        Intent share = assertScreen(ShareActivity.class);
        assertEquals("我参与了利用空闲时间帮助盲人的公益项目『我是你的眼』，你要不要也来看看", share.getStringExtra("title"));
        assertEquals("http://www.project.example", share.getStringExtra("url"));
        click(menu.findViewById(R.id.form_but));
        assertScreen(WtfkActivity.class);
    }

    // ----- helpers -----

    private static MainActivity main() {
        Intent intent = logIn("volunteer1", "123456");
        // Checks that volunteer1's log-in leads to the main screen; volunteer2's leads to
        // BqxxActivity instead.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        MainActivity main = open(MainActivity.class, intent);
        shadowOf(main.getApplication()).clearNextStartedActivities(); // the permission request
        return main;
    }

    private static View fragment(MainActivity main, int id) {
        // The fragment hosted under this id has its root view returned; the other helpers search
        // inside it.
        return main.getSupportFragmentManager().findFragmentById(id).getView();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static int width(Drawable d) {
        // Gives -1 for anything that is not a bitmap, null included, so waitForImage keeps polling
        // until a bitmap of exactly that width is set.
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap().getWidth() : -1;
    }

    /** Lets the clock run too: Picasso hands its results over in 200 ms batches. */
    private static void waitForImage(ImageView view, int width) {
        // Each poll advances the main looper by 250 ms before the width is checked.
        waitFor("image " + width + " px wide", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return width(view.getDrawable()) == width;
        });
    }

    private static Dialog waitForDialog(int id) {
        // A one-element array lets the lambda hand the dialog out. The dialog is found by a view
        // id that only it contains, e.g. chakan_but for the update dialog; if several match, the
        // last one in the shown list wins.
        Dialog[] found = new Dialog[1];
        waitFor("dialog", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(id) != null) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static Intent waitForScreen(Class<? extends Activity> screen) {
        Intent[] next = new Intent[1];
        // Polls while consuming the started intents; intents without a component are dropped, and
        // the first one that has a component must be the expected screen.
        waitFor(screen.getSimpleName(), () -> {
            Intent intent = nextScreen();
            if (intent != null && intent.getComponent() != null) { // not the permission request
                next[0] = intent;
            }
            return next[0] != null;
        });
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    private static Intent assertScreen(Class<? extends Activity> screen) {
        // Takes the very next started intent, without waiting or skipping.
        Intent next = nextScreen();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Taps a kind button: its title, it alone highlighted. */
    private static void kind(View wdfw, int button, String title) {
        click(wdfw.findViewById(button));
        assertEquals(title, text(wdfw, R.id.title));
        // Both colors come from resources, so the check follows any theme change to them.
        int select = ContextCompat.getColor(wdfw.getContext(), R.color.color_select);
        int unselect = ContextCompat.getColor(wdfw.getContext(), R.color.color_unselect);
        for (int id : new int[]{R.id.btnQbxz, R.id.btnTpxz, R.id.btnSpxz, R.id.btnCxxz}) {
            // Exactly the tapped button must carry the select color, and the other three the
            // unselect color.
            int color = ((ColorDrawable) wdfw.findViewById(id).getBackground()).getColor();
            assertEquals(id == button ? select : unselect, color);
        }
    }

    /** What each row shows: who asked for which kind of help. */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        // Starts at 1 to skip the header; with no adapter yet it returns an empty list. getView
        // with no view to reuse builds a fresh row each time.
        for (int i = 1; adapter != null && i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.xzlx)).getText().toString());
        }
        return rows;
    }

    private static void waitForRows(ListView list, String... expected) {
        try {
            waitFor("rows", () -> rows(list).equals(Arrays.asList(expected)));
        } catch (AssertionError e) {
            // Fails again with the expected rows and the rows shown last, which the plain timeout
            // does not report.
            throw new AssertionError("rows " + Arrays.toString(expected) + ", shown " + rows(list));
        }
    }

    /** A finger drag over the list, dy > 0 downwards. */
    private static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        // For dy -400 on an 800 px tall view: down at y 400, moves to 300, 200, 100 and 0 at 20 ms
        // steps, up at 0 after 100 ms.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
        idle();
    }

    /** A tap on a row (positions count the header row). */
    private static void tap(ListView list, int position) {
        // getChildAt counts only visible children, so the first visible position is subtracted;
        // idle then runs the work the click posted.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, 0);
        idle();
    }
}
