/*
 * Binds the goal plan layout's views to the fragment's fields and wires its two buttons, when
 * ButterKnife.bind(this, view) runs in onCreateView. bind finds each view id in the source view,
 * casts the view to the field's type and stores it on the target. unbind clears the same thirteen
 * fields, so the fragment no longer refers to those views once its layout is gone.
 */
package com.teldelix.consumerapp.goal.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.tabs.TabLayout;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.customui.rotaryseekbar.RotarySeekBar;

public class GoalPlanActivityFragment$$ViewBinder<T extends GoalPlanActivityFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required: findRequiredView fails with the quoted field description if the id
     * is absent. A layout that lacks any of these ids therefore fails during binding instead of
     * leaving a field null.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tlGoalPlan = (TabLayout)finder.castView((View) finder.findRequiredView(source, R.id.tl_goal_plan, "field 'tlGoalPlan'"), R.id.tl_goal_plan, "field 'tlGoalPlan'");
        target.tvGoalPlanLabel = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.tv_goal_plan_label, "field 'tvGoalPlanLabel'"), R.id.tv_goal_plan_label, "field 'tvGoalPlanLabel'");
        target.tvGoalPlanValue = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.tv_goal_plan_value, "field 'tvGoalPlanValue'"), R.id.tv_goal_plan_value, "field 'tvGoalPlanValue'");
        target.tvGoalPlanEstimatedLabel = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.tv_goal_plan_estimated_label, "field 'tvGoalPlanEstimatedLabel'"), R.id.tv_goal_plan_estimated_label, "field 'tvGoalPlanEstimatedLabel'");
        target.tvGoalPlanTime = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.tv_goal_plan_time, "field 'tvGoalPlanTime'"), R.id.tv_goal_plan_time, "field 'tvGoalPlanTime'");
        target.linLayoutSecondaryHolder = (LinearLayout)finder.castView((View) finder.findRequiredView(source, R.id.lin_layout_secondary_holder, "field 'linLayoutSecondaryHolder'"), R.id.lin_layout_secondary_holder, "field 'linLayoutSecondaryHolder'");
        target.textTimeJewellery = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.tv_goal_plan_time_value_jewellery, "field 'textTimeJewellery'"), R.id.tv_goal_plan_time_value_jewellery, "field 'textTimeJewellery'");
        target.textTodayValueJewellery = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.tv_goal_plan_current_value_jewellery, "field 'textTodayValueJewellery'"), R.id.tv_goal_plan_current_value_jewellery, "field 'textTodayValueJewellery'");
        target.textGoalPlanEstimatedLabelJewellery = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.tv_goal_plan_time_label_jewellery, "field 'textGoalPlanEstimatedLabelJewellery'"), R.id.tv_goal_plan_time_label_jewellery, "field 'textGoalPlanEstimatedLabelJewellery'");
        target.textGoalPlanTodayLabelJewellery = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.tv_goal_plan_current_label_jewellery, "field 'textGoalPlanTodayLabelJewellery'"), R.id.tv_goal_plan_current_label_jewellery, "field 'textGoalPlanTodayLabelJewellery'");
        target.rsbRotaryInput = (RotarySeekBar)finder.castView((View) finder.findRequiredView(source, R.id.rsb_rotary_input, "field 'rsbRotaryInput'"), R.id.rsb_rotary_input, "field 'rsbRotaryInput'");
        // Each button view is kept in a local because it is stored in a field and also given a
        // click listener. The description names both the field and the method, so a binding error
        // points to both uses.
        View nextView = (View) finder.findRequiredView(source, R.id.btn_goal_plan_next, "field 'btnGoalPlanNext' and method 'onContinue'");
        target.btnGoalPlanNext = (Button)finder.castView(nextView, R.id.btn_goal_plan_next, "field 'btnGoalPlanNext'");
        // DebouncingOnClickListener drops a click that comes too soon after the previous one, so a
        // quick double tap on Next runs onContinue only once.
        nextView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onContinue();
            }
        });
        View resetView = (View) finder.findRequiredView(source, R.id.btn_goal_plan_reset, "field 'btnGoalPlanReset' and method 'onReset'");
        target.btnGoalPlanReset = (Button)finder.castView(resetView, R.id.btn_goal_plan_reset, "field 'btnGoalPlanReset'");
        // Reset is debounced the same way, so onReset runs once for a double tap.
        resetView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onReset();
            }
        });
    }

    /**
     * Only the fields are cleared here; the click listeners set in bind stay on the button views
     * and still hold target.
     */
    public void unbind(T target) {
        target.tlGoalPlan = null;
        target.tvGoalPlanLabel = null;
        target.tvGoalPlanValue = null;
        target.tvGoalPlanEstimatedLabel = null;
        target.tvGoalPlanTime = null;
        target.linLayoutSecondaryHolder = null;
        target.textTimeJewellery = null;
        target.textTodayValueJewellery = null;
        target.textGoalPlanEstimatedLabelJewellery = null;
        target.textGoalPlanTodayLabelJewellery = null;
        target.rsbRotaryInput = null;
        target.btnGoalPlanNext = null;
        target.btnGoalPlanReset = null;
    }
}
