// Stand-in for the Torvenor eSign SDK's com.torvenor.in.esign2sdk.TorvenorServiceMode.
package com.torvenor.in.esign2sdk;

public enum TorvenorServiceMode {
    OTP, BIOMETRIC
}
