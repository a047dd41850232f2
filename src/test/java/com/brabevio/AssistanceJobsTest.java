/*
 * Drives the volunteer app's assistance screens end to end under Robolectric. Each test logs in,
 * opens screens through show and closes, taps buttons, and waits for the toasts, titles, dialogs
 * and started intents the app produces in answer to the server. show and closes keep the screens
 * deque in step with Android's back stack, so every show must be matched by a closes in the order
 * the app finishes its screens. started consumes the queue of started intents, so each test reads
 * it right after the click that causes the start. Server state carries from step to step within a
 * test: confirming escort 4 changes what its next opening shows.
 */
package com.brabevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.brabevio.model.RecordInfo;
import com.brabevio.pro.AboutActivity;
import com.brabevio.pro.CancelActivity;
import com.brabevio.pro.CxdetailActivity;
import com.brabevio.pro.HelpActivity;
import com.brabevio.pro.JubaoActivity;
import com.brabevio.pro.MainActivity;
import com.brabevio.pro.PhotoActivity;
import com.brabevio.pro.R;
import com.brabevio.pro.RegActivity;
import com.brabevio.pro.ShareActivity;
import com.brabevio.pro.SyxzActivity;
import com.brabevio.pro.VideoActivity;
import com.brabevio.pro.WtfkActivity;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Escort detail, photo help, video help, report and share, feedback / about /
 * usage notes / help, run through the screens against the stub API server.
 */
public class AssistanceJobsTest extends AppTestBase {

    /** The screens started here, top first, as Android stacks them. */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();

    /**
     * Follows escort 4 from reviewed to confirmed to cancelled, then completes escort 3. The
     * buttons shown at each step depend on the status in the title, and once neither escort is
     * pending the escort counter on main reads 2次.
     */
    @Test
    public void escortByStatus() {
        MainActivity main = main();
        click(main, R.id.btnCxxz);
        // tapRow taps the row and returns the intent CxdetailActivity was started with; show then
        // opens that screen over main, so a later closes returns to main.
        CxdetailActivity d = show(CxdetailActivity.class, tapRow(main, 4, CxdetailActivity.class));
        waitText(d, R.id.title, "已审核");
        assertTrue(shown(d, R.id.qrpt_but) && shown(d, R.id.jjbsc_but) && !shown(d, R.id.ywc_but));
        assertEquals("李明", text(d, R.id.nc));
        // Confirming finishes the detail screen; closes pops it so main is on top again before the
        // row is tapped anew.
        tap(d, R.id.qrpt_but, "操作成功");
        closes();
        d = show(CxdetailActivity.class, tapRow(main, 4, CxdetailActivity.class));
        waitText(d, R.id.title, "已确认");
        assertTrue(shown(d, R.id.qxpt_but) && shown(d, R.id.ywc_but) && shown(d, R.id.phoneview));
        click(d, R.id.qxpt_but);
        // Cancelling does not finish the detail screen: it starts CancelActivity carrying the
        // record id, checked here as 4.
        Intent cancelIntent = started(CancelActivity.class);
        assertEquals(4, cancelIntent.getIntExtra("record_id", 0));
        CancelActivity cancel = show(CancelActivity.class, cancelIntent);
        // An empty reason is refused with a toast and the cancel screen stays open, so the next
        // submit works on the same instance.
        tap(cancel, R.id.submit_but, "请填写取消原因");
        type(cancel, R.id.con, "临时有事去不了");
        tap(cancel, R.id.submit_but, "操作成功");
        closes();
        // After the cancel screen closes, d reloads and shows the cancelled status without being
        // reopened.
        waitText(d, R.id.title, "已取消");
        click(d, R.id.back_but);
        closes();
        // The pending escorts now hold record 3 only.
        d = show(CxdetailActivity.class, tapRow(main, 3, CxdetailActivity.class));
        waitText(d, R.id.title, "已确认");
        tap(d, R.id.ywc_but, "操作成功");
        closes();
        // row returns -1 when the escort is absent and never 0, because 0 is the header, so "less
        // than 0" means not listed.
        waitFor("no pending escort left", () -> row(main, 4) < 0 && row(main, 3) < 0);
        waitText(main, R.id.cxxz, "2次");
        // Handled records do not open from the list: the record's screen is opened with its id.
        d = show(CxdetailActivity.class, detail(3));
        waitText(d, R.id.title, "已完成");
        assertFalse(shown(d, R.id.ckpjview));
        click(d, R.id.fenxiang_but);
        Intent share = started(ShareActivity.class);
        // The share title counts the problems solved, 4 at this point.
        assertEquals("我通过『我是你的眼』帮助盲人解决了4个问题，你也可以参与进来", share.getStringExtra("title"));
    }

    /**
     * Ignores escort 4 through jjbsc_but, then checks a finished record with its rating and report
     * button, and a cancelled record with every action hidden.
     */
    @Test
    public void escortIgnoreRatingReport() {
        MainActivity main = main();
        click(main, R.id.btnCxxz);
        CxdetailActivity d = show(CxdetailActivity.class, tapRow(main, 4, CxdetailActivity.class));
        waitText(d, R.id.title, "已审核");
        tap(d, R.id.jjbsc_but, "操作成功");
        closes();
        // Requiring escort 3's row (position above 0, past the header) proves the list has
        // reloaded with data, rather than merely being empty.
        waitFor("ignored escort gone from the list", () -> row(main, 4) < 0 && row(main, 3) > 0);

        d = show(CxdetailActivity.class, detail(1));
        waitText(d, R.id.title, "已完成");
        assertTrue(shown(d, R.id.ckpjview) && shown(d, R.id.fenxiang_but));
        assertEquals("非常满意", text(d, R.id.text));
        assertEquals("非常耐心，谢谢！", text(d, R.id.con));
        click(d, R.id.jb_but);
        Intent report = started(JubaoActivity.class);
        assertEquals(1, report.getIntExtra("record_id", 0));
        assertEquals(1, report.getIntExtra("type_id", 0));
        click(d, R.id.back_but);
        closes();

        d = show(CxdetailActivity.class, detail(2));
        waitText(d, R.id.title, "已取消");
        // Every action button, share included, is hidden for a cancelled record.
        for (int id : new int[]{R.id.qrpt_but, R.id.jjbsc_but, R.id.qxpt_but, R.id.ywc_but, R.id.fenxiang_but}) {
            assertFalse(shown(d, id));
        }
    }

    /**
     * Opens photo request 4 as a push does, views the photo full screen, then answers the request.
     * A second push of the same request is refused because the first opening already confirmed it.
     */
    @Test
    public void photoFromPush() {
        MainActivity main = main();
        waitText(main, R.id.tpxz, "1次");
        // The push intent carries needed_confirm; that first opening is what makes the second push
        // below fail.
        PhotoActivity p = show(PhotoActivity.class, push(4));
        waitText(p, R.id.note, "这瓶饮料过期了吗？");
        assertTrue(shown(p, R.id.submit_but) && shown(p, R.id.cancel_but) && shown(p, R.id.jb_but));
        ImageView photo = (ImageView) p.findViewById(R.id.photoimg);
        // Picasso hands loaded images over in batches every 200 ms: let that time pass.
        waitFor("photo from the server", () -> {
            // Each poll advances the main looper by 250 ms, which is more than one 200 ms batch,
            // and then checks whether a bitmap has arrived.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return photo.getDrawable() instanceof BitmapDrawable;
        });
        assertEquals(240, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
        click(photo);
        Dialog full = ShadowDialog.getLatestDialog();
        assertTrue(full.isShowing());
        // The full-screen dialog reuses the photoimg id but holds a zoomable
        // SubsamplingScaleImageView instead of the plain ImageView.
        assertTrue(full.findViewById(R.id.photoimg) instanceof SubsamplingScaleImageView);
        click(full.findViewById(R.id.close_but));
        assertFalse(full.isShowing());
        // The same request pushed again: confirmed already, so the server refuses and that screen closes.
        show(PhotoActivity.class, push(4));
        waitForToast("状态不允许此操作");
        closes();

        // An empty answer is refused with a toast before the answer is accepted.
        tap(p, R.id.submit_but, "回答内容不能为空");
        type(p, R.id.awtext, "还没有过期，保质期到明年三月。");
        click(p, R.id.submit_but);
        AlertDialog done = waitDialog("操作成功");
        // The positive button of the success dialog leads on to sharing; the title now counts 3
        // problems solved.
        click(done.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent share = started(ShareActivity.class);
        assertEquals("我通过『我是你的眼』帮助盲人解决了3个问题，你也可以参与进来", share.getStringExtra("title"));
        // The share screen was only started, never shown, so closes pops p and main's photo count
        // moves from 1次 to 2次.
        closes();
        waitText(main, R.id.tpxz, "2次");
    }

    /**
     * Marks photo request 3 unsolved through cancel_but, checks the report intent it offers, and
     * then checks the refusals that follow.
     */
    @Test
    public void photoUnsolvedReport() {
        logIn("volunteer1", "123456");
        // Opened without needed_confirm, as the list opens a record, so this opening confirms
        // nothing.
        PhotoActivity p = show(PhotoActivity.class, photo(3));
        waitText(p, R.id.note, "这个快递单上的电话是多少？");
        click(p, R.id.jb_but);
        Intent report = started(JubaoActivity.class);
        assertEquals(3, report.getIntExtra("record_id", 0));
        assertEquals(3, report.getIntExtra("type_id", 0));
        click(p, R.id.cancel_but);
        AlertDialog done = waitDialog("操作成功");
        // The negative button closes the success dialog without sharing; closes then pops the
        // photo screen.
        click(done.getButton(DialogInterface.BUTTON_NEGATIVE));
        closes();
        // Now unsolved: an answer is refused, and so is another volunteer's record.
        p = show(PhotoActivity.class, photo(3));
        waitText(p, R.id.note, "这个快递单上的电话是多少？");
        type(p, R.id.awtext, "010-12345678");
        tap(p, R.id.submit_but, "状态不允许此操作");
        closes();
        show(PhotoActivity.class, push(5));
        waitForToast("记录不存在");
        closes();
    }

    /**
     * Each opening of video request 4 logs one call to caller 102, counted under the RongCallKit
     * log tag. Record 99 gives an error toast and logs no call.
     */
    @Test
    public void videoCall() {
        logIn("volunteer1", "123456");
        show(VideoActivity.class, video(4));
        closes();
        // calls counts log lines that contain the whole text, so the record id keeps calls for
        // other records out of the count.
        assertEquals(1, calls("呼叫 102 CALL_MEDIA_TYPE_VIDEO record_id=4"));
        // Confirmed already: the server answers 2005 and the call starts all the same.
        show(VideoActivity.class, video(4));
        closes();
        assertEquals(2, calls("呼叫 102 CALL_MEDIA_TYPE_VIDEO record_id=4"));
        show(VideoActivity.class, video(99));
        waitForToast("记录不存在");
        closes();
        // Matching on "record_id=99" alone shows that no call of any kind was placed for the
        // missing record.
        assertEquals(0, calls("record_id=99"));
    }

    @Test
    public void videoWithoutToken() {
        // Logging in as volunteer2 leads to the token toast, and not one line logged contains the
        // call text.
        logIn("volunteer2", "123456");
        show(VideoActivity.class, video(5));
        waitForToast("由于Token无效，志愿者无法连接融云服务器");
        assertEquals(0, calls("呼叫"));
    }

    /**
     * Reports escorts 1 to 4 once each, picking the radio types[escort - 1]: escort 1 uses type1
     * and escort 4 uses type4. Only the first round also checks that empty text is refused.
     */
    @Test
    public void reportEachType() {
        logIn("volunteer1", "123456");
        int[] types = {R.id.type1, R.id.type2, R.id.type3, R.id.type4};
        for (int escort = 1; escort <= 4; escort++) {
            CxdetailActivity d = show(CxdetailActivity.class, detail(escort));
            // The detail screen loads its record after opening, so the report button is awaited
            // before the click.
            waitFor("report button", () -> shown(d, R.id.jb_but));
            click(d, R.id.jb_but);
            // The report screen is taken from the started intents and opened over d, which keeps
            // the screens deque in order.
            JubaoActivity j = show(JubaoActivity.class, started(JubaoActivity.class));
            ((RadioButton) j.findViewById(types[escort - 1])).setChecked(true);
            if (escort == 1) {
                tap(j, R.id.submit_but, "举报内容不能为空");
            }
            // Each round sends different text, e.g. "态度不好，第2次" for escort 2.
            type(j, R.id.con, "态度不好，第" + escort + "次");
            tap(j, R.id.submit_but, "提交成功");
            closes();
            // Back on the record, which reloads: complained records offer no report.
            waitFor("report button gone", () -> !shown(d, R.id.jb_but));
            // back_but finishes d and closes pops it, leaving the deque empty, as it was at the
            // start of the loop.
            click(d, R.id.back_but);
            closes();
        }
    }

    /**
     * Opens the share screen from main. Without a record it has no report button, and a submit
     * with no platform chosen shows no toast. Each platform radio then shares, logged under the
     * ShareSDK tag.
     */
    @Test
    public void shareToEachPlatform() {
        MainActivity main = main();
        click(main, R.id.share_but);
        ShareActivity s = show(ShareActivity.class, started(ShareActivity.class));
        assertFalse(shown(s, R.id.jubao_but));
        ShadowToast.reset();
        click(s, R.id.submit_but);
        assertEquals(0, ShadowToast.shownToastCount());
        int[] radios = {R.id.sina_r, R.id.wx_r, R.id.wxpyq_r, R.id.qq_r};
        String[] names = {"SinaWeibo", "Wechat", "WechatMoments", "QZone"};
        for (int i = 0; i < radios.length; i++) {
            // names[i] is the platform name expected at the start of the last ShareSDK line, e.g.
            // "Wechat 分享: " after wx_r.
            s.findViewById(radios[i]).performClick();
            tap(s, R.id.submit_but, "分享成功");
            assertTrue(lastLog("ShareSDK").startsWith(names[i] + " 分享: "));
        }
        click(s, R.id.back_but);
        closes();
        // With a record, the share screen offers its report.
        s = show(ShareActivity.class, new Intent(main, ShareActivity.class)
                .putExtra("record_id", 1).putExtra("type_id", 1));
        assertTrue(shown(s, R.id.jubao_but));
        click(s, R.id.jubao_but);
        // The report intent carries over the record_id and type_id the share screen was given.
        Intent report = started(JubaoActivity.class);
        assertEquals(1, report.getIntExtra("record_id", 0));
        assertEquals(1, report.getIntExtra("type_id", 0));
    }

    /**
     * Opens each menu entry from main in turn, closing each before the next. Feedback is checked
     * for its empty-text refusal and success toast, About for its version text, and Help and the
     * usage notes for their titles.
     */
    @Test
    public void feedbackAboutNotesHelp() {
        MainActivity main = main();
        click(main, R.id.form_but);
        WtfkActivity w = show(WtfkActivity.class, started(WtfkActivity.class));
        // Empty feedback is refused and the screen stays open for the second save.
        tap(w, R.id.save_but, "反馈内容不能为空");
        type(w, R.id.wtfk_text, "希望增加语音提醒功能");
        tap(w, R.id.save_but, "提交成功");
        closes();
        click(main, R.id.about_but);
        AboutActivity a = show(AboutActivity.class, started(AboutActivity.class));
        // The version text shows the app's version name, 1.2.0.
        assertEquals("版本号:1.2.0", text(a, R.id.versionname));
        click(a, R.id.back_but);
        closes();
        click(main, R.id.help_but);
        HelpActivity h = show(HelpActivity.class, started(HelpActivity.class));
        assertEquals("帮助", text(h, R.id.title));
        click(h, R.id.back_but);
        closes();
        // Usage notes open from the registration screen.
        click(show(RegActivity.class, new Intent(main, RegActivity.class)), R.id.syxz_but);
        SyxzActivity n = show(SyxzActivity.class, started(SyxzActivity.class));
        assertEquals("使用须知", text(n, R.id.title));
        click(n, R.id.submit_but);
        closes();
    }

    // ----- helpers -----

    /** Logs in as volunteer1 and opens the main screen the log-in asks for; its menu loads the user. */
    private MainActivity main() {
        // logIn returns the intent of the screen the log-in leads to, and show makes that screen
        // the bottom of the deque. Counts ending in "次" show that the user's data has loaded.
        MainActivity main = show(MainActivity.class, logIn("volunteer1", "123456"));
        waitFor("the user's counts", () -> text(main, R.id.cxxz).endsWith("次"));
        return main;
    }

    /** Opens a screen over the top one, which Android then stops (it stops hearing the bus). */
    private <T extends Activity> T show(Class<T> screen, Intent intent) {
        // over receives the current top, which is null when the deque is empty (as for the first
        // screen in reportEachType), and the new controller is pushed so that peek always returns
        // the top.
        ActivityController<T> c = over(screens.peek(), screen, intent);
        screens.push(c);
        return c.get();
    }

    /** Waits until the top screen finishes; Android destroys it and brings back the one below. */
    private void closes() {
        // Pops the finished top and passes the screen below, or null when none is left.
        back(screens.pop(), screens.peek(), false);
    }

    /** The next screen the app started of this kind (other requests, e.g. permissions, skipped). */
    private static Intent started(Class<?> screen) {
        // nextScreen consumes the intents one at a time. Intents of another kind, or with no
        // component such as permission requests, are dropped and cannot be read later. When the
        // queue runs out the test fails.
        for (Intent i = nextScreen(); i != null; i = nextScreen()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                return i;
            }
        }
        throw new AssertionError(screen.getSimpleName() + " not started");
    }

    private static Intent detail(int escort) {
        // Opens a record by id directly; the tests use it for records that the pending list no
        // longer shows.
        return new Intent(RuntimeEnvironment.getApplication(), CxdetailActivity.class).putExtra("record_id", escort);
    }

    /** What a push notification of a photo request opens (BaseActivity.showNf). */
    private static Intent push(int id) {
        // The same intent as photo, plus the flag a push adds.
        return photo(id).putExtra("needed_confirm", true);
    }

    private static Intent photo(int id) {
        return new Intent(RuntimeEnvironment.getApplication(), PhotoActivity.class).putExtra("record_id", id);
    }

    /** As the list or a push opens a video request: the record and the caller's user id. */
    private static Intent video(int id) {
        // "102" is the caller's id; it reappears in the logged call text, "呼叫 102".
        return new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putExtra("record_id", id).putExtra("from", "102");
    }

    /** Taps the main list's row of the escort, once the list shows it, and returns what it opened. */
    private static Intent tapRow(MainActivity main, int escort, Class<?> screen) {
        // The list loads after the screen opens, so the row is awaited first. row is then computed
        // again at the tap, and no view is passed to the click.
        waitFor("row of escort " + escort, () -> row(main, escort) > 0);
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.cxjllist)).getRefreshableView();
        list.performItemClick(null, row(main, escort), 0);
        return started(screen);
    }

    /** The list position (the header is row 0) of the escort, or -1. */
    private static int row(MainActivity main, int escort) {
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.cxjllist)).getRefreshableView();
        // Starts at 1 to skip the header. Only rows whose assistance_type is "1" match, so a photo
        // or video record with the same id is not returned. For example, escort 4 shown third
        // after the header returns 3.
        for (int i = 1; i < list.getAdapter().getCount(); i++) {
            RecordInfo r = (RecordInfo) list.getAdapter().getItem(i);
            if ("1".equals(r.assistance_type) && r.record_id == escort) {
                return i;
            }
        }
        return -1;
    }

    /** Taps and waits for the toast it gives. */
    private static void tap(Activity a, int id, String toast) {
        // Resetting the toasts first means the wait matches only the toast this click gives.
        ShadowToast.reset();
        click(a, id);
        waitForToast(toast);
    }

    private static void waitText(Activity a, int id, String text) {
        // Waits for an exact match; a prefix or a partial text keeps the wait going.
        waitFor(text, () -> text.equals(text(a, id)));
    }

    private static AlertDialog waitDialog(String message) {
        // The latest dialog must be an AlertDialog, still showing, with exactly this message. A
        // dismissed dialog with the same message does not count.
        waitFor("dialog " + message, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && message.equals(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString()));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static boolean shown(Activity a, int id) {
        // Only VISIBLE counts as shown; INVISIBLE and GONE both read as hidden.
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** How many calls the RongCallKit stand-in logged with this text. */
    private static long calls(String text) {
        // Each matching log line counts once, so two identical calls give 2.
        return ShadowLog.getLogsForTag("RongCallKit").stream().filter(l -> l.msg.contains(text)).count();
    }

    private static String lastLog(String tag) {
        java.util.List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        // Fails with an assertion, rather than an index error, when nothing was logged under the
        // tag.
        assertFalse(logs.isEmpty());
        return logs.get(logs.size() - 1).msg;
    }
}
