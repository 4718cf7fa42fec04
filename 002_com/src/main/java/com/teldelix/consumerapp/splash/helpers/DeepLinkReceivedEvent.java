/*
 * Mutable value object that carries a deep link string and a flag saying whether getting it
 * succeeded; it has no logic beyond its getters and setters.
 */
package com.teldelix.consumerapp.splash.helpers;

public class DeepLinkReceivedEvent {

    private boolean wasSuccesful;
    private String deepLink;

    public DeepLinkReceivedEvent(final boolean wasSuccesful, final String deepLink) {
        super();
        this.wasSuccesful = wasSuccesful;
        this.deepLink = deepLink;
    }

    public boolean wasSuccessful() {
        return wasSuccesful;
    }

    public void setWasSuccesful(boolean wasSuccesful) {
        this.wasSuccesful = wasSuccesful;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }
}
