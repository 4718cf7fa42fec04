/*
 * Wires the fragment's views and clicks through ButterKnife. bind first lets the base binder bind
 * its own views, then looks up each required id, casts it to the field's type and attaches click
 * listeners. unbind clears the same fields after the base has cleared its own.
 */
package com.teldelix.consumerapp.trade.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.ui.BaseMvpFragment$$ViewBinder;

public class TradeUpdateListActivityFragment$$ViewBinder<T extends TradeUpdateListActivityFragment> extends BaseMvpFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the layout lacks the id, naming the field or method given in the
    // quoted text.
    view = finder.findRequiredView(source, R.id.rv_dashboard, "field 'rvDashboard'");
    target.rvDashboard = finder.castView(view, R.id.rv_dashboard, "field 'rvDashboard'");
    view = finder.findRequiredView(source, R.id.v_full_error, "field 'vFullError'");
    target.vFullError = view;
    view = finder.findRequiredView(source, R.id.v_full_loader, "field 'loaderView'");
    target.loaderView = finder.castView(view, R.id.v_full_loader, "field 'loaderView'");
    view = finder.findRequiredView(source, R.id.btn_Update, "field 'update' and method 'onUpdateClick'");
    target.update = finder.castView(view, R.id.btn_Update, "field 'update'");
    // DebouncingOnClickListener drops taps that arrive before the first click has been processed,
    // so a quick double tap calls onUpdateClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clicked
        ) {
          target.onUpdateClick();
        }
      });
    // The refresh button has no field; only its click is bound.
    view = finder.findRequiredView(source, R.id.button_refresh, "method 'refreshDashboard'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clicked
        ) {
          target.refreshDashboard();
        }
      });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields lets the destroyed view tree be released while the fragment lives on, and
    // the fragment's null checks on loaderView depend on this.
    target.rvDashboard = null;
    target.vFullError = null;
    target.loaderView = null;
    target.update = null;
  }
}
