/*
 * Connects a volunteer to the RongCloud IM server with the stored token, reports the confirmation
 * to the server, then opens a video call. onCreate reads record_id and from, connect sends the
 * status update once connected, and onEventMainThread turns the resulting UpdateResult into a call
 * or a message, closing the screen either way.
 */
package com.brabevio.pro;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.brabevio.net.HttpUtils;
import com.brabevio.result.UpdateResult;
import com.brabevio.utils.ConfigUtils;

import io.rong.callkit.RongCallKit;
import io.rong.imlib.RongIMClient;

public class VideoActivity extends BaseActivity {
    public static final int tenMinutes=1*60*10*1000;
    int record_id;
    String from;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        ButterKnife.bind(this);
        // -1 stays when the extra is absent, and that value is still sent to the server and passed
        // to the call.
        record_id=getIntent().getIntExtra("record_id",-1);
        from=getIntent().getStringExtra("from");
        String token=ConfigUtils.get("rongcloud_token","");
        connect(token);

    }
    private void connect(String token) {

        // Only the app's main process, whose name equals the package name, connects; elsewhere
        // nothing is sent and no result arrives.
        if (getApplicationInfo().packageName.equals(EyeApplication.getCurProcessName(getApplicationContext()))) {

            RongIMClient.connect(token, new RongIMClient.ConnectCallback() {

                @Override
                public void onTokenIncorrect() {
                    showToast("由于Token无效，志愿者无法连接融云服务器");
                }

                @Override
                public void onSuccess(String userid) {
                    param.put("assistance_type","2");
                    param.put("update_status","volunteer_confirm");
                    param.put("record_id",record_id);
                    HttpUtils.status(param);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    showToast("志愿者连接融云服务器失败，请重新登录，若问题依旧，请联系服务器端开发人员！");
                }
            });
        }
    }

    /**
     * Code 2005 is handled like success, so the call still starts; any other failure shows the
     * server message and closes without a call.
     */
    public void onEventMainThread(UpdateResult updateResult){
        if(updateResult.issuc()){
            RongCallKit.startSingleCall(VideoActivity.this,from, RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO,record_id);
            this.finish();
        }else if(updateResult.code==2005){
            RongCallKit.startSingleCall(VideoActivity.this,from, RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO,record_id);
            this.finish();
        }else{
            showToast(updateResult.message);
            this.finish();
        }

    }

}
