/*
 * Fills a CxjlAdapter.ViewHolder from an inflated item view: bind looks up each of the ten ids in
 * source through the finder and casts the view to the field's declared type, and unbind later sets
 * the same fields back to null, so bind must run before the holder's views are read.
 */
package com.brabevio.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brabevio.pro.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * ButterKnife注解的绑定类，用于替代findViewById
 */
public class CxjlAdapter$ViewHolder$$ViewBinder<T extends CxjlAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of calls finds one view and then casts it; the quoted text names the field in the
     * error ButterKnife raises when the id is missing from the layout or the view has the wrong
     * type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup.
        View view;
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = finder.castView(view, R.id.time, "field 'time'");
        view = finder.findRequiredView(source, R.id.address, "field 'address'");
        target.address = finder.castView(view, R.id.address, "field 'address'");
        view = finder.findRequiredView(source, R.id.imageView5, "field 'imageView5'");
        target.imageView5 = finder.castView(view, R.id.imageView5, "field 'imageView5'");
        view = finder.findRequiredView(source, R.id.profile_image, "field 'profileImage'");
        target.profileImage = finder.castView(view, R.id.profile_image, "field 'profileImage'");
        view = finder.findRequiredView(source, R.id.xzlx, "field 'xzlx'");
        target.xzlx = finder.castView(view, R.id.xzlx, "field 'xzlx'");
        view = finder.findRequiredView(source, R.id.qcl, "field 'qcl'");
        target.qcl = finder.castView(view, R.id.qcl, "field 'qcl'");
        view = finder.findRequiredView(source, R.id.ll_address, "field 'llAddress'");
        target.llAddress = finder.castView(view, R.id.ll_address, "field 'llAddress'");
        view = finder.findRequiredView(source, R.id.ll_comment, "field 'llComment'");
        target.llComment = finder.castView(view, R.id.ll_comment, "field 'llComment'");
        view = finder.findRequiredView(source, R.id.comment, "field 'comment'");
        target.comment = finder.castView(view, R.id.comment, "field 'comment'");
        view = finder.findRequiredView(source, R.id.pz_image, "field 'pzImage'");
        target.pzImage = finder.castView(view, R.id.pz_image, "field 'pzImage'");
    }

    /**
     * Clears every field that bind assigned, so the holder stops referencing the item view's
     * widgets.
     */
    @Override
    public void unbind(T target) {
        target.time = null;
        target.address = null;
        target.imageView5 = null;
        target.profileImage = null;
        target.xzlx = null;
        target.qcl = null;
        target.llAddress = null;
        target.llComment = null;
        target.comment = null;
        target.pzImage = null;
    }
}
