/*
 * Declares an empty presenter for the broker list view that adds nothing to the Mosby base
 * presenter.
 */
package com.teldelix.consumerapp.dashboard.presenters;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.teldelix.consumerapp.dashboard.views.BrokerListView;

public class ClientPresenter  extends MvpBasePresenter<BrokerListView> {
}
