/*
 * Loads the current user's portfolio through PortfolioService and hands the result to the attached
 * dashboard view. getPortfolio reads the user id from AppState, runs the request on a new thread
 * and delivers results on the Android main thread. The view's setData receives the list, and any
 * error calls showError. Both happen only while a view is attached.
 */
package com.teldelix.consumerapp.investment.presenters;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.investment.models.PortfolioItem;
import com.teldelix.consumerapp.investment.services.PortfolioService;
import com.teldelix.consumerapp.investment.views.InvestmentDashboardView;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InvestmentDashboardPresenter extends MvpBasePresenter<InvestmentDashboardView> {
    private PortfolioService mPortfolioService;
    private AppState mAppState;

    public InvestmentDashboardPresenter(PortfolioService portfolioService, AppState appState) {
        mPortfolioService = portfolioService;
        mAppState = appState;
    }

    public void getPortfolio() {
        // The Subscription returned by subscribe is not kept. The callbacks rely on isViewAttached
        // to skip a view that has gone.
        mPortfolioService.getPortfolio(mAppState.getUserId())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<PortfolioItem>>() {
                    // Nothing is needed at completion, because the list arrives through onNext.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().showError();
                        }
                    }

                    @Override
                    public void onNext(List<PortfolioItem> portfolioItems) {
                        if (isViewAttached()) {
                            getView().setData(portfolioItems);
                        }
                    }
                });
    }
}
