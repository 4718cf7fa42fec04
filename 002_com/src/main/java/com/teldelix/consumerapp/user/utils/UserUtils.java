/*
 * Static helpers that answer onboarding questions about a User from its onboarding-status flags
 * and broker name. They also register the user with CleverTap. Most checks return false when the
 * onboarding status is null. loginIntoCleverTap sends the profile first and later pushes the
 * Firebase messaging token from an asynchronous callback.
 */
package com.teldelix.consumerapp.user.utils;

import android.app.Activity;
import android.util.Log;

import com.clevertap.android.sdk.CleverTapAPI;
import com.google.firebase.iid.FirebaseInstanceId;
import com.teldelix.consumerapp.user.models.User;

import java.util.HashMap;

public class UserUtils {

    private static final String TAG = "UserUtils";

    public static void setThirdPartyUser(User user, Activity context) {
        setSmoochId(user);
    }

    private static void setSmoochId(User user) {
    }

    public static boolean isRiskSet(User user) {
        // The null check comes first, so a user with no onboarding status gives false instead of
        // failing.
        return user.getOnboardingStatus() != null && user.getOnboardingStatus().getRiskSet();
    }

    public static boolean hasCreatedGoal(User user) {
        // Both flags are required, so a user with a goal but no online KYC still gives false.
        return user.getOnboardingStatus() != null && user.getOnboardingStatus().getGoalCreated() && user.getOnboardingStatus().getOnlineKyc();
    }

    public static boolean hasLinkedBroker(User user) {
        // Any non-null broker name counts as linked, whatever its content.
        return user.getBrokerName() != null;
    }

    public static boolean isOfflineKycDone(User user) {
        // This check, unlike the others, also accepts a null user and returns false.
        return user != null && user.getOnboardingStatus() != null && user.getOnboardingStatus().getOfflineKyc();
    }

    public static boolean isOnlineKycDone(User user) {
        return user.getOnboardingStatus() != null && user.getOnboardingStatus().getOnlineKyc();
    }

    public static void loginIntoCleverTap(User user, CleverTapAPI cleverTapAPI) {
        HashMap<String, Object> profileUpdate = new HashMap<>();
        profileUpdate.put("Name", user.getGivenName());
        profileUpdate.put("Identity", user.getId());
        profileUpdate.put("Email", user.getEmail());
        // If either getter returns a String, the code and number are joined with no separator.
        profileUpdate.put("Phone", user.getPhoneCode() + user.getPhone());

// controls whether the user will be sent email, push etc.
        profileUpdate.put("MSG-email", true);
        profileUpdate.put("MSG-push", true);
        profileUpdate.put("MSG-sms", true);
        cleverTapAPI.onUserLogin(profileUpdate);
        // Runs after onUserLogin has been sent; the token arrives later on the callback.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(
                task -> {
                    if (!task.isSuccessful()) {
                        // A failed fetch is only logged, so no token is pushed and nothing retries
                        // here.
                        Log.w(TAG, "getInstanceId failed", task.getException());
                        return;
                    }
                    String token = task.getResult().getToken();
                    // The true argument registers this token for the profile just logged in.
                    cleverTapAPI.pushFcmRegistrationId(token, true);
                });
    }
}
