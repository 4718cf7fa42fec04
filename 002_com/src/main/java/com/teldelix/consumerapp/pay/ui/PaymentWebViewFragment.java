/*
 * Shows the account and payment page in a WebView and turns the page's final redirect into app
 * navigation. onCreateView reads the promo code and user id from the arguments, builds the page
 * URL and configures the WebViewClient. Its onPageFinished watches for a statusCode query
 * parameter on URLs from the base server. On "0" it passes title, message and retry flag to the
 * host's CallbackL and pops the fragment; on "1" it stores the URL in order_url and finishes the
 * host activity. A separate KYC path checks five runtime permissions through PermissionsManager,
 * asks the backend for a session and starts the KYC SDK session.
 */
package com.teldelix.consumerapp.pay.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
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
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.clevertap.android.sdk.CleverTapAPI;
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
import com.teldelix.consumerapp.core.util.UIUtils;
import com.teldelix.consumerapp.dashboard.ui.DashboardActivity;
import com.teldelix.consumerapp.user.models.KycResponse;
import com.teldelix.consumerapp.user.models.KycUser;
import com.teldelix.consumerapp.user.services.UserService;
import com.teldelix.consumerapp.user.utils.PermissionsManager;

import in.torvenor.sdk.kyc.TorvenorEnvironment;
import in.torvenor.sdk.kyc.TorvenorKycConfig;
import in.torvenor.sdk.kyc.TorvenorSession;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PaymentWebViewFragment extends Fragment implements BackPressedListener {

    @Inject
    Bus bus;
    @Inject
    UserService userService;
    /**
     * Empty until onPageFinished sees status "1"; SubscriptionActivity reads it through getUrl to
     * pull orderId and amount.
     */
    public String order_url = "";
    @Inject
    AppState mAppState;
    @Inject
    AuthService authService;
    @Inject
    CleverTapAPI cleverTapAPI;
    @Inject
    FragmentLifecycleListener fragmentLifecycleListener;
    @Inject
    AnalyticsEventsLogger mAnalyticsEventsLogger;
    private Activity mActivity;
    private OnFragmentCommunicationListener mListener;
    PermissionsManager permissionsManager;
    public CallbackL mCallback;
    /**
     * Promo code from the arguments, or "-1" when none was given; it is part of the page URL and
     * is passed back through onUpdateFragmentTwo so a retry reuses it.
     */
    String desired_string;
    /**
     * Set by onReceivedError and cleared by onPageStarted; while it is true, onPageFinished leaves
     * the loader on screen.
     */
    private boolean isError = false;
    private FragmentActivity myContext;
    private String deepLinkResource;
    private Context mContext;
    private int mUserId;
    private Handler handler;
    private Runnable runnable;
    String userInputEmail;
    WebView webview;
    LoaderView loaderView;
    private final WeakReference<Activity> mActivityRef;


    /**
     * Used by the fragment manager when it recreates the page; the arguments come back with it.
     */
    public PaymentWebViewFragment() {
        this(null);
    }

    /**
     * Keeps the activity only through a weak reference; passing null gives an empty reference.
     */
    public PaymentWebViewFragment(Activity mActivity) {
        this.mActivityRef = new WeakReference<>(mActivity);
    }

    public String getUrl() {
        return this.order_url;
    }

    @Override
    public void onAttach(Activity activity) {
        // androidx's onAttach(Context) calls this overload when the host is an activity, so
        // myContext, mActivity and mCallback are set before mContext. The casts throw
        // ClassCastException unless the host is a FragmentActivity implementing CallbackL.
        myContext = (FragmentActivity) activity;
        super.onAttach(activity);
        mActivity = activity;

        mCallback = (CallbackL) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((MainApplication) getActivity().getApplication())
                .getAppComponent().inject(this);
        ((BaseActivity) getActivity()).setBackPressedListener(this);
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

    }


    /**
     * Implemented by the host; onUpdateFragmentTwo receives the status "0" page's message, the
     * promo code, user id, title and retry flag.
     */
    public interface CallbackL {
        void onUpdateDashboard(String titlel, String msg, int isTrue);
        void onUpdateFragmentTwo(String message, String desiredString, int userId, String title, int shouldRetry);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        mContext = context;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Read on every start; it is null when the launching intent has no such extra.
        deepLinkResource = getActivity().getIntent().getStringExtra("EXTRA_DEEPLINK");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_payment_login, container, false);
        ButterKnife.bind(this, view);
        // Arguments are required: getArguments is null for a fragment created without
        // setArguments, and the next line would then throw.
        Bundle bundle = getArguments();
        if (bundle.getString("PromoCode") != null) {
            desired_string = bundle.getString("PromoCode");
        } else {
            desired_string = "-1";
        }
        // A UserId of 0 or a missing one leaves mUserId at its default of 0, so this test only
        // skips an assignment.
        if (bundle.getInt("UserId") != 0) {
            mUserId = bundle.getInt("UserId");
        }
        // Resets the static flag shared with SubscriptionActivity so its dialog can be shown once
        // for this page load.
        SubscriptionActivity.isPaymentFailedDialogShown = false;

        // ButterKnife.bind must come before these calls, because both use the bound webview.
        loadPaymentWebView(desired_string);
        initializeWebview();
        return view;

    }


    private void loadPaymentWebView(String desired_string) {
        // For example, user id 42, no promo code and token t give login_base_url +
        // "/get-account-info/42/-1/t".
        String url = getResources().getString(R.string.login_base_url) + "/get-account-info/" + mUserId + "/" + desired_string + "/" + mAppState.getToken();
        // The cache is cleared before the load so the page is fetched fresh; the loader stays
        // visible until a page finishes without an error.
        webview.clearCache(true);
        webview.loadUrl(url);
        showLoader();
    }


    /**
     * Initializes view properties
     */


    private void initializeWebview() {
        // MyWebChromeClient overrides nothing, so the WebView gets the default chrome behaviour.
        webview.setWebChromeClient(new MyWebChromeClient(mActivity));
        //The following can be used to override the default webview loading behavior
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each new page clears the error flag, so a failure on an earlier page does not
                // keep the loader up.
                isError=false;
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // mailto links go to an external app through ACTION_VIEW, and if no app handles
                // them the exception is only logged. Every other URL is loaded in this same
                // WebView. Returning true tells WebView not to load the URL again itself.
                if (url.startsWith("mailto:")) {
                    try {
                        webView.getContext().startActivity(
                                new Intent(Intent.ACTION_VIEW, Uri
                                        .parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    webView.loadUrl(url);
                }
                return true;
            }
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                isError = true;
                int sdkInt = Build.VERSION.SDK_INT;

            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The loader is hidden only when no error was reported since the page started.
                if (!isError && !isError){
                    hideLoader();
                }
                // Only URLs with the same scheme, host and port as login_base_url are acted on.
                // contains is a plain text test over the whole URL; the parsed query parameter
                // decides the branch.
                if (url.contains("statusCode") && isPaymentServerUrl(view, url)) {
                    Uri uri = Uri.parse(url);
                    String statusCode = uri.getQueryParameter("statusCode");
                    // Example: ...?statusCode=0&title=T&msg=M&shouldRetry=1 calls
                    // onUpdateFragmentTwo("M", desired_string, mUserId, "T", 1). The callback runs
                    // only if msg is present. shouldRetry defaults to 0, and a non-numeric value
                    // makes parseInt throw NumberFormatException.
                    if(statusCode.equals("0")) {
                        String title = null;
                        if (url.contains("title")) {
                            Uri urir = Uri.parse(url);
                            title = urir.getQueryParameter("title");
                        }
                        if (url.contains("msg")) {
                            Uri urir = Uri.parse(url);
                            String message = urir.getQueryParameter("msg");
                            int shouldRetry = 0;
                            String shouldRetryString = "";
                            if (url.contains("shouldRetry")) {
                                 shouldRetryString = uri.getQueryParameter("shouldRetry");
                                 shouldRetry = Integer.parseInt(shouldRetryString);
                            }
                            mCallback.onUpdateFragmentTwo(message, desired_string, mUserId, title, shouldRetry);

                        }
                        // The payment status is set to "false" and the fragment is popped whether
                        // or not the callback ran.
                        mAppState.setPaymentStatus("false");
                        myContext.getSupportFragmentManager().popBackStackImmediate();
                    }
                    else if (statusCode.equals("1")) {
                        // Saved so SubscriptionActivity.onTorvenorKycSuccess can later read
                        // orderId and amount from it.
                        order_url = url;
                        String amountFragment = null;
                        if (url.contains("orderId")) {
                            Uri urir = Uri.parse(url);
                            String orderIdFragment = urir.getQueryParameter("orderId");
                            amountFragment = urir.getQueryParameter("amount");
                        }
                        // Without online KYC, the payment status becomes "true" and the dashboard
                        // replaces this activity. With online KYC, the activity finishes with
                        // result -1 (RESULT_OK) and an intent carrying the amount.
                        if(!mAppState.getUser().getOnboardingStatus().getOnlineKyc()){
                            mAppState.setPaymentStatus("true");
                            Intent intent = new Intent(mActivity, DashboardActivity.class);
                            mActivity.startActivity(intent);
                            mActivity.finish();
                        }
                        else {
                            Intent intent = new Intent(mActivity, DashboardActivity.class);
                            mActivity.setResult(-1, intent);
                            intent.putExtra("amount", amountFragment);
                            mActivity.finish();
                        }
                    }
                }

            }

        });

        webview.clearCache(true);
        webview.clearHistory();
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setHorizontalScrollBarEnabled(false);
        webview.getSettings().setDomStorageEnabled(true);
    }

    private boolean isPaymentServerUrl(WebView view, String url) {
        Uri base = Uri.parse(view.getContext().getResources().getString(R.string.login_base_url));
        Uri uri = Uri.parse(url);
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(uri.getScheme())
                && base.getHost() != null && base.getHost().equalsIgnoreCase(uri.getHost())
                && base.getPort() == uri.getPort();
    }

    public void hideLoader() {
        // Both loader methods do nothing before binding or after unbind, when loaderView is null.
        if (loaderView != null) {
            loaderView.setVisibility(View.GONE);
        }
    }

    public void showLoader() {
        if (loaderView != null) {
            loaderView.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Override Chrome client for WebView
     */
    private class MyWebChromeClient extends WebChromeClient {

        Context context1 = null;

        public MyWebChromeClient(Context context) {
            this.context1 = context;

        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentCommunicationListener {
        void onNameChange(String newName);
    }

    /**
     * Check for permissions then beginning kyc startKyc
     */

    public void startKyc(){
        // beginKyc runs directly only when all five permissions are already granted; if any one is
        // missing, checkPermission requests the whole list again.
        List<String> permissions = new ArrayList<>();

        permissions.add("android.permission.READ_EXTERNAL_STORAGE");
        permissions.add("android.permission.CAMERA");
        permissions.add("android.permission.RECORD_AUDIO");
        permissions.add("android.permission.MODIFY_AUDIO_SETTINGS");
        permissions.add("android.permission.ACCESS_FINE_LOCATION");

        if(PermissionsManager.isPermissionAvailable(getContext(),permissions.get(0))
                && PermissionsManager.isPermissionAvailable(getContext(),permissions.get(1))
                && PermissionsManager.isPermissionAvailable(getContext(),permissions.get(2))
                && PermissionsManager.isPermissionAvailable(getContext(),permissions.get(3))
                && PermissionsManager.isPermissionAvailable(getContext(),permissions.get(4)))
        {
            beginKyc();
        }else{
            checkPermission();
        }
    }

    public void beginKyc(){

        // The KYC request uses the given name and email of the user held in AppState.
        createKyc(new KycUser(mAppState.getUser().getGivenName(),mAppState.getUser().getEmail()));

    }

    private void checkPermission() {
        List<String> permissions = new ArrayList<>();

        permissions.add("android.permission.READ_EXTERNAL_STORAGE");
        permissions.add("android.permission.CAMERA");
        permissions.add("android.permission.RECORD_AUDIO");
        permissions.add("android.permission.MODIFY_AUDIO_SETTINGS");
        permissions.add("android.permission.ACCESS_FINE_LOCATION");

        // The manager is kept in a field because onRequestPermissionsResult forwards results to
        // it.
        permissionsManager = new PermissionsManager(this, new PermissionsManager.PermissionsResultCallback() {
            @Override
            public void onPermissionsGranted(List<String> permissionList) {
                // The granted and already-available callbacks start KYC only when the list holds
                // all five permissions; a partial list does nothing.
                if(permissionList.contains("android.permission.READ_EXTERNAL_STORAGE")
                        && permissionList.contains("android.permission.CAMERA")
                        && permissionList.contains("android.permission.RECORD_AUDIO")
                        && permissionList.contains("android.permission.MODIFY_AUDIO_SETTINGS")
                        && permissionList.contains("android.permission.ACCESS_FINE_LOCATION")){
                    beginKyc();
                }
            }
            @Override
            public void onPermissionsDenied(List<String> permissionList) {
                // The denied and disabled outcomes both just show a toast.
                UIUtils.showToast(getContext(), "Permissions Required");
            }

            @Override
            public void onPermissionsAvailable(List<String> permissionList) {
                if(permissionList.contains("android.permission.READ_EXTERNAL_STORAGE")
                        && permissionList.contains("android.permission.CAMERA")
                        && permissionList.contains("android.permission.RECORD_AUDIO")
                        && permissionList.contains("android.permission.MODIFY_AUDIO_SETTINGS")
                        && permissionList.contains("android.permission.ACCESS_FINE_LOCATION")){
                    beginKyc();
                }
            }

            @Override
            public void onPermissionsDisable(List<String> permissionList) {
                UIUtils.showToast(getContext(), "Permissions Required");

            }

        });
        String[] permissions1 = permissions.toArray(new String[permissions.size()]);
        permissionsManager.requestPermissions(permissions1);
    }

    /**
     * Requests a KYC session for the given user from the backend.
     * @param kycUser
     */
    public void createKyc(KycUser kycUser){
        // The request runs on a new thread and results are delivered on the main thread. onNext
        // starts the Torvenor session, and errors go to handleError.
        userService.createKyc(kycUser)

                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<KycResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e);
                    }

                    @Override
                    public void onNext(KycResponse kycResponse) {
                        callKyc(kycResponse);
                    }
                });
    }

    /**
     * Starts the Torvenor KYC session with the received request id and access token.
     * @param kycResponse
     */
    public void callKyc(KycResponse kycResponse){
        // getActivity is cast to DashboardActivity for init. Any exception from the cast, the SDK
        // or a missing user is caught and dropped, so a failure here shows nothing.
        try{
            TorvenorKycConfig config = new TorvenorKycConfig();
            config.setEnvironment(TorvenorEnvironment.PRODUCTION);
            TorvenorSession torvenorSession = new TorvenorSession();
            torvenorSession.init((DashboardActivity)getActivity(), config);
            // The backend's request id and access token, together with the user's email, start the
            // session.
            torvenorSession.startSession(kycResponse.getRequestId(), mAppState.getUser().getEmail(), kycResponse.getAccessToken());
        }catch (Exception e){
        }
    }

    public void handleError(Throwable e){
        if (e instanceof HttpException) {
            HttpException response = (HttpException) e;

            // For 400, 401 and 422 the body is read as {"error":{"message":...}}; for example,
            // {"error":{"message":"Bad code"}} shows the toast "Bad code". Unreadable bodies,
            // other status codes and non-HTTP errors all fall back to the timeout toast.
            if(response.code() == 400 || response.code() == 401 || response.code() == 422){
                try{
                    JSONObject jsonObject = new JSONObject(((HttpException) e)
                            .response()
                            .errorBody()
                            .source()
                            .readUtf8());
                    JSONObject json = jsonObject.getJSONObject("error");
                    UIUtils.showToast(myContext,json.getString("message"));
                }catch (Exception ee){
                    ee.printStackTrace();
                    showTimeoutToast();
                }
            }else{
                showTimeoutToast();
            }
        } else {
            showTimeoutToast();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // permissionsManager is created only in checkPermission, so this forward relies on that
        // method having made the request first.
        permissionsManager.requestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Shows timeout toast
     */
    public void showTimeoutToast(){
        Toast.makeText(getActivity(),getResources().getString(R.string.request_timeout),Toast
                .LENGTH_SHORT).show();
    }

    @Override
    public boolean onBackPressed() {
        // Returns false on every back press; the fragment does no back handling of its own.
        return false;
    }

}
