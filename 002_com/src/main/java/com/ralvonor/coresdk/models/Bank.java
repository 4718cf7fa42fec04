package com.ralvonor.coresdk.models;

/**
 * One bank account (name and account number) of the user's profile, from getProfile().
 */
public class Bank {
    private String name;
    private String account;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    @Override
    public String toString() {
        return "Bank{" +
                "name='" + name + '\'' +
                ", account='" + account + '\'' +
                '}';
    }
}
