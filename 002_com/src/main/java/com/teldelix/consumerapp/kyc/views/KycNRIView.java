/*
 * Contract for a Mosby view that a presenter drives through loader, timeout and message toasts and
 * a success callback, reading the entered phone back as one PhoneInput object.
 */
package com.teldelix.consumerapp.kyc.views;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.teldelix.consumerapp.kyc.models.PhoneInput;

public interface KycNRIView extends MvpView {
    void showLoader();

    void hideLoader();

    void showTimeoutToast();

    void onSuccess();

    void showToast(String message);

    PhoneInput getPhoneInput();
}
