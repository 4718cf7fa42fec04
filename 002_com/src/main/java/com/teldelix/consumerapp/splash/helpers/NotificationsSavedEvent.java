package com.teldelix.consumerapp.splash.helpers;

/**
 * Posted once the notification data is saved. The poster hands over the FCM token, which the
 * listeners read back through getUserId().
 */
public class NotificationsSavedEvent {

    private final String userId;

    public NotificationsSavedEvent(final String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
