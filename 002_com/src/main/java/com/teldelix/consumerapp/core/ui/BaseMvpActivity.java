/*
 * Base for Mosby MVP activities, without BaseActivity's PIN check, injection or overlay loader. It
 * wraps the context with ViewPump and offers setRootView, which inflates the layout, binds
 * ButterKnife fields and sets mContext and mActivity to this.
 */
package com.teldelix.consumerapp.core.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public abstract class BaseMvpActivity<V extends MvpView, P extends MvpPresenter<V>> extends MvpActivity<V, P> {

    public Context mContext;
    public Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public void setRootView(int rootView) {
        setContentView(rootView);
        ButterKnife.bind(this);
        mContext = this;
        mActivity = this;
    }

}
