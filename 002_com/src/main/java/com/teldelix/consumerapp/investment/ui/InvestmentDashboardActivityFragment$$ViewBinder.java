/*
 * Connects the dashboard fragment to its inflated layout. bind looks up each required view by id,
 * stores it in the fragment's package-visible fields and wires the refresh button, and unbind
 * clears those same fields so the fragment keeps no views after teardown. Both methods call the
 * superclass first, so the base fragment's own views are handled along with these.
 */
package com.teldelix.consumerapp.investment.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.ui.BaseMvpFragment$$ViewBinder;

public class InvestmentDashboardActivityFragment$$ViewBinder<T extends InvestmentDashboardActivityFragment> extends BaseMvpFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rv_investment_dashboard, "field 'rvInvestmentDashboard'");
    target.rvInvestmentDashboard = finder.castView(view, R.id.rv_investment_dashboard, "field 'rvInvestmentDashboard'");
    view = finder.findRequiredView(source, R.id.tv_investment_dashboard_none, "field 'tvInvestmentDashboardNone'");
    target.tvInvestmentDashboardNone = finder.castView(view, R.id.tv_investment_dashboard_none, "field 'tvInvestmentDashboardNone'");
    // vFullError is kept as a plain View, so no cast is needed here.
    view = finder.findRequiredView(source, R.id.v_full_error, "field 'vFullError'");
    target.vFullError = view;
    // The button is not stored in a field, only given a debouncing listener that calls
    // refreshInvestmentDashboard, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.button_refresh, "method 'refreshInvestmentDashboard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.refreshInvestmentDashboard();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.toolbar = null;
    target.rvInvestmentDashboard = null;
    target.tvInvestmentDashboardNone = null;
    target.vFullError = null;
  }
}
