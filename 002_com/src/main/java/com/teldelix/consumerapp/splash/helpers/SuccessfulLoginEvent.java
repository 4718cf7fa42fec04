/*
 * Wraps one Auth, fixed at construction and read back through getAuth, as the payload of a login
 * event.
 */
package com.teldelix.consumerapp.splash.helpers;

import com.teldelix.consumerapp.auth.models.Auth;

public class SuccessfulLoginEvent {

    private final Auth auth;

    public SuccessfulLoginEvent(final Auth auth) {
        this.auth = auth;
    }

    public Auth getAuth() {
        return auth;
    }
}
