/*
 * Shows an ad image that loads itself while the view is attached to a window. Attaching registers
 * the view on the event bus and sends the request. The main-thread handler keeps the first ad from
 * a successful, non-empty answer and loads its image into this view. A click opens the kept link
 * in whatever app handles it. Detaching unregisters, so answers that come later are not delivered.
 */
package com.brabevio.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.brabevio.model.AdInfo;
import com.brabevio.net.HttpUtils;
import com.brabevio.result.AdResult;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * 广告横幅：加载 ad/index，显示第一条广告的图片，点击打开其链接
 */
public class AdView extends ImageView implements View.OnClickListener {

    private EventBus bus = EventBus.getDefault();
    public AdInfo ad;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        setOnClickListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers before sending, so the answer cannot reach the bus while this view is not yet
        // a subscriber.
        bus.register(this);
        HttpUtils.adReq(new HashMap<String, Object>());
    }

    @Override
    protected void onDetachedFromWindow() {
        bus.unregister(this);
        super.onDetachedFromWindow();
    }

    public void onEventMainThread(AdResult result) {
        if (result.issuc() && result.data != null && !result.data.isEmpty()) {
            ad = result.data.get(0);
            Picasso.with(getContext()).load(ad.image).into(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (ad != null && !TextUtils.isEmpty(ad.link)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.link));
            // Needed because the view's context may not be an activity, and an activity started
            // from a non-activity context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        }
    }
}
