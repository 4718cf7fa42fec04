/*
 * Wires the breakdown holder's pie chart and six breakdown item views to the views in its inflated
 * layout, and clears those references again. The holder calls ButterKnife.bind in its constructor,
 * which runs bind here before the holder reads any of these fields. unbind sets each field back to
 * null.
 */
package com.teldelix.consumerapp.investment.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.PieChart;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.investment.ui.InvestmentBreakdownItem;

public class InvestmentDashboardAdapter$InvestmentBreakdownHolder$$ViewBinder<T extends InvestmentDashboardAdapter.InvestmentBreakdownHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id in source and then cast to the field's type. A missing view, or a
   * view of another type, fails here with an error that names the field given in the quoted text,
   * so every id must exist in the breakdown layout.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.pc_investment_breakdown, "field 'pcInvestmentBreakdown'");
    target.pcInvestmentBreakdown = (PieChart) finder.castView(view, R.id.pc_investment_breakdown, "field 'pcInvestmentBreakdown'");
    view = (View) finder.findRequiredView(source, R.id.ibi_cash, "field 'ibiCash'");
    target.ibiCash = (InvestmentBreakdownItem) finder.castView(view, R.id.ibi_cash, "field 'ibiCash'");
    view = (View) finder.findRequiredView(source, R.id.ibi_gold, "field 'ibiGold'");
    target.ibiGold = (InvestmentBreakdownItem) finder.castView(view, R.id.ibi_gold, "field 'ibiGold'");
    view = (View) finder.findRequiredView(source, R.id.ibi_bonds, "field 'ibiBonds'");
    target.ibiBonds = (InvestmentBreakdownItem) finder.castView(view, R.id.ibi_bonds, "field 'ibiBonds'");
    view = (View) finder.findRequiredView(source, R.id.ibi_lc, "field 'ibiLC'");
    target.ibiLC = (InvestmentBreakdownItem) finder.castView(view, R.id.ibi_lc, "field 'ibiLC'");
    view = (View) finder.findRequiredView(source, R.id.ibi_mc, "field 'ibiMC'");
    target.ibiMC = (InvestmentBreakdownItem) finder.castView(view, R.id.ibi_mc, "field 'ibiMC'");
    view = (View) finder.findRequiredView(source, R.id.ibi_ie, "field 'ibiIE'");
    target.ibiIE = (InvestmentBreakdownItem) finder.castView(view, R.id.ibi_ie, "field 'ibiIE'");
  }

  /**
   * Drops only the seven view references; the holder's other state is left as it is.
   */
  @Override public void unbind(T target) {
    target.pcInvestmentBreakdown = null;
    target.ibiCash = null;
    target.ibiGold = null;
    target.ibiBonds = null;
    target.ibiLC = null;
    target.ibiMC = null;
    target.ibiIE = null;
  }
}
