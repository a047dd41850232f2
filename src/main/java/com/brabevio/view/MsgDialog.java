/*
 * Notice popup that shows a message with two buttons and plays the default notification sound as
 * soon as it is built. It reports choices to a DialogClickListener by number. Both buttons dismiss
 * the dialog before reporting, and every dismissal also reaches onDismiss, which reports 3.
 */
package com.brabevio.view;

import android.content.Context;
import android.content.DialogInterface;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabevio.pro.R;

public class MsgDialog extends BaseWindow {

    @Bind(R.id.msgtext)
    TextView msgtext;

    private DialogClickListener dialogClickListener;

    public MsgDialog(Context context, String msg, DialogClickListener dialogClickListener) {
        this.view = LayoutInflater.from(context).inflate(R.layout.msg, null);
        init(context, view);
        ButterKnife.bind(this, view);
        msgtext.setText(msg);
        this.dialogClickListener = dialogClickListener;
        // Touching outside does not close it, so it closes only through the buttons or a cancel
        // such as the back key.
        dialog.setCanceledOnTouchOutside(false);
        // The sound plays at construction time, before show is called.
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone r = RingtoneManager.getRingtone(context, notification);
        r.play();
    }

    @OnClick(R.id.hulue_but)
    public void hulueClick() {
        dismiss();
        // The listener gets 1 here and also gets 3 from onDismiss for the same press.
        dialogClickListener.DialogClick(1);
    }

    @OnClick(R.id.chakan_but)
    public void chakanClick() {
        dismiss();
        dialogClickListener.DialogClick(2);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        dialogClickListener.DialogClick(3);
    }

    public interface DialogClickListener {

        /**
         * type is 1 or 2 for the buttons and 3 for any dismissal, and the returned boolean is
         * ignored by this class.
         */
        boolean DialogClick(int type);
    }
}
