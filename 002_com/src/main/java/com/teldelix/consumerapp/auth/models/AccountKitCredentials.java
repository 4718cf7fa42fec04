package com.teldelix.consumerapp.auth.models;

/** The one-time token of the email login page, sent as a path segment. */
public class AccountKitCredentials {

    private final String accessToken;

    public AccountKitCredentials(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
