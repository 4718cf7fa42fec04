package com.ralvonor.coresdk.utils;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Suppresses JavaScript alert, confirm and prompt dialogs for pages in a WebView using this
 * client. Returning true stops WebView from showing its own dialog.
 */
public class RalvonorWebChromeClient extends WebChromeClient {
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult
            result) {

        // swallow all alerts silently and return true
        result.confirm();
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult
            result) {

        // swallow all confirm dialogs silently and return true
        result.cancel();
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {

        // swallow all prompts silently and return true
        result.cancel();
        return true;
    }
}
