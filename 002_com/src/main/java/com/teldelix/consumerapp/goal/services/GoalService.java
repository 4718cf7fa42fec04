/*
 * Declares, as a Retrofit interface, the HTTP endpoints the app uses for goals, risk-based goal
 * estimates, broker info, payments, trade records, KYC and sign requests. Retrofit builds the
 * implementation: each {name} in a path is filled from the matching @Path argument, and each @Body
 * argument is serialized as the request body. Every method returns an RxJava Observable, or one
 * Single, so no request starts until a caller subscribes.
 */
package com.teldelix.consumerapp.goal.services;

import com.teldelix.consumerapp.dashboard.models.SignResponse;
import com.teldelix.consumerapp.goal.models.Goal;
import com.teldelix.consumerapp.goal.models.GoalHorizon;
import com.teldelix.consumerapp.pay.models.Payment;
import com.teldelix.consumerapp.pay.models.User;
import com.teldelix.consumerapp.pay.models.ZerodhaUser;
import com.teldelix.consumerapp.risk.models.EstimateInput;
import com.teldelix.consumerapp.risk.models.GoalEstimate;
import com.teldelix.consumerapp.trade.models.TradeResp;
import com.teldelix.consumerapp.trade_smart.model.PlaceOrder;
import com.teldelix.consumerapp.user.models.Basket;
import com.teldelix.consumerapp.user.models.KycResponse;
import com.teldelix.consumerapp.user.models.KycUser;
import com.teldelix.consumerapp.zerodha.model.DisolveGoalResponse;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import rx.Observable;
import rx.Single;

public interface GoalService {
    @GET("risks/{riskLevel}/goalHorizon")
    Observable<GoalHorizon> getGoalHorizon(@Path("riskLevel") int riskLevel);

    /**
     * Overload of the method above that adds a goalType path segment; same return type.
     */
    @GET("risks/{riskLevel}/goalHorizon/{goalType}")
    Observable<GoalHorizon> getGoalHorizon(@Path("riskLevel") int riskLevel, @Path("goalType") int goalType);

    @POST("risks/{riskLevel}/goalEstimate")
    Observable<GoalEstimate> getGoalEstimate(@Path("riskLevel") int riskLevel, @Body EstimateInput estimateInput);

    @POST("users/{userId}/goals")
    Observable<Goal> saveGoal(@Path("userId") int userId, @Body Goal goal);

    @GET("users/{userId}/goals")
    Observable<List<Goal>> getGoals(@Path("userId") int userId);

    @GET("goals/{goalId}")
    Observable<Goal> singleGoal(@Path("goalId") int goalId);

    /**
     * editGoal and deleteGoal post to this same path and differ only in how the response is
     * parsed: a Goal here, a list of DisolveGoalResponse below.
     */
    @POST("goals/{goalId}/editGoalNEW")
    Observable<Goal> editGoal(@Path("goalId") int goalId, @Body Goal goal);

    /**
     * GoalSinglePresenter sets the body's status to "DELETED" before calling this, which is what
     * separates it from an edit.
     */
    @POST("goals/{goalId}/editGoalNEW")
    Observable<List<DisolveGoalResponse>> deleteGoal(@Path("goalId") int goalId, @Body Goal goal);

    /**
     * Answers with a single boolean that the presenter uses to choose between the trade-requiring
     * and the immediate delete modal.
     */
    @POST("goals/{goalId}/editGoal/tradesRequired")
    Observable<Boolean> areTradesRequired(@Path("goalId") int goalId, @Body Goal goal);

    @PUT("users/{userId}/updatebrokerinfo")
    Observable<ZerodhaUser> updateBrokerInfo(@Path("userId") int userId, @Body User user);

    @POST("transactions/insertPaymentData")
    Observable<Payment> sendPaymentId(@Body Payment payment);

    /**
     * The user id is a String here, while the other user paths take an int.
     */
    @POST("newTrades/{userId}/recordTradeAppSide")
    Observable<TradeResp> tradeUpdate(@Path("userId") String userId, @Body List<Basket> basket);

    @POST("users/createKycRequest")
    Observable<KycResponse> createKyc(@Body KycUser kycUser);

    @POST("users/createSignRequest")
    Observable<SignResponse> createSignRequest(@Body KycUser kycUser);

    /**
     * A Single emits exactly one PlaceOrder or an error, unlike the Observables above.
     */
    @POST("currentEtfs/getTradeSmartResponse")
    Single<PlaceOrder> updateTradeSmartPlaceOrder(@Body PlaceOrder placeOrderObj);
}
