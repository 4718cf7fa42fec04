/*
 * Connects the footer holder to its layout: finds the add-goal view by id, stores it in
 * btnDashboardAddGoal and sends its clicks to onAddGoal; unbind clears that field.
 */
package com.teldelix.consumerapp.dashboard.adapters;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.consumerapp.R;

public class DashboardAdapter$FooterViewHolder$$ViewBinder<T extends DashboardAdapter.FooterViewHolder>
  implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_dashboard_add_goal, "field 'btnDashboardAddGoal' and method 'onAddGoal'");
    target.btnDashboardAddGoal = finder.castView(view, R.id.rl_dashboard_add_goal, "field 'btnDashboardAddGoal'");
    // The listener is debounced, so a fast double tap runs onAddGoal once; unbind leaves this
    // listener on the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddGoal();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.btnDashboardAddGoal = null;
  }
}
