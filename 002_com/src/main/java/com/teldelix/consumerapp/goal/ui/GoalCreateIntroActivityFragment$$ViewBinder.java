/*
 * Connects a GoalCreateIntroActivityFragment to its inflated layout. bind finds the pager and the
 * next button by resource id, stores the pager on the fragment and sends button clicks to the
 * fragment's onNext. unbind clears the pager reference again, and bind has to run before the
 * fragment uses its pager.
 */
package com.teldelix.consumerapp.goal.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.consumerapp.R;

public class GoalCreateIntroActivityFragment$$ViewBinder<T extends com.teldelix.consumerapp.goal.ui.GoalCreateIntroActivityFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout
    // without the pager stops binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.vp_goal_create_intro, "field 'vpGoalCreateIntro'");
    target.vpGoalCreateIntro = finder.<ViewPager>castView(view, R.id.vp_goal_create_intro, "field 'vpGoalCreateIntro'");
    view = finder.findRequiredView(source, R.id.btn_goal_create_next, "method 'onNext'");
    // The debouncing listener drops taps that arrive before the previous one has been handled, so
    // rapid taps do not call onNext several times at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onNext();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the pager field is cleared; the click listener stays attached to the button view.
    target.vpGoalCreateIntro = null;
  }
}
