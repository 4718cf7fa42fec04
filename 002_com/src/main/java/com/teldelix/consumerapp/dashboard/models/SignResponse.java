package com.teldelix.consumerapp.dashboard.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to POST users/createSignRequest: the document the e-sign SDK signs.
 */
public class SignResponse {

    @SerializedName("documentId")
    @Expose
    private String documentId;

    public String getDocumentId() {
        return documentId;
    }
}
