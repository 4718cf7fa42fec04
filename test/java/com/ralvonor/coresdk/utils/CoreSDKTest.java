/*
 * Robolectric tests that drive the CoreSDK singleton against a real activity's web view. setUp
 * initialises the SDK with a listener that records every callback in the shared events list, then
 * looks up the web view the SDK's activity holds. The tests either call SDK methods and read the
 * last URL the web view loaded, to see the JavaScript command produced, or call the bridge object
 * registered on the web view, to play the page's replies and check what reaches the listeners.
 * lastScript idles the main looper first, because those loads are expected to be posted there.
 */
package com.ralvonor.coresdk.utils;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralvonor.coresdk.BuildConfig;
import com.ralvonor.coresdk.R;
import com.ralvonor.coresdk.interfaces.DataResponseListener;
import com.ralvonor.coresdk.interfaces.JSResponseInterface;
import com.ralvonor.coresdk.models.ErrorResponse;
import com.ralvonor.coresdk.models.HoldingsResponse;
import com.ralvonor.coresdk.models.Order;
import com.ralvonor.coresdk.models.OrderResponse;
import com.ralvonor.coresdk.models.OrderType;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The SDK's calls become the page's JavaScript commands, and the page's replies reach the listeners. */
@RunWith(RobolectricTestRunner.class)
public class CoreSDKTest {
    /**
     * Filled by setUp's listener in call order: the string "initialised" or "close", or the
     * ErrorResponse itself, so a test can check both order and payload.
     */
    private final List<Object> events = new ArrayList<>();
    private WebView webView;

    @Before
    public void setUp() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CoreSDK.getInstance().init(activity, new DataResponseListener() {
            @Override
            public void onCoreSDKInitialised() {
                events.add("initialised");
            }

            @Override
            public void onCoreSDKError(ErrorResponse errorResponse) {
                events.add(errorResponse);
            }

            @Override
            public void onCoreSDKClose(String message) {
                events.add("close");
            }
        });
        webView = activity.findViewById(R.id.main_web_view);
    }

    @Test
    public void callsBecomeJavaScriptCommands() throws Exception {
        // Before any SDK call, the last load must be the page at BuildConfig.BASE_URL, which init
        // is expected to open.
        assertEquals(BuildConfig.BASE_URL, lastScript());
        CoreSDK.getInstance().setConfig("key", "http://127.0.0.1:8080/done");
        // Plays the page announcing it is ready; the test expects the stored key and redirect URL
        // to be sent as window.init and onCoreSDKInitialised to be the first event.
        bridge().jsSdkReady();
        assertEquals("javascript:window.init('key','http://127.0.0.1:8080/done')", lastScript());
        assertEquals("initialised", events.get(0));

        CoreSDK.getInstance().login(message -> { });
        assertEquals("javascript:window.post('login')", lastScript());
        CoreSDK.getInstance().getHoldings(holdings -> { });
        assertEquals("javascript:window.get('getHoldings')", lastScript());

        CoreSDK.getInstance().placeOrder(new Order[]{order()}, orders -> { });
        String script = lastScript();
        // The order array is embedded between this prefix and the closing "]')", so with one order
        // the text between them is a single JSON object.
        String prefix = "javascript:window.post('placeOrder','[";
        assertTrue(script, script.startsWith(prefix) && script.endsWith("]')"));
        // Cuts the prefix and the last 3 characters "]')" to get that object; with two orders this
        // would not parse as one object.
        JSONObject sent = new JSONObject(script.substring(prefix.length(), script.length() - 3));
        // OrderType.MARKET is expected on the wire as "m", and the transaction type passes through
        // unchanged.
        assertEquals("m", sent.getString("order_type"));
        assertEquals("b", sent.getString("transaction_type"));
        assertEquals(4, sent.getInt("quantity"));
        assertEquals("basket-7", sent.getString("user_comment"));
        // Fields the order never set, such as stopLoss, must be left out of the JSON rather than
        // sent as null.
        assertFalse(sent.has("stopLoss"));
    }

    @Test
    public void repliesReachTheListeners() {
        List<Object> replies = new ArrayList<>();
        // replies::add stores the whole list handed to the holdings listener, so replies.get(0) is
        // a List and the casts below are unchecked.
        CoreSDK.getInstance().getHoldings(replies::add);
        // The reply's snake_case keys (avg_price) and nested instrument array must map onto
        // HoldingsResponse.
        bridge().onGetResponse("getHoldings",
                "{\"data\":[{\"quantity\":3,\"avg_price\":\"10.5\",\"instrument\":[{\"symbol\":\"INFY\"}]}]}");
        HoldingsResponse holding = ((List<HoldingsResponse>) replies.get(0)).get(0);
        assertEquals(3, holding.getQuantity());
        assertEquals("INFY", holding.getInstrument().get(0).getSymbol());

        // The app's basket order listens with a GetOrdersListener, answered on the main thread.
        CoreSDK.getInstance().placeOrder(new Order[]{order()}, replies::add);
        bridge().onGetResponse("placeOrder", "{\"order_id\":\"42\",\"status\":\"open\",\"trigger_price\":101.5}");
        shadowOf(getMainLooper()).idle();
        assertEquals("42", ((List<OrderResponse>) replies.get(1)).get(0).getOrderId());
        // A delta of 0 demands the exact double 101.5.
        assertEquals(101.5, ((List<OrderResponse>) replies.get(1)).get(0).getTriggerPrice(), 0);

        // An error-type reply is expected to go to onCoreSDKError with the command name as its
        // response type, not to any response listener.
        bridge().onGetResponse("login", "{\"type\":\"error\",\"code\":401,\"message\":\"Unauthorized\"}");
        ErrorResponse error = (ErrorResponse) events.get(events.size() - 1);
        assertEquals(401, error.getCode());
        assertEquals("login", error.getResponseType());
        // Still two replies, proving the error reply added nothing to the replies list.
        assertEquals(2, replies.size());
    }

    @Test
    public void accountPagesOpenInTheBrowser() {
        RalvonorWebviewClient client = new RalvonorWebviewClient();
        // A URL under BASE_URL returns false, so the web view keeps loading it itself.
        assertFalse(client.shouldOverrideUrlLoading(webView, BuildConfig.BASE_URL + "login"));
        // Any other URL returns true and is expected to start an ACTION_VIEW intent, which the
        // next line reads back from the application's shadow.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://ralvonor.com/open-account?ref=app"));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://ralvonor.com/open-account?ref=app", opened.getDataString());
    }

    /**
     * Sets no stop loss, which is what the stopLoss absence check relies on.
     */
    private static Order order() {
        Order order = new Order();
        order.setTransactionType("b");
        order.setExchange("NSE_EQ");
        order.setOrderType(OrderType.MARKET);
        order.setQuantity(4);
        order.setSymbol("INFY");
        order.setProduct("D");
        order.setUserComment("basket-7");
        return order;
    }

    private JSResponseInterface bridge() {
        // The object the SDK registered on the web view under "androidJSInterface"; calling its
        // methods stands in for the page's JavaScript calling into Android.
        return (JSResponseInterface) shadowOf(webView).getJavascriptInterface("androidJSInterface");
    }

    private String lastScript() {
        shadowOf(getMainLooper()).idle();
        return shadowOf(webView).getLastLoadedUrl();
    }
}
