/*
 * Collects a real name, an ID card number and a phone number. onCreate binds the views, reads from
 * the intent whether leaving is allowed, and requests any saved contact. The EscortContactResult
 * handler fills the three inputs. submit checks the inputs and posts them through HttpUtils, and a
 * successful PostEscortContactResult closes the screen. The isCanBack flag set in onCreate gates
 * both the on-screen back button and the system back key.
 */
package com.brabevio.pro;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabevio.net.HttpUtils;
import com.brabevio.result.EscortContact;
import com.brabevio.result.EscortContactResult;
import com.brabevio.result.PostEscortContactResult;

import java.util.HashMap;
import java.util.Map;

public class CompletionActivity extends BaseActivity {

    @Bind(R.id.imageView)
    ImageView imageView;
    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.back_but)
    LinearLayout backBut;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.r_text)
    TextView rText;
    @Bind(R.id.edt_name)
    EditText edtName;
    @Bind(R.id.edt_idcard)
    EditText edtIdcard;
    @Bind(R.id.edt_phone)
    EditText edtPhone;
    @Bind(R.id.submit_but)
    LinearLayout submitBut;

    /**
     * Defaults to true, so leaving is allowed unless the launching intent passes iscanback as
     * false.
     */
    private boolean isCanBack = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_completion);
        ButterKnife.bind(this);
        title.setText("实名信息");

        isCanBack = getIntent().getBooleanExtra("iscanback", true);
        if (isCanBack) {
            this.backBut.setVisibility(View.VISIBLE);
        } else {
            this.backBut.setVisibility(View.GONE);
        }

        // The fetch uses a fresh map with no entries instead of the inherited param map.
        Map<String, Object> params = new HashMap<>();
        HttpUtils.getEscortContact(params);
    }

    @OnClick(R.id.submit_but)
    public void submit() {
        String name = edtName.getText().toString();
        String idcard = edtIdcard.getText().toString();
        String phone = edtPhone.getText().toString();

        // The fields are checked in the order name, ID card, phone, and only the first empty one
        // is reported. Input made only of whitespace passes.
        if (TextUtils.isEmpty(name)) {
            showToast("真实姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(idcard)) {
            showToast("身份证不能为空");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showToast("联系电话不能为空");
            return;
        }

        param.put("realname", name);
        param.put("id_card", idcard);
        param.put("mobile", phone);
        HttpUtils.postEscortContact(param);
    }

    public void onEventMainThread(EscortContactResult result) {
        // A null result, a failed result or null data leaves the inputs exactly as the user typed
        // them.
        if (result != null && result.issuc()) {
            EscortContact data = result.data;
            if (data != null) {
                edtName.setText(data.realname);
                // Moves the cursor to the end of the filled text. The length is read back from
                // getText, so it matches what is actually shown: 0 if realname was null.
                edtName.setSelection(edtName.getText().toString().length());
                edtIdcard.setText(data.id_card);
                edtIdcard.setSelection(edtIdcard.getText().toString().length());
                edtPhone.setText(data.mobile);
                edtPhone.setSelection(edtPhone.getText().toString().length());
            }
        }
    }

    public void onEventMainThread(PostEscortContactResult result) {
        showToast(result.message);
        if (result.issuc()) {
            finish();
        }
    }

    @OnClick(R.id.back_but)
    public void back() {
        onBackPressed();
    }

    /**
     * When isCanBack is false, the back press is swallowed and the screen stays open, so only a
     * successful submit closes it. back() also routes through this method.
     */
    @Override
    public void onBackPressed() {
        if (isCanBack) {
            finish();
        }
    }
}
