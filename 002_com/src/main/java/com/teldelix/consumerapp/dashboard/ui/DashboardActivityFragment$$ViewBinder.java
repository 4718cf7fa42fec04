/*
 * Binds the dashboard fragment's views and click handlers by id. bind lets the base binder run
 * first, then stores the list, the full-screen error view and the support button in the target's
 * fields. It attaches debounced click listeners that call onSupportClick and refreshDashboard.
 * unbind runs the base unbind and then clears the same three fields. The refresh button is never
 * stored in a field, so there is nothing to clear for it.
 */
package com.teldelix.consumerapp.dashboard.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.ui.BaseMvpFragment$$ViewBinder;

public class DashboardActivityFragment$$ViewBinder<T extends DashboardActivityFragment> extends BaseMvpFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each lookup is required, so every one of these ids must be in the inflated layout. The
    // description string names the field or method in the error raised when an id is absent.
    view = finder.findRequiredView(source, R.id.rv_dashboard, "field 'rvDashboard'");
    target.rvDashboard = finder.castView(view, R.id.rv_dashboard, "field 'rvDashboard'");
    view = finder.findRequiredView(source, R.id.v_full_error, "field 'vFullError'");
    target.vFullError = view;
    view = finder.findRequiredView(source, R.id.fab_support, "field 'fabSupport' and method 'onSupportClick'");
    target.fabSupport = finder.castView(view, R.id.fab_support, "field 'fabSupport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSupportClick();
      }
    });
    view = finder.findRequiredView(source, R.id.button_refresh, "method 'refreshDashboard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshDashboard();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.rvDashboard = null;
    target.vFullError = null;
    target.fabSupport = null;
  }
}
