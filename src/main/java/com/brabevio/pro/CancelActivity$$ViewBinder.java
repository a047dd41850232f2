/*
 * Wires CancelActivity's views to its layout. bind looks up each required view by id and stores it
 * in the target's field. It attaches debounced click handlers that call the activity's back and
 * submit methods. unbind clears the same four fields.
 */
package com.brabevio.pro;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CancelActivity$$ViewBinder<T extends CancelActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this description if the layout has no back_but. Binding
        // stops here rather than leaving the field null.
        view = finder.findRequiredView(source, R.id.back_but, "field 'backBut' and method 'back'");
        target.backBut = finder.castView(view, R.id.back_but, "field 'backBut'");
        // The debouncing listener ignores a click that arrives while a previous click is still
        // being dispatched.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.con, "field 'con'");
        target.con = finder.castView(view, R.id.con, "field 'con'");
        view = finder.findRequiredView(source, R.id.submit_but, "field 'submitBut' and method 'submit'");
        target.submitBut = finder.castView(view, R.id.submit_but, "field 'submitBut'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners stay attached to the views themselves.
        target.backBut = null;
        target.title = null;
        target.con = null;
        target.submitBut = null;
    }
}
