/*
 * Shows the help layout with its title bar set to "帮助" and its back button made visible; tapping
 * that button goes back like the system back key.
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
 * 帮助：只有说明文字，返回上一层
 */
public class HelpActivity extends BaseActivity {

    @Bind(R.id.back_but)
    LinearLayout backBut;
    @Bind(R.id.title)
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        // Must follow setContentView: binding looks the fields up in the layout just set, and they
        // stay null until this call.
        ButterKnife.bind(this);
        title.setText("帮助");
        backBut.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.back_but)
    public void back() {
        onBackPressed();
    }
}
