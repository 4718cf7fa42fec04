package com.teldelix.consumerapp.risk.views;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.teldelix.consumerapp.risk.models.RiskGameState;

/**
 * MVP view contract for Risk Assessment
 */
public interface RiskAssessmentView extends MvpView {

    /**
     * Loader during network call
     */
    void showLoader();

    void hideLoader();

    void showTimeoutToast();

    void initGameState();

    void setCurrentRiskState(RiskGameState riskState);

    /**
     * Lets the presenter read the risk back from the view as an int.
     */
    int getRisk();

}
