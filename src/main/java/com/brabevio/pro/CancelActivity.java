/*
 * Lets the user cancel a record by typing a reason. onCreate binds the views, sets the title and
 * reads the record id from the launching intent. submit checks the reason and sends a status
 * update built in the inherited param map. The UpdateResult handler shows the server message and
 * closes the screen on success.
 */
package com.brabevio.pro;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabevio.net.HttpUtils;
import com.brabevio.result.UpdateResult;

public class CancelActivity extends BaseActivity {

    @Bind(R.id.back_but)
    LinearLayout backBut;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.con)
    EditText con;
    @Bind(R.id.submit_but)
    LinearLayout submitBut;

    int record_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel);
        ButterKnife.bind(this);
        title.setText("取消出行");
        backBut.setVisibility(View.VISIBLE);

        // A missing extra yields 0, and that value is still sent as record_id when the user
        // submits.
        record_id = getIntent().getIntExtra("record_id", 0);
    }

    @OnClick(R.id.submit_but)
    public void submit() {
        String cxr = con.getText().toString();
        // TextUtils.isEmpty treats both null and "" as empty, but a reason made only of spaces
        // still passes.
        if (TextUtils.isEmpty(cxr)) {
            showToast("请填写取消原因");
            return;
        }
        hideKeyboard();
        showProgress("正在取消...");
        param.put("cancel_reason", cxr);
        // assistance_type is fixed at 1 and update_status at volunteer_cancel; only the reason and
        // the record id vary between requests.
        param.put("assistance_type", 1);
        param.put("update_status", "volunteer_cancel");
        param.put("record_id", record_id);
        HttpUtils.status(param);
    }

    @OnClick(R.id.back_but)
    public void back() {
        onBackPressed();
    }

    /**
     * The message is shown whether or not the update succeeded. The screen finishes only when
     * issuc() is true, so after a failure the typed reason stays in place for another try.
     */
    public void onEventMainThread(UpdateResult result) {
        showToast(result.message);
        if (result.issuc()) {
            finish();
        }
    }
}
