/*
 * Shows the privacy policy page, loaded from a URL fixed in the build configuration, in a WebView
 * under a toolbar with an up arrow and a fixed title. onCreateView inflates and binds the views,
 * sets up the action bar and the web view, starts the load and shows a full-screen loader; the web
 * client hides the loader when the page reports it has finished. The fragment also registers
 * itself with the host activity as its back-pressed listener.
 */
package com.teldelix.consumerapp.privacy;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.teldelix.consumerapp.BuildConfig;
import com.teldelix.consumerapp.MainApplication;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.ui.BackPressedListener;
import com.teldelix.consumerapp.core.ui.BaseActivity;
import com.teldelix.consumerapp.core.ui.LoaderView;

public class PrivacyActivityFragment extends Fragment implements BackPressedListener {

    private static final String PRIVACY_URL = BuildConfig.PRIVACY_URL;

    @Bind(R.id.webView)
    WebView webview;

    @Bind(R.id.v_full_loader)
    LoaderView loaderView;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((MainApplication) getActivity().getApplication()).getAppComponent().inject(this);
        ((BaseActivity) getActivity()).setBackPressedListener(this);
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_privacy, container, false);
        // Binding has to run before setupActionBar and initializeWebview, because both read the
        // toolbar and webview fields that this call fills in.
        ButterKnife.bind(this, view);
        setupActionBar();
        initializeWebview();
        webview.loadUrl(PRIVACY_URL);
        // The loader stays visible from here until onPageFinished calls hideLoader.
        showLoader();
        return view;
    }

    /**
     * The cast assumes the toolbar's direct parent is an AppBarLayout; the flags let the toolbar
     * scroll away with the content, come back on any downward scroll, and snap fully in or out.
     */
    private void setupActionBar() {
        ((AppBarLayout.LayoutParams)toolbar.getLayoutParams()).setScrollFlags(
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
                        | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
        );
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The title is a hard-coded English string rather than a string resource.
            actionBar.setTitle("Privacy Policy");
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
        }
    }


    private void initializeWebview() {
        webview.setWebChromeClient(new MyWebChromeClient(getActivity()));
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                webview.loadUrl(url);
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoader();
            }
        });

        // Passing true also clears the on-disk cache, so each time the view is created the page is
        // fetched again instead of read from cache.
        webview.clearCache(true);
        // JavaScript is turned on so the policy page's scripts can run inside the web view.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setHorizontalScrollBarEnabled(false);
    }

    private class MyWebChromeClient extends WebChromeClient {
        Context context;

        public MyWebChromeClient(Context context) {
            this.context = context;
        }
    }

    private void hideLoader() {
        loaderView.setVisibility(View.GONE);
    }

    private void showLoader() {
        loaderView.setVisibility(View.VISIBLE);
    }

    /**
     * Always returns false, so the fragment adds no back-press behaviour of its own.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }
}
