/*
 * Runs a web flow in a WebView, either linking an account or running a basket order, and picks the
 * flow from the launching intent's extras. onAttach keeps the activity and onCreate injects
 * dependencies. onCreateView then binds views, sets up the toolbar and the WebView, and loads a
 * page under the five_paisa_url resource built from the app token and a goal id. The WebViewClient
 * hides the loader on each finished page: a URL containing "verified" closes the activity, and one
 * containing "refute" shows its msg parameter in an error dialog. Service calls run on new threads
 * and report on the main thread, and their failures end in dialogs that retry or return to the
 * dashboard.
 */
package com.teldelix.consumerapp.fivePaisa;

import android.app.Activity;
import android.app.Fragment;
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
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.appsflyer.AppsFlyerLib;
import com.facebook.FacebookSdk;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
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
import com.teldelix.consumerapp.core.util.AppUtils;
import com.teldelix.consumerapp.core.util.DashboardDataChangedEvent;
import com.teldelix.consumerapp.core.util.FragmentLifecycleListener;
import com.teldelix.consumerapp.dashboard.ui.DashboardActivity;
import com.teldelix.consumerapp.dashboard.ui.DashboardActivityFragment;
import com.teldelix.consumerapp.goal.services.GoalService;
import com.teldelix.consumerapp.kyc.models.UserKyc;
import com.teldelix.consumerapp.pay.models.User;
import com.teldelix.consumerapp.pay.models.ZerodhaUser;
import com.teldelix.consumerapp.user.models.Basket;
import com.teldelix.consumerapp.user.services.UserService;
import com.teldelix.consumerapp.zerodha.model.BasketOrder;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements BackPressedListener, so the hosting BaseActivity forwards back presses here;
 * onBackPressed returns true on both paths, so the press is consumed.
 */
public class FivePaisaActivityFragment extends Fragment implements BackPressedListener {

    private static final String ZERODHA_URL = "https://kite.trade/connect/login?api_key=";
    private static final String ZERODHA_ACCESS_TOKEN_API = "https://api.kite.trade/session/token";
    /**
     * Target of the form POST built in moveToBasketOrderWebView.
     */
    private static final String BASKET_URL = "https://kite.trade/connect/basket";
    /**
     * Bound fields are package-private because the generated ViewBinder assigns them directly, and
     * they are null again after ButterKnife.unbind.
     */
    @Bind(R.id.webView)
    WebView webview;
    @Bind(R.id.v_full_loader)
    LoaderView loaderView;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Injected fields are also package-private so the MembersInjector can set them; they stay null
     * until onCreate calls the component's inject.
     */
    @Inject
    AppState mAppState;
    @Inject
    UserService userService;
    @Inject
    Bus bus;
    @Inject
    FragmentLifecycleListener fragmentLifecycleListener;
    @Inject
    AnalyticsEventsLogger mAnalyticsEventsLogger;
    @Inject
    GoalService goalService;
    /**
     * Set in onAttach, which runs before onCreate and onCreateView, so view setup can read the
     * launching intent through it.
     */
    private Activity mActivity;
    /**
     * Goal id from the "goalId" extra, used in the basket URL and by getBasketOrder; null unless
     * the fragment was launched with that extra.
     */
    private String editGoalId;
    private String userId;
    /**
     * Kept so onDestroy can unsubscribe a basket fetch still in flight and stop its callbacks from
     * touching destroyed views.
     */
    private Subscription basketSubscription;
    private boolean calledOnce = false;
    /**
     * True only after a launch carrying "goalId"; it decides how back navigation leaves and
     * whether the activation modal is shown.
     */
    private boolean fromNotification = false;
    /**
     * Handler and runnable are fields so the runnable can remove itself from the handler once it
     * has moved to the dashboard.
     */
    private Handler handler;
    private Runnable runnable;

    /**
     * Injection runs before super.onCreate so the fields exist for every later callback; the host
     * must be a BaseActivity or the cast throws ClassCastException.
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

    /**
     * ButterKnife.bind must come before setupActionBar and initializeWebview, since both
     * dereference the bound toolbar and webview.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_fivepaisa, container, false);
        ButterKnife.bind(this, rootView);
        setupActionBar();
        initializeWebview();
        // A "goalId" extra marks a notification launch, and then a "userId" extra is also
        // expected. A missing goal id makes equalsIgnoreCase throw NullPointerException. With "-1"
        // only the plain flow is loaded; otherwise the basket URL is loaded if the user matches.
        if (mActivity.getIntent().hasExtra("goalId")) {

            fromNotification = true;
            editGoalId = mActivity.getIntent().getExtras().getString("goalId");
            if (editGoalId.equalsIgnoreCase("-1")) {
                loadFivePaisa();
                return rootView;
            }
            userId = mActivity.getIntent().getExtras().getString("userId");
            // The user id is compared as text, ignoring case, with the "userId" extra; if that
            // extra is absent it is null, which never matches and leads to the error dialog.
            if (String.valueOf(mAppState.getUserId()).equalsIgnoreCase(userId)) {
                loadFivePaisaBasket();
            }else{
                String errorMsg="You are not valid user for this basket";
                showNetworkModal(errorMsg);
            }
        } else if (mActivity.getIntent().hasExtra("from")) {
            loadFivePaisa();
        }
        return rootView;

    }

    /**
     * Builds five_paisa_url/998/<token>/<goal id>, with the id passed through Uri.encode so it
     * stays one path segment: "a b" becomes "a%20b".
     */
    private void loadFivePaisaBasket() {
        webview.loadUrl(getString(R.string.five_paisa_url) + "/" + "998" + "/" + mAppState.getToken() + "/" + Uri.encode(editGoalId));
        showLoader();
        // the session token is left out of the log
        Log.d("fivepaisa", getString(R.string.five_paisa_url) + "/" + "998" + "/" + "***" + "/" + Uri.encode(editGoalId));
    }

    /**
     * Same path as the basket load, with the literal "-1" where the goal id goes, the value
     * onCreateView also treats as the plain flow.
     */
    private void loadFivePaisa() {
        webview.loadUrl(getString(R.string.five_paisa_url) + "/" + "998" + "/" + mAppState.getToken() + "/" + "-1");
        showLoader();
        // the session token is left out of the log
        Log.d("fivepaisa", getString(R.string.five_paisa_url) + "/" + "998" + "/" + "***" + "/" + "-1");
    }

    /**
     * The layout params are cast to AppBarLayout.LayoutParams, so the bound toolbar has to sit
     * inside an AppBarLayout for this to work.
     */
    private void setupActionBar() {
        final AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
                | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // Title follows the launch extras, and "from" wins over "notification"; with neither,
            // the title is "Order Placement".
            if (mActivity.getIntent().hasExtra("from"))
                actionBar.setTitle("Link your 5 Paisa Account");
            else if (mActivity.getIntent().hasExtra("notification"))
                actionBar.setTitle("Basket Execution");
            else
                actionBar.setTitle("Order Placement");
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
        }
    }

    /**
     * Cache and history are cleared each time the view is created, so a visit starts with no
     * earlier pages to go back to.
     */
    private void initializeWebview() {
        webview.setWebChromeClient(new MyWebChromeClient(mActivity));
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            // Every navigation is loaded back into this same WebView and reported as handled, so
            // links never leave the fragment.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                webview.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,
                                        WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Description and code are joined with no separator, so "net::ERR" with code -2
                // logs as "net::ERR-2".
                Log.d("fivepaisaerror", error.getDescription().toString() + error.getErrorCode());
            }

            // Every finished page hides the loader. The checks are substring matches tested in
            // order, so "verified" anywhere in the URL, even inside a query value, finishes the
            // activity before "refute" is looked at.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoader();

                if (url.contains("verified")) {
                    mActivity.finish();
                }else if (url.contains("refute")){
                    // getQueryParameter returns the decoded value, so msg=Bad%20login shows "Bad
                    // login"; a URL without msg passes null as the message.
                    String errMsg = Uri.parse(url).getQueryParameter("msg");
                    showBrokerInfoAlert(errMsg);
                }

            }
        });

        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setBuiltInZoomControls(false);
        webview.getSettings().setDisplayZoomControls(false);
        webview.getSettings().setDomStorageEnabled(true);
        webview.clearCache(true);
        webview.clearHistory();
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setHorizontalScrollBarEnabled(false);
    }

    /**
     * Builds a form-encoded string in the order the keys iterator returns: {a:"x y", b:1} gives
     * "a=x+y&b=1". The first flag places "&" only between pairs, an empty object yields "", and a
     * JSON null value is written as the text "null".
     */
    public String getPostDataString(JSONObject params) throws Exception {

        StringBuilder result = new StringBuilder();
        boolean first = true;

        Iterator<String> itr = params.keys();

        while (itr.hasNext()){

            String key= itr.next();
            Object value = params.get(key);

            if (first)
                first = false;
            else
                result.append("&");

            result.append(URLEncoder.encode(key, "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(value.toString(), "UTF-8"));

        }
        return result.toString();
    }

    /**
     * From a notification, the dashboard is started as a new activity and this one is not
     * finished; otherwise the dashboard is told over the bus to refresh, its timeout is reset, and
     * this activity finishes.
     */
    @Override
    public boolean onBackPressed() {
        if (fromNotification) {
            Intent intent = DashboardActivity.createIntent(mActivity);
            startActivity(intent);
        } else {
            bus.post(new DashboardDataChangedEvent());
            fragmentLifecycleListener.resetTimeout(DashboardActivityFragment.class.getName());
            getActivity().finish();
        }
        return true;
    }

    /**
     * Null checks let the loader helpers run after unbind, for example from a web callback that
     * arrives late.
     */
    private void hideLoader() {
        if (loaderView != null)
            loaderView.setVisibility(View.GONE);
    }

    private void showLoader() {
        if (loaderView != null)
            loaderView.setVisibility(View.VISIBLE);
    }

    /**
     * Fetches the basket for the current user and trimmed goal id, and stores the subscription for
     * onDestroy. A non-null list is serialised with Gson to a JSON array string and posted to the
     * basket page; errors go to handleError.
     */
    public void getBasketOrder() {
        BasketOrder basketOrder = new BasketOrder();
        basketOrder.setUserId(String.valueOf(mAppState.getUserId()));
        basketOrder.setEditGoalId(editGoalId.trim());
        basketSubscription = userService.getBasketOrder(basketOrder)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<Basket>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                hideLoader();
                handleError(e);
            }

            @Override
            public void onNext(List<Basket> baskets) {
                // A null list is ignored, leaving the current page and the loader state as they
                // were.
                if (baskets != null) {
                    Gson gson = new GsonBuilder().create();
                    JsonArray myCustomArray = gson.toJsonTree(baskets).getAsJsonArray();
                    moveToBasketOrderWebView(String.valueOf(myCustomArray));
                }
            }
        });
    }

    /**
     * Form body is data=<encoded JSON>&api_key=<encoded key>: the list [{}] becomes
     * data=%5B%7B%7D%5D. AppUtils.getBytes turns it into the byte array that postUrl sends.
     */
    private void moveToBasketOrderWebView(String basketOrders) {
        String data = "data=" + Uri.encode(basketOrders) + "&api_key=" + Uri.encode(getString(R.string.zerodha_api_key));
        webview.postUrl(BASKET_URL, AppUtils.getBytes(data, "BASE64"));

    }

    private void callmethod() {
        calledOnce = true;
    }

    /**
     * Saves the token and broker id on the user's broker record. On a response, both analytics
     * loggers record completion before the status is checked, so the event is logged even for
     * status 0. Status 0 shows the server message in an error dialog; any other status starts the
     * KYC update and, outside the notification flow, the activation modal.
     */
    private void callUpdateBrokerInfoApi(String requestToken, String brokerId) {
        User user = new User();
        user.setBrokerName("Zerodha");
        user.setZerodhaAccessTokenId(requestToken);
        user.setBrokerId(brokerId);
        goalService.updateBrokerInfo(mAppState.getUserId(), user)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ZerodhaUser>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ZerodhaUser zerodhaUser) {
                        mAnalyticsEventsLogger.addEvent("Open_Link_Investment_Account_Completed", null);
                        AppsFlyerLib.getInstance().logEvent(FacebookSdk.getApplicationContext(), "Open_Link_Investment_Account_Completed", null);
                        if (zerodhaUser.getStatusCode() == 0) {
                            showBrokerInfoAlert(zerodhaUser.getMessage());
                        } else {
                            loadKYC();
                            if (!fromNotification) {
                                showModal();
                            }
                        }
                    }
                });
    }

    /**
     * Hex SHA-256 of the string's bytes in the default charset; the 32-byte digest always gives 64
     * lowercase hex characters.
     */
    public static String hash256(String input) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(input.getBytes());
        byte[] hash = digest.digest();
        return bytesToHex(hash);
    }

    public static String bytesToHex(byte[] hash) {
        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < hash.length; i++) {
            // Masking with 0xff maps a negative byte into 0 to 255, so byte -1 gives "ff", not
            // "ffffffff"; a one-digit result such as "a" for 10 gets a leading 0.
            String hex = Integer.toHexString(0xff & hash[i]);
            if (hex.length() == 1) hexString.append('0');
            hexString.append(hex);
        }
        return hexString.toString();
    }

    /**
     * Runs only when the onboarding status exists and online KYC is still false. It fetches the
     * KYC record, sets a null IT status to 0 and writes the record back; on success it marks
     * online KYC true in AppState. A failure at either step leaves the flag unchanged.
     */
    public void loadKYC() {
        if (mAppState.getUser().getOnboardingStatus() != null && !mAppState.getUser().getOnboardingStatus().getOnlineKyc()) {
            userService.getUserKyc(mAppState.getUser().getId())
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<UserKyc>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(final UserKyc userKycNew) {

                            if (userKycNew.getItStatus() == null) {
                                userKycNew.setItStatus(0);
                            }
                            // The update is nested inside the fetch's onNext, so it starts only
                            // after the fetch has returned a record.
                            userService.updateUserKyc(mAppState.getUserId(), userKycNew)
                                    .subscribeOn(Schedulers.newThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber<UserKyc>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }

                                        @Override
                                        public void onNext(UserKyc userKyc) {
                                            com.teldelix.consumerapp.user.models.User user = mAppState.getUser();
                                            user.getOnboardingStatus().setOnlineKyc(true);
                                            mAppState.setUser(user, null);
                                        }
                                    });

                        }
                    });
        }
    }

    /**
     * For HTTP 400, 401, 422 or 500, reads the error body as JSON and shows error.message:
     * {"error":{"message":"Bad goal"}} shows "Bad goal". A body that fails to parse, any other
     * code, or a non-HTTP error falls through to the retry dialog.
     */
    public void handleError(Throwable throwable) {
        hideLoader();
        if (throwable instanceof HttpException) {
            HttpException response = (HttpException) throwable;
            if (response.code() == 400 || response.code() == 401 || response.code() == 422 || response.code() == 500) {
                try {
                    JSONObject jObjError = new JSONObject(response.response().errorBody().source().readUtf8());
                    String error = jObjError.getJSONObject("error").getString("message");
                    showNetworkModal(error);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        showNetworkModal();
    }

    /**
     * The dialog cannot be cancelled; OK dismisses it and starts the dashboard.
     */
    public void showNetworkModal(String msg) {
        new AlertDialog.Builder(getActivity()).setTitle("Basket Order").setMessage(msg).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog1, int which) {
                dialog1.dismiss();
                Intent intent = DashboardActivity.createIntent(mActivity);
                startActivity(intent);
            }
        }).show();
    }

    /**
     * Retry calls getBasketOrder again, which replaces basketSubscription with the new request;
     * Cancel starts the dashboard instead.
     */
    public void showNetworkModal() {
        new AlertDialog.Builder(getActivity()).setTitle("Basket Order")
                .setCancelable(false)
                .setMessage(getResources().getString(R.string.request_timeout))
                .setPositiveButton(mActivity.getResources().getString(R.string.network_modal_positive),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                getBasketOrder();
                                dialog.dismiss();
                            }
                        })
                .setNegativeButton(mActivity.getResources().getString(R.string.CANCEL),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = DashboardActivity.createIntent(mActivity);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        }).show();
    }

    /**
     * Unsubscribing the basket fetch stops its onNext and onError from posting to the WebView or
     * opening dialogs after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (basketSubscription != null) {
            basketSubscription.unsubscribe();
        }
        ButterKnife.unbind(this);
    }

    /**
     * Keeps the context it is given and overrides no WebChromeClient callback, so the default
     * behaviour applies.
     */
    private class MyWebChromeClient extends WebChromeClient {
        Context context;

        public MyWebChromeClient(final Context context) {
            this.context = context;
        }

    }

    /**
     * Shows the activation message and posts the runnable to run 6000 ms later. If the dialog is
     * still open then, it is dismissed, the dashboard is told to refresh and the activity
     * finishes; if the user has already closed it, nothing happens and the activity stays open.
     */
    private void showModal() {
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).setMessage("Your account has been activated!! \nPlease check your registered email id for further steps.").create();
        alertDialog.show();
        handler = new Handler();

        runnable = new Runnable() {
            @Override
            public void run() {
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                    moveToDashboard();
                }
            }

            private void moveToDashboard() {
                bus.post(new DashboardDataChangedEvent());
                fragmentLifecycleListener.resetTimeout(DashboardActivityFragment.class.getName());
                getActivity().finish();
                handler.removeCallbacks(runnable);
            }
        };

        handler.postDelayed(runnable, 6000);

    }

    /**
     * Runs on the UI thread, so it can be called from any thread. The dialog cannot be cancelled,
     * and its button starts the dashboard and finishes this activity.
     */
    private void showBrokerInfoAlert(final String msg) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(getActivity())
                        .setIcon(R.drawable.unsuccessful_payment)
                        .setTitle("Error")
                        .setMessage(msg)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener()

                        {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = DashboardActivity.createIntent(mActivity);
                                startActivity(intent);
                                dialog.dismiss();
                                getActivity().finish();
                            }

                        }).setCancelable(false).show();
            }

        });
    }

}
