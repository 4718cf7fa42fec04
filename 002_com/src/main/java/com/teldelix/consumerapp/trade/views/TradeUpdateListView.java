/*
 * Declares the callbacks a presenter uses to drive a basket list screen: showing baskets, loader
 * and error states, toasts, network dialogs, reloading and dashboard navigation.
 */
package com.teldelix.consumerapp.trade.views;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.teldelix.consumerapp.user.models.Basket;

import java.util.List;

public interface TradeUpdateListView extends MvpView {
    void initializeView(List<Basket> baskets);

    void showLoader();

    void hideLoader();

    void showError();

    void showToast(String s);

    void showTimeoutToast();

    void showScreen();

    void showNetworkModal(String s);

    void loadData();

    void callDashboard();
}
