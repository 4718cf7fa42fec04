/*
 * Provides app-wide objects built around the Application passed to its constructor: the
 * application itself, a shared event bus, and the application as a plain Context.
 */
package com.teldelix.consumerapp.core.modules;

import android.app.Application;
import android.content.Context;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import javax.inject.Singleton;

import dagger.Provides;

@dagger.Module
public class AppModule {
    Application mApplication;

    public AppModule(Application application) {
        mApplication = application;
    }

    @Provides
    @Singleton
    Application providesApplication() {
        return mApplication;
    }

    /**
     * One bus shared by the whole component. ThreadEnforcer.MAIN makes posting or registering off
     * the main thread throw.
     */
    @Provides
    @Singleton
    Bus providesBus() {
        // Events are posted and received on the main thread.
        return new Bus(ThreadEnforcer.MAIN);
    }

    /**
     * Unscoped, but it always returns the same application object.
     */
    @Provides
    Context providesContext() {
        return mApplication;
    }
}
