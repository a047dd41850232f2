/*
 * Base class for the app's popup dialogs. A subclass inflates its layout into view, calls init or
 * fullinit to wrap it in a Dialog with the matching style, and then calls show, which sizes and
 * places the window. The class registers itself as the dialog's dismiss listener, so subclasses
 * override onDismiss to react to every close, whatever caused it.
 */
package com.brabevio.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.brabevio.pro.R;
import com.brabevio.utils.ComUtils;

public class BaseWindow implements DialogInterface.OnDismissListener {

    public View view;
    public Dialog dialog;
    public Context context;

    /**
     * The default placement pins the dialog to the bottom at full screen width.
     */
    public void show() {
        show(Gravity.BOTTOM, 1);
    }

    /**
     * width is a fraction of the screen width, so 1 means full width. The dialog is shown first
     * and its window attributes are then changed, so dialog must already exist from init or
     * fullinit.
     */
    public void show(int gravity, float width) {
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The cast truncates: 0.333 of a 1080 px screen is 359.64, giving 359.
        lp.width = (int) (ComUtils.getScreenWidth(context) * width);
        dialogWindow.setAttributes(lp);
        dialog.getWindow().setGravity(gravity);
    }

    /**
     * The content set on the dialog is the view field, so a subclass must assign view before
     * calling this.
     */
    public void init(Context context, View contentView) {
        this.context = context;
        dialog = new Dialog(context, R.style.dialog_style);
        dialog.setContentView(view);
        dialog.setOnDismissListener(this);
    }

    /**
     * Same steps as init but uses the full-screen dialog style, and view must likewise be set
     * first.
     */
    public void fullinit(Context context, View contentView) {
        this.context = context;
        dialog = new Dialog(context, R.style.fulll_dialog_style);
        dialog.setContentView(view);
        dialog.setOnDismissListener(this);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
