/*
 * Binds the payment fragment's web view and full-screen loader from its layout into its fields,
 * and clears both fields again on unbind.
 */
package com.teldelix.consumerapp.pay.ui;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.ui.LoaderView;

public class PaymentWebViewFragment$$ViewBinder<T extends PaymentWebViewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.webView, "field 'webview'");
    target.webview = finder.castView(view, R.id.webView, "field 'webview'");
    view = finder.findRequiredView(source, R.id.v_full_loader, "field 'loaderView'");
    target.loaderView = finder.castView(view, R.id.v_full_loader, "field 'loaderView'");
  }

  /**
   * After unbind, the fragment's show and hide loader methods skip their work because they check
   * loaderView for null.
   */
  @Override public void unbind(T target) {
    target.webview = null;
    target.loaderView = null;
  }
}
