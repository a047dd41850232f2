/*
 * Lets the user choose which of three services they offer, each with an on/off switch and a time
 * range, plus a contact phone, and then save them. onCreate requests the user record, and the
 * UserInfoResult handler fills the switches, ranges and phone from it. Tapping a time or phone row
 * starts a picker for a result, and onActivityResult writes the returned text into the matching
 * label. submit reads the views back into the inherited param map, splitting each "start-end"
 * label, and sends the request. The UpdateResult handler then either finishes the screen or goes
 * to the main screen.
 */
package com.brabevio.pro;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.brabevio.model.UserInfo;
import com.brabevio.net.HttpUtils;
import com.brabevio.result.UpdateResult;
import com.brabevio.result.UserInfoResult;
import com.brabevio.utils.ConfigUtils;

public class ServiceActivity extends BaseActivity {


    @Bind(R.id.back_but)
    LinearLayout backBut;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.ispzxz)
    SwitchButton ispzxz;
    @Bind(R.id.pzxt_time)
    TextView pzxtTime;
    @Bind(R.id.pzxz_but)
    LinearLayout pzxzBut;
    @Bind(R.id.isspxz)
    SwitchButton isspxz;
    @Bind(R.id.spxz_time)
    TextView spxzTime;
    @Bind(R.id.spxz_but)
    LinearLayout spxzBut;
    @Bind(R.id.iscxpt)
    SwitchButton iscxpt;
    @Bind(R.id.cxpt_time)
    TextView cxptTime;
    @Bind(R.id.cxpt_but)
    LinearLayout cxptBut;
    @Bind(R.id.phone)
    TextView phone;
    @Bind(R.id.phone_but)
    LinearLayout phoneBut;
    @Bind(R.id.submit_but)
    LinearLayout submitBut;
    @Bind(R.id.cxptview)
    LinearLayout cxptview;

    /**
     * Intent extra "main". When it equals "main", a successful save calls toMain instead of
     * finish.
     */
    private String main;
    /**
     * Holds the last user record from a successful UserInfoResult; it stays null before that.
     */
    public UserInfo data;

    /**
     * Request codes for the three time pickers. onActivityResult compares them to decide which
     * label receives the returned "time", so they must differ from each other.
     */
    public int pzxzcode = 23;
    public int spxzcode = 24;
    public int cxxzcode = 25;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service);
        // Binding has to follow setContentView, because the binder fails on any id it cannot find.
        ButterKnife.bind(this);
        main = getIntent().getStringExtra("main");
        title.setText("可以提供的服务");
        backBut.setVisibility(View.VISIBLE);
        HttpUtils.user(param);
    }

    /**
     * A failed result changes nothing, leaving the labels empty and the switches in their layout
     * state.
     */
    public void onEventMainThread(UserInfoResult result) {
        if (result.issuc()) {
            data = result.data;
            // The two messaging tokens are stored in ConfigUtils whenever the record has them,
            // regardless of its service settings.
            if (null != data && null != data.rongyun_account) {
                ConfigUtils.put("rongcloud_token", data.rongyun_account.rongcloud_token);
                ConfigUtils.put("rtc_token", data.rongyun_account.rtc_token);
            }
            // The escort row appears only when an association exists and its code is not the empty
            // string. A null code also shows the row, since only "" is excluded.
            if (null != data && null != data.association && !"".equals(data.association.association_code)) {
                cxptview.setVisibility(View.VISIBLE);
            }
            if (null != data && null != data.user_service) {
                // A service counts as on only when its flag is exactly 1; any other value leaves
                // the switch off.
                ispzxz.setChecked(data.user_service.photograph_service == 1);
                isspxz.setChecked(data.user_service.video_service == 1);
                iscxpt.setChecked(data.user_service.escort_service == 1);
                // Each range is shown as start, hyphen, end; for example, 08:00 and 18:00 give
                // "08:00-18:00". submit splits this same form back apart.
                pzxtTime.setText(data.user_service.photograph_start_time + "-" + data.user_service.photograph_end_time);
                spxzTime.setText(data.user_service.video_start_time + "-" + data.user_service.video_end_time);
                cxptTime.setText(data.user_service.escort_start_time + "-" + data.user_service.escort_end_time);
                // An empty contact number falls back to the mobile stored under "user_moblie",
                // just as a record without user_service does below.
                if (TextUtils.isEmpty(data.user_service.contact_mobile)) {
                    String p = ConfigUtils.get("user_moblie", "");
                    phone.setText(p);
                } else {
                    phone.setText(data.user_service.contact_mobile);
                }
            } else {
                String p = ConfigUtils.get("user_moblie", "");
                phone.setText(p);
            }
        }
    }

    @OnClick(R.id.submit_but)
    public void submit() {
        // Values come from the views, not from data, so anything changed through the pickers is
        // what gets sent.
        boolean ispz = ispzxz.isChecked();
        boolean issp = isspxz.isChecked();
        boolean iscx = iscxpt.isChecked();

        String ph = phone.getText().toString();

        // Switch states are sent as 1 or 0, matching the == 1 test used when loading.
        param.put("photograph_service", ispz ? 1 : 0);
        param.put("video_service", issp ? 1 : 0);
        param.put("escort_service", iscx ? 1 : 0);

        String pt = pzxtTime.getText().toString();
        // An empty label adds no start or end key for that service.
        if (!TextUtils.isEmpty(pt)) {
            // A limit of -1 keeps trailing empty strings. "08:00-18:00" gives ["08:00", "18:00"],
            // while "08:00-" gives ["08:00", ""], so the end time is sent empty.
            String[] pts = pt.split("-", -1);
            param.put("photograph_start_time", pts[0]);
            param.put("photograph_end_time", pts[1]);
        }

        String st = spxzTime.getText().toString();
        if (!TextUtils.isEmpty(st)) {
            String[] sts = st.split("-", -1);
            param.put("video_start_time", sts[0]);
            param.put("video_end_time", sts[1]);
        }

        String ct = cxptTime.getText().toString();
        if (!TextUtils.isEmpty(ct)) {
            String[] cts = ct.split("-", -1);
            param.put("escort_start_time", cts[0]);
            param.put("escort_end_time", cts[1]);
        }

        // A phone number is required only while the escort switch is on. The early return comes
        // after the switch and time values are already in param, but nothing is sent.
        if (iscx) {
            if (TextUtils.isEmpty(ph)) {
                showToast("手机号码不能为空");
                return;
            }
        }
        param.put("contact_mobile", ph);


        HttpUtils.service(param);
    }

    /**
     * The server message is shown on both success and failure; only success leaves the screen.
     */
    public void onEventMainThread(UpdateResult result) {
        showToast(result.message);
        if (result.issuc()) {
            // Writing "main".equals(main) sends a missing extra (null) down the finish path.
            if ("main".equals(main)) {
                toMain();
            } else {
                finish();
            }

        }
    }

    @OnClick(R.id.pzxz_but)
    public void pzxzClick() {
        // Passes the current label as the "time" extra. Request code pzxzcode routes the reply
        // back to pzxtTime.
        Intent intent = new Intent(this, TimeSelectActivity.class);
        intent.putExtra("time", pzxtTime.getText().toString());
        startActivityForResult(intent, pzxzcode);
    }

    @OnClick(R.id.spxz_but)
    public void spxzClick() {
        Intent intent = new Intent(this, TimeSelectActivity.class);
        intent.putExtra("time", spxzTime.getText().toString());
        startActivityForResult(intent, spxzcode);
    }

    @OnClick(R.id.cxpt_but)
    public void cxptClick() {
        Intent intent = new Intent(this, TimeSelectActivity.class);
        intent.putExtra("time", cxptTime.getText().toString());
        startActivityForResult(intent, cxxzcode);
    }

    @OnClick(R.id.phone_but)
    public void phoneClick() {
        // PhoneServiceActivity.phoneservice is used as the request code, and onActivityResult
        // expects that same value as the result code.
        Intent intent = new Intent(this, PhoneServiceActivity.class);
        startActivityForResult(intent, PhoneServiceActivity.phoneservice);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch needs both the request code and the expected result code, so any other
        // result code leaves every label unchanged.
        if (requestCode == PhoneServiceActivity.phoneservice && resultCode == PhoneServiceActivity.phoneservice) {
            phone.setText(data.getStringExtra("phone"));
        } else if (requestCode == pzxzcode && resultCode == TimeSelectActivity.timeselect) {
            pzxtTime.setText(data.getStringExtra("time"));
        } else if (requestCode == spxzcode && resultCode == TimeSelectActivity.timeselect) {
            spxzTime.setText(data.getStringExtra("time"));
        } else if (requestCode == cxxzcode && resultCode == TimeSelectActivity.timeselect) {
            cxptTime.setText(data.getStringExtra("time"));
        }
    }

    @OnClick(R.id.back_but)
    public void back() {
        onBackPressed();
    }
}
