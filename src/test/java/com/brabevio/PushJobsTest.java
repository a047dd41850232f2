/*
 * Robolectric tests of push messages, the remaining HttpUtils calls, and VideoDialog. Before each
 * test, an OkHttp client with a recording interceptor is put into HttpUtils's static httpClient
 * field, so every request and its answer land in calls; call(route) then finds them. Tests that
 * read results register this instance on the EventBus, onEvent collects every BaseResult, and
 * result(type) waits for the first of a type and removes it. push() sends the broadcast that a
 * push message produces: with the app in front it opens MsgActivity and its dialog, otherwise it
 * shows a notification whose tap opens the record's screen.
 */
package com.brabevio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.view.Gravity;

import com.brabevio.model.MsgInfo;
import com.brabevio.net.HttpUtils;
import com.brabevio.pro.AboutActivity;
import com.brabevio.pro.CxdetailActivity;
import com.brabevio.pro.DemoPushService;
import com.brabevio.pro.LoginActivity;
import com.brabevio.pro.MainActivity;
import com.brabevio.pro.MsgActivity;
import com.brabevio.pro.PhotoActivity;
import com.brabevio.pro.R;
import com.brabevio.pro.VideoActivity;
import com.brabevio.result.AdResult;
import com.brabevio.result.AddResult;
import com.brabevio.result.BaseResult;
import com.brabevio.result.EscortResult;
import com.brabevio.result.VideoResult;
import com.brabevio.utils.ConfigUtils;
import com.brabevio.view.VideoDialog;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import de.greenrobot.event.EventBus;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Push, the other HttpUtils calls and VideoDialog. */
public class PushJobsTest extends AppTestBase {
    /**
     * Both lists are copy-on-write, so call() and result() iterate a snapshot even while entries
     * are being added.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /** "METHOD route params -> answer" of each request the app sent. */
    private final List<String> calls = new CopyOnWriteArrayList<>();
    private final List<BaseResult> results = new CopyOnWriteArrayList<>();

    /** Records what the app sends and what the server answers (OkHttp interceptor). */
    @Before
    public void recordCalls() {
        OkHttpClient client = new OkHttpClient();
        // The request body is copied into a buffer before proceeding, because the body is written
        // out to the network and can be read only through such a copy.
        client.interceptors().add(chain -> {
            Request req = chain.request();
            Buffer body = new Buffer();
            if (req.body() != null) {
                req.body().writeTo(body);
            }
            Response res = chain.proceed(req);
            String answer = res.body().string();
            // An entry looks like "POST account/position longitude=...&... -> {...}": the route is
            // the path without /index.php/api/, followed by the form body, or by the query when
            // there is no body.
            calls.add(req.method() + " " + req.httpUrl().encodedPath().replace("/index.php/api/", "") + " "
                    + (req.body() != null ? body.readUtf8() : req.httpUrl().encodedQuery()) + " -> " + answer);
            return res.newBuilder().body(ResponseBody.create(res.body().contentType(), answer)).build();
        });
        // Setting the static field makes all HttpUtils requests go through the recording client
        // during the test.
        ReflectionHelpers.setStaticField(HttpUtils.class, "httpClient", client);
    }

    @After
    public void dropClient() {
        // Each test gets a fresh recording client; clearing the field after the test keeps one
        // test's client out of the next.
        ReflectionHelpers.setStaticField(HttpUtils.class, "httpClient", null);
    }

    /** Results HttpUtils posts on the bus. */
    public void onEvent(BaseResult result) {
        results.add(result);
    }

    @Test
    public void clientIdReachesServerAndIsResent() {
        // EyeApplication started the push service; Android runs it.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(DemoPushService.class.getName(), service.getComponent().getClassName());
        // Starting the push service is what produces the client id, which arrives on the last
        // broadcast as the "clientid" extra.
        Robolectric.buildService(DemoPushService.class, service).create().startCommand(0, 1);
        idle();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        String cid = sent.get(sent.size() - 1).getStringExtra("clientid");
        // The id has 32 characters and is stored under "clientid" by the time the test reads it.
        assertEquals(32, cid.length());
        assertEquals(cid, ConfigUtils.get("clientid", ""));
        // Not logged in yet: the server turns it away.
        waitFor("client id sent", () -> call("account/pushClientID") != null);
        // Before login, the request carries client_id and the server answers with code -2; the
        // server keeps no id for volunteer1.
        assertTrue(call("account/pushClientID"), call("account/pushClientID").matches(
                "POST \\S+ client_id=" + cid + " -> \\{\"code\":-2,.*"));
        assertNull(server.clientId("volunteer1"));
        main();
        // Logging in sends the stored id again, and this time the server keeps it for volunteer1.
        waitFor("client id kept", () -> cid.equals(server.clientId("volunteer1")));
    }

    @Test
    public void noClientIdIsNotSent() {
        main(); // no client id stored: the service has not run
        OkHttpClient client = ReflectionHelpers.getStaticField(HttpUtils.class, "httpClient");
        // The check waits until the client has no running or queued calls, so every request made
        // on opening has been recorded before the test looks for pushClientID.
        waitFor("requests", () -> client.getDispatcher().getRunningCallCount() == 0
                && client.getDispatcher().getQueuedCallCount() == 0);
        assertFalse(calls.toString(), calls.toString().contains("pushClientID"));
    }

    @Test
    public void messageInFrontOpensDialogThenRecord() {
        ActivityController<MainActivity> main = main();
        // "ignore" closes it.
        push(1, 4, "需要帮忙挂号", "liming");
        Activity msg = msgScreen("需要帮忙挂号");
        // "Ignore" finishes MsgActivity and starts no further screen.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.hulue_but));
        assertTrue(msg.isFinishing());
        assertNull(nextScreen());
        // "view" opens the record's screen by its kind.
        push(1, 4, "需要帮忙挂号", "liming");
        // Kind 1 opens CxdetailActivity with the record id; kind 2 opens VideoActivity with
        // "from"; kind 3 opens PhotoActivity with needed_confirm=true.
        Intent detail = view(msgScreen("需要帮忙挂号"), CxdetailActivity.class);
        assertEquals(4, detail.getIntExtra("record_id", 0));
        main.pause().stop(); // the record's screen covers the main screen
        ActivityController<CxdetailActivity> cxc = build(CxdetailActivity.class, detail);
        Activity cx = cxc.get();
        // The record loads asynchronously, so the test waits for both its destination and its
        // note.
        waitFor("record", () -> "北京儿童医院".equals(text(cx, R.id.mdd)) && "需要帮忙挂号".equals(text(cx, R.id.note)));
        push(2, 4, "帮我看看路口红绿灯", "wangfang");
        Intent video = view(msgScreen("帮我看看路口红绿灯"), VideoActivity.class);
        assertEquals(4, video.getIntExtra("record_id", 0));
        assertEquals("wangfang", video.getStringExtra("from"));
        push(3, 4, "这瓶饮料过期了吗？", "zhaoqiang");
        Intent photo = view(msgScreen("这瓶饮料过期了吗？"), PhotoActivity.class);
        assertEquals(4, photo.getIntExtra("record_id", 0));
        assertTrue(photo.getBooleanExtra("needed_confirm", false));
        // With the photo screen in front a message becomes a notification.
        cxc.pause().stop();
        Activity ph = open(PhotoActivity.class, photo);
        waitFor("photo", () -> "这瓶饮料过期了吗？".equals(text(ph, R.id.note)));
        push(2, 3, "帮我找一下钥匙", "zhaoqiang");
        // With PhotoActivity in front, no MsgActivity is started; the message shows only as a
        // notification titled by its kind.
        assertNull(nextScreen());
        Notification n = onlyNotification();
        assertEquals("[视频协助]", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        push(2, 4, "帮我看看路口红绿灯", "wangfang"); // a second one of the same kind
        // Two messages of the same kind stay separate: tapping the first opens record 3 from the
        // earlier push, and tapping the other opens record 4.
        Notification second = other(n);
        Intent first = tap(n);
        assertEquals(VideoActivity.class.getName(), first.getComponent().getClassName());
        assertEquals(3, first.getIntExtra("record_id", 0));
        assertEquals("zhaoqiang", first.getStringExtra("from"));
        assertEquals(4, tap(second).getIntExtra("record_id", 0));
    }

    @Test
    public void messageInBackgroundBecomesNotification() throws Exception {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), Process.myPid(), null);
        // Marking the app's own process as cached makes it count as not in front, so messages
        // become notifications.
        info.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(info));
        // Kind 9 produces nothing; onlyNotification below finds only the kind-3 notification.
        push(9, 4, "未知类型", "liming"); // a kind the app does not know: nothing shows
        push(3, 4, "这瓶饮料过期了吗？", "zhaoqiang");
        assertNull(nextScreen());
        Notification n = onlyNotification();
        assertEquals("[拍照协助]", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("这瓶饮料过期了吗？", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification's sound has to read back byte for byte the same as the raw resource
        // whose name is asserted as raw/push_sound.
        assertEquals(Uri.parse("android.resource://com.brabevio.pro/raw/2131230723"), n.sound);
        assertEquals("raw/push_sound", app.getResources().getResourceName(0x7f080003).split(":")[1]);
        try (InputStream sound = app.getContentResolver().openInputStream(n.sound);
             InputStream raw = app.getResources().openRawResource(0x7f080003)) {
            assertArrayEquals(readAll(raw), readAll(sound));
        }
        push(3, 8, "这个快递单上的电话是多少？", "wangfang"); // a second one of the same kind
        Notification second = other(n);
        Intent photo = tap(n);
        assertEquals(PhotoActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals(4, photo.getIntExtra("record_id", 0));
        assertTrue(photo.getBooleanExtra("needed_confirm", false));
        assertEquals(8, tap(second).getIntExtra("record_id", 0));
    }

    @Test
    public void serverAnswersOtherCalls() {
        logIn("volunteer1", "123456");
        // Registering here means only this test collects bus results through onEvent.
        EventBus.getDefault().register(this);
        Map<String, Object> p = new HashMap<>();
        p.put("start_input", "朝阳公园");
        p.put("end_input", "朝阳医院");
        p.put("escort_purpose", "看病");
        p.put("note", "东门见");
        HttpUtils.escort(p, 1);
        // escort with a map and 1 yields an AddResult; with the extra true it yields an
        // EscortResult whose isclear is true and whose type is 1.
        assertEquals("提交成功", result(AddResult.class).message);
        p = new HashMap<>();
        p.put("status_code", "pending");
        HttpUtils.escort(p, 1, true);
        EscortResult escorts = result(EscortResult.class);
        assertTrue(escorts.isclear && escorts.type == 1);
        // The end places are compared in the order the server lists the records.
        assertEquals(Arrays.asList("朝阳医院", "北京儿童医院", "王府井书店"), ends(escorts));
        p = new HashMap<>();
        p.put("longitude", "116.40");
        p.put("latitude", "39.90");
        // position posts no result read here, so its answer is checked in the call log instead.
        HttpUtils.position(p);
        waitFor("position", () -> call("account/position") != null);
        assertTrue(call("account/position").contains("-> {\"code\":1,"));
        p = new HashMap<>();
        p.put("video_id", 3);
        HttpUtils.videoInfo(p);
        VideoResult video = result(VideoResult.class);
        assertEquals(3, video.data.video_id);
        assertEquals("赵强", video.data.apply_user_name);
        p.put("video_id", 99);
        HttpUtils.videoInfo(p);
        // An unknown video id comes back with the message "记录不存在" instead of data.
        assertEquals("记录不存在", result(VideoResult.class).message);
        HttpUtils.adReq(new HashMap<>());
        AdResult ads = result(AdResult.class);
        assertEquals("成为视频协助志愿者", ads.data.get(1).title);
        // Ad image URLs are absolute, under the test server's /images/ path.
        assertTrue(ads.data.get(0).image.startsWith(server.url() + "/images/"));
    }

    @Test
    public void videoDialogReportsLikeMsgDialog() {
        Activity about = open(AboutActivity.class);
        List<Integer> said = new ArrayList<>();
        // The callback records each code the dialog reports, in order.
        new VideoDialog(about, "有视频请求", said::add).show(Gravity.CENTER, 0.85f);
        idle(); // shown: its views are attached
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("有视频请求", text(dialog, R.id.msgtext));
        click(dialog.findViewById(R.id.hulue_but));
        // "Ignore" reports 1 and then 3; "view" reports 2 and then 3 and closes the dialog.
        assertEquals(Arrays.asList(1, 3), said);
        said.clear();
        new VideoDialog(about, "有视频请求", said::add).show(Gravity.CENTER, 0.85f);
        idle(); // shown: its views are attached
        click(ShadowDialog.getLatestDialog().findViewById(R.id.chakan_but));
        assertEquals(Arrays.asList(2, 3), said);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Logs in as volunteer1; the main screen opens and, as CLEAR_TASK does, the login screen goes. */
    private ActivityController<MainActivity> main() {
        ActivityController<LoginActivity> login = build(LoginActivity.class);
        type(login.get(), R.id.name, "volunteer1");
        type(login.get(), R.id.password, "123456");
        click(login.get(), R.id.login_but);
        waitForToast("登录成功");
        Intent next = nextScreen();
        // The login screen is destroyed before the main screen is built, as CLEAR_TASK would
        // remove it.
        login.pause().stop().destroy();
        ActivityController<MainActivity> main = build(MainActivity.class, next);
        // The version/update request marks the main screen's startup requests as under way.
        waitFor("version check", () -> call("version/update") != null);
        // Draining the started intents leaves nextScreen() to return only screens opened later in
        // the test.
        while (nextScreen() != null) {
            // what the main screen asked for on opening (permissions)
        }
        return main;
    }

    /** What the push service hands the receiver for a message. */
    private void push(int type, int recordId, String note, String from) {
        // The fields are joined unescaped, so a note or name containing a quote or a backslash
        // would break the JSON.
        String json = "{\"from\":\"" + from + "\",\"note\":\"" + note + "\",\"record_id\":" + recordId
                + ",\"assistance_type\":" + type + ",\"apply_user_username\":\"" + from + "\"}";
        // The broadcast is limited to the app's own package, with an action built from that
        // package name.
        Intent intent = new Intent("com.igexin.sdk.action." + app.getPackageName()).setPackage(app.getPackageName());
        intent.putExtra("action", 10001);
        intent.putExtra("payload", json.getBytes(StandardCharsets.UTF_8));
        app.sendBroadcast(intent);
        idle();
    }

    /** Opens the screen the message asked for and checks its dialog shows the note. */
    private Activity msgScreen(String note) {
        // A message in front starts exactly one MsgActivity, whose MsgInfo extra carries the note
        // and whose dialog shows it.
        Intent intent = nextScreen();
        assertEquals(MsgActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(note, ((MsgInfo) intent.getSerializableExtra("msginfo")).note);
        assertNull(nextScreen());
        Activity msg = open(MsgActivity.class, intent);
        assertEquals(note, text(ShadowDialog.getLatestDialog(), R.id.msgtext));
        return msg;
    }

    private static Intent view(Activity msg, Class<?> screen) {
        // "View" finishes MsgActivity and starts the screen for the record's kind.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.chakan_but));
        assertTrue(msg.isFinishing());
        Intent next = nextScreen();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private Notification onlyNotification() {
        List<Notification> all = notifications();
        assertEquals(1, all.size());
        return all.get(0);
    }

    /** The one notification shown beside n. */
    private Notification other(Notification n) {
        List<Notification> all = notifications();
        assertEquals(2, all.size());
        // Returns whichever of the two notifications is not n, whatever their order in the list.
        return all.get(0) == n ? all.get(1) : all.get(0);
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /**
     * Sending the content PendingIntent stands in for tapping the notification; its checked
     * exception fails the test as an AssertionError.
     */
    private static Intent tap(Notification n) {
        try {
            n.contentIntent.send();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        idle();
        return nextScreen();
    }

    /**
     * The second space-separated field of an entry is its route; the first match in the order sent
     * is returned, or null when no request used the route.
     */
    private String call(String route) {
        for (String c : calls) {
            if (c.split(" ")[1].equals(route)) {
                return c;
            }
        }
        return null;
    }

    /**
     * Waits for a result of the type, then removes the first match so that a later call for the
     * same type waits for a new one.
     */
    private <T extends BaseResult> T result(Class<T> type) {
        waitFor(type.getSimpleName(), () -> results.stream().anyMatch(type::isInstance));
        BaseResult r = results.stream().filter(type::isInstance).findFirst().get();
        results.remove(r);
        return type.cast(r);
    }

    private static List<String> ends(EscortResult result) {
        List<String> ends = new ArrayList<>();
        result.data.forEach(r -> ends.add(r.end_input));
        return ends;
    }

    private static String text(Dialog dialog, int id) {
        return ((android.widget.TextView) dialog.findViewById(id)).getText().toString();
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        // Okio reads the stream to its end into one array.
        return okio.Okio.buffer(okio.Okio.source(in)).readByteArray();
    }
}
