/*
 * Wires an UpdateDialog to its layout by finding the message text view and attaching debounced
 * listeners that call hulueClick and chakanClick. unbind clears the text field reference.
 */
package com.brabevio.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brabevio.pro.R;

public class UpdateDialog$$ViewBinder<T extends UpdateDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msgtext, "field 'msgtext'");
    target.msgtext = finder.castView(view, R.id.msgtext, "field 'msgtext'");
    // This button is bound only for its click, so no field is assigned for it.
    view = finder.findRequiredView(source, R.id.hulue_but, "method 'hulueClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.hulueClick();
      }
    });
    view = finder.findRequiredView(source, R.id.chakan_but, "method 'chakanClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chakanClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.msgtext = null;
  }
}
