/*
 * Loads payment frequencies and applies promo codes for the subscription screen. getFrequency and
 * getPromoCodeResult each show the loader, run a UserService call on a new thread and deliver
 * results on the main thread. A value goes to the view, completion hides the loader, and an error
 * goes through runOnUi and then handleError. The promo path also marks the code invalid on error.
 * handleError is shared by both and picks between server validation messages and the timeout
 * toast.
 */
package com.teldelix.consumerapp.pay.presenter;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.squareup.otto.Bus;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.models.ValidationError;
import com.teldelix.consumerapp.core.util.FragmentLifecycleListener;
import com.teldelix.consumerapp.pay.models.PaymentFrequency;
import com.teldelix.consumerapp.pay.models.PromoCodeResult;
import com.teldelix.consumerapp.pay.ui.SubscriptionActivity;
import com.teldelix.consumerapp.pay.views.SubScriptionView;
import com.teldelix.consumerapp.user.services.UserService;

import javax.inject.Inject;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SubscriptionPresenter extends MvpBasePresenter<SubScriptionView> {

    private final Context context;
    private final UserService userService;
    private final AppState mAppState;
    protected Bus bus;

    protected static final String BUNDLE_DEEPLINK = "deepLink";
    protected static final String DEEPLINK_TELDELIX = "teldelix://deeplink/";
    protected static final String FORWARD_SLASH = "/";
    private final AnalyticsEventsLogger analyticsEventsLogger;

    @Inject
    public SubscriptionPresenter(Context context, UserService userService, AppState appState,
                                 AnalyticsEventsLogger analyticsEventsLogger, FragmentLifecycleListener lifecycleListener, Bus bus) {
        this.context = context;
        this.userService = userService;
        mAppState = appState;
        this.analyticsEventsLogger = analyticsEventsLogger;
        this.bus = bus;
    }

    /**
     * For status 400, 401 or 422 it tries to read a ValidationError and show its messages,
     * returning early. Any other error, or a body that fails to parse, falls through to the
     * timeout toast. In every case with an attached view, the loader is hidden first.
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
     * Expects an attached view, since showLoader is called on getView without the isViewAttached
     * check the callbacks use. The loader is hidden in onCompleted after onNext has set the data,
     * or by handleError on failure.
     */
    public void getFrequency() {
        getView().showLoader();
        userService.getPaymentFrequency()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PaymentFrequency>() {
                    @Override
                    public void onCompleted() {
                        if (isViewAttached()) {
                            getView().hideLoader();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().runOnUi();
                        }

                        handleError(e);

                    }

                    @Override
                    public void onNext(PaymentFrequency frequency) {
                        if (isViewAttached()) {
                            getView().setFrequencyData(frequency);
                        }

                    }
                });
    }

    /**
     * code is passed to applyPromoCode as given. On success the PromoCodeResult goes to
     * setapplyPromoCode, and the loader is hidden on completion.
     */
    public void getPromoCodeResult(String code) {
        getView().showLoader();
        userService.applyPromoCode(code)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PromoCodeResult>() {
                    @Override
                    public void onCompleted() {
                        if (isViewAttached()) {
                            getView().hideLoader();
                        }

                    }

                    // Order on failure, all on the main thread: runOnUi and invalidPromoCode run
                    // at once, then handleError hides the loader and shows a toast. Only after
                    // this callback returns does the posted runnable run, hiding the loader and
                    // calling invalidPromoCode a second time.
                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().runOnUi();
                            getView().invalidPromoCode();
                        }
                        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() { // the injected Context is the application, not SubscriptionActivity
                            @Override
                            public void run() {
                                if (isViewAttached()) {
                                    getView().hideLoader();
                                    getView().invalidPromoCode();
                                }

                            }
                        });

                        handleError(e);

                    }

                    @Override
                    public void onNext(PromoCodeResult promoCodeResult) {
                        if (isViewAttached()) {
                            getView().setapplyPromoCode(promoCodeResult);
                        }


                    }
                });

    }
}
