/*
 * Connects the views of RegActivity's layout to its fields and click methods, following
 * ButterKnife's ViewBinder contract. bind looks up each id in the given source, casts the view to
 * the field's declared type and stores it on the target. For five ids it also attaches a listener
 * that forwards a click to a target method. unbind clears the nineteen fields again, so bind must
 * run before any field is read and unbind after the last use.
 */
package com.brabevio.pro;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kyleduo.switchbutton.SwitchButton;

/**
 * Generic over T so that a subclass of RegActivity reuses the same wiring, since every access goes
 * through the target reference.
 */
public class RegActivity$$ViewBinder<T extends RegActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is not found in source, using the quoted description in its
   * message, so a layout missing any of these ids fails here instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_but, "field 'backBut' and method 'back'");
    target.backBut = finder.castView(view, R.id.back_but, "field 'backBut'");
    // DebouncingOnClickListener collapses rapid repeated taps, so one tap leads to at most one
    // call of back, and likewise for the other click targets below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.jgdm, "field 'jgdm'");
    target.jgdm = finder.castView(view, R.id.jgdm, "field 'jgdm'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.nc, "field 'nc'");
    target.nc = finder.castView(view, R.id.nc, "field 'nc'");
    view = finder.findRequiredView(source, R.id.nan, "field 'nan'");
    target.nan = finder.castView(view, R.id.nan, "field 'nan'");
    view = finder.findRequiredView(source, R.id.nv, "field 'nv'");
    target.nv = finder.castView(view, R.id.nv, "field 'nv'");
    view = finder.findRequiredView(source, R.id.yzmcode, "field 'yzmcode'");
    target.yzmcode = finder.castView(view, R.id.yzmcode, "field 'yzmcode'");
    view = finder.findRequiredView(source, R.id.pass, "field 'pass'");
    target.pass = finder.castView(view, R.id.pass, "field 'pass'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    // regBut gets both a field and a click handler from the same lookup; the field is assigned
    // before the listener is attached to the same view.
    view = finder.findRequiredView(source, R.id.reg_but, "field 'regBut' and method 'regClick'");
    target.regBut = finder.castView(view, R.id.reg_but, "field 'regBut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.regClick();
      }
    });
    view = finder.findRequiredView(source, R.id.is18, "field 'is18'");
    target.is18 = finder.castView(view, R.id.is18, "field 'is18'");
    view = finder.findRequiredView(source, R.id.spinner, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.spinner, "field 'spinner'");
    view = finder.findRequiredView(source, R.id.answer, "field 'answer'");
    target.answer = finder.castView(view, R.id.answer, "field 'answer'");
    // codebut is the view whose enabled state RegActivity's countdown toggles, and getcode reads
    // that state, so this field must be set before any click can reach getcode.
    view = finder.findRequiredView(source, R.id.codebut, "field 'codebut' and method 'getcode'");
    target.codebut = finder.castView(view, R.id.codebut, "field 'codebut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getcode();
      }
    });
    view = finder.findRequiredView(source, R.id.mmview, "field 'mmview'");
    target.mmview = finder.castView(view, R.id.mmview, "field 'mmview'");
    view = finder.findRequiredView(source, R.id.isread, "field 'isread'");
    target.isread = finder.castView(view, R.id.isread, "field 'isread'");
    view = finder.findRequiredView(source, R.id.codetext, "field 'codetext'");
    target.codetext = finder.castView(view, R.id.codetext, "field 'codetext'");
    view = finder.findRequiredView(source, R.id.txt_area, "field 'txtArea'");
    target.txtArea = finder.castView(view, R.id.txt_area, "field 'txtArea'");
    // syxz_but and lin_area are looked up only to attach click handlers and are stored in no
    // field, which is why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.syxz_but, "method 'syxzClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.syxzClick();
      }
    });
    view = finder.findRequiredView(source, R.id.lin_area, "method 'onAddressClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAddressClick();
      }
    });
  }

  /**
   * Nulls only the field references. The listeners attached in bind stay on the views and still
   * hold the target.
   */
  @Override public void unbind(T target) {
    target.backBut = null;
    target.title = null;
    target.jgdm = null;
    target.phone = null;
    target.nc = null;
    target.nan = null;
    target.nv = null;
    target.yzmcode = null;
    target.pass = null;
    target.password = null;
    target.regBut = null;
    target.is18 = null;
    target.spinner = null;
    target.answer = null;
    target.codebut = null;
    target.mmview = null;
    target.isread = null;
    target.codetext = null;
    target.txtArea = null;
  }
}
