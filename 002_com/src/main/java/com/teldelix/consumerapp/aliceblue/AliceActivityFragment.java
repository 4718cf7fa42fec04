/*
 * Hosts a WebView screen that loads a per-user page built from the main URL string resource, the
 * user id, the token and either a goal id or -1. onCreateView reads the launching Intent: with a
 * goalId extra it checks the userId extra against the app state, then fetches basket orders
 * through UserService and, on a result, loads the page for that goal; with a from extra it loads
 * the page with -1 directly. The WebViewClient watches each navigation: a URL containing verified
 * refreshes the dashboard and finishes the activity after two seconds, while one containing refute
 * shows its msg parameter in a dialog. The loader is shown before loading and hidden when a page
 * finishes or the request fails.
 */
package com.teldelix.consumerapp.aliceblue;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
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
import com.teldelix.consumerapp.dashboard.ui.ClientActivity;
import com.teldelix.consumerapp.dashboard.ui.DashboardActivity;
import com.teldelix.consumerapp.dashboard.ui.DashboardActivityFragment;
import com.teldelix.consumerapp.goal.services.GoalService;
import com.teldelix.consumerapp.user.models.Basket;
import com.teldelix.consumerapp.user.services.UserService;
import com.teldelix.consumerapp.zerodha.model.BasketOrder;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

import retrofit2.HttpException;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Registers itself as the back-press listener of its BaseActivity in onCreate, so onBackPressed
 * below decides where Back leads.
 */
public class AliceActivityFragment extends Fragment implements BackPressedListener {

    private final static String TAG = "AliceActivityFragment";
    /**
     * webview, loaderView and toolbar are package-visible so the generated ViewBinder can assign
     * them during ButterKnife.bind and null them in unbind.
     */
    WebView webview;
    LoaderView loaderView;
    /**
     * Injected fields are set only when onCreate calls inject(this); nothing may read them before
     * that.
     */
    @Inject
    AppState mAppState;
    @Inject
    GoalService goalService;
    @Inject
    UserService userService;
    @Inject
    Bus bus;
    @Inject
    FragmentLifecycleListener fragmentLifecycleListener;
    @Inject
    AnalyticsEventsLogger mAnalyticsEventsLogger;
    /**
     * Captured in onAttach and used both to read the launching Intent and as the context for
     * building outgoing Intents.
     */
    private Activity mActivity;
    /**
     * Path segment placed between the main URL and the user id; with user id 42 and token abc the
     * from flow loads main URL + alice-blue/42/abc/-1.
     */
    private final String pageUrl = "alice-blue/";
    /**
     * True only when the screen was opened with a goalId extra; it makes onBackPressed open the
     * dashboard instead of finishing.
     */
    private boolean fromNotification;
    /**
     * Taken from the goalId extra; getBasketOrder trims it and moveToBasketOrderWebView puts it in
     * the last URL segment.
     */
    private String editGoalId;
    Toolbar toolbar;
    private String userId;
    private String accessToken;
    /**
     * Kept so onDestroyView can unsubscribe the basket request and stop its callbacks from
     * reaching a destroyed view.
     */
    private Subscription basketSubscription;

    public AliceActivityFragment() {
        fromNotification = false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity; any other context makes this cast throw
        // ClassCastException.
        mActivity = (Activity) context;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((MainApplication) getActivity().getApplication()).getAppComponent().inject(this);
        ((BaseActivity) this.getActivity()).setBackPressedListener(this);
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_alice_activity, container, false);
        // Binding must precede setupActionBar and initializeWebview, because both dereference the
        // bound toolbar and webview.
        ButterKnife.bind(this, view);
        setupActionBar();
        initializeWebview();
        Log.d(TAG, "onCreateView: " + mActivity.getIntent().hasExtra("goalId"));
        // Three launch cases: a goalId extra means basket execution, a from extra means account
        // linking with goal -1, and with neither no page is loaded.
        if (mActivity.getIntent().hasExtra("goalId")) {
            fromNotification = true;
            editGoalId = mActivity.getIntent().getExtras().getString("goalId");
            userId = mActivity.getIntent().getExtras().getString("userId");
            // Compares as strings ignoring case, so an app user id 42 matches a userId extra of
            // "42"; a missing extra gives null, which never matches.
            if (String.valueOf(mAppState.getUserId()).equalsIgnoreCase(userId)) {
                showLoader();
                // The loader is shown first and hidden later by onPageFinished or handleError.
                getBasketOrder();
            } else {
                // Passing false makes OK in this dialog open the dashboard.
                showNetworkModal(
                        "Basket Order", "You are not valid user for this basket", false);
            }
        } else if (mActivity.getIntent().hasExtra("from")) {
            // The trailing -1 takes the place of a goal id, matching the URL shape
            // moveToBasketOrderWebView builds with a real goal.
            String url = getString(R.string.alice_blue_main_url)+pageUrl + mAppState.getUserId() + "/"+mAppState.getToken()+"/-1";
            System.out.println("load url " + getString(R.string.alice_blue_main_url) + pageUrl + mAppState.getUserId());
            webview.loadUrl(url);
            showLoader();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Null when no basket request was made, as in the from flow.
        if (basketSubscription != null) {
            basketSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    /**
     * Sets enter-always, scroll and snap flags, which requires the toolbar's layout params to be
     * AppBarLayout.LayoutParams, then installs it as the support action bar and picks the title
     * from the extras, with from taking priority over notification.
     */
    private void setupActionBar() {
        ((AppBarLayout.LayoutParams) toolbar.getLayoutParams()).setScrollFlags(
                AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS | AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                        | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            if (mActivity.getIntent().hasExtra("from")) {
                actionBar.setTitle("Link your Alice Blue Account");
            } else if (mActivity.getIntent().hasExtra("notification")) {
                actionBar.setTitle("Basket Execution");
            } else {
                actionBar.setTitle("Order Placement");
            }
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
        }
    }

    /**
     * Enables JavaScript and DOM storage, sets a fixed user agent and installs the client that
     * reacts to verified and refute URLs; it runs before any loadUrl in onCreateView.
     */
    private void initializeWebview() {
        webview.setWebChromeClient(new MyWebChromeClient(mActivity));
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        WebSettings webSettings = webview.getSettings();

        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUserAgentString("Mozilla/5.0 (Linux; Android 4.1.2; C1905 Build/15.1.C.2.8) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/34.0.1847.114 Mobile Safari/537.36");

        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.d(TAG, "onPageStarted: " + url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d(TAG, "shouldOverrideUrlLoading: " + url);
                webview.loadUrl(url);

                // contains matches anywhere in the URL, including query values, so any URL holding
                // this text takes this branch.
                if(url.contains("verified")){
                    // Give the page a moment before refreshing the dashboard and closing
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Posting on the Otto bus lets dashboard subscribers reload, and the
                            // timeout is reset under the dashboard fragment's class name before
                            // the activity closes.
                            bus.post(new DashboardDataChangedEvent());
                            fragmentLifecycleListener.resetTimeout(DashboardActivityFragment.class.getName());
                            // getActivity() returns null if the fragment was detached during the
                            // two-second wait, so finishing is skipped then.
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        }
                    }, 2000);
                }else if(url.contains("refute")){
                    // For a URL ending in refute?msg=Denied the message is Denied; without msg it
                    // is null. The true flag makes OK open ClientActivity.
                    Uri uri = Uri.parse(url);
                    String message = uri.getQueryParameter("msg");
                    showNetworkModal("",message,true);
                }


                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.d(TAG, "onReceivedError: ");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d(TAG, "onPageFinished: url " + url);
                // The scroll to the top waits 300 ms so it runs after the new page has been laid
                // out, while the loader is hidden at once.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        webview.scrollTo(0, 0);
                    }
                }, 300);
                hideLoader();
            }
        });
        // Clears the cache, including disk files, and the back history before the first page is
        // loaded.
        webview.clearCache(true);
        webview.clearHistory();
        webview.setHorizontalScrollBarEnabled(false);
    }

    private void hideLoader() {
        // loaderView is null before bind and after unbind, so these calls then do nothing.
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
     * Overrides no callbacks, so it behaves as a default WebChromeClient; it only holds the
     * context passed by initializeWebview.
     */
    private class MyWebChromeClient extends WebChromeClient {
        Context context;

        public MyWebChromeClient(Context applicationcontext) {
            this.context = applicationcontext;

        }
    }

    /**
     * Sends the user id and trimmed goal id to UserService on a new thread and handles the result
     * on the main thread; editGoalId must already be set, as onCreateView does.
     */
    public void getBasketOrder(){
        BasketOrder basketOrder = new BasketOrder();
        basketOrder.setUserId(String.valueOf(mAppState.getUserId()));
        basketOrder.setEditGoalId(editGoalId.trim());

        basketSubscription = userService.getBasketOrder(basketOrder)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Basket>>() {
                    @Override
                    public void onCompleted() {
                        Log.d(TAG, "onCompleted: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoader();
                        handleError(e);
                    }

                    @Override
                    public void onNext(List<Basket> basketOrders) {
                        Log.d(TAG, "onNext: ");
                        // A non-null list, even an empty one, loads the goal page; Gson first
                        // serialises it to a JSON array string that is passed along with the goal
                        // id.
                        if (basketOrders != null) {
                            JsonArray myCustomArray = new GsonBuilder().create().toJsonTree(basketOrders).getAsJsonArray();
                            moveToBasketOrderWebView(String.valueOf(myCustomArray),editGoalId);
                        }
                    }
                });
    }

    /**
     * For an HttpException with status 400, 401, 422 or 500 it reads the body as JSON and shows
     * error.message, so {"error":{"message":"Invalid goal"}} shows Invalid goal; any other
     * failure, including a body without that shape, falls through to the retry dialog.
     */
    public void handleError(Throwable e) {
        hideLoader();
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            if (httpException.code() == 400 || httpException.code() == 401
                    || httpException.code() == 422 || httpException.code() == 500) {
                try {
                    JSONObject jsonObject = new JSONObject(
                            httpException.response().errorBody().source().readUtf8());
                    showNetworkModal("Basket Order", jsonObject.getJSONObject("error").getString("message"), false);
                    // The return skips the generic dialog once the server message has been shown.
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        showNetworkModal();
    }

    /**
     * The dialog is not cancelable, so OK is its only way out; fromRefute chooses ClientActivity,
     * otherwise DashboardActivity opens. getActivity() must be non-null when this is called.
     */
    public void showNetworkModal(String title, String message, final boolean fromRefute) {
        new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (fromRefute){
                            Intent clientIntent = ClientActivity.createIntent(mActivity);
                            startActivity(clientIntent);
                        }else {
                            Intent intent = DashboardActivity.createIntent(mActivity);
                            startActivity(intent);
                        }
                    }
                }).show();
    }

    /**
     * The positive button only dismisses, leaving the user on this screen; the negative button
     * opens the dashboard.
     */
    public void showNetworkModal() {
        new AlertDialog.Builder(getActivity())
                .setTitle("Basket Order")
                .setCancelable(false)
                .setMessage(getResources().getString(R.string.request_timeout))
                .setPositiveButton(mActivity.getResources().getString(R.string.network_modal_positive), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(mActivity.getResources().getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = DashboardActivity.createIntent(mActivity);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Builds main URL + alice-blue/ + user id + / + token + / + goalId, for example
     * .../alice-blue/42/abc/G7 for goal G7; onPageFinished then hides the loader.
     */
    private void moveToBasketOrderWebView(String orderResponse, String goalId) {
        String url = getString(R.string.alice_blue_main_url)+ pageUrl + mAppState.getUserId() + "/"+mAppState.getToken()+"/"+goalId;
        Log.d(TAG, "moveToBasketOrderWebView: goal " + goalId);
        webview.loadUrl(url);
    }

    @Override
    public boolean onBackPressed() {
        // From a notification, Back opens the dashboard; otherwise it repeats the verified path by
        // posting the refresh event, resetting the timeout and finishing.
        if (fromNotification){
            Intent dashboardIntent = DashboardActivity.createIntent(mActivity);
            startActivity(dashboardIntent);
        }else {
            bus.post(new DashboardDataChangedEvent());
            fragmentLifecycleListener.resetTimeout(DashboardActivityFragment.class.getName());
            getActivity().finish();
        }
        return false;
    }
}
