/*
 * Dagger factory for SubscriptionPresenter, built from six providers. get draws one value from
 * each and constructs a new presenter per call, create wraps the providers, and newInstance
 * constructs directly from supplied values.
 */
package com.teldelix.consumerapp.pay.presenter;

import android.content.Context;

import com.squareup.otto.Bus;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.util.FragmentLifecycleListener;
import com.teldelix.consumerapp.user.services.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscriptionPresenter_Factory
        implements Factory<SubscriptionPresenter> {
    private final Provider<Context> contextProvider;
    private final Provider<UserService> userServiceProvider;
    private final Provider<AppState> mAppStateProvider;
    private final Provider<AnalyticsEventsLogger> analyticsEventsLoggerProvider;
    private final Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider;
    /**
     * The Bus provider is the sixth and last argument, matching the constructor, which takes the
     * bus after the lifecycle listener.
     */
    private final Provider<Bus> busProvider;

    public SubscriptionPresenter_Factory(
            Provider<Context> contextProvider,
            Provider<UserService> userServiceProvider,
            Provider<AppState> mAppStateProvider,
            Provider<AnalyticsEventsLogger> analyticsEventsLoggerProvider,
            Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider,
            Provider<Bus> busProvider) {
        this.contextProvider = contextProvider;
        this.userServiceProvider = userServiceProvider;
        this.mAppStateProvider = mAppStateProvider;
        this.analyticsEventsLoggerProvider = analyticsEventsLoggerProvider;
        this.fragmentLifecycleListenerProvider = fragmentLifecycleListenerProvider;
        this.busProvider = busProvider;
    }

    /**
     * Each call yields a fresh presenter, and nothing is cached in the factory. Argument order
     * must follow the constructor: context, user service, app state, analytics logger, lifecycle
     * listener, bus.
     */
    @Override
    public SubscriptionPresenter get() {
        return new SubscriptionPresenter(
                contextProvider.get(), userServiceProvider.get(), mAppStateProvider.get(), analyticsEventsLoggerProvider.get()
                , fragmentLifecycleListenerProvider.get(), busProvider.get());
    }

    /**
     * Only forwards the six providers to the constructor; no provider is read until get is called.
     */
    public static SubscriptionPresenter_Factory create(
            Provider<Context> contextProvider,
            Provider<UserService> userServiceProvider,
            Provider<AppState> mAppStateProvider,
            Provider<AnalyticsEventsLogger> analyticsEventsLoggerProvider,
            Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider,
            Provider<Bus> busProvider) {
        return new SubscriptionPresenter_Factory(
                contextProvider,
                userServiceProvider,
                mAppStateProvider,
                analyticsEventsLoggerProvider,
                fragmentLifecycleListenerProvider, busProvider);
    }

    /**
     * Builds a presenter from concrete values without providers, in the same six-argument order as
     * the constructor.
     */
    public static SubscriptionPresenter newInstance(
            Context context,
            UserService userService,
            AppState mAppState,
            AnalyticsEventsLogger analyticsEventsLogger,
            FragmentLifecycleListener lifecycleListener,
            Bus bus) {
        return new SubscriptionPresenter(context, userService, mAppState, analyticsEventsLogger,
                lifecycleListener, bus);
    }
}
