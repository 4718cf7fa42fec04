/*
 * Saves a non-resident user's KYC in two chained server calls. The first sends the phone input
 * exactly as the view builds it; after it succeeds, the second sends a KYC record that carries
 * only itStatus 1. Both requests run on a new thread and report back on the Android main thread.
 * inProgress stops a second saveKyc from starting while one is running, and is cleared when the
 * second call succeeds or when either call fails. Errors go to handleError, which shows server
 * validation messages for 400, 401 and 422 responses and a timeout toast otherwise.
 */
package com.teldelix.consumerapp.kyc.presenters;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.models.ValidationError;
import com.teldelix.consumerapp.kyc.models.PhoneInput;
import com.teldelix.consumerapp.kyc.models.UserKyc;
import com.teldelix.consumerapp.kyc.views.KycNRIView;
import com.teldelix.consumerapp.user.models.User;
import com.teldelix.consumerapp.user.services.UserService;

import java.io.IOException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter to provide specific logic to the NRI KYC view
 */
public class KycNRIPresenter extends MvpBasePresenter<KycNRIView> {

    private final AppState mAppState;
    private final UserService mUserService;
    private AnalyticsEventsLogger mAnalyticsEventsLogger;
    /**
     * Sent as the only KYC field for NRI users, where the Indian flow sends 0.
     */
    final int IT_STATUS = 1;
    boolean inProgress = false;

    public KycNRIPresenter(AppState appState, UserService userService, AnalyticsEventsLogger analyticsEventsLogger) {
        mAppState = appState;
        mUserService = userService;
        mAnalyticsEventsLogger = analyticsEventsLogger;
    }

    public void saveKyc() {
        if(inProgress) {
            return;
        }
        inProgress = true;
        if (isViewAttached()) {
            getView().showLoader();
            // Unlike the Indian flow, the phone code comes from the view's own PhoneInput rather
            // than being fixed here.
            PhoneInput phoneInput = getView().getPhoneInput();
            mUserService
                    .updatePhone(mAppState.getUserId(), phoneInput)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<User>() {
                        @Override
                        public void onCompleted() {


                        }

                        @Override
                        public void onError(Throwable e) {
                            // Cleared before the attachment check, so a later saveKyc is not
                            // blocked after a failure.
                            inProgress = false;
                            if (isViewAttached()) {
                                getView().hideLoader();
                                handleError(e);
                            }
                        }

                        @Override
                        public void onNext(final User user) {
                            if (isViewAttached()) {
                                final UserKyc userKyc = new UserKyc();
                                // Date of birth, PAN and country of residence are left null in
                                // this record.
                                userKyc.setItStatus(IT_STATUS);
                                // Started only after the phone update emits a User, so a failed
                                // phone update never sends the KYC record.
                                mUserService
                                        .updateUserKyc(mAppState.getUserId(), userKyc)
                                        .subscribeOn(Schedulers.newThread())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Subscriber<UserKyc>() {
                                            @Override
                                            public void onCompleted() {
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                inProgress = false;
                                                if (isViewAttached()) {
                                                    getView().hideLoader();
                                                    handleError(e);
                                                }
                                            }

                                            @Override
                                            public void onNext(final UserKyc userKyc) {
                                                // A successful KYC update is the only path that both
                                                // clears the flag and calls onSuccess.
                                                inProgress = false;
                                                if (isViewAttached()) {
                                                    getView().hideLoader();
                                                    getView().onSuccess();
                                                }
                                            }
                                        });
                            }
                        }
                    });
        }
    }

    /**
     * For 400, 401 or 422 it shows the parsed messages and returns. Only an IOException from
     * parsing the error body is caught here, and that case ends in the timeout toast, as do any
     * other status and any non-HTTP error. Any other exception from makeFromThrowable is not
     * caught here.
     */
    public void handleError(Throwable e) {
        //Handle Exception
        if (isViewAttached()) {
            getView().hideLoader();

            if(e instanceof HttpException) {
                HttpException httpErr = (HttpException)e;
                if(httpErr.code() == 400 || httpErr.code() == 401 || httpErr.code() == 422) {
                    try {
                        ValidationError error = ValidationError.makeFromThrowable(e);
                        getView().showToast(error.getErrorMessages());
                        return;
                    } catch (IOException ignored) {
                        ignored.printStackTrace();
                    }
                }
            }

            getView().showTimeoutToast();
        }
    }
}
