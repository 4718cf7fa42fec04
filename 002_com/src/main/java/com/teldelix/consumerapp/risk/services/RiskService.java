/*
 * Declares the Retrofit HTTP endpoints for risk data; each call returns an RxJava Observable that
 * emits the parsed list once it is subscribed.
 */
package com.teldelix.consumerapp.risk.services;

import com.teldelix.consumerapp.risk.models.Risk;
import com.teldelix.consumerapp.risk.models.RiskGameState;

import java.util.List;

import retrofit2.http.GET;

import rx.Observable;

public interface RiskService {
    @GET("risks")
    Observable<List<Risk>> getRisks();

    @GET("risks/riskgame")
    Observable<List<RiskGameState>> getRiskGame();
}
