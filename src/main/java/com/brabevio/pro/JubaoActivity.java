/*
 * Collects a report. The user picks one of four radio options and types content. submit sends
 * these together with the record_id and type_id extras through HttpUtils.complaint. The AddResult
 * handler shows the server's message and closes the screen on success. next closes the screen
 * without sending anything.
 */
package com.brabevio.pro;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabevio.net.HttpUtils;
import com.brabevio.result.AddResult;

public class JubaoActivity extends BaseActivity {

    @Bind(R.id.back_but)
    LinearLayout backBut;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.type1)
    RadioButton type1;
    @Bind(R.id.type2)
    RadioButton type2;
    @Bind(R.id.type3)
    RadioButton type3;
    @Bind(R.id.type4)
    RadioButton type4;
    @Bind(R.id.type)
    RadioGroup type;
    @Bind(R.id.con)
    EditText con;
    @Bind(R.id.next_but)
    LinearLayout nextBut;
    @Bind(R.id.submit_but)
    LinearLayout submitBut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jubao);
        ButterKnife.bind(this);
        title.setText("举报");
        backBut.setVisibility(View.VISIBLE);
        // Both ids default to 0 when the starting Intent lacks the extra.
        record_id = getIntent().getIntExtra("record_id", 0);
        type_id = getIntent().getIntExtra("type_id", 0);
    }

    /**
     * Checks the buttons in order from type1 to type4 and returns the number of the first one
     * checked. For example, if only type3 is checked it returns 3. If none is checked it returns
     * -1.
     */
    public int getComplaintType() {
        if (type1.isChecked()) {
            return 1;
        } else if (type2.isChecked()) {
            return 2;
        } else if (type3.isChecked()) {
            return 3;
        } else if (type4.isChecked()) {
            return 4;
        }
        return -1;
    }

    /**
     * Read from the "record_id" extra in onCreate and sent unchanged under the same key.
     */
    int record_id;
    /**
     * Sent as "type"; getComplaintType() reads the radio buttons, and its result is sent as
     * "complaint_type".
     */
    int type_id;

    @OnClick(R.id.submit_but)
    public void submit() {
        String c = con.getText().toString();
        // Only empty text is rejected; text made only of spaces passes and is sent. No type is
        // required, so -1 can be sent as the complaint_type.
        if (TextUtils.isEmpty(c)) {
            showToast("举报内容不能为空");
        } else {
            param.put("complaint_type", getComplaintType());
            param.put("content", c);
            param.put("record_id", record_id);
            param.put("type", type_id);
            HttpUtils.complaint(param);
        }
    }

    @OnClick(R.id.next_but)
    public void next() {
        finish();
    }

    @OnClick(R.id.back_but)
    public void back() {
        onBackPressed();
    }

    /**
     * Called for each AddResult event; on failure the text stays in place so the user can submit
     * again.
     */
    public void onEventMainThread(AddResult addResult){
        showToast(addResult.message);
        if(addResult.issuc()){
            finish();
        }
    }
}
