/*
 * Connects UserInfoActivity's view fields and click methods to the inflated layout, in the form
 * ButterKnife expects of a view binder. bind looks up each view by resource id through the Finder,
 * casts it to the field's declared type and stores it on the target. For buttons that have a
 * handler, it also attaches a click listener that calls the matching method on the target. unbind
 * later drops the same field references so they no longer point into the old view tree. The layout
 * must already exist when bind runs, which is why the activity calls ButterKnife.bind only after
 * setContentView.
 */
package com.brabevio.pro;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type parameter lets the same binder serve UserInfoActivity or any subclass of it, since
 * every access goes through fields and methods UserInfoActivity declares.
 */
public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is what the Finder searches, here the activity passed to ButterKnife.bind. target
   * receives the fields and is captured by each listener, which is why it is declared final.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener has to be attached right after its
    // lookup and before the next assignment overwrites view.
    View view;
    // findRequiredView fails with an exception naming this description when the id is absent from
    // the layout. A missing view therefore stops binding at that point instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.main, "field 'main'");
    // castView converts to the field's declared type; a view of another kind under this id raises
    // an exception carrying the same description.
    target.main = finder.castView(view, R.id.main, "field 'main'");
    // The description names both the field and the method because this one view feeds both, so an
    // error message points at both uses.
    view = finder.findRequiredView(source, R.id.back_but, "field 'backBut' and method 'back'");
    target.backBut = finder.castView(view, R.id.back_but, "field 'backBut'");
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the main thread
    // has finished with the previous one. That gate is shared by all such listeners, so two quick
    // taps cannot run two handlers or open a screen twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Delegates to the activity's back method; p0, the clicked view, is not used.
          target.back();
        }
      });
    // No listener here: the activity fills this title's text itself in onCreate.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.profile_image, "field 'profileImage'");
    target.profileImage = finder.castView(view, R.id.profile_image, "field 'profileImage'");
    // The avatar row: its handler opens the photo crop dialog in the activity, which ends in an
    // avatar upload.
    view = finder.findRequiredView(source, R.id.tx_but, "field 'txBut' and method 'txClick'");
    target.txBut = finder.castView(view, R.id.tx_but, "field 'txBut'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.txClick();
        }
      });
    view = finder.findRequiredView(source, R.id.jgdm, "field 'jgdm'");
    target.jgdm = finder.castView(view, R.id.jgdm, "field 'jgdm'");
    // Its handler opens the screen for editing jgdm and passes along the association code when the
    // loaded profile has one.
    view = finder.findRequiredView(source, R.id.jgdm_but, "field 'jgdmBut' and method 'jgdmClick'");
    target.jgdmBut = finder.castView(view, R.id.jgdm_but, "field 'jgdmBut'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.jgdmClick();
        }
      });
    view = finder.findRequiredView(source, R.id.nc, "field 'nc'");
    target.nc = finder.castView(view, R.id.nc, "field 'nc'");
    // ncBut gets a field but no listener, so this binder gives it no click behaviour; the same
    // holds below for qqBut, wxBut and jbBut.
    view = finder.findRequiredView(source, R.id.nc_but, "field 'ncBut'");
    target.ncBut = finder.castView(view, R.id.nc_but, "field 'ncBut'");
    view = finder.findRequiredView(source, R.id.xb_but, "field 'xbBut' and method 'xbClick'");
    target.xbBut = finder.castView(view, R.id.xb_but, "field 'xbBut'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.xbClick();
        }
      });
    view = finder.findRequiredView(source, R.id.xb, "field 'xb'");
    target.xb = finder.castView(view, R.id.xb, "field 'xb'");
    view = finder.findRequiredView(source, R.id.is18_but, "field 'is18But' and method 'is18Click'");
    target.is18But = finder.castView(view, R.id.is18_but, "field 'is18But'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.is18Click();
        }
      });
    view = finder.findRequiredView(source, R.id.is18, "field 'is18'");
    target.is18 = finder.castView(view, R.id.is18, "field 'is18'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.phone_but, "field 'phoneBut' and method 'updatePhone'");
    target.phoneBut = finder.castView(view, R.id.phone_but, "field 'phoneBut'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.updatePhone();
        }
      });
    view = finder.findRequiredView(source, R.id.qq, "field 'qq'");
    target.qq = finder.castView(view, R.id.qq, "field 'qq'");
    view = finder.findRequiredView(source, R.id.qq_but, "field 'qqBut'");
    target.qqBut = finder.castView(view, R.id.qq_but, "field 'qqBut'");
    view = finder.findRequiredView(source, R.id.wx, "field 'wx'");
    target.wx = finder.castView(view, R.id.wx, "field 'wx'");
    view = finder.findRequiredView(source, R.id.wx_but, "field 'wxBut'");
    target.wxBut = finder.castView(view, R.id.wx_but, "field 'wxBut'");
    view = finder.findRequiredView(source, R.id.fwlx, "field 'fwlx'");
    target.fwlx = finder.castView(view, R.id.fwlx, "field 'fwlx'");
    view = finder.findRequiredView(source, R.id.fwlx_but, "field 'fwlxBut' and method 'toService'");
    target.fwlxBut = finder.castView(view, R.id.fwlx_but, "field 'fwlxBut'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toService();
        }
      });
    // This row is wired here regardless of visibility. The activity only ever makes it visible,
    // when a profile result arrives and the stored login_type is 0.
    view = finder.findRequiredView(source, R.id.czmm_but, "field 'czmmBut' and method 'toReset'");
    target.czmmBut = finder.castView(view, R.id.czmm_but, "field 'czmmBut'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toReset();
        }
      });
    view = finder.findRequiredView(source, R.id.txt_area, "field 'txtArea'");
    target.txtArea = finder.castView(view, R.id.txt_area, "field 'txtArea'");
    // Its handler passes the stored province, city and district to the area edit screen.
    view = finder.findRequiredView(source, R.id.lin_area, "field 'linArea' and method 'areaClick'");
    target.linArea = finder.castView(view, R.id.lin_area, "field 'linArea'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.areaClick();
        }
      });
    // From here to the end, the views are bound as plain fields with no listener, except
    // lin_real_msg.
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.r_text, "field 'rText'");
    target.rText = finder.castView(view, R.id.r_text, "field 'rText'");
    view = finder.findRequiredView(source, R.id.jb_but, "field 'jbBut'");
    target.jbBut = finder.castView(view, R.id.jb_but, "field 'jbBut'");
    view = finder.findRequiredView(source, R.id.textView2, "field 'textView2'");
    target.textView2 = finder.castView(view, R.id.textView2, "field 'textView2'");
    view = finder.findRequiredView(source, R.id.imageView3, "field 'imageView3'");
    target.imageView3 = finder.castView(view, R.id.imageView3, "field 'imageView3'");
    view = finder.findRequiredView(source, R.id.textView19, "field 'textView19'");
    target.textView19 = finder.castView(view, R.id.textView19, "field 'textView19'");
    view = finder.findRequiredView(source, R.id.imageView8, "field 'imageView8'");
    target.imageView8 = finder.castView(view, R.id.imageView8, "field 'imageView8'");
    view = finder.findRequiredView(source, R.id.textView18, "field 'textView18'");
    target.textView18 = finder.castView(view, R.id.textView18, "field 'textView18'");
    view = finder.findRequiredView(source, R.id.imageView7, "field 'imageView7'");
    target.imageView7 = finder.castView(view, R.id.imageView7, "field 'imageView7'");
    view = finder.findRequiredView(source, R.id.textView22, "field 'textView22'");
    target.textView22 = finder.castView(view, R.id.textView22, "field 'textView22'");
    view = finder.findRequiredView(source, R.id.imageView9, "field 'imageView9'");
    target.imageView9 = finder.castView(view, R.id.imageView9, "field 'imageView9'");
    view = finder.findRequiredView(source, R.id.textView24, "field 'textView24'");
    target.textView24 = finder.castView(view, R.id.textView24, "field 'textView24'");
    view = finder.findRequiredView(source, R.id.imageView10, "field 'imageView10'");
    target.imageView10 = finder.castView(view, R.id.imageView10, "field 'imageView10'");
    view = finder.findRequiredView(source, R.id.img_real_msg, "field 'imgRealMsg'");
    target.imgRealMsg = finder.castView(view, R.id.img_real_msg, "field 'imgRealMsg'");
    // A click on this row opens the completion screen with iscanback set to true.
    view = finder.findRequiredView(source, R.id.lin_real_msg, "field 'linRealMsg' and method 'realMsgClick'");
    target.linRealMsg = finder.castView(view, R.id.lin_real_msg, "field 'linRealMsg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.realMsgClick();
        }
      });
    view = finder.findRequiredView(source, R.id.textView26, "field 'textView26'");
    target.textView26 = finder.castView(view, R.id.textView26, "field 'textView26'");
    view = finder.findRequiredView(source, R.id.imageView11, "field 'imageView11'");
    target.imageView11 = finder.castView(view, R.id.imageView11, "field 'imageView11'");
    view = finder.findRequiredView(source, R.id.textView31, "field 'textView31'");
    target.textView31 = finder.castView(view, R.id.textView31, "field 'textView31'");
    view = finder.findRequiredView(source, R.id.imageView12, "field 'imageView12'");
    target.imageView12 = finder.castView(view, R.id.imageView12, "field 'imageView12'");
    view = finder.findRequiredView(source, R.id.textView32, "field 'textView32'");
    target.textView32 = finder.castView(view, R.id.textView32, "field 'textView32'");
    view = finder.findRequiredView(source, R.id.imageView13, "field 'imageView13'");
    target.imageView13 = finder.castView(view, R.id.imageView13, "field 'imageView13'");
    view = finder.findRequiredView(source, R.id.textView33, "field 'textView33'");
    target.textView33 = finder.castView(view, R.id.textView33, "field 'textView33'");
    view = finder.findRequiredView(source, R.id.imageView14, "field 'imageView14'");
    target.imageView14 = finder.castView(view, R.id.imageView14, "field 'imageView14'");
    view = finder.findRequiredView(source, R.id.textView34, "field 'textView34'");
    target.textView34 = finder.castView(view, R.id.textView34, "field 'textView34'");
    view = finder.findRequiredView(source, R.id.imageView15, "field 'imageView15'");
    target.imageView15 = finder.castView(view, R.id.imageView15, "field 'imageView15'");
  }

  /**
   * Clears every field that bind assigns, in the same order, so the activity stops holding the
   * views once it is unbound. It performs no lookups, so it also runs through if bind stopped part
   * way.
   */
  @Override public void unbind(T target) {
    target.main = null;
    target.backBut = null;
    target.title = null;
    target.profileImage = null;
    target.txBut = null;
    target.jgdm = null;
    target.jgdmBut = null;
    target.nc = null;
    target.ncBut = null;
    target.xbBut = null;
    target.xb = null;
    target.is18But = null;
    target.is18 = null;
    target.phone = null;
    target.phoneBut = null;
    target.qq = null;
    target.qqBut = null;
    target.wx = null;
    target.wxBut = null;
    target.fwlx = null;
    target.fwlxBut = null;
    target.czmmBut = null;
    target.txtArea = null;
    target.linArea = null;
    target.imageView = null;
    target.textView = null;
    target.rText = null;
    target.jbBut = null;
    target.textView2 = null;
    target.imageView3 = null;
    target.textView19 = null;
    target.imageView8 = null;
    target.textView18 = null;
    target.imageView7 = null;
    target.textView22 = null;
    target.imageView9 = null;
    target.textView24 = null;
    target.imageView10 = null;
    target.imgRealMsg = null;
    target.linRealMsg = null;
    target.textView26 = null;
    target.imageView11 = null;
    target.textView31 = null;
    target.imageView12 = null;
    target.textView32 = null;
    target.imageView13 = null;
    target.textView33 = null;
    target.imageView14 = null;
    target.textView34 = null;
    target.imageView15 = null;
  }
}
