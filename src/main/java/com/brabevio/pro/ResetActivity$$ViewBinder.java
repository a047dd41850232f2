/*
 * Connects ResetActivity's layout views to its seven fields through ButterKnife's ViewBinder
 * contract. back_but and save_but also get listeners that forward to back and saveClick. unbind
 * clears the fields, while the listeners stay on their views.
 */
package com.brabevio.pro;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Works through the target reference only, so subclasses of ResetActivity reuse it.
 */
public class ResetActivity$$ViewBinder<T extends ResetActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView throw with the quoted description rather than leave a null
   * field.
   */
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
    view = finder.findRequiredView(source, R.id.spinner, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.spinner, "field 'spinner'");
    view = finder.findRequiredView(source, R.id.answer, "field 'answer'");
    target.answer = finder.castView(view, R.id.answer, "field 'answer'");
    view = finder.findRequiredView(source, R.id.pass, "field 'pass'");
    target.pass = finder.castView(view, R.id.pass, "field 'pass'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.save_but, "field 'saveBut' and method 'saveClick'");
    target.saveBut = finder.castView(view, R.id.save_but, "field 'saveBut'");
    // The debouncing listener lets one tap produce at most one saveClick, so a double tap does not
    // send two reset requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.saveClick();
      }
    });
  }

  /**
   * Clears only the field references; listeners set in bind remain attached.
   */
  @Override public void unbind(T target) {
    target.backBut = null;
    target.title = null;
    target.spinner = null;
    target.answer = null;
    target.pass = null;
    target.password = null;
    target.saveBut = null;
  }
}
