/*
 * Binds PhoneServiceActivity's seven views by id and attaches click listeners for back, save and
 * code request, each forwarding to the matching activity method; unbind nulls the fields.
 */
package com.brabevio.pro;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PhoneServiceActivity$$ViewBinder<T extends PhoneServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The layout must contain every id looked up here; findRequiredView fails with the quoted
    // description for a missing one.
    view = finder.findRequiredView(source, R.id.back_but, "field 'backBut' and method 'back'");
    target.backBut = finder.castView(view, R.id.back_but, "field 'backBut'");
    // The debouncing listener drops rapid repeat clicks, so a double tap triggers back once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.code, "field 'code'");
    target.code = finder.castView(view, R.id.code, "field 'code'");
    view = finder.findRequiredView(source, R.id.save_but, "field 'saveBut' and method 'saveClick'");
    target.saveBut = finder.castView(view, R.id.save_but, "field 'saveBut'");
    // Debounced like back, so a double tap does not submit the update request twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.saveClick();
        }
      });
    view = finder.findRequiredView(source, R.id.codebut, "field 'codebut' and method 'getcode'");
    target.codebut = finder.castView(view, R.id.codebut, "field 'codebut'");
    // Registered on the view whose enabled state the countdown toggles; getcode reads that state
    // before sending.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.getcode();
        }
      });
    view = finder.findRequiredView(source, R.id.codetext, "field 'codetext'");
    target.codetext = finder.castView(view, R.id.codetext, "field 'codetext'");
  }

  /**
   * Nulls only the fields; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.backBut = null;
    target.title = null;
    target.phone = null;
    target.code = null;
    target.saveBut = null;
    target.codebut = null;
    target.codetext = null;
  }
}
