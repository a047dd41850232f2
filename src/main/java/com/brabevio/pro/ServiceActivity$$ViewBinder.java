/*
 * Binds ServiceActivity's layout to its fields and click handlers. bind looks up each required
 * view by resource id inside source and casts it to the type of the matching activity field. The
 * back row, the three time rows, the phone row and submit_but also get a debouncing listener that
 * calls the matching activity method. unbind nulls the same fifteen fields, so the activity no
 * longer holds the views. Every lookup is required, so bind can only succeed once the content view
 * containing all these ids is set.
 */
package com.brabevio.pro;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kyleduo.switchbutton.SwitchButton;

/**
 * The type bound on T lets bind write straight into ServiceActivity's package-private fields and
 * call its handler methods.
 */
public class ServiceActivity$$ViewBinder<T extends com.brabevio.pro.ServiceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The string passed to findRequiredView only describes the field or method in the failure
   * message when the id is absent. castView then casts to the field's declared type, so a widget
   * of the wrong class fails here instead of at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A view that carries both a field and a handler is looked up once, stored, and then given its
    // listener.
    view = finder.findRequiredView(source, R.id.back_but, "field 'backBut' and method 'back'");
    target.backBut = finder.castView(view, R.id.back_but, "field 'backBut'");
    // DebouncingOnClickListener drops a rapid repeat click, so a double tap on the back row
    // triggers back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.ispzxz, "field 'ispzxz'");
    target.ispzxz = finder.castView(view, R.id.ispzxz, "field 'ispzxz'");
    view = finder.findRequiredView(source, R.id.pzxt_time, "field 'pzxtTime'");
    target.pzxtTime = finder.castView(view, R.id.pzxt_time, "field 'pzxtTime'");
    // Each of the three services follows the same pattern: a switch, a time label, and a clickable
    // row that opens the time picker for that label.
    view = finder.findRequiredView(source, R.id.pzxz_but, "field 'pzxzBut' and method 'pzxzClick'");
    target.pzxzBut = finder.castView(view, R.id.pzxz_but, "field 'pzxzBut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pzxzClick();
      }
    });
    view = finder.findRequiredView(source, R.id.isspxz, "field 'isspxz'");
    target.isspxz = finder.castView(view, R.id.isspxz, "field 'isspxz'");
    view = finder.findRequiredView(source, R.id.spxz_time, "field 'spxzTime'");
    target.spxzTime = finder.castView(view, R.id.spxz_time, "field 'spxzTime'");
    view = finder.findRequiredView(source, R.id.spxz_but, "field 'spxzBut' and method 'spxzClick'");
    target.spxzBut = finder.castView(view, R.id.spxz_but, "field 'spxzBut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.spxzClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iscxpt, "field 'iscxpt'");
    target.iscxpt = finder.castView(view, R.id.iscxpt, "field 'iscxpt'");
    view = finder.findRequiredView(source, R.id.cxpt_time, "field 'cxptTime'");
    target.cxptTime = finder.castView(view, R.id.cxpt_time, "field 'cxptTime'");
    view = finder.findRequiredView(source, R.id.cxpt_but, "field 'cxptBut' and method 'cxptClick'");
    target.cxptBut = finder.castView(view, R.id.cxpt_but, "field 'cxptBut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cxptClick();
      }
    });
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.phone_but, "field 'phoneBut' and method 'phoneClick'");
    target.phoneBut = finder.castView(view, R.id.phone_but, "field 'phoneBut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.phoneClick();
      }
    });
    // Debouncing here keeps a quick double tap from calling submit twice in a row.
    view = finder.findRequiredView(source, R.id.submit_but, "field 'submitBut' and method 'submit'");
    target.submitBut = finder.castView(view, R.id.submit_but, "field 'submitBut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit();
      }
    });
    // cxptview has a field but no listener; the activity only toggles its visibility.
    view = finder.findRequiredView(source, R.id.cxptview, "field 'cxptview'");
    target.cxptview = finder.castView(view, R.id.cxptview, "field 'cxptview'");
  }

  /**
   * Only the fields are cleared. The listeners installed in bind stay on the views and still
   * reference target.
   */
  @Override public void unbind(T target) {
    target.backBut = null;
    target.title = null;
    target.ispzxz = null;
    target.pzxtTime = null;
    target.pzxzBut = null;
    target.isspxz = null;
    target.spxzTime = null;
    target.spxzBut = null;
    target.iscxpt = null;
    target.cxptTime = null;
    target.cxptBut = null;
    target.phone = null;
    target.phoneBut = null;
    target.submitBut = null;
    target.cxptview = null;
  }
}
