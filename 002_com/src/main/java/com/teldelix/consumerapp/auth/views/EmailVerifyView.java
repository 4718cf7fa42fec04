/*
 * Defines the email verification outcomes a presenter reports: redirect the user on success, or
 * show a toast.
 */
package com.teldelix.consumerapp.auth.views;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface EmailVerifyView extends MvpView {
    void redirectUser();

    void showFailToast();

    void showToast(String message);
}
