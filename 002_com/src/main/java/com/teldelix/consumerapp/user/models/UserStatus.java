/*
 * Lists two account states that Gson matches by the JSON strings ACTIVE and LOCKED.
 */
package com.teldelix.consumerapp.user.models;

import com.google.gson.annotations.SerializedName;

public enum UserStatus {
  @SerializedName("ACTIVE") ACTIVE, @SerializedName("LOCKED") LOCKED
}
