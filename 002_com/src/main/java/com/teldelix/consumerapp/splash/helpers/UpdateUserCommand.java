/*
 * Sends the User given through setData to UserService.updateUser, keyed by that user's id. It
 * posts the user returned by the server on the bus, or a NetworkErrorEvent on failure. The command
 * subscribes itself, with the request on a new thread and the callbacks on the main thread.
 */
package com.teldelix.consumerapp.splash.helpers;

import com.squareup.otto.Bus;
import com.teldelix.consumerapp.user.models.User;
import com.teldelix.consumerapp.user.services.UserService;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpdateUserCommand extends SingleSubscriber<User> implements Command<User> {
    private User user;
    private final UserService userService;
    private final Bus bus;
    private String mOtp;

    public UpdateUserCommand(UserService userService, Bus bus) {
        this.userService = userService;
        this.bus = bus;
    }

    @Override
    public void execute() {
        userService.updateUser(user.getId(), user)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);
    }

    @Override
    public void setData(User user) {
        this.user = user;
    }

    public void setOtp(String otp) {
        this.mOtp = otp;
    }

    @Override
    public void onSuccess(User user) {
        bus.post(user);
    }

    @Override
    public void onError(Throwable e) {
        bus.post(new NetworkErrorEvent(e));
    }
}
