/*
 * Finds rb_full_loader in the inflated loader layout, casts it to RippleBackground and stores it
 * in rbFullLoader; unbind clears the field so the view is no longer referenced.
 */
package com.teldelix.consumerapp.core.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.skyfishjy.library.RippleBackground;
import com.teldelix.consumerapp.R;

public class LoaderView$$ViewBinder<T extends LoaderView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rb_full_loader, "field 'rbFullLoader'");
    target.rbFullLoader = finder.castView(view, R.id.rb_full_loader, "field 'rbFullLoader'");
  }

  @Override public void unbind(T target) {
    target.rbFullLoader = null;
  }
}
