// Small replacement for android-crop-helper's CropHelper (org.hybridsquad.android.library): builds
// the camera and gallery intents and hands the picture's Uri from their results (request code 128
// camera, 129 gallery) to the handler; no cropping step. The camera writes to the cache through
// support-v4's FileProvider (declared in the manifest, paths in res/xml/crop_paths.xml).
package org.hybridsquad.android.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.InputStream;

public class CropHelper {
    private static final CropHelper instance = new CropHelper();
    private CropHandler handler;

    public static CropHelper getCropHelper() {
        return instance;
    }

    public void setHandler(CropHandler handler) {
        this.handler = handler;
    }

    public Intent buildCaptureIntent() {
        CropParams params = handler.getCropParams();
        if (params.uri == null) {
            // A content Uri the camera may write (a file:// one is refused from Android 7 on).
            Context context = handler.getContext();
            File file = new File(context.getCacheDir(), "crop_capture.jpg");
            params.uri = FileProvider.getUriForFile(context, context.getPackageName() + ".cropfiles", file);
        }
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, params.uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }

    public Intent buildPickIntent() {
        return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
    }

    public void handleResult(int requestCode, int resultCode, Intent data) {
        if (handler == null || resultCode != Activity.RESULT_OK) {
            return;
        }
        Uri uri = null;
        if (requestCode == 128) {
            uri = handler.getCropParams().uri;
        } else if (requestCode == 129 && data != null) {
            uri = data.getData();
        }
        if (uri != null) {
            handler.onPhotoCropped(uri);
        }
    }

    public Bitmap decodeUriAsBitmap(Uri uri) {
        try (InputStream in = handler.getContext().getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }
}
