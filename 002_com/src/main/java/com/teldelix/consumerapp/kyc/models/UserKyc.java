/*
 * Carries the KYC fields sent to and returned from the user KYC update: date of birth text,
 * itStatus, country of residence code and PAN. Gson maps each field to the JSON key named in its
 * @SerializedName.
 */
package com.teldelix.consumerapp.kyc.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserKyc {

    @SerializedName("dob")
    @Expose
    private String dob;

    /**
     * Boxed so it can stay null; the Indian presenter sets 0 and the NRI presenter sets 1.
     */
    @SerializedName("itStatus")
    @Expose
    private Integer itStatus;

    @SerializedName("countryOfResidence")
    @Expose
    private String countryOfResidence;

    @SerializedName("pan")
    @Expose
    private String pan;

    public String getPan() {
        return pan;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public String getCountryOfResidence() {
        return countryOfResidence;
    }

    public void setCountryOfResidence(String countryOfResidence) {
        this.countryOfResidence = countryOfResidence;
    }

    public Integer getItStatus() {
        return itStatus;
    }

    public void setItStatus(Integer itStatus) {
        this.itStatus = itStatus;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

}
