/*
 * Contract a screen implements so its Mosby presenter can toggle a loader, report timeout, success
 * or messages, and read the entered phone, PAN and birth date.
 */
package com.teldelix.consumerapp.kyc.views;

import com.hannesdorfmann.mosby.mvp.MvpView;

import org.joda.time.DateTime;

public interface KycIndianView extends MvpView {
    void showLoader();

    void hideLoader();

    void showTimeoutToast();

    void onSuccess();

    void showToast(String message);

    String getPhone();

    String getPAN();

    DateTime getDOB();
}
