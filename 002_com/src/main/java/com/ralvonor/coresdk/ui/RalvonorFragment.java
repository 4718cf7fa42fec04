package com.ralvonor.coresdk.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.ralvonor.coresdk.BuildConfig;
import com.ralvonor.coresdk.R;
import com.ralvonor.coresdk.interfaces.JSResponseInterface;
import com.ralvonor.coresdk.models.Order;
import com.ralvonor.coresdk.models.Segments;
import com.ralvonor.coresdk.utils.CoreSDK;
import com.ralvonor.coresdk.utils.DataParser;
import com.ralvonor.coresdk.utils.RalvonorWebChromeClient;
import com.ralvonor.coresdk.utils.RalvonorWebviewClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is the UI portion of RalvonorSDk.
 * The functions in this class are responsible for passing command
 * to the javascript through loadUrl
 */
public class RalvonorFragment extends Fragment {
    private static final String TAG = "RalvonorFragment";
    /**
     * The page address comes from BuildConfig.BASE_URL, so pointing at another server means
     * changing the build config.
     */
    static final String SERVER_URL = BuildConfig.BASE_URL;
    private View mFragmentView;
    private WebView mWebView;

    /**
     * Every view creation sets up the WebView and loads the page again, which reloads the JS SDK.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mFragmentView = inflater.inflate(R.layout.fragment_ralvonor, container, false);
        init();
        return mFragmentView;
    }

    /**
     * Initialises the javascript SDK with the api key and redirect URL held by CoreSDK
     */
    public void initSdk() {
        onInitSdk();
    }

    /**
     * login function call for no broker redirection
     */
    public void login() {
        onLogin();
    }


    /**
     * @param source identify source for broker redirection
     */
    public void login(int source) {
        // source reaches the page as a string argument, for example 2 becomes '2'.
        onLogin(source);
    }

    /**
     * Invoking logout from webview.
     */
    public void logout() {
        onLogout();
    }


    /**
     * fetch user profile information
     */
    public void getProfile() {
        onGetProfile();
    }

    /**
     * get user all exchanges balance information
     */
    public void getBalance() {
        onGetBalance();
    }

    /**
     * get user holdings stocks information
     */
    public void getHoldings() {
        onGetHoldings();
    }

    /**
     * get user positions information
     */
    public void getPositions() {
        onGetPositions();
    }


    /**
     * get user All order information
     */
    public void getOrders() {
        onGetOrders();
    }


    /**
     * get PlaceOrder function from the SDK
     */

    public void placeNewOrder() {
        onPlaceNewOrder();
    }

    /**
     * @param order To pass a single Order object to place order.
     */
    public void placeOrder(Order order) {
        // A JSONException while building the order is only logged; nothing is sent and no callback
        // fires.
        try {
            JSONObject orderObject = new JSONObject();
            getJsonForOrder(orderObject, order);
            onPlaceOrder(orderObject);
        } catch (JSONException ex) {
            Log.d(TAG, ex.getLocalizedMessage());
        }
    }

    /**
     * @param orders To pass multiple Order object for place order.
     */
    public void placeOrder(Order[] orders) {
        // A null array throws NullPointerException, which is not caught here; an empty array sends
        // "[]".
        try {
            JSONArray orderArray = new JSONArray();
            for (int i = 0; i < orders.length; i++) {
                JSONObject jsonObject = new JSONObject();
                Order order = orders[i];
                getJsonForOrder(jsonObject, order);
                orderArray.put(jsonObject);
            }
            // All orders go to the page in one placeOrder call as a JSON array, not one call per
            // order.
            onPlaceOrder(orderArray);
        } catch (JSONException ex) {
            Log.d(TAG, ex.getLocalizedMessage());
        }
    }

    /**
     * modify order information by sending orderId
     *
     * @param orderId if required field
     */


    public void modifyOrder(String orderId) {
        onModifyOrder(orderId);
    }


    public void cancelOrder(String orderId) {
        onCancelOrder(orderId);
    }

    /**
     * Invoke in Order to add funds in your account. The SDK will display funds summary page for specified segment
     *
     * @param segment if required field it can be equity or commodity
     */
    public void addFunds(final Segments segment) {
        onAddFunds(segment);
    }

    /**
     * Invoke in Order to withdraw funds from your account. The SDK will display check details page for specified segment
     *
     * @param segment if required field it can be equity or commodity
     */
    public void withdrawFunds(final Segments segment) {
        onWithdrawFunds(segment);
    }


    /**
     * getOrderType() must be non-null. An object-typed getter that returns null leaves its key
     * out, because JSONObject.put with a null value removes the key. Key names, including stopLoss
     * and squareOff, must match what the page reads.
     */
    private void getJsonForOrder(JSONObject jsonObject, Order order) throws JSONException {
        jsonObject.put("order_type", order.getOrderType().getValue());
        jsonObject.put("transaction_type", order.getTransactionType());
        jsonObject.put("exchange", order.getExchange());
        jsonObject.put("symbol", order.getSymbol());
        jsonObject.put("quantity", order.getQuantity());
        jsonObject.put("product", order.getProduct());
        jsonObject.put("price", order.getPrice());
        jsonObject.put("trigger_price", order.getTriggerPrice());
        jsonObject.put("disclosed_quantity", order.getDisclosedQuantity());
        jsonObject.put("duration", order.getDuration());
        jsonObject.put("is_amo", order.isAmo());
        jsonObject.put("stopLoss", order.getStopLoss());
        jsonObject.put("squareOff", order.getSquareOff());
        jsonObject.put("trailing_ticks", order.getTrailingTicks());
        jsonObject.put("user_comment", order.getUserComment());
    }

    /**
     * Must run after inflation, since the WebView is looked up in mFragmentView.
     */
    private void init() {
        mWebView = (WebView) mFragmentView.findViewById(R.id.main_web_view);
        loadWebView();
    }

    /**
     * Implemented a customised webView and assigned javascript interface to perform backend tasks
     */
    @SuppressLint("SetJavaScriptEnabled")

    private void loadWebView() {
        try {
            mWebView.setBackgroundColor(Color.TRANSPARENT); // fix the White background color
            mWebView.setHorizontalScrollBarEnabled(false); // to hide the horizontal scrollbar
            mWebView.setVerticalScrollBarEnabled(false);  // to hide the vertical scrollbar
            mWebView.setClickable(false);                // to enable / disable the actions on webview
            // The page calls back through the name androidJSInterface, so renaming it breaks every
            // response. It is added before loadUrl so the page sees it when it loads.
            mWebView.addJavascriptInterface(new JSResponseInterface(), "androidJSInterface");
            final WebSettings webSettings = mWebView.getSettings();
            webSettings.setDomStorageEnabled(true);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setLoadsImagesAutomatically(true);
            // Lets the page open windows without a user gesture.
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

            // Older API levels need CookieSyncManager created before CookieManager is used.
            CookieSyncManager.createInstance(mWebView.getContext());
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // From API 21 third-party cookies are off by default and must be enabled per WebView;
            // below that, accepting cookies covers them.
            if (Build.VERSION.SDK_INT >= 21) {
                CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
            } else {
                CookieManager.getInstance().setAcceptCookie(true);
            }
            if (Build.VERSION.SDK_INT >= 20) {
                mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            } else {
                mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            mWebView.setWebChromeClient(new RalvonorWebChromeClient());
            mWebView.setWebViewClient(new RalvonorWebviewClient());
            // Remote debugging of the page follows BuildConfig.DEBUG. The call exists only from
            // KitKat.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                WebView.setWebContentsDebuggingEnabled(BuildConfig.DEBUG);
            }
            // mWebView.getSettings().setAppCacheEnabled(true); (removed in API 33; WebView has no app cache)
            // getActivity() is non-null here because this runs from onCreateView while the
            // fragment is attached.
            // mWebView.getSettings().setAppCachePath(getActivity().getCacheDir().getPath());
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            mWebView.loadUrl(SERVER_URL);//Link of website you want to load
        } catch (Exception ex) {
            Log.d(TAG, ex.getLocalizedMessage());
        }
    }

    // Escapes a value so it stays inside a single-quoted javascript string literal
    private static String escapeJs(String value) {
        // null passes through and is concatenated as the text "null".
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first; escaping quotes first would double the backslash just
        // added. Example: a'b\c becomes a\'b\\c.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    private void onAddFunds(Segments segment) {
        // A null segment throws NullPointerException here.
        mWebView.loadUrl("javascript:window.post('addFunds','" + segment.getValue() + "')");
    }

    private void onCancelOrder(String orderId) {
        mWebView.loadUrl("javascript:window.post('cancelOrder','" + escapeJs(orderId) + "')");
    }

    private void onGetBalance() {
        // Get commands carry no argument; the result returns through onGetResponse with the call
        // name as type.
        mWebView.loadUrl("javascript:window.get('getBalance')");
    }

    private void onGetHoldings() {
        mWebView.loadUrl("javascript:window.get('getHoldings')");
    }

    private void onGetOrders() {
        mWebView.loadUrl("javascript:window.get('getOrders')");
    }

    private void onGetPositions() {
        mWebView.loadUrl("javascript:window.get('getPositions')");
    }

    private void onGetProfile() {
        mWebView.loadUrl("javascript:window.get('getProfile')");
    }

    private void onInitSdk() {
        // The init script runs later on the view's thread, so onCoreSDKInitialised below fires
        // before the page has received the key.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                // The key and redirect URL are read when the posted task runs, not when initSdk
                // was called.
                mWebView.loadUrl("javascript:window.init('" + CoreSDK.getInstance().getApiKey() + "','" + CoreSDK.getInstance().getRedirectUrl() + "')");
            }
        });
        DataParser.getInstance().onCoreSDKInitialised();
    }

    private void onLogin(int loginSource) {
        mWebView.loadUrl("javascript:window.post('login','" + loginSource + "')");
    }

    private void onLogin() {
        mWebView.loadUrl("javascript:window.post('login')");
    }

    private void onLogout() {
        // loadUrl returns before the script runs, so the cache and cookies below may be cleared
        // before the page's logout finishes.
        mWebView.loadUrl("javascript:window.get('logout')");
        mWebView.clearCache(true);
        mWebView.clearHistory();
        clearCookies();
    }

    private void onModifyOrder(String orderId) {
        mWebView.loadUrl("javascript:window.post('modifyOrder','" + escapeJs(orderId) + "')");
    }

    private void onPlaceNewOrder() {
        // Sends placeOrder with no order argument, unlike the placeOrder overloads.
        mWebView.loadUrl("javascript:window.post('placeOrder')");
    }

    private void onPlaceOrder(JSONObject orderObject) {
        // The JSON text is escaped so its backslashes and any single quotes in values stay inside
        // the quoted argument. The page receives a string, not an object.
        mWebView.loadUrl("javascript:window.post('placeOrder','" + escapeJs(String.valueOf(orderObject)) + "')");
    }

    private void onPlaceOrder(JSONArray orderArray) {
        mWebView.loadUrl("javascript:window.post('placeOrder','" + escapeJs(String.valueOf(orderArray)) + "')");
    }

    private void onWithdrawFunds(Segments segment) {
        mWebView.loadUrl("javascript:window.post('withdrawFunds','" + segment.getValue() + "')");
    }

    private void clearCookies() {
        // From API 22, removeAllCookies runs asynchronously with no callback and flush writes the
        // result to storage. Below that, the CookieSyncManager sequence is used.
        if (Build.VERSION.SDK_INT >= 22) {
            CookieManager cm = CookieManager.getInstance();
            cm.removeAllCookies(null);
            cm.flush();
        } else {
            // getActivity() must be non-null, so logging out after the fragment detaches throws
            // here.
            CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(getActivity());
            cookieSyncMngr.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        }
    }
}
