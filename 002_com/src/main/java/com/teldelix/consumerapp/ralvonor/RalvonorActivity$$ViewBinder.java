/*
 * Binds the activity's one view: bind finds the required full-screen loader by its id, casts it to
 * LoaderView and stores it in loaderView; unbind sets that field back to null.
 */
package com.teldelix.consumerapp.ralvonor;

import android.view.View;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.ui.LoaderView;

public class RalvonorActivity$$ViewBinder<T extends com.teldelix.consumerapp.ralvonor.RalvonorActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.v_full_loader, "field 'loaderView'");
    target.loaderView = finder.<LoaderView>castView(view, R.id.v_full_loader, "field 'loaderView'");
  }

  @Override public void unbind(T target) {
    target.loaderView = null;
  }
}
