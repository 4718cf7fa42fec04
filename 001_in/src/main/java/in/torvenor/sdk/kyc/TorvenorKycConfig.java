/*
 * Holds the options for starting a session as plain mutable fields behind getters and setters.
 * Nothing is checked or defaulted here, so an unset environment or logo stays null and an unset
 * colour stays 0. Interpreting these values is left to whoever reads them.
 */
package in.torvenor.sdk.kyc;

/**
 * Settings passed to TorvenorSession.init. Colours left at 0 mean "use the SDK's default".
 */
public class TorvenorKycConfig {
    private TorvenorEnvironment environment;
    private String logo;
    private int primaryColor;
    private int secondaryColor;
    private int errorTextColor;

    public TorvenorEnvironment getEnvironment() {
        return environment;
    }

    public void setEnvironment(TorvenorEnvironment environment) {
        this.environment = environment;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getPrimaryColor() {
        return primaryColor;
    }

    public void setPrimaryColor(int primaryColor) {
        this.primaryColor = primaryColor;
    }

    public int getSecondaryColor() {
        return secondaryColor;
    }

    public void setSecondaryColor(int secondaryColor) {
        this.secondaryColor = secondaryColor;
    }

    public int getErrorTextColor() {
        return errorTextColor;
    }

    public void setErrorTextColor(int errorTextColor) {
        this.errorTextColor = errorTextColor;
    }
}
