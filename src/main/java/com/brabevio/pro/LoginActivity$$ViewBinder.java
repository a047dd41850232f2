/*
 * Connects the login screen's views to LoginActivity. Six views are stored in fields. Four others
 * (forget password, Weibo, WeChat and QQ) are looked up only to attach click listeners that call
 * toForget, wbClick, wxLogin and qqLogin. Login and register are both stored and clickable. unbind
 * clears only the six stored fields.
 */
package com.brabevio.pro;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // backBut gets no listener on this screen; only the field is set.
    view = finder.findRequiredView(source, R.id.back_but, "field 'backBut'");
    target.backBut = finder.castView(view, R.id.back_but, "field 'backBut'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    // The debounced listener keeps a quick double tap from sending two login requests.
    view = finder.findRequiredView(source, R.id.login_but, "field 'loginBut' and method 'login'");
    target.loginBut = finder.castView(view, R.id.login_but, "field 'loginBut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = finder.findRequiredView(source, R.id.reg_but, "field 'regBut' and method 'toReg'");
    target.regBut = finder.castView(view, R.id.reg_but, "field 'regBut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toReg();
      }
    });
    // No field is assigned for this view, so the description names only the method and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.forget_but, "method 'toForget'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toForget();
      }
    });
    // The three third-party login views each call their own method, and each method then starts
    // authorization on its own platform.
    view = finder.findRequiredView(source, R.id.wb_but, "method 'wbClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wbClick();
      }
    });
    view = finder.findRequiredView(source, R.id.wx_but, "method 'wxLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wxLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.qq_but, "method 'qqLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qqLogin();
      }
    });
  }

  /**
   * Only the fields that bind assigned are cleared. The listeners stay on the views, and they
   * still refer to target.
   */
  @Override public void unbind(T target) {
    target.backBut = null;
    target.title = null;
    target.name = null;
    target.password = null;
    target.loginBut = null;
    target.regBut = null;
  }
}
