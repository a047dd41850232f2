/*
 * Binds the area-editing screen: five views from activity_area go into AreaUpdateActivity fields,
 * and three of them forward clicks to the activity's handlers. One local view variable is reused
 * for each lookup, so each listener is attached right after its own lookup, before the variable is
 * reassigned.
 */
package com.brabevio.pro;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AreaUpdateActivity$$ViewBinder<T extends AreaUpdateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id must exist in activity_area, or findRequiredView fails. The back, submit and area
   * rows get debouncing listeners that call back(), submit() and onAddressClick().
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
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
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.submit_but, "field 'submitBut' and method 'submit'");
    target.submitBut = finder.castView(view, R.id.submit_but, "field 'submitBut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit();
      }
    });
    // linArea shows no text of its own; a click on it opens the picker through onAddressClick.
    view = finder.findRequiredView(source, R.id.lin_area, "field 'linArea' and method 'onAddressClick'");
    target.linArea = finder.castView(view, R.id.lin_area, "field 'linArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAddressClick();
      }
    });
  }

  /**
   * Clears the five fields that bind assigned; any newly bound field needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.backBut = null;
    target.title = null;
    target.text = null;
    target.submitBut = null;
    target.linArea = null;
  }
}
