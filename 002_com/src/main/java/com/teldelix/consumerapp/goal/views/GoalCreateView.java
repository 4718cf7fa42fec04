/*
 * MVP view contract for the goal creation flow, with callbacks that move between plan steps, read
 * user input per plan, show alerts, toasts, loaders and context help, and pass KYC and sign
 * responses on to the view.
 */
package com.teldelix.consumerapp.goal.views;

import com.teldelix.consumerapp.core.views.BaseMvpView;
import com.teldelix.consumerapp.dashboard.models.SignResponse;
import com.teldelix.consumerapp.goal.models.Goal;
import com.teldelix.consumerapp.goal.models.GoalHorizon;
import com.teldelix.consumerapp.user.models.KycResponse;

public interface GoalCreateView extends BaseMvpView {

    void initializeViews();

    void hideKeyboard();

    void notifyAdapter();

    void setButtonText(int plan);

    void showRotaryContextHelp(int plan);

    void showMonthlyContextHelp(int plan);

    void next();

    void previous();

    /**
     * Input is read per plan, as raw text here and as an Integer from retrieveUserInput.
     */
    String getInput(int plan);

    Integer retrieveUserInput(int plan);

    void showLoader();

    void hideLoader();

    void completeProcess();

    void showAlert(int msgId);

    void callKyc(KycResponse kycResponse);

    void callSign(SignResponse response);

    void setGoalPlanValues(Goal goal, GoalHorizon goalHorizon);

    void quitProcess();

    /**
     * The ETF price is stored on the view and read back through getEtfPrice.
     */
    void setEtfPrice(Double etfPrice);

    Double getEtfPrice();

    void showMonthlyAmountErrorAlert();

    void goalSaveSuccess(int planNumber, int goalId);

    void showAlertForOneTimeBoost();

    void showToast(int messageId);

    void showToast(String text);

    void showOTBdailog(boolean showSmall);

    void doValidation();
}
