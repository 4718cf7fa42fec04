/*
 * Wires the networking stack for the API. The shared Gson and a 10 MiB disk cache in the
 * application's cache folder feed an OkHttpClient built by OkHttpClientProvider. The client and
 * Gson configure one Retrofit rooted at the base URL given to the constructor. The fragment
 * lifecycle listener is a new NetworkDataManager on each request.
 */
package com.teldelix.consumerapp.core.modules;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.otto.Bus;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.util.FragmentLifecycleListener;
import com.teldelix.consumerapp.core.util.NetworkDataManager;
import com.teldelix.consumerapp.core.util.OkHttpClientProvider;

import javax.inject.Singleton;

import dagger.Provides;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class NetModule {
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, the upper limit OkHttp keeps on disk.
     */
    private static final long CACHE_SIZE = 10 * 1024 * 1024;

    String mBaseUrl;

    /**
     * The base URL of the API that every Retrofit service is created against.
     */
    public NetModule(String baseUrl) {
        this.mBaseUrl = baseUrl;
    }

    @Provides
    @Singleton
    Gson provideGson() {
        return new GsonBuilder().create();
    }

    @Provides
    @Singleton
    Cache provideOkHttpCache(Application application) {
        return new Cache(application.getCacheDir(), CACHE_SIZE);
    }

    /**
     * Unscoped, so each injection gets a new provider object. The singleton client below calls
     * provide() once per component.
     */
    @Provides
    OkHttpClientProvider okHttpClientProvider(AppState appState, Cache cache, Application application) {
        return new OkHttpClientProvider(appState, cache, application);
    }

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient(OkHttpClientProvider provider) {
        return provider.provide();
    }

    @Provides
    @Singleton
    Retrofit provideRetrofit(Gson gson, OkHttpClient okHttpClient) {
        // Retrofit requires the base URL to end in a slash, or build throws. BuildConfig.API_URL
        // ends in api/.
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(mBaseUrl)
                .client(okHttpClient)
                .build();
    }

    /**
     * Returns a new NetworkDataManager each time; only the preferences and bus passed in are
     * shared.
     */
    @Provides
    FragmentLifecycleListener FragmentLifeCycleProvider(SharedPreferences sharedPreferences, Bus bus) {
        return new NetworkDataManager(sharedPreferences, bus);
    }
}
