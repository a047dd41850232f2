/*
 * Resets a volunteer's password through a security question. onCreate binds the form, attaches an
 * empty QuestionAdapter to the spinner and requests the question list, and the QuestionResult
 * handler fills the adapter. forgetClick checks the inputs and sends the account name, the hashed
 * new password, the selected question's id and the answer. The UpdateResult handler toasts the
 * reply and, on success, opens LoginActivity and closes this screen.
 */
package com.brabevio.pro;

import android.content.Intent;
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

public class ForgetActivity extends BaseActivity {

    @Bind(R.id.back_but)
    LinearLayout backBut;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.nc)
    EditText nc;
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
    /**
     * This adapter starts empty and gets its questions only when a successful QuestionResult
     * arrives.
     */
    QuestionAdapter quesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        ButterKnife.bind(this);
        title.setText("忘记密码");
        backBut.setVisibility(View.VISIBLE);
        quesAdapter = new QuestionAdapter(this);
        spinner.setAdapter(quesAdapter);
        // The question list is requested once per creation; if it fails, the adapter stays empty
        // and forgetClick refuses to submit.
        HttpUtils.securityquestion(param);
    }

    @OnClick(R.id.save_but)
    public void forgetClick() {
        String name = nc.getText().toString();
        String ans = answer.getText().toString();
        String pa = pass.getText().toString();
        String pas = password.getText().toString();
        // The checks run in order and only the first failure is toasted. For example, an account
        // name with answer "x" and password "abc12" stops at the length check, because 5 is less
        // than 6.
        if (TextUtils.isEmpty(name)) {
            showToast("账号不能为空");
        } else if (quesAdapter.getCount() <= 0) {
            showToast("你还没有选择密码问题");
        } else if (TextUtils.isEmpty(ans)) {
            showToast("问题答案不能为空");
        } else if (pa.length() < 6) {
            showToast("密码不能小于6位");
        } else if (!pa.equals(pas)) {
            showToast("确认密码不正确");
        } else {
            param.put("account_type", "volunteer");
            param.put("name", name);
            // The new password is passed through ComUtils.getMD5 before sending; the confirmation
            // field is only compared locally.
            param.put("password", ComUtils.getMD5(pa));
            // The selected spinner position picks the adapter item, and its numeric id is sent as
            // a string; for example, position 2 sends getItem(2).id.
            param.put("question_id",
                    String.valueOf(quesAdapter.getItem(spinner.getSelectedItemPosition()).id));
            param.put("answer", ans);
            HttpUtils.forgotpassword(param);
        }
    }

    public void onEventMainThread(QuestionResult result) {
        if (result.issuc()) {
            quesAdapter.setData(result.data);
        }
    }

    /**
     * The server message is always shown. Only on success does the app move to the login screen,
     * and finish() takes this form off the stack.
     */
    public void onEventMainThread(UpdateResult result) {
        showToast(result.message);
        if (result.issuc()) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }

    }

    @OnClick(R.id.back_but)
    public void back() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // onDestroy only calls the superclass; nothing here needs releasing.
        super.onDestroy();
    }

}
