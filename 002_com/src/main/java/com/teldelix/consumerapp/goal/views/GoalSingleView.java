/*
 * Mosby MVP view contract for a single goal screen: shows the goal, runs delete and rename flows
 * through modals and menu items, and handles loader, toasts and reloading.
 */
package com.teldelix.consumerapp.goal.views;

import android.view.Menu;
import android.view.MenuItem;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.teldelix.consumerapp.goal.models.Goal;

public interface GoalSingleView extends MvpView {
    void initializeSingleGoal(Goal goal);

    void showDeleteGoalModal();

    void deleteGoalRequest();

    void goalDeleted();

    void showImmediatelyDeleteGoalModal();

    void showLoader();

    void showTimeoutToast();

    void reloadGoal();

    void showToast(String msg);

    void editGoalMenuTheme(Menu menu);

    void editGoalNameRequest(MenuItem goalName);

    void moveTozerodha(String t);

    void hideLoader();
}
