// Stand-in for the Torvenor eSign SDK's com.torvenor.in.esign2sdk.TorvenorConfig: environment and service mode.
package com.torvenor.in.esign2sdk;

public class TorvenorConfig {

    private TorvenorEnvironment environment = TorvenorEnvironment.SANDBOX;
    private TorvenorServiceMode serviceMode = TorvenorServiceMode.OTP;

    public void setEnvironment(TorvenorEnvironment environment) {
        this.environment = environment;
    }

    public void setServiceMode(TorvenorServiceMode serviceMode) {
        this.serviceMode = serviceMode;
    }
}
