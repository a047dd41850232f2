/*
 * Connects the fragment's view fields and click handlers to the inflated layout. `bind` looks up
 * each required view in `source` through the `Finder`, casts it into the matching field of
 * `target`, and for clickable views attaches a listener that forwards to the fragment's handler.
 * It then reads two colors from the resources of `source`'s context. `unbind` clears only the view
 * fields, so `bind` must run before the fragment touches any view, and no view may be used after
 * `unbind`.
 */
package com.brabevio.fragment;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brabevio.pro.R;

public class WdfwFragment$$ViewBinder<T extends WdfwFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // `findRequiredView` fails if the id is absent from `source`, and the description string names
    // the field and method for that failure message. Every view in this method is required, so a
    // layout missing any of these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.slide_but, "field 'slideBut' and method 'slide_butClick'");
    target.slideBut = finder.castView(view, R.id.slide_but, "field 'slideBut'");
    // `DebouncingOnClickListener` filters rapid repeat clicks, so a double tap on the slide button
    // results in a single `slide_butClick` call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.slide_butClick();
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.adview, "field 'adview'");
    target.adview = finder.castView(view, R.id.adview, "field 'adview'");
    // `dclR` and `yclR` both route to the same no-argument `tabChange`. The fragment then decides
    // which list to load by reading `dclR.isChecked()`, not by which button was clicked.
    view = finder.findRequiredView(source, R.id.dcl_r, "field 'dclR' and method 'tabChange'");
    target.dclR = finder.castView(view, R.id.dcl_r, "field 'dclR'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.tabChange();
      }
    });
    view = finder.findRequiredView(source, R.id.ycl_r, "field 'yclR' and method 'tabChange'");
    target.yclR = finder.castView(view, R.id.ycl_r, "field 'yclR'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.tabChange();
      }
    });
    view = finder.findRequiredView(source, R.id.cxjllist, "field 'cxjllist'");
    target.cxjllist = finder.castView(view, R.id.cxjllist, "field 'cxjllist'");
    view = finder.findRequiredView(source, R.id.tpxz, "field 'tpxz'");
    target.tpxz = finder.castView(view, R.id.tpxz, "field 'tpxz'");
    view = finder.findRequiredView(source, R.id.spxz, "field 'spxz'");
    target.spxz = finder.castView(view, R.id.spxz, "field 'spxz'");
    view = finder.findRequiredView(source, R.id.cxxz, "field 'cxxz'");
    target.cxxz = finder.castView(view, R.id.cxxz, "field 'cxxz'");
    view = finder.findRequiredView(source, R.id.stars, "field 'stars'");
    target.stars = finder.castView(view, R.id.stars, "field 'stars'");
    // This id is taken from `cn.sharesdk.R` rather than the app's own `R`, so the lookup depends
    // on that library's resource being present in the merged layout.
    view = finder.findRequiredView(source, cn.sharesdk.R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, cn.sharesdk.R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.help_but, "field 'helpBut' and method 'help_butClick'");
    target.helpBut = finder.castView(view, R.id.help_but, "field 'helpBut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.help_butClick();
      }
    });
    view = finder.findRequiredView(source, R.id.qbxz, "field 'qbxz'");
    target.qbxz = finder.castView(view, R.id.qbxz, "field 'qbxz'");
    // The four category buttons share `onViewClicked`, and each listener passes the clicked view
    // `p0`, so the handler can switch on its id.
    view = finder.findRequiredView(source, R.id.btnQbxz, "field 'btnQbxz' and method 'onViewClicked'");
    target.btnQbxz = finder.castView(view, R.id.btnQbxz, "field 'btnQbxz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnTpxz, "field 'btnTpxz' and method 'onViewClicked'");
    target.btnTpxz = finder.castView(view, R.id.btnTpxz, "field 'btnTpxz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnSpxz, "field 'btnSpxz' and method 'onViewClicked'");
    target.btnSpxz = finder.castView(view, R.id.btnSpxz, "field 'btnSpxz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnCxxz, "field 'btnCxxz' and method 'onViewClicked'");
    target.btnCxxz = finder.castView(view, R.id.btnCxxz, "field 'btnCxxz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });

    // The colors are resolved once, from the context of `source`, at bind time. They are plain
    // ints, which is why `unbind` leaves them untouched.
    Resources res = finder.getContext(source).getResources();
    target.selectColor = res.getColor(R.color.color_select);
    target.unselectColor = res.getColor(R.color.color_unselect);
  }

  /**
   * Nulls every view field bound above, releasing the references to the destroyed view hierarchy.
   * Fragment code that reads these fields after this point gets null.
   */
  @Override public void unbind(T target) {
    target.slideBut = null;
    target.title = null;
    target.adview = null;
    target.dclR = null;
    target.yclR = null;
    target.cxjllist = null;
    target.tpxz = null;
    target.spxz = null;
    target.cxxz = null;
    target.stars = null;
    target.imageView = null;
    target.helpBut = null;
    target.qbxz = null;
    target.btnQbxz = null;
    target.btnTpxz = null;
    target.btnSpxz = null;
    target.btnCxxz = null;
  }
}
