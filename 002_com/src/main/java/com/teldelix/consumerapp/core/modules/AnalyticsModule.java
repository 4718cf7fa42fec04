/*
 * Supplies the analytics objects the dependency graph shares: Firebase, Facebook and CleverTap
 * instances tied to the context passed to the constructor, a Retrofit-backed
 * TeldelixAnalyticsService aimed at the URL passed to the constructor, and an
 * AnalyticsEventsLogger built from all of these plus AppState. The logger provider takes the other
 * four outputs as parameters, so the graph must be able to build each of them first. Every
 * provider is marked @Singleton, so a component with that scope keeps one instance of each.
 */
package com.teldelix.consumerapp.core.modules;

import android.app.Application;
import android.content.Context;

import com.clevertap.android.sdk.CleverTapAPI;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.teldelixAnalytics.models.AnalyticsEvent;
import com.teldelix.consumerapp.teldelixAnalytics.services.TeldelixAnalyticsService;
import com.teldelix.consumerapp.teldelixAnalytics.utils.AnalyticsSerializer;

import dagger.Provides;

import java.io.IOException;

import javax.inject.Singleton;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class AnalyticsModule {

    /**
     * Set once by the constructor and only read afterwards: mContext feeds the three SDK lookups,
     * mAnalyticsUrl becomes the Retrofit base URL.
     */
    private Context mContext;
    private String mAnalyticsUrl;

    public AnalyticsModule(Context context, String analyticsUrl) {
        mContext = context;
        mAnalyticsUrl = analyticsUrl;
    }

    @Provides
    @Singleton
    public FirebaseAnalytics providesFirebaseAnalytics() {
        return FirebaseAnalytics.getInstance(mContext);
    }

    @Provides
    @Singleton
    public AppEventsLogger providesAppEventsLogger() {
        return AppEventsLogger.newLogger(mContext);
    }

    /**
     * Builds a separate network stack for analytics: Gson with a custom event serializer, an
     * OkHttp client that adds Basic auth to each request, and an RxJava call adapter so service
     * methods can return Observables. Retrofit's build() throws if mAnalyticsUrl is null or not a
     * valid HTTP(S) URL, and a base URL with a path must end in a slash.
     */
    @Provides
    @Singleton
    public TeldelixAnalyticsService providesTeldelixAnalytisService(final Application application) {

        // configure gson
        GsonBuilder gsonBuilder = new GsonBuilder();
        // registerTypeAdapter matches AnalyticsEvent exactly; a subclass would fall back to Gson's
        // reflective serialization unless it is registered too.
        gsonBuilder.registerTypeAdapter(AnalyticsEvent.class, new AnalyticsSerializer());
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();

        // configure okhttp
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // As a network interceptor this runs for each request OkHttp sends over the wire, so
        // follow-ups such as redirects carry the header as well.
        httpClient.networkInterceptors().add(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request originalRequest = chain.request();
                // Key and secret are read from string resources on every request and joined into a
                // header value of "Basic " plus the Base64 of key:secret.
                String accountKey = Credentials.basic(application.getBaseContext().getString(R.string.analytics_write_key), application.getBaseContext().getString(R.string.analytics_write_secret));
                // header() replaces any Authorization header a service method set, rather than
                // adding a second one.
                Request request = originalRequest.newBuilder()
                        .header("Authorization", accountKey)
                        .build();
                return chain.proceed(request);
            }
        });
        // Added after the auth interceptor, so Stetho sees the request already carrying the
        // Authorization header.
        httpClient.networkInterceptors().add(new StethoInterceptor());

        // configure retrofit
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(mAnalyticsUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(httpClient.build())
                .build();
        return retrofit.create(TeldelixAnalyticsService.class);
    }

    @Provides
    @Singleton
    public CleverTapAPI providesCleverTap() {
        return CleverTapAPI.getDefaultInstance(mContext);
    }

    @Provides
    @Singleton
    public AnalyticsEventsLogger providesAnalyticsUtils(TeldelixAnalyticsService teldelixAnalyticsService, FirebaseAnalytics firebaseAnalytics, AppEventsLogger appEventsLogger, AppState appState, CleverTapAPI cleverTapAPI) {
        // The constructor's argument order differs from this method's parameter order: Firebase,
        // Facebook logger, analytics service, state, then CleverTap.
        return new AnalyticsEventsLogger(firebaseAnalytics, appEventsLogger, teldelixAnalyticsService, appState, cleverTapAPI);
    }
}
