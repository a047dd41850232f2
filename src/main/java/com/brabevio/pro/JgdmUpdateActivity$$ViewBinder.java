/*
 * Connects the views of JgdmUpdateActivity to its fields, including the editable text field. bind
 * attaches target.back() and target.submit() to the back and submit views. unbind nulls all four
 * fields that bind set.
 */
package com.brabevio.pro;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class JgdmUpdateActivity$$ViewBinder<T extends JgdmUpdateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    // castView casts to the field's declared type, EditText, so a view of another class at
    // R.id.text fails here.
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    // The submit view is stored in a field and also gets a click listener; the description names
    // both uses, and an error message uses it.
    view = finder.findRequiredView(source, R.id.submit_but, "field 'submitBut' and method 'submit'");
    target.submitBut = finder.castView(view, R.id.submit_but, "field 'submitBut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override public void unbind(T target) {
    target.backBut = null;
    target.title = null;
    target.text = null;
    target.submitBut = null;
  }
}
