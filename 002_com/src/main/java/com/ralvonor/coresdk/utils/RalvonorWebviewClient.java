package com.ralvonor.coresdk.utils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the SDK page inside the WebView, but hands the account-opening, profile and pay-in pages
 * (Constants) to the browser, since they cannot run inside the SDK's hidden frame.
 */
public class RalvonorWebviewClient extends WebViewClient {
    private static final String TAG = "RalvonorWebviewClient";

    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null || !(url.contains(Constants.RALVONOR_COM_OPEN_ACCOUNT)
                || url.contains(Constants.PROFILE_RALVONOR_COM)
                || url.contains(Constants.PAYIN_RALVONOR_COM_PAYIN_CREATE))) {
            return false;
        }
        try {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException ex) {
            Log.d(TAG, "No browser for " + url);
        }
        return true;
    }
}
