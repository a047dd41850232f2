/*
 * Signs a user in with an account name and password, or through Weibo, WeChat or QQ authorization
 * via ShareSDK. A password login sends the MD5 of the password through HttpUtils.login. A
 * successful third-party authorization calls back onComplete, which sends the platform token and
 * user id to the matching HttpUtils call on the UI thread. Both paths end in the LoginResult
 * handler. It saves the account name and the returned user data into ConfigUtils, then opens
 * either a profile screen or the main screen, based on is_improved.
 */
package com.brabevio.pro;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.mob.MobSDK;
import com.brabevio.net.HttpUtils;
import com.brabevio.result.LoginResult;
import com.brabevio.utils.ComUtils;
import com.brabevio.utils.ConfigUtils;
import com.brabevio.utils.Eye;

import java.util.HashMap;

public class LoginActivity extends BaseActivity implements PlatformActionListener {

    @Bind(R.id.back_but)
    LinearLayout backBut;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.name)
    EditText name;
    @Bind(R.id.password)
    EditText password;
    @Bind(R.id.login_but)
    LinearLayout loginBut;
    @Bind(R.id.reg_but)
    LinearLayout regBut;
    /**
     * Private preferences file "names", used only to remember the last account name entered.
     */
    SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        title.setText("登陆");
        MobSDK.init(this);
        sp = getSharedPreferences("names", MODE_PRIVATE);
        // Prefills the account field with the last name saved after a successful login, or leaves
        // it empty the first time.
        name.setText(sp.getString("name", ""));
    }

    @OnClick(R.id.login_but)
    public void login() {
        String pn = name.getText().toString();
        String pass = password.getText().toString();
        if (TextUtils.isEmpty(pn)) {
            showToast("账号不能为空");
        } else if (TextUtils.isEmpty(pass)) {
            showToast("密码不能为空");
        } else {
            param.put("account_type", "volunteer");
            param.put("name", pn);
            // Only the MD5 hex of the password goes into the request. Together with "apiversion"
            // "v2" and account_type "volunteer", it fixes the request format that HttpUtils.login
            // sends.
            param.put("password", ComUtils.getMD5(pass));
            param.put("apiversion", "v2");
            HttpUtils.login(param);
        }
    }

    @OnClick(R.id.reg_but)
    public void toReg() {
        Intent intent = new Intent(this, RegActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.forget_but)
    public void toForget() {
        Intent intent = new Intent(this, ForgetActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.wb_but)
    public void wbClick() {
        // authorize() starts the platform's sign-in flow, and the result comes back to onComplete,
        // onError or onCancel on this activity.
        Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        weibo.setPlatformActionListener(this); // 设置回调监听
        weibo.authorize(); // 执行授权，获取授权信息
    }

    @OnClick(R.id.wx_but)
    public void wxLogin() {
        Eye.i("微信登陆...");
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(this); // 设置回调监听
        wechat.authorize(); // 执行授权，获取授权信息
    }

    @OnClick(R.id.qq_but)
    public void qqLogin() {
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        qq.setPlatformActionListener(this); // 设置回调监听
        qq.authorize(); // 执行授权，获取授权信息
    }

    /**
     * Runs for each LoginResult, whether from the password or a third-party login. The name saved
     * comes from the text field, so after a third-party login it is whatever the field held.
     */
    public void onEventMainThread(LoginResult loginResult) {
        showToast(loginResult.message);
        if (loginResult.issuc()) {
            String n = name.getText().toString();
            // commit() writes synchronously and returns when the preference is on disk, before the
            // next screen opens.
            sp.edit().putString("name", n).commit();
            ConfigUtils.put("login_type", loginResult.type);
            ConfigUtils.put("user_id", loginResult.data.user_id);
            ConfigUtils.put("name", loginResult.data.name);
            ConfigUtils.put("avatar", loginResult.data.avatar);
            ConfigUtils.put("token", loginResult.data.token);
            ConfigUtils.put("username", loginResult.data.username);
            ConfigUtils.put("easemob_password", loginResult.data.easemob_password);
            ConfigUtils.put("is_improved", loginResult.data.is_improved);
            ConfigUtils.put("user_moblie", loginResult.data.mobile);
            // Only results with a rongyun_account store the two tokens; otherwise any values
            // already saved under those keys stay as they are.
            if (loginResult.data.rongyun_account != null){
                ConfigUtils.put("rongcloud_token", loginResult.data.rongyun_account.rongcloud_token);
                ConfigUtils.put("rtc_token", loginResult.data.rongyun_account.rtc_token);
            }

            // is_improved 0 sends the user to BqxxActivity; any other value calls toMain.
            if (loginResult.data.is_improved == 0) {
                Intent intent = new Intent(this, BqxxActivity.class);
                startActivity(intent);
            } else {
                toMain();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        // This local name hides the EditText field of the same name inside onComplete; here it
        // holds the platform name used to pick the request.
        String name = platform.getDb().getPlatformNname();//平台名称
        final String token = platform.getDb().getToken();
        String nickName = platform.getDb().getUserName(); //用户昵称
        Log.e("nickname", "nickName:" + nickName);
        final String uid = platform.getDb().getUserId();
        Eye.i(name + " " + uid);
        // "apiversion" is put on the calling thread, while the other keys are put inside the
        // Runnable on the UI thread, just before the request.
        param.put("apiversion", "v2");
        // The platform name must match "SinaWeibo", "Wechat" or "QQ" exactly. Any other name sends
        // no request and shows no progress.
        if ("SinaWeibo".equals(name)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    param.put("account_type", "volunteer");
                    param.put("access_token", token);
                    // Weibo sends the platform user id as "uid", while WeChat and QQ send the same
                    // value as "openid".
                    param.put("uid", uid);
                    showProgress("正在使用微博登录中……");
                    HttpUtils.sinaLogin(param, 1);
                }
            });
        } else if ("Wechat".equals(name)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    param.put("account_type", "volunteer");
                    param.put("access_token", token);
                    param.put("openid", uid);
                    showProgress("正在使用微信登录中……");
                    HttpUtils.wxLogin(param, 1);
                }
            });
        } else if ("QQ".equals(name)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    param.put("account_type", "volunteer");
                    param.put("access_token", token);
                    param.put("openid", uid);
                    showProgress("正在使用QQ登录中……");
                    HttpUtils.qqLogin(param, 1);
                }
            });
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Eye.i(throwable + "");
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Eye.i("取消");
    }
}
