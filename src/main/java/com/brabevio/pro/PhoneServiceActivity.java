/*
 * Verifies and saves a phone number: getcode requests an SMS code, eventHandler starts a 60-second
 * countdown once that request completes, and saveClick submits number and code. A successful
 * UpdateResult returns the number with result code phoneservice and finishes.
 */
package com.brabevio.pro;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.brabevio.net.HttpUtils;
import com.brabevio.result.UpdateResult;
import com.brabevio.utils.ComUtils;

public class PhoneServiceActivity extends BaseActivity {
    public static int phoneservice = 450;
    @Bind(R.id.back_but)
    LinearLayout backBut;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.phone)
    EditText phone;
    @Bind(R.id.code)
    EditText code;
    @Bind(R.id.save_but)
    LinearLayout saveBut;
    @Bind(R.id.codebut)
    LinearLayout codebut;
    @Bind(R.id.codetext)
    TextView codetext;
    /**
     * Holds the last number read by getcode or saveClick and is returned to the caller on success.
     */
    String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phoneservice);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; the handler is a field so the same
        // instance is used both times.
        SMSSDK.registerEventHandler(eventHandler);
        title.setText("设置手机号");
        backBut.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.codebut)
    public void getcode() {
        mobile = phone.getText().toString();
        // A code is requested only for a number accepted by ComUtils.isMobile while no countdown
        // has disabled the button; "86" is the country code sent with it.
        if (ComUtils.isMobile(mobile) && codebut.isEnabled()) {
            SMSSDK.getVerificationCode("86", mobile);
        } else {
            showToast("手机号格式不正确");
        }
    }

    @OnClick(R.id.save_but)
    public void saveClick() {
        String yzm = code.getText().toString();
        mobile = phone.getText().toString();
        if (!ComUtils.isMobile(mobile)) {
            showToast("手机号格式不正确");
        } else if (TextUtils.isEmpty(yzm)) {
            showToast("验证码不能为空");
        } else {
            // Both values go into the inherited param map; the answer arrives as an UpdateResult.
            param.put("mobile", mobile);
            param.put("captcha", yzm);
            showProgress("正在验证手机号...");
            HttpUtils.userUpdate(param);
        }
    }

    /**
     * The server message is shown for both outcomes; on failure the screen stays open for another
     * try.
     */
    public void onEventMainThread(UpdateResult updateResult) {
        showToast(updateResult.message);
        if (updateResult.issuc()) {
            Intent intent = new Intent();
            intent.putExtra("phone", mobile);
            setResult(phoneservice, intent);
            finish();
        }
    }

    @OnClick(R.id.back_but)
    public void back() {
        onBackPressed();
    }

    /**
     * 短信sdk自带的事件监听，主要是短信验证
     */
    private EventHandler eventHandler = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {

            Log.i("event", event + "  " + result);
            // Only a completed code request starts the countdown; any non-complete result posts a
            // failure string with the result code instead.
            if (result == SMSSDK.RESULT_COMPLETE) {
                //回调完成
                if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    //获取验证码成功
                    bus.post("发送成功" + result);
                    timer.start();
                }
            } else {
                bus.post("发送失败" + result);
            }
        }
    };

    /**
     * Unregisters the handler registered in onCreate and stops the countdown, so neither the SDK
     * nor the timer calls back into a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SMSSDK.unregisterEventHandler(eventHandler);
        timer.cancel();
    }


    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        // With 59000 ms left the text shows 59 followed by the retry suffix; the button stays
        // disabled on every tick.
        public void onTick(long millisUntilFinished) {
            codebut.setEnabled(false);
            codetext.setText(millisUntilFinished / 1000 + "秒后重新获取");
        }

        // After 60 s the button is enabled and its label restored, so getcode can send again.
        public void onFinish() {
            codebut.setEnabled(true);
            codetext.setText("获取验证码");
        }
    };

}
