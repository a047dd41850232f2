// Small replacement for android-crop-helper's CropParams (org.hybridsquad.android.library): where
// the camera writes its picture (CropHelper fills it in when left null).
package org.hybridsquad.android.library;

import android.net.Uri;

public class CropParams {
    public Uri uri;
}
