/*
 * Bottom popup offering a camera capture or a gallery pick for a photo to crop. Each choice builds
 * its intent from the shared CropHelper instance and passes it to the CropHandler given at
 * construction, each with its own request code. The dialog then closes. Cancel only closes it.
 */
package com.brabevio.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabevio.pro.R;

import org.hybridsquad.android.library.CropHandler;
import org.hybridsquad.android.library.CropHelper;

public class PhotoCropDialog extends BaseWindow {

    @Bind(R.id.cancel_but)
    LinearLayout cancelBut;
    @Bind(R.id.photo_but)
    LinearLayout photoBut;
    @Bind(R.id.xiangce_but)
    LinearLayout xiangceBut;

    /**
     * Receives the built intents, since this dialog does not start them itself.
     */
    private CropHandler handler;

    public PhotoCropDialog(Context context, CropHandler handler) {
        view = LayoutInflater.from(context).inflate(R.layout.photocrop, null);
        init(context, view);
        ButterKnife.bind(this, view);
        this.handler = handler;
    }

    @OnClick(R.id.photo_but)
    public void photoClick() {
        Intent intent = CropHelper.getCropHelper().buildCaptureIntent();
        // Capture uses request code 128, while the gallery pick below uses 129, so the two
        // requests carry different codes.
        handler.openIntent(intent, 128);

        // The dialog is dismissed after the intent is handed off, so it is gone before any result
        // comes back.
        dismiss();
    }

    @OnClick(R.id.xiangce_but)
    public void xiangceClick() {
        Intent xc = CropHelper.getCropHelper().buildPickIntent();
        handler.openIntent(xc, 129);

        dismiss();
    }

    @OnClick(R.id.cancel_but)
    public void cancleClick() {
        dismiss();
    }
}
