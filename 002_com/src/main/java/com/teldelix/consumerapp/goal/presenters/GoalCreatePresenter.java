/*
 * Drives a multi-page goal-creation flow for a GoalCreateView. onStart builds a fresh Goal and,
 * depending on goal type, loads a goal horizon (for type 11, a price first) into AppData before
 * telling the view to initialize. onClickedNext routes each page index to a step handler that
 * reads page input into the goal or requests a server estimate. The view-triggered choice methods
 * compute a time-to-goal with GoalHelper and save through GoalService. The goal, initialized and
 * inProgress fields are shared state, so onStart must run before any step or save call. Network
 * calls run on a new thread and deliver their results on the Android main thread.
 */
package com.teldelix.consumerapp.goal.presenters;

import com.appsflyer.AppsFlyerLib;
import com.facebook.FacebookSdk;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppData;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.models.GoalValidationError;
import com.teldelix.consumerapp.core.util.FragmentLifecycleListener;
import com.teldelix.consumerapp.core.util.UIUtils;
import com.teldelix.consumerapp.dashboard.models.SignResponse;
import com.teldelix.consumerapp.dashboard.ui.DashboardActivityFragment;
import com.teldelix.consumerapp.etf.EtfService;
import com.teldelix.consumerapp.goal.models.Goal;
import com.teldelix.consumerapp.goal.models.GoalHorizon;
import com.teldelix.consumerapp.goal.services.GoalService;
import com.teldelix.consumerapp.goal.utils.GoalHelper;
import com.teldelix.consumerapp.goal.utils.GoalUtils;
import com.teldelix.consumerapp.goal.views.GoalCreateView;
import com.teldelix.consumerapp.risk.models.EstimateInput;
import com.teldelix.consumerapp.risk.models.GoalEstimate;
import com.teldelix.consumerapp.user.models.KycResponse;
import com.teldelix.consumerapp.user.models.KycUser;
import com.teldelix.consumerapp.user.utils.UserUtils;

import javax.inject.Inject;

import org.json.JSONObject;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoalCreatePresenter extends MvpBasePresenter<GoalCreateView> {

    private final GoalService goalService;

    private final EtfService etfService;

    private final AppState appState;

    private final GoalHelper goalHelper;

    private final AppData appData;

    /**
     * Goal being assembled across the pages. onStart replaces it until initialization completes;
     * after that, step handlers, estimate callbacks and the public save paths mutate it.
     */
    private Goal goal;

    private FragmentLifecycleListener fragmentLifecycleListener;

    private final AnalyticsEventsLogger analyticsEventsLogger;

    /**
     * Becomes true only when horizon data finishes loading, or at once for type 0. Until then,
     * each onStart call creates a new goal and repeats the requests.
     */
    private boolean initialized = false;

    /**
     * Set when a save request starts and cleared in that request's onNext or onError, so further
     * saves are dropped while one is pending.
     */
    private boolean inProgress;

    @Inject
    public GoalCreatePresenter(GoalService goalService,
                               EtfService etfService,
                               AppState appState,
                               AppData appData,
                               GoalHelper goalHelper,
                               AnalyticsEventsLogger analyticsEventsLogger,
                               FragmentLifecycleListener fragmentLifecycleListener) {
        this.goalService = goalService;
        this.etfService = etfService;
        this.appState = appState;
        this.appData = appData;
        this.goalHelper = goalHelper;
        this.analyticsEventsLogger = analyticsEventsLogger;
        this.fragmentLifecycleListener = fragmentLifecycleListener;
    }

    /**
     * Type 1 loads the horizon for risk level 1 and type 0 needs no remote data. Type 11 fetches a
     * price and then its horizon, and any other type uses the user's own risk level.
     */
    public void onStart(int goalType) {
        if (!initialized) {
            goal = new Goal();
            goal.setGoalType(goalType);

            if (goalType == 1) {
                getGoalHorizon(1, getGoalHorizonSubscriber());
            } else if (goalType == 0) {
                initialized = true;
                getView().initializeViews();
            } else if (goalType == 11) {
                getGoldPrice(getGoldPriceSubscriber());
            } else {
                getGoalHorizon(appState.getUser().getRisk().getRiskLevel(), getGoalHorizonSubscriber());
            }

        }
    }

    /**
     * Pages 0 to 3 map to their step handlers. Any other value, including a negative one, falls to
     * onStepFour and ends the flow.
     */
    public void onClickedNext(int currentPage) {
        switch (currentPage) {
            case 0:
                onStepZero();
                break;
            case 1:
                onStepOne();
                break;
            case 2:
                onStepTwo();
                break;
            case 3:
                onStepThree();
                break;
            default:
                onStepFour();
                break;
        }
    }

    /**
     * Runs once page 0 input has passed the view's validation; it stores the name from input slot
     * 0 and advances.
     */
    public void onValidationSucceeded() {
        final String input = getView().getInput(0);
        goal.setName(UIUtils.removeSpacesFromString(input));
        getView().showRotaryContextHelp(700);
        getView().hideKeyboard();
        getView().next();
    }

    /**
     * Pages 0 and 4 leave the flow, and pages 1 to 3 step back and restore the continue label. Any
     * other value is ignored.
     */
    public void onBackButtonClicked(int currentPage) {
        switch (currentPage) {
            case 0:
            case 4:
                getView().quitProcess();
                break;

            default:
                if ((currentPage > 0) && (currentPage < 4)) {
                    getView().setButtonText(R.string.continue_btn);
                    getView().previous();
                }
                break;
        }
    }

    public GoalHelper getGoalHelper() {
        return this.goalHelper;
    }

    private void onStepZero() {
        getView().doValidation();
    }

    /**
     * The slider index is integer-divided by 15 to get a step count, so index 44 gives step 2.
     * Type 0 stores the resulting amount as the monthly amount and other types store it as the
     * target amount, each passing a different second argument (2, 3 or 0) to getAmountFromSteps.
     */
    private void onStepOne() {
        final Integer index = getView().retrieveUserInput(1);
        if (goal.getGoalType() == 0) {
            goal.setMonthlyAmount((double) goalHelper.getAmountFromSteps(index / 15, 2));
        } else if (goal.getGoalType() == 11) {
            goal.setTargetAmount((double) goalHelper.getAmountFromSteps(index / 15, 3));
        } else {
            goal.setTargetAmount((double) goalHelper.getAmountFromSteps(index / 15, 0));
        }
        getView().next();
    }

    /**
     * Type 0 fixes target and time at zero and moves straight to the plan page, unless
     * GoalUtils.checkInvMonthlyZero rejects the amounts. Other types derive a time-to-goal and
     * wait for a server estimate before advancing.
     */
    private void onStepTwo() {
        final Integer index = getView().retrieveUserInput(2);
        if (goal.getGoalType() == 0) {
            goal.setInvestedAmount((double) (goalHelper.getAmountFromSteps(index / 15, 1)));
            goal.setTargetAmount(0.0);
            goal.setTimeToGoal(0L);

            if (GoalUtils.checkInvMonthlyZero(goal)) {
                getView().showToast(R.string.goal_wealth_max_err_toast);
            } else {
                getView().showMonthlyContextHelp(700);
                getView().setGoalPlanValues(goal, null);
                getView().next();
                getView().setButtonText(R.string.done_btn);
            }
        } else { // all other goal types
            // every 15 slider units add 3 months, starting at 6 months
            goal.setTimeToGoal((long) (((index / 15) * 3) + 6));

            // Type 11 requests its estimate with risk level 0 instead of the user's risk level.
            if (goal.getGoalType() == 11) {
                getGoalEstimate(0);
            } else {
                getGoalEstimate(appState.getUser().getRisk().getRiskLevel());
            }
        }
    }

    /**
     * A positive invested amount sends the user to the boost choice alert instead of saving here;
     * otherwise the goal is saved as it is.
     */
    private void onStepThree() {
        if (goal.getInvestedAmount() > 0) {
            getView().showAlertForOneTimeBoost();
        } else {
            saveGoal(goal);
        }
    }

    private void onStepFour() {
        getView().completeProcess();
    }

    /**
     * Sends target, time and type to the server. The reply overwrites target, invested, monthly
     * and time on the goal, then checkMonthlyAmount decides whether to advance. Nothing is
     * requested while the view is detached.
     */
    private void getGoalEstimate(int riskLevel) {
        final EstimateInput input = new EstimateInput();
        input.setTargetAmount(goal.getTargetAmount());
        input.setTimeToGoal(goal.getTimeToGoal());
        input.setGoalType(goal.getGoalType());

        if (isViewAttached()) {
            getView().showLoader();
            goalService.getGoalEstimate(riskLevel, input)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<GoalEstimate>() {
                        @Override
                        public void onCompleted() {
                            // Nothing to do here
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failure shows a message through handleError and then ends the flow
                            // with completeProcess.
                            e.printStackTrace();
                            if (isViewAttached()) {
                                handleError(e);
                                getView().completeProcess();
                            }
                        }

                        @Override
                        public void onNext(GoalEstimate goalEstimate) {
                            if (isViewAttached()) {
                                getView().hideLoader();
                                goal.setTargetAmount(goalEstimate.getTargetAmount());
                                goal.setInvestedAmount(goalEstimate.getInvestedAmount());
                                goal.setMonthlyAmount(goalEstimate.getMonthlyAmount());
                                goal.setTimeToGoal(goalEstimate.getTimeToGoal());
                                checkMonthlyAmount();
                            }
                        }
                    });
        }
    }

    /**
     * A monthly amount of exactly zero blocks a goal of any type but 0 with an alert; otherwise
     * the plan page is shown.
     */
    public void checkMonthlyAmount() {
        if (goal.getMonthlyAmount() == 0 && goal.getGoalType() != 0) {
            getView().showMonthlyAmountErrorAlert();
        } else {
            updateGoalAndForward();
        }
    }

    /**
     * Type 11 targets are rounded to a whole number before the duplicate-save check, so even a
     * dropped call rounds them.
     */
    private void saveGoal(Goal goal) {
        if (goal.getGoalType() == 11) {
            goal.setTargetAmount((double) Math.round(goal.getTargetAmount()));
        }
        if (inProgress) {
            return;
        } else {
            inProgress = true;
        }
        if (isViewAttached()) {
            getView().showLoader();
            goalService.saveGoal(appState.getUserId(), goal)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Goal>() {
                        @Override
                        public void onCompleted() {
                            // nothing to do here
                        }

                        @Override
                        public void onError(Throwable e) {
                            inProgress = false;
                            e.printStackTrace();
                            if (isViewAttached()) {
                                getView().hideLoader();
                                handleError(e);
                            }
                        }

                        @Override
                        public void onNext(Goal goal) {
                            // Both analytics events fire on success even if the view has detached
                            // in the meantime.
                            analyticsEventsLogger.addEvent("Goal_Creation_Completed", null);
                            AppsFlyerLib.getInstance().logEvent(FacebookSdk.getApplicationContext(), "Goal_Creation_Completed", null);
                            inProgress = false;

                            if (isViewAttached()) {
                                getView().hideLoader();

                                // Here goal is the copy returned by the server, which shadows the
                                // field; the image comes from the default goal entry for its type.
                                final int imageId = goalHelper.getDefaultGoalType(goal.getGoalType()).getImageId();

                                // Resets the timeout kept for the dashboard fragment, keyed by
                                // that fragment's class name.
                                fragmentLifecycleListener.resetTimeout(DashboardActivityFragment.class.getName());

                                // The success text depends on offline KYC status. The button label
                                // then depends on online KYC and, when that is not done, on
                                // whether payment is accepted.
                                if (UserUtils.isOfflineKycDone(appState.getUser())) {
                                    getView().goalSaveSuccess(R.string.goal_create_success_text_after_offlineKyc, imageId);

                                } else {
                                    getView().goalSaveSuccess(R.string.goal_create_success_text_before_offlineKyc, imageId);

                                }
                                getView().next();

                                if (!appState.getUser().getOnboardingStatus().getOnlineKyc()) {
                                    if (appState.getUser().getPaymentInfo().getAcceptPayment()) {
                                        getView().setButtonText(R.string.proceed_to_payment_btn);
                                    } else {
                                        getView().setButtonText(R.string.proceed_to_kyc_btn);
                                    }
                                } else {
                                    getView().setButtonText(R.string.proceed_to_dashboard_btn);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Both horizon overloads share the same threading and leave the handling of the result to the
     * caller's subscriber.
     */
    private void getGoalHorizon(int riskLevel, Subscriber<GoalHorizon> subscriber) {
        goalService.getGoalHorizon(riskLevel)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Variant that also takes a type; onStart uses it for type 11 with risk level 0.
     */
    private void getGoalHorizon(int riskLevel, int type, Subscriber<GoalHorizon> subscriber) {
        goalService.getGoalHorizon(riskLevel, type)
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
     * HTTP 400, 401, 422 and 500 responses are parsed into a GoalValidationError and its messages
     * are shown. If parsing throws, or the error is of any other kind, the timeout toast is shown
     * instead. The loader is hidden in every case.
     */
    private void handleError(Throwable e) {
        if (isViewAttached()) {
            getView().hideLoader();
            if (e instanceof HttpException) {
                final HttpException httpException = (HttpException) e;

                if (httpException.code() == 400
                        || httpException.code() == 401
                        || httpException.code() == 422
                        || httpException.code() == 500) {
                    try {
                        final GoalValidationError validationError = GoalValidationError.makeFromThrowable(e);

                        getView().showToast(validationError.getErrorMessages());

                        return;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
            getView().showTimeoutToast();
        }
    }

    /**
     * Checks the same status codes as handleError, but reads the body as UTF-8 JSON and shows the
     * text under error.message. Unlike handleError, it leaves the loader as it is.
     */
    public void handleKycError(Throwable e) {
        if (isViewAttached()) {
            if (e instanceof HttpException) {
                final HttpException httpException = (HttpException) e;

                if (httpException.code() == 400
                        || httpException.code() == 401
                        || httpException.code() == 422
                        || httpException.code() == 500) {
                    try {
                        final JSONObject temp1 = new JSONObject(httpException.response().errorBody().source().readUtf8());
                        final JSONObject temp2 = temp1.getJSONObject("error");

                        getView().showToast(temp2.getString("message"));
                        return;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
            getView().showTimeoutToast();
        }
    }

    /**
     * On success the price goes to the view and the type 11 horizon is requested. A failure only
     * shows an error and does not call completeProcess.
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
            public void onNext(Double price) {
                if (isViewAttached()) {
                    getView().setEtfPrice(price);
                    getGoalHorizon(0, 11, getGoalHorizonSubscriber());
                }
            }
        };
    }

    /**
     * onNext stores the horizon in AppData even when the view is detached. onCompleted marks the
     * presenter initialized and builds the views only while the view is attached.
     */
    private Subscriber<GoalHorizon> getGoalHorizonSubscriber() {
        return new Subscriber<GoalHorizon>() {
            @Override
            public void onCompleted() {
                if (isViewAttached()) {
                    initialized = true;
                    getView().initializeViews();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    handleError(e);
                    getView().completeProcess();
                }
            }

            @Override
            public void onNext(GoalHorizon goalHorizon) {
                appData.setGoalHorizon(goalHorizon);
            }
        };
    }

    /**
     * Uses the sum of invested and monthly amounts as the invested amount, both for the estimate
     * and for the saved goal, so 10000 invested plus 500 monthly saves 10500 as invested. Horizon
     * data is required except for type 0, and for type 11 the target is first multiplied by the
     * view's price.
     */
    public void oneTimeBoostPlusSIP() {
        if ((appData.getGoalHorizon() == null) && goal.getGoalType() != 0) {
            getView().showToast(R.string.please_wait_for_loading_data);
            return;
        }

        final double investedAmountPlusMonthly = goal.getInvestedAmount() + goal.getMonthlyAmount();
        int goalEstimate;

        if (goal.getGoalType() == 11) {
            if (getView().getEtfPrice() == null) {
                getView().showToast(R.string.please_wait_for_loading_data);
                return;
            }

            goalEstimate = GoalHelper.getGoalEstimate(
                    appData.getGoalHorizon(),
                    goal.getTargetAmount() * getView().getEtfPrice(),
                    investedAmountPlusMonthly,
                    goal.getMonthlyAmount());
        } else if (goal.getGoalType() == 0) {
            goalEstimate = 0;
        } else {
            goalEstimate = GoalHelper.getGoalEstimate(
                    appData.getGoalHorizon(),
                    goal.getTargetAmount(),
                    investedAmountPlusMonthly,
                    goal.getMonthlyAmount());
        }

        checkEstimationTimeAndSave(goal, goalEstimate, investedAmountPlusMonthly);
    }

    /**
     * Follows the same flow as oneTimeBoostPlusSIP but forces the invested amount to zero, so the
     * saved goal keeps only the monthly contribution.
     */
    public void onlyMonthlySIP() {
        if ((appData.getGoalHorizon() == null) && goal.getGoalType() != 0) {
            getView().showToast(R.string.please_wait_for_loading_data);
            return;
        }
        final double investedAmount = 0;
        int goalEstimate;

        if (goal.getGoalType() == 11) {
            if (getView().getEtfPrice() == null) {
                getView().showToast(R.string.please_wait_for_loading_data);
                return;
            }

            goalEstimate = GoalHelper.getGoalEstimate(appData.getGoalHorizon(),
                    goal.getTargetAmount() * getView().getEtfPrice(),
                    investedAmount,
                    goal.getMonthlyAmount());
        } else if (goal.getGoalType() == 0) {
            goalEstimate = 0;
        } else {
            goalEstimate = GoalHelper.getGoalEstimate(appData.getGoalHorizon(), goal.getTargetAmount(), investedAmount, goal.getMonthlyAmount());
        }
        checkEstimationTimeAndSave(goal, goalEstimate, investedAmount);
    }

    /**
     * Keeps the invested and monthly amounts as they are and saves without the six-month check
     * that the other two choices apply.
     */
    public void onlyOneTimeBoost() {
        if ((appData.getGoalHorizon() == null) && goal.getGoalType() != 0) {
            getView().showToast(R.string.please_wait_for_loading_data);
            return;
        }
        if (goal.getGoalType() == 11) {
            if (getView().getEtfPrice() == null) {
                getView().showToast(R.string.please_wait_for_loading_data);
                return;
            }

            goal.setTimeToGoal((long) GoalHelper.getGoalEstimate(
                    appData.getGoalHorizon(),
                    goal.getTargetAmount() * getView().getEtfPrice(),
                    goal.getInvestedAmount(),
                    goal.getMonthlyAmount()));
            // Rounding happens after the estimate, so the estimate uses the unrounded target
            // multiplied by the price.
            goal.setTargetAmount((double) Math.round(goal.getTargetAmount()));

        } else if (goal.getGoalType() == 0) {
            goal.setTimeToGoal(0L);
        } else {
            goal.setTimeToGoal((long) GoalHelper.getGoalEstimate(appData.getGoalHorizon(), goal.getTargetAmount(), goal.getInvestedAmount(), goal.getMonthlyAmount()));
        }

        saveGoal(goal);
    }


    /**
     * Saves only when checkGoalEstimateLessThanSix passes. For type 1, an estimate of 5 shows the
     * alert and leaves the goal unchanged, while 6 is saved with timeToGoal 6.
     */
    private void checkEstimationTimeAndSave(Goal goal, int goalEstimate, double investedAmount) {
        if (checkGoalEstimateLessThanSix(goal.getGoalType(), goalEstimate)) {
            goal.setInvestedAmount(investedAmount);
            goal.setTimeToGoal((long) goalEstimate);

            if ((goal.getGoalType() == 11)) {
                goal.setTargetAmount((double) Math.round(goal.getTargetAmount()));
            }

            saveGoal(goal);
        } else {
            getView().showAlert(R.string.time_to_goal_less_than_six);
        }
    }

    /**
     * True for estimates of 6 or more and for every type 0 goal, whose estimate both callers set
     * to 0.
     */
    private boolean checkGoalEstimateLessThanSix(Integer goalType, int goalEstimate) {
        return goalEstimate >= 6 || goalType == 0;
    }

    public void callSaveGoal() {
        saveGoal(goal);
    }

    /**
     * Forces the monthly amount to 500.0 and recomputes time-to-goal from the horizon, then shows
     * the plan page without saving.
     */
    public void recalculateGoal() {
        goal.setMonthlyAmount(500.0);

        if ((goal.getGoalType() == 11)) {
            if (getView().getEtfPrice() == null) {
                getView().showToast(R.string.please_wait_for_loading_data);
                return;
            }

            goal.setTimeToGoal((long) GoalHelper.getGoalEstimate(
                    appData.getGoalHorizon(),
                    goal.getTargetAmount() * getView().getEtfPrice(),
                    goal.getInvestedAmount(),
                    goal.getMonthlyAmount()));
            goal.setTargetAmount((double) Math.round(goal.getTargetAmount()));
        } else {
            goal.setTimeToGoal((long) GoalHelper.getGoalEstimate(appData.getGoalHorizon(), goal.getTargetAmount(), goal.getInvestedAmount(), goal.getMonthlyAmount()));
        }

        updateGoalAndForward();
    }

    /**
     * Shared exit to the plan page: passes the goal and the loaded horizon to the view, advances,
     * and relabels the button as done.
     */
    private void updateGoalAndForward() {
        getView().setGoalPlanValues(goal, appData.getGoalHorizon());
        getView().showMonthlyContextHelp(700);
        getView().next();
        getView().setButtonText(R.string.done_btn);
    }

    /**
     * Subscribes without first checking that the view is attached; only the callbacks check it. A
     * successful response is handed to the view's callKyc.
     */
    public void createKyc(KycUser kycUser) {
        goalService.createKyc(kycUser)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<KycResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            handleKycError(e);
                        }
                    }

                    @Override
                    public void onNext(KycResponse kycResponse) {
                        if (isViewAttached()) {
                            getView().callKyc(kycResponse);
                        }
                    }
                });
    }

    /**
     * Works like createKyc for a signing request: the response goes to callSign and errors go to
     * handleKycError.
     */
    public void createSignRequest(KycUser kycUser) {
        goalService.createSignRequest(kycUser)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SignResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            handleKycError(e);
                        }
                    }

                    @Override
                    public void onNext(SignResponse signResponse) {
                        if (isViewAttached()) {
                            getView().callSign(signResponse);
                        }
                    }
                });
    }
}
