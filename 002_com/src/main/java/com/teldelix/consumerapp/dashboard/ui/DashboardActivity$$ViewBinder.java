/*
 * Binds the dashboard layout's views to six fields of the target activity and attaches debounced
 * click handlers to the bottom sheet and its close image. bind runs the base binder first, then
 * fills each field; unbind runs the base unbind and then clears the same six fields.
 */
package com.teldelix.consumerapp.dashboard.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.navigation.NavigationView;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.ui.BaseActivity$$ViewBinder;

public class DashboardActivity$$ViewBinder<T extends DashboardActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field when the id is not in the
   * inflated layout, so a renamed or removed view id breaks binding immediately instead of leaving
   * a null field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.dl_dashboard, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.dl_dashboard, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.nvView, "field 'nvView'");
    target.nvView = finder.castView(view, R.id.nvView, "field 'nvView'");
    view = finder.findRequiredView(source, R.id.tv_sidebar_version, "field 'tvSidebarVersion'");
    target.tvSidebarVersion = finder.castView(view, R.id.tv_sidebar_version, "field 'tvSidebarVersion'");
    view = finder.findRequiredView(source, R.id.bottom_sheet, "field 'bottomsheet' and method 'onClickRateUs'");
    // The field is typed as a plain View, so the found view is assigned directly with no castView
    // call.
    target.bottomsheet = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a double tap calls onClickRateUs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickRateUs();
      }
    });
    view = finder.findRequiredView(source, R.id.rate_us, "field 'rate_us'");
    target.rate_us = finder.castView(view, R.id.rate_us, "field 'rate_us'");
    view = finder.findRequiredView(source, R.id.close_img, "field 'close_img' and method 'CloseRatingPopup'");
    target.close_img = finder.castView(view, R.id.close_img, "field 'close_img'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.CloseRatingPopup();
      }
    });
  }

  /**
   * Clearing every bound field releases the views, so the activity holds no layout references
   * after unbinding.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.mDrawerLayout = null;
    target.nvView = null;
    target.tvSidebarVersion = null;
    target.bottomsheet = null;
    target.rate_us = null;
    target.close_img = null;
  }
}
