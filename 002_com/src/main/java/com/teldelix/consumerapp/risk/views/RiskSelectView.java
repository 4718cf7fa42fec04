/*
 * Calls a risk selection presenter makes on its screen: toasts, loader toggling, moving to the
 * next activity, and a timeout notice.
 */
package com.teldelix.consumerapp.risk.views;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * MVP view contract for risk selection
 */
public interface RiskSelectView extends MvpView {

    public void showToast(String message);
    public void showLoader();
    public void hideLoader();
    public void nextActivity();
    public void showTimeoutToast();

}
