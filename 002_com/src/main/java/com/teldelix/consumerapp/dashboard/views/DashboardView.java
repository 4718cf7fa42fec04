/*
 * Mosby MVP view contract for a goal dashboard that a presenter drives. Besides goals, errors,
 * loaders and toasts, it receives sign and KYC responses, a user for refreshing the menu icon, and
 * requests for PIN setup, user lock and context help.
 */
package com.teldelix.consumerapp.dashboard.views;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.teldelix.consumerapp.dashboard.models.SignResponse;
import com.teldelix.consumerapp.goal.models.Goal;
import com.teldelix.consumerapp.user.models.KycResponse;
import com.teldelix.consumerapp.user.models.User;

import java.util.List;

public interface DashboardView extends MvpView{
    void initializeDashboard(List<Goal> goalList);

    void showError();

    void loadData();

    void showScreen();

    void callSign(SignResponse signResponse);

    void callKyc(KycResponse kycResponse);

    void showAlertError(String error);

    void startPinSetupProcess();

    void takeLockUserAction();

    void showContextHelp();

    void refreshMenuIcon(User userData);

    void showLoader();

    void hideLoader();

    void showToast(String message);

    void showTimeoutToast();
}
