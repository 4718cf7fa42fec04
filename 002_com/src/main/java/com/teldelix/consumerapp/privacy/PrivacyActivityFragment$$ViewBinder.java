/*
 * Looks up the web view, loader view and toolbar by id in the given source and stores them on the
 * fragment's three fields; unbind sets the same three fields back to null.
 */
package com.teldelix.consumerapp.privacy;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.ui.LoaderView;

public class PrivacyActivityFragment$$ViewBinder<T extends PrivacyActivityFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is not in the inflated layout, and the quoted field name is
    // used in that failure message, so the fragment layout must contain all three ids.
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
