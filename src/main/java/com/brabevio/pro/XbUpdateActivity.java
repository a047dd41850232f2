/*
 * Lets the user change the stored gender: onCreate preselects nanR or nvR from the "text" extra,
 * submit sends the choice through HttpUtils.userUpdate, and onEventMainThread shows the reply
 * message and finishes on success.
 */
package com.brabevio.pro;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabevio.net.HttpUtils;
import com.brabevio.result.UpdateResult;

public class XbUpdateActivity extends BaseActivity {

    @Bind(R.id.back_but)
    LinearLayout backBut;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.submit_but)
    LinearLayout submitBut;

    @Bind(R.id.nan_r)
    RadioButton nanR;
    @Bind(R.id.nv_r)
    RadioButton nvR;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xbupdate);
        ButterKnife.bind(this);
        String text = getIntent().getStringExtra("text");
        // Any other value, including a missing extra, checks nvR.
        if ("男".equals(text)) {
            nanR.setChecked(true);
        } else {
            nvR.setChecked(true);
        }
        backBut.setVisibility(View.VISIBLE);
        title.setText("更改性别");
    }

    public void onEventMainThread(UpdateResult updateResult) {
        showToast(updateResult.message);
        if (updateResult.issuc()) {
            this.finish();
        }
    }


    @OnClick(R.id.submit_but)
    public void submit() {
        // A checked nanR sends 1 and anything else sends 2, so the request always carries one of
        // these two values.
        int gender = nanR.isChecked() ? 1 : 2;
        param.put("gender", gender);
        HttpUtils.userUpdate(param);
    }

    @OnClick(R.id.back_but)
    public void back() {
        this.onBackPressed();
    }
}
