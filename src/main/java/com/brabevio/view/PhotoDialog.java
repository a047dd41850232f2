package com.brabevio.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.brabevio.pro.R;

/**
 * Full-screen viewer that shows a Bitmap in a zoomable, subsampling image view, closed with a
 * single button.
 */
public class PhotoDialog extends BaseWindow {


    @Bind(R.id.photoimg)
    SubsamplingScaleImageView photoimg;

    @Bind(R.id.close_but)
    TextView closeBut;

    public PhotoDialog(Context context, Bitmap bitmap) {
        this.view = LayoutInflater.from(context).inflate(R.layout.photo_dialog, null);
        // fullinit gives this dialog the full-screen style instead of the style used by init.
        fullinit(context, view);
        ButterKnife.bind(this, view);

        photoimg.setMaxScale(10);//设置最大的缩放倍数
        // The bitmap is wrapped and displayed as given, and this class never recycles it.
        photoimg.setImage(ImageSource.bitmap(bitmap));
    }

    @OnClick(R.id.close_but)
    public void onClick() {
        dismiss();
    }
}
