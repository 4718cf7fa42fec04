/*
 * Shows a web-based broker login inside a WebView. onCreateView binds the views, sets up the
 * toolbar and web view, then reads the host activity's intent. A "goalId" extra loads the login
 * page for that goal, but only if the "userId" extra matches the signed-in user; otherwise a
 * blocking dialog appears. A "from" extra loads the page with no goal. When a page finishes, the
 * web client hides the loader, and on the linking path it moves to the dashboard once the verified
 * or refute page is reached. Back presses go to the dashboard or refresh it and finish, depending
 * on which path ran.
 */
package com.teldelix.consumerapp.dhan;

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
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.ui.BackPressedListener;
import com.teldelix.consumerapp.core.ui.BaseActivity;
import com.teldelix.consumerapp.core.ui.LoaderView;
import com.teldelix.consumerapp.core.util.DashboardDataChangedEvent;
import com.teldelix.consumerapp.core.util.FragmentLifecycleListener;
import com.teldelix.consumerapp.dashboard.ui.DashboardActivity;
import com.teldelix.consumerapp.dashboard.ui.DashboardActivityFragment;

import javax.inject.Inject;

/**
 * onCreate casts the host to BaseActivity to register this fragment for back presses, so the host
 * must be one.
 */
public class DhanActivityFragment extends Fragment implements BackPressedListener {

    @Inject
    AppState mAppState;

    @Inject
    Bus bus;

    @Inject
    FragmentLifecycleListener fragmentLifecycleListener;

    @Bind(R.id.webView)
    WebView webview;

    @Bind(R.id.v_full_loader)
    LoaderView loaderView;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Saved in onAttach, which runs before onCreateView, where the host's intent is read.
     */
    private Activity mActivity;

    /**
     * Stays null unless the intent had a goalId; onPageFinished only redirects to the dashboard
     * while it is null.
     */
    private String editGoalId;

    /**
     * Set only on the goalId path; it decides which branch onBackPressed takes.
     */
    private boolean fromNotification = false;

    private String userId;

    /**
     * Injection and back-press registration run before super.onCreate, so the injected fields are
     * set before any later lifecycle step uses them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((MainApplication) getActivity().getApplication()).getAppComponent().inject(this);
        ((BaseActivity) getActivity()).setBackPressedListener(this);
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
            Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_dhan, container, false);
        ButterKnife.bind(this, view);
        setupActionBar();
        initializeWebView();
        // goalId is tested before from, so an intent with both extras takes the goal path.
        if (mActivity.getIntent().hasExtra("goalId")) {
            fromNotification = true;
            editGoalId = mActivity.getIntent().getExtras().getString("goalId");
            userId = mActivity.getIntent().getExtras().getString("userId");
            // The stored user id is turned into a string and compared with the extra, ignoring
            // case. A missing userId extra gives null, which never matches, so the dialog is
            // shown.
            if (String.valueOf(mAppState.getUserId()).equalsIgnoreCase(userId)) {
                loadDhanLoginPage(editGoalId);
            } else {
                showNetworkModal("You are not valid user for this basket");
            }
        } else if (mActivity.getIntent().hasExtra("from")) {
            // Without a goal the page still loads, with "-1" in the goal part of the path.
            loadDhanLoginPage("-1");
        }
        return view;
    }

    private void setupActionBar() {
        // Toolbar scrolls away and snaps back into view
        AppBarLayout.LayoutParams params2 = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        params2.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
                | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The title here is always "Broker", whatever extras the intent holds.
            String title ="Broker";
            actionBar.setTitle(title);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
        }
    }

    private void initializeWebView() {
        webview.setWebChromeClient(new MyWebChromeClient(mActivity));
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is loaded in this same web view; returning true tells the
                // WebView the app has handled it.
                webview.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,
                    WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the loader started by loadDhanLoginPage after any page finishes, including
                // the verified and refute pages.
                hideLoader();
                //go to dashboard if success
                if(url.equals(getString(R.string.dhan_url) + "/verified") && editGoalId == null) {
                    Intent intent = DashboardActivity.createIntent(mActivity);
                    startActivity(intent);
                    mActivity.finish();
                } else if (url.contains(getString(R.string.dhan_url) + "/refute") && editGoalId == null) {
                    Uri.parse(url).getQueryParameter("msg");
                    Intent intent = DashboardActivity.createIntent(mActivity);
                    startActivity(intent);
                    mActivity.finish();
                }
            }

        });
        // Cache and history are cleared before any page is loaded, so pages stored earlier are not
        // reused.
        webview.clearCache(true);
        webview.clearHistory();
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.requestFocus();
        webview.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webview.setVerticalScrollBarEnabled(true);
        webview.setHorizontalScrollBarEnabled(false);
    }

    private static class MyWebChromeClient extends WebChromeClient {

        Context context;

        public MyWebChromeClient(Context context) {
            this.context = context;
        }


    }

    /**
     * The null check skips the loader once ButterKnife.unbind has cleared the field, for example
     * when a page finishes after onDestroy.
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
     * Builds dhan_url + "/dhan/login/" + userId + "/" + token + "/" + goal, URI-encoding only the
     * goal; a goal of "-1" gives a path ending in "/-1". The loader is shown here and hidden in
     * onPageFinished.
     */
    private void loadDhanLoginPage(String goalId) {
        webview.loadUrl(getString(R.string.dhan_url) + "/dhan/login/"
                + mAppState.getUserId() + "/" + mAppState.getToken() + "/" + Uri.encode(goalId));
        showLoader();
    }

    /**
     * Returns true on both paths, marking the press as handled. On the goal path it starts the
     * dashboard without finishing this activity. Otherwise it posts a DashboardDataChangedEvent,
     * resets the dashboard fragment's timeout and finishes the host.
     */
    @Override
    public boolean onBackPressed() {
        if (fromNotification) {
            startActivity(DashboardActivity.createIntent(mActivity));
        } else {
            bus.post(new DashboardDataChangedEvent());
            fragmentLifecycleListener.resetTimeout(DashboardActivityFragment.class.getName());
            getActivity().finish();
        }
        return true;
    }

    /**
     * The dialog cannot be cancelled, so OK is the only way out. OK dismisses it and starts the
     * dashboard but does not finish the host activity.
     */
    public void showNetworkModal(String message) {
        new AlertDialog.Builder(getActivity())
                .setTitle("Order Placement")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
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
        // Unbinding after the superclass call clears the three bound view fields.
        ButterKnife.unbind(this);
    }

}
