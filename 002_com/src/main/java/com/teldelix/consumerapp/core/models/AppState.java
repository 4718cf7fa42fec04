/*
 * Wraps SharedPreferences as the app's persistent state: session token and user id, a Gson-JSON
 * copy of the user, notification data and a payment response, plus launch counters, payment flags,
 * PIN and money-transfer day. Every write uses apply, which updates memory at once and disk later.
 * Being logged in means only that a non-empty token is stored. logout starts a Google sign-out and
 * clears the session inside its callback, then returns to the login screen.
 */
package com.teldelix.consumerapp.core.models;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.github.omadahealth.lollipin.lib.managers.LockManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.gson.Gson;
import com.teldelix.consumerapp.auth.ui.LoginActivity;
import com.teldelix.consumerapp.dashboard.models.PaymentResponse;
import com.teldelix.consumerapp.dashboard.ui.DashboardActivity;
import com.teldelix.consumerapp.user.models.NotificationsData;
import com.teldelix.consumerapp.user.models.User;

public class AppState {
    /**
     * Preference keys; renaming any value leaves data stored under the old key unreadable.
     */
    private static final String PREF_TOKEN = "token";
    private static final String PREF_USER_ID = "userId";
    private static final String PREF_USER = "PREF_USER";
    private static final String PREF_NOTIFICATIONS = "PREF_NOTIFICATIONS";
    private static final String PREF_USER_TYPE = "userType";
    /**
     * Not a preference key but an in-memory static flag shared by the whole process and reset when
     * the process restarts.
     */
    public static boolean PREF_STEP4_CLICKED = false;
    private static final String PREF_REQUEST_PIN = "pin";
    private static final String PREF_HARMONEY = "PREF_HARMONEY";
    private static final String PREF_LOGOUT_FOR_PIN = "logout";
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";
    private static final String IsFutureDateInit = "IsFutureDateInit";
    private static final String AppOpenCount = "AppOpenCount";
    private static final String AppDateInMillis = "AppDateInMillis";
    private static final String PREF_PAYMENT_FAILURE = "payment_failure";
    private static final String PREF_PAYMENT_FAILED_DIALOG_SHOWN = "paument_failed_dialog";
    private static final String PREF_MONEY_TRANSFER_DAY = "PREF_MONEY_TRANSFER_DAY";
    private static final String PREF_REQUEST_TOKEN = "requestToken";

    private SharedPreferences mSharedPreferences;
    private GoogleApiClient googleApiClient;

    public AppState(SharedPreferences sharedPreferences, GoogleApiClient googleApiClient){
        mSharedPreferences = sharedPreferences;
        this.googleApiClient = googleApiClient;
    }


    /**
     * Token and id are written in one edit, so readers never see one without the other.
     */
    public void login(String userToken, int userId) {
        mSharedPreferences.edit().putString(PREF_TOKEN, userToken).putInt(PREF_USER_ID, userId).apply();
    }

    /**
     * No expiry is checked. After removeLoginAccessToken the default "" is returned and this
     * becomes false.
     */
    public boolean isLoggedIn(){
        String userToken = mSharedPreferences.getString(PREF_TOKEN, "");
        return !userToken.equals("");
    }

    public String getToken() {
        return mSharedPreferences.getString(PREF_TOKEN, "");
    }

    /**
     * The sign-out is asynchronous. The app lock is disabled right after the request is made,
     * while clearing the token and navigating wait for the callback.
     */
    public void logout(final Activity activity) {
        Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(
                new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {


                        removeLoginAccessToken();
                        // Only opens LoginActivity when the current screen is not already
                        // LoginActivity, so no second login screen is stacked. The current
                        // activity is then finished.
                        if(!(activity instanceof LoginActivity)){
                            Intent intent = new Intent(activity, LoginActivity.class);
                            activity.startActivity(intent);
                            activity.finish();
                        }
                    }
                });
        // Errors from the lock manager are printed and swallowed so logout still proceeds.
        try {
            LockManager.getInstance().disableAppLock();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public void setFirstTimeLaunch(boolean bool) {
        mSharedPreferences.edit().putBoolean(IS_FIRST_TIME_LAUNCH, bool).apply();
    }

    public boolean isFirstTimeLaunch() {
        // Defaults to true, so a fresh install counts as a first launch until it is set false.
        return mSharedPreferences.getBoolean(IS_FIRST_TIME_LAUNCH, true);

    }

    public void setIsFutureDateInit(boolean bool){
        mSharedPreferences.edit().putBoolean(IsFutureDateInit, bool).apply();
    }

    public boolean isFutureDataInit(){
        // Defaults to false when never set.
        return mSharedPreferences.getBoolean(IsFutureDateInit, false);
    }

    public void setAppOpenCount(int count) {
        mSharedPreferences.edit().putInt(AppOpenCount, count).apply();
    }

    public int getAppOpenCount() {
       // Defaults to 0 when never set.
       return mSharedPreferences.getInt(AppOpenCount, 0);
    }

    public void setAppDateInMillis(long millis){
        mSharedPreferences.edit().putLong(AppDateInMillis, millis).apply();
    }

    public long getAppDateTimeInMillis(){
        // Returns 0 when no date has been stored.
        return mSharedPreferences.getLong(AppDateInMillis, 0l);
    }

    /**
     * Stored as Gson JSON and parsed back by getHarmoney.
     */
    public void setHarmoney(PaymentResponse data) {
        mSharedPreferences.edit().
                putString(PREF_HARMONEY, new Gson().toJson(data)).apply();
    }

    public PaymentResponse getHarmoney() {
        String data = mSharedPreferences.getString(PREF_HARMONEY, "");
        // With nothing stored the JSON is "", for which Gson returns null, so callers must handle
        // null.
        return new Gson().fromJson(data, PaymentResponse.class);
    }

    public void removeHarmoneyPayment() {
        // Removes only the payment response; the other keys stay.
        mSharedPreferences.edit().remove(PREF_HARMONEY).apply();
    }

    public void setUser(User user, Activity activity) {
        // The user is stored as Gson JSON and read back by getUser.
        mSharedPreferences.edit().putString(PREF_USER, new Gson().toJson(user)).apply();
    }

    public void setPaymentStatus(String dues){
        mSharedPreferences.edit().putString(PREF_PAYMENT_FAILURE,dues).apply();
    }

    public void setPamentFailedDialogShown(String status){
        mSharedPreferences.edit().putString(PREF_PAYMENT_FAILED_DIALOG_SHOWN, status).apply();
    }

    /**
     * Both payment getters return "" when unset.
     */
    public String getPaymentStatus(){ return mSharedPreferences.getString(PREF_PAYMENT_FAILURE, ""); }

    public String getPamentFailedDialogShown(){ return mSharedPreferences.getString(PREF_PAYMENT_FAILED_DIALOG_SHOWN, ""); }

    public User getUser(){
        String data = mSharedPreferences.getString(PREF_USER, "");
        // Returns null when no user has been stored, because Gson yields null for "".
        return new Gson().fromJson(data, User.class);
    }

    public Class getNextActivity(){
        // The route depends on the stored token only, so any non-empty token goes straight to the
        // dashboard.
        if (!isLoggedIn()) {
            return LoginActivity.class;
        } else {
            return DashboardActivity.class;
        }
    }

    public void setNotificationsData(NotificationsData notificationsData){
        Gson gson = new Gson();
        mSharedPreferences.edit().putString(PREF_NOTIFICATIONS, gson.toJson(notificationsData)).apply();
    }

    public NotificationsData getNotificationsData(){
        String jsonData = mSharedPreferences.getString(PREF_NOTIFICATIONS, "");
        // Returns null until notification data has been saved.
        return new Gson().fromJson(jsonData, NotificationsData.class);
    }

    public int getUserId() {
        // Returns 0 when no id is stored, for example after logout.
        return mSharedPreferences.getInt(PREF_USER_ID, 0);
    }

    public void setUserType(int userType) {
        mSharedPreferences.edit().putInt(PREF_USER_TYPE, userType).apply();
    }

    public boolean getUserLogoutStatus() {
        // Defaults to false when never set.
        return mSharedPreferences.getBoolean(PREF_LOGOUT_FOR_PIN, false);
    }

    public void setUserLogoutStatus (Boolean isLogout){
        mSharedPreferences.edit().putBoolean(PREF_LOGOUT_FOR_PIN, isLogout).apply();
    }

    public void setPin (String pin){
        mSharedPreferences.edit().putString(PREF_REQUEST_PIN,pin).apply();
    }

    public String getPin (){
        // Returns "" when no PIN has been stored.
        return mSharedPreferences.getString(PREF_REQUEST_PIN,"");
    }

    public int getUserType() {
        // Defaults to 0 when never set.
        return mSharedPreferences.getInt(PREF_USER_TYPE, 0);
    }

    public void removeLoginAccessToken(){
        // Clears only the token, user id and request token. The cached user, PIN, notifications
        // and other flags survive logout.
        mSharedPreferences.edit().remove(PREF_TOKEN).remove(PREF_USER_ID).remove(PREF_REQUEST_TOKEN).apply();
    }

    /**
     * The value must not be null, because unboxing it for putInt would throw NullPointerException.
     */
    public void saveMoneyTransferDay(final Integer moneyTransferDay) {
        mSharedPreferences.edit().putInt(PREF_MONEY_TRANSFER_DAY, moneyTransferDay).apply();
    }

    public Integer getMoneyTransferDay(){
      // Defaults to 5 when no day has been saved.
      return   mSharedPreferences.getInt(PREF_MONEY_TRANSFER_DAY,5) ;
    }

    public void setRequestToken(String requestToken){
        mSharedPreferences.edit().putString(PREF_REQUEST_TOKEN, requestToken).apply();
    }

    public String getRequestToken(){
        // Returns "" when unset.
        return mSharedPreferences.getString(PREF_REQUEST_TOKEN, "");
    }
}
