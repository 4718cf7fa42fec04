/*
 * Runs a broker login and basket-order flow inside a WebView. When the launching intent has a
 * "goalId" extra and its "userId" matches the signed-in user, the goal's basket is fetched first
 * and the login page opens afterwards; an intent with only "from" opens the login page at once.
 * Each finished page URL is inspected: a request_token parameter triggers the access-token call,
 * and a result parameter carries the order response sent to the goal service. The access-token
 * callback either posts the basket to the order page (goal flow) or saves broker details on the
 * profile, followed by a KYC update and a timed modal. editGoalId, baskets and
 * tradeSmartAccessDetails are shared across these callbacks and are filled in that order.
 */
package com.teldelix.consumerapp.trade_smart;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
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

import butterknife.ButterKnife;

import com.appsflyer.AppsFlyerLib;
import com.facebook.FacebookSdk;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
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
import com.teldelix.consumerapp.kyc.models.UserKyc;
import com.teldelix.consumerapp.pay.models.User;
import com.teldelix.consumerapp.pay.models.ZerodhaUser;
import com.teldelix.consumerapp.trade_smart.model.AccessTokenParam;
import com.teldelix.consumerapp.trade_smart.model.PlaceOrder;
import com.teldelix.consumerapp.trade_smart.model.PlaceOrderResp;
import com.teldelix.consumerapp.trade_smart.model.TradeSmartAccessDetails;
import com.teldelix.consumerapp.trade_smart.model.TsBasket;
import com.teldelix.consumerapp.user.models.Basket;
import com.teldelix.consumerapp.user.services.UserService;
import com.teldelix.consumerapp.zerodha.model.BasketOrder;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

import retrofit2.adapter.rxjava.HttpException;

import rx.SingleSubscriber;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TradeSmartActivityFragment extends Fragment implements BackPressedListener {

    private static final String TAG = "TradeSmartActivityFragm";
    @Inject
    Bus bus;
    @Inject
    GoalService goalService;

    @Inject
    UserService userService;
    @Inject
    GoalService getGoalService;
    @Inject
    FragmentLifecycleListener fragmentLifecycleListener;
    WebView webview;
    private boolean calledOnce = false;
    LoaderView loaderView;
    /**
     * Captured in onAttach and used as the context for toasts, intent extras and dashboard
     * intents, including from async callbacks.
     */
    private Activity mActivity;
    @Inject
    AppState mAppState;
    @Inject
    AnalyticsEventsLogger mAnalyticsEventsLogger;
    Toolbar toolbar;
    private String userId;
    /**
     * Read from the intent extras; when null, the access-token callback takes the account-linking
     * branch instead of placing the basket order.
     */
    private String editGoalId;
    private Subscription basketSubscription;
    /**
     * Filled by getBasketOrder's onNext and read only after the access token arrives; while still
     * null, the order page is never posted.
     */
    private List<Basket> baskets;
    /**
     * Created together with handler by showModal; onDestroy removes it so the delayed dashboard
     * move cannot run after teardown.
     */
    private Runnable runnable;
    private Handler handler;
    /**
     * Set in the access-token onNext; moveToBasketOrderWebView and callUpdatePlaceOrder read its
     * token, so both need the token call to have succeeded first.
     */
    private TradeSmartAccessDetails tradeSmartAccessDetails;
    /**
     * True when launched with a goalId; decides whether back opens a new dashboard or finishes,
     * and suppresses the activation modal.
     */
    private boolean fromNotification = false;

    /**
     * Registers this fragment as the back-pressed listener of the host, so the host must be a
     * BaseActivity or the cast throws.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_trade_smart, container, false);
        ButterKnife.bind(this, rootView);
        setupActionBar();
        initializeWebview();
        if (mActivity.getIntent().hasExtra("goalId")) {
            fromNotification = true;
            editGoalId = mActivity.getIntent().getExtras().getString("goalId");
            userId = mActivity.getIntent().getExtras().getString("userId");
            if (String.valueOf(mAppState.getUserId()).equalsIgnoreCase(userId)) {
                showLoader();
                getBasketOrder();
            } else {
                showNetworkModal("You are not valid user for this basket");
            }
        } else if (mActivity.getIntent().hasExtra("from")) {
            loadZerodha();
        }
        return rootView;
    }

    /**
     * Builds the login URL from the resource base plus "login.php?app_id=" and the api key; the
     * loader shown here stays up until onPageFinished hides it.
     */
    private void loadZerodha() {
        String url = getString(R.string.trade_smart_url) + "login.php?app_id=" + getString(R.string.trade_smart_api_key);
        webview.loadUrl(url);
        showLoader();
    }


    /**
     * The layout-params cast requires the toolbar to sit inside an AppBarLayout. The flags let the
     * toolbar scroll off, reappear on any upward scroll and snap fully in or out.
     */
    private void setupActionBar() {
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("Broker");
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
        }
    }

    private void initializeWebview() {
        webview.setWebChromeClient(new MyWebChromeClient(mActivity));
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            // Every navigation is loaded in this same WebView and reported as handled, so broker
            // redirects stay in-app and reach onPageFinished where tokens and results are read.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                webview.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            // Runs for every finished page. The request_token test comes first, so a URL
            // containing both words takes the token branch. contains matches anywhere in the URL,
            // e.g. ".../cb?request_token=abc" stores "abc" in app state and requests the access
            // token. For ".../done?result={...}" the decoded JSON text of result is handed on as
            // the order response.
            @Override
            public void onPageFinished(WebView view, String url) {


                super.onPageFinished(view, url);
                hideLoader();
                if (url.contains("request_token")) {
                    String uri = Uri.parse(url).getQueryParameter("request_token");
                    mAppState.setRequestToken(uri);
                    callGetAccessTokenApi();
                } else if (url.contains("result")) {
                    String uri = Uri.parse(url).getQueryParameter("result");
                    callUpdatePlaceOrder(uri, tradeSmartAccessDetails);
                }

            }
        });
        // Cache and history are wiped on each setup so a previous session's pages are not reused;
        // JavaScript is enabled for the broker pages and for the bridge below.
        webview.clearCache(true);
        webview.clearHistory();
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setHorizontalScrollBarEnabled(false);
        webview.addJavascriptInterface(new WebviewInterface(getActivity()), "javascriptAccessor"); //name by which js will access the app
    }

    /**
     * Parses the result parameter's JSON into PlaceOrderResp and combines it with the stored
     * access token and the user id. A null or non-numeric editGoalId is swallowed here, so the
     * request goes out without an edit goal id. Success and failure both show a toast and then
     * leave through onBackPressed.
     */
    private void callUpdatePlaceOrder(String uri, TradeSmartAccessDetails tradeSmartAccessDetails) {
        PlaceOrderResp placeOrderResp = new Gson().fromJson(uri, PlaceOrderResp.class);
        PlaceOrder placeOrder = new PlaceOrder();
        placeOrder.setResp(placeOrderResp);
        placeOrder.setAccessToken(tradeSmartAccessDetails.getAccessToken());
        placeOrder.setUserId(mAppState.getUserId());
        try {
            placeOrder.setEditGoalId(Integer.parseInt(editGoalId));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        goalService
                .updateTradeSmartPlaceOrder(placeOrder)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<PlaceOrder>() {
                    @Override
                    public void onSuccess(PlaceOrder placeOrder) {
                        Toast.makeText(mActivity, mActivity.getString(R.string.thank_you_for_placing_order_with_us), Toast.LENGTH_SHORT).show();
                        onBackPressed();
                    }

                    @Override
                    public void onError(Throwable error) {
                        Toast.makeText(mActivity, "something went wrong please try again", Toast.LENGTH_SHORT).show();
                        onBackPressed();
                    }
                });

    }

    /**
     * Posts the app id and the request token saved in app state to get-access-token.php on the
     * same base URL. The try block only covers building the request; network failures go to
     * onError, which shows a toast and leaves the screen.
     */
    private void callGetAccessTokenApi() {
        try {
            AccessTokenParam accessTokenParam = new AccessTokenParam();
            accessTokenParam.setAppId(getString(R.string.trade_smart_api_key));
            accessTokenParam.setRequestToken(mAppState.getRequestToken());
            userService
                    .getTradeSmartAccessToken(getString(R.string.trade_smart_url) + "get-access-token.php", accessTokenParam)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<TradeSmartAccessDetails>() {

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Toast.makeText(mActivity, "something went wrong please try again", Toast.LENGTH_SHORT).show();
                            onBackPressed();
                        }

                        @Override
                        public void onNext(TradeSmartAccessDetails accessDetails) {
                            tradeSmartAccessDetails = accessDetails;

                            if (editGoalId == null) {
                                callUpdateBrokerInfoApi(accessDetails.getAccessToken(), accessDetails.getUid());
                            } else {
                                if (baskets != null)
                                    moveToBasketOrderWebView(baskets);
                            }
                        }
                    });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears every WebView cookie so the next visit starts a fresh broker login. From a
     * notification, a new dashboard activity is started; otherwise the dashboard is told its data
     * changed, its timeout is reset and the host activity finishes. Returning true consumes the
     * back press.
     */
    @Override
    public boolean onBackPressed() {
        CookieSyncManager.createInstance(getActivity());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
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
     * loaderView is null after onDestroy unbinds views, and async callbacks can still arrive,
     * hence the check here and in showLoader.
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


    private class MyWebChromeClient extends WebChromeClient {
        Context context;


        public MyWebChromeClient(Context context) {
            this.context = context;

        }


    }

    /**
     * Exposed to page scripts as javascriptAccessor, so a page can call
     * javascriptAccessor.javaMehod("text") to show that text as a short toast.
     */
    public class WebviewInterface {
        private final Context mContext;

        WebviewInterface(Context context) {
            mContext = context;
        }

        @JavascriptInterface   // must be added for API 17 or higher
        public void javaMehod(String echo) {
            Toast.makeText(mContext, echo, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Needs userId and editGoalId set first, since editGoalId is trimmed; onCreateView and the
     * retry button of the timeout dialog are the callers. The subscription is kept so onDestroy
     * can cancel it. A non-null list, even an empty one, opens the login page; failures are logged
     * and routed to handleError.
     */
    public void getBasketOrder() {
        BasketOrder basketOrder = new BasketOrder();
        basketOrder.setUserId(userId);
        basketOrder.setEditGoalId(editGoalId.trim());
        basketSubscription = userService
                .getBasketOrder(basketOrder)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Basket>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mAnalyticsEventsLogger.addEvent("BasketDataFailure", null);
                        hideLoader();
                        handleError(e);
                    }

                    @Override
                    public void onNext(List<Basket> baskets) {
                        TradeSmartActivityFragment.this.baskets = baskets;
                        mAnalyticsEventsLogger.addEvent("BasketDataSuccess", null);
                        if(baskets!=null) {
                            loadZerodha();
                        }
                    }
                });
    }

    /**
     * Sends a form-encoded POST to place-order.php with three fields, request (URL-encoded JSON
     * array of the converted baskets), app_id and access_token, e.g.
     * "request=%5B%7B...%7D%5D&app_id=...&access_token=...". Uri.encode escapes every non-ASCII
     * character, so getBytes yields the same bytes under any default charset.
     */
    private void moveToBasketOrderWebView(List<Basket> baskets) {
        List<TsBasket> tsBaskets = convertIntoTsBasket(baskets);
        mAnalyticsEventsLogger.addEvent("BasketTradeSmartPageOpened", null);
        String body = "request=" + Uri.encode(new Gson().toJson(tsBaskets)) + "&app_id=" + Uri.encode(getString(R.string.trade_smart_api_key)) + "&access_token=" + Uri.encode(tradeSmartAccessDetails.getAccessToken());
        webview.postUrl(getString(R.string.trade_smart_url) + "place-order.php", body.getBytes());

    }

    /**
     * Copies each basket in order into the order-page shape; numbers become strings through
     * concatenation, and the disclosed quantity is set to the full quantity, so quantity 5 gives
     * "5" for both.
     */
    private List<TsBasket> convertIntoTsBasket(List<Basket> baskets) {
        List<TsBasket> tsBaskets = new ArrayList<>();
        for (Basket basket : baskets) {
            TsBasket tsBasket = new TsBasket();
            tsBasket.setTransactionType(basket.getTransactionType());
            tsBasket.setSymbol(basket.getTradingsymbol());
            tsBasket.setQuantity("" + basket.getQuantity());
            tsBasket.setDisclosedQty("" + basket.getQuantity());
            tsBasket.setPrice("" + basket.getPrice());
            tsBasket.setCustomTag(basket.getTag());
            tsBaskets.add(tsBasket);
        }
        return tsBaskets;
    }

    private void callmethod() {
        calledOnce = true;
        callGetAccessTokenApi();
    }

    /**
     * The access token goes into the user's zerodhaAccessTokenId field and the uid into brokerId.
     * A failed call shows an error alert that returns to the dashboard.
     */
    private void callUpdateBrokerInfoApi(String zerodhaAccessTokenId, String publicToken) {
        User user = new User();
        user.setBrokerName("TradeSmart");
        user.setZerodhaAccessTokenId(zerodhaAccessTokenId);
        user.setBrokerId(publicToken);
        goalService
                .updateBrokerInfo(mAppState.getUserId(), user)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ZerodhaUser>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showBrokerInfoAlert("something went wrong please try again");
                    }

                    @Override
                    public void onNext(ZerodhaUser zerodhaUser) {
                        mAnalyticsEventsLogger.logUnlockedAchievementEvent("UpdateZerodhaBrokerInfoSuccess");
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
     * Hashes the string's bytes in the platform default charset with SHA-256 and returns 64
     * lowercase hex characters.
     */
    public static String hash256(String value) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        md.update(value.getBytes());
        return bytesToHex(md.digest());
    }

    /**
     * Adding 0x100 to the unsigned byte forces a three-digit base-16 string whose leading 1 is
     * then dropped, keeping leading zeros: 0x0a becomes 266, "10a", then "0a"; byte -1 becomes
     * 511, "1ff", then "ff".
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuffer result = new StringBuffer();
        for (byte byt : bytes) {
            result.append(Integer.toString((byt & 0xff) + 0x100, 16)
                    .substring(1));
        }
        return result.toString();
    }

    /**
     * Only runs when an onboarding status exists and online KYC is false. It fetches the user's
     * KYC record, replaces a null itStatus with 0, sends the record back, and on success marks
     * online KYC true in the locally stored user. Errors at either step are ignored and leave the
     * stored user unchanged.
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
                        public void onNext(UserKyc userKyc) {
                            if (userKyc.getItStatus() == null) {
                                userKyc.setItStatus(0);
                            }
                            userService.updateUserKyc(mAppState.getUserId(), userKyc)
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
                                            com.teldelix.consumerapp.user.models.User currentUser = mAppState.getUser();
                                            currentUser.getOnboardingStatus().setOnlineKyc(true);
                                            mAppState.setUser(currentUser, null);

                                        }
                                    });

                        }
                    });
        }
    }

    /**
     * For HTTP 400, 401, 422 or 500 it expects a body like {"error":{"message":"Invalid goal"}}
     * and shows "Invalid goal" in a dialog that leads to the dashboard. Any parsing failure, other
     * status or non-HTTP error falls through to the timeout dialog, which offers a retry.
     */
    public void handleError(Throwable error) {
        hideLoader();
        if (error instanceof HttpException) {
            HttpException error1 = (HttpException) error;
            if (error1.code() == 400 || error1.code() == 401 || error1.code() == 422 || error1.code() == 500) {
                try {
                    JSONObject exceptionBody = new JSONObject(error1.response().errorBody().source().readUtf8());
                    JSONObject object = exceptionBody.getJSONObject("error");
                    showNetworkModal(object.getString("message"));
                    return;
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
        showNetworkModal();
    }


    /**
     * Cannot be dismissed by back or outside touch; OK starts the dashboard activity without
     * finishing this one.
     */
    public void showNetworkModal(String string) {
        new AlertDialog.Builder(getActivity())
                .setTitle("Basket Order")
                .setMessage(string)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent newIntent = DashboardActivity.createIntent(mActivity);
                        startActivity(newIntent);
                    }
                }).show();
    }

    /**
     * Shows the request-timeout text. The positive button refetches the basket through
     * getBasketOrder; the negative one opens the dashboard.
     */
    public void showNetworkModal() {
        new AlertDialog.Builder(getActivity())
                .setTitle("Basket Order")
                .setCancelable(false)
                .setMessage(getResources().getString(R.string.request_timeout))
                .setPositiveButton(mActivity.getResources().getString(R.string.network_modal_positive), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        getBasketOrder();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(mActivity.getResources().getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        Intent newIntent = DashboardActivity.createIntent(mActivity);
                        startActivity(newIntent);

                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Cancels the basket request and any pending modal callback before views are released, so
     * neither touches this fragment afterwards; unbinding nulls the view fields.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (basketSubscription != null) {
            basketSubscription.unsubscribe();
        }
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        ButterKnife.unbind(this);
    }

    /**
     * The activation dialog is dismissed after 6000 ms, that is 6 seconds, and the activity then
     * finishes back to the dashboard. The runnable acts only if the dialog is still showing, so if
     * the user closes the default-cancelable dialog first, the screen stays open.
     */
    private void showModal() {
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).setMessage("Your account has been activated!! \nPlease check your registered email id for further steps.").create();
        dialog.show();
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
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
     * The dialog is built on the UI thread and cannot be dismissed without OK, which starts the
     * dashboard activity and finishes this one.
     */
    private void showBrokerInfoAlert(final String message) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(getActivity()).setIcon(R.drawable.unsuccessful_payment)
                        .setTitle("Error").setMessage(message)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                Intent newIntent = DashboardActivity.createIntent(mActivity);
                                startActivity(newIntent);
                                dialog.dismiss();
                                getActivity().finish();
                            }

                        }).setCancelable(false).show();
            }
        });

    }

}
