/*
 * Bus event that wraps the Throwable from a failed request so that subscribers can inspect the
 * cause.
 */
package com.teldelix.consumerapp.splash.helpers;

public class NetworkErrorEvent {

    private Throwable throwable;

    public NetworkErrorEvent(Throwable throwable) {
        super();
        this.throwable = throwable;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
