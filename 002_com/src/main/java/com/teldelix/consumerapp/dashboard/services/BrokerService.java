/*
 * Declares a Retrofit GET request for the full broker list, passing the access token as a query
 * parameter and returning a single result.
 */
package com.teldelix.consumerapp.dashboard.services;

import com.teldelix.consumerapp.dashboard.models.BrokerMainModel;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Single;

public interface BrokerService {
    @GET("brokers/getAllBrokers")
    Single<BrokerMainModel> getBrokerList(@Query("access_token") String access);
}
