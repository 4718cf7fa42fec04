/*
 * Declares the calls a presenter makes on this screen: show a message, show or hide a loader, move
 * to the next activity, and show the timeout toast.
 */
package com.teldelix.consumerapp.pay.views;

import com.teldelix.consumerapp.core.views.BaseMvpView;

public interface PANView extends BaseMvpView {

    public void showToast(String message);

    void nextActivity();

    void showLoader();

    void hideLoader();

    @Override
    void showTimeoutToast();

}
