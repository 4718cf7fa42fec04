/*
 * Connects GoalCreateFragment's pager, next button and call-to-action row to the views of its
 * inflated layout, and detaches them again. bind runs the base-class binding first, then finds
 * each required view, casts it into the target's field and wires the button's click to nextStep.
 * unbind clears the same three fields after the base fields, so the fragment holds no view
 * references after teardown.
 */
package com.teldelix.consumerapp.goal.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.ui.BaseMvpFragment$$ViewBinder;

public class GoalCreateFragment$$ViewBinder<T extends GoalCreateFragment> extends BaseMvpFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.vp_goal_create, "field 'vpGoalCreate'");
    target.vpGoalCreate = finder.castView(view, R.id.vp_goal_create, "field 'vpGoalCreate'");
    view = finder.findRequiredView(source, R.id.btn_goal_create_next, "field 'btnGoalCreateNext' and method 'nextStep'");
    target.btnGoalCreateNext = finder.castView(view, R.id.btn_goal_create_next, "field 'btnGoalCreateNext'");
    // The debouncing listener ignores a click that arrives before the previous one has been
    // released on the main thread, so a quick double tap calls nextStep only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.nextStep();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_goal_create_cta, "field 'llGoalCreateCta'");
    target.llGoalCreateCta = finder.castView(view, R.id.ll_goal_create_cta, "field 'llGoalCreateCta'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.vpGoalCreate = null;
    target.btnGoalCreateNext = null;
    target.llGoalCreateCta = null;
  }
}
