/*
 * Retrofit interface that fetches a user's portfolio list with a GET on users/{userId}/portfolio
 * and returns it as an RxJava Observable.
 */
package com.teldelix.consumerapp.investment.services;

import com.teldelix.consumerapp.investment.models.PortfolioItem;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface PortfolioService {
    @GET("users/{userId}/portfolio")
    Observable<List<PortfolioItem>> getPortfolio(@Path("userId") int userId);
}
