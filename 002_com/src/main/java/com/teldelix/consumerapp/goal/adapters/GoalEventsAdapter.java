/*
 * Builds a RecyclerView list of exactly twelve rows: a parallax header at position 0 and eleven
 * plain event rows with nothing bound. getItemViewType sends position 0 to type -1 and every other
 * position to its own index, and onCreateViewHolder switches on that value. Each header holder it
 * creates is kept in a field, so onScroll can forward scroll offsets to it. onScroll therefore
 * needs the header to have been created first.
 */
package com.teldelix.consumerapp.goal.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.goal.models.Goal;

public class GoalEventsAdapter extends RecyclerView.Adapter {

  /**
   * getItemViewType returns -1 for the header and never returns 0, because positions from 1 up map
   * to themselves.
   */
  public static final int VIEW_HOLDER_HEADER_THUMB = -1;
  public static final int VIEW_HOLDER_HEADER_FULL = 0;
  /**
   * With a scroll of 100 the title and subtitle move -10 and the header frame moves +40, so text
   * and image drift apart.
   */
  private static final float TEXT_PARALLAX_FACTOR = -0.1f;
  private static final float IMAGE_PARALLAX_FACTOR = 0.4f;

  private Goal mGoal;
  private Context mContext;
  /**
   * Replaced whenever a header holder is inflated; onScroll always targets the latest one.
   */
  private GoalEventsHeaderViewHolder mGoalEventsHeaderViewHolder;

  public GoalEventsAdapter(Goal goal, Context context) {
    mGoal = goal;
    mContext = context;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder viewHolder;
    View view;
    switch (viewType) {
      case VIEW_HOLDER_HEADER_THUMB:
        // Both header types inflate the same full layout.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_goal_events_header_full, parent, false);
        mGoalEventsHeaderViewHolder = new GoalEventsHeaderViewHolder(view, mContext);
        viewHolder = mGoalEventsHeaderViewHolder;
        break;
      case VIEW_HOLDER_HEADER_FULL:
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_goal_events_header_full, parent, false);
        mGoalEventsHeaderViewHolder = new GoalEventsHeaderViewHolder(view, mContext);
        viewHolder = mGoalEventsHeaderViewHolder;
        break;
      default:
        // Positions 1 to 11 each have their own view type, so a pooled holder is reused only at
        // the position it was made for.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_goal_event, parent, false);
        viewHolder = new GoalEventsListHolder(view);
    }
    return viewHolder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Only the header row at the top has data to bind
    if (position == 0) {
      ((GoalEventsHeaderViewHolder) holder).bindData(mGoal);
    }
  }

  /**
   * Dereferences the stored header holder directly, so calling it before any header has been
   * created throws a NullPointerException.
   */
  public void onScroll(int scrollAbsolutePosition) {
    mGoalEventsHeaderViewHolder.onScroll(scrollAbsolutePosition);
  }

  @Override
  public int getItemCount() {
    // The count is fixed and does not depend on the goal.
    return 12;
  }

  @Override
  public int getItemViewType(int position) {
    return position == 0 ? VIEW_HOLDER_HEADER_THUMB : position;
  }

  /**
   * Wraps the event row view with no fields or binding.
   */
  public static class GoalEventsListHolder extends RecyclerView.ViewHolder {
    public GoalEventsListHolder(View view) {
      super(view);
    }
  }

  /**
   * Its four view fields are filled by ButterKnife.bind in the constructor through the matching
   * ViewBinder.
   */
  public static class GoalEventsHeaderViewHolder extends RecyclerView.ViewHolder {

    FrameLayout flGoalEventsHeader;
    ImageView ivGoalEventImage;
    TextView tvGoalEventsTitle;
    TextView tvGoalEventsSubtitle;
    private final Context mContext;

    public GoalEventsHeaderViewHolder(View view, Context context) {
      super(view);
      mContext = context;
      ButterKnife.bind(this, view);
    }

    public void bindData(Goal goal) {

    }

    /**
     * Offsets are proportional to the absolute scroll position, not to the last change, so
     * repeated calls with the same value leave the views where they are.
     */
    public void onScroll(int scrollAbsolutePosition) {
      tvGoalEventsTitle.setTranslationY(scrollAbsolutePosition * TEXT_PARALLAX_FACTOR);
      tvGoalEventsSubtitle.setTranslationY(scrollAbsolutePosition * TEXT_PARALLAX_FACTOR);
      flGoalEventsHeader.setTranslationY(scrollAbsolutePosition * IMAGE_PARALLAX_FACTOR);
    }
  }

}
