/*
 * Defines the actions an email login presenter drives: reading the email and password, showing
 * errors, toasts and a loader, and navigating onward or to forgot-password.
 */
package com.teldelix.consumerapp.auth.views;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface EmailLoginView extends MvpView {

    void startLoggedInActivity(Class route);

    void launchForgotPasswordActivity();

    void nextStep(boolean isForgotPassword);

    void showToast(String message);

    void showTimeoutToast();

    void showLoader();
    void hideLoader();

    void setError(String Message);

    String getEmail();
    String getPassword();
}
