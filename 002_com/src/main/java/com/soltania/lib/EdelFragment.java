/*
 * Fragment that shows an optional header bar above a WebView and loads the URL passed in its
 * arguments under KEY_URL. The host calls the header setters before the view exists. onViewCreated
 * then binds the views and applies the header, attaches listeners, configures the WebView and
 * loads the URL. The inner WebViewClient toggles the progress bar, cancels pages with certificate
 * errors and shows a notice, and restores pan input mode after load errors. onDestroy tears the
 * WebView down, so the public reload and reset methods work only while the view exists.
 */
package com.soltania.lib;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.soltania.lib.builders.EdelUrlBuilder;
import com.soltania.lib.utils.AppLog;
import com.soltania.tradelib.R;

public class EdelFragment extends Fragment {
    /**
     * Header fields are read only in bindViews, so setting them after the view is created has no
     * visible effect.
     */
    private boolean appBannerBackButtonVisible = false;
    private String  appHeader                  = "";
    private ImageButton backButton;
    private TextView    headerText;
    private              String         headerColorString;
    private              LinearLayout   headerContainer;
    private              ProgressBar    progressBar;
    /**
     * The page callbacks show or hide the progress bar only while this is true.
     */
    private              boolean        showProgress   = false;
    /**
     * Taken from the arguments in onViewCreated; it is empty when none was given, and the reload
     * paths then skip loading.
     */
    private                     String url;
    private                     WebView webView;

    /**
     * Asks the builder for its URL now, so the vendor ID and base URL current at this moment are
     * fixed in the arguments.
     */
    public static EdelFragment newInstance(EdelUrlBuilder edelUrlBuilder) {
        EdelFragment fragment = new EdelFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_URL", edelUrlBuilder.getUrl());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.web_view_fragment, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        setSoftInputAdjustResize(false);
        // Cached pages and the back list are dropped and a blank page is loaded before destroy;
        // cookies are not touched here.
        webView.clearHistory();
        webView.clearCache(true);
        webView.loadUrl("about:blank");
        webView.destroy();
        webView.removeAllViews();
        webView.destroyDrawingCache();
        // reloadView and resetCacheMemory use this field, so they need a newly created view after
        // this point.
        webView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Bundle.getString returns the default for a missing key or a stored null, so
        // newInstance((String) null) yields an empty URL.
        url = getArguments().getString("KEY_URL", "");
        // bindViews must come first, because setupListeners and configureWebView use the views it
        // assigns.
        bindViews(view);
        setupListeners();
        configureWebView();

        AppLog.d("Loading initial url:- " + url);
        webView.loadUrl(url);
    }

    public void reloadView() {
        if (!TextUtils.isEmpty(url))
            webView.loadUrl(url);

        AppLog.d("Reloading View ...");
    }

    /**
     * Clears cookies in the shared CookieManager, which affects every WebView in the process. The
     * callback runs asynchronously and receives true if any cookie was removed.
     */
    public void removeCookies() {
        CookieManager.getInstance().removeAllCookies(new ValueCallback<Boolean>() {
            @Override
            public void onReceiveValue(Boolean value) {
                AppLog.d("Cookie removed: " + value);
            }
        });
    }

    /**
     * clearCache(true) also deletes disk files. The page reloads only when asked and a URL is
     * known; otherwise the current page stays.
     */
    public void resetCacheMemory(boolean reloadViews) {
        webView.clearHistory();
        webView.clearCache(true);
        webView.removeAllViews();
        if (reloadViews && !TextUtils.isEmpty(url))
            webView.loadUrl(url);

        AppLog.d("Resetting CacheMemory ...");
    }

    public void setAppBannerBackButtonVisible(boolean appBannerBackButtonVisible) {this.appBannerBackButtonVisible = appBannerBackButtonVisible;}

    public void setAppHeader(String appHeader) { this.appHeader = appHeader; }

    public void setHeaderColorString(String headerColorString) { this.headerColorString = headerColorString; }

    private void bindViews(View view) {
        webView = view.findViewById(R.id.webView);
        backButton = view.findViewById(R.id.activity_back_button);
        headerText = view.findViewById(R.id.app_header_text);
        headerContainer = view.findViewById(R.id.app_header_container);
        progressBar = view.findViewById(R.id.progressBar);
        // With neither a back button nor header text, the whole bar is hidden and colour and text
        // are skipped. For example, back button false with header "" or null gives GONE.
        if (!appBannerBackButtonVisible && (appHeader == null || TextUtils.isEmpty(appHeader))) {
            headerContainer.setVisibility(View.GONE);
            return;
        }
        if (headerColorString != null && !TextUtils.isEmpty(headerColorString))
            headerContainer.setBackgroundColor(Color.parseColor(headerColorString));
        if (appBannerBackButtonVisible)
            backButton.setVisibility(View.VISIBLE);
        else
            backButton.setVisibility(View.GONE);
        // A null header with a visible back button leaves the layout's own text in place.
        if (!TextUtils.isEmpty(appHeader))
            headerText.setText(appHeader);
    }
    public static EdelFragment newInstance(String url) {
        EdelFragment fragment = new EdelFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_URL", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The back button defers to the activity's back handling. The key listener set here is
     * replaced by the identical one in configureWebView, since a view holds only one.
     */
    private void setupListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-down is handled. A back press steps the WebView back through its
                // history and consumes the event; otherwise false passes it on to the activity.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    WebView webView = (WebView) v;
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            if (webView.canGoBack()) {
                                webView.goBack();
                                return true;
                            }
                            break;
                    }
                }
                return false;
            }
        });
    }

    private void showSslErrorDialog(final SslErrorHandler sslErrorHandler) {
        // The dialog needs a live window, so nothing is shown once the activity is gone or
        // finishing.
        if (getActivity() == null || getActivity().isFinishing())
            return;

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        String message =  "There is a problem with the security certificate for " +
                        "this page.";
        builder.setMessage(message);

        // The load was already cancelled by the caller, so the only button just dismisses the
        // notice.
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void setSoftInputAdjustResize(boolean softInputAdjustResize) {
        // Failures such as having no attached activity are logged instead of thrown, so setup and
        // teardown carry on.
        try {
            if (softInputAdjustResize)
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams
                                                                    .SOFT_INPUT_ADJUST_RESIZE);
            else
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams
                                                                    .SOFT_INPUT_ADJUST_PAN);
        } catch (Exception e) {
            AppLog.e(e, "Caught Exception: " + e.getMessage());
        }
    }

    private void configureWebView() {
        // Resize mode shrinks the window to make room for the keyboard; onDestroy and load errors
        // switch back to pan.
        setSoftInputAdjustResize(true);
        WebSettings webSettings = webView.getSettings();
        // From API 19 on, LOAD_NO_CACHE fetches every resource from the network.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.clearHistory();
        webView.clearCache(true);
        webView.setVisibility(View.VISIBLE);
        webView.setWebViewClient(new EdelWebViewClient());
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSaveFormData(false);
        // Only calls the default implementation; progress values are not shown.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
            }
        });
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    WebView webView = (WebView) v;
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            if (webView.canGoBack()) {
                                webView.goBack();
                                return true;
                            }
                            break;
                    }
                }
                return false;
            }
        });
    }

    private class EdelWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returning false lets this WebView load every link itself instead of handing it to
            // another app.
            return false;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (showProgress)
                progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (showProgress)
                progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request,
                                    WebResourceError error) {
            super.onReceivedError(view, request, error);
            // The Handler binds to the calling thread's looper, the UI thread for WebView
            // callbacks, so the mode change runs after this callback returns.
            new Handler().post(
                    () -> resetSoftInputMode()
            );
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling first means a page with a certificate error never loads; the dialog
            // posted next only informs.
            handler.cancel();
            new Handler().post(
                    () -> handleSslError(handler)
            );
        }

        private void handleSslError(SslErrorHandler handler) {
            showSslErrorDialog(handler);
        }

        private void resetSoftInputMode() {
            setSoftInputAdjustResize(false);
        }
    }
}
