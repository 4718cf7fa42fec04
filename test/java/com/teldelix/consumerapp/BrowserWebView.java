package com.teldelix.consumerapp;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Plays the device's browser for the app's WebViews, which Robolectric leaves without one: a page given to
 * loadUrl or postUrl is fetched from the backend stand-in on this machine (GET, or POST with the posted body), its
 * redirects are followed, and each URL is handed to the app's WebViewClient as a device would (onPageStarted,
 * shouldOverrideUrlLoading for a redirect, onPageFinished), on the main looper. Addresses off this machine are not
 * fetched: their page is reported as loaded. As a browser does, it sends and keeps the pages' cookies in the
 * CookieManager. A page's own script doesn't run; tests that need it call the page's JavaScript bridge
 * (getJavascriptInterface) with the replies the page sends. Registered in robolectric.properties.
 */
@Implements(WebView.class)
public class BrowserWebView extends ShadowWebView {
    @RealObject
    private WebView webView;
    private String page;

    /** The page the view shows, as it came from the server; null for none or one off this machine. */
    public String page() {
        return page;
    }

    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> headers) {
        super.loadUrl(url, headers);
        if (!url.startsWith("javascript:")) {
            browse(url, null, headers);
        }
    }

    @Implementation
    protected void postUrl(String url, byte[] postData) {
        super.loadUrl(url, null);
        browse(url, postData, null);
    }

    private void browse(String url, byte[] postData, Map<String, String> headers) {
        new Handler(Looper.getMainLooper()).post(() -> {
            WebViewClient client = getWebViewClient();
            String current = url;
            byte[] body = postData;
            Map<String, String> sent = headers;
            while (true) {
                if (client != null) {
                    client.onPageStarted(webView, current, null);
                }
                String next = fetch(current, body, sent);
                if (next == null) {
                    break;
                }
                if (client != null && client.shouldOverrideUrlLoading(webView, request(next))) {
                    return;
                }
                super.loadUrl(next, null);
                current = next;
                body = null;
                sent = null;
            }
            if (client != null) {
                client.onPageFinished(webView, current);
            }
            WebChromeClient chrome = getWebChromeClient();
            if (chrome != null) {
                chrome.onProgressChanged(webView, 100);
            }
        });
    }

    private static boolean isHere(String url) {
        String host = Uri.parse(url).getHost();
        return url.startsWith("http") && host != null && (host.startsWith("127.") || host.equals("localhost"));
    }

    /** Fetches the page; returns where it redirects to, or null when it is the page itself. */
    private String fetch(String url, byte[] body, Map<String, String> headers) {
        page = null;
        if (!isHere(url)) {
            return null;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setInstanceFollowRedirects(false);
            CookieManager cookies = CookieManager.getInstance();
            if (cookies.getCookie(url) != null) {
                connection.setRequestProperty("Cookie", cookies.getCookie(url));
            }
            for (Map.Entry<String, String> header : (headers == null ? Collections.<String, String>emptyMap() : headers).entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = connection.getResponseCode();
            String location = connection.getHeaderField("Location");
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                for (String cookie : "Set-Cookie".equalsIgnoreCase(header.getKey()) ? header.getValue() : Collections.<String>emptyList()) {
                    cookies.setCookie(url, cookie);
                }
            }
            if (status / 100 == 3 && location != null) {
                connection.disconnect();
                return new URL(new URL(url), location).toString();
            }
            try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                page = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            return null;
        } catch (IOException e) {
            return null;
        }
    }

    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return true; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
