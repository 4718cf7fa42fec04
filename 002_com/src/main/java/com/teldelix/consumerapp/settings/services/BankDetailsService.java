package com.teldelix.consumerapp.settings.services;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import rx.Single;

/**
 * Handles requests related to user bank details.
 * For now this is just the money transfer day.
 */
public interface BankDetailsService {

    /**
     * Returns the user's current day. The settings screen zips it with the list of allowed days.
     */
    @GET("users/{userId}/bankDetails/moneyTransferDay")
    Single<Integer> getMoneyTransferDay(@Path("userId") int userId);

    @GET("bankDetails/moneyTransferDays")
    Single<List<Integer>> getMoneyTransferDays();

    /**
     * The body is a one-entry map, for example moneyTransferDay mapped to 10.
     */
    @PUT("users/{userId}/bankDetails/moneyTransferDay")
    Single<Void> updateMoneyTransferDay(@Path("userId") int userId, @Body Map<String, Integer> moneyTransferDay);

}
