/*
 * Shows the user's investment portfolio in a list, driven by an MVP presenter that reports back
 * through setData or showError. onCreate injects the service, app state and logger, and
 * createPresenter then builds the presenter with them and starts the first fetch. onCreateView
 * binds views and sets up the toolbar and list, and onDestroyView releases them. A fetch runs
 * again when the refresh button is tapped and when the fragment resumes after a pause.
 */
package com.teldelix.consumerapp.investment.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.teldelix.consumerapp.MainApplication;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.ui.BaseMvpFragment;
import com.teldelix.consumerapp.investment.adapters.InvestmentDashboardAdapter;
import com.teldelix.consumerapp.investment.models.PortfolioItem;
import com.teldelix.consumerapp.investment.presenters.InvestmentDashboardPresenter;
import com.teldelix.consumerapp.investment.services.PortfolioService;
import com.teldelix.consumerapp.investment.views.InvestmentDashboardView;
import com.teldelix.consumerapp.user.utils.UserUtils;

import java.util.List;

import javax.inject.Inject;

public class InvestmentDashboardActivityFragment extends BaseMvpFragment<InvestmentDashboardView, InvestmentDashboardPresenter> implements InvestmentDashboardView {


    RecyclerView rvInvestmentDashboard;
    TextView tvInvestmentDashboardNone;
    View vFullError;
    protected Toolbar toolbar;

    @Inject
    PortfolioService mPortfolioService;

    @Inject
    AppState mAppState;

    @Inject
    AnalyticsEventsLogger mAnalyticsEventsLogger;

    /**
     * Set in onPause and consumed in onResume, so the first resume after creation does not fetch
     * again on top of createPresenter's fetch.
     */
    private boolean isInBackground = false;

    public InvestmentDashboardActivityFragment() {
    }

    @Override
    public InvestmentDashboardPresenter createPresenter() {
        // Needs mPortfolioService and mAppState to be injected already, which onCreate does; the
        // fetch starts here, before the presenter is returned.
        InvestmentDashboardPresenter investmentDashboardPresenter = new InvestmentDashboardPresenter(mPortfolioService, mAppState);
        investmentDashboardPresenter.getPortfolio();
        return investmentDashboardPresenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MainApplication) getActivity().getApplication()).getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_investment_dashboard, container, false);

        // Binding must come before setupActionBar and the layout manager call, because both read
        // bound fields.
        ButterKnife.bind(this, view);
        bindRootView(view);

        setupActionBar();

        // The adapter is set only later, in setData, and only when there are items to show.
        rvInvestmentDashboard.setLayoutManager(new LinearLayoutManager(getContext()));

        return view;
    }

    /**
     * Installs the bound toolbar as the activity's action bar with a back arrow and no title; the
     * cast to AppBarLayout.LayoutParams requires the toolbar to sit inside an AppBarLayout.
     */
    private void setupActionBar() {
        ((AppBarLayout.LayoutParams) toolbar.getLayoutParams()).setScrollFlags(21);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        unbindRootView();
    }

    @Override
    public void setData(List<PortfolioItem> portfolioItems) {
        vFullLoader.setVisibility(View.GONE);
        vFullError.setVisibility(View.GONE);
        rvInvestmentDashboard.setVisibility(View.VISIBLE);
        // There are three outcomes. KYC done with no items shows the kyc-done empty message. KYC
        // done with items hides the message and sets a fresh adapter. KYC not done shows the
        // not-done message and leaves the adapter untouched, whatever the list holds.
        if (UserUtils.isOfflineKycDone(mAppState.getUser())) {
            if (portfolioItems.isEmpty()) {
                tvInvestmentDashboardNone.setText(getString(R.string.investment_none_offline_kyc_done));
                tvInvestmentDashboardNone.setVisibility(View.VISIBLE);
            } else {
                tvInvestmentDashboardNone.setVisibility(View.GONE);
                rvInvestmentDashboard.setAdapter(new InvestmentDashboardAdapter(portfolioItems, getActivity(), mAnalyticsEventsLogger));
            }
        } else {
            tvInvestmentDashboardNone.setText(getString(R.string.investment_none_offline_kyc_not_done));
            tvInvestmentDashboardNone.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError() {
        // Only the loader and error views change here; the list and the empty message keep their
        // previous state.
        vFullLoader.setVisibility(View.GONE);
        vFullError.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        isInBackground = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches only when returning from a pause, then clears the flag so that a later resume
        // without a pause does not fetch.
        if (isInBackground) {
            getPresenter().getPortfolio();
            isInBackground = false;
        }
    }

    /**
     * Invoked through the refresh button's listener; it is package-private so the binder can reach
     * it.
     */
    void refreshInvestmentDashboard() {
        getPresenter().getPortfolio();
    }
}
