/*
 * Binds CompletionActivity's nine views from the layout into the activity's fields. The back and
 * submit buttons get debounced listeners that call back and submit. unbind later nulls all nine
 * fields. Lookups run in order, so a missing id stops binding at that view with an error naming
 * the field.
 */
package com.brabevio.pro;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CompletionActivity$$ViewBinder<T extends CompletionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
        target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
        view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
        target.textView = finder.castView(view, R.id.textView, "field 'textView'");
        view = finder.findRequiredView(source, R.id.back_but, "field 'backBut' and method 'back'");
        target.backBut = finder.castView(view, R.id.back_but, "field 'backBut'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        // rText is bound without a handler. Only back_but and submit_but receive click listeners.
        view = finder.findRequiredView(source, R.id.r_text, "field 'rText'");
        target.rText = finder.castView(view, R.id.r_text, "field 'rText'");
        // The three input fields are bound without listeners; their text is read only when submit
        // runs.
        view = finder.findRequiredView(source, R.id.edt_name, "field 'edtName'");
        target.edtName = finder.castView(view, R.id.edt_name, "field 'edtName'");
        view = finder.findRequiredView(source, R.id.edt_idcard, "field 'edtIdcard'");
        target.edtIdcard = finder.castView(view, R.id.edt_idcard, "field 'edtIdcard'");
        view = finder.findRequiredView(source, R.id.edt_phone, "field 'edtPhone'");
        target.edtPhone = finder.castView(view, R.id.edt_phone, "field 'edtPhone'");
        view = finder.findRequiredView(source, R.id.submit_but, "field 'submitBut' and method 'submit'");
        target.submitBut = finder.castView(view, R.id.submit_but, "field 'submitBut'");
        // Debouncing ignores a tap on submit_but that arrives while a previous tap is still being
        // dispatched.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
    }

    /**
     * Every field set in bind is nulled here, including the fields that have no listener, so the
     * activity keeps no view references after unbind.
     */
    @Override
    public void unbind(T target) {
        target.imageView = null;
        target.textView = null;
        target.backBut = null;
        target.title = null;
        target.rText = null;
        target.edtName = null;
        target.edtIdcard = null;
        target.edtPhone = null;
        target.submitBut = null;
    }
}
