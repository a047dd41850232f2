// Small replacement for android-crop-helper's CropHandler (org.hybridsquad.android.library): the
// screen that starts the capture or pick and receives the picture.
package org.hybridsquad.android.library;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public interface CropHandler {
    CropParams getCropParams();

    void onPhotoCropped(Uri uri);

    Context getContext();

    void openIntent(Intent intent, int requestCode);
}
