/*
 * Models a user profile as Gson reads it from JSON: names, email, phone, picture, id, flags and
 * counters, plus nested Risk, OnboardingStatus, UserStatus, Transaction and PaymentInfo objects
 * built in the same parse. Getters and setters store and return values as they are, with no
 * checks. otp can be set but has no getter.
 */
package com.teldelix.consumerapp.user.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.teldelix.consumerapp.auth.models.PaymentInfo;
import com.teldelix.consumerapp.risk.models.Risk;

public class User {

  /**
   * Nested object filled by Gson from the risk key; null when the key is absent.
   */
  @SerializedName("risk")
  @Expose
  private Risk risk;

  @SerializedName("onboardingStatus")
  @Expose
  private OnboardingStatus onboardingStatus;

  @SerializedName("email")
  @Expose
  private String email;

  @SerializedName("familyName")
  @Expose
  private String familyName;

  @SerializedName("givenName")
  @Expose
  private String givenName;

  /**
   * The Boolean fields (emailVerified, investedInBond, showBond) are boxed and become null when
   * their keys are missing, so unboxing them without a null check throws.
   */
  @SerializedName("emailVerified")
  @Expose
  private Boolean emailVerified;

  @SerializedName("id")
  @Expose
  private Integer id;

  @SerializedName("investedInBond")
  @Expose
  private Boolean investedInBond;

  @SerializedName("showBond")
  @Expose
  private Boolean showBond;

  @SerializedName("picture")
  @Expose
  private String picture;

  @SerializedName("phone")
  @Expose
  private String phone;


  @SerializedName("phoneCode")
  @Expose
  private String phoneCode;

  /**
   * The JSON key status maps to the UserStatus enum; Gson matches the strings ACTIVE and LOCKED,
   * and an unknown string leaves this field null.
   */
  @SerializedName("status")
  @Expose
  private UserStatus userStatus;

  @SerializedName("referralCode")
  @Expose
  private String referralCode;

  /**
   * Read from the JSON key isNRI; as a primitive it is false when the key is absent.
   */
  @SerializedName("isNRI")
  @Expose
  private boolean NRIStatus;
  @SerializedName("otp")
  @Expose
  private String otp;
  @SerializedName("transaction")
  @Expose
  private Transaction transaction;
  @SerializedName("brokerName")
  @Expose
  private String brokerName;

  /**
   * Primitive int, so a missing key gives a count of 0.
   */
  @SerializedName("unReadNotification")
  @Expose
  private int unReadNotification;

  @SerializedName("userPin")
  @Expose
  private String userPin;

  @SerializedName("userSalt")
  @Expose
  private String userSalt;

  /**
   * Has no Expose annotation, unlike every other field here. A Gson built with
   * excludeFieldsWithoutExposeAnnotation skips it, while a default Gson still reads and writes it.
   */
  @SerializedName("paymentInfo")
  private PaymentInfo paymentInfo;

  public Boolean getShowBond() {
    return showBond;
  }

  public void setShowBond(Boolean showBond) {
    this.showBond = showBond;
  }

  public String getReferralCode() {
    return referralCode;
  }

  public void setReferralCode(String referralCode) {
    this.referralCode = referralCode;
  }


  public Boolean getInvestedInBond() {
    return investedInBond;
  }

  public void setInvestedInBond(Boolean investedInBond) {
    this.investedInBond = investedInBond;
  }

  public String getGivenName() {
    return givenName;
  }

  public void setGivenName(String givenName) {
    this.givenName = givenName;
  }

  public String getFamilyName() {
    return familyName;
  }

  public void setFamilyName(String familyName) {
    this.familyName = familyName;
  }


  public String getPicture() {
    return picture;
  }

  public void setPicture(String picture) {
    this.picture = picture;
  }

  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public Boolean getEmailVerified() {
    return emailVerified;
  }

  public void setEmailVerified(Boolean emailVerified) {
    this.emailVerified = emailVerified;
  }

  public Integer getId() {
    return id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public Risk getRisk() {
    return risk;
  }

  public void setRisk(Risk risk) {
    this.risk = risk;
  }


  public OnboardingStatus getOnboardingStatus() {
    return onboardingStatus;
  }

  public void setOnboardingStatus(OnboardingStatus onboardingStatus) {
    this.onboardingStatus = onboardingStatus;
  }

  public String getPhone() {
    return phone;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  public String getPhoneCode() {
    return phoneCode;
  }

  public void setPhoneCode(String phoneCode) {
    this.phoneCode = phoneCode;
  }

  public UserStatus getUserStatus() {
    return userStatus;
  }

  public void setUserStatus(UserStatus userStatus) {
    this.userStatus = userStatus;
  }

  /**
   * Returns the field filled from the isNRI key.
   */
  public boolean getNRIStatus() {
    return NRIStatus;
  }

  public void setNRIStatus(boolean NRIStatus) {
    this.NRIStatus = NRIStatus;
  }

  /**
   * Stores the value so Gson can write it under the otp key when this object is serialized.
   */
  public void setOtp(String otp) {
    this.otp = otp;
  }

  public Transaction getTransaction() {
    return transaction;
  }

  public void setTransaction(Transaction transaction) {
    this.transaction = transaction;
  }

  public String getBrokerName() {
    return brokerName;
  }

  public void setBrokerName(String brokerName) {
    this.brokerName = brokerName;
  }

  public int getUnReadNotification() {
    return unReadNotification;
  }

  public void setUnReadNotification(int unReadNotification) {
    this.unReadNotification = unReadNotification;
  }

  public String getUserPin() {
    return userPin;
  }

  public void setUserPin(String userPin) {
    this.userPin = userPin;
  }

  public String getUserSalt() {
    return userSalt;
  }

  public void setUserSalt(String userSalt) {
    this.userSalt = userSalt;
  }

  public PaymentInfo getPaymentInfo() {
    return paymentInfo;
  }

  public void setPaymentInfo(PaymentInfo paymentInfo) {
    this.paymentInfo = paymentInfo;
  }
}
