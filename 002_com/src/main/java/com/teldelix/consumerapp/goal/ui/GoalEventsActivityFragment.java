/*
 * Shows goal events in a vertical RecyclerView. onCreateView inflates the layout, binds the list
 * and builds a GoalEventsAdapter for a Goal. On each scroll it passes the list's total vertical
 * offset to the adapter. onDestroyView unbinds the views.
 */
package com.teldelix.consumerapp.goal.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.goal.adapters.GoalEventsAdapter;
import com.teldelix.consumerapp.goal.models.Goal;

public class GoalEventsActivityFragment extends Fragment {

    RecyclerView rvGoalEvents;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_goal_events, container, false);
        ButterKnife.bind(this, view);

        // The Goal is built with its no-argument constructor, and nothing in this fragment fills
        // it before the adapter gets it.
        Goal goal = new Goal();
        GoalEventsAdapter goalEventsAdapter = new GoalEventsAdapter(goal, getContext());

        rvGoalEvents.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvGoalEvents.setAdapter(goalEventsAdapter);
        rvGoalEvents.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The adapter gets the total offset from the top rather than dy, so two 30 px
                // downward scrolls from the top pass about 30 and then 60.
                goalEventsAdapter.onScroll(rvGoalEvents.computeVerticalScrollOffset());
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding runs after super.onDestroyView and nulls rvGoalEvents, so the scroll listener
        // cannot use it once the view is gone.
        ButterKnife.unbind(this);
    }
}
