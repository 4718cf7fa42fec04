/*
 * Fills the four view fields of a goal events header holder from a layout, looking each one up by
 * its resource id and casting it to the field's type, and clears those same fields again on
 * unbind.
 */
package com.teldelix.consumerapp.goal.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.R;

public class GoalEventsAdapter$GoalEventsHeaderViewHolder$$ViewBinder<T extends GoalEventsAdapter.GoalEventsHeaderViewHolder>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each field takes two steps: findRequiredView fetches the view by id from source, then
     * castView converts it to the field's declared type. The quoted field description names the
     * field in the error ButterKnife raises when a view is absent.
     */
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fl_goal_events_header, "field 'flGoalEventsHeader'");
        target.flGoalEventsHeader = finder.castView(view, R.id.fl_goal_events_header, "field 'flGoalEventsHeader'");
        view = finder.findRequiredView(source, R.id.iv_goal_event_image, "field 'ivGoalEventImage'");
        target.ivGoalEventImage = finder.castView(view, R.id.iv_goal_event_image, "field 'ivGoalEventImage'");
        view = finder.findRequiredView(source, R.id.tv_goal_events_title, "field 'tvGoalEventsTitle'");
        target.tvGoalEventsTitle = finder.castView(view, R.id.tv_goal_events_title, "field 'tvGoalEventsTitle'");
        view = finder.findRequiredView(source, R.id.tv_goal_events_subtitle, "field 'tvGoalEventsSubtitle'");
        target.tvGoalEventsSubtitle = finder.castView(view, R.id.tv_goal_events_subtitle, "field 'tvGoalEventsSubtitle'");
    }

    /**
     * Nulls every field set in bind so the holder no longer references the views.
     */
    @Override public void unbind(T target) {
        target.flGoalEventsHeader = null;
        target.ivGoalEventImage = null;
        target.tvGoalEventsTitle = null;
        target.tvGoalEventsSubtitle = null;
    }
}
