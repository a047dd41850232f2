/*
 * Lets the user edit a code sent as "association_code" through HttpUtils.userUpdate. submit saves
 * the typed text in jgStr. When the UpdateResult reports success, an empty code is stored as
 * "association" and the screen closes. A non-empty code is stored, and an
 * HttpUtils.getEscortContact request follows. Its EscortContactResult decides between finishing
 * and opening CompletionActivity.
 */
package com.brabevio.pro;

import android.content.Intent;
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
import com.brabevio.result.EscortContactResult;
import com.brabevio.result.UpdateResult;
import com.brabevio.utils.ConfigUtils;

import java.util.HashMap;
import java.util.Map;

public class JgdmUpdateActivity extends BaseActivity {

    @Bind(R.id.back_but)
    LinearLayout backBut;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.text)
    EditText text;
    @Bind(R.id.submit_but)
    LinearLayout submitBut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jgdmupdate);
        ButterKnife.bind(this);
        String code = getIntent().getStringExtra("text");
        // A missing extra becomes an empty string. The cursor is then placed after the last
        // character, for example at 6 for a six-character code.
        text.setText(code == null ? "" : code);
        text.setSelection(text.getText().toString().length());
        backBut.setVisibility(View.VISIBLE);
        title.setText("更改机构代码");
    }
    /**
     * Set by submit and read by the UpdateResult handler; it stays null until the first submit.
     */
    private String jgStr;
    public void onEventMainThread(UpdateResult updateResult) {
        showToast(updateResult.message);
        if (updateResult.issuc()) {
            // TextUtils.isEmpty is true for both null and "", so a cleared code and an
            // UpdateResult that arrives before any submit both store an empty "association" and
            // finish.
            if (TextUtils.isEmpty(jgStr)) {
                ConfigUtils.put("association", "");
                finish();
            } else {
                ConfigUtils.put("association", jgStr);
                // The progress dialog opened here is closed in the EscortContactResult handler.
                showProgress("");
                Map<String, Object> param = new HashMap<>();
                HttpUtils.getEscortContact(param);
            }
        }
    }
    /**
     * Starts true and becomes false on the first EscortContactResult, so later results of that
     * type neither finish the screen again nor open a second CompletionActivity.
     */
    private boolean iscomplete = true;

    public void onEventMainThread(EscortContactResult result) {
        closeProgress();
        if (iscomplete) {
            iscomplete = false;
            // Only a non-null, successful result with non-null data counts as complete; anything
            // else, including a null event, goes to the completion screen.
            if (result != null && result.issuc() && result.data != null) {
                finish();
            } else {
                jumpToCompletion();
            }
        }
    }

    private void jumpToCompletion() {
        Intent intent = new Intent(this, CompletionActivity.class);
        // Passes "iscanback" false to CompletionActivity; how that screen uses it is up to
        // CompletionActivity.
        intent.putExtra("iscanback", false);
        startActivity(intent);
        // Finishing here removes this screen from the back stack, so leaving CompletionActivity
        // does not return to it.
        finish();
    }

    @OnClick(R.id.submit_but)
    public void submit() {
        jgStr = text.getText().toString();
        param.put("association_code", jgStr);
        HttpUtils.userUpdate(param);
    }

    @OnClick(R.id.back_but)
    public void back() {
        onBackPressed();
    }
}
