/*
 * Shows a broker's web login inside a WebView and reacts to where the page ends up. onCreateView
 * reads the launching intent: a "goalId" extra starts the basket flow (or the plain link flow when
 * it is "-1"), and a "from" extra starts the plain link flow; both open a URL built from the
 * kotak_url string resource and the stored token. The WebViewClient keeps every navigation inside
 * the WebView and, when a page finishes, closes the activity on a URL containing "verified" or
 * shows an error dialog on one containing "refute". Basket data can also be fetched through
 * UserService and posted to the basket endpoint, with dialogs for server errors and retries. The
 * fields mActivity, editGoalId and fromNotification are set early and read by the later callbacks
 * and by back handling.
 */
package com.teldelix.consumerapp.kotak;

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

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Hands itself to BaseActivity.setBackPressedListener in onCreate, so back presses reach
 * onBackPressed here, which returns true in every case.
 */
public class KotakActivityFragment extends Fragment implements BackPressedListener {
    private static final String ZERODHA_ACCESS_TOKEN_API = "https://api.kite.trade/session/token";
    private static final String ZERODHA_URL = "https://kite.trade/connect/login?api_key=";

    /**
     * Target of the form POST built in moveToBasketOrderWebView.
     */
    private static final String BASKET_URL = "https://kite.trade/connect/basket";



    /**
     * Set in onAttach and used for the launching intent's extras, for resources and for dashboard
     * intents.
     */
    private Activity mActivity;
    /**
     * Both are created in showModal; the runnable removes itself from this handler once it has
     * run.
     */
    private Runnable runnable;
    private Handler handler;
    private boolean calledOnce = false;
    /**
     * Set to true whenever the intent carries "goalId"; it makes onBackPressed open the dashboard
     * instead of finishing.
     */
    private boolean fromNotification = false;
    /**
     * Taken from the "goalId" extra; "-1" selects the plain link flow, and getBasketOrder trims
     * it, so it must be non-null before that call.
     */
    private String editGoalId;
    /**
     * Compared as text with mAppState.getUserId(); a null value never matches, which leads to the
     * error dialog.
     */
    private String userId;
    /**
     * Only the latest basket request is kept here, so onDestroy can unsubscribe it.
     */
    private Subscription basketSubscription;


    /**
     * Filled by the ViewBinder during ButterKnife.bind in onCreateView and set back to null on
     * unbind in onDestroy.
     */
    @Bind(R.id.webView)
    WebView webview;
    @Bind(R.id.v_full_loader)
    LoaderView loaderView;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Filled by the app component in onCreate, before onCreateView reads mAppState.
     */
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

    @Inject
    AnalyticsEventsLogger mAnalyticsEventsLogger;

    /**
     * Injection runs before super.onCreate so the injected fields are ready for every later
     * callback; the host activity must be a BaseActivity or the cast throws.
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
     * Binding must come before setupActionBar and initializeWebview, because both use the bound
     * toolbar and webview.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kotak, container, false);
        ButterKnife.bind(this, view);
        setupActionBar();
        initializeWebview();
        // BASKET ORDER FLOW!
        if(mActivity.getIntent().hasExtra("goalId")) {
            fromNotification = true;
            editGoalId = mActivity.getIntent().getExtras().getString("goalId");

            if(editGoalId.equalsIgnoreCase("-1")){
                this.loadkotak();
                return view;
            }

            userId = mActivity.getIntent().getExtras().getString("userId");

            // A stored user id of 42 matches a "userId" extra of "42", and only then is the basket
            // page loaded; any other value shows a dialog whose OK button opens the dashboard.
            if(String.valueOf(mAppState.getUserId()).equalsIgnoreCase(userId)){
                this.loadkotakBasket();
            }else{
                showNetworkModal("You are not valid user for this basket");
            }
        }else if(mActivity.getIntent().hasExtra("from")) {
            this.loadkotak();
        }


        return view;
    }

    /**
     * Builds base + "/login/957//" + token + "/" + goalId, so goal 17 gives
     * base/login/957//TOKEN/17. The log line prints "***" where the token goes, and the loader
     * stays visible until onPageFinished hides it.
     */
    private void loadkotakBasket() {

        webview.loadUrl(this.getString(R.string.kotak_url)+"/login/957//"+ mAppState.getToken()+"/"+editGoalId);

        this.showLoader();
        Log.d("kotak",this.getString(R.string.kotak_url)+"/login/957//"+ "***"+"/"+editGoalId);
    }


    /**
     * Builds base + "/login/957/" + token + "/-1", for example base/login/957/TOKEN/-1.
     */
    private void loadkotak() {
        webview.loadUrl(getString(R.string.kotak_url)+"/login/957/"+ mAppState.getToken()+"/-1");
        this.showLoader();
        Log.d("kotak",this.getString(R.string.kotak_url)+"/login/957/"+ "***"+"/-1");
    }

    private void setupActionBar() {
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        // With these flags the toolbar scrolls away with the content, comes back on any upward
        // scroll and snaps fully open or closed.
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // "from" is checked before "notification", so an intent with both extras gets the link
            // title.
            if(mActivity.getIntent().hasExtra("from")) {
                actionBar.setTitle("Link your KOTAK Broker");
            }else if(mActivity.getIntent().hasExtra("notification")){
                actionBar.setTitle("Basket Execution");
            }else{
                actionBar.setTitle("Order Placement");
            }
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

            // Loading every URL here and returning true keeps all navigation inside this WebView,
            // so onPageFinished sees each page, including the verified and refute pages.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                webview.loadUrl(url);
                return true;
            }

            // Errors are only logged; no dialog is shown, and the loader is hidden only by
            // onPageFinished.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.d("kotakerror",error.getDescription().toString()+error.getErrorCode());
            }

            // The loader is hidden for every finished page. "verified" is tested first, so a URL
            // containing both words finishes the activity. Both are plain substring tests on the
            // whole URL, so a match in the query string counts too.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
               hideLoader();

                if (url.contains("verified")) {
                    mActivity.finish();

                } else if (url.contains("refute")) {
                  // Null when the URL has no msg parameter, and then the dialog shows no message
                  // text.
                  String msg = Uri.parse(url).getQueryParameter("msg");


                    showBrokerInfoAlert(msg);



                }
            }

        });

        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setBuiltInZoomControls(false);
        webview.getSettings().setDisplayZoomControls(false);
        webview.getSettings().setDomStorageEnabled(true); // Storage
        // Clears the disk cache and the back history before any page loads, so each session starts
        // without pages or history from an earlier one.
        webview.clearCache(true);
        webview.clearHistory();

        // The pages this fragment loads need JavaScript, and DOM storage is turned on above.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setHorizontalScrollBarEnabled(false);
    }

    /**
     * Joins the object's keys and values, each URL-encoded as UTF-8, in the order the keys come
     * from the JSONObject. For example {"a":"x y","b":1} gives a=x+y&b=1, and an empty object
     * gives "". A JSON null value is written as "null".
     */
    public String getPostDataString(JSONObject params) throws Exception {

        StringBuilder result = new StringBuilder();
        boolean first = true;

        Iterator<String> itr = params.keys();

        while(itr.hasNext()){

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
      * Keeps the given context and overrides nothing, so chrome events get WebChromeClient's
      * default handling.
      */
     private class MyWebChromeClient extends WebChromeClient {
        Context context;

        public MyWebChromeClient(Context context) {
            this.context = context;
        }
    }

    /**
     * Coming from a notification opens the dashboard as a new activity without finishing this one.
     * Otherwise it posts DashboardDataChangedEvent so the dashboard can refresh, resets that
     * fragment's timeout, and finishes.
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
     * Both loader methods check for null because the view is null once onDestroy has unbound the
     * fragment.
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
     * Sends the current user id and the trimmed goal id. The network call runs on a new thread and
     * its result is delivered on the main thread. Failures go to handleError; a null list is
     * ignored and leaves the loader as it is. The retry button in showNetworkModal() calls this
     * method again.
     */
    public void getBasketOrder() {

        BasketOrder basketOrder = new BasketOrder();
        basketOrder.setUserId(String.valueOf(mAppState.getUserId()));
        basketOrder.setEditGoalId(editGoalId.trim());

       Observable<List<Basket>> basketObservable = userService.getBasketOrder(basketOrder);

        basketSubscription = basketObservable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Basket>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoader();
                        handleError(e);


                    }

                    @Override
                    public void onNext(List<Basket> list) {

                       if(list != null){
                            Gson gson = new GsonBuilder().create();

                            // Two baskets become a JSON array text such as [{...},{...}];
                            // String.valueOf on the JsonArray gives that text.
                            JsonArray myCustomArray = gson.toJsonTree(list).getAsJsonArray();

                            String datajson = String.valueOf(myCustomArray);
                            moveToBasketOrderWebView(datajson);

                        }
                    }
                });

    }
    private void moveToBasketOrderWebView(String data) {
        // The body is "data=" + the JSON array + "&api_key=" + the key, each URL-encoded, e.g.
        // data=%5B%7B...%7D%5D&api_key=K.
        String postData = "data="+Uri.encode(data)+"&api_key="+ Uri.encode(getString(R.string.zerodha_api_key));
        // Whatever page the POST returns goes through the same WebViewClient, so the verified and
        // refute checks apply to it as well.
        webview.postUrl(BASKET_URL,AppUtils.getBytes(postData, "BASE64"));
    }

    private void callmethod() {
        calledOnce = true;
    }

    private void callUpdateBrokerInfoApi(String requestToken, String loginid) {

        User user = new User();
        user.setBrokerName("Zerodha");
        user.setZerodhaAccessTokenId(requestToken);
        user.setBrokerId(loginid);


        Observable<ZerodhaUser> updateBrokerInfoObservable = goalService.updateBrokerInfo(mAppState.getUserId(),user);
        updateBrokerInfoObservable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ZerodhaUser>() {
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
                    if(!fromNotification) {
                        showModal();
                    }
                }

            }
        });

    }

    /**
     * Hashes the string's bytes in the platform default charset; the 32-byte digest becomes 64
     * lowercase hex characters.
     */
    public static String hash256(String input) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(input.getBytes());
        return bytesToHex(digest.digest());
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuffer result = new StringBuffer();
        // Adding 0x100 puts each byte into the range 0x100 to 0x1ff, so the hex text always has
        // three digits, and substring(1) keeps the last two with any leading zero. For example
        // 0x0a gives "10a", then "0a", and byte -1 gives 0x1ff, then "ff".
        for (byte b : bytes) result.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
        return result.toString();
    }


    /**
     * Runs only when an onboarding status exists and online KYC is false. It fetches the KYC
     * record, sets a missing ItStatus to 0, sends the record back, and only after that update
     * succeeds marks the cached user as online-KYC done. Both onError handlers are empty, so a
     * failure leaves the local flag unchanged and shows nothing.
     */
    public void loadKYC() {
        if (mAppState.getUser().getOnboardingStatus() != null && !mAppState.getUser().getOnboardingStatus().getOnlineKyc()) {
            Observable<UserKyc> userKycObservable = userService.getUserKyc(mAppState.getUser().getId());
            userKycObservable.subscribeOn(Schedulers.newThread())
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
                            if (userKyc.getItStatus() == null){
                                userKyc.setItStatus(0);
                            }
                            Observable<UserKyc> observable = userService.updateUserKyc(mAppState.getUserId(), userKyc);
                            observable.subscribeOn(Schedulers.newThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber<UserKyc>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }

                                        @Override
                                        public void onNext(UserKyc KycInfo) {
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
     * HTTP 400, 401, 422 and 500 responses are read as {"error":{"message":...}}; a body of
     * {"error":{"message":"Basket expired"}} shows "Basket expired". Any other error, or a body
     * that fails to parse, falls through to the retry dialog.
     */
    public void handleError(Throwable e) {
        hideLoader();
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            if (httpException.code() == 400
                    || httpException.code() == 401
                    || httpException.code() == 422
                    || httpException.code() == 500) {
                try {

                    // Reading the error body consumes it, so it can be read only once here.
                    JSONObject jsonObject = new JSONObject(httpException.response().errorBody().source().readUtf8());
                    jsonObject = jsonObject.getJSONObject("error");
                    showNetworkModal(jsonObject.getString("message"));
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        showNetworkModal();
    }

    /**
     * The dialog cannot be cancelled, so OK is the only way out, and it opens the dashboard
     * without finishing this activity.
     */
    public void showNetworkModal(String msg) {



        new AlertDialog.Builder(getActivity())
                .setTitle("Basket Order")
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = DashboardActivity.createIntent(mActivity);
                        startActivity(intent);
                    }
                })

                .show();
    }

    /**
     * Retry sends the basket request again through getBasketOrder, and Cancel opens the dashboard;
     * the message comes from the request_timeout string resource.
     */
    public void showNetworkModal() {

        new AlertDialog.Builder(getActivity())
                .setTitle("Basket Order")
                .setCancelable(false)
                .setMessage(getResources().getString(R.string.request_timeout))
                .setPositiveButton(
                        mActivity.getResources().getString(R.string.network_modal_positive),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getBasketOrder();
                                dialog.dismiss();
                            }
                        }
                )
                .setNegativeButton(mActivity.getResources().getString(R.string.CANCEL),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = DashboardActivity.createIntent(mActivity);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        })
                .show();
    }

    /**
     * Unsubscribing stops a late basket result from reaching the views after unbind has cleared
     * them. The KYC subscriptions are not kept in fields, so they are not cancelled here.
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
     * The dialog stays cancelable. After 6000 ms the runnable acts only if the dialog is still
     * showing: it dismisses it, posts DashboardDataChangedEvent, resets the dashboard timeout and
     * finishes the activity. If the user dismissed it earlier, nothing more happens.
     */
    private void showModal() {

        final AlertDialog alert = new AlertDialog.Builder(getActivity())
                .setMessage("Your account has been activated!! \nPlease check your registered email id for further steps.")
                .create();

        alert.show();
        handler = new Handler();

        runnable = new Runnable() {
            @Override
            public void run() {
                if (alert.isShowing()) {
                    alert.dismiss();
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
    private void showBrokerInfoAlert(String errorMessage) {

        // runOnUiThread runs the block at once when called on the UI thread, as it is from
        // onPageFinished. The positive button opens the dashboard and also finishes this activity.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(getActivity())
                        .setIcon(R.drawable.unsuccessful_payment)
                        .setTitle("Error")
                        .setMessage(errorMessage)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = DashboardActivity.createIntent(mActivity);
                                startActivity(intent);
                                dialog.dismiss();
                                getActivity().finish();
                            }
                        })

                        .setCancelable(false)
                        .show();
            }
        });

    }
}
