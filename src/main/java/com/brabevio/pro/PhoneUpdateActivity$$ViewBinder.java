/*
 * Connects PhoneUpdateActivity's seven view fields to the views in its layout and sends clicks on
 * three of them to the activity. bind looks up each view by id in the source and casts it into the
 * matching target field. For back_but, save_but and codebut it also installs a listener that calls
 * back, saveClick or getcode. unbind later clears the same seven fields.
 */
package com.brabevio.pro;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PhoneUpdateActivity$$ViewBinder<T extends PhoneUpdateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this quoted description when the id is missing, so every view
    // below must exist in the layout before bind is called.
    view = finder.findRequiredView(source, R.id.back_but, "field 'backBut' and method 'back'");
    target.backBut = finder.castView(view, R.id.back_but, "field 'backBut'");
    // The debouncing listener drops a click that comes right after another one, so a quick double
    // tap calls back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.saveClick();
      }
    });
    view = finder.findRequiredView(source, R.id.codebut, "field 'codebut' and method 'getcode'");
    target.codebut = finder.castView(view, R.id.codebut, "field 'codebut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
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
   * Nulling the fields drops the activity's references to the views, and any use of them after
   * unbind gets null.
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
