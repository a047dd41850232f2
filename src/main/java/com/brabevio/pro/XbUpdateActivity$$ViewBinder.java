/*
 * Wires XbUpdateActivity's views for ButterKnife: bind resolves back_but, title, submit_but, nan_r
 * and nv_r in source and stores them in target's fields, hooking debounced clicks on the two
 * buttons to back() and submit(); unbind nulls all five fields.
 */
package com.brabevio.pro;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class XbUpdateActivity$$ViewBinder<T extends XbUpdateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_but, "field 'backBut' and method 'back'");
    target.backBut = finder.castView(view, R.id.back_but, "field 'backBut'");
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap runs back() once.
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
    // The two radio buttons get no listener; only their checked state is read later, in submit.
    view = finder.findRequiredView(source, R.id.nan_r, "field 'nanR'");
    target.nanR = finder.castView(view, R.id.nan_r, "field 'nanR'");
    view = finder.findRequiredView(source, R.id.nv_r, "field 'nvR'");
    target.nvR = finder.castView(view, R.id.nv_r, "field 'nvR'");
  }

  @Override public void unbind(T target) {
    target.backBut = null;
    target.title = null;
    target.submitBut = null;
    target.nanR = null;
    target.nvR = null;
  }
}
