/*
 * Saves a finished risk assessment through three requests run one after another: the risk levels,
 * then the answers and game steps, then a reload of the current user. Each step starts only from
 * the previous one's onNext, so a failure stops the chain, clears inProgress, hides the loader and
 * routes the error to handleError. On success the reloaded user is stored in AppState and the view
 * moves to the next screen. The inProgress flag makes repeat calls return at once while a save is
 * running.
 */
package com.teldelix.consumerapp.risk.presenters;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppData;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.models.ValidationError;
import com.teldelix.consumerapp.risk.models.RiskAnswers;
import com.teldelix.consumerapp.risk.models.RiskGameAnswersResult;
import com.teldelix.consumerapp.risk.models.RiskGameResult;
import com.teldelix.consumerapp.risk.models.RiskProfile;
import com.teldelix.consumerapp.risk.views.RiskSelectView;
import com.teldelix.consumerapp.user.models.User;
import com.teldelix.consumerapp.user.services.UserService;

import java.util.ArrayList;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RiskSelectPresenter extends MvpBasePresenter<RiskSelectView> {
    private AnalyticsEventsLogger mAnalyticsEventsLogger;

    UserService mUserService;
    AppData mAppData;
    AppState mAppState;
    /**
     * True from the start of saveRisk until loadUser succeeds or any step fails.
     */
    boolean inProgress = false;

    public RiskSelectPresenter(UserService userService, AppData appData, AppState appState, AnalyticsEventsLogger analyticsEventsLogger) {
        this.mUserService = userService;
        this.mAppData = appData;
        this.mAppState = appState;
        mAnalyticsEventsLogger = analyticsEventsLogger;
    }

    public void saveRisk(int estimatedRiskLevel, int riskLevel, ArrayList<RiskAnswers> riskAnswers, ArrayList<Integer> riskGameSteps) {
        if (inProgress) {
            return;
        }

        // Set before the view check, so the guard above stops a second call while the first save
        // is in flight.
        inProgress = true;

        if (isViewAttached()) {
            getView().showLoader();

            // Only the two risk levels go in the first request; the answers and steps are held by
            // the closure and sent once it succeeds.
            RiskGameResult riskGameResult = new RiskGameResult();
            riskGameResult.setEstimatedRiskLevel(estimatedRiskLevel);
            riskGameResult.setRiskLevel(riskLevel);

            mUserService.updateRiskResult(mAppState.getUserId(), riskGameResult)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<User>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            inProgress = false;
                            if (isViewAttached()) {
                                getView().hideLoader();
                            }
                            handleError(e);
                        }

                        @Override
                        public void onNext(User user) {
                            // The completion event is logged once the levels are saved, before the
                            // answers are sent, so it is recorded even if a later step fails.
                            mAnalyticsEventsLogger.addEvent("Questionnaire_Risk_Completed", null);
                            saveRiskAnswers(riskAnswers, riskGameSteps);
                        }
                    });
        }
    }

    private void saveRiskAnswers(ArrayList<RiskAnswers> riskAnswers, ArrayList<Integer> riskGameSteps) {
        RiskGameAnswersResult riskGameAnswersResult = new RiskGameAnswersResult();
        riskGameAnswersResult.setArgs(riskAnswers);
        riskGameAnswersResult.setRiskGameSteps(riskGameSteps);

        mUserService.updateRiskAnswers(mAppState.getUserId(), riskGameAnswersResult)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ArrayList<RiskProfile>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        inProgress = false;
                        if (isViewAttached()) {
                            getView().hideLoader();
                        }
                        handleError(e);
                    }

                    @Override
                    public void onNext(ArrayList<RiskProfile> riskProfiles) {
                        // The returned profiles are ignored; the next step reloads the current
                        // user.
                        loadUser();
                    }
                });
    }

    /**
     * Last step of the chain; clears inProgress on both outcomes and hides the loader.
     */
    public void loadUser() {
        mUserService.getCurrent()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<User>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        inProgress = false;
                        if (isViewAttached()) {
                            getView().hideLoader();
                        }
                        handleError(e);
                    }

                    @Override
                    public void onNext(User user) {
                        inProgress = false;

                        mAppState.setUser(user, null);

                        if (isViewAttached()) {
                            // Navigation is requested before the loader is hidden.
                            getView().nextActivity();
                            getView().hideLoader();
                        }
                    }
                });
    }

    /**
     * Shows the server's validation messages for HTTP 400, 401 and 422 when the body parses into a
     * ValidationError; any other error, or a body that fails to parse, falls through to the
     * timeout toast.
     */
    public void handleError(Throwable e) {
        if (isViewAttached()) {
            getView().hideLoader();

            if (e instanceof HttpException) {
                HttpException exception = (HttpException) e;
                // Example: a 422 with a valid error body shows its messages, while a 500 goes
                // straight to the timeout toast.
                if (exception.code() == 400 || exception.code() == 401 || exception.code() == 422) {
                    try {
                        ValidationError error = ValidationError.makeFromThrowable(e);
                        getView().showToast(error.getErrorMessages());
                        // Returning here skips the generic timeout toast below.
                        return;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
            getView().showTimeoutToast();
        }
    }
}
