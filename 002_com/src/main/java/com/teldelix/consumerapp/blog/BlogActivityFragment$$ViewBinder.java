/*
 * Binds the fragment's web view, loader and toolbar by resource id. findRequiredView throws if an
 * id is missing from the inflated layout.
 */
package com.teldelix.consumerapp.blog;

import android.view.View;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.R;

public class BlogActivityFragment$$ViewBinder<T extends BlogActivityFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webview'");
    target.webview = finder.castView(view, R.id.webView, "field 'webview'");
    view = finder.findRequiredView(source, R.id.v_full_loader, "field 'loaderView'");
    target.loaderView = finder.castView(view, R.id.v_full_loader, "field 'loaderView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  /**
   * Nulls every bound field so that the fragment holds no views after ButterKnife.unbind is called
   * in onDestroyView.
   */
  @Override public void unbind(T target) {
    target.webview = null;
    target.loaderView = null;
    target.toolbar = null;
  }
}
