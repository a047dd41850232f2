/*
 * Shows a plain about screen: after the layout is set and the views are bound, it fills the title,
 * makes the back row visible and shows the version name read through ComUtils.getVersionName.
 */
package com.brabevio.pro;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabevio.utils.ComUtils;

public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);
        // Must follow setContentView, or the required views are not found and binding fails.
        ButterKnife.bind(this);

        title.setText("关于");
        backBut.setVisibility(View.VISIBLE);
        versionname.setText("版本号:"+ComUtils.getVersionName(this));
    }
    @Bind(R.id.back_but)
    LinearLayout backBut;
    @Bind(R.id.title)
    TextView title;
    @OnClick(R.id.back_but)
    public void back(){
        onBackPressed();
    }
    @Bind(R.id.versionname)
    TextView versionname;
}
