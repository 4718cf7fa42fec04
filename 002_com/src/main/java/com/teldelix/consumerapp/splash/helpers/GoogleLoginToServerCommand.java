/*
 * Sends Google credentials to the server's Google login endpoint and posts the outcome on the bus:
 * a SuccessfulLoginEvent wrapping the Auth on success, or a NetworkErrorEvent on failure. setData
 * must supply the credentials before execute, because execute sends whatever the field holds at
 * that moment. The referrer URL becomes the query string of the endpoint path.
 */
package com.teldelix.consumerapp.splash.helpers;

import com.squareup.otto.Bus;
import com.teldelix.consumerapp.auth.models.Auth;
import com.teldelix.consumerapp.auth.models.GoogleCredentials;
import com.teldelix.consumerapp.auth.services.AuthService;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoogleLoginToServerCommand extends Subscriber<Auth> implements Command<GoogleCredentials> {

    private GoogleCredentials googleCredentials;
    private AuthService authService;
    private final Bus bus;
    private String referrerUrl;

    public GoogleLoginToServerCommand(AuthService authService, Bus bus, String referrerUrl) {
        super();
        this.authService = authService;
        this.bus = bus;
        this.referrerUrl = referrerUrl;
    }

    @Override
    public void execute() {
        authService
                .googleOAuth("users/googleLogin?" + referrerUrl, googleCredentials)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);

    }

    @Override
    public void setData(GoogleCredentials googleCredentials) {
        this.googleCredentials = googleCredentials;
    }

    @Override
    public void onCompleted() {
        // Does nothing
    }

    @Override
    public void onError(Throwable e) {
        bus.post(new NetworkErrorEvent(e));
    }


    @Override
    public void onNext(Auth auth) {
        // Wraps the Auth in a SuccessfulLoginEvent, so subscribers for this login flow listen for
        // that event type.
        bus.post(new SuccessfulLoginEvent(auth));
    }
}
