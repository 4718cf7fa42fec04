/*
 * Defines the actions a login presenter triggers: lock the user, navigate, show PIN screens,
 * toasts and a loader.
 */
package com.teldelix.consumerapp.auth.views;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface LoginView extends MvpView {
    void takeLockUserAction();

    void startLoggedInActivity(Class route);

    void showPinScreen();

    void startPinSetupProcess();

    void showTimeoutToast();

    void showToast(String message);

    void showLoader();
    void hideLoader();
}
