/*
 * Receives each reply that the hosted web page sends to Java; RalvonorFragment registers an
 * instance under the name "androidJSInterface". onGetResponse hides the CoreSDK view and reads the
 * message as JSON. Close and error messages go to DataParser's lifecycle calls, and every other
 * message goes, by its command type, to a DataParser parse method. jsSdkReady lets the page start
 * CoreSDK.initSDK, which sends the init command.
 */
package com.ralvonor.coresdk.interfaces;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.ralvonor.coresdk.models.ErrorResponse;
import com.ralvonor.coresdk.utils.CoreSDK;
import com.ralvonor.coresdk.utils.DataParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Interface class to hold the methods that can be called by
 * Javascript. These methods are responsible for receiving
 * the data from Javascript.
 */
public class JSResponseInterface {
    private static final String TAG = "JSResponseInterface";

    /**
     * Methods marked JavascriptInterface run on a WebView background thread, not the UI thread.
     */
    @JavascriptInterface
    public void onGetResponse(String type, String message) {
        try {
            // Runs before any parsing, so the view is hidden even when the message is not valid
            // JSON.
            CoreSDK.getInstance().hide();
            // A message that is not a JSON object throws here; the outer catch logs it and nothing
            // is dispatched.
            JSONObject error = new JSONObject(message);
            if (error.has("type") && error.getString("type").equalsIgnoreCase("close_ralvonor_iframe")) {
                // A close message ends handling here, whatever its command type.
                DataParser.getInstance().onCoreSDKClose(type);
            } else if (error.has("type") && error.getString("type").equalsIgnoreCase("error")) {
                // A missing or non-integer "code", or a missing "message", drops the error after
                // the stack trace is printed; DataParser never hears of it.
                try {
                    ErrorResponse errorResponse = new ErrorResponse();
                    errorResponse.setCode(error.getInt("code"));
                    errorResponse.setMessage(error.getString("message"));
                    errorResponse.setResponseType(type);
                    DataParser.getInstance().onCoreSDKError(errorResponse);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            } else {
                // Lower-casing lets "getBalance" and "GETBALANCE" both match, so each case label
                // must be all lowercase. A null type throws here and lands in the outer catch.
                switch (type.toLowerCase()) {
                    case "getbalance":
                        DataParser.getInstance().parseBalanceResponse(message);
                        break;
                    case "getholdings":
                        DataParser.getInstance().parseHoldingsResponse(message);
                        break;
                    case "getpositions":
                        DataParser.getInstance().parsePositionResponse(message);
                        break;
                    case "login":
                        DataParser.getInstance().parseLoginResponse(message);
                        break;
                    case "logout":
                        DataParser.getInstance().parseLogoutResponse(message);
                        break;
                    case "getorders":
                        DataParser.getInstance().parseGetOrdersResponse(message);
                        break;
                    case "getprofile":
                        DataParser.getInstance().parseGetProfileResponse(message);
                        break;
                    case "placeorder":
                        DataParser.getInstance().parsePlaceOrderResponse(message);
                        break;
                    case "modifyorder":
                        DataParser.getInstance().parseModifyOrderResponse(message);
                        break;
                    case "cancelorder":
                        DataParser.getInstance().parseCancelOrderResponse(message);
                        break;
                    // Unknown command types are only logged and reach no listener.
                    default:
                        Log.d("CoreSDK Log: ", "Received response for " + type + " Response data: " + message);
                        break;
                }
            }
        } catch (Exception ex) {
            Log.d(TAG, ex.getLocalizedMessage());
        }
    }

    @JavascriptInterface
    public void jsSdkReady() {
        // Hiding comes first, then initSDK.
        CoreSDK.getInstance().hide();
        CoreSDK.getInstance().initSDK();
    }
}
