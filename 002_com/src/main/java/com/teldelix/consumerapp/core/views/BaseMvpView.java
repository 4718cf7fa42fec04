/*
 * Mosby MVP view contract that adds one callback for showing a timeout toast.
 */
package com.teldelix.consumerapp.core.views;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface BaseMvpView extends MvpView {

    void showTimeoutToast();

}
