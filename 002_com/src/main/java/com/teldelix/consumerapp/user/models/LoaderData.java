/*
 * Carries a loader image string from the JSON key loaderImg and a nested OnboardingLoaderData read
 * from the key onboarding, so one Gson parse builds both levels.
 */
package com.teldelix.consumerapp.user.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoaderData {

    @SerializedName("loaderImg")
    @Expose
    private String loaderImg;

    /**
     * The Java name differs from the JSON key onboarding; the annotation is what ties them
     * together.
     */
    @SerializedName("onboarding")
    @Expose
    private OnboardingLoaderData onboardingLoaderData;

    public String getLoaderImg() {
        return loaderImg;
    }

    public void setLoaderImg(String loaderImg) {
        this.loaderImg = loaderImg;
    }

    public OnboardingLoaderData getOnboardingLoaderData() {
        return onboardingLoaderData;
    }

    public void setOnboardingLoaderData(
            OnboardingLoaderData onboardingLoaderData) {
        this.onboardingLoaderData = onboardingLoaderData;
    }
}
