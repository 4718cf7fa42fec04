/*
 * Specialises the plan summary for a jewellery goal whose target is a weight rather than money. It
 * reads a unit price from its arguments, shows the target with a weight suffix, and passes that
 * price as an extra "price" when it opens GoalPlanActivity.
 */
package com.teldelix.consumerapp.goal.ui;

import android.content.Intent;
import android.os.Bundle;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.util.UIUtils;

public class GoalJewelleryPlanSummaryFragment extends GoalPlanSummaryFragment {

    private final static String BUNDLE_ETF_PRICE="BUNDLE_ETF_PRICE";
    private Double etfPrice;
    public GoalJewelleryPlanSummaryFragment() {
        // Required empty public constructor
    }

    /**
     * The price is unboxed into the Bundle, so a null etfPrice throws here.
     */
    public static GoalJewelleryPlanSummaryFragment newInstance(Double etfPrice) {
        GoalJewelleryPlanSummaryFragment fragment = new GoalJewelleryPlanSummaryFragment();
        Bundle args = new Bundle();
        args.putDouble(BUNDLE_ETF_PRICE,etfPrice.doubleValue());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments etfPrice stays null, and a Bundle that lacks the key gives 0.0.
        if (getArguments()!=null)
            etfPrice = getArguments().getDouble(BUNDLE_ETF_PRICE);
    }

    @Override
    protected void setValues() {
        super.setValues();
        // This runs after super.setValues(), so the weight-formatted target replaces the
        // currency-formatted one the base class has just set.
        goalSummaryItemTarget.setData(GoogleMaterial.Icon.gmd_location_searching,getString(R.string.goal_summary_target_label),UIUtils.getSuffixedJewelleryWeight(mGoal.getTargetAmount()),null);

    }

    @Override
    protected void startGoalPlanActivity(int defaultTab) {
        Intent intent = new Intent(getContext(),GoalPlanActivity.class);
        intent.putExtra("defaultTab",defaultTab);
        intent.putExtra("target",mGoal.getTargetAmount());
        intent.putExtra("monthly",mGoal.getMonthlyAmount());
        intent.putExtra("invested",mGoal.getInvestedAmount());
        intent.putExtra("timeToGoal",mGoal.getTimeToGoal());
        intent.putExtra("goalType",mGoal.getGoalType());
        // These are the same extras as the base class sends, plus the price, which the base
        // version does not send.
        intent.putExtra("price",etfPrice);

        startActivityForResult(intent,GOAL_PLAN_REQ_CODE);
    }
}
