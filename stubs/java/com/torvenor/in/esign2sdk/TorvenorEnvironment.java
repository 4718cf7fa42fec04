// Stand-in for the Torvenor eSign SDK's com.torvenor.in.esign2sdk.TorvenorEnvironment.
package com.torvenor.in.esign2sdk;

public enum TorvenorEnvironment {
    SANDBOX, PRODUCTION
}
