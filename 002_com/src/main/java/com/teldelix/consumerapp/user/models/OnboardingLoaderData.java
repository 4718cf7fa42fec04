/*
 * Holds loader timing and text that Gson reads from JSON: a maximum loading time and a polling
 * interval, both in whole seconds, and an array of quote strings.
 */
package com.teldelix.consumerapp.user.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OnboardingLoaderData {

    /**
     * Both timing fields are primitive ints, so a missing key leaves 0 rather than null.
     */
    @SerializedName("maxLoadingTimeInSeconds")
    @Expose
    private int maxLoadingTimeInSeconds;

    @SerializedName("pollingIntervalInSeconds")
    @Expose
    private int pollingIntervalInSeconds;

    @SerializedName("quotes")
    @Expose
    private String[] quotes;

    public int getMaxLoadingTimeInSeconds() {
        return maxLoadingTimeInSeconds;
    }

    public void setMaxLoadingTimeInSeconds(int maxLoadingTimeInSeconds) {
        this.maxLoadingTimeInSeconds = maxLoadingTimeInSeconds;
    }

    public int getPollingIntervalInSeconds() {
        return pollingIntervalInSeconds;
    }

    public void setPollingIntervalInSeconds(int pollingIntervalInSeconds) {
        this.pollingIntervalInSeconds = pollingIntervalInSeconds;
    }

    /**
     * Returns the stored array itself, so changes a caller makes to its elements alter this
     * object.
     */
    public String[] getQuotes() {
        return quotes;
    }

    public void setQuotes(String[] quotes) {
        this.quotes = quotes;
    }


}
