/*
 * Retrofit interface that POSTs an AnalyticsEvent as the JSON body to the relative "events" path
 * and emits the decoded response through an RxJava Observable.
 */
package com.teldelix.consumerapp.teldelixAnalytics.services;

import com.teldelix.consumerapp.teldelixAnalytics.models.AnalyticsEvent;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface TeldelixAnalyticsService {

    @POST("events")
    Observable<AnalyticsEvent> saveEvent(@Body AnalyticsEvent analyticsEvent);

}
