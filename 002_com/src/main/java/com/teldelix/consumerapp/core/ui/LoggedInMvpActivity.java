/*
 * MVP counterpart of LoggedInActivity whose onCreate only delegates to BaseMvpActivity, so it
 * performs no login check itself.
 */
package com.teldelix.consumerapp.core.ui;

import android.os.Bundle;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

public abstract class LoggedInMvpActivity<V extends MvpView, P extends MvpPresenter<V>> extends BaseMvpActivity<V, P> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
