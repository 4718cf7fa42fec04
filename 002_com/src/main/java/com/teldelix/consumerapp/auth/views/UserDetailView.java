/*
 * Defines how a user-details presenter reads the name, phone number and OTP, fills in the name and
 * advances the flow.
 */
package com.teldelix.consumerapp.auth.views;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface UserDetailView extends MvpView {
    void nextStep();

    void showToast(String message);

    void showTimeoutToast();

    void showLoader();
    void hideLoader();

    String getName();
    void setName(String name);
    String getPhoneNumber();

    String getOTP();
}
