/*
 * Wires MainActivity's three bound views from the inflated layout: bind looks up each id and casts
 * it into the matching field, and unbind clears those fields so the activity no longer holds the
 * views.
 */
package com.brabevio.pro;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name in its message if the layout lacks the id,
    // so the layout must contain all three.
    view = finder.findRequiredView(source, R.id.content_frame, "field 'contentFrame'");
    target.contentFrame = finder.castView(view, R.id.content_frame, "field 'contentFrame'");
    view = finder.findRequiredView(source, R.id.left_drawer, "field 'leftDrawer'");
    target.leftDrawer = finder.castView(view, R.id.left_drawer, "field 'leftDrawer'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
  }

  @Override public void unbind(T target) {
    target.contentFrame = null;
    target.leftDrawer = null;
    target.drawerLayout = null;
  }
}
