/*
 * Binds SettingsActivityFragment's loaderView to the view_loader view when ButterKnife.bind runs
 * in onCreateView, and nulls it on unbind. The layout must contain that id or binding fails.
 */
package com.teldelix.consumerapp.settings.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.R;

public class SettingsActivityFragment$$ViewBinder<T extends SettingsActivityFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_loader, "field 'loaderView'");
    target.loaderView = finder.castView(view, R.id.view_loader, "field 'loaderView'");
  }

  @Override public void unbind(T target) {
    target.loaderView = null;
  }
}
