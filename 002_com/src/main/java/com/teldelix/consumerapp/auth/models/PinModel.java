/*
 * Gson request body holding only pin, which stays null until setPin is called.
 */
package com.teldelix.consumerapp.auth.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Body of users/updatePin and users/validatePin. */
public class PinModel {

    @SerializedName("pin")
    @Expose
    private String pin;

    public void setPin(String pin) {
        this.pin = pin;
    }
}
