package com.teldelix.consumerapp.ralvonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The custom details string of a Ralvonor login; only the token is read.
 */
public class CustomDetails {

  @SerializedName("token")
  @Expose
  private String token;

  public String getToken() {
    return token;
  }
}
