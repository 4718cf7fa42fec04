/*
 * Compound view that inflates its own layout, binds its children and draws a goal's progress as a
 * two-layer bar. The invested share is the primary progress, invested plus profit is the secondary
 * progress, and the combined percent is shown as text.
 */
package com.teldelix.consumerapp.goal.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.goal.models.Goal;

public class GoalProgressView extends RelativeLayout {

    ProgressBar pbGoalProgress;
    TextView tvGoalProgressPercent;
    TextView progressShadowTextView;

    public GoalProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View.inflate(context, R.layout.view_goal_progress,this);


        // The view is both the binding target and the view source, because the layout was inflated
        // into it.
        ButterKnife.bind(this,this);
    }


    public void bindData(Goal goal)
    {
        double investedPercent =0, profitPercent=0;
        // Goal type 11: amounts are converted to quantity via the unit price before comparing to the target
        if (goal.getGoalType().intValue() == 11)
        {
            // Worked case: invested 5000 at price 2500 gives 2 units. With a target of 10 units,
            // each unit is 10%, so the invested share is 20%.
            double totalPrice = goal.getInvestedAmount().doubleValue() / goal.getPrice().doubleValue();
            double singlePercent = 100.0/goal.getTargetAmount().doubleValue();
            investedPercent = totalPrice * singlePercent;

            double totalPrice_pnl = goal.getProfitAndLoss().doubleValue() / goal.getPrice().doubleValue();
            profitPercent = totalPrice_pnl * singlePercent;
        }
        else
        {
            // Worked case: invested 500 against a 2000 target is 25%, and a profit of 100 adds
            // another 5%.
            investedPercent = goal.getInvestedAmount().doubleValue() * 100 / goal.getTargetAmount().doubleValue();
            profitPercent = goal.getProfitAndLoss().doubleValue() * 100 / goal.getTargetAmount().doubleValue();
        }

        double total = investedPercent + profitPercent;
        String totalText = String.format("%.2f",total) + "%";

        // The casts truncate, so 24.9 is drawn as 24 while the text still reads 24.90%.
        pbGoalProgress.setProgress((int)investedPercent);
        pbGoalProgress.setSecondaryProgress((int) total);
        tvGoalProgressPercent.setText(totalText);
    }

    public void hideShadow()
    {
        progressShadowTextView.setVisibility(GONE);
    }

    public void showShadow()
    {
        progressShadowTextView.setVisibility(VISIBLE);
    }
}
