package com.teldelix.consumerapp.pin.views;

import com.teldelix.consumerapp.core.views.BaseMvpView;

/**
 * Screen contract for PIN actions; getPanInput may hold either a PIN or a PAN.
 */
public interface PinActionView extends BaseMvpView {

    /**
     * Returns the PIN or PAN input
     * written by the user
     *
     * @return the input string of user PIN or PAN
     */
    String getPanInput();

    void enableDisabeView(Boolean enable);

    void takePinAction();

    void takeLockUserAction();

    void showError(String s);

}
