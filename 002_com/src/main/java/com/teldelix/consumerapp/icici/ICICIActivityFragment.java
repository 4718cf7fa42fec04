/*
 * Drives a web view that either links a user's broker account or runs a basket order, choosing the
 * mode from the launching intent's extras. With a 'from' extra it loads the link page at once.
 * With a 'goalId' extra it first checks the intent's user id against the signed-in user, then
 * fetches that user's baskets through the user service, and only then loads the page for that
 * goal. The web view client reloads every navigated URL in place, hides the loader when a page
 * finishes, and leaves the screen two seconds after a URL containing 'verified' or 'refute'.
 * Failures end in modal dialogs that can send the user to the dashboard.
 */
package com.teldelix.consumerapp.icici;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.teldelix.consumerapp.core.util.DashboardDataChangedEvent;
import com.teldelix.consumerapp.core.util.FragmentLifecycleListener;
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

public class ICICIActivityFragment extends Fragment implements BackPressedListener {
    private static final String TAG = "ICICIActivityFragment";
    @Inject
    Bus bus;
    @Inject
    GoalService goalService;
    @Inject
    UserService userService;
    @Inject
    FragmentLifecycleListener fragmentLifecycleListener;
    @Inject
    AnalyticsEventsLogger mAnalyticsEventsLogger;
    @Inject
    AppState mAppState;
    WebView webview;
    LoaderView loaderView;
    Toolbar toolbar;
    private Activity mActivity;
    /**
     * Path segment appended to the main URL resource. Both load paths build main URL + this + user
     * id + '/' + token + '/' + goal slot.
     */
    private final String pageUrl = "icici-login/";
    /**
     * Set only when the intent carried 'goalId'. onBackPressed reads it to open the dashboard
     * instead of finishing.
     */
    private boolean fromNotification = false;
    private String editGoalId,userId;
    /**
     * Kept so onDestroy can unsubscribe a basket request that is still in flight.
     */
    private Subscription basketSubscription;
    private String accessToken;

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
        // onCreateView, setupActionBar and the dialogs read extras, resources and intents through
        // this reference, so attach has to come before them.
        mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_icici, container, false);
        // Binding here fills webview, loaderView and toolbar, which setupActionBar and
        // initializeWebview dereference straight after.
        ButterKnife.bind(this, view);

        setupActionBar();
        initializeWebview();


        Log.d(TAG, "onCreateView: "+ mActivity.getIntent().hasExtra("goalId"));
        // Notification path. If the intent's userId is "42", it matches only when the signed-in
        // user's id, turned into text, equals "42" ignoring case. Only then are baskets fetched;
        // otherwise a dialog refuses and sends the user to the dashboard.
        if(mActivity.getIntent().hasExtra("goalId")){
            fromNotification = true;
            editGoalId =mActivity.getIntent().getExtras().getString("goalId");
            userId=mActivity.getIntent().getExtras().getString("userId");
            if(String.valueOf(mAppState.getUserId()).equalsIgnoreCase(userId)){
                showLoader();
                getBasketOrder();
            }else{
                showNetworkModal("You are not valid user for this basket");
            }

        } else if (mActivity.getIntent().hasExtra("from")){

            // The link path puts -1 in the goal slot. For user 7 the URL is main URL + pageUrl +
            // "7/" + token + "/-1". The log line below omits the token and the goal slot.
            String url=getString(R.string.icici_main_url)+pageUrl+mAppState.getUserId()+"/"+mAppState.getToken()+"/"+"-1";
            System.out.println("load url "+getString(R.string.icici_main_url)+pageUrl+mAppState.getUserId());
            webview.loadUrl(url);
            showLoader();
        }



        return view;
    }

    /**
     * Returns false in both branches. From a notification it starts the dashboard without
     * finishing this activity. Otherwise it posts DashboardDataChangedEvent on the bus, resets the
     * dashboard fragment's timeout under its class name, and finishes. The delayed runnable in
     * shouldOverrideUrlLoading also calls this method.
     */
    @Override
    public boolean onBackPressed() {
        if(fromNotification){
            startActivity(DashboardActivity.createIntent(mActivity));
        }else{
            bus.post(new DashboardDataChangedEvent());
            fragmentLifecycleListener.resetTimeout(DashboardActivityFragment.class.getName());
            getActivity().finish();
        }
        return false;
    }

    private void setupActionBar() {
        // The cast requires the toolbar's parent to be an AppBarLayout. The flags let the toolbar
        // scroll away, come back on any downward scroll, and snap fully open or closed.
        AppBarLayout.LayoutParams params =
                (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS |
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
                AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        final ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The title follows the extras in order: 'from' wins over 'notification'. Anything
            // else, including a 'goalId' intent without 'notification', gets "Order Placement".
            if(mActivity.getIntent().hasExtra("from"))
                actionBar.setTitle("Link your ICICI Broker");
            else if(mActivity.getIntent().hasExtra("notification"))
                actionBar.setTitle("Basket Execution");
            else
                actionBar.setTitle("Order Placement");
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
        }
    }

    private void initializeWebview() {
        webview.setWebChromeClient(new MyWebChromeClient(mActivity));
        // Turns on JavaScript, script-opened windows and DOM storage, and replaces the default
        // user agent with a fixed mobile string.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        WebSettings settings = webview.getSettings();
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(false);
        settings.setDomStorageEnabled(true);
        settings.setUserAgentString("Mozilla/5.0 (Linux; Android 4.1.2; C1905 Build/15.1.C.2.8) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/34.0.1847.114 Mobile Safari/537.36");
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
                // Close the screen shortly after the broker link is confirmed or rejected
                if (url.contains("verified") || url.contains("refute")) {
                    // getActivity() is checked after the 2000 ms delay because the fragment may no
                    // longer be attached by then. onBackPressed then chooses between the dashboard
                    // and finishing as usual.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                onBackPressed();
                            }
                        }
                    }, 2000);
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
                Log.d(TAG, "onPageFinished: url "+ url);
                WebView v = view;
                // 300 ms after each finished page the view scrolls back to the top, and the loader
                // is hidden. This happens on every finish, including intermediate redirects.
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        webview.scrollTo(0, 0);
                    }
                }, 300);

                hideLoader();
            }
        });
        // Clearing cache and history after setup means each visit starts without earlier pages or
        // cached responses.
        webview.clearCache(true);
        webview.clearHistory();
        webview.setHorizontalScrollBarEnabled(false);

    }

    /**
     * Holds a context but overrides no callbacks, so the web view gets default chrome behaviour.
     */
    private class MyWebChromeClient extends WebChromeClient {
        Context context;

        public MyWebChromeClient(Context c) {
            context = c;
        }
    }

    private void hideLoader() {
        // The null check lets this run while loaderView is not bound.
        if (loaderView != null)
            loaderView.setVisibility(View.GONE);
    }

    private void showLoader() {
        if (loaderView != null)
            loaderView.setVisibility(View.VISIBLE);
    }


    @Override
    public void onDestroy() {
        // Unsubscribing stops basket callbacks from hiding views or showing dialogs after the
        // fragment is destroyed.
        if (basketSubscription != null) {
            basketSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Builds the request from the signed-in user's id and the trimmed goal id. It subscribes on a
     * new thread and delivers results on the main thread. onNext serialises the baskets to a JSON
     * array string before calling moveToBasketOrderWebView. A null list loads nothing and leaves
     * the loader showing.
     */
    public void getBasketOrder(){
        BasketOrder basketOrder=new BasketOrder();
        basketOrder.setUserId(String.valueOf(mAppState.getUserId()));
        basketOrder.setEditGoalId(editGoalId.trim());
        basketSubscription = userService.getBasketOrder(basketOrder).subscribeOn(Schedulers.newThread())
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
                    public void onNext(List<Basket> baskets) {
                        Log.d(TAG, "onNext: ");
                    if (baskets != null) {
                        Gson gson = new GsonBuilder().create();
                        JsonArray myJson = gson.toJsonTree(baskets).getAsJsonArray();
                        moveToBasketOrderWebView(String.valueOf(myJson),editGoalId);
                    }
                    }
                });
    }

    /**
     * For HTTP 400, 401, 422 or 500 it reads the error body as JSON and shows error.message; for
     * example {"error":{"message":"Basket expired"}} shows "Basket expired". A parse failure, any
     * other status, or a non-HTTP error falls through to the generic timeout dialog.
     */
    public void handleError(Throwable throwable){
        hideLoader();
        if (throwable instanceof HttpException) {
           HttpException httpException = (HttpException) throwable;
            if (httpException.code() == 400 || httpException.code() == 401 ||
                    httpException.code() == 422 || httpException.code() == 500){
                try {
                    JSONObject jObjError = new JSONObject(httpException.response().errorBody().source().readUtf8());
                    showNetworkModal(jObjError.getJSONObject("error").getString("message"));
                    return;
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }
        showNetworkModal();
    }

    /**
     * The dialog cannot be cancelled. Its only exit is OK, which also starts the dashboard, so the
     * user leaves this screen after any specific error or a user id mismatch.
     */
    public void showNetworkModal(String message){
        new AlertDialog.Builder(getActivity())
                .setTitle("Basket Order")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        Intent intent = DashboardActivity.createIntent(mActivity);
                        startActivity(intent);
                    }
                }).show();
    }

    /**
     * Generic failure dialog. The positive button only dismisses, leaving the user on this screen
     * with no new request made. The negative button opens the dashboard.
     */
    public void showNetworkModal(){
        new AlertDialog.Builder(getActivity())
                .setTitle("Basket Order")
                .setCancelable(false)
                .setMessage(getResources().getString(R.string.request_timeout))
                .setPositiveButton(mActivity.getResources().getString(R.string.network_modal_positive), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).setNegativeButton(mActivity.getResources().getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = DashboardActivity.createIntent(mActivity);
                startActivity(intent);
                dialogInterface.dismiss();
            }
        }).show();
    }

    /**
     * For goal "g1" and user 7 the URL is main URL + pageUrl + "7/" + token + "/g1". The URL is
     * built from the goal id alone; basketData does not appear in it.
     */
    private void moveToBasketOrderWebView(String basketData,String goalId) {
        String url=getString(R.string.icici_main_url)+pageUrl+mAppState.getUserId()+"/"+mAppState.getToken()+"/"+goalId;
        Log.d(TAG, "moveToBasketOrderWebView: " + goalId);
        webview.loadUrl(url);
    }
}
