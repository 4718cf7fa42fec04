/*
 * Shows the server's email-login page in a WebView and watches each finished page for an access
 * token. onCreateView reads the user's email and referrer string from the activity's intent
 * extras, builds the generate-email URL, starts loading it with the loader shown, and then
 * installs the WebView clients and settings. The client keeps navigation inside the view and hides
 * the loader after a page finishes without a main-frame error. When a page on the login host
 * carries an accessToken query parameter, the client passes it to LoginFragment, sets RESULT_OK
 * and finishes the activity. Pressing back reopens LoginActivity.
 */
package com.teldelix.consumerapp.auth.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.clevertap.android.sdk.CleverTapAPI;
import com.google.android.material.appbar.AppBarLayout;
import com.squareup.otto.Bus;
import com.teldelix.consumerapp.MainApplication;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.auth.services.AuthService;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.ui.BackPressedListener;
import com.teldelix.consumerapp.core.ui.BaseActivity;
import com.teldelix.consumerapp.core.ui.LoaderView;
import com.teldelix.consumerapp.core.util.FragmentLifecycleListener;
import com.teldelix.consumerapp.user.services.UserService;

import javax.inject.Inject;

public class EmailLoginFragment extends Fragment implements BackPressedListener {
    @Bind(R.id.webView)
    WebView webview;
    @Bind(R.id.v_full_loader)
    LoaderView loaderView;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    String userInputEmail;
    private Context mContext;
    private Handler handler;
    private Runnable runnable;
    private Activity mActivity;
    /**
     * onReceivedError sets this only for main-frame failures, and onPageStarted clears it, so it
     * always refers to the page that is loading now.
     */
    private boolean isError = false;

    private String deepLinkResource;
    private String referrerUrl;

    @Inject
    AuthService authService;

    @Inject
    UserService userService;

    @Inject
    AppState mAppState;

    @Inject
    FragmentLifecycleListener fragmentLifecycleListener;

    @Inject
    AnalyticsEventsLogger mAnalyticsEventsLogger;

    @Inject
    Bus bus;

    @Inject
    CleverTapAPI cleverTapAPI;


    /**
     * Dependencies are injected and the fragment registers as the back-press listener of its host.
     * The host must be a BaseActivity, or the cast throws ClassCastException.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((MainApplication)getActivity().getApplication())
                .getAppComponent().inject(this);

        ((BaseActivity)getActivity()).setBackPressedListener(this);

        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onStart(){
        super.onStart();
        // This is read again on each start, so it follows the activity's current intent.
        Intent intent=getActivity().getIntent();
        deepLinkResource=intent.getStringExtra("EXTRA_DEEPLINK");
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_emaillogin, container, false);
        ButterKnife.bind(this, rootView);
        setupActionBar();
        // The keys read here, userEmail and referrerUrl, are the ones EmailLoginPopUp puts, not
        // those of EmailLoginActivity.createIntent. When the intent has no extras, no page is
        // loaded.
        Bundle extras = getActivity().getIntent().getExtras();
        if(extras != null){
            String userInputEmail = extras.getString("userEmail");
            referrerUrl = extras.getString("referrerUrl");
            loadEmailLoginWeb(userInputEmail,referrerUrl);
        }
        initializeWebview();
        return rootView;
    }

    private void setupActionBar() {
        // The cast needs the toolbar's parent to be an AppBarLayout.
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        // The toolbar scrolls away with the content, comes back on any upward scroll, and snaps to
        // fully shown or fully hidden.
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("Email Login");
            // A close icon replaces the usual up arrow, which matches back leaving this screen.
            actionBar.setHomeAsUpIndicator(R.drawable.ic_close_black_24dp);

        }
    }

    private void initializeWebview(){
        // set webview settings
        webview.setWebChromeClient(new MyWebChromeClient(mActivity));

        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                isError = false;
            }

            // Every link loads in this same WebView, and returning true keeps any outside app from
            // handling it.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                webview.loadUrl(url);
                return true;
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures count, so a failed image or script still lets the
                // loader hide.
                if (request.isForMainFrame()) {
                    isError = true;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                }
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // After a failed main-frame load the loader stays visible.
                if(!isError){
                    if(!isError){
                        hideLoader();
                    }
                }
                // A token is taken only from pages whose scheme and host match login_base_url. For
                // example, ?accessToken=abc on the login host yields abc, while the same query on
                // another host is ignored.
                if(url.contains("accessToken") && isLoginPage(view, url)){
                    Uri uri = Uri.parse(url);
                    String accesToken=uri.getQueryParameter("accessToken");

                    // A null or empty token does nothing, and the page stays open.
                    if(accesToken!=null&&!accesToken.equals("")&& !accesToken.isEmpty()){
                        LoginFragment.getInstance().callAccessTokenAPI(accesToken);
                        Intent returnIntent = new Intent();
                        // setResult runs before finish, so the launcher receives RESULT_OK with no
                        // data intent.
                        if((EmailLoginActivity)getContext()!=null)
                            ((EmailLoginActivity) getContext()).setResult(Activity.RESULT_OK);
                        if((EmailLoginActivity)getActivity()!=null)
                            ((EmailLoginActivity) getActivity()).finish();

                    }
                }
            }
        });
        // Cache and history are cleared so each login fetches the page fresh, and back navigation
        // inside the view finds no earlier pages. The page then runs with JavaScript and DOM
        // storage enabled.
        webview.clearCache(true);
        webview.clearHistory();
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setHorizontalScrollBarEnabled(false);
        webview.getSettings().setDomStorageEnabled(true);
    }

    // private inner class
    private class MyWebChromeClient extends WebChromeClient {
        /**
         * This only stores the context it is given. No WebChromeClient callback is overridden, so
         * the default behaviour applies.
         */
        Context context = null;

        public MyWebChromeClient(Context context) {
            this.context = context;
        }
    }

    @Override
    public boolean onBackPressed() {
        Intent i = new Intent(getContext(), LoginActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(i);
        getActivity().finish();
        return true;
    }

    public void hideLoader() {
        // This is guarded because loaderView stays null until the views are bound.
        if (loaderView != null) {
            loaderView.setVisibility(View.GONE);
        }
    }

    private boolean isLoginPage(View view, String url) {
        // Scheme and host are compared case-insensitively, and port and path are ignored. A
        // configured URL with no host or scheme makes this false.
        Uri loginUri = Uri.parse(view.getResources().getString(R.string.login_base_url));
        Uri pageUri = Uri.parse(url);
        String loginHost = loginUri.getHost();
        String loginScheme = loginUri.getScheme();
        return loginHost != null && loginHost.equalsIgnoreCase(pageUri.getHost())
                && loginScheme != null && loginScheme.equalsIgnoreCase(pageUri.getScheme());
    }

    private void loadEmailLoginWeb(String userInputEmail,String referrerUrl) {
        String loginURL = getResources().getString(R.string.login_base_url) + "/generate-email?email=" + Uri.encode(userInputEmail) + "&deviceType=android" + "&publicIp=0.0.0.0&"+referrerUrl;
        webview.loadUrl(loginURL);
        showLoader();
    }

    public void showLoader() {
        if (loaderView != null) {
            loaderView.setVisibility(View.VISIBLE);
        }
    }
}
