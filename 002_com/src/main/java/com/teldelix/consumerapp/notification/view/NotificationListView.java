/*
 * Declares what a Mosby presenter may ask a notification list screen to do: show or hide a loader,
 * report errors through toasts, and fill the list with notifications.
 */
package com.teldelix.consumerapp.notification.view;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.teldelix.consumerapp.notification.model.Notification;

import java.util.List;

public interface NotificationListView extends MvpView {
    void showLoader();
    void hideLoader();
    void showError();
    void showTimeoutToast();
    void showToast(String message);
    void loadData();
    void initialize(List<Notification> notifications);
    void showScreen();
    void showModal();
}
