/*
 * Binds the goal fragment's views after the base binder has bound its own. It looks up the
 * required list and edit button by id and stores them on the fragment, and it sends button taps to
 * the fragment's edit handler. Unbind calls the base first and then clears both fields.
 */
package com.teldelix.consumerapp.goal.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.ui.BaseMvpFragment$$ViewBinder;

public class GoalSingleActivityFragment$$ViewBinder<T extends GoalSingleActivityFragment> extends
    BaseMvpFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rv_goal_single, "field 'rvGoalSingle'");
    target.rvGoalSingle = finder.castView(view, R.id.rv_goal_single, "field 'rvGoalSingle'");
    view = finder.findRequiredView(source, R.id.fab_goal_single, "field 'fabGoalSingle' and method 'onEditClick'");
    target.fabGoalSingle = finder.castView(view, R.id.fab_goal_single, "field 'fabGoalSingle'");
    // The debouncing listener ignores taps that arrive in quick succession, so one double tap does
    // not run the edit handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onEditClick();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.rvGoalSingle = null;
    target.fabGoalSingle = null;
  }
}
