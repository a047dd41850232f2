/*
 * Shows an incoming message as a dialog over an untitled window, vibrating for one second, and
 * routes the user by the message's assistance type when they accept.
 */
package com.brabevio.pro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.Window;

import com.brabevio.model.MsgInfo;
import com.brabevio.view.MsgDialog;

public class MsgActivity extends Activity implements MsgDialog.DialogClickListener {
    private MsgInfo msgInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent must carry a MsgInfo under "msginfo"; without it msgInfo is null
        // and reading its note fails.
        msgInfo = (MsgInfo) getIntent().getSerializableExtra("msginfo");
        // Called before any content is added, as the platform requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        MsgDialog msgDialog = new MsgDialog(this, msgInfo.note, this);
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(1000);
        msgDialog.show(Gravity.CENTER, 0.8f);
    }

    @Override
    public boolean DialogClick(int id) {
        if (id == 2) {
            if (msgInfo.assistance_type == 1) {
                Intent intent = new Intent(this, CxdetailActivity.class);
                intent.putExtra("record_id", msgInfo.record_id);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else if (msgInfo.assistance_type == 2) {
                Intent intent = new Intent(this, VideoActivity.class);
                intent.putExtra("record_id", msgInfo.record_id);
                intent.putExtra("from", msgInfo.from);
                startActivity(intent);
            } else if (msgInfo.assistance_type == 3) {
                Intent intent = new Intent(this, PhotoActivity.class);
                intent.putExtra("record_id", msgInfo.record_id);
                intent.putExtra("needed_confirm", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        } else if (id == 3) {

            finish();
        }
        return false;
    }
}
