/*
 * Declares the callbacks a subscription presenter drives on its screen. They deliver frequency
 * data and promo-code results, toggle a loader, show messages, and start activities. The deep-link
 * getters let the presenter read links that came in from a notification or a referral.
 */
package com.teldelix.consumerapp.pay.views;

import android.content.Intent;

import com.teldelix.consumerapp.core.views.BaseMvpView;
import com.teldelix.consumerapp.pay.models.PaymentFrequency;
import com.teldelix.consumerapp.pay.models.PromoCodeResult;

public interface SubScriptionView extends BaseMvpView {
    void setFrequencyData(PaymentFrequency frequencyData);

    void setapplyPromoCode(PromoCodeResult promoCodeResult);

    void runOnUi();

    void nextActivity();

    void invalidPromoCode();

    void showLoader();

    void hideLoader();

    void showToast(String message);

    @Override
    void showTimeoutToast();

    /**
     * Takes a raw Class, so the compiler does not check that the class passed is an Activity.
     */
    void startLoggedInActivity(Class activity);

    void launchActivity(Intent intent);

    String getDeepLinkFromNotification();

    String getDeepLinkFromReferral();

}
