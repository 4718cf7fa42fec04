/*
 * Lists goals in a popup, one row per Goal showing its name and its monthly amount as signed
 * currency text.
 */
package com.teldelix.consumerapp.dashboard.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.util.UIUtils;
import com.teldelix.consumerapp.goal.models.Goal;

import java.util.List;

public class GoalMonthlyPopupAdapter extends RecyclerView.Adapter<GoalMonthlyPopupAdapter.ViewHolder> {

    private List<Goal> goals;

    public GoalMonthlyPopupAdapter(List<Goal> goals) {
        this.goals = goals;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Uses the parent for layout params without attaching, as RecyclerView requires.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.goal_monthly_popup_entry, viewGroup,false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        Goal goal = goals.get(i);

        // The monthly amount is turned into a double and passed to
        // UIUtils.getSignedCurrencyFormat. A goal whose getMonthlyAmount returns null throws here.
        viewHolder.monthlyValue.setText(UIUtils.getSignedCurrencyFormat(goal.getMonthlyAmount().doubleValue()));
        viewHolder.name.setText(goal.getName());
    }

    @Override
    public int getItemCount() {
        return goals.size();
    }

    /**
     * Caches both TextViews so each bind only sets text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView monthlyValue, name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            monthlyValue = itemView.findViewById(R.id.tv_goal_monthly_popup_value);
            name = itemView.findViewById(R.id.tv_goal_monthly_popup_name);
        }
    }
}
