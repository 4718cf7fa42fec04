/*
 * Mosby MVP view callbacks for editing a goal plan: change-size modals, moving to the next step,
 * loader and toasts.
 */
package com.teldelix.consumerapp.goal.views;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface EditGoalPlanView extends MvpView {

    void showLargeChangesModal();

    void showSmallChangesModal();

    void nextStep();

    void showLoader();

    void hideLoader();

    void showTimeoutToast();

    void showToast(String msg);
}
