/*
 * Shows the broker's web pages in a WebView for the logged-in user and decides from the host
 * activity's intent extras which page to open. With a "goalId" extra it opens the login page for
 * that goal only when the intent's "userId" matches the stored user id, and otherwise shows a
 * blocking dialog. With only "from" it opens the login page with goal "-1". Every navigation stays
 * inside the WebView, and a finished "/verified" or "/refute" page with no goal set sends the user
 * to the dashboard. Services are injected in onCreate and views are bound in onCreateView.
 */
package com.teldelix.consumerapp.edelweiss;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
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
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.squareup.otto.Bus;
import com.teldelix.consumerapp.MainApplication;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.ui.BackPressedListener;
import com.teldelix.consumerapp.core.ui.BaseActivity;
import com.teldelix.consumerapp.core.ui.LoaderView;
import com.teldelix.consumerapp.core.util.DashboardDataChangedEvent;
import com.teldelix.consumerapp.core.util.FragmentLifecycleListener;
import com.teldelix.consumerapp.dashboard.ui.DashboardActivity;
import com.teldelix.consumerapp.dashboard.ui.DashboardActivityFragment;
import com.teldelix.consumerapp.goal.services.GoalService;
import com.teldelix.consumerapp.user.services.UserService;

import javax.inject.Inject;

public class EdelweissActivityFragment extends Fragment implements BackPressedListener {

    /**
     * Set to true once the screen is opened with a goalId extra; it makes back start the dashboard
     * instead of finishing the activity.
     */
    private boolean fromNotification = false;

    @Bind(R.id.webView)
    WebView webview;

    @Bind(R.id.v_full_loader)
    LoaderView loaderView;

    @Inject
    UserService userService;

    @Inject
    AppState mAppState;

    @Inject
    GoalService goalService;

    @Inject
    Bus bus;

    @Inject
    FragmentLifecycleListener fragmentLifecycleListener;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    private Activity mActivity;
    /**
     * Stays null unless the intent had a goalId extra, and the redirect checks in onPageFinished
     * act only while it is null, so goal flows never return to the dashboard on their own.
     */
    private String editGoalId;

    /**
     * Read from the intent and compared with the stored user id before any goal page loads.
     */
    private String userId;
    @Inject
    AnalyticsEventsLogger mAnalyticsEventsLogger;

    /**
     * Injection runs before super.onCreate, and the cast means the host must be a BaseActivity or
     * this throws ClassCastException.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((MainApplication)getActivity().getApplication()).getAppComponent().inject(this);
        ((BaseActivity) getActivity()).setBackPressedListener(this);
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept here because onAttach runs before onCreate and onCreateView, so the intent reads
        // and WebView callbacks below can rely on it.
        mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edelweiss, container, false);
        // Binding must come first because setupActionBar and initializeWebView both use the bound
        // fields.
        ButterKnife.bind(this, view);
        setupActionBar();

        initializeWebView();
        if(mActivity.getIntent().hasExtra("goalId")) {
            fromNotification = true;
            editGoalId = mActivity.getIntent().getExtras().getString("goalId");
            userId = mActivity.getIntent().getExtras().getString("userId");
            // Only the user the basket belongs to may place the order
            if (String.valueOf(mAppState.getUserId()).equalsIgnoreCase(userId)){
                loadEdelweissLoginPage(editGoalId);
            } else {
                showNetworkModal("You are not valid user for this basket");
            }
        } else {
            if(mActivity.getIntent().hasExtra("from")) {
                // "-1" means no goal: plain broker linking
                loadEdelweissLoginPage("-1");
            }
        }
        return view;
    }


    private void setupActionBar() {
        AppBarLayout.LayoutParams params =
                (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        // The toolbar scrolls away with the content, reappears on any downward scroll and snaps
        // fully in or out. The cast assumes the toolbar sits in an AppBarLayout.
        params.setScrollFlags(
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
                        AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS |
                        AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("Broker");
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
        }
    }

    private void initializeWebView() {
        webview.setWebChromeClient(new MyWebChromeClient(mActivity));

        webview.setWebViewClient(new WebViewClient() {

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is loaded in this same WebView, and returning true stops it
                // from being handed to another app.
                webview.loadUrl(url);
                return true;
            }

            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every finished page, redirects included, so the loader shown by
                // loadEdelweissLoginPage is hidden on the first one.
                hideLoader();

                // Back to the dashboard once the broker linking has been verified or refused
                if (url.equals(getString(R.string.edelweiss_url) + "/verified") && (editGoalId == null)) {
                    Intent intent = DashboardActivity.createIntent(mActivity);
                    startActivity(intent);
                    mActivity.finish();
                } else if (url.contains(getString(R.string.edelweiss_url) + "/refute") && (editGoalId == null)) {
                    Uri uriURL = Uri.parse(url);
                    String errorMessage = uriURL.getQueryParameter("msg");
                    if (errorMessage != null) {
                        Toast.makeText(mActivity.getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
                    }
                    Intent intent = DashboardActivity.createIntent(mActivity);
                    startActivity(intent);
                    mActivity.finish();
                }
            }
        });

        // Cache and history are cleared before the first load, so earlier sessions' pages are not
        // reused.
        webview.clearCache(true);
        webview.clearHistory();
        // The broker pages need JavaScript and DOM storage turned on here.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);

        webview.requestFocus();
        webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webview.setVerticalScrollBarEnabled(true);
        webview.setHorizontalScrollBarEnabled(false);
    }

    /**
     * Keeps the context but overrides no callbacks, so the WebView gets default Chrome client
     * behaviour.
     */
    private static class MyWebChromeClient extends WebChromeClient {

        Context context;

        public MyWebChromeClient(Context context) {
            this.context = context;
        }
    }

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

    private void loadEdelweissLoginPage(String goalId) {
        // The URL is base + "/edelweiss/login/" + user id + "/" + token + "/" + goal, e.g. user 42
        // and goal "-1" give base/edelweiss/login/42/<token>/-1. Uri.encode keeps a goal id
        // containing "/" as one path segment.
        webview.loadUrl(getString(R.string.edelweiss_url) + "/edelweiss/login/" + mAppState.getUserId() + "/" + mAppState.getToken() + "/" + Uri.encode(goalId));
        // loadUrl returns at once, so the loader shows while the page loads until onPageFinished
        // hides it.
        showLoader();
    }

    @Override
    public boolean onBackPressed() {
        // The notification path starts the dashboard without finishing this activity. The other
        // path posts a dashboard refresh event, resets the dashboard fragment's timeout and
        // finishes. Returning true marks the press as handled.
        if(fromNotification) {
            Intent intent = DashboardActivity.createIntent(mActivity);
            startActivity(intent);
        } else {
            bus.post(new DashboardDataChangedEvent());
            fragmentLifecycleListener.resetTimeout(DashboardActivityFragment.class.getName());
            getActivity().finish();
        }
        return true;
    }

    public void showNetworkModal(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // The dialog cannot be cancelled, so OK is the only way out, and OK starts the dashboard
        // without finishing this activity.
        builder.setTitle("Order Placement")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                Intent intent = DashboardActivity.createIntent(mActivity);
                                startActivity(intent);
                            }
                        })
                .show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields, which is why hideLoader and showLoader check for null.
        ButterKnife.unbind(this);
    }

}
