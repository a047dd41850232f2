/*
 * Wires a MsgDialog to its inflated layout by finding the message text view and attaching click
 * listeners to the two buttons. Each button's listener calls hulueClick or chakanClick
 * respectively. unbind clears only the text field reference.
 */
package com.brabevio.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brabevio.pro.R;

public class MsgDialog$$ViewBinder<T extends MsgDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so every id bound here must exist in the
    // layout passed as source.
    view = finder.findRequiredView(source, R.id.msgtext, "field 'msgtext'");
    target.msgtext = finder.castView(view, R.id.msgtext, "field 'msgtext'");
    view = finder.findRequiredView(source, R.id.hulue_but, "method 'hulueClick'");
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // runs the handler only once.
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
