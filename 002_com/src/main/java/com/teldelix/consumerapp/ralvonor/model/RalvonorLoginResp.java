package com.teldelix.consumerapp.ralvonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The SDK's login reply. Code 200 means logged in; data then holds the user and custom details as
 * JSON strings.
 */
public class RalvonorLoginResp {

  @SerializedName("code")
  @Expose
  private int code;
  @SerializedName("message")
  @Expose
  private String message;
  @SerializedName("data")
  @Expose
  private Data data;

  public int getCode() {
    return code;
  }

  public Data getData() {
    return data;
  }

  @Override
  public String toString() {
    return "RalvonorLoginResp{code=" + code + ", message='" + message + "', data=" + data + '}';
  }
}
