/*
 * addEvent sends one event to each analytics sink in a fixed order: Firebase and Facebook get the
 * title and bundle, the backend service gets an event object, and CleverTap gets the title only,
 * so bundle parameters never reach CleverTap. The backend call is the only asynchronous step. It
 * is subscribed on a new thread and observed on the main thread, its result is ignored, and its
 * errors go to Crashlytics. AppState is read only to attach the user id when a session token
 * exists. A title of "app_open" in any letter case also makes Facebook record an achieved-level
 * event before the original one.
 */
package com.teldelix.consumerapp.core.helpers;

import android.os.Bundle;

import com.clevertap.android.sdk.CleverTapAPI;
import com.crashlytics.android.Crashlytics;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.teldelixAnalytics.models.AnalyticsEvent;
import com.teldelix.consumerapp.teldelixAnalytics.services.TeldelixAnalyticsService;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Sends each event to Firebase, the Teldelix backend, Facebook and CleverTap.
 */
public class AnalyticsEventsLogger {
    private FirebaseAnalytics mFirebaseAnalytics;
    private AppEventsLogger appEventsLogger;

    private TeldelixAnalyticsService mTeldelixAnalyticsService;
    /**
     * Consulted on every backend event to decide whether a user id is attached.
     */
    private AppState mAppState;
    private CleverTapAPI cleverTapAPI;

    public AnalyticsEventsLogger(FirebaseAnalytics firebaseAnalytics, AppEventsLogger appEventsLogger, TeldelixAnalyticsService teldelixAnalyticsService, AppState appState, CleverTapAPI cleverTapAPI) {
        mFirebaseAnalytics = firebaseAnalytics;
        this.appEventsLogger = appEventsLogger;
        mTeldelixAnalyticsService = teldelixAnalyticsService;
        mAppState = appState;
        this.cleverTapAPI = cleverTapAPI;
    }

    /**
     * The bundle is passed unchanged to Firebase, the backend and Facebook. A caller that reuses
     * or changes it afterwards may affect what the asynchronous backend send carries.
     */
    public void addEvent(String eventTitle, Bundle bundle) {
        addFirebaseEvent(eventTitle, bundle);
        addTeldelixAnalyticsEvent(eventTitle, bundle);
        addFacebookAnalyticsEvent(eventTitle, bundle);
        // addClevertapEvent
        addCleverTapEvent(eventTitle);

    }

    private void addCleverTapEvent(String eventTitle) {
        cleverTapAPI.pushEvent(eventTitle);
    }

    private void addFirebaseEvent(String eventTitle, Bundle bundle) {
        mFirebaseAnalytics.logEvent(eventTitle, bundle);
    }

    private void addFacebookAnalyticsEvent(String eventTitle, Bundle bundle) {
        // The match ignores case, so "APP_OPEN" also triggers it. Facebook then receives two
        // events: achieved-level with level "AppLaunched", then the original title.
        if (eventTitle.equalsIgnoreCase("app_open"))
            logAchievedLevelEvent("AppLaunched");
        appEventsLogger.logEvent(eventTitle, bundle);
    }

    /**
     * Reaches Facebook only; no other sink sees this event.
     */
    public void logUnlockedAchievementEvent(String description){
        Bundle event = new Bundle();
        event.putString(AppEventsConstants.EVENT_PARAM_DESCRIPTION, description);
        appEventsLogger.logEvent(AppEventsConstants.EVENT_NAME_UNLOCKED_ACHIEVEMENT, event);
    }

    public void logAchievedLevelEvent(String level){
        Bundle event = new Bundle();
        event.putString(AppEventsConstants.EVENT_PARAM_LEVEL, level);
        appEventsLogger.logEvent(AppEventsConstants.EVENT_NAME_ACHIEVED_LEVEL, event);
    }

    /**
     * Public, so it can be called directly to reach only the backend, bypassing the other three
     * sinks.
     */
    public void addTeldelixAnalyticsEvent(String eventTitle, Bundle bundle) {
        AnalyticsEvent analyticsEvent = new AnalyticsEvent();
        // When logged out the user id is never set, so the backend event carries only the type and
        // bundle.
        if (mAppState.isLoggedIn()) {
            analyticsEvent.setUserId(mAppState.getUserId());
        }
        analyticsEvent.setEventType(eventTitle);
        analyticsEvent.setDataBundle(bundle);
        // Each call creates a new thread for the request, and callbacks are delivered on the main
        // thread. The caller returns before the request finishes.
        mTeldelixAnalyticsService.saveEvent(analyticsEvent).
                subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AnalyticsEvent>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are reported to Crashlytics and swallowed: nothing is rethrown
                        // and the event is not resent.
                        Crashlytics.logException(e);
                    }

                    @Override
                    public void onNext(AnalyticsEvent analyticsEvent) {

                    }
                });
    }
}
