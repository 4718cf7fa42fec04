/*
 * Submits the user's PAN and date of birth as a KYC update and drives the PAN screen through the
 * request. callKYcApi builds a UserKyc, sends it with UserService on a new thread and delivers the
 * result on the main thread. Success logs KYC and account-opening events to the analytics logger
 * and AppsFlyer, hides the loader and moves to the next screen. Failure hides the loader and hands
 * the throwable to handleError, and every view call is guarded by isViewAttached.
 */
package com.teldelix.consumerapp.pay.presenter;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.facebook.FacebookSdk;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.models.ValidationError;
import com.teldelix.consumerapp.core.util.FragmentLifecycleListener;
import com.teldelix.consumerapp.kyc.models.UserKyc;
import com.teldelix.consumerapp.pay.ui.PANDetailsActivity;
import com.teldelix.consumerapp.pay.views.PANView;
import com.teldelix.consumerapp.user.services.UserService;

import javax.inject.Inject;

import org.joda.time.DateTime;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PANPresenter extends MvpBasePresenter<PANView> {

    private final Context context;
    private final UserService userService;
    private final AppState mAppState;
    private final AnalyticsEventsLogger analyticsEventsLogger;

    @Inject
    public PANPresenter(Context context, UserService userService, AppState appState,
                        AnalyticsEventsLogger analyticsEventsLogger, FragmentLifecycleListener lifecycleListener) {
        this.context = context;
        this.userService = userService;
        mAppState = appState;
        this.analyticsEventsLogger = analyticsEventsLogger;
    }

    /**
     * Maps a failure to a message. For HTTP 400, 401 or 422 it tries to read the body as a
     * ValidationError and shows its messages; for any other error, or when that parse throws, it
     * shows the timeout toast. For example, a 422 with a readable body shows the server's
     * messages, while a 500 shows the timeout toast.
     */
    private void handleError(Throwable e) {
        if (isViewAttached()) {
            getView().hideLoader();
            if (e instanceof HttpException) {
                HttpException ex = (HttpException) e;
                if (ex.code() == 400 || ex.code() == 401 || ex.code() == 422) {
                    try {
                        ValidationError error = ValidationError.makeFromThrowable(e);
                        getView().showToast(error.getErrorMessages());
                        return;
                    } catch (Exception ex2) {
                        ex2.printStackTrace();
                    }
                }
            }
            getView().showTimeoutToast();
        }
    }

    /**
     * Does nothing, and sends no request, when no view is attached. dateTime becomes text through
     * String.valueOf, which gives Joda's ISO 8601 form for a non-null value and the text null for
     * null; itStatus is always sent as 0.
     */
    public void callKYcApi(String number, DateTime dateTime) {
        if (isViewAttached()) {
            getView().showLoader();
            UserKyc userKyc = new UserKyc();
            userKyc.setPan(number);
            userKyc.setDob(String.valueOf(dateTime));
            userKyc.setItStatus(0);
            userService.updateUserKyc(mAppState.getUserId(), userKyc).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<UserKyc>() {
                        @Override
                        public void onCompleted() {

                        }

                        // runOnUiThread is reached by casting the injected context to
                        // PANDetailsActivity, so that context must be that activity. handleError
                        // then hides the loader again and picks the message.
                        @Override
                        public void onError(Throwable e) {
                            ((PANDetailsActivity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (isViewAttached()) {
                                        getView().hideLoader();
                                    }
                                }
                            });
                            handleError(e);
                        }

                        // This callback already runs on the main thread, so runOnUiThread executes
                        // the runnable at once: both events are logged and the loader is hidden
                        // before nextActivity below is called.
                        @Override
                        public void onNext(UserKyc userKyc) {
                            ((PANDetailsActivity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    analyticsEventsLogger.addEvent("KYC_Completed", null);
                                    AppsFlyerLib.getInstance().logEvent(FacebookSdk.getApplicationContext(), "KYC_Completed", null);
                                    analyticsEventsLogger.addEvent("Open_Link_Investment_Account_Initiated", null);
                                    AppsFlyerLib.getInstance().logEvent(FacebookSdk.getApplicationContext(),
                                            "Open_Link_Investment_Account_Initiated", null);
                                    if (isViewAttached()) {
                                        getView().hideLoader();
                                    }
                                }
                            });
                            if (isViewAttached()) {
                               getView().nextActivity();
                            }

                        }
                    });
        }
    }
}
