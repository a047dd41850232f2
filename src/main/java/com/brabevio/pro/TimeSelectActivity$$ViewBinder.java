/*
 * Wires TimeSelectActivity's view fields and click handlers. For each id it looks up the required
 * view in the source, casts it to the field's type and stores it. The back and submit buttons also
 * get debounced click listeners that call back() and submit(). bind must run before the activity
 * reads any of these fields; unbind sets every field it assigned back to null.
 */
package com.brabevio.pro;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import kankan.wheel.widget.WheelView;

public class TimeSelectActivity$$ViewBinder<T extends com.brabevio.pro.TimeSelectActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no view with this id. The description string names
    // the field and method in that error message.
    view = finder.findRequiredView(source, R.id.back_but, "field 'backBut' and method 'back'");
    target.backBut = finder.castView(view, R.id.back_but, "field 'backBut'");
    // The debouncing listener drops any further click that arrives before the main thread has
    // handled the first one. So a quick double tap on the button calls back() only once.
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

    view = finder.findRequiredView(source, R.id.shour, "field 'shour'");
    target.shour = finder.castView(view, R.id.shour, "field 'shour'");

    view = finder.findRequiredView(source, R.id.sminute, "field 'sminute'");
    target.sminute = finder.castView(view, R.id.sminute, "field 'sminute'");

    view = finder.findRequiredView(source, R.id.ehour, "field 'ehour'");
    target.ehour = finder.castView(view, R.id.ehour, "field 'ehour'");

    view = finder.findRequiredView(source, R.id.eminute, "field 'eminute'");
    target.eminute = finder.castView(view, R.id.eminute, "field 'eminute'");
  }

  @Override
  public void unbind(T target) {
    // This clears the seven fields that bind assigned. The click listeners stay attached to the
    // views themselves.
    target.backBut = null;
    target.title = null;
    target.submitBut = null;
    target.shour = null;
    target.sminute = null;
    target.ehour = null;
    target.eminute = null;
  }
}
