/*
 * Wires the edit-goal dial screen's views into the fragment's fields by resource id, and connects
 * the Next and Reset buttons to the fragment's nextStep and reset. bind runs the base binder first
 * and then looks up each required view; unbind clears the same fields after the base unbind.
 */
package com.teldelix.consumerapp.goal.ui;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.ui.BaseMvpFragment$$ViewBinder;
import com.teldelix.consumerapp.customui.rotaryseekbar.RotarySeekBar;

public class EditGoalRotaryActivityFragment$$ViewBinder<T extends EditGoalRotaryActivityFragment>
        extends BaseMvpFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base binder fills the fields the base fragment declares before this class adds its
        // own.
        super.bind(finder, target, source);

        View view;
        // findRequiredView throws if the id is absent from the layout, naming the field in its
        // message, so every view here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.rsb_egr_input, "field 'rsbEgrInput'");
        target.rsbEgrInput = (RotarySeekBar) finder.castView(view, R.id.rsb_egr_input, "field 'rsbEgrInput'");
        view = finder.findRequiredView(source, R.id.tv_egr_label, "field 'tvEgrLabel'");
        target.tvEgrLabel = (TextView) finder.castView(view, R.id.tv_egr_label, "field 'tvEgrLabel'");
        view = finder.findRequiredView(source, R.id.tv_egr_value, "field 'tvEgrValue'");
        target.tvEgrValue = (TextView) finder.castView(view, R.id.tv_egr_value, "field 'tvEgrValue'");
        view = finder.findRequiredView(source, R.id.rl_egr_content, "field 'rlEgrLayout'");
        target.rlEgrLayout = (RelativeLayout) finder.castView(view, R.id.rl_egr_content, "field 'rlEgrLayout'");
        view = finder.findRequiredView(source, R.id.tv_egr_time_value, "field 'tvEgrTimeValue'");
        target.tvEgrTimeValue = (TextView) finder.castView(view, R.id.tv_egr_time_value, "field 'tvEgrTimeValue'");
        view = finder.findRequiredView(source, R.id.tv_egr_time_label, "field 'tvEgrTimeLabel'");
        target.tvEgrTimeLabel = (TextView) finder.castView(view, R.id.tv_egr_time_label, "field 'tvEgrTimeLabel'");
        view = finder.findRequiredView(source, R.id.btn_egr_next, "field 'btnEgrNext' and method 'nextStep'");
        target.btnEgrNext = (Button) finder.castView(view, R.id.btn_egr_next, "field 'btnEgrNext'");
        // The debouncing listener drops a second tap that arrives before its posted re-enable
        // runs, so a quick double tap calls nextStep only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.nextStep();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_egr_reset, "field 'btnEgrReset' and method 'reset'");
        target.btnEgrReset = (Button) finder.castView(view, R.id.btn_egr_reset, "field 'btnEgrReset'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reset();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Clearing the references after the view is destroyed lets those views be collected; the
        // fragment must not touch them until bind runs again.
        target.rsbEgrInput = null;
        target.tvEgrLabel = null;
        target.tvEgrValue = null;
        target.rlEgrLayout = null;
        target.tvEgrTimeValue = null;
        target.tvEgrTimeLabel = null;
        target.btnEgrNext = null;
        target.btnEgrReset = null;
    }
}
