/*
 * Binds the broker list fragment's views once the base binder has bound its own. It looks up the
 * recycler view and the full-screen error view by id and wires the refresh button to the
 * fragment's refreshDashboard. unbind clears the same two fields after the base unbind, so the
 * fragment holds no views once they are released.
 */
package com.teldelix.consumerapp.dashboard.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.ui.BaseMvpFragment$$ViewBinder;

@SuppressWarnings("unchecked")
public class BrokerListActivityFragment$$ViewBinder<T extends BrokerListActivityFragment> extends BaseMvpFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        // A required-view lookup throws when the id is absent from the layout, so the layout must
        // contain the list, the error view and the refresh button.
        target.rvDashboard = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_dashboard, "field 'rvDashboard'"), R.id.rv_dashboard, "field 'rvDashboard'");
        target.vFullError = (View) finder.findRequiredView(source, R.id.v_full_error, "field 'vFullError'");
        ((View) finder.findRequiredView(source, R.id.button_refresh, "method 'refreshDashboard'")).setOnClickListener(new DebouncingOnClickListener() {
            // The debouncing listener ignores taps that arrive before the previous one has
            // cleared, so rapid taps do not start several reloads.
            @Override
            public void doClick(View view) {
                target.refreshDashboard();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.rvDashboard = null;
        target.vFullError = null;
    }
}
