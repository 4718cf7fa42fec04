/*
 * Loads the goal horizon for the rotary edit screen and hands it straight to the view, without
 * storing it. Each onStart call sends a new request on a new thread and delivers on the main
 * thread. A failure hides the fragment loader, shows a timeout toast and finishes the activity.
 */
package com.teldelix.consumerapp.goal.presenters;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.goal.models.Goal;
import com.teldelix.consumerapp.goal.models.GoalHorizon;
import com.teldelix.consumerapp.goal.services.GoalService;
import com.teldelix.consumerapp.goal.views.EditGoalRotaryView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EditGoalRotaryPresenter extends MvpBasePresenter<EditGoalRotaryView> {
    GoalService mGoalService;

    private AppState mAppState;

    public EditGoalRotaryPresenter(GoalService goalService, AppState appState) {
        mGoalService = goalService;
        mAppState = appState;
    }

    /**
     * Chooses the request by type. Jewellery asks with risk level 0 and its own type. Emergency
     * and wealth max use risk level 1 with no type. Any other type uses the user's risk level from
     * AppState. This differs from EditGoalPlanPresenter, which uses the user's risk level for
     * wealth max.
     */
    public void onStart(final int goalType) {
        Subscriber<GoalHorizon> subscriber =
                new Subscriber<GoalHorizon>() {

                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().hideFragmentLoader();
                            getView().showTimeoutToast();
                            getView().finishActivity();
                        }
                    }

                    @Override
                    public void onNext(GoalHorizon goalHorizons) {
                        if (isViewAttached()) {
                            getView().setGoalHorizon(goalHorizons);
                        }
                    }
                };
        if (goalType == Goal.GOAL_TYPE_JEWELLERY) {
            getGoalHorizon(0, goalType, subscriber);
        } else {
            if (goalType == Goal.GOAL_TYPE_EMERGENCY || goalType == Goal.GOAL_TYPE_WEALTH_MAX) {
                getGoalHorizon(1, subscriber);
            } else {
                getGoalHorizon(mAppState.getUser().getRisk().getRiskLevel().intValue(),
                    subscriber);
            }
        }
    }

    /**
     * Both overloads subscribe on a new thread and observe on the main thread, so the subscriber's
     * view calls run on the UI thread.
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
}
