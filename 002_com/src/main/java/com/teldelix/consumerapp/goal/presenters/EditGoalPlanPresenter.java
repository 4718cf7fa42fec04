/*
 * Drives the edit-goal-plan screen. On start it requests the goal horizon that matches the goal
 * type and stores it in the shared AppData. Later it sends the edited goal, or asks whether the
 * change needs trades. Jewellery goals fetch the gold price first and only then request their
 * horizon. Each request runs on a new thread and delivers on the Android main thread, and results
 * touch the view only while it is attached. Load and save failures go through handleError.
 */
package com.teldelix.consumerapp.goal.presenters;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppData;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.models.GoalValidationError;
import com.teldelix.consumerapp.etf.EtfService;
import com.teldelix.consumerapp.goal.models.Goal;
import com.teldelix.consumerapp.goal.models.GoalHorizon;
import com.teldelix.consumerapp.goal.services.GoalService;
import com.teldelix.consumerapp.goal.views.EditGoalPlanView;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EditGoalPlanPresenter extends MvpBasePresenter<EditGoalPlanView> {
    private GoalService mGoalService;
    private final EtfService etfService;
    private AppState appState;
    public AppData appData;
    /**
     * Gold price from the last jewellery start. It stays null for other goal types.
     */
    public Double etfPrice;
    private Goal goal;
    /**
     * Set once a horizon request completes while the view is attached; wealth max sets it as soon
     * as its request is sent. After that, onStart does nothing. Until then, a repeated onStart
     * sends another request.
     */
    private boolean initialized;
    /**
     * Makes saveEditGoal return early while an edit request is pending. It is cleared in onNext
     * and onError.
     */
    boolean inProgress = false;
    private AnalyticsEventsLogger mAnalyticsEventsLogger;

    public EditGoalPlanPresenter(GoalService goalService,
                                 final EtfService etfService,
                                 AppState appState,
                                 AppData appData,
                                 AnalyticsEventsLogger analyticsEventsLogger) {
        mGoalService = goalService;
        this.etfService = etfService;
        this.appState = appState;
        this.appData = appData;
        mAnalyticsEventsLogger = analyticsEventsLogger;
    }

    /**
     * Chooses the horizon request by goal type. Emergency uses risk level 1, wealth max and any
     * unlisted type use the user's risk level from AppState, and jewellery goes through the gold
     * price first. Example: goalType 11 fetches the price, then asks for the horizon with risk
     * level 0 and type 11.
     */
    public void onStart(int goalType) {
        if (!initialized) {
            goal = new Goal();
            goal.setGoalType(goalType);

            if (goalType == Goal.GOAL_TYPE_EMERGENCY) {
                getGoalHorizon(1, getGoalHorizonSubscriber());

            } else if (goalType == Goal.GOAL_TYPE_WEALTH_MAX) {
                getGoalHorizon(appState.getUser().getRisk().getRiskLevel().intValue(), getGoalHorizonSubscriber());
                // Marked initialized when the request is sent, not when it completes, so a later
                // onStart does not send another request even if this one fails.
                initialized = true;

            } else if (goalType == Goal.GOAL_TYPE_JEWELLERY) {
                getGoldPrice(getGoldPriceSubscriber());
            } else {
                getGoalHorizon(appState.getUser().getRisk().getRiskLevel().intValue(), getGoalHorizonSubscriber());
            }
        }
    }

    /**
     * Errors go to handleError, which checks for an attached view itself. A price only leads on to
     * the horizon request while the view is attached. If the view is detached, the jewellery start
     * ends here and initialized stays false.
     */
    private Subscriber<Double> getGoldPriceSubscriber() {

        return new Subscriber<Double>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                handleError(e);
            }

            @Override
            public void onNext(Double result) {
                if (isViewAttached()) {
                    etfPrice = result;
                    // Passes Goal.GOAL_TYPE_WEALTH_MAX (0) as the risk level and the jewellery
                    // type as the goal type. This is the same 0 that EditGoalRotaryPresenter sends
                    // for jewellery.
                    getGoalHorizon(Goal.GOAL_TYPE_WEALTH_MAX, Goal.GOAL_TYPE_JEWELLERY, getGoalHorizonSubscriber());
                }
            }
        };
    }

    /**
     * Every start path uses a new instance of this subscriber. onNext stores the horizon in
     * AppData even with no view attached, while initialized is set only on completion with a view.
     */
    private Subscriber<GoalHorizon> getGoalHorizonSubscriber() {
        return new Subscriber<GoalHorizon>() {
            @Override
            public void onCompleted() {
                if (isViewAttached()) {
                    initialized = true;
                }
            }

            @Override
            public void onError(Throwable e) {

                if (isViewAttached()) {
                    handleError(e);
                }
            }

            @Override
            public void onNext(GoalHorizon goalHorizons) {
                appData.setGoalHorizon(goalHorizons);
            }
        };
    }

    /**
     * Both overloads run the service call on a new thread and deliver to the subscriber on the
     * main thread, so the subscriber callbacks can touch the view.
     */
    private void getGoalHorizon(int riskLevel, Subscriber<GoalHorizon> subscriber) {
        mGoalService.getGoalHorizon(riskLevel)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private void getGoalHorizon(int riskLevel, int goalType, Subscriber<GoalHorizon> subscriber) {
        mGoalService.getGoalHorizon(riskLevel, goalType)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private void getGoldPrice(Subscriber<Double> subscriber) {
        etfService.getGoldPrice()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Sends the whole goal to the edit call, keyed by its id. On success it hides the loader and
     * moves the view to its next step. Errors hide the loader and go to handleError.
     */
    public void saveEditGoal(Goal goal) {
        if (inProgress) {
            return;
        }
        inProgress = true;
        if (isViewAttached()) {
            getView().showLoader();

            mGoalService.editGoal(goal.getId(), goal)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Goal>() {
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
                        public void onNext(Goal goal) {
                            inProgress = false;
                            if (isViewAttached()) {
                                getView().hideLoader();
                                getView().nextStep();
                            }
                        }
                    });
        }
    }

    /**
     * Asks the server whether applying this goal needs trades. True opens the large-changes modal
     * and false opens the small-changes one. Unlike saving, any error shows the timeout toast
     * without reading validation messages.
     */
    public void areTradesRequired(Goal goal) {
        if (isViewAttached()) {
            getView().showLoader();

            mGoalService.areTradesRequired(goal.getId(), goal)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (isViewAttached()) {
                                getView().hideLoader();
                                getView().showTimeoutToast();
                            }
                        }

                        @Override
                        public void onNext(Boolean largeChangeRequired) {
                            if (isViewAttached()) {
                                getView().hideLoader();
                                if (largeChangeRequired) {
                                    getView().showLargeChangesModal();
                                } else {
                                    getView().showSmallChangesModal();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Hides the loader, then for HTTP 400, 401 or 422 parses the error into a GoalValidationError,
     * shows its messages and returns early. Any other error, or a body that fails to parse, falls
     * through to the timeout toast. Example: a 422 with a readable body shows its messages, while
     * a 500 shows the timeout toast.
     */
    public void handleError(Throwable e) {
        if (isViewAttached()) {
            getView().hideLoader();
            if (e instanceof HttpException) {
                HttpException error = (HttpException) e;
                if (error.code() == 400 || error.code() == 401 || error.code() == 422) {
                    try {
                        GoalValidationError responseErrors = GoalValidationError.makeFromThrowable(e);
                        getView().showToast(responseErrors.getErrorMessages());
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
