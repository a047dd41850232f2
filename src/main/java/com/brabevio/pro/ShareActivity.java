/*
 * Shares a titled link, with the bundled logo as its image, to one social platform chosen in a
 * radio group. onCreate reads record_id, type_id, title and url from the intent and initialises
 * MobSDK. The submit click dispatches on the checked button to one of four methods, each of which
 * builds ShareSDK ShareParams and starts the share with this activity as the listener. The
 * listener callbacks only log, plus a toast on success. A nonzero record_id also shows jubao_but,
 * which opens JubaoActivity with the same two ids.
 */
package com.brabevio.pro;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mob.MobSDK;
import com.brabevio.utils.Eye;

import java.util.HashMap;

/**
 * 分享活动
 */
public class ShareActivity extends BaseActivity implements PlatformActionListener {

    @Bind(R.id.back_but)
    LinearLayout backBut;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.sina_r)
    RadioButton sinaR;
    @Bind(R.id.wx_r)
    RadioButton wxR;

    @Bind(R.id.qq_r)
    RadioButton qqR;
    @Bind(R.id.jubao_but)
    LinearLayout jubao_but;
    @Bind(R.id.group_id)
    RadioGroup groupId;

    /**
     * Both ids default to 0 when the intent lacks them, and a record_id of 0 hides jubao_but.
     */
    int record_id;
    int type_id;
    /**
     * Title and link for every share, read from the "title" and "url" extras; each is null if its
     * extra is absent.
     */
    String name;
    String url;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        Eye.i( "onCreate");
        ButterKnife.bind(this);
        // MobSDK.init runs here, before any ShareSDK.getPlatform call, which only happens later
        // from submit_but.
        MobSDK.init(this);
        record_id = getIntent().getIntExtra("record_id", 0);
        type_id = getIntent().getIntExtra("type_id", 0);
        title.setText("分享到社交网络");
        backBut.setVisibility(View.VISIBLE);
        name = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        if (record_id != 0) {
            jubao_but.setVisibility(View.VISIBLE);
        } else {
            jubao_but.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Eye.i( "onNewIntent");
    }

    @OnClick(R.id.submit_but)
    public void submit_but() {
        int id = groupId.getCheckedRadioButtonId();
        // When no button is checked, getCheckedRadioButtonId returns -1. That, or any unlisted id,
        // reaches default, so nothing is shared and no message appears.
        switch (id) {
            case R.id.sina_r:
                SinaShare();
                break;
            case R.id.wx_r:
                WxShare();
                break;
            // wxpyq_r is matched only by id; it has no bound field.
            case R.id.wxpyq_r:
                WechatMomentsShare();
                break;
            case R.id.qq_r:
                QQShare();
                break;
            default:
                break;
        }
    }

    /**
     * 微博分享！
     */
    private void SinaShare() {
        Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        // The logo is decoded again on each share. These Weibo params set the title, text and url,
        // but not titleUrl, site or siteUrl.
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.szlogo);
        sp.setImageData(b);
        sp.setTitle(name);
        sp.setText(name);
        sp.setUrl(url);
        weibo.setPlatformActionListener(this);
        // 执行图文分享
        weibo.share(sp);
    }

    /**
     * 朋友圈分享！
     */
    private void WechatMomentsShare() {
        Platform moments = ShareSDK.getPlatform(WechatMoments.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        // Apart from the platform, these params match WxShare and QQShare field for field.
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.szlogo);
        sp.setImageData(b);
        sp.setTitle(name);
        sp.setTitleUrl(url);
        sp.setText(name);
        sp.setUrl(url);
        sp.setSite("我是你的眼");
        sp.setSiteUrl(url);
        moments.setPlatformActionListener(this);
        // 执行图文分享
        moments.share(sp);
    }

    /**
     * 微信分享！
     */
    private void WxShare() {
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.szlogo);
        sp.setImageData(b);
        sp.setTitle(name);
        sp.setTitleUrl(url);
        sp.setText(name);
        sp.setUrl(url);
        sp.setSite("我是你的眼");
        sp.setSiteUrl(url);
        wechat.setPlatformActionListener(this);
        // 执行图文分享
        wechat.share(sp);
    }

    /**
     * QQ空间分享！
     */
    private void QQShare() {
        // QQShare posts to the QZone platform.
        Platform qzone = ShareSDK.getPlatform(QZone.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.szlogo);
        sp.setImageData(b);
        sp.setTitle(name);
        sp.setTitleUrl(url);
        sp.setText(name);
        sp.setUrl(url);
        sp.setSite("我是你的眼");
        sp.setSiteUrl(url);
        qzone.setPlatformActionListener(this);
        // 执行图文分享
        qzone.share(sp);
    }

    @OnClick(R.id.jubao_but)
    public void jubao_but() {
        Intent intent = new Intent(this, JubaoActivity.class);
        // Passes both ids on unchanged, so the opened screen sees the same values that made
        // jubao_but visible.
        intent.putExtra("record_id", record_id);
        intent.putExtra("type_id", type_id);
        startActivity(intent);
    }

    @OnClick(R.id.back_but)
    public void back() {
        onBackPressed();
    }


    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Only success reaches the user, through a toast; onError and onCancel below just log.
        Eye.i("分享成功..." + hashMap + "  " + platform.getDb().getPlatformNname());
        showToast("分享成功");
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Eye.i("分享失败..." + throwable);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Eye.i("分享取消...");
    }


}
