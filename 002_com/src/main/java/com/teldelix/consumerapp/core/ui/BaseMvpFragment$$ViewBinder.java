/*
 * Binds the fragment's v_full_loader view to vFullLoader, failing if the layout lacks it, and sets
 * the field back to null on unbind.
 */
package com.teldelix.consumerapp.core.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.R;

public class BaseMvpFragment$$ViewBinder<T extends BaseMvpFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.v_full_loader, "field 'vFullLoader'");
    target.vFullLoader = view;
  }

  @Override public void unbind(T target) {
    target.vFullLoader = null;
  }
}
