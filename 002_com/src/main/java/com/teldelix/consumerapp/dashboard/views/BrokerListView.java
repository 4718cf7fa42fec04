/*
 * Mosby MVP view contract for a broker list screen; a presenter drives it with the broker list,
 * errors, the loader, toasts and a timeout toast.
 */
package com.teldelix.consumerapp.dashboard.views;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.teldelix.consumerapp.dashboard.models.Broker;

import java.util.List;

public interface BrokerListView extends MvpView {
    void initializeDashboard(List<Broker> brokerList);

    void showError();

    void loadData();

    void showScreen();

    void showModal();

    void showLoader();

    void hideLoader();

    void showToast(String message);

    void showTimeoutToast();
}
