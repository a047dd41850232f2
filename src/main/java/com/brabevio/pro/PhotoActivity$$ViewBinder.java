/*
 * Connects PhotoActivity's eight view fields to its layout and sends clicks on five of them to
 * back, photoimg, jbClick, cancel and submit. Each view is found by id in the source and cast into
 * its target field, and the clickable ones get a debouncing listener that calls the activity
 * method. unbind clears all eight fields.
 */
package com.brabevio.pro;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PhotoActivity$$ViewBinder<T extends PhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup uses findRequiredView, which fails with the quoted description if the id is
    // absent, so the layout must contain all eight views.
    view = finder.findRequiredView(source, R.id.back_but, "field 'backBut' and method 'back'");
    target.backBut = finder.castView(view, R.id.back_but, "field 'backBut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.note, "field 'note'");
    target.note = finder.castView(view, R.id.note, "field 'note'");
    // The field and the click method share the name photoimg. The listener calls the method, which
    // opens a preview only once the photo bitmap has loaded.
    view = finder.findRequiredView(source, R.id.photoimg, "field 'photoimg' and method 'photoimg'");
    target.photoimg = finder.castView(view, R.id.photoimg, "field 'photoimg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.photoimg();
      }
    });
    view = finder.findRequiredView(source, R.id.awtext, "field 'awtext'");
    target.awtext = finder.castView(view, R.id.awtext, "field 'awtext'");
    // jb_but clicks go to jbClick, which opens JubaoActivity with the record id and type 3.
    view = finder.findRequiredView(source, R.id.jb_but, "field 'jb_but' and method 'jbClick'");
    target.jb_but = finder.castView(view, R.id.jb_but, "field 'jb_but'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.jbClick();
      }
    });
    view = finder.findRequiredView(source, R.id.cancel_but, "field 'cancel_but' and method 'cancel'");
    target.cancel_but = finder.castView(view, R.id.cancel_but, "field 'cancel_but'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.cancel();
      }
    });
    // submitBut's listener calls submit, which sends nothing when the answer field is empty.
    view = finder.findRequiredView(source, R.id.submit_but, "field 'submitBut' and method 'submit'");
    target.submitBut = finder.castView(view, R.id.submit_but, "field 'submitBut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.submit();
      }
    });
  }

  /**
   * After unbind the activity holds no view references, and any code that uses these fields
   * afterwards gets null.
   */
  @Override public void unbind(T target) {
    target.backBut = null;
    target.title = null;
    target.note = null;
    target.photoimg = null;
    target.awtext = null;
    target.jb_but = null;
    target.cancel_but = null;
    target.submitBut = null;
  }
}
