/*
 * Binds the profile-completion screen: thirteen views from activity_bqxx go into BqxxActivity
 * fields, and seven listeners forward clicks to its handlers. submit_but is looked up only for its
 * listener, so it has no field and unbind has nothing to clear for it. bind must run after
 * setContentView, because every lookup is required and fails on a missing id.
 */
package com.brabevio.pro;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class BqxxActivity$$ViewBinder<T extends BqxxActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // main is only stored; no click handler is attached to it.
    view = finder.findRequiredView(source, R.id.main, "field 'main'");
    target.main = finder.castView(view, R.id.main, "field 'main'");
    view = finder.findRequiredView(source, R.id.back_but, "field 'backBut' and method 'back'");
    target.backBut = finder.castView(view, R.id.back_but, "field 'backBut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.jgdm, "field 'jgdm'");
    target.jgdm = finder.castView(view, R.id.jgdm, "field 'jgdm'");
    // Clicking jgdmBut opens the editor; jgdm holds the text that shows the association name.
    view = finder.findRequiredView(source, R.id.jgdm_but, "field 'jgdmBut' and method 'jgdmClick'");
    target.jgdmBut = finder.castView(view, R.id.jgdm_but, "field 'jgdmBut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jgdmClick();
      }
    });
    // xbBut and xb are separate views: the row takes the click, while xb holds the text that
    // xbClick passes on.
    view = finder.findRequiredView(source, R.id.xb_but, "field 'xbBut' and method 'xbClick'");
    target.xbBut = finder.castView(view, R.id.xb_but, "field 'xbBut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.xbClick();
      }
    });
    view = finder.findRequiredView(source, R.id.xb, "field 'xb'");
    target.xb = finder.castView(view, R.id.xb, "field 'xb'");
    view = finder.findRequiredView(source, R.id.is18_but, "field 'is18But' and method 'is18Click'");
    target.is18But = finder.castView(view, R.id.is18_but, "field 'is18But'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.is18Click();
      }
    });
    view = finder.findRequiredView(source, R.id.is18, "field 'is18'");
    target.is18 = finder.castView(view, R.id.is18, "field 'is18'");
    view = finder.findRequiredView(source, R.id.fwlx, "field 'fwlx'");
    target.fwlx = finder.castView(view, R.id.fwlx, "field 'fwlx'");
    // This row's handler is named toService rather than after its id; the name must match a method
    // on the activity.
    view = finder.findRequiredView(source, R.id.fwlx_but, "field 'fwlxBut' and method 'toService'");
    target.fwlxBut = finder.castView(view, R.id.fwlx_but, "field 'fwlxBut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toService();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_area, "field 'txtArea'");
    target.txtArea = finder.castView(view, R.id.txt_area, "field 'txtArea'");
    // Here the area row calls areaClick, unlike onAddressClick in the area screen's binder.
    view = finder.findRequiredView(source, R.id.lin_area, "field 'linArea' and method 'areaClick'");
    target.linArea = finder.castView(view, R.id.lin_area, "field 'linArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.areaClick();
      }
    });
    // Only the method is bound for submit_but, so the lookup message names just the method.
    view = finder.findRequiredView(source, R.id.submit_but, "method 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit();
      }
    });
  }

  /**
   * Clears the thirteen fields that bind set; submit_but has no field, so it has no line here.
   */
  @Override public void unbind(T target) {
    target.main = null;
    target.backBut = null;
    target.title = null;
    target.jgdm = null;
    target.jgdmBut = null;
    target.xbBut = null;
    target.xb = null;
    target.is18But = null;
    target.is18 = null;
    target.fwlx = null;
    target.fwlxBut = null;
    target.txtArea = null;
    target.linArea = null;
  }
}
