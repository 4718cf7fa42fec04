/*
 * Butter Knife binder for DhanActivityFragment. bind looks up the web view, loader and toolbar by
 * id under the given source and casts each one to its field's type. unbind sets the same three
 * fields back to null. Each lookup uses findRequiredView, so the inflated layout must contain all
 * three ids.
 */
package com.teldelix.consumerapp.dhan;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.ui.LoaderView;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked")
public class DhanActivityFragment$$ViewBinder<T extends com.teldelix.consumerapp.dhan.DhanActivityFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webview'");
    target.webview = finder.castView(view, R.id.webView, "field 'webview'");
    view = finder.findRequiredView(source, R.id.v_full_loader, "field 'loaderView'");
    target.loaderView = finder.castView(view, R.id.v_full_loader, "field 'loaderView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  /**
   * Once these fields are null, the fragment's loader helpers skip the loader because of their
   * null checks.
   */
  @Override public void unbind(T target) {
    target.webview = null;
    target.loaderView = null;
    target.toolbar = null;
  }
}
