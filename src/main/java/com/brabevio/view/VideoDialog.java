/*
 * Two-button prompt built from the video dialog layout that shows a message and reports to its
 * DialogClickListener. It reports 1 or 2 for the buttons and 3 for every dismissal. It plays no
 * sound and leaves the outside-touch behavior to the dialog style.
 */
package com.brabevio.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabevio.pro.R;

public class VideoDialog extends BaseWindow {


    @Bind(R.id.msgtext)
    TextView msgtext;

    private DialogClickListener dialogClickListener;

    public VideoDialog(Context context, String msg,
            DialogClickListener dialogClickListener) {
        this.view = LayoutInflater.from(context).inflate(R.layout.videodialog, null);
        init(context, view);
        ButterKnife.bind(this, view);
        msgtext.setText(msg);
        this.dialogClickListener = dialogClickListener;
    }

    @OnClick(R.id.hulue_but)
    public void hulueClick() {
        dismiss();
        // The button number is reported after dismiss, and onDismiss reports 3 for the same press.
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
         * type is 1 or 2 for the buttons and 3 for a dismissal, and this class ignores the return
         * value.
         */
        boolean DialogClick(int type);
    }
}
