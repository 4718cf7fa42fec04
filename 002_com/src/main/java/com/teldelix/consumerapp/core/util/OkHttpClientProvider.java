/*
 * Builds the app's OkHttpClient with the shared response cache and a fixed set of interceptors.
 * Application interceptors log traffic, record failures and feed Chucker. Network interceptors
 * feed Stetho and add the Authorization header from AppState to each request. The logging
 * interceptor runs earlier at the application level, so it sees requests without that header. A
 * 401 or 403 response logs the user out through AppState on the current activity.
 */
package com.teldelix.consumerapp.core.util;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.crashlytics.android.Crashlytics;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.teldelix.consumerapp.MainApplication;
import com.teldelix.consumerapp.core.models.AppState;

import java.io.IOException;
import java.lang.ref.WeakReference;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttpClientProvider {

    private Cache cache;
    protected AppState appState;
    private WeakReference<Application> applicationWeakReference;

    public OkHttpClientProvider(AppState appState, Cache cache, Application application) {
        this.appState = appState;
        this.cache = cache;
        applicationWeakReference = new WeakReference<>(application);
    }

    /**
     * Each call builds a new client, but every client shares the same Cache object.
     */
    public OkHttpClient provide() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.cache(cache);
        addInterceptors(builder);
        return builder.build();
    }

    private void addInterceptors(OkHttpClient.Builder builder) {
        // Full bodies are logged only in debuggable builds. In other builds this interceptor logs
        // nothing.
        boolean debuggable = (applicationWeakReference.get().getApplicationInfo().flags
                & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        HttpLoggingInterceptor.Level logLevel = debuggable
                ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE;
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(logLevel);
        builder.addInterceptor(loggingInterceptor);
        // interceptors().add and addInterceptor both append to the same application list. The
        // application order is logging, then the failure check, then Chucker. The network order is
        // Stetho, then authorization.
        builder.interceptors().add(new FailedRequestsInterceptor());
        builder.networkInterceptors().add(new StethoInterceptor());
        builder.networkInterceptors().add(new AuthorizationHeaderInterceptor());
        builder.addInterceptor(new ChuckerInterceptor(applicationWeakReference.get()));
    }

    /**
     * Reads the token from AppState on every request, so a changed token applies to the next call
     * without rebuilding the client. header replaces any Authorization value already set on the
     * request.
     */
    private class AuthorizationHeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request original = chain.request();
            Request.Builder requestBuilder = original.newBuilder()
                    .header("Authorization", appState.getToken());
            Request request = requestBuilder.build();
            return chain.proceed(request);
        }
    }

    /**
     * Returns every response unchanged after its checks, so callers still see the failing status.
     */
    private class FailedRequestsInterceptor implements Interceptor {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            Response response = chain.proceed(request);
            // Any status of 400 or above is written to the crash log.
            if (response.code() >= 400) {
                Crashlytics.log("Failed requests" + response);
            }
            if (response.code() == 401 || response.code() == 403) {
                // Logout code
                if (((MainApplication) applicationWeakReference.get()).getCurrentActivity() != null) {
                    appState.logout(((MainApplication) applicationWeakReference.get()).getCurrentActivity());
                }
            }
            return response;
        }
    }
}
