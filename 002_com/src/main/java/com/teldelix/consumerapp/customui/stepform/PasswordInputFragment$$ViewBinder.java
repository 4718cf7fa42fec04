/*
 * ButterKnife binder for the password fragment: after the parent binder wires the shared views, it
 * binds the show button to fab and routes its clicks to hidePassword and its touches to onTouch;
 * unbind clears fab after the parent's fields.
 */
package com.teldelix.consumerapp.customui.stepform;

import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.consumerapp.R;

public class PasswordInputFragment$$ViewBinder<T extends com.teldelix.consumerapp.customui.stepform.PasswordInputFragment> extends com.teldelix.consumerapp.customui.stepform.TextInputFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.btn_password_input_show, "field 'fab', method 'hidePassword', and method 'onTouch'");
    target.fab = finder.castView(view, R.id.btn_password_input_show, "field 'fab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.hidePassword();
      }
    });
    // onTouch returns false, so the touch is not consumed and the click listener above still
    // fires.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.fab = null;
  }
}
