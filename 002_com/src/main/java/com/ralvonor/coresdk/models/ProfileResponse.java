/*
 * Mutable bean for the user's profile: identity and contact text, two flags, and bank data. The
 * bank data is held both as flat bankName and bankAccount strings and as a nested BankDetails
 * object, and the two are set independently. It has no toString, so logging shows the default
 * object form.
 */
package com.ralvonor.coresdk.models;

import java.util.List;

/**
 * The user's profile from getProfile().
 */
public class ProfileResponse {
    private String clientId;
    private String name;
    private String email;
    private String phone;
    private boolean isActive;
    /**
     * Not linked to bank: setting one leaves the other unchanged.
     */
    private String bankName;
    private String bankAccount;
    /**
     * Read through getPoa(), while isActive uses the is prefix.
     */
    private boolean poa;
    /**
     * dpId is text, so leading zeros are kept.
     */
    private String dpId;
    /**
     * Both lists are null until set, so check for null before calling contains;
     * getExchangesEnabled().contains(...) on an unset profile throws NullPointerException.
     */
    private List<String> exchangesEnabled;
    private List<String> productsEnabled;
    private BankDetails bank;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public boolean getPoa() {
        return poa;
    }

    public void setPoa(boolean poa) {
        this.poa = poa;
    }

    public String getDpId() {
        return dpId;
    }

    public void setDpId(String dpId) {
        this.dpId = dpId;
    }

    public List<String> getExchangesEnabled() {
        return exchangesEnabled;
    }

    public void setExchangesEnabled(List<String> exchangesEnabled) {
        this.exchangesEnabled = exchangesEnabled;
    }

    public List<String> getProductsEnabled() {
        return productsEnabled;
    }

    public void setProductsEnabled(List<String> productsEnabled) {
        this.productsEnabled = productsEnabled;
    }

    public BankDetails getBank() {
        return bank;
    }

    public void setBank(BankDetails bank) {
        this.bank = bank;
    }
}
