/*
 * Fetches the current user from UserService and reports the result on the Otto bus: the User
 * object itself on success, or a NetworkErrorEvent on failure. The request runs on a new thread,
 * and results are delivered on the Android main thread. The class implements the raw Command type,
 * so setData ignores its argument.
 */
package com.teldelix.consumerapp.splash.helpers;

import android.util.Log;

import com.squareup.otto.Bus;
import com.teldelix.consumerapp.user.models.User;
import com.teldelix.consumerapp.user.services.UserService;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetUserCommand extends Subscriber<User> implements Command {

    private UserService userService;
    private Bus bus;

    public GetUserCommand(final UserService userService, final Bus bus) {
        this.userService = userService;
        this.bus = bus;
    }

    @Override
    public void execute() {
        Log.d("GetUser_execute", "GetUser_execute = ");
        userService
                .getCurrent()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        bus.post(new NetworkErrorEvent(e));
    }

    @Override
    public void onNext(final User user) {
        // Posts the bare User, so bus handlers must subscribe to the User type.
        bus.post(user);
    }
}
