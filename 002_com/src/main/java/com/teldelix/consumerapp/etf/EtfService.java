/*
 * Retrofit call that emits the gold price fetched from etfPrices/gold.
 */
package com.teldelix.consumerapp.etf;

import retrofit2.http.GET;

import rx.Observable;

public interface EtfService {
    @GET("etfPrices/gold")
    Observable<Double> getGoldPrice();
}
