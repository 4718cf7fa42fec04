/*
 * Base for Mosby MVP fragments: bindRootView binds ButterKnife fields to the inflated view and
 * caches the host as BaseActivity, and unbindRootView releases the bindings. Loader calls go to
 * the host's overlay loader, not vFullLoader.
 */
package com.teldelix.consumerapp.core.ui;

import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.teldelix.consumerapp.R;

public abstract class BaseMvpFragment<V extends MvpView, P extends MvpPresenter<V>> extends MvpFragment<V, P> {


    public View vFullLoader;

    BaseActivity mBaseActivity;

    public void bindRootView(View rootView) {
        ButterKnife.bind(this, rootView);
        // The cast fails unless the host extends BaseActivity; showLoader and hideLoader need this
        // call first.
        mBaseActivity = (BaseActivity) getActivity();
    }

    public void unbindRootView() {
        ButterKnife.unbind(this);
    }

    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    public void showTimeoutToast(){
        showToast(getResources().getString(R.string.request_timeout));
    }

    public void finishActivity() {
        getActivity().finish();
    }

    public void showLoader(){
        mBaseActivity.showLoader();
    }

    public void hideLoader(){
        mBaseActivity.hideLoader();
    }
}
