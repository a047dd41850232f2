/*
 * Binds the three option rows of a PhotoCropDialog to its fields and routes their debounced clicks
 * to photoClick, xiangceClick and cancleClick. unbind nulls all three field references.
 */
package com.brabevio.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brabevio.pro.R;

public class PhotoCropDialog$$ViewBinder<T extends PhotoCropDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is both stored in a field and given a listener, so its id must be present in the
    // source layout or the lookup fails.
    view = finder.findRequiredView(source, R.id.photo_but, "field 'photoBut' and method 'photoClick'");
    target.photoBut = finder.castView(view, R.id.photo_but, "field 'photoBut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.photoClick();
      }
    });
    view = finder.findRequiredView(source, R.id.xiangce_but, "field 'xiangceBut' and method 'xiangceClick'");
    target.xiangceBut = finder.castView(view, R.id.xiangce_but, "field 'xiangceBut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.xiangceClick();
      }
    });
    view = finder.findRequiredView(source, R.id.cancel_but, "field 'cancelBut' and method 'cancleClick'");
    target.cancelBut = finder.castView(view, R.id.cancel_but, "field 'cancelBut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cancleClick();
      }
    });
  }

  /**
   * The click listeners stay on the views, and only the dialog's field references are cleared.
   */
  @Override public void unbind(T target) {
    target.photoBut = null;
    target.xiangceBut = null;
    target.cancelBut = null;
  }
}
