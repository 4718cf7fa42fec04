package com.teldelix.consumerapp.ralvonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user details string of a Ralvonor login; only the client id is read.
 */
public class UserDetails {

  @SerializedName("clientId")
  @Expose
  private String clientId;

  public String getClientId() {
    return clientId;
  }
}
