/*
 * Exchanges a passwordless email access token for an auth result and posts a SuccessfulLoginEvent
 * only when the response passes its checks; errors become a NetworkErrorEvent. It subscribes as a
 * single-value subscriber, so there is no completion callback. setData must run before execute.
 */
package com.teldelix.consumerapp.splash.helpers;

import com.squareup.otto.Bus;
import com.teldelix.consumerapp.auth.models.AccountKitCredentials;
import com.teldelix.consumerapp.auth.models.AuthParent;
import com.teldelix.consumerapp.auth.services.AuthService;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PasswordLessEmailLoginToServerCommand extends SingleSubscriber<AuthParent> implements Command<AccountKitCredentials> {

    private final AuthService authService;
    private final Bus bus;
    private AccountKitCredentials credentials;

    public PasswordLessEmailLoginToServerCommand(AuthService authService, final Bus bus) {
        super();
        this.authService = authService;
        this.bus = bus;
    }

    @Override
    public void execute() {
        authService
                .passwordLessEmailLogin(credentials.getAccessToken())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);
    }

    @Override
    public void setData(AccountKitCredentials credentials) {
        this.credentials = credentials;
    }

    @Override
    public void onSuccess(AuthParent authParent) {
        // Posts only when the parent id equals the boxed integer 1 and the auth id is not empty;
        // otherwise nothing is posted, so listeners receive neither success nor error.
        if (authParent.getId().equals(1) && !authParent.getAuth().getId().isEmpty()) {
            bus.post(new SuccessfulLoginEvent(authParent.getAuth()));
        }
    }

    @Override
    public void onError(Throwable error) {
        bus.post(new NetworkErrorEvent(error));
    }
}
