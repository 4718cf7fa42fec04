/*
 * Callback through which a listener is asked to show the payment success dialog.
 */
package com.teldelix.consumerapp.pay.views;

public interface PaymentInterface {

    void showPaymentSuccDialog();
}
