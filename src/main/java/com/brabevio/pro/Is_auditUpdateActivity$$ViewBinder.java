/*
 * Connects the views of Is_auditUpdateActivity to its fields. bind looks up each view by id, casts
 * it into the matching field and wires the back and submit views to target.back() and
 * target.submit(). unbind clears the same four fields to null, so the views cannot be used after
 * it runs.
 */
package com.brabevio.pro;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kyleduo.switchbutton.SwitchButton;

public class Is_auditUpdateActivity$$ViewBinder<T extends Is_auditUpdateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at once with this description if the layout has no view with the id,
    // so a missing view shows up at bind time rather than as a null field later.
    view = finder.findRequiredView(source, R.id.back_but, "field 'backBut' and method 'back'");
    target.backBut = finder.castView(view, R.id.back_but, "field 'backBut'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a fast double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.submit_but, "field 'submitBut' and method 'submit'");
    target.submitBut = finder.castView(view, R.id.submit_but, "field 'submitBut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = finder.findRequiredView(source, R.id.is18, "field 'is18'");
    target.is18 = finder.castView(view, R.id.is18, "field 'is18'");
  }

  @Override public void unbind(T target) {
    target.backBut = null;
    target.title = null;
    target.submitBut = null;
    target.is18 = null;
  }
}
