/*
 * Fragment that loads the URL from the host intent's "blogUrl" extra into a configured web view,
 * with a toolbar and a loader overlay. Control flows from onCreate (injection, reading the URL) to
 * onCreateView (binding views, setting up the toolbar and web view, then loading the page). Link
 * taps are sorted by the web view client: mail links go out as intents, links on the same host
 * stay in the view, and all others open elsewhere. Toolbar navigation and the back button share
 * one handler, which posts a dashboard refresh and finishes the activity.
 */
package com.teldelix.consumerapp.blog;

import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.squareup.otto.Bus;
import com.teldelix.consumerapp.MainApplication;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.ui.BackPressedListener;
import com.teldelix.consumerapp.core.ui.BaseActivity;
import com.teldelix.consumerapp.core.ui.LoaderView;
import com.teldelix.consumerapp.core.util.DashboardDataChangedEvent;
import com.teldelix.consumerapp.core.util.FragmentLifecycleListener;
import com.teldelix.consumerapp.dashboard.ui.DashboardActivity;
import com.teldelix.consumerapp.dashboard.ui.DashboardActivityFragment;

import java.net.URL;

import javax.inject.Inject;

/**
 * Shows a blog page, passed in the activity intent, in a web view.
 */
public class BlogActivityFragment extends Fragment implements BackPressedListener {

    @Inject
    Bus bus;
    @Inject
    FragmentLifecycleListener fragmentLifecycleListener;

    // Bound by BlogActivityFragment$$ViewBinder
    WebView webview;
    LoaderView loaderView;

    Toolbar toolbar;

    /**
     * Read once in onCreate; it is null when the intent has no "blogUrl" extra, and in that case
     * nothing is loaded.
     */
    private String url;
    private boolean fromNotification = false;
    /**
     * Captured in onAttach and used as the context for the chrome client and the dashboard intent.
     */
    private Activity mActivity;

    /**
     * Injection runs first so that bus and fragmentLifecycleListener are set before any callback
     * can use them. The cast requires the host to be a BaseActivity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((MainApplication) getActivity().getApplication()).getAppComponent().inject(this);
        ((BaseActivity) getActivity()).setBackPressedListener(this);
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        url = getActivity().getIntent().getStringExtra("blogUrl");
    }

    @Override
    public void onAttach(Activity mActivity) {
        super.onAttach(mActivity);
        this.mActivity = mActivity;
    }

    /**
     * Order matters: views must be bound before the toolbar and web view are configured, and the
     * client must be installed before loading so that link handling applies from the first page.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_blog, container, false);
        ButterKnife.bind(this, rootView);
        setupActionBar();
        initializeWebview();
        loadZerodha();
        return rootView;
    }

    /**
     * new URL(url) rejects a malformed string with an exception, which is caught and printed, so
     * nothing loads; concatenating with "" passes the URL's string form. The loader is shown in
     * every case and is hidden by onPageFinished.
     */
    private void loadZerodha() {
        try {
            if(url != null){
                webview.loadUrl(new URL(url)+"");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        showLoader();
    }

    private void setupActionBar() {
        // The cast assumes the toolbar sits inside an AppBarLayout; the flags hide it when
        // scrolling down, bring it back on any upward scroll and snap it fully in or out.
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
                AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS |
                AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("Blog");
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
        }

        // Routes the up arrow through the same handler as the hardware back button, so both behave
        // identically.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BlogActivityFragment.this.onBackPressed();
            }
        });
    }

    private void initializeWebview() {
        webview.setWebChromeClient(new MyWebChromeClient(mActivity));
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri contactUri = Uri.parse(url);
                String scheme = contactUri.getScheme();
                String authority = contactUri.getAuthority();
                String path = contactUri.getPath();

                // Mail links go to a mail app, own-site links stay here, everything else opens outside
                if (url.startsWith("mailto:")) {
                    Intent sendIntent = new Intent(Intent.ACTION_SENDTO, contactUri);
                    try {
                        startActivity(sendIntent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }else if("app.example".equals(authority)){
                    webview.loadUrl(url);
                }else{
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                    sendIntent.setData(contactUri);
                    try {
                        startActivity(sendIntent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            // This runs for every finished page, including pages reached through in-site links,
            // and each time it hides the loader.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoader();
            }
        });
        // Cache and history are cleared before the settings are applied, so the first load fetches
        // from the network. After that, LOAD_CACHE_ELSE_NETWORK serves cached resources even when
        // they have expired.
        webview.clearCache(true);
        webview.clearHistory();
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setHorizontalScrollBarEnabled(false);
        webview.getSettings().setPluginState(WebSettings.PluginState.ON);
        webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webview.getSettings().setSupportZoom(false);
        webview.getSettings().setBuiltInZoomControls(false);
        webview.getSettings().setDisplayZoomControls(false);

        WebSettings settings = webview.getSettings();

        // DOM storage and database storage are enabled together with JavaScript so that pages
        // relying on web storage work.
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
    }

    @Override
    public boolean onBackPressed() {
        if(fromNotification){
            startActivity(DashboardActivity.createIntent(mActivity));
        }else{
            // Posts a dashboard refresh event and resets the timeout keyed by
            // DashboardActivityFragment's class name before finishing the host activity. Both
            // branches return true.
            bus.post(new DashboardDataChangedEvent());
            fragmentLifecycleListener
                    .resetTimeout(DashboardActivityFragment.class.getName());
            getActivity().finish();
        }

        return true;
    }

    /*
    ***************************************
    ********* HELPER METHODS **************
    **************************************
    */

    private void hideLoader() {
        if (loaderView != null) {
            loaderView.setVisibility(View.GONE);
        }
    }

    private void showLoader() {
        if (loaderView != null) {
            loaderView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores a context but overrides nothing, so the web view gets the default chrome client
     * behaviour.
     */
    private class MyWebChromeClient extends WebChromeClient {
        Context context;

        public MyWebChromeClient(Context context) {
            this.context = context;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Calls the binder's unbind, which nulls webview, loaderView and toolbar.
        ButterKnife.unbind(this);
    }
}
