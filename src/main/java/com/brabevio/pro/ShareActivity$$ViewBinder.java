/*
 * Binds ShareActivity's layout to its fields. bind finds each required view by id, casts it into
 * the matching activity field, and attaches debouncing click listeners to the back row, jubao_but
 * and the submit button. unbind nulls the seven fields. A missing id makes bind fail, so it must
 * run after the content view is set.
 */
package com.brabevio.pro;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ShareActivity$$ViewBinder<T extends com.brabevio.pro.ShareActivity> implements ButterKnife.ViewBinder<T> {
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
    view = finder.findRequiredView(source, R.id.sina_r, "field 'sinaR'");
    target.sinaR = finder.castView(view, R.id.sina_r, "field 'sinaR'");
    view = finder.findRequiredView(source, R.id.wx_r, "field 'wxR'");
    target.wxR = finder.castView(view, R.id.wx_r, "field 'wxR'");
    view = finder.findRequiredView(source, R.id.qq_r, "field 'qqR'");
    target.qqR = finder.castView(view, R.id.qq_r, "field 'qqR'");
    view = finder.findRequiredView(source, R.id.jubao_but, "field 'jubao_but' and method 'jubao_but'");
    target.jubao_but = finder.castView(view, R.id.jubao_but, "field 'jubao_but'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jubao_but();
      }
    });
    // groupId is the RadioGroup whose checked id decides which share runs; its radio buttons are
    // also bound one by one.
    view = finder.findRequiredView(source, R.id.group_id, "field 'groupId'");
    target.groupId = finder.castView(view, R.id.group_id, "field 'groupId'");
    // submit_but is looked up only to attach its listener. It has no field, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.submit_but, "method 'submit_but'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit_but();
      }
    });
  }

  /**
   * Clears only the fields; the three click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.backBut = null;
    target.title = null;
    target.sinaR = null;
    target.wxR = null;
    target.qqR = null;
    target.jubao_but = null;
    target.groupId = null;
  }
}
