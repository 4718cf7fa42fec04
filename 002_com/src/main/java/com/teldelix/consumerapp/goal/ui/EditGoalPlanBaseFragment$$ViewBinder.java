/*
 * Connects the edit-goal-plan fragment's layout views to its fields and click handlers, and
 * disconnects them again. The base fragment's views are bound first. Each id is then looked up,
 * checked against the field's type and stored, and several views get debounced click listeners
 * that call the fragment's edit, add, withdraw or submit methods. unbind clears the same fields,
 * and the fragment's onDestroyView calls it through ButterKnife.unbind.
 */
package com.teldelix.consumerapp.goal.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.ui.BaseMvpFragment$$ViewBinder;

/**
 * T is bounded by EditGoalPlanBaseFragment so this binder can write that fragment's
 * package-private view fields and call its protected click methods on any subclass.
 */
public class EditGoalPlanBaseFragment$$ViewBinder<T extends EditGoalPlanBaseFragment>
        extends BaseMvpFragment$$ViewBinder<T> {
    public EditGoalPlanBaseFragment$$ViewBinder() {
    }

    /**
     * findRequiredView fails with the quoted description when the id is missing from the layout,
     * and castView fails the same way when the view has the wrong type, so a layout change that
     * drops or retypes one of these ids breaks binding here.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        target.ivEgpMonthly = (ImageView) finder.castView((View) finder
                .findRequiredView(source, R.id.iv_egp_monthly, "field 'ivEgpMonthly'"), R.id.iv_egp_monthly,
                "field 'ivEgpMonthly'");
        target.ivEgpTarget = (ImageView) finder
                .castView((View) finder.findRequiredView(source, R.id.iv_egp_target, "field 'ivEgpTarget'"),
                        R.id.iv_egp_target, "field 'ivEgpTarget'");
        target.tvEgpTime = (TextView) finder
                .castView((View) finder.findRequiredView(source, R.id.tv_egp_time, "field 'tvEgpTime'"),
                        R.id.tv_egp_time, "field 'tvEgpTime'");
        target.goalPlanLabelTextView = (TextView) finder.castView((View) finder
                .findRequiredView(source, R.id.tv_egp_label, "field 'goalPlanLabelTextView'"), R.id.tv_egp_label,
                "field 'goalPlanLabelTextView'");
        target.tvEgpMonthlyValue = (TextView) finder.castView((View) finder
                .findRequiredView(source, R.id.tv_egp_monthly_value, "field 'tvEgpMonthlyValue'"), R.id.tv_egp_monthly_value,
                "field 'tvEgpMonthlyValue'");
        target.tvEgpTargetValue = (TextView) finder.castView((View) finder
                .findRequiredView(source, R.id.tv_egp_target_value, "field 'tvEgpTargetValue'"), R.id.tv_egp_target_value,
                "field 'tvEgpTargetValue'");
        // The same view is used twice: it is cast into the field, and then it gets the click
        // listener, so the field and the listener always refer to one view.
        View view = finder.findRequiredView(source, R.id.goal_summary_item_target,
                "field 'goalSummaryItemTarget' and method 'onEditTargetClicked'");
        target.goalSummaryItemTarget = (GoalSummaryItem) finder
                .castView(view, R.id.goal_summary_item_target, "field 'goalSummaryItemTarget'");
        // DebouncingOnClickListener ignores a second tap that arrives before the first click has
        // been handled, so a double tap does not start two edit screens or two submits.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onEditTargetClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.goal_summary_item_add,
                "field 'goalSummaryItemAdd' and method 'onAddMoneyClicked'");
        target.goalSummaryItemAdd = (GoalSummaryItem) finder
                .castView(view, R.id.goal_summary_item_add, "field 'goalSummaryItemAdd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onAddMoneyClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.goal_summary_item_withdraw,
                "field 'goalSummaryItemWithdraw' and method 'onWithdrawMoneyClicked'");
        target.goalSummaryItemWithdraw = (GoalSummaryItem) finder
                .castView(view, R.id.goal_summary_item_withdraw, "field 'goalSummaryItemWithdraw'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onWithdrawMoneyClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.goal_summary_item_monthly,
                "field 'goalSummaryItemMonthly' and method 'onEditMonthlyClicked'");
        target.goalSummaryItemMonthly = (GoalSummaryItem) finder
                .castView(view, R.id.goal_summary_item_monthly, "field 'goalSummaryItemMonthly'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onEditMonthlyClicked();
            }
        });
        // This field holds the ll_egp_add_withdraw container, not the ll_egp_add_money view that
        // is bound to onAddMoneyClicked further down.
        target.llEgpAddMoney =
                (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_egp_add_withdraw,
                        "field 'llEgpAddMoney'"), R.id.ll_egp_add_withdraw, "field 'llEgpAddMoney'");
        // Both the plain target row and the target summary item call onEditTargetClicked, so
        // either one of them opens the target editor, whichever of the two is visible.
        view = finder.findRequiredView(source, R.id.rl_egp_target,
                "field 'rlEgpTarget' and method 'onEditTargetClicked'");
        target.rlEgpTarget = (RelativeLayout) finder.castView(view, R.id.rl_egp_target, "field 'rlEgpTarget'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onEditTargetClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_egp_monthly,
                "field 'rlEgpMonthly' and method 'onEditMonthlyClicked'");
        target.rlEgpMonthly =
                (RelativeLayout) finder.castView(view, R.id.rl_egp_monthly, "field 'rlEgpMonthly'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onEditMonthlyClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_egp_submit,
                "field 'btnEgpSubmit' and method 'onSubmitButtonClicked'");
        target.btnEgpSubmit = (Button) finder.castView(view, R.id.btn_egp_submit, "field 'btnEgpSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onSubmitButtonClicked();
            }
        });
        // This view and the withdraw view below get only click handlers and no field, so unbind
        // has no reference to clear for them.
        view = finder.findRequiredView(source, R.id.ll_egp_add_money, "method 'onAddMoneyClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onAddMoneyClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_egp_withdraw_money, "method 'onWithdrawMoneyClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onWithdrawMoneyClicked();
            }
        });
    }

    /**
     * Clears every field that bind assigned, so the fragment no longer holds views after its view
     * hierarchy is gone. The click listeners stay attached to the views themselves.
     */
    public void unbind(T target) {
        super.unbind(target);
        target.ivEgpMonthly = null;
        target.ivEgpTarget = null;
        target.tvEgpTime = null;
        target.goalPlanLabelTextView = null;
        target.tvEgpMonthlyValue = null;
        target.tvEgpTargetValue = null;
        target.goalSummaryItemTarget = null;
        target.goalSummaryItemAdd = null;
        target.goalSummaryItemWithdraw = null;
        target.goalSummaryItemMonthly = null;
        target.llEgpAddMoney = null;
        target.rlEgpTarget = null;
        target.rlEgpMonthly = null;
        target.btnEgpSubmit = null;
    }
}
