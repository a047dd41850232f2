/*
 * Binds the zoomable image view and the close button of a PhotoDialog, and sends debounced close
 * clicks to onClick. unbind nulls both field references.
 */
package com.brabevio.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brabevio.pro.R;

public class PhotoDialog$$ViewBinder<T extends PhotoDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photoimg, "field 'photoimg'");
    target.photoimg = finder.castView(view, R.id.photoimg, "field 'photoimg'");
    view = finder.findRequiredView(source, R.id.close_but, "field 'closeBut' and method 'onClick'");
    target.closeBut = finder.castView(view, R.id.close_but, "field 'closeBut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.photoimg = null;
    target.closeBut = null;
  }
}
