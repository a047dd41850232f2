/*
 * Two-button prompt that shows a message and reports to its DialogClickListener, using 1 or 2 for
 * the buttons and 3 for every dismissal. It plays no sound and leaves the outside-touch behavior
 * to the dialog style.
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

public class UpdateDialog extends BaseWindow {

    @Bind(R.id.msgtext)
    TextView msgtext;

    private DialogClickListener dialogClickListener;

    public UpdateDialog(Context context, String msg, DialogClickListener dialogClickListener) {
        this.view = LayoutInflater.from(context).inflate(R.layout.update, null);
        init(context, view);
        ButterKnife.bind(this, view);
        msgtext.setText(msg);
        this.dialogClickListener = dialogClickListener;
    }

    @OnClick(R.id.hulue_but)
    public void hulueClick() {
        dismiss();
        // A single press reports twice: the button number here and 3 from onDismiss.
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
        // Runs for any close, including a back-key cancel, which reports only 3.
        dialogClickListener.DialogClick(3);
    }

    public interface DialogClickListener {

        boolean DialogClick(int type);
    }
}
