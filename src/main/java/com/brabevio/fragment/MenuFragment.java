/*
 * Shows the user's menu screen: onCreateView inflates the layout and binds its views, onResume
 * requests the user record over HTTP, and the reply arrives as an event that fills the counters,
 * name, avatar and ranking text and stores chat tokens in config. The click handlers each start a
 * different activity, except tcllClick, which calls the inherited toLogin. onEventMainThread
 * writes to bound fields, so it relies on arriving between bind in onCreateView and unbind in
 * onDestroyView.
 */
package com.brabevio.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.brabevio.model.UserInfo;
import com.brabevio.net.HttpUtils;
import com.brabevio.pro.AboutActivity;
import com.brabevio.pro.HelpActivity;
import com.brabevio.pro.R;
import com.brabevio.pro.ServiceActivity;
import com.brabevio.pro.ShareActivity;
import com.brabevio.pro.UserInfoActivity;
import com.brabevio.pro.WtfkActivity;
import com.brabevio.result.UserInfoResult;
import com.brabevio.utils.ConfigUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class MenuFragment extends BaseFragment {

    @Bind(R.id.profile_image)
    CircleImageView profileImage;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.tpxz)
    TextView tpxz;
    @Bind(R.id.spxz)
    TextView spxz;
    @Bind(R.id.cxxz)
    TextView cxxz;
    @Bind(R.id.wdfw_but)
    LinearLayout wdfwBut;
    @Bind(R.id.bccl_but)
    LinearLayout bcclBut;
    @Bind(R.id.imageView2)
    ImageView imageView2;
    @Bind(R.id.textView25)
    TextView textView25;
    @Bind(R.id.share_but)
    LinearLayout shareBut;
    @Bind(R.id.tcll_but)
    LinearLayout tcllBut;
    @Bind(R.id.stars)
    TextView stars;
    /**
     * Last successful user record; public, and null until the first successful result arrives.
     */
    public UserInfo data;
    /**
     * Keeps the inflated root after onCreateView returns; the view fields themselves are filled by
     * ButterKnife.bind.
     */
    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saved) {
        view = inflater.inflate(R.layout.fragment_menu, container, false);
        // Binding must follow inflation because the generated binder looks up each view inside
        // this root.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation, so returning from UserInfoActivity or
        // another screen refetches and redraws the profile; the reply comes back later through
        // onEventMainThread.
        HttpUtils.user(param);
    }

    /**
     * The onEventMainThread name makes the event bus deliver this on the main thread, so views can
     * be updated directly. A failed result, or one without the user, leaves the earlier values on
     * screen.
     */
    public void onEventMainThread(UserInfoResult res) {
        if (res.issuc() && res.data != null) {
            data = res.data;
            // Each counter shows the number followed by a fixed suffix; a stat_photo of 3 shows as
            // 3 then the suffix.
            tpxz.setText(data.stat_photo + "次");
            spxz.setText(data.stat_video + "次");
            cxxz.setText(data.stat_escort + "次");
            name.setText(data.name);
            // Tokens are saved only when the record carries a rongyun_account; otherwise the
            // stored tokens keep their earlier values.
            if(data!=null && data.rongyun_account != null){
                ConfigUtils.put("rongcloud_token",data.rongyun_account.rongcloud_token);
                ConfigUtils.put("rtc_token",data.rongyun_account.rtc_token);
            }
            // Without an avatar URL the image view keeps whatever it showed before.
            if (data.avatar != null) {
                Picasso.with(getActivity()).load(data.avatar).into(profileImage);
            }
            // stats_percent is inserted into a fixed sentence followed by a percent sign, so 40
            // appears as 40%.
            stars.setText("您的协助数量已超过系统中"+data.stats_percent+"%的志愿者，非常感谢您的热心帮助。");
        }
    }


    @OnClick({R.id.profile_image, R.id.name, R.id.bccl_but})
    public void toUserinfo() {
        Intent intent = new Intent(getActivity(), UserInfoActivity.class);
        startActivity(intent);
    }

    /**
     * topcon gets a listener that does nothing, so taps on it have no effect here.
     */
    @OnClick(R.id.topcon)
    public void topClick() {
    }

    @OnClick(R.id.wdfw_but)
    public void toService() {
        Intent intent = new Intent(getActivity(), ServiceActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.help_but)
    public void helpClick() {
        Intent intent = new Intent(getActivity(), HelpActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.about_but)
    public void aboutClick() {
        Intent intent = new Intent(getActivity(), AboutActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.share_but)
    public void shareClick() {
        Intent intent = new Intent(getActivity(), ShareActivity.class);
        // The share screen receives a fixed title and link through the title and url extras.
        intent.putExtra("title", "我参与了利用空闲时间帮助盲人的公益项目『我是你的眼』，你要不要也来看看");
        intent.putExtra("url", "http://www.project.example");
        startActivity(intent);
    }

    @OnClick(R.id.form_but)
    public void wtfkClick() {
        Intent i = new Intent(getActivity(), WtfkActivity.class);
        startActivity(i);
    }

    @OnClick(R.id.tcll_but)
    public void tcllClick() {
        // toLogin comes from BaseFragment.
        toLogin();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views so the fragment keeps no references into the destroyed layout;
        // a later onCreateView binds them again.
        ButterKnife.unbind(this);
    }


}
