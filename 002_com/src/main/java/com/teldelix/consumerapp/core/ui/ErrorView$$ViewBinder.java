/*
 * Finds button_refresh in the inflated error layout, casts it to the type of
 * ErrorView.refreshButton and stores it; unbind sets the field back to null.
 */
package com.teldelix.consumerapp.core.ui;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.R;

public class ErrorView$$ViewBinder<T extends ErrorView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.button_refresh, "field 'refreshButton'");
    target.refreshButton = finder.castView(view, R.id.button_refresh, "field 'refreshButton'");
  }

  @Override public void unbind(T target) {
    target.refreshButton = null;
  }
}
