/*
 * Defines how a reset-password presenter reads the new password and token and reports the result
 * back.
 */
package com.teldelix.consumerapp.auth.views;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface ResetPasswordView extends MvpView {
    void showNextScreen();

    void showToast(String message);

    void showTimeoutToast();

    void showLoader();
    void hideLoader();

    String getPassword();
    String getToken();
}
