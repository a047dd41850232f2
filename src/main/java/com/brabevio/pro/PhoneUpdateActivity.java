/*
 * Screen for changing the account's mobile number. The user first asks SMSSDK for an SMS
 * verification code, then submits the number and code to the server through HttpUtils.userUpdate.
 * The SMS result arrives in eventHandler, which posts a status string on the bus; on success it
 * also starts a 60-second countdown that keeps the code button disabled. The server's reply comes
 * back on the bus as an UpdateResult, and success closes the screen. eventHandler is registered in
 * onCreate and released, together with the timer, in onDestroy.
 */
package com.brabevio.pro;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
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
import com.brabevio.utils.Eye;

public class PhoneUpdateActivity extends BaseActivity {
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phoneupdate);
        ButterKnife.bind(this);
        SMSSDK.registerEventHandler(eventHandler);
        title.setText("更换手机号");
        backBut.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.codebut)
    public void getcode() {
        String mobile_no = phone.getText().toString();
        // codebut is disabled while the countdown runs, so this check blocks a second request
        // within the 60 seconds. "86" is the country code sent with the number.
        if (ComUtils.isMobile(mobile_no) && codebut.isEnabled())
            SMSSDK.getVerificationCode("86", mobile_no);
        else
            showToast("手机号格式不正确");
    }

    private EventHandler eventHandler = new EventHandler() {
        @Override
        public void afterEvent(final int event, final int result,
                               Object data) {
            Eye.i(event + "  " + result);
            // A failed result of any event is logged and reported, while a completed event other
            // than code retrieval is ignored.
            if (result == SMSSDK.RESULT_COMPLETE) {
                if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    bus.post("发送成功");
                    timer.start();
                }
            } else {
                Eye.i("" + data);
                bus.post("发送失败");
            }
        }
    };

    /**
     * The timer runs 60000 ms in total with a tick every 1000 ms. millisUntilFinished / 1000 drops
     * the remainder, so a tick at 59400 ms shows 59.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            codebut.setEnabled(false);
            codetext.setText(millisUntilFinished / 1000 + "秒后重新获取");
        }

        @Override
        public void onFinish() {
            codebut.setEnabled(true);
            codetext.setText("获取验证码");
        }
    };

    @OnClick(R.id.save_but)
    public void saveClick() {
        String mobile_no = phone.getText().toString();
        String yzm_no = code.getText().toString();
        if (!ComUtils.isMobile(mobile_no))
            showToast("手机号格式不正确");
        else if (TextUtils.isEmpty(yzm_no))
            showToast("验证码不能为空");
        else {
            param.put("mobile", mobile_no);
            param.put("captcha", yzm_no);
            HttpUtils.userUpdate(param);
        }
    }

    /**
     * Receives the reply to userUpdate from the bus. The server message is shown in both cases,
     * and only success closes the screen.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(UpdateResult updateResult) {
        showToast(updateResult.message);
        if (updateResult.issuc()) {
            finish();
        }
    }

    @OnClick(R.id.back_but)
    public void back() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SMSSDK.unregisterEventHandler(eventHandler);
        timer.cancel();
    }
}
