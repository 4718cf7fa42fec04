/*
 * Binds the five views that the online-KYC edit fragment adds, after the base binder has bound the
 * inherited ones. findRequiredView fails when an id is missing from the layout. Both the
 * initial-amount summary item and its relative layout route clicks to onEditInitialClicked through
 * a debouncing listener. unbind clears these references after the base class clears its own.
 */
package com.teldelix.consumerapp.goal.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.consumerapp.R;

/**
 * Binds the views and click listeners of EditGoalPlanFragmentForOnlineKyc.
 *
 * @param <T> The target of the view binder
 */
public class EditGoalPlanFragmentForOnlineKyc$$ViewBinder<T extends EditGoalPlanFragmentForOnlineKyc> extends EditGoalPlanBaseFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Base views are bound first so that the subclass only adds its own fields.
        super.bind(finder, target, source);

        View v;

        // Find all the views
        v = (View) finder.findRequiredView(source, R.id.iv_egp_initial, "field 'initialAmountImageView'");
        target.initialAmountImageView = finder.castView(v, R.id.iv_egp_initial, "field 'initialAmountImageView'");

        // The description string names both the field and the method, for error messages if the
        // view is missing.
        v = (View) finder.findRequiredView(source, R.id.goal_summary_item_initial, "field 'goalInitialSummaryItem' and method 'onEditInitialClicked'");
        target.goalInitialSummaryItem = finder.castView(v, R.id.goal_summary_item_initial, "field 'goalInitialSummaryItem'");
        // DebouncingOnClickListener drops rapid repeat taps, so the rotary screen is not opened
        // twice.
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onEditInitialClicked();
            }
        });

        v = (View) finder.findRequiredView(source, R.id.rl_egp_initial, "field 'goalInitialRelativeLayout' and method 'onEditInitialClicked'");
        target.goalInitialRelativeLayout = finder.castView(v, R.id.rl_egp_initial, "field 'goalInitialRelativeLayout'");
        // The relative layout opens the same editor as the summary item, so either visible form of
        // the initial row is tappable.
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onEditInitialClicked();
            }
        });

        // Bound without a click handler; only its visibility is used.
        v = (View) finder.findRequiredView(source, R.id.ll_egp_withdraw_money, "field 'withdrawMoneyLinearLayout'");
        target.withdrawMoneyLinearLayout = finder.castView(v, R.id.ll_egp_withdraw_money, "field 'withdrawMoneyLinearLayout'");

        v = (View) finder.findRequiredView(source, R.id.tv_egp_initial_value, "field 'initialValueTextView'");
        target.initialValueTextView = finder.castView(v, R.id.tv_egp_initial_value, "field 'initialValueTextView'");
    }

    @Override
    public void unbind(T target) {
        // Base references are cleared first, then the five added here, so the fragment keeps no
        // view references after unbind.
        super.unbind(target);
        // View references
        target.initialAmountImageView = null;
        target.goalInitialSummaryItem = null;
        target.goalInitialRelativeLayout = null;
        target.withdrawMoneyLinearLayout = null;
        target.initialValueTextView = null;
    }
}
