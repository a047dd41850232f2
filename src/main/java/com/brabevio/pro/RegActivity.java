/*
 * Registration screen: the user fills a form, regClick validates it, and submitData copies the
 * values into the inherited param map and sends them through HttpUtils.reg, with the reply
 * arriving in onEventMainThread(RegResult). A verification code is requested through SMSSDK. The
 * registered eventHandler posts a status string to the inherited bus and starts a 60-second
 * countdown that keeps codebut disabled. Security questions are requested in onCreate and fill the
 * spinner's adapter when a QuestionResult arrives. An address popup replaces the default province,
 * city and district, and onDestroy unregisters the SMS handler and cancels the countdown.
 */
package com.brabevio.pro;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.kyleduo.switchbutton.SwitchButton;
import com.brabevio.adapter.QuestionAdapter;
import com.brabevio.net.HttpUtils;
import com.brabevio.result.QuestionResult;
import com.brabevio.result.RegResult;
import com.brabevio.utils.ComUtils;
import com.brabevio.utils.ConfigUtils;
import com.brabevio.utils.Eye;
import com.ywp.addresspickerlib.AddressPickerView;

public class RegActivity extends BaseActivity {

    @Bind(R.id.back_but)
    LinearLayout backBut;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.jgdm)
    EditText jgdm;
    @Bind(R.id.phone)
    EditText phone;
    @Bind(R.id.nc)
    EditText nc;
    @Bind(R.id.nan)
    RadioButton nan;
    @Bind(R.id.nv)
    RadioButton nv;
    @Bind(R.id.yzmcode)
    EditText yzmcode;
    @Bind(R.id.pass)
    EditText pass;
    @Bind(R.id.password)
    EditText password;
    @Bind(R.id.reg_but)
    LinearLayout regBut;
    @Bind(R.id.is18)
    SwitchButton is18;
    @Bind(R.id.spinner)
    Spinner spinner;
    @Bind(R.id.answer)
    EditText answer;
    @Bind(R.id.codebut)
    LinearLayout codebut;
    @Bind(R.id.mmview)
    LinearLayout mmview;
    @Bind(R.id.isread)
    CheckBox isread;
    @Bind(R.id.codetext)
    TextView codetext;
    /**
     * Snapshot of the form taken at the start of each regClick and read by submitData; it is
     * refreshed on every tap, so stale values never reach the request.
     */
    String mobile;
    String yzm;
    String association_code;
    String pnc;
    String ps;
    String pss;
    QuestionAdapter quesAdapter;
    String gender;
    String isAdult;
    String aw;
    @Bind(R.id.txt_area) TextView txtArea;
    /**
     * Location sent with the registration. It holds the defaults from onCreate until the address
     * picker's sure callback replaces it.
     */
    private String mProvince;
    private String mCity;
    private String mDistrict;
    /**
     * Null until the first address click, which is why onKeyDown checks it before use; each click
     * replaces it with a new popup.
     */
    private PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg);
        // Must follow setContentView, because the binder searches the inflated layout and throws
        // if the ids are not there yet.
        ButterKnife.bind(this);
        // Paired with the unregister call in onDestroy, so SMS callbacks stop once the screen is
        // gone.
        SMSSDK.registerEventHandler(eventHandler);
        title.setText("注册");
        backBut.setVisibility(View.VISIBLE);
        quesAdapter = new QuestionAdapter(RegActivity.this);
        // The adapter starts empty and is filled only when onEventMainThread(QuestionResult)
        // succeeds. Until then, regClick's getCount check blocks submission.
        spinner.setAdapter(quesAdapter);
        HttpUtils.securityquestion(param);
        // Defaults so that submitData always has a location, even if the user never opens the
        // picker.
        mProvince = "北京市";
        mCity = "北京市";
        mDistrict = "东城区";
    }

    @OnClick(R.id.reg_but)
    public void regClick() {
        mobile = phone.getText().toString();
        yzm = yzmcode.getText().toString();
        association_code = jgdm.getText().toString();
        pnc = nc.getText().toString();
        ps = pass.getText().toString();
        pss = password.getText().toString();
        // Only nan decides: if neither radio button is checked, gender is still "2". isAdult
        // follows the same pattern, "1" when the switch is on.
        gender = nan.isChecked() ? "1" : "2";
        isAdult = is18.isChecked() ? "1" : "2";
        aw = answer.getText().toString();
        // Phone and code are checked only when jgdm has text. With jgdm empty, an empty or
        // malformed phone number still reaches submitData.
        if (!TextUtils.isEmpty(association_code)) {
            if (TextUtils.isEmpty(mobile)) {
                showToast("手机号码不能为空");
                return;
            } else if (!ComUtils.isMobile(mobile)) {
                showToast("手机号码格式错误");
                return;
            } else if (TextUtils.isEmpty(yzm)) {
                showToast("验证码不能为空");
                return;
            }
        }
        if (TextUtils.isEmpty(pnc)) {
            showToast("账号不能为空");
        } else if (ps.length() < 6) {
            showToast("密码不能小于6位");
        } else if (!ps.equals(pss)) {
            showToast("验证密码不正确");
        } else if (quesAdapter.getCount() <= 0) {
            showToast("你还没有选择安全问题");
        } else if (TextUtils.isEmpty(aw)) {
            showToast("密码问题答案不能为空");
        } else if (!isread.isChecked()) {
            showToast("你还没阅读并同意");
        } else {
            submitData();
        }
    }

    @OnClick(R.id.syxz_but)
    public void syxzClick(){
        Intent intent = new Intent(RegActivity.this,SyxzActivity.class);
        startActivity(intent);
    }

    /**
     * Writes into the inherited param map, so keys left from earlier requests may still be
     * present. The password goes through ComUtils.getMD5, and the question id is taken from the
     * adapter item at the spinner's selected position.
     */
    private void submitData() {
        param.put("mobile", mobile);
        param.put("captcha", yzm);
        param.put("password", ComUtils.getMD5(ps));
        param.put("name", pnc);
        param.put("gender", gender);
        param.put("is_adult", isAdult);
        param.put("account_type", "volunteer");
        param.put("association_code", association_code);
        param.put("question_id", String.valueOf(quesAdapter.getItem(spinner.getSelectedItemPosition()).id));
        param.put("answer", aw);
        param.put("province", mProvince);
        param.put("city", mCity);
        param.put("district", mDistrict);
        // The progress indicator is shown before the request is sent.
        showProgress("正在注册...");
        HttpUtils.reg(param);
    }

    @OnClick(R.id.codebut)
    public void getcode() {
        String mobile = phone.getText().toString();
        if (ComUtils.isMobile(mobile) && codebut.isEnabled()) {
            // "86" is passed as the country code with the number.
            SMSSDK.getVerificationCode("86", mobile);
        } else {
            showToast("手机号格式不正确");
        }
    }

    /**
     * SMSSDK callback. A completed get-code event posts a success string and starts the countdown.
     * Any non-complete result, for any event, logs data and posts a failure string. Completed
     * events of other types do nothing.
     */
    private EventHandler eventHandler = new EventHandler(){

        @Override
        public void afterEvent(int event, int result, Object data) {
            Log.i("event", event + "  " + result);
            if (result == SMSSDK.RESULT_COMPLETE) {
                switch (event) {
                    case SMSSDK.EVENT_GET_VERIFICATION_CODE:
                        bus.post("发送成功");
                        timer.start();
                        break;
                }
            } else {
                Eye.i("" + data);
                bus.post("发送失败");
            }

        }
    };
    /**
     * Runs 60000 ms with a tick every 1000 ms. The shown seconds use integer division, so 59999 ms
     * left displays 59.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Disabled again on each tick, so getcode refuses new requests until onFinish
            // re-enables the button and restores its label.
            codebut.setEnabled(false);
            codetext.setText(millisUntilFinished / 1000 + "秒后重新获取");
        }

        @Override
        public void onFinish() {
            codebut.setEnabled(true);
            codetext.setText("获取验证码");
        }
    };


    /**
     * The server message is always shown. Only on success are the user fields saved through
     * ConfigUtils, and the next screen depends on user_service: ServiceActivity with a "main"
     * extra when it is null, otherwise toMain.
     */
    public void onEventMainThread(RegResult regResult) {
        showToast(regResult.message);
        if ( regResult.issuc()) {
            ConfigUtils.put("user_id",regResult.data.user_id);
            ConfigUtils.put("name",regResult.data.name);
            ConfigUtils.put("avatar",regResult.data.avatar);
            ConfigUtils.put("token",regResult.data.token);
            ConfigUtils.put("username",regResult.data.username);
            ConfigUtils.put("easemob_password",regResult.data.easemob_password);
            ConfigUtils.put("user_moblie",regResult.data.mobile);
            if(regResult.data.user_service == null){
                Intent intent = new Intent(RegActivity.this,ServiceActivity.class);
                intent.putExtra("main","main");
                startActivity(intent);
            }else {
                toMain();
            }
            // Stored after navigation starts; with no association object, an empty string is saved
            // so that any earlier value is overwritten.
            if(regResult.data.association!=null){
                ConfigUtils.put("association",regResult.data.association.association_code);
            }else {
                ConfigUtils.put("association","");
            }
        }
    }

    /**
     * A failed result leaves the adapter as it was, so regClick keeps reporting that no question
     * is chosen.
     */
    public void onEventMainThread(QuestionResult questionResult) {
        if (questionResult.issuc()) {
            quesAdapter.setData(questionResult.data);
        }
    }

    @OnClick(R.id.back_but)
    public void back() {
        onBackPressed();
    }

    @OnClick(R.id.lin_area)
    public void onAddressClick() {
        hideKeyboard();
        showAddressPickerPop();
    }

    /**
     * Inflates the picker into a full-width popup, dims the window to 0.4 alpha while it is shown,
     * and restores full alpha through the dismiss listener, whichever way the popup closes.
     */
    private void showAddressPickerPop() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_address_picker, null, false);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        AddressPickerView addressPickerView = (AddressPickerView) contentView.findViewById(R.id.apvAddress);
        addressPickerView.setOnAddressPickerSure(new AddressPickerView.OnAddressPickerSureListener() {
            @Override
            public void onSureClick(String address, String province, String city, String district) {
                mProvince = province;
                mCity = city;
                mDistrict = district;

                // The label is the three parts joined with no separator, and the popup is closed
                // once the fields are updated.
                String showLocationStr = mProvince + mCity + mDistrict;
                txtArea.setText(showLocationStr);

                popupWindow.dismiss();
            }

            @Override
            public void onCancelClick() {
                popupWindow.dismiss();
            }
        });
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set together with outside touchability so that a touch outside
        // the popup dismisses it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        backgroundAlpha(0.4f);
        popupWindow.setAnimationStyle(R.style.pop_window_anim_style);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // Covers every dismissal path (sure, cancel, outside touch, back key), so the dimming
        // never outlives the popup.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha how bright 0.0-1.0;
     */
    private void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window. The modified attributes take effect only
        // when they are passed back through setAttributes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops further ticks from touching codebut and codetext after the
        // screen is gone.
        SMSSDK.unregisterEventHandler(eventHandler);
        timer.cancel();
    }
}
