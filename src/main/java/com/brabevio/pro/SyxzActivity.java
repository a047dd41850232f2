/*
 * Shows a static notice screen with its title set in code. Both the back row and the submit button
 * leave it: back through onBackPressed, submit through finish.
 */
package com.brabevio.pro;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 该模块只是用返回上一层 不需要子层
 */

public class SyxzActivity extends BaseActivity {


    @Bind(R.id.back_but)
    LinearLayout backBut;
    @Bind(R.id.title)
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syxz);
        ButterKnife.bind(this);
        title.setText("使用须知");
        backBut.setVisibility(View.VISIBLE);
    }


    @OnClick(R.id.submit_but)
    public void mzsmClick() {
        // finish closes directly, whereas back goes through onBackPressed, so any override of that
        // method runs only on the back path.
        finish();
    }


    @OnClick(R.id.back_but)
    public void back() {
        onBackPressed();
    }
}
