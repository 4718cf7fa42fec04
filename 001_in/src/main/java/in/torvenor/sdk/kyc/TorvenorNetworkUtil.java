/*
 * Gathers three helpers used around network calls. One checks connectivity, one encodes client
 * credentials into an Authorization value, and one turns an error response body into ApiErrorData
 * through the shared Gson utility.
 */
package in.torvenor.sdk.kyc;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Base64;

import in.torvenor.sdk.kyc.APIs.TorvenorErrorHandler;
import in.torvenor.sdk.kyc.APIs.TorvenorGsonUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

public class TorvenorNetworkUtil {
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);


        if (cm != null) {
            int buildVersion = Build.VERSION.SDK_INT;
            // From API 23 the active network counts only if it offers cellular, Wi-Fi or Ethernet
            // transport. No active network gives null capabilities and so false. Older versions
            // fall back to NetworkInfo.isConnected.
            if (buildVersion >= 23) {
                Network networkInfo = cm.getActiveNetwork();
                NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(networkInfo);
                return networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET));
            } else {
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                return activeNetwork != null && activeNetwork.isConnected();
            }
        } else return false;
    }


    /**
     * "id:secret" is encoded as UTF-8, then Base64 with the URL-safe alphabet, no line breaks and
     * padding kept. For example, clientID "a" and secret "b" give "a:b" and then "Bearer YTpi".
     * Any exception yields an empty string rather than a token.
     */
    public static String generateBearerToken(String clientID, String clientSecret) {
        try {
            final String apiKey = clientID + ":" + clientSecret;

            byte[] data = apiKey.getBytes("UTF-8");
            String base64 = Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP);
            return "Bearer " + base64;
        } catch (Exception exc) {
            return "";
        }
    }

    /**
     * Reading body.string() consumes the response body, so it cannot be read again afterwards. An
     * IOException while reading returns null.
     */
    public static TorvenorErrorHandler.Companion.ApiErrorData getSignApiFailure(ResponseBody body) {
        TorvenorErrorHandler.Companion.ApiErrorData errorBody = null;
        try {
            errorBody = TorvenorGsonUtil.Companion.getInstance().getObject(body.string(), TorvenorErrorHandler.Companion.ApiErrorData.class);
        } catch (IOException e) {
            //do nothing
        }
        return errorBody;
    }
}
