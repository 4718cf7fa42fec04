/*
 * Holds two strings that Gson maps from the JSON keys userDetails and customDetails. It has a
 * plain getter and setter for each, and a toString that prints both values in quotes.
 */
package com.teldelix.consumerapp.ralvonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

  @SerializedName("userDetails")
  @Expose
  private String userDetails;
  @Expose
  @SerializedName("customDetails")
  private String customDetails;

  public String getUserDetails() {
    return userDetails;
  }

  public void setUserDetails(String userDetails) {
    this.userDetails = userDetails;
  }

  public String getCustomDetails() {
    return customDetails;
  }

  public void setCustomDetails(String customDetails) {
    this.customDetails = customDetails;
  }

  @Override
  public String toString() {
    // A null field prints as the text null inside the quotes.
    return "Data{" + "userDetails='" + userDetails + '\'' + ", customDetails='" + customDetails + '\'' +
        '}';
  }
}
