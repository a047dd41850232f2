/*
 * Binds SyxzActivity's back row and title to its fields. The back row gets a debouncing listener
 * that calls back, and submit_but gets one that calls mzsmClick. unbind nulls the two fields;
 * submit_but has no field, so it needs no clearing.
 */
package com.brabevio.pro;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SyxzActivity$$ViewBinder<T extends com.brabevio.pro.SyxzActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_but, "field 'backBut' and method 'back'");
    target.backBut = finder.castView(view, R.id.back_but, "field 'backBut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // submit_but is looked up only to attach the listener that runs mzsmClick.
    view = finder.findRequiredView(source, R.id.submit_but, "method 'mzsmClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.mzsmClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.backBut = null;
    target.title = null;
  }
}
