/*
 * Loads the risk game and then steps through it as the user picks choices. getRiskGame fetches the
 * game states on a new thread, keeps the list with its first entry as the current state, then
 * fetches the risks, stores them in AppData and tells the view to start the game. The go methods
 * and goNext move currentState to the state at the chosen choice's go_to index and hand it to the
 * view. Either request failing shows the view's timeout toast.
 */
package com.teldelix.consumerapp.risk.presenters;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.teldelix.consumerapp.core.models.AppData;
import com.teldelix.consumerapp.risk.models.Risk;
import com.teldelix.consumerapp.risk.models.RiskGameState;
import com.teldelix.consumerapp.risk.services.RiskService;
import com.teldelix.consumerapp.risk.views.RiskAssessmentView;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RiskAssessmentPresenter extends MvpBasePresenter<RiskAssessmentView> {

    RiskService riskService;
    /**
     * Full state list from the last successful getRiskGame; go_to values index into it, so it must
     * be loaded before any go method runs.
     */
    List<RiskGameState> mRiskGameStates;
    /**
     * State the user is on; starts as element 0 of the loaded list.
     */
    RiskGameState currentState;
    private AppData mAppData;

    public RiskAssessmentPresenter(RiskService riskService, AppData mAppData) {
        this.riskService = riskService;
        this.mAppData = mAppData;
    }

    public void getRiskGame() {
        // Nothing is requested when no view is attached, so a later attach needs another call.
        if (isViewAttached()) {
            riskService.getRiskGame()
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<RiskGameState>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            // The view may have detached while the request ran; observeOn brings
                            // this callback back to the main thread.
                            if (isViewAttached()) {
                                getView().showTimeoutToast();
                            }
                        }

                        @Override
                        public void onNext(List<RiskGameState> riskGameStatesList) {
                            // The game starts at index 0 of the list, not at a chosen risk_id.
                            currentState = riskGameStatesList.get(0);
                            mRiskGameStates = riskGameStatesList;

                            // Risks are fetched only after the states arrive, so initGameState
                            // runs once both are in place; a failure here leaves the states loaded
                            // but the game unstarted.
                            riskService.getRisks()
                                    .subscribeOn(Schedulers.newThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber<List<Risk>>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            e.printStackTrace();
                                            if (isViewAttached()) {
                                                getView().showTimeoutToast();
                                            }
                                        }

                                        @Override
                                        public void onNext(List<Risk> risks) {
                                            mAppData.setRisks(risks);

                                            if (isViewAttached()) {
                                                getView().initGameState();
                                            }
                                        }
                                    });
                        }
                    });
        }
    }

    public void goLow() {
        // Example: if currentState has low_go_to 3, the new current state is the fourth entry of
        // mRiskGameStates.
        currentState = mRiskGameStates.get(currentState.getLowGoTo());
        if (isViewAttached()) {
            getView().setCurrentRiskState(currentState);
        }
    }

    public void goMedium() {
        currentState = mRiskGameStates.get(currentState.getMediumGoTo());
        if (isViewAttached()) {
            getView().setCurrentRiskState(currentState);
        }
    }

    public void goHigh() {
        currentState = mRiskGameStates.get(currentState.getHighGoTo());
        if (isViewAttached()) {
            getView().setCurrentRiskState(currentState);
        }
    }

    public void goNext(int riskType) {
        // Same moves as goLow, goMedium and goHigh chosen by a constant; any value other than LOW
        // or MEDIUM takes the high branch.
        switch (riskType) {
            case RiskGameState.RISK_LEVEL_LOW:
                currentState = mRiskGameStates.get(currentState.getLowGoTo());
                break;
            case RiskGameState.RISK_LEVEL_MEDIUM:
                currentState = mRiskGameStates.get(currentState.getMediumGoTo());
                break;
            default:
                currentState = mRiskGameStates.get(currentState.getHighGoTo());
                break;
        }
        getView().setCurrentRiskState(currentState);
    }

    /**
     * Only asks the view for its risk; nothing is stored here.
     */
    public void saveRisk() {
        getView().getRisk();
    }
}
