/*
 * Binds BaseActivity's overlay loader view by id and routes its touches to OnClickOverlay, whose
 * return value decides whether each touch is consumed; unbind clears the field so the activity
 * stops holding the view.
 */
package com.teldelix.consumerapp.core.ui;

import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.R;

public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout lacks v_overlay_loader.
    view = finder.findRequiredView(source, R.id.v_overlay_loader, "field 'vOverlayLoader' and method 'OnClickOverlay'");
    target.vOverlayLoader = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touchedView, MotionEvent event) {
        return target.OnClickOverlay();
      }
    });
  }

  @Override public void unbind(T target) {
    target.vOverlayLoader = null;
  }
}
