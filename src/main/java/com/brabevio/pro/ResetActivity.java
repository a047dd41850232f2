/*
 * Password reset screen: onCreate requests the security questions, and a successful QuestionResult
 * fills the spinner's adapter. saveClick validates the answer and the new password, then sends the
 * account type, hashed password, question id and answer through HttpUtils.resetpassword using the
 * inherited param map. The UpdateResult handler shows the server message and closes the screen
 * only on success.
 */
package com.brabevio.pro;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabevio.adapter.QuestionAdapter;
import com.brabevio.net.HttpUtils;
import com.brabevio.result.QuestionResult;
import com.brabevio.result.UpdateResult;
import com.brabevio.utils.ComUtils;

/**
 * Fields are filled by ResetActivity$$ViewBinder once ButterKnife.bind runs in onCreate.
 */
public class ResetActivity extends BaseActivity {
    @Bind(R.id.back_but)
    LinearLayout backBut;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.spinner)
    Spinner spinner;
    @Bind(R.id.answer)
    EditText answer;
    @Bind(R.id.pass)
    EditText pass;
    @Bind(R.id.password)
    EditText password;
    @Bind(R.id.save_but)
    LinearLayout saveBut;
    QuestionAdapter quesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset);
        ButterKnife.bind(this);
        title.setText("重置密码");
        backBut.setVisibility(View.VISIBLE);
        quesAdapter = new QuestionAdapter(ResetActivity.this);
        spinner.setAdapter(quesAdapter);
        // Until this reply arrives and succeeds, the adapter stays empty and saveClick stops at
        // its first check.
        HttpUtils.securityquestion(param);
    }

    public void onEventMainThread(QuestionResult questionResult) {
        if (questionResult.issuc()) {
            quesAdapter.setData(questionResult.data);
        }
    }

    @OnClick(R.id.save_but)
    public void saveClick() {
        String pa = pass.getText().toString();
        String pas = password.getText().toString();
        String aw = answer.getText().toString();
        if(quesAdapter.getCount()<=0){
            showToast("你还没有选择密码问题");
        }else if(TextUtils.isEmpty(aw)){
            showToast("问题答案不能为空");
        }else if(pa.length()<6){
            showToast("密码不能小于6位");
        }else if(!pa.equals(pas)){
            showToast("确认密码不正确");
        }else {
            // The selected question is found through the spinner's position in the adapter, and
            // the password is passed through ComUtils.getMD5 before sending.
            param.put("account_type","volunteer");
            param.put("password",ComUtils.getMD5(pa));
            param.put("question_id",String.valueOf(quesAdapter.getItem(spinner.getSelectedItemPosition()).id));
            param.put("answer",aw);
            HttpUtils.resetpassword(param);
        }
    }

    public void onEventMainThread(UpdateResult updateResult) {
        // On failure the screen stays open with the entered values, so the user can retry.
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
    }
}
