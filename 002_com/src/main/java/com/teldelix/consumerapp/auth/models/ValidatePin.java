/*
 * Gson model for a PIN-check reply. Its one statusCode field is a boxed Boolean, so a reply
 * without that key leaves it null rather than false.
 */
package com.teldelix.consumerapp.auth.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidatePin {
    @SerializedName("statusCode")
    @Expose
    private Boolean statusCode;

    @Override
    public String toString() {
        return "ValidatePin{" +
                "statusCode=" + statusCode +
                '}';
    }

    public Boolean getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Boolean statusCode) {
        this.statusCode = statusCode;
    }
}
