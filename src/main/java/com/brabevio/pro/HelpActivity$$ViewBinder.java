/*
 * Runs through ButterKnife.bind once the activity's layout is set. findRequiredView throws if an
 * id is absent, and its message names the field involved. unbind undoes the field assignments.
 */
package com.brabevio.pro;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Connects HelpActivity's title and back-button fields, and the back click, to its layout.
 */
public class HelpActivity$$ViewBinder<T extends com.brabevio.pro.HelpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_but, "field 'backBut' and method 'back'");
    target.backBut = finder.castView(view, R.id.back_but, "field 'backBut'");
    // The debouncing listener ignores a click that comes before the previous click's posted reset
    // has run, so a quick double tap calls back() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  /**
   * Clearing the fields drops the activity's references to its views after it is done with them.
   */
  @Override public void unbind(T target) {
    target.backBut = null;
    target.title = null;
  }
}
