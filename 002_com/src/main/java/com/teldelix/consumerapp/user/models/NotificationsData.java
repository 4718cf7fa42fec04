/*
 * Holds notification settings that Gson maps from JSON: an enabled flag, a Firebase id and a
 * versionAt string, each with a plain getter and setter.
 */
package com.teldelix.consumerapp.user.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationsData {

    /**
     * Stored as isEnabled but read from the JSON key enabled; being primitive, it stays false when
     * the key is absent.
     */
    @SerializedName("enabled")
    @Expose
    private boolean isEnabled;

    @SerializedName("firebaseId")
    @Expose
    private String firebaseId;

    @SerializedName("versionAt")
    @Expose
    private String versionAt;


    public String getFirebaseId() {
        return firebaseId;
    }

    public void setFirebaseId(String firebaseId) {
        this.firebaseId = firebaseId;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    public String getVersionAt() {
        return versionAt;
    }

    public void setVersionAt(String versionAt) {
        this.versionAt = versionAt;
    }
}
