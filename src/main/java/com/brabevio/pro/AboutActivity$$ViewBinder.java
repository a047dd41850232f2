/*
 * Connects the about screen's views to AboutActivity fields by id and sends clicks on the back row
 * to back(). bind must run after the layout is set, because each findRequiredView fails when its
 * id is missing. unbind clears the three fields so the activity stops holding the views.
 */
package com.brabevio.pro;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view is stored in backBut and also gets the click listener, so the field and the
    // clickable row are one view.
    view = finder.findRequiredView(source, R.id.back_but, "field 'backBut' and method 'back'");
    target.backBut = finder.castView(view, R.id.back_but, "field 'backBut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.versionname, "field 'versionname'");
    target.versionname = finder.castView(view, R.id.versionname, "field 'versionname'");
  }

  @Override public void unbind(T target) {
    target.backBut = null;
    target.title = null;
    target.versionname = null;
  }
}
