/*
 * Binds the fragment's web view, loader and toolbar fields to views in an inflated layout by id,
 * and clears them again on unbind. ButterKnife.bind in the fragment passes the inflated root to
 * bind, and ButterKnife.unbind calls unbind.
 */
package com.teldelix.consumerapp.dashboard.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.R;

public class HarmoneyFragment$$ViewBinder<T extends HarmoneyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is absent, so the layout must
    // contain all three ids.
    view = finder.findRequiredView(source, R.id.webView, "field 'webview'");
    target.webview = finder.castView(view, R.id.webView, "field 'webview'");
    view = finder.findRequiredView(source, R.id.v_full_loader, "field 'loaderView'");
    target.loaderView = finder.castView(view, R.id.v_full_loader, "field 'loaderView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override
  public void unbind(T target) {
    target.webview = null;
    target.loaderView = null;
    target.toolbar = null;
  }
}
