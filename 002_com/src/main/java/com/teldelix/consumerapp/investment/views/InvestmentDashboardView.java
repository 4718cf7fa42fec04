/*
 * Callbacks a presenter uses to give the dashboard view its portfolio items or to make it show its
 * error state.
 */
package com.teldelix.consumerapp.investment.views;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.teldelix.consumerapp.investment.models.PortfolioItem;

import java.util.List;

public interface InvestmentDashboardView extends MvpView {

    void setData(List<PortfolioItem> portfolioItems);

    void showError();
}
