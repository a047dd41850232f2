/*
 * Lets the user switch whether they are 18 or older and sends the choice to the server. onCreate
 * sets the switch from the "text" extra. submit puts 0 or 1 under "is_adult" in the inherited
 * param map and calls HttpUtils.userUpdate. The UpdateResult event handler shows the server's
 * message and closes the screen only when the update succeeded.
 */
package com.brabevio.pro;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.brabevio.net.HttpUtils;
import com.brabevio.result.UpdateResult;

public class Is_auditUpdateActivity extends BaseActivity {

    @Bind(R.id.back_but)
    LinearLayout backBut;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.submit_but)
    LinearLayout submitBut;
    @Bind(R.id.is18)
    SwitchButton is18;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_is18update);
        ButterKnife.bind(this);
        String text = getIntent().getStringExtra("text");
        // The switch is on only when the extra equals "是" exactly; a missing extra (null) or any
        // other value leaves it off.
        if ("是".equals(text)) {
            is18.setChecked(true);
        } else {
            is18.setChecked(false);
        }
        backBut.setVisibility(View.VISIBLE);
        title.setText("是否满18周岁");
    }

    /**
     * Called for each UpdateResult event; on failure the screen stays open so the user can change
     * the switch and submit again.
     */
    public void onEventMainThread(UpdateResult updateResult) {
        showToast(updateResult.message);
        if (updateResult.issuc()) {
            finish();
        }
    }

    @OnClick(R.id.submit_but)
    public void submit() {
        // A checked switch sends 1 and an unchecked one sends 0, so the server always gets an
        // integer and never a boolean.
        int isAdult = 0;
        if (is18.isChecked()) isAdult = 1;
        param.put("is_adult", isAdult);
        HttpUtils.userUpdate(param);
    }

    @OnClick(R.id.back_but)
    public void back() {
        onBackPressed();
    }

}
