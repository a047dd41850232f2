// Stand-in for RongCloud's CallKit (io.rong.callkit.RongCallKit). No call can be placed here:
// startSingleCall logs the call it would start (tag "RongCallKit").
package io.rong.callkit;

import android.content.Context;
import android.util.Log;

public class RongCallKit {

    public enum CallMediaType {
        CALL_MEDIA_TYPE_AUDIO, CALL_MEDIA_TYPE_VIDEO
    }

    public static void startSingleCall(Context context, String targetId, CallMediaType mediaType,
                                       int recordId) {
        Log.i("RongCallKit", "呼叫 " + targetId + " " + mediaType + " record_id=" + recordId);
    }
}
