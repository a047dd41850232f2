/*
 * Sends feedback text to the server: wtfkClick checks the EditText and posts it through
 * HttpUtils.feedback, and onEventMainThread shows the server message for the resulting AddResult,
 * closing the screen only on success.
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
import com.brabevio.result.AddResult;

public class WtfkActivity extends BaseActivity {

    @Bind(R.id.back_but)
    LinearLayout backBut;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.wtfk_text)
    EditText wtfkText;
    @Bind(R.id.save_but)
    LinearLayout saveBut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wtfk);
        ButterKnife.bind(this);

        title.setText("问题反馈");
        backBut.setVisibility(View.VISIBLE);
    }


    @OnClick(R.id.save_but)
    public void wtfkClick() {
        String fk = wtfkText.getText().toString();
        // Zero-length input stops here with a toast; text made only of spaces is not empty and is
        // still sent.
        if (TextUtils.isEmpty(fk)) {
            showToast("反馈内容不能为空");
        } else {
            param.put("content", fk);
            HttpUtils.feedback(param);
        }
    }

    /**
     * The message is shown on failure too, so the user can retry from the same screen.
     */
    public void onEventMainThread(AddResult addResult){
        showToast(addResult.message);
        if(addResult.issuc()){
            this.finish();
        }
    }

    @OnClick(R.id.back_but)
    public void back() {
        this.onBackPressed();
    }
}
