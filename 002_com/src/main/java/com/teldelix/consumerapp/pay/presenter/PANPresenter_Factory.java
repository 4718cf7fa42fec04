/*
 * Dagger factory that builds PANPresenter from five providers. get pulls one value from each
 * provider and constructs a new presenter on every call, create wraps a set of providers in a
 * factory, and newInstance builds a presenter directly from ready values.
 */
package com.teldelix.consumerapp.pay.presenter;

import android.content.Context;

import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.util.FragmentLifecycleListener;
import com.teldelix.consumerapp.user.services.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PANPresenter_Factory
        implements Factory<PANPresenter> {
    /**
     * Providers are kept rather than their values, so each get call asks them afresh; whether that
     * returns a shared instance depends on how each binding is scoped.
     */
    private final Provider<Context> contextProvider;
    private final Provider<UserService> userServiceProvider;
    private final Provider<AppState> mAppStateProvider;
    private final Provider<AnalyticsEventsLogger> analyticsEventsLoggerProvider;
    private final Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider;

    public PANPresenter_Factory(
            Provider<Context> contextProvider,
            Provider<UserService> userServiceProvider,
            Provider<AppState> mAppStateProvider,
            Provider<AnalyticsEventsLogger> analyticsEventsLoggerProvider,
            Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider) {
        this.contextProvider = contextProvider;
        this.userServiceProvider = userServiceProvider;
        this.mAppStateProvider = mAppStateProvider;
        this.analyticsEventsLoggerProvider = analyticsEventsLoggerProvider;
        this.fragmentLifecycleListenerProvider = fragmentLifecycleListenerProvider;
    }

    /**
     * Arguments go in the constructor's order: context, user service, app state, analytics logger,
     * lifecycle listener. Reordering the constructor parameters requires the same change here.
     */
    @Override
    public PANPresenter get() {
        return new PANPresenter(
                contextProvider.get(), userServiceProvider.get(), mAppStateProvider.get(), analyticsEventsLoggerProvider.get()
                , fragmentLifecycleListenerProvider.get());
    }

    /**
     * Only forwards the providers to the constructor; no provider is read until get is called.
     */
    public static PANPresenter_Factory create(
            Provider<Context> contextProvider,
            Provider<UserService> userServiceProvider,
            Provider<AppState> mAppStateProvider,
            Provider<AnalyticsEventsLogger> analyticsEventsLoggerProvider,
            Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider) {
        return new PANPresenter_Factory(
                contextProvider,
                userServiceProvider,
                mAppStateProvider,
                analyticsEventsLoggerProvider,
                fragmentLifecycleListenerProvider);
    }

    /**
     * Skips the providers entirely, so callers supply each dependency themselves, in the same
     * order as the constructor.
     */
    public static PANPresenter newInstance(
            Context context,
            UserService userService,
            AppState mAppState,
            AnalyticsEventsLogger analyticsEventsLogger,
            FragmentLifecycleListener lifecycleListener) {
        return new PANPresenter(context, userService, mAppState, analyticsEventsLogger,
                lifecycleListener);
    }
}
