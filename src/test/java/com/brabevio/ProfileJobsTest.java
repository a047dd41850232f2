/*
 * Robolectric tests that drive the profile, its editor screens, the real-name (completion) screen
 * and the services screen against the test server, then check what each screen shows. Each test
 * logs in, opens UserInfoActivity or BqxxActivity, opens an editor above it with over(...) and
 * returns with back(...), and only then reads the screen underneath, because that screen reloads
 * or updates only once the editor has closed. Answers arrive asynchronously, so the helpers poll
 * rather than read once: profile() waits until the user is loaded, and see() waits until a text
 * matches.
 */
package com.brabevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.brabevio.net.HttpCallback;
import com.brabevio.net.HttpUtils;
import com.brabevio.pro.*;
import com.brabevio.result.UserInfoResult;
import com.brabevio.utils.ConfigUtils;
import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kankan.wheel.widget.WheelView;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The profile, its editors, real-name info, services and completing the profile.
 * Screens are stacked as on a device: the one under a new screen stops (and stops hearing the bus).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileJobsTest extends AppTestBase {

    @Test
    public void profileShowsEveryField() {
        // The intent that logIn returns is used as the main screen's start intent; the bccl_but
        // click then opens the profile.
        ActivityController<MainActivity> main = build(MainActivity.class,
                logIn("volunteer1", "123456"));
        click(main.get(), R.id.bccl_but);
        UserInfoActivity p = over(main, UserInfoActivity.class).get();
        see(p, R.id.nc, "volunteer1");
        assertEquals("男", text(p, R.id.xb));
        assertEquals("是", text(p, R.id.is18));
        assertEquals("13800138001", text(p, R.id.phone));
        assertEquals("10001", text(p, R.id.qq));
        assertEquals("volunteer1_wx", text(p, R.id.wx));
        assertEquals("北京市北京市东城区", text(p, R.id.txt_area));
        assertEquals("拍照协助 视频协助 出行陪同 ", text(p, R.id.fwlx));
        assertEquals("北京市盲人协会", text(p, R.id.jgdm));
        // An answer without the user keeps the one shown, which the editors open with.
        userAnswerWithoutData();
        // The nickname is still the loaded one, so an answer carrying no user leaves the shown
        // data in place.
        assertEquals("volunteer1", text(p, R.id.nc));
        click(p, R.id.jgdm_but);
        // The association editor is handed the code, not the name shown in R.id.jgdm: "BJ001" here
        // against "北京市盲人协会" above.
        assertEquals("BJ001", nextScreen().getStringExtra("text"));
    }

    @Test
    public void avatarFromCameraThenGallery() throws Exception {
        logIn("volunteer1", "123456");
        ActivityController<UserInfoActivity> pc = profile();
        UserInfoActivity p = pc.get();
        click(p, R.id.tx_but);
        Dialog crop = ShadowDialog.getLatestDialog();
        assertTrue(crop.isShowing());
        click(crop.findViewById(R.id.photo_but));
        assertFalse(crop.isShowing());
        IntentForResult camera = shadowOf(p).getNextStartedActivityForResult();
        // The camera request uses code 128 and the gallery request uses code 129, as asserted
        // below.
        assertEquals(128, camera.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera writes its picture where the app asked and answers with no data.
        pc.pause().stop();
        // The app names a content Uri as EXTRA_OUTPUT, so the test writes a 40×30 JPEG through the
        // resolver at that Uri before returning, and the app then reads the picture from there.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        try (OutputStream out = p.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result data is null, as a camera that wrote to EXTRA_OUTPUT returns it; passing the
        // stored avatar as "before" makes result() wait until a new URL replaces it.
        String first = result(pc, camera.intent, Activity.RESULT_OK, null, ConfigUtils.get("avatar", ""), 40, 30);

        click(p, R.id.tx_but);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.xiangce_but));
        IntentForResult gallery = shadowOf(p).getNextStartedActivityForResult();
        assertEquals(129, gallery.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        // The gallery hands back a content Uri of one of its pictures.
        pc.pause().stop();
        // Registering an input stream for this Uri makes the resolver serve the 20×50 PNG bytes
        // when the app opens the picked picture.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(20, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(p.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        // The camera upload's URL is passed as "before", so the wait ends only once the gallery
        // upload has replaced it.
        result(pc, gallery.intent, Activity.RESULT_OK, new Intent().setData(picked), first, 20, 50);
    }

    @Test
    public void editorsChangeTheUser() {
        logIn("volunteer1", "123456");
        ActivityController<UserInfoActivity> pc = profile();
        UserInfoActivity p = pc.get();

        click(p, R.id.jgdm_but);
        ActivityController<JgdmUpdateActivity> jc = over(pc, JgdmUpdateActivity.class);
        assertEquals("BJ001", text(jc.get(), R.id.text));
        type(jc.get(), R.id.text, "XX999");
        click(jc.get(), R.id.submit_but);
        // An unknown code is rejected with a toast, and the editor stays open for another try.
        waitForToast("机构代码不存在");
        assertFalse(jc.get().isFinishing());
        type(jc.get(), R.id.text, "SH001");
        click(jc.get(), R.id.submit_but);
        back(jc, pc, false); // the user has an escort contact: no completion screen
        assertNull(nextScreen());
        see(p, R.id.jgdm, "上海市盲人协会");
        // The stored association is the code, while the profile shows the matching name.
        assertEquals("SH001", ConfigUtils.get("association", ""));

        click(p, R.id.xb_but);
        ActivityController<XbUpdateActivity> xc = over(pc, XbUpdateActivity.class);
        // The male button starts checked because the profile showed "男"; tapping the female one
        // and saving flips the profile to "女".
        assertTrue(((Checkable) xc.get().findViewById(R.id.nan_r)).isChecked());
        tap(xc.get().findViewById(R.id.nv_r));
        click(xc.get(), R.id.submit_but);
        back(xc, pc, false);
        see(p, R.id.xb, "女");

        click(p, R.id.is18_but);
        ActivityController<Is_auditUpdateActivity> ac = over(pc, Is_auditUpdateActivity.class);
        // The switch starts checked to match "是"; one tap unchecks it, so after saving the profile
        // shows "否".
        assertTrue(((Checkable) ac.get().findViewById(R.id.is18)).isChecked());
        tap(ac.get().findViewById(R.id.is18));
        click(ac.get(), R.id.submit_but);
        back(ac, pc, false);
        see(p, R.id.is18, "否");

        click(p, R.id.lin_area);
        ActivityController<AreaUpdateActivity> rc = over(pc, AreaUpdateActivity.class);
        AreaUpdateActivity area = rc.get();
        assertEquals("北京市北京市东城区", text(area, R.id.text));
        // pickArea chooses 广东省深圳市南山区 and confirms, which closes the pop-up; the editor's text
        // already shows the pick before it is submitted.
        assertFalse(pickArea(area).isShowing());
        assertEquals("广东省深圳市南山区", text(area, R.id.text));
        click(area, R.id.submit_but);
        back(rc, pc, false);
        see(p, R.id.txt_area, "广东省深圳市南山区");

        click(p, R.id.phone_but);
        ActivityController<PhoneUpdateActivity> hc = over(pc, PhoneUpdateActivity.class);
        PhoneUpdateActivity ph = hc.get();
        // This number has ten digits, so asking for a code fails on its format before any code is
        // sent.
        type(ph, R.id.phone, "1390000111");
        click(ph, R.id.codebut);
        waitForToast("手机号格式不正确");
        String code = smsCode(ph, "13900001111");
        click(ph, R.id.save_but);
        // A well-formed number with an empty code field is refused on save.
        waitForToast("验证码不能为空");
        // Advancing the main looper 60 seconds runs the countdown to its end: the label goes back
        // to "获取验证码" and the button is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", text(ph, R.id.codetext));
        assertTrue(ph.findViewById(R.id.codebut).isEnabled());
        // The code sent before the countdown ended is still accepted.
        type(ph, R.id.code, code);
        click(ph, R.id.save_but);
        back(hc, pc, false);
        see(p, R.id.phone, "13900001111");
    }

    @Test
    public void areaEditorAndRegisterCloseWithBack() {
        logIn("volunteer1", "123456");
        ActivityController<UserInfoActivity> pc = profile();
        click(pc.get(), R.id.lin_area);
        ActivityController<AreaUpdateActivity> rc = over(pc, AreaUpdateActivity.class);
        pickArea(rc.get());
        click(rc.get(), R.id.back_but); // 返回
        back(rc, pc, false);
        click(pc.get(), R.id.lin_area);
        ActivityController<AreaUpdateActivity> again = over(pc, AreaUpdateActivity.class);
        pickArea(again.get());
        backKey(again.get());
        // The loaded data object is kept so that a reload can be detected by identity
        // (pc.get().data != shown).
        Object shown = pc.get().data;
        back(again, pc, false);
        // Neither sent the picked area: the profile reloads the one the server holds.
        waitFor("profile again", () -> pc.get().data != shown);
        // Both exits discarded the picked 广东省 area; the reloaded profile still shows the Beijing
        // one.
        assertEquals("北京市北京市东城区", text(pc.get(), R.id.txt_area));

        RegActivity reg = open(RegActivity.class);
        click(reg, R.id.lin_area);
        PopupWindow pop = shadowOf(reg.getApplication()).getLatestPopupWindow();
        // With the area pop-up open, the first back key only dismisses it; the second one finishes
        // RegActivity.
        backKey(reg); // closes only the pop-up
        assertFalse(pop.isShowing());
        assertFalse(reg.isFinishing());
        backKey(reg);
        assertTrue(reg.isFinishing());
    }

    @Test
    public void realNameInfoWithoutEscortContact() {
        // volunteer2 has no escort contact, so saving an association leads to the completion
        // screen, unlike volunteer1 in editorsChangeTheUser.
        logIn("volunteer2", "123456");
        ActivityController<BqxxActivity> bc = build(BqxxActivity.class);
        click(bc.get(), R.id.jgdm_but);
        ActivityController<JgdmUpdateActivity> jc = over(bc, JgdmUpdateActivity.class);
        type(jc.get(), R.id.text, "BJ001");
        click(jc.get(), R.id.submit_but);
        waitFor("completion", () -> jc.get().isFinishing());
        Intent asked = shadowOf(jc.get()).peekNextStartedActivity();
        // The extra defaults to true here, so reading false shows the editor passed
        // iscanback=false explicitly.
        assertFalse(asked.getBooleanExtra("iscanback", true));
        ActivityController<CompletionActivity> cc = over(jc, CompletionActivity.class);
        CompletionActivity c = cc.get();
        // Opened with iscanback=false, the completion screen hides its back button and ignores the
        // back key until the form is submitted.
        assertEquals(View.GONE, c.findViewById(R.id.back_but).getVisibility());
        backKey(c);
        assertFalse(c.isFinishing());
        click(c, R.id.submit_but);
        // Submitting the empty form stops at the first check, the real name.
        waitForToast("真实姓名不能为空");
        type(c, R.id.edt_name, "李娟");
        type(c, R.id.edt_idcard, "310101199202021234");
        type(c, R.id.edt_phone, "13800138002");
        click(c, R.id.submit_but);
        waitForToast("提交成功");
        back(cc, bc, false);
        see(bc.get(), R.id.jgdm, "北京市盲人协会");

        // From the profile it opens with what the server now holds, and back leaves it.
        ActivityController<UserInfoActivity> pc = profile();
        click(pc.get(), R.id.lin_real_msg);
        CompletionActivity again = over(pc, CompletionActivity.class).get();
        see(again, R.id.edt_name, "李娟");
        assertEquals("310101199202021234", text(again, R.id.edt_idcard));
        assertEquals("13800138002", text(again, R.id.edt_phone));
        click(again, R.id.back_but);
        assertTrue(again.isFinishing());
    }

    @Test
    public void servicesSavedAndShownAgain() {
        logIn("volunteer1", "123456");
        ActivityController<UserInfoActivity> pc = profile();
        click(pc.get(), R.id.fwlx_but);
        ActivityController<ServiceActivity> sc = over(pc, ServiceActivity.class);
        ServiceActivity s = sc.get();
        // volunteer1's photo-assist time is loaded as 00:00-23:59, and the escort row is visible
        // because this user has an association.
        see(s, R.id.pzxt_time, "00:00-23:59");
        assertEquals(View.VISIBLE, s.findViewById(R.id.cxptview).getVisibility());
        assertEquals("13800138001", text(s, R.id.phone));
        // Video assist starts on (the profile listed "视频协助"); this tap turns it off, which the
        // reopened screen confirms at the end.
        tap(s.findViewById(R.id.isspxz));

        click(s, R.id.pzxz_but);
        ActivityController<TimeSelectActivity> tc = over(sc, TimeSelectActivity.class);
        WheelView shour = (WheelView) tc.get().findViewById(R.id.shour);
        // The wheels open on the current times: for 00:00-23:59 the start hour is item 0 and the
        // end hour is item 23.
        assertEquals(0, shour.getCurrentItem());
        assertEquals(23, ((WheelView) tc.get().findViewById(R.id.ehour)).getCurrentItem());
        // Drag the start hour up by nine rows (a row is twice the 18sp text).
        float row = 2 * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, s.getResources().getDisplayMetrics());
        long t = SystemClock.uptimeMillis();
        // All three events share the down time t; the drag runs from y=400 upward by 9.5 rows, and
        // release at the same point is asserted to leave the wheel on item 9.
        shour.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 400, 0));
        shour.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 400 - 9.5f * row, 0));
        shour.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 10, 400 - 9.5f * row, 0));
        assertEquals(9, shour.getCurrentItem());
        // With the hour of 9 from the drag, the pairs set start minute 30, end hour 17 and end
        // minute 45, giving "09:30-17:45".
        setTime(tc, sc, R.id.sminute, 30, R.id.ehour, 17, R.id.eminute, 45);
        assertEquals("09:30-17:45", text(s, R.id.pzxt_time));
        click(s, R.id.spxz_but);
        // Only the end hour changes; the start stays at the video row's earlier 08:00, giving
        // "08:00-20:00".
        setTime(over(sc, TimeSelectActivity.class), sc, R.id.ehour, 20);
        assertEquals("08:00-20:00", text(s, R.id.spxz_time));
        click(s, R.id.cxpt_but);
        // Only the start changes, to 07:15; the end keeps 18:00.
        setTime(over(sc, TimeSelectActivity.class), sc, R.id.shour, 7, R.id.sminute, 15);
        assertEquals("07:15-18:00", text(s, R.id.cxpt_time));

        click(s, R.id.phone_but);
        ActivityController<PhoneServiceActivity> hc = over(sc, PhoneServiceActivity.class);
        // The ten-digit number fails the format check; the eleven-digit one then gets a code that
        // is typed in before saving.
        type(hc.get(), R.id.phone, "1390000222");
        click(hc.get(), R.id.save_but);
        waitForToast("手机号格式不正确");
        type(hc.get(), R.id.code, smsCode(hc.get(), "13900002222"));
        click(hc.get(), R.id.save_but);
        back(hc, sc, true);
        assertEquals("13900002222", text(s, R.id.phone));

        click(s, R.id.submit_but);
        back(sc, pc, false);
        // Video assist was turned off, so the profile's service list keeps only the two others,
        // each followed by a space.
        see(pc.get(), R.id.fwlx, "拍照协助 出行陪同 ");
        click(pc.get(), R.id.fwlx_but);
        ServiceActivity again = over(pc, ServiceActivity.class).get();
        see(again, R.id.pzxt_time, "09:30-17:45");
        assertEquals("08:00-20:00", text(again, R.id.spxz_time));
        assertEquals("07:15-18:00", text(again, R.id.cxpt_time));
        assertEquals("13900002222", text(again, R.id.phone));
        assertTrue(((Checkable) again.findViewById(R.id.ispzxz)).isChecked());
        assertFalse(((Checkable) again.findViewById(R.id.isspxz)).isChecked());
        assertTrue(((Checkable) again.findViewById(R.id.iscxpt)).isChecked());
    }

    /** A WeChat sign-in gives a volunteer with no phone; with an association the escort row shows. */
    @Test
    public void escortNeedsContactPhone() throws InterruptedException {
        LoginActivity login = open(LoginActivity.class);
        // The wx_but sign-in succeeds without the test typing any name or password.
        click(login, R.id.wx_but);
        waitForToast("登录成功");
        JgdmUpdateActivity j = open(JgdmUpdateActivity.class);
        type(j, R.id.text, "BJ001");
        click(j, R.id.submit_but);
        waitFor("association saved", j::isFinishing);
        // The server holds the service times empty, so each row shows "-".
        Map<String, Object> empty = new HashMap<>();
        // Six keys are put, for example "photograph_start_time" and "escort_end_time", each with
        // an empty string.
        for (String kind : new String[]{"photograph", "video", "escort"}) {
            empty.put(kind + "_start_time", "");
            empty.put(kind + "_end_time", "");
        }
        // The latch holds the test until the server has answered, for at most 15 seconds, so
        // ServiceActivity loads the empty times.
        CountDownLatch saved = new CountDownLatch(1);
        HttpUtils.postReq("account", "service", empty, new HttpCallback() {
            @Override
            public void onResponse(String body) {
                saved.countDown();
            }
        });
        assertTrue(saved.await(15, TimeUnit.SECONDS));
        ServiceActivity s = open(ServiceActivity.class);
        // The escort row becomes visible only once the services have loaded.
        waitFor("escort row", () -> s.findViewById(R.id.cxptview).getVisibility() == View.VISIBLE);
        assertEquals("-", text(s, R.id.pzxt_time));
        click(s, R.id.pzxz_but);
        // Empty times still let the time picker open; it is built from the intent the click
        // started.
        assertFalse(open(TimeSelectActivity.class, nextScreen()).isFinishing());
        // This user has no phone number, so the contact field is empty.
        assertEquals("", text(s, R.id.phone));
        tap(s.findViewById(R.id.iscxpt));
        click(s, R.id.submit_but);
        // Turning escort on with no contact phone blocks submission, and the screen stays open.
        waitForToast("手机号码不能为空");
        assertFalse(s.isFinishing());
    }

    @Test
    public void completeProfileAfterFirstLogIn() {
        // On volunteer2's first login, logIn yields the intent of the next screen, BqxxActivity,
        // and that intent starts it.
        Intent first = logIn("volunteer2", "123456");
        assertEquals(BqxxActivity.class.getName(), first.getComponent().getClassName());
        ActivityController<BqxxActivity> bc = build(BqxxActivity.class, first);
        BqxxActivity b = bc.get();
        see(b, R.id.txt_area, "上海市上海市黄浦区");
        userAnswerWithoutData();
        // The answer without a user keeps the loaded data, so the sex and age fields are
        // unchanged.
        assertNotNull(b.data);
        assertEquals("女", text(b, R.id.xb));
        assertEquals("是", text(b, R.id.is18));
        click(b, R.id.submit_but);
        // Submitting with no service enabled is refused.
        waitForToast("需要至少开启一个服务");

        click(b, R.id.fwlx_but);
        ActivityController<ServiceActivity> sc = over(bc, ServiceActivity.class);
        // The test waits for the services to load before reading the phone number or toggling
        // switches.
        waitFor("services", () -> sc.get().data != null);
        assertEquals("13800138002", text(sc.get(), R.id.phone));
        // This turns video assist on; after saving, the profile lists only "视频协助 ".
        tap(sc.get().findViewById(R.id.isspxz));
        click(sc.get(), R.id.spxz_but);
        setTime(over(sc, TimeSelectActivity.class), sc, R.id.shour, 19, R.id.sminute, 0, R.id.ehour, 21, R.id.eminute, 30);
        assertEquals("19:00-21:30", text(sc.get(), R.id.spxz_time));
        click(sc.get(), R.id.submit_but);
        back(sc, bc, false);
        see(b, R.id.fwlx, "视频协助 ");
        click(b, R.id.submit_but);
        // Submitting the completed profile starts MainActivity, which is read from the next
        // started intent without consuming it.
        waitFor("main screen", () -> {
            Intent next = shadowOf(b).peekNextStartedActivity();
            return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // Once the profile is complete, a new login goes straight to MainActivity instead of
        // BqxxActivity.
        assertEquals(MainActivity.class.getName(), logIn("volunteer2", "123456").getComponent().getClassName());
    }

    // ----- helpers -----

    /** The profile screen, once it shows the user. */
    private static ActivityController<UserInfoActivity> profile() {
        // build returns before the user's answer arrives, so the screen is handed back only once
        // its data is set.
        ActivityController<UserInfoActivity> c = build(UserInfoActivity.class);
        waitFor("profile", () -> c.get().data != null);
        return c;
    }

    /** A successful account/user answer that carries no user. */
    private static void userAnswerWithoutData() {
        // The JSON has code 1 and a message but no data field, so the posted UserInfoResult
        // carries no user; idle lets subscribers handle it.
        EventBus.getDefault().post(new Gson().fromJson("{\"code\":1,\"message\":\"获取成功\"}", UserInfoResult.class));
        idle();
    }

    /** Hands a picture result to the stopped profile and returns the new avatar URL, checking its size. */
    private static String result(ActivityController<UserInfoActivity> pc, Intent asked, int code, Intent data,
                                 String before, int width, int height) throws Exception {
        // Restart, then the result, then resume: the stopped profile gets its result before it
        // comes back to the front, the order a device uses.
        pc.restart();
        shadowOf(pc.get()).receiveResult(asked, code, data);
        pc.resume();
        // The stored avatar changes only when the upload succeeds; the new URL must lie under the
        // server's /uploads/ path.
        waitFor("new avatar", () -> !before.equals(ConfigUtils.get("avatar", "")));
        String url = ConfigUtils.get("avatar", "");
        assertTrue(url, url.startsWith(HttpUtils.burl + "/uploads/"));
        // The uploaded image is downloaded and decoded so its width and height can be compared
        // with the picture sent.
        try (InputStream in = new URL(url).openStream()) {
            Bitmap shown = BitmapFactory.decodeStream(in);
            assertEquals(width, shown.getWidth());
            assertEquals(height, shown.getHeight());
        }
        return url;
    }

    /** Turns TimeSelectActivity's wheels (id, item pairs), saves and hands the result back. */
    private static void setTime(ActivityController<TimeSelectActivity> tc, ActivityController<ServiceActivity> sc,
                                int... wheels) {
        // The varargs are read as (view id, item) pairs, so an odd count would overrun at wheels[i
        // + 1].
        for (int i = 0; i < wheels.length; i += 2) {
            ((WheelView) tc.get().findViewById(wheels[i])).setCurrentItem(wheels[i + 1]);
        }
        click(tc.get(), R.id.submit_but);
        back(tc, sc, true);
    }

    /** Asks for an SMS code for the number: the countdown starts, and the code comes as the SMS stand-in logs it. */
    private static String smsCode(Activity a, String mobile) {
        type(a, R.id.phone, mobile);
        click(a, R.id.codebut);
        // A successful request starts the countdown: the label reads "60秒后重新获取" and the button is
        // disabled.
        see(a, R.id.codetext, "60秒后重新获取");
        assertFalse(a.findViewById(R.id.codebut).isEnabled());
        List<ShadowLog.LogItem> sms = ShadowLog.getLogsForTag("SMSSDK");
        // Only the last SMSSDK log entry is read; the four digits directly before " 发往 +86 " and
        // this number are the code returned.
        Matcher m = Pattern.compile("(\\d{4}) 发往 \\+86 " + mobile).matcher(sms.get(sms.size() - 1).msg);
        assertTrue(m.find());
        return m.group(1);
    }

    private static void see(Activity a, int id, String expected) {
        try {
            // waitFor polls until the text matches; on timeout, assertEquals reports expected
            // against actual, and if the text has matched by then the original error is rethrown.
            waitFor(expected, () -> expected.equals(text(a, id)));
        } catch (AssertionError e) {
            assertEquals(expected, text(a, id));
            throw e;
        }
    }

    /** The system back key, pressed and let go. */
    private static void backKey(Activity a) {
        // A down event followed by an up event, as a real key press delivers them.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    /** A tap on a view that has no click listener (switches, radio buttons). */
    private static void tap(View v) {
        v.performClick();
        idle();
    }

    /** Picks 广东省深圳市南山区 in the area pop-up, which it opens, and returns the pop-up. */
    private static PopupWindow pickArea(Activity a) {
        click(a, R.id.lin_area);
        PopupWindow pop = shadowOf(a.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        // The picker's second child holds the province, city and district lists in that order; its
        // first child holds the buttons.
        ViewGroup picker = (ViewGroup) pop.getContentView().findViewById(R.id.apvAddress);
        ViewGroup lists = (ViewGroup) picker.getChildAt(1);
        pick(lists.getChildAt(0), "广东省");
        pick(lists.getChildAt(1), "深圳市");
        pick(lists.getChildAt(2), "南山区");
        click(((ViewGroup) picker.getChildAt(0)).getChildAt(1)); // 确定
        return pop;
    }

    /**
     * Finds the first position whose item equals the text and clicks it with no view and the
     * position as id; an absent item fails the test with the item's text.
     */
    private static void pick(View list, String item) {
        ListView l = (ListView) list;
        for (int i = 0; i < l.getCount(); i++) {
            if (item.equals(l.getItemAtPosition(i))) {
                l.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(item);
    }
}
