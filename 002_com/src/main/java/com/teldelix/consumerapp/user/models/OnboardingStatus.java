/*
 * Records which onboarding steps a user has passed (account created, e-sign done, risk set, goal
 * created, online KYC, offline KYC) as booleans, plus an id. Gson maps them from JSON keys of the
 * same names, and each has a plain getter and setter that use a get prefix rather than is.
 */
package com.teldelix.consumerapp.user.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OnboardingStatus {

  /**
   * The six step flags are primitives, so any key missing from the JSON leaves that flag false,
   * which reads the same as an explicit false.
   */
  @SerializedName("created")
  @Expose
  private boolean created;

  @SerializedName("esignDone")
  @Expose
  private boolean esignDone;

  @SerializedName("riskSet")
  @Expose
  private boolean riskSet;

  @SerializedName("goalCreated")
  @Expose
  private boolean goalCreated;

  @SerializedName("onlineKyc")
  @Expose
  private boolean onlineKyc;

  @SerializedName("offlineKyc")
  @Expose
  private boolean offlineKyc;


  /**
   * Boxed, so id is null when the key is absent, unlike the flags; callers must check before
   * unboxing.
   */
  @SerializedName("id")
  @Expose
  private Integer id;

  public boolean getCreated() {
    return created;
  }

  public void setCreated(boolean created) {
    this.created = created;
  }

  public boolean getRiskSet() {
    return riskSet;
  }

  public void setRiskSet(boolean riskSet) {
    this.riskSet = riskSet;
  }

  public boolean getGoalCreated() {
    return goalCreated;
  }

  public void setGoalCreated(boolean goalCreated) {
    this.goalCreated = goalCreated;
  }

  public boolean getOnlineKyc() {
    return onlineKyc;
  }

  public void setOnlineKyc(boolean onlineKyc) {
    this.onlineKyc = onlineKyc;
  }

  public boolean getOfflineKyc() {
    return offlineKyc;
  }

  public void setOfflineKyc(boolean offlineKyc) {
    this.offlineKyc = offlineKyc;
  }


  public Integer getId() {
    return id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public boolean getEsignDone() {
    return esignDone;
  }

  public void setEsignDone(boolean esignDone) {
    this.esignDone = esignDone;
  }
}
