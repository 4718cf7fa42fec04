/*
 * Routes clicks on btn_setup_pin to the fragment's onClick through a debouncing listener.
 * findRequiredView fails if the layout lacks that button.
 */
package com.teldelix.consumerapp.pin.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.consumerapp.R;

public class PinSetupActivityFragment$$ViewBinder<T extends PinSetupActivityFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_setup_pin, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * No fields are bound, so there is nothing to release.
   */
  @Override public void unbind(T target) {
  }
}
