/*
 * Declares a single callback, OnOTPReceived, that hands the implementer a message string.
 */
package com.teldelix.consumerapp.core.util;

public interface OTPListener {
    public void OnOTPReceived(String otpMessage);
}
