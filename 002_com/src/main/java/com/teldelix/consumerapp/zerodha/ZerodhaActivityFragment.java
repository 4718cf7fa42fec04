/*
 * Runs a broker account link and a basket-order flow inside a WebView. Depending on the intent
 * extras, onCreateView either opens the broker login page, or first checks the userId extra
 * against the logged-in user and then posts a server-built basket to the broker's basket page.
 * When a finished page's URL carries request_token, the token is stored in AppState and exchanged
 * once on a background AsyncTask for an access token through a checksummed POST. The result is
 * sent to goalService, after which KYC status may be updated and the app returns to the dashboard.
 * Shared state includes calledOnce, fromNotification and the handler/runnable pair that onDestroy
 * cancels.
 */
package com.teldelix.consumerapp.zerodha;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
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

import butterknife.ButterKnife;

import com.appsflyer.AppsFlyerLib;
import com.facebook.FacebookSdk;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.squareup.otto.Bus;
import com.teldelix.consumerapp.BuildConfig;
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
import com.teldelix.consumerapp.pay.models.ZerodhaAccessDetails;
import com.teldelix.consumerapp.pay.models.ZerodhaUser;
import com.teldelix.consumerapp.user.models.Basket;
import com.teldelix.consumerapp.user.services.UserService;
import com.teldelix.consumerapp.zerodha.model.BasketOrder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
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
 * Must be hosted by an activity that is both a BaseActivity and an AppCompatActivity. Its intent
 * picks the flow: a goalId extra (with userId) starts the basket path, an extra named from starts
 * the login path, and with neither the WebView is left empty.
 */
public class ZerodhaActivityFragment extends Fragment implements BackPressedListener {

    Toolbar toolbar;

    WebView webview;

    @Inject
    UserService userService;

    /**
     * Set by ButterKnife.bind in onCreateView and nulled by unbind in onDestroy, which is why
     * showLoader and hideLoader check it for null.
     */
    LoaderView loaderView;

    @Inject
    AppState mAppState;

    @Inject
    AnalyticsEventsLogger mAnalyticsEventsLogger;

    @Inject
    Bus bus;

    @Inject
    GoalService goalService;

    @Inject
    FragmentLifecycleListener fragmentLifecycleListener;

    /**
     * AsyncTaskRunner POSTs to this token-exchange endpoint. The two URLs below are loaded in the
     * WebView, and loadZerodha appends the API key to the login URL.
     */
    private static final String ZERODHA_ACCESS_TOKEN_API = BuildConfig.KITE_API_URL + "session/token";

    private static final String BASKET_URL = BuildConfig.KITE_URL + "connect/basket";
    private static final String ZERODHA_URL = BuildConfig.KITE_URL + "connect/login?api_key=";

    /**
     * Both are read from the intent extras on the notification path. editGoalId must be non-null
     * before getBasketOrder runs, since it is trimmed there.
     */
    private String editGoalId;
    private String userId;
    /**
     * Kept so onDestroy can unsubscribe a basket request still in flight.
     */
    private Subscription basketSubscription;

    private Activity mActivity;
    /**
     * Set by callmethod before the token exchange starts, so a later page finishing with
     * request_token in its URL does not start a second exchange.
     */
    private boolean calledOnce = false;
    /**
     * Created by showModal. onDestroy removes the pending runnable so the delayed dashboard move
     * does not run after the fragment is gone.
     */
    private Handler handler;
    private Runnable runnable;
    /**
     * True when opened with a goalId extra. It changes what back does and suppresses the success
     * dialog after linking.
     */
    private boolean fromNotification = false;

    public ZerodhaActivityFragment() {
    }

    /**
     * Injection runs before super.onCreate and before onCreateView, which reads mAppState. The
     * cast requires the host to be a BaseActivity so back presses are routed to onBackPressed
     * here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((MainApplication) getActivity().getApplication()).getAppComponent().inject(this);
        ((BaseActivity) getActivity()).setBackPressedListener(this);
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * The stored activity is what onCreateView reads the intent extras from and what dashboard
     * intents are built with.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zerodha, container, false);
        // Views must be bound before setupActionBar and initializeWebview touch toolbar and
        // webview.
        ButterKnife.bind(this, view);
        setupActionBar();
        initializeWebview();
        // if zerodha comes from basket notification;
        if (mActivity.getIntent().hasExtra("goalId")) {
            fromNotification = true;
            editGoalId = mActivity.getIntent().getExtras().getString("goalId");
            userId = mActivity.getIntent().getExtras().getString("userId");
            // The logged-in user id is turned into a string and compared, ignoring case, with the
            // userId extra: id 42 matches the extra "42". A missing extra gives null, which never
            // matches, and leads to the invalid-user dialog.
            if (String.valueOf(mAppState.getUserId()).equalsIgnoreCase(userId)) {
                showLoader();
                getBasketOrder();
            } // Not a valid user
            else {
                // This dialog's only button starts the dashboard.
                showNetworkModal("You are not valid user for this basket");
            }
        } else if (mActivity.getIntent().hasExtra("from")) {
            loadZerodha();
        }
        return view;
    }


    /**
     * onPageFinished hides the loader again once the page finishes loading.
     */
    private void loadZerodha() {
        webview.loadUrl(ZERODHA_URL + getString(R.string.zerodha_api_key));
        showLoader();
    }


    /**
     * The scroll flags let the toolbar hide on scroll, reappear on any upward scroll and snap
     * fully in or out. The toolbar is then installed as the activity's support action bar with a
     * back arrow and the title Broker.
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

            // keep every navigation inside this webview
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true tells the WebView the URL was handled here, so no other app is
                // asked to open it.
                webview.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);
                // Every finished page hides the loader, including the basket page loaded by
                // postUrl.
                hideLoader();

                // A plain substring check: a finished URL ending in
                // ?request_token=abc&status=success stores abc. getQueryParameter returns null
                // when the text appears somewhere other than as a query parameter.
                if (url.contains("request_token")) {

                    Uri uri = Uri.parse(url);
                    String requestToken = uri.getQueryParameter("request_token");
                    mAppState.setRequestToken(requestToken);
                    // The token is saved on every match, but the exchange starts only once per
                    // fragment instance.
                    if (!calledOnce) {
                        callmethod();
                    }
                }
            }
        });
        // clearCache(true) also drops disk-cached files, and together with clearHistory the view
        // starts without earlier pages.
        webview.clearCache(true);
        webview.clearHistory();
        //Setting it Enabling webview javascript optn
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setHorizontalScrollBarEnabled(false);
    }

    /**
     * Builds an application/x-www-form-urlencoded body from a JSONObject, in the order its key
     * iterator yields. For example, {"a":"x y","b":1} becomes a=x+y&b=1, because URLEncoder turns
     * spaces into +. An empty object gives an empty string, and each value is written with
     * toString.
     */
    public String getPostDataString(JSONObject params) throws Exception {

        StringBuilder result = new StringBuilder();
        boolean first = true;

        Iterator<String> itr = params.keys();

        while (itr.hasNext()) {

            String key = itr.next();
            Object value = params.get(key);

            // The flag puts & between pairs only, never before the first.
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
     * Always reports the press as handled. From a notification, the dashboard is started without
     * finishing this activity. Otherwise the dashboard is told its data changed, its timeout is
     * reset and this activity finishes.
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

    // retrieving basket json from server
    public void getBasketOrder() {
        // The request pairs the logged-in user's id with the goal id from the intent. editGoalId
        // must already be set, since trim is called on it; only the notification path and its
        // retry dialog reach here.
        BasketOrder order = new BasketOrder();
        order.setUserId(String.valueOf(mAppState.getUserId()));
        order.setEditGoalId(editGoalId.trim());

        // The request runs on a new thread and results arrive on the main thread, so the callbacks
        // can touch views and show dialogs.
        basketSubscription = userService.getBasketOrder(order)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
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
                    public void onNext(List<Basket> basketList) {

                        // A null list posts nothing, so the loader stays visible.
                        if (basketList != null) {
                            Gson gson = new GsonBuilder().create();
                            JsonArray basketJson = gson.toJsonTree(basketList).getAsJsonArray();
                            moveToBasketOrderWebView(String.valueOf(basketJson));
                        }
                    }
                });
    }

    private void moveToBasketOrderWebView(String basketJson) {
        // Both values are percent-encoded with Uri.encode so that &, = and spaces in the JSON
        // cannot split the form fields; a space becomes %20.
        String basketData = "data=" + Uri.encode(basketJson) + "&api_key=" + Uri.encode(getString(R.string.zerodha_api_key));
        // The form string goes through AppUtils.getBytes with mode BASE64, and postUrl sends the
        // result as the POST body to the basket page.
        webview.postUrl(BASKET_URL, AppUtils.getBytes(basketData, "BASE64"));
        Log.e("urlBase", String.valueOf(AppUtils.getBytes(basketData, "BASE64")));
        Log.e("urlzero", webview.getUrl().toString());
    }

    private void callmethod() {

        calledOnce = true;
        new AsyncTaskRunner().execute();

    }

    /**
     * Links the broker account on the server by sending a User, holding the access token and the
     * broker user id from the exchange, for the logged-in user. A reply status code of 0 is
     * treated as failure and its message is shown. Any other code triggers the KYC update and,
     * outside the notification path, the success dialog that returns to the dashboard after 6
     * seconds.
     */
    private void callUpdateBrokerInfoApi(String accessTokenId, String brokerId) {
        User user = new User();
        user.setBrokerName("Zerodha");
        user.setZerodhaAccessTokenId(accessTokenId);
        user.setBrokerId(brokerId);
        goalService.updateBrokerInfo(mAppState.getUserId(), user)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ZerodhaUser>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                showBrokerInfoAlert("Unable to link your broker account. Please try again.");
            }

            @Override
            public void onNext(ZerodhaUser user) {

                // Logged for every reply that arrives, whatever its status code.
                mAnalyticsEventsLogger.addEvent("Open_Link_Investment_Account_Completed", null);
                AppsFlyerLib.getInstance().logEvent(FacebookSdk.getApplicationContext(), "Open_Link_Investment_Account_Completed",null);

                if (user.getStatusCode() == 0) {

                    showBrokerInfoAlert(user.getMessage());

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
     * Returns the SHA-256 of the string's bytes in the platform default charset as 64 lowercase
     * hex characters.
     */
    public static String hash256(String input) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(input.getBytes());
        String sha256 = bytesToHex(digest.digest());
        return sha256;
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuffer result = new StringBuffer();
        // Adding 0x100 makes every byte a three-digit hex number from 100 to 1ff, and substring(1)
        // drops the leading 1 to keep a zero-padded pair. So 0x0a gives 266, "10a", then "0a", and
        // byte -1, masked to 255, gives 511, "1ff", then "ff".
        for (byte byt : bytes) result.append(Integer.toString((byt & 0xff) + 0x100, 16).substring(1));
        return result.toString();
    }

    /**
     * Exchanges the stored request token for an access token off the main thread, then hands the
     * raw response line to onPostExecute on the main thread. It returns null on any exception or
     * non-200 status, and onPostExecute turns that null into an error alert.
     */
    private class AsyncTaskRunner extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {

            HttpURLConnection conn = null;
            try {

                String sha256 = null;
                try {
                    // The checksum hashes API key, request token and secret key, joined in that
                    // order with no separator; any other order gives a different hash.
                    sha256 = hash256(getString(R.string.zerodha_api_key) + mAppState.getRequestToken() + getString(R.string.zerodha_secret_key));
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }

                URL url = new URL(ZERODHA_ACCESS_TOKEN_API);

                conn = (HttpURLConnection) url.openConnection();
                // Fifteen-second limits apply to connecting and to each read.
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                conn.setDoInput(true);
                conn.setDoOutput(true);

                // The JSONObject only collects the form fields; getPostDataString turns them into
                // api_key, request_token and checksum pairs in the object's key order.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("api_key", getString(R.string.zerodha_api_key));
                jsonObject.put("request_token", mAppState.getRequestToken());
                jsonObject.put("checksum", sha256);

                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                writer.write(getPostDataString(jsonObject));
                writer.flush();
                // The body must be fully written and closed before getResponseCode sends the
                // request and waits for the reply.
                writer.close();
                os.close();
                int responseCode = conn.getResponseCode();

                // Any other status skips reading and falls through to return null.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuffer response = new StringBuffer("");
                    // only the first line of the response is read
                    String line = br.readLine();
                    // An empty body yields an empty string rather than null.
                    if (line != null) {
                        response.append(line);
                    }
                    br.close();
                    return response.toString();

                }


            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            // The response line is mapped onto ZerodhaAccessDetails, and its data part supplies
            // the access token and the broker user id passed on for linking.
            if (result != null) {
                Gson gson = new Gson();
                ZerodhaAccessDetails zerodhaAccessDetails = gson.fromJson(result, ZerodhaAccessDetails.class);
                callUpdateBrokerInfoApi(zerodhaAccessDetails.getData().getAccessToken(), zerodhaAccessDetails.getData().getUserId());
            } else {
                showBrokerInfoAlert("Unable to link your broker account. Please try again.");
            }
        }

    }


    /**
     * Keeps the activity context passed in by initializeWebview. With no methods overridden,
     * WebChromeClient's default behaviour applies.
     */
    private class MyWebChromeClient extends WebChromeClient {
        Context context;

        public MyWebChromeClient(Context activityContext) {
            this.context = activityContext;
        }

    }


    /**
     * Runs only when the cached user has an onboarding status whose online KYC flag is false. It
     * fetches the KYC record, sends it back, and on success sets online KYC true on the cached
     * user and stores that user in AppState. The two requests are chained: the update starts
     * inside the first request's onNext.
     */
    public void loadKYC() {
        if (mAppState.getUser().getOnboardingStatus() != null && !mAppState.getUser().getOnboardingStatus().getOnlineKyc()) {

            userService.getUserKyc(mAppState.getUser().getId()).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<UserKyc>() {
                        @Override
                        public void onNext(UserKyc userKyc) {

                            // Defaulting null to 0 means the update always carries a value for IT
                            // status.
                            if (userKyc.getItStatus() == null) {
                                userKyc.setItStatus(0);
                            }

                            userService.updateUserKyc(mAppState.getUserId(), userKyc).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber<UserKyc>() {
                                        @Override
                                        public void onNext(UserKyc userKyc) {

                                            com.teldelix.consumerapp.user.models.User user = mAppState.getUser();
                                            user.getOnboardingStatus().setOnlineKyc(true);
                                            mAppState.setUser(user, null);
                                        }

                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }
                                    });
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });

        }

    }


    /**
     * Only HTTP 400, 401, 422 and 500 are read for a server message, expected as
     * {"error":{"message":"..."}}, and that message is shown in a dialog whose OK leads to the
     * dashboard. Any other error, or a body that fails to parse, falls back to the retry dialog.
     */
    public void handleError(Throwable e) {
        hideLoader();
        if (e instanceof HttpException) {
            HttpException httpexecption = (HttpException) e;

            if (httpexecption.code() == HttpURLConnection.HTTP_BAD_REQUEST ||
                    httpexecption.code() == HttpURLConnection.HTTP_UNAUTHORIZED ||
                    httpexecption.code() == 422 ||
                    httpexecption.code() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                try {
                    String errorMessage = new JSONObject(httpexecption.response().errorBody().source().readUtf8()).getJSONObject("error").getString("message");
                    showNetworkModal(errorMessage);
                    return;
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
        showNetworkModal();
    }


    /**
     * Not cancelable, so the only way out is OK, which starts the dashboard.
     */
    public void showNetworkModal(String errorMessage) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity());
        mBuilder.setTitle("Basket Order");
        mBuilder.setMessage(errorMessage);
        mBuilder.setCancelable(false);
        mBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();

                Intent intent = DashboardActivity.createIntent(mActivity);
                startActivity(intent);
            }

        });
        mBuilder.show();

    }


    /**
     * Retry runs getBasketOrder again with the same goal id, and cancel starts the dashboard. In
     * the shown code this dialog is reached only through handleError after a failed basket
     * request.
     */
    public void showNetworkModal() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity());
        mBuilder.setTitle("Basket Order");
        mBuilder.setCancelable(false);
        mBuilder.setMessage(getResources().getString(R.string.request_timeout));
        mBuilder.setPositiveButton(mActivity.getResources().getString(R.string.network_modal_positive), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                getBasketOrder();
                dialog.dismiss();
            }

        });
        mBuilder.setNegativeButton(mActivity.getResources().getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Intent intent = DashboardActivity.createIntent(mActivity);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        mBuilder.show();
    }


    /**
     * Stops a pending basket request and the delayed dashboard move before teardown. Views are
     * unbound last, after which loaderView is null.
     */
    @Override
    public void onDestroy() {
        if (basketSubscription != null) {
            basketSubscription.unsubscribe();
        }
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
        super.onDestroy();
        ButterKnife.unbind(this);
    }


    /**
     * Shows a success message. After 6000 ms, if the dialog is still showing, it closes the
     * dialog, signals that dashboard data changed and finishes the activity; if the dialog was
     * dismissed earlier, nothing more happens.
     */
    private void showModal() {
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setMessage("Your account has been activated!! \nPlease check your registered email id for further steps.")
                .create();

        dialog.show();
        // The Handler binds to the calling thread's looper, and showModal is called only from a
        // subscriber observed on the main thread.
        handler = new Handler();
        this.runnable = new Runnable() {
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
        handler.postDelayed(runnable, 6000L);
    }


    /**
     * Posts to the UI thread, so it works when called from the AsyncTask or from Rx callbacks. The
     * dialog's only button starts the dashboard and finishes this activity.
     */
    private void showBrokerInfoAlert(String msg) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(getActivity())
                        .setIcon(R.drawable.unsuccessful_payment)
                        .setTitle("Error")
                        .setMessage(msg)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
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
