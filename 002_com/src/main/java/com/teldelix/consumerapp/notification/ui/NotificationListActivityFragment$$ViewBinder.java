/*
 * Wires the notification fragment's views and click handlers from its inflated layout, then
 * releases them. bind runs the base binder first, then finds each view by id, stores it in the
 * fragment's package-visible field and attaches debounced click listeners. unbind clears those
 * fields again.
 */
package com.teldelix.consumerapp.notification.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.ui.BaseMvpFragment$$ViewBinder;

public class NotificationListActivityFragment$$ViewBinder<T extends NotificationListActivityFragment> extends BaseMvpFragment$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView throws when the id is missing from the layout, so every id looked up
        // here must exist in the fragment's layout or binding fails at once.
        view = finder.findRequiredView(source,R.id.rv_notification, "field 'rvNotification'");
        target.rvNotification = finder.castView(view, R.id.rv_notification, "field 'rvNotification'");
        view = finder.findRequiredView(source,R.id.filter_img, "field 'filter_img' and method 'showPopup'");
        target.filter_img = finder.castView(view, R.id.filter_img, "field 'filter_img'");
        // A debouncing listener drops rapid repeat taps, so a double tap on the filter icon opens
        // the popup only once.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.showPopup();
            }
        });
        view = finder.findRequiredView(source,R.id.rootLayout, "field 'rootLayout'");
        target.rootLayout = finder.castView(view, R.id.rootLayout, "field 'rootLayout'");
        view = finder.findRequiredView(source,R.id.v_full_error, "field 'vFullError'");
        // No cast is needed here: the field is a plain View, so the found view is stored as it is.
        target.vFullError = view;
        view = finder.findRequiredView(source,R.id.no_notification, "field 'no_notification'");
        target.no_notification = finder.castView(view, R.id.no_notification, "field 'no_notification'");
        // The refresh button has no field; only its click listener is kept, and it calls
        // refreshDashboard.
        view = finder.findRequiredView(source,R.id.button_refresh, "method 'refreshDashboard'");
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
        // Click listeners set in bind stay on the views; only the fragment's references to them
        // are cleared.
        target.rvNotification = null;
        target.filter_img = null;
        target.rootLayout = null;
        target.vFullError = null;
        target.no_notification = null;
    }
}
