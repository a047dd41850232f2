/*
 * Binds the trip-detail screen's views into a CxdetailActivity and wires its click handlers, then
 * clears those references again. ButterKnife.bind(this) in the activity selects this class by its
 * name and calls bind, so bind runs only after setContentView has inflated the layout. Each lookup
 * finds a view by id and casts it to the field's declared type. Six of the views also get a click
 * listener that calls one of the activity's handler methods. unbind reverses only the field
 * assignments.
 */
package com.brabevio.pro;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

public class CxdetailActivity$$ViewBinder<T extends CxdetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required: findRequiredView throws if the id is absent from the inflated layout,
   * and the description string names the field or method in that error. Every castView result is
   * stored straight into a package-visible field of the target.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view is reused for the listener below, so the listener is attached to the same back_but
    // instance that is stored in backBut.
    view = finder.findRequiredView(source, R.id.back_but, "field 'backBut' and method 'back'");
    target.backBut = finder.castView(view, R.id.back_but, "field 'backBut'");
    // DebouncingOnClickListener drops a second click that arrives right after the first, so a
    // double tap calls back() once. The target is captured as final and is called directly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.profile_image, "field 'profileImage'");
    target.profileImage = finder.castView(view, R.id.profile_image, "field 'profileImage'");
    view = finder.findRequiredView(source, R.id.nc, "field 'nc'");
    target.nc = finder.castView(view, R.id.nc, "field 'nc'");
    view = finder.findRequiredView(source, R.id.xb, "field 'xb'");
    target.xb = finder.castView(view, R.id.xb, "field 'xb'");
    view = finder.findRequiredView(source, R.id.is18, "field 'is18'");
    target.is18 = finder.castView(view, R.id.is18, "field 'is18'");
    view = finder.findRequiredView(source, R.id.cfd, "field 'cfd'");
    target.cfd = finder.castView(view, R.id.cfd, "field 'cfd'");
    view = finder.findRequiredView(source, R.id.mdd, "field 'mdd'");
    target.mdd = finder.castView(view, R.id.mdd, "field 'mdd'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.note, "field 'note'");
    target.note = finder.castView(view, R.id.note, "field 'note'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.out_aim, "field 'outAim'");
    target.outAim = finder.castView(view, R.id.out_aim, "field 'outAim'");
    view = finder.findRequiredView(source, R.id.out_time, "field 'outTime'");
    target.outTime = finder.castView(view, R.id.out_time, "field 'outTime'");
    view = finder.findRequiredView(source, R.id.txt_hint, "field 'txtHint'");
    target.txtHint = finder.castView(view, R.id.txt_hint, "field 'txtHint'");
    // The five action buttons below follow the same pattern. Each click calls one activity method
    // that either sends a status update or opens another screen.
    view = finder.findRequiredView(source, R.id.jjbsc_but, "field 'jjbscBut' and method 'jjbscClick'");
    target.jjbscBut = finder.castView(view, R.id.jjbsc_but, "field 'jjbscBut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jjbscClick();
      }
    });
    view = finder.findRequiredView(source, R.id.qrpt_but, "field 'qrptBut' and method 'qrptClick'");
    target.qrptBut = finder.castView(view, R.id.qrpt_but, "field 'qrptBut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.qrptClick();
      }
    });
    view = finder.findRequiredView(source, R.id.qxpt_but, "field 'qxptBut' and method 'qxptClick'");
    target.qxptBut = finder.castView(view, R.id.qxpt_but, "field 'qxptBut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.qxptClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ywc_but, "field 'ywcBut' and method 'ywcClick'");
    target.ywcBut = finder.castView(view, R.id.ywc_but, "field 'ywcBut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ywcClick();
      }
    });
    view = finder.findRequiredView(source, R.id.del_but, "field 'delBut' and method 'delClick'");
    target.delBut = finder.castView(view, R.id.del_but, "field 'delBut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.delClick();
      }
    });
    // The field keeps its underscore name, fenxiang_but, while its handler is named shareClick;
    // both names are copied exactly as the activity declares them.
    view = finder.findRequiredView(source, R.id.fenxiang_but, "field 'fenxiang_but' and method 'shareClick'");
    target.fenxiang_but = finder.castView(view, R.id.fenxiang_but, "field 'fenxiang_but'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.shareClick();
      }
    });
    view = finder.findRequiredView(source, R.id.phoneview, "field 'phoneview'");
    target.phoneview = finder.castView(view, R.id.phoneview, "field 'phoneview'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.con, "field 'con'");
    target.con = finder.castView(view, R.id.con, "field 'con'");
    view = finder.findRequiredView(source, R.id.ckpjview, "field 'ckpjview'");
    target.ckpjview = finder.castView(view, R.id.ckpjview, "field 'ckpjview'");
    // jb_but is the last view bound; its click calls jbClick.
    view = finder.findRequiredView(source, R.id.jb_but, "field 'jb_but' and method 'jbClick'");
    target.jb_but = finder.castView(view, R.id.jb_but, "field 'jb_but'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jbClick();
      }
    });
  }

  /**
   * Only the view fields are set to null. Listeners stay attached to the views, and record_id and
   * recordInfo are left untouched.
   */
  @Override public void unbind(T target) {
    target.backBut = null;
    target.title = null;
    target.profileImage = null;
    target.nc = null;
    target.xb = null;
    target.is18 = null;
    target.cfd = null;
    target.mdd = null;
    target.time = null;
    target.note = null;
    target.phone = null;
    target.outAim = null;
    target.outTime = null;
    target.txtHint = null;
    target.jjbscBut = null;
    target.qrptBut = null;
    target.qxptBut = null;
    target.ywcBut = null;
    target.delBut = null;
    target.fenxiang_but = null;
    target.phoneview = null;
    target.img = null;
    target.text = null;
    target.con = null;
    target.ckpjview = null;
    target.jb_but = null;
  }
}
