/*
 * Declares the Retrofit HTTP endpoints the app calls for user accounts, PINs, KYC, risk answers,
 * notifications, promo codes, payment frequency, basket orders, sign requests and app master data.
 * Retrofit builds an implementation of this interface at runtime. Each annotation gives the HTTP
 * method and a path relative to the client's base URL, @Path values fill the braces, and @Body
 * objects are serialised as the request body. Every call returns an RxJava 1 Observable or Single,
 * so no request is sent until a caller subscribes, and the result or error arrives through that
 * subscription.
 */
package com.teldelix.consumerapp.user.services;

import com.teldelix.consumerapp.auth.models.PinModel;
import com.teldelix.consumerapp.auth.models.UpdateUserPin;
import com.teldelix.consumerapp.auth.models.ValidatePin;
import com.teldelix.consumerapp.dashboard.models.SignResponse;
import com.teldelix.consumerapp.kyc.models.PhoneInput;
import com.teldelix.consumerapp.kyc.models.UserKyc;
import com.teldelix.consumerapp.notification.model.Notification;
import com.teldelix.consumerapp.pay.models.PaymentFrequency;
import com.teldelix.consumerapp.pay.models.PromoCodeResult;
import com.teldelix.consumerapp.risk.models.RiskGameAnswersResult;
import com.teldelix.consumerapp.risk.models.RiskGameResult;
import com.teldelix.consumerapp.risk.models.RiskProfile;
import com.teldelix.consumerapp.trade_smart.model.AccessTokenParam;
import com.teldelix.consumerapp.trade_smart.model.TradeSmartAccessDetails;
import com.teldelix.consumerapp.user.models.Basket;
import com.teldelix.consumerapp.user.models.GoogleCloudToken;
import com.teldelix.consumerapp.user.models.KycResponse;
import com.teldelix.consumerapp.user.models.KycUser;
import com.teldelix.consumerapp.user.models.LoaderData;
import com.teldelix.consumerapp.user.models.NotificationsData;
import com.teldelix.consumerapp.user.models.User;
import com.teldelix.consumerapp.zerodha.model.BasketOrder;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Url;

import rx.Observable;
import rx.Single;

public interface UserService {
    /**
     * userId is written into the path as a decimal integer, e.g. 42 gives users/42.
     */
    @GET("users/{userId}")
    Observable<User> getOne(@Path("userId") int userId);

    /**
     * Asks for a fresh response rather than a cached copy, so the current user reflects the latest
     * server state. No id is passed in the path.
     */
    @Headers("Cache-Control: no-cache")
    @GET("users/currentUser")
    Observable<User> getCurrent();

    @POST("users/updatePin")
    Observable<UpdateUserPin> updateUserPin(@Body PinModel pinModel);

    @POST("users/validatePin")
    Observable<ValidatePin> validateUserPin(@Body PinModel pinModel);

    @PUT("users/{userId}")
    Single<User> updateUser(@Path("userId") int userId, @Body @Nonnull User user);

    @PUT("users/{userId}/riskLevel")
    Observable<User> updateRiskResult(@Path("userId") int userId, @Body RiskGameResult riskGameResult);

    @PUT("users/{userId}/userStatus")
    Observable<User> updateUserStatus(@Path("userId") int userId, @Body User user);

    @PUT("users/{userId}/userKyc")
    Observable<UserKyc> updateUserKyc(@Path("userId") int userId, @Body UserKyc userKyc);

    @GET("users/{userId}/userKyc")
    Observable<UserKyc> getUserKyc(@Path("userId") int userId);

    @PUT("users/{userId}/userPhone")
    Observable<User> updatePhone(@Path("userId") int userId, @Body PhoneInput phoneInput);

    /**
     * Goes to the riskProfiles resource instead of users, and answers with a list of profiles
     * rather than the updated User.
     */
    @POST("riskProfiles/{userId}/storeRiskProfile")
    Observable<ArrayList<RiskProfile>> updateRiskAnswers(@Path("userId") int userId, @Body RiskGameAnswersResult riskGameAnswersResult);

    @PUT("users/{userId}/googleCloudToken")
    Observable<GoogleCloudToken> putGoogleCloudToken(@Path("userId") int userId, @Body GoogleCloudToken googleCloudToken);

    /**
     * The Void type means no usable body comes back; subscribers only learn whether the call
     * succeeded or failed.
     */
    @POST("firbaseData/{userId}/createFirebaseNotificationsData")
    Observable<Void> setNotificationsData(@Path("userId") int userId, @Body NotificationsData notificationsData);

    @POST("users/createKycRequest")
    Observable<KycResponse>  createKyc(@Body KycUser kycUser);

    @GET("trackNotifications/{userId}/getNotiByUserId")
    Observable<List<Notification>> getNotifications(@Path("userId") int userId);

    @PUT("trackNotifications/readNotification")
    Observable<Notification> setReadNotification(@Body Notification notification);

    /**
     * The code is placed in the path rather than the body, so Retrofit URL-encodes it as a path
     * segment.
     */
    @GET("processingPayments/checkCoupoun/{discountCode}")
    Observable<PromoCodeResult> applyPromoCode(@Path("discountCode") String discountCode);

    @GET("admin/getAllFrequency")
    Observable<PaymentFrequency> getPaymentFrequency();

    @POST()
    Observable<TradeSmartAccessDetails> getTradeSmartAccessToken(@Url String url, @Body AccessTokenParam accessTokenParam);

    /**
     * Despite the get prefix this is a POST: the BasketOrder is sent as the body and a list of
     * Basket items is returned.
     */
    @POST("users/basketOrderWithEditGoalId")
    Observable<List<Basket>> getBasketOrder(@Body BasketOrder basketOrder);

    @POST("users/createSignRequest")
    Observable<SignResponse> createSignRequest(@Body KycUser kycUser);


    @GET("app/masterData")
    Observable<LoaderData> getLoaderData();



}
