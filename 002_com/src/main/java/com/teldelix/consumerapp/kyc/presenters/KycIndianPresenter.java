/*
 * Saves an Indian user's KYC in two chained server calls. The first sends the phone number with
 * the +91 code; only after it succeeds does the second send a KYC record with country IN, itStatus
 * 0, the date of birth and, when given, the PAN. Both calls run on a new thread and deliver their
 * results on the Android main thread, where the view is updated. The inProgress flag blocks a
 * second saveKyc while a save is running, and is cleared when the second call succeeds or when
 * either call fails. Failures from either call end in handleError.
 */
package com.teldelix.consumerapp.kyc.presenters;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.models.ValidationError;
import com.teldelix.consumerapp.kyc.models.PhoneInput;
import com.teldelix.consumerapp.kyc.models.UserKyc;
import com.teldelix.consumerapp.kyc.views.KycIndianView;
import com.teldelix.consumerapp.user.models.User;
import com.teldelix.consumerapp.user.services.UserService;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter to provide specific logic to the Indian KYC view
 */
public class KycIndianPresenter extends MvpBasePresenter<KycIndianView> {

    private final AppState mAppState;
    private final UserService mUserService;
    private AnalyticsEventsLogger mAnalyticsEventsLogger;
    /**
     * Phone code, country code and itStatus value sent with every Indian save.
     */
    final String INDIAN_PHONE_CODE = "+91";
    final String COUNTRY_OF_RESIDENCE = "IN";
    final int IT_STATUS= 0;
    /**
     * Guards against overlapping saves; it is set before any request starts and cleared only in
     * the final callbacks.
     */
    boolean inProgress = false;

    public KycIndianPresenter(AppState appState, UserService userService, AnalyticsEventsLogger analyticsEventsLogger) {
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

            PhoneInput phoneInput = new PhoneInput();
            phoneInput.setPhone(getView().getPhone());
            phoneInput.setPhoneCode(INDIAN_PHONE_CODE);
            // The KYC update is started from this call's onNext, so the date of birth and PAN are
            // sent only once the phone has been accepted.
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
                            // Cleared before the attachment check, so a failed save does not block
                            // the next one.
                            inProgress = false;
                            if (isViewAttached()) {
                                getView().hideLoader();
                                e.printStackTrace();
                                handleError(e);
                            }
                        }

                        @Override
                        public void onNext(final User user) {
                            if (isViewAttached()) {
                                final UserKyc userKyc = new UserKyc();
                                userKyc.setCountryOfResidence(COUNTRY_OF_RESIDENCE);
                                userKyc.setItStatus(IT_STATUS);
                                // The date is sent as the string form of whatever getDOB returns,
                                // so the view decides its format.
                                userKyc.setDob(getView().getDOB().toString());
                                // An empty PAN leaves the field null rather than sending an empty
                                // string.
                                if(!getView().getPAN().isEmpty()) {
                                    userKyc.setPan(getView().getPAN());
                                }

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
                                                    e.printStackTrace();

                                                }
                                                // Called even when the view has gone; handleError
                                                // checks attachment itself and then does nothing.
                                                handleError(e);
                                            }

                                            @Override
                                            public void onNext(final UserKyc userKyc) {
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
     * Only 400, 401 and 422 responses are read as validation errors. A 422 whose body parses shows
     * its messages and returns, while a 500, a network failure, or a 400 body that fails to parse
     * falls through to the timeout toast.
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
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                }
            }

            getView().showTimeoutToast();
        }
    }
}
