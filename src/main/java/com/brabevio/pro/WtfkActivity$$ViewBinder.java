/*
 * Wires WtfkActivity's views for ButterKnife: bind looks up each required view by id in source,
 * casts it into the matching field of target, and attaches debounced click listeners that call
 * back() and wtfkClick(); unbind clears the same four fields so the activity no longer holds its
 * views.
 */
package com.brabevio.pro;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class WtfkActivity$$ViewBinder<T extends WtfkActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this description when the id is absent from the layout, so
    // renaming an id or field means changing both the layout and the binding.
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
    view = finder.findRequiredView(source, R.id.wtfk_text, "field 'wtfkText'");
    target.wtfkText = finder.castView(view, R.id.wtfk_text, "field 'wtfkText'");
    view = finder.findRequiredView(source, R.id.save_but, "field 'saveBut' and method 'wtfkClick'");
    target.saveBut = finder.castView(view, R.id.save_but, "field 'saveBut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wtfkClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.backBut = null;
    target.title = null;
    target.wtfkText = null;
    target.saveBut = null;
  }
}
