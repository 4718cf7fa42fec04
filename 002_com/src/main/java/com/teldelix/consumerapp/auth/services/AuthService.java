/*
 * Declares the Retrofit endpoints for phone OTP sending and checking by user id, Google OAuth
 * sign-in, notification data registration, logout, passwordless email login and referral code
 * checks. Each method returns an RxJava Single or Observable, so no request goes out until a
 * caller subscribes. Relative paths resolve against the base URL of the Retrofit instance that
 * creates this interface.
 */
package com.teldelix.consumerapp.auth.services;

import com.teldelix.consumerapp.auth.models.Auth;
import com.teldelix.consumerapp.auth.models.AuthParent;
import com.teldelix.consumerapp.auth.models.GoogleCredentials;
import com.teldelix.consumerapp.auth.models.OTPToken;
import com.teldelix.consumerapp.auth.models.PhoneOTPToken;
import com.teldelix.consumerapp.auth.models.SMSSendResponse;
import com.teldelix.consumerapp.auth.models.VerifyReferral;
import com.teldelix.consumerapp.invite.models.Referral;
import com.teldelix.consumerapp.kyc.models.PhoneInput;
import com.teldelix.consumerapp.user.models.NotificationsData;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Url;

import rx.Observable;
import rx.Single;

public interface AuthService {

    @PUT("users/{userId}/sendOtpForPhone")
    Single<SMSSendResponse> sendOtpForPhone(@Path("userId") int userId, @Body PhoneInput phoneInput);

    @PUT("users/{userId}/sendOtp")
    Single<SMSSendResponse> sendOtp(@Path("userId") int userId);

    @POST("users/{userId}/verifyOtpForPhone")
    Single<Boolean> verifyOtpForPhone(@Path("userId") int userId, @Body PhoneOTPToken phoneOTPToken);

    /**
     * Single<Void> carries no body; a subscriber learns only whether the call succeeded or failed.
     */
    @POST("users/{userId}/verifyOtp")
    Single<Void> verifyOtp(@Path("userId") int userId, @Body OTPToken otpToken);

    @POST
    Observable<Auth> googleOAuth(@Url String url, @Body GoogleCredentials body);


    @POST("firbaseData/{userId}/createFirebaseNotificationsData")
    Observable<Void> setNotificationsDataInAuth(@Path("userId") int userId, @Body NotificationsData data);

    @POST("users/logout")
    Single<Void> logout(@Body NotificationsData notificationsDataForLogout);

    @GET("users/getAccessToken/{accessToken}")
    Single<AuthParent> passwordLessEmailLogin(@Path("accessToken") String accessToken);

    @POST("users/{userId}/verifyReferralCode")
    Single<VerifyReferral> verifyReferralCode(@Path("userId") int userId, @Body Referral referral);

}
