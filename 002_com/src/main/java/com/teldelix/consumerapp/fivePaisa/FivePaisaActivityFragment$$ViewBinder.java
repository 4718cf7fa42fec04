/*
 * Copies the fragment's three views out of its layout. bind looks up each id with
 * findRequiredView, which fails with the quoted field description if the view is absent, then
 * casts it into the matching field. unbind clears the same three fields, so the target no longer
 * holds the views after the fragment is destroyed.
 */
package com.teldelix.consumerapp.fivePaisa;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.ui.LoaderView;

public class FivePaisaActivityFragment$$ViewBinder<T extends FivePaisaActivityFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webview'");
    target.webview = finder.castView(view, R.id.webView, "field 'webview'");
    view = finder.findRequiredView(source, R.id.v_full_loader, "field 'loaderView'");
    target.loaderView = finder.castView(view, R.id.v_full_loader, "field 'loaderView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.webview = null;
    target.loaderView = null;
    target.toolbar = null;
  }
}
