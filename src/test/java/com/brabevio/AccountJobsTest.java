/*
 * Drives the account screens end to end against the stub server that AppTestBase starts for each
 * test. A test types and clicks on a screen, then waits for the toast the app shows or reads the
 * screen it asked for next, and checks what was stored in ConfigUtils. Screens are not opened
 * automatically, so each test takes the started intent from screen() or nextScreen() and opens it
 * itself. leaveScreens() comes first so that earlier screens stop hearing the bus and their toasts
 * and intents are forgotten.
 */
package com.brabevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.brabevio.net.HttpUtils;
import com.brabevio.pro.BqxxActivity;
import com.brabevio.pro.ForgetActivity;
import com.brabevio.pro.LoginActivity;
import com.brabevio.pro.MainActivity;
import com.brabevio.pro.R;
import com.brabevio.pro.RegActivity;
import com.brabevio.pro.ResetActivity;
import com.brabevio.pro.ServiceActivity;
import com.brabevio.pro.SyxzActivity;
import com.brabevio.pro.UserInfoActivity;
import com.brabevio.utils.ComUtils;
import com.brabevio.utils.ConfigUtils;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;


import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Log in, third-party sign-in, register, forgot / reset password, log out. */
public class AccountJobsTest extends AppTestBase {
    /**
     * Both login and logout must set exactly these flags, so the next screen starts a fresh task
     * with the back stack dropped. Because the comparison uses equals, any extra flag also fails.
     */
    private static final int NEW_CLEAR = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;

    @Test
    public void job1LogIn() {
        // volunteer1 has a complete profile (is_improved 1), so login goes straight to the main
        // screen.
        Intent main = logIn("volunteer1", "123456");
        assertScreen(MainActivity.class, main);
        assertEquals(NEW_CLEAR, main.getFlags());
        // Tokens are checked only by their length of 32 characters, because their value changes
        // with each login.
        assertEquals(32, ConfigUtils.get("token", "").length());
        assertEquals("1", ConfigUtils.get("user_id", ""));
        assertEquals("volunteer1", ConfigUtils.get("name", ""));
        // The avatar is stored as an absolute URL. The stub server binds port 0, so its port
        // differs each run, and the expected value is built from server.url().
        assertEquals(server.url() + "/images/volunteer1.png", ConfigUtils.get("avatar", ""));
        assertEquals(1, ConfigUtils.get("is_improved", -1));
        assertEquals("13800138001", ConfigUtils.get("user_moblie", ""));
        assertEquals(0, ConfigUtils.get("login_type", -1));
        assertEquals("rc-token-volunteer1", ConfigUtils.get("rongcloud_token", ""));
        assertEquals(32, ConfigUtils.get("rtc_token", "").length());

        // Forgets the first login's toast and started screen, so that logIn's toast wait and
        // nextScreen see only the second login.
        leaveScreens();
        Intent bqxx = logIn("volunteer2", "123456");
        // volunteer2 has is_improved 0, so the same login path goes to the fill-in-details screen
        // instead.
        assertScreen(BqxxActivity.class, bqxx);
        assertEquals("2", ConfigUtils.get("user_id", ""));
        assertEquals(0, ConfigUtils.get("is_improved", -1));
        // The default "x" shows that the key was written as an empty string rather than left
        // unset.
        assertEquals("", ConfigUtils.get("rongcloud_token", "x"));
        assertEquals("补全信息", text(open(BqxxActivity.class, bqxx), R.id.title));
    }

    @Test
    public void logInChecks() {
        LoginActivity login = open(LoginActivity.class);
        // Validation stops at the first empty or wrong field, so fields are filled one at a time
        // and each click brings up the next message.
        click(login, R.id.login_but);
        waitForToast("账号不能为空");
        type(login, R.id.name, "volunteer1");
        click(login, R.id.login_but);
        waitForToast("密码不能为空");
        type(login, R.id.password, "654321");
        click(login, R.id.login_but);
        waitForToast("用户名或密码错误");
        // A rejected login must start no screen and store no token.
        assertEquals(null, nextScreen());
        assertEquals("", ConfigUtils.get("token", ""));
    }

    @Test
    public void job2ThirdPartySignIn() {
        LoginActivity login = open(LoginActivity.class);
        // Parallel arrays: index i pairs a provider button with the stub account name it yields
        // and user id i + 3, so i = 0 gives weibo_3 and id "3".
        String[] names = {"weibo_3", "wechat_4", "qq_5"};
        int[] buttons = {R.id.wb_but, R.id.wx_but, R.id.qq_but};
        for (int i = 0; i < 3; i++) {
            // A third-party login is stored with login_type 1 and goes to the details screen.
            signIn(login, buttons[i]);
            String token = ConfigUtils.get("token", "");
            assertEquals(names[i], ConfigUtils.get("name", ""));
            assertEquals(String.valueOf(i + 3), ConfigUtils.get("user_id", ""));
            assertEquals(1, ConfigUtils.get("login_type", -1));
            assertScreen(BqxxActivity.class, nextScreen());
            // A second sign-in with the same button must reach the same user with a fresh token,
            // so the account is reused rather than created again.
            signIn(login, buttons[i]);
            assertEquals(names[i], ConfigUtils.get("name", ""));
            assertEquals(String.valueOf(i + 3), ConfigUtils.get("user_id", ""));
            assertNotEquals(token, ConfigUtils.get("token", ""));
        }
        // No password to reset for a third-party account.
        leaveScreens();
        // The last sign-in in the loop was qq_5, so the profile belongs to that third-party
        // account.
        UserInfoActivity info = open(UserInfoActivity.class);
        // The profile loads asynchronously. Waiting for the nickname ensures the reset button's
        // visibility has already been set from the loaded data.
        waitFor("profile", () -> "qq_5".equals(text(info, R.id.nc)));
        assertEquals(View.GONE, info.findViewById(R.id.czmm_but).getVisibility());
    }

    @Test
    public void job3Register() {
        RegActivity reg = open(RegActivity.class);
        Spinner spinner = questions(reg);
        // Row 1 is the second of the three questions. getView with a null convertView builds a
        // fresh row, so the text is read without the spinner having drawn anything.
        assertEquals("您母亲的姓名是？", ((TextView) spinner.getAdapter().getView(1, null, spinner)).getText());
        spinner.setSelection(1);
        type(reg, R.id.jgdm, "BJ001");
        type(reg, R.id.phone, "13800138888");
        click(reg, R.id.codebut);
        // The countdown label appears only after the send request has answered.
        waitFor("countdown", () -> "60秒后重新获取".equals(text(reg, R.id.codetext)));
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // Time moves only on the paused main looper, so the countdown is deterministic: one second
        // takes 60 to 59, and 59 more restore the initial label and re-enable the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59秒后重新获取", text(reg, R.id.codetext));
        assertFalse(reg.findViewById(R.id.codebut).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals("获取验证码", text(reg, R.id.codetext));
        assertTrue(reg.findViewById(R.id.codebut).isEnabled());
        // The SMS stub logs its message under the tag SMSSDK. The four characters from index 4 are
        // typed as the verification code.
        String sms = ShadowLog.getLogsForTag("SMSSDK").get(0).msg;
        type(reg, R.id.yzmcode, sms.substring(4, 8));
        type(reg, R.id.nc, "volunteer3");
        check(reg, R.id.nv);
        check(reg, R.id.is18);
        type(reg, R.id.pass, "abcdef");
        type(reg, R.id.password, "abcdef");
        type(reg, R.id.answer, "王兰");

        // The area picker opens as a popup. Child 0 is its button bar and child 1 holds three
        // lists, one per level. Picking rows 2, 1 and 1 gives the area asserted below.
        click(reg, R.id.lin_area);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup picker = (ViewGroup) pop.getContentView().findViewById(R.id.apvAddress);
        ViewGroup lists = (ViewGroup) picker.getChildAt(1);
        ((ListView) lists.getChildAt(0)).performItemClick(null, 2, 2);
        ((ListView) lists.getChildAt(1)).performItemClick(null, 1, 1);
        ((ListView) lists.getChildAt(2)).performItemClick(null, 1, 1);
        // The confirm button is the bar's second child. Its text is checked so that a layout
        // change fails here instead of clicking the wrong button.
        Button sure = (Button) ((ViewGroup) picker.getChildAt(0)).getChildAt(1);
        assertEquals("确定", sure.getText());
        click(sure);
        assertFalse(pop.isShowing());
        assertEquals("广东省深圳市南山区", text(reg, R.id.txt_area));

        // The terms open as a separate screen that submit finishes. Nothing here carries a result
        // back, so the read box is ticked by hand.
        click(reg, R.id.syxz_but);
        SyxzActivity terms = open(SyxzActivity.class, screen(SyxzActivity.class));
        assertEquals("使用须知", text(terms, R.id.title));
        click(terms, R.id.submit_but);
        assertTrue(terms.isFinishing());
        check(reg, R.id.isread);

        // A successful registration stores the new user id and organization code. It then starts
        // the service screen with the extra "main" set to "main".
        click(reg, R.id.reg_but);
        waitForToast("注册成功");
        Intent service = screen(ServiceActivity.class);
        assertEquals("main", service.getStringExtra("main"));
        assertEquals("3", ConfigUtils.get("user_id", ""));
        assertEquals("BJ001", ConfigUtils.get("association", ""));
        leaveScreens();
        assertEquals("可以提供的服务", text(open(ServiceActivity.class, service), R.id.title));
        UserInfoActivity info = open(UserInfoActivity.class);
        waitFor("profile", () -> "volunteer3".equals(text(info, R.id.nc)));
        assertEquals("广东省深圳市南山区", text(info, R.id.txt_area));
        assertEquals("女", text(info, R.id.xb));
        assertEquals("是", text(info, R.id.is18));
        assertEquals("13800138888", text(info, R.id.phone));
        // The profile shows the organization's name for the code typed, not the code itself.
        assertEquals("北京市盲人协会", text(info, R.id.jgdm));

        leaveScreens();
        // A newly registered account is not yet complete, so logging in with it goes to the
        // details screen.
        assertScreen(BqxxActivity.class, logIn("volunteer3", "abcdef"));
    }

    @Test
    public void registerChecks() {
        RegActivity reg = open(RegActivity.class);
        // The spinner must be filled first; otherwise the missing-question check would fire before
        // the checks below.
        questions(reg);
        // While an organization code is filled in, the phone, its format and the verification code
        // are checked. Clearing the code makes the account name the next failure.
        type(reg, R.id.jgdm, "BJ001");
        regFails(reg, "手机号码不能为空");
        type(reg, R.id.phone, "12345");
        regFails(reg, "手机号码格式错误");
        // The code button runs its own phone check, with differently worded text.
        click(reg, R.id.codebut);
        waitForToast("手机号格式不正确");
        type(reg, R.id.phone, "13800138888");
        regFails(reg, "验证码不能为空");
        type(reg, R.id.jgdm, "");
        regFails(reg, "账号不能为空");
        type(reg, R.id.nc, "volunteer1");
        type(reg, R.id.pass, "12345");
        regFails(reg, "密码不能小于6位");
        type(reg, R.id.pass, "123456");
        type(reg, R.id.password, "123457");
        regFails(reg, "验证密码不正确");
        type(reg, R.id.password, "123456");
        regFails(reg, "密码问题答案不能为空");
        type(reg, R.id.answer, "北京");
        regFails(reg, "你还没阅读并同意");
        check(reg, R.id.isread);
        // With the form valid, the server rejects a name that already exists.
        regFails(reg, "用户名已存在");
        type(reg, R.id.nc, "volunteer9");
        type(reg, R.id.jgdm, "XX999");
        // An organization code is set again, so a verification code is needed. The server then
        // rejects the unknown organization.
        type(reg, R.id.yzmcode, "1234");
        regFails(reg, "机构代码不存在");

        // No questions when the server cannot be reached.
        HttpUtils.burl = "http://127.0.0.1:1";
        // This screen opens after burl points away, so its questions request fails. AppTestBase
        // resets burl before the next test.
        RegActivity offline = open(RegActivity.class);
        waitForToast("请求服务器失败,请检查网络");
        type(offline, R.id.nc, "volunteer9");
        type(offline, R.id.pass, "123456");
        type(offline, R.id.password, "123456");
        // Without loaded questions, the question check fires even though phone and organization
        // code are blank.
        regFails(offline, "你还没有选择安全问题");
    }

    @Test
    public void job4ForgotPassword() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.forget_but);
        ForgetActivity forget = open(ForgetActivity.class, screen(ForgetActivity.class));
        // Each following click fills one more field to reach the next check. The last checks are
        // the answer's comparison on the server.
        questions(forget).setSelection(1);
        click(forget, R.id.save_but);
        waitForToast("账号不能为空");
        type(forget, R.id.nc, "volunteer2");
        click(forget, R.id.save_but);
        waitForToast("问题答案不能为空");
        type(forget, R.id.answer, "王芳");
        type(forget, R.id.pass, "12345");
        click(forget, R.id.save_but);
        waitForToast("密码不能小于6位");
        type(forget, R.id.pass, "654321");
        click(forget, R.id.save_but);
        // The confirm field is still empty, so the two passwords don't match.
        waitForToast("确认密码不正确");
        type(forget, R.id.password, "654321");
        click(forget, R.id.save_but);
        // The form passes its checks; the server rejects this answer and then accepts the next
        // one.
        waitForToast("安全问题答案错误");
        type(forget, R.id.answer, "李娟");
        click(forget, R.id.save_but);
        waitForToast("修改成功");
        // Saving finishes this screen and starts login, which is read next.
        assertTrue(forget.isFinishing());
        Intent back = screen(LoginActivity.class);
        leaveScreens();
        LoginActivity again = open(LoginActivity.class, back);
        type(again, R.id.name, "volunteer2");
        type(again, R.id.password, "123456");
        click(again, R.id.login_but);
        // The old password is now refused, which shows the change reached the server.
        waitForToast("用户名或密码错误");
        leaveScreens();
        assertScreen(BqxxActivity.class, logIn("volunteer2", "654321"));
    }

    @Test
    public void job5ResetPassword() {
        // Logging in stores the token and name that the profile and login screens read.
        logIn("volunteer1", "123456");
        leaveScreens();
        UserInfoActivity info = open(UserInfoActivity.class);
        // The reset button becomes visible only once the profile has loaded for this password
        // account.
        waitFor("reset button", () -> info.findViewById(R.id.czmm_but).getVisibility() == View.VISIBLE);
        click(info, R.id.czmm_but);
        ResetActivity reset = open(ResetActivity.class, screen(ResetActivity.class));
        // Only the answer and the new passwords are typed, and the answer is checked first.
        questions(reset);
        click(reset, R.id.save_but);
        waitForToast("问题答案不能为空");
        type(reset, R.id.answer, "上海");
        type(reset, R.id.pass, "abcdef");
        type(reset, R.id.password, "abcdef");
        click(reset, R.id.save_but);
        waitForToast("安全问题答案错误");
        type(reset, R.id.answer, "北京");
        click(reset, R.id.save_but);
        waitForToast("修改成功");
        assertTrue(reset.isFinishing());
        leaveScreens();
        LoginActivity login = open(LoginActivity.class); // the name is remembered
        type(login, R.id.password, "123456");
        click(login, R.id.login_but);
        waitForToast("用户名或密码错误");
        leaveScreens();
        assertScreen(MainActivity.class, logIn("volunteer1", "abcdef"));
    }

    @Test
    public void job6LogOut() {
        Intent intent = logIn("volunteer1", "123456");
        leaveScreens();
        MainActivity main = open(MainActivity.class, intent);
        // Waits until the menu shows the stored name. It then drains every screen the main screen
        // started by itself, so the logout intent is the next one.
        waitFor("menu", () -> "volunteer1".equals(text(main, R.id.name)));
        while (nextScreen() != null) {
            idle();
        }
        click(main, R.id.tcll_but);
        Intent login = screen(LoginActivity.class);
        // Logout restarts login in a fresh task and clears the token and user id.
        assertEquals(NEW_CLEAR, login.getFlags());
        assertEquals("", ConfigUtils.get("token", ""));
        assertEquals("", ConfigUtils.get("user_id", ""));
        assertEquals("登陆", text(open(LoginActivity.class, login), R.id.title));
    }

    @Test
    public void job6ForcedLogOut() throws Exception {
        Intent intent = logIn("volunteer1", "123456");
        leaveScreens();
        MainActivity main = open(MainActivity.class, intent);
        waitFor("menu", () -> "volunteer1".equals(text(main, R.id.name)));
        // The same account logs in on another phone: the server hands out a new token.
        long ts = System.currentTimeMillis();
        // Signs the request: a timestamp header and an MD5 of the action name, the timestamp and a
        // salt, with the password sent as its MD5.
        Request req = new Request.Builder().url(HttpUtils.burl + "/index.php/api/account/login")
                .addHeader("timestamp", "" + ts).addHeader("signature", ComUtils.getMD5("login" + ts + "<signature-salt>"))
                .post(new FormEncodingBuilder().add("name", "volunteer1").add("password", ComUtils.getMD5("123456")).build())
                .build();
        // A "code":1 in the reply means the second login went through; a substring check is enough
        // here.
        assertTrue(new OkHttpClient().newCall(req).execute().body().string().contains("\"code\":1"));

        // The profile screen makes an authenticated request with the app's old token.
        click(main, R.id.bccl_but);
        Intent profile = screen(UserInfoActivity.class);
        leaveScreens();
        open(UserInfoActivity.class, profile);
        // The app answers the rejection with this toast, clears the token and restarts login in a
        // new task.
        waitForToast("你的账号已在其他设备登陆,请重新登陆");
        assertEquals(NEW_CLEAR, screen(LoginActivity.class).getFlags());
        assertEquals("", ConfigUtils.get("token", ""));
    }

    /** Taps a sign-in button and waits for the server's answer. */
    private static void signIn(LoginActivity login, int button) {
        // Resets first: every sign-in waits for the same toast text, so a leftover toast would end
        // the wait before the server answers.
        ShadowToast.reset();
        click(login, button);
        waitForToast("登录成功");
    }

    /** Ticks a radio button, switch or check box (no click listener of the app's own). */
    private static void check(Activity activity, int id) {
        View box = activity.findViewById(id);
        // performClick toggles the box. The cast throws for a view that cannot be checked.
        box.performClick();
        assertTrue(((android.widget.Checkable) box).isChecked());
    }

    private static void regFails(RegActivity reg, String toast) {
        click(reg, R.id.reg_but);
        waitForToast(toast);
    }

    /** Waits for the security questions to load into the screen's spinner. */
    private static Spinner questions(Activity activity) {
        Spinner spinner = (Spinner) activity.findViewById(R.id.spinner);
        // The adapter starts empty, so a count of 3 means the stub server's questions have
        // arrived.
        waitFor("questions", () -> spinner.getAdapter().getCount() == 3);
        return spinner;
    }

    /** The screen the app started last, checked to be the given one. */
    private static Intent screen(Class<? extends Activity> screen) {
        // Takes the intent off the queue, so a second call returns the next one or null.
        Intent intent = nextScreen();
        assertScreen(screen, intent);
        return intent;
    }

    private static void assertScreen(Class<? extends Activity> screen, Intent intent) {
        // Compares only the target class name; callers check flags and extras themselves.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }
}
