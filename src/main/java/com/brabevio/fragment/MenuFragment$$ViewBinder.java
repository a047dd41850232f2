/*
 * Wires MenuFragment's layout to its fields and click handlers: bind looks up each view by
 * resource id in the source, casts it into the matching field on the target, and attaches a
 * listener that forwards clicks to a target method. ButterKnife.bind in the fragment runs bind
 * after the layout is inflated, and unbind clears the view fields again, so the two calls bracket
 * the time the view is in use. Several ids route to the same handler, and four ids get only a
 * listener with no field.
 */
package com.brabevio.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brabevio.pro.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MenuFragment$$ViewBinder<T extends com.brabevio.fragment.MenuFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The one local view is reused for every lookup; findRequiredView fails with the quoted
   * description if an id is absent, so every id listed here must exist in the inflated fragment
   * layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a failed lookup reports every
    // binding that needed this view.
    view = finder.findRequiredView(source, R.id.profile_image, "field 'profileImage' and method 'toUserinfo'");
    target.profileImage = finder.castView(view, R.id.profile_image, "field 'profileImage'");
    // DebouncingOnClickListener drops a click that arrives before the previous one is released on
    // the next frame, so a quick double tap opens the target screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toUserinfo();
      }
    });
    // The profile image, the name and bccl_but all route to toUserinfo, each through its own
    // listener instance.
    view = finder.findRequiredView(source, R.id.name, "field 'name' and method 'toUserinfo'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toUserinfo();
      }
    });
    // The three counters only get fields; no listener is attached, so tapping them does nothing.
    view = finder.findRequiredView(source, R.id.tpxz, "field 'tpxz'");
    target.tpxz = finder.castView(view, R.id.tpxz, "field 'tpxz'");
    view = finder.findRequiredView(source, R.id.spxz, "field 'spxz'");
    target.spxz = finder.castView(view, R.id.spxz, "field 'spxz'");
    view = finder.findRequiredView(source, R.id.cxxz, "field 'cxxz'");
    target.cxxz = finder.castView(view, R.id.cxxz, "field 'cxxz'");
    view = finder.findRequiredView(source, R.id.wdfw_but, "field 'wdfwBut' and method 'toService'");
    target.wdfwBut = finder.castView(view, R.id.wdfw_but, "field 'wdfwBut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toService();
      }
    });
    view = finder.findRequiredView(source, R.id.bccl_but, "field 'bcclBut' and method 'toUserinfo'");
    target.bcclBut = finder.castView(view, R.id.bccl_but, "field 'bcclBut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toUserinfo();
      }
    });
    view = finder.findRequiredView(source, R.id.imageView2, "field 'imageView2'");
    target.imageView2 = finder.castView(view, R.id.imageView2, "field 'imageView2'");
    view = finder.findRequiredView(source, R.id.textView25, "field 'textView25'");
    target.textView25 = finder.castView(view, R.id.textView25, "field 'textView25'");
    view = finder.findRequiredView(source, R.id.share_but, "field 'shareBut' and method 'shareClick'");
    target.shareBut = finder.castView(view, R.id.share_but, "field 'shareBut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.shareClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tcll_but, "field 'tcllBut' and method 'tcllClick'");
    target.tcllBut = finder.castView(view, R.id.tcll_but, "field 'tcllBut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tcllClick();
      }
    });
    view = finder.findRequiredView(source, R.id.stars, "field 'stars'");
    target.stars = finder.castView(view, R.id.stars, "field 'stars'");
    // topcon, help_but, about_but and form_but are bound for clicks only, so the target has no
    // field for them and unbind has nothing to clear.
    view = finder.findRequiredView(source, R.id.topcon, "method 'topClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.topClick();
      }
    });
    view = finder.findRequiredView(source, R.id.help_but, "method 'helpClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.helpClick();
      }
    });
    view = finder.findRequiredView(source, R.id.about_but, "method 'aboutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.aboutClick();
      }
    });
    view = finder.findRequiredView(source, R.id.form_but, "method 'wtfkClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.wtfkClick();
      }
    });
  }

  /**
   * Only the twelve fields assigned in bind are cleared; listeners set on the views are left in
   * place.
   */
  @Override public void unbind(T target) {
    target.profileImage = null;
    target.name = null;
    target.tpxz = null;
    target.spxz = null;
    target.cxxz = null;
    target.wdfwBut = null;
    target.bcclBut = null;
    target.imageView2 = null;
    target.textView25 = null;
    target.shareBut = null;
    target.tcllBut = null;
    target.stars = null;
  }
}
