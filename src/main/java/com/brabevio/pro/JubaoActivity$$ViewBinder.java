/*
 * Connects the views of JubaoActivity to its fields: the title, the content text, four radio
 * buttons, their radio group, and three clickable views. Click listeners route back, next and
 * submit to the methods of the same names on the target. unbind sets each of the ten fields that
 * bind assigned back to null.
 */
package com.brabevio.pro;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class JubaoActivity$$ViewBinder<T extends JubaoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view serves as the backBut field and as the trigger for back(), so one lookup does
    // both jobs.
    view = finder.findRequiredView(source, R.id.back_but, "field 'backBut' and method 'back'");
    target.backBut = finder.castView(view, R.id.back_but, "field 'backBut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.con, "field 'con'");
    target.con = finder.castView(view, R.id.con, "field 'con'");
    // next_but and submit_but get separate listeners, so the two actions stay independent: next()
    // and submit() each run only for their own view.
    view = finder.findRequiredView(source, R.id.next_but, "field 'nextBut' and method 'next'");
    target.nextBut = finder.castView(view, R.id.next_but, "field 'nextBut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    // Clicks are debounced, so a quick double tap on submit sends one complaint request, not two.
    view = finder.findRequiredView(source, R.id.submit_but, "field 'submitBut' and method 'submit'");
    target.submitBut = finder.castView(view, R.id.submit_but, "field 'submitBut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    // Each radio button is bound on its own because the activity reads their checked state one by
    // one. The group at R.id.type is bound after them.
    view = finder.findRequiredView(source, R.id.type1, "field 'type1'");
    target.type1 = finder.castView(view, R.id.type1, "field 'type1'");
    view = finder.findRequiredView(source, R.id.type2, "field 'type2'");
    target.type2 = finder.castView(view, R.id.type2, "field 'type2'");
    view = finder.findRequiredView(source, R.id.type3, "field 'type3'");
    target.type3 = finder.castView(view, R.id.type3, "field 'type3'");
    view = finder.findRequiredView(source, R.id.type4, "field 'type4'");
    target.type4 = finder.castView(view, R.id.type4, "field 'type4'");
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = finder.castView(view, R.id.type, "field 'type'");
  }

  @Override public void unbind(T target) {
    target.backBut = null;
    target.title = null;
    target.con = null;
    target.nextBut = null;
    target.submitBut = null;
    target.type1 = null;
    target.type2 = null;
    target.type3 = null;
    target.type4 = null;
    target.type = null;
  }
}
