/*
 * Dagger module for the app's stored and shared state, with all four provisions scoped as
 * singletons. It opens private SharedPreferences named by the constructor key. It builds AppState
 * from those preferences and a GoogleApiClient, and creates empty AppData and RiskInvestments
 * holders.
 */
package com.teldelix.consumerapp.core.modules;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.GoogleApiClient;
import com.teldelix.consumerapp.core.models.AppData;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.risk.models.RiskInvestments;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class StorageModule {
    /**
     * Name of the SharedPreferences file; two modules with different keys read and write separate
     * stores.
     */
    String mKey;

    public StorageModule(String key) {
        this.mKey = key;
    }

    @Provides
    @Singleton
    SharedPreferences provideSharedPreferences(Application application) {
        // MODE_PRIVATE limits the file to this app.
        return application.getSharedPreferences(mKey, Context.MODE_PRIVATE);
    }


    @Provides
    @Singleton
    AppState provideAppState(SharedPreferences pref, GoogleApiClient apiClient) {
        return new AppState(pref, apiClient);
    }

    @Provides
    @Singleton
    AppData provideAppData() {
        return new AppData();
    }

    @Provides
    @Singleton
    RiskInvestments provideRiskInvestments() {
        return new RiskInvestments();
    }
}
