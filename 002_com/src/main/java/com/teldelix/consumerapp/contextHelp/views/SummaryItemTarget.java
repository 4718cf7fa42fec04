/*
 * Showcase target that looks up a view by id inside a GoalSummaryItem on every getPoint call and
 * returns ViewTarget's point for it, so the point follows the view's current layout.
 */
package com.teldelix.consumerapp.contextHelp.views;

import android.graphics.Point;

import com.github.amlcurran.showcaseview.targets.Target;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.teldelix.consumerapp.goal.ui.GoalSummaryItem;

public class SummaryItemTarget implements Target {
    private final GoalSummaryItem goalSummaryItem;
    private final int itemId;

    public SummaryItemTarget(GoalSummaryItem goalSummaryItem, int itemId) {
        this.goalSummaryItem = goalSummaryItem;
        this.itemId = itemId;
    }


    @Override
    public Point getPoint() {
        ViewTarget viewTarget = new ViewTarget(goalSummaryItem.findViewById(itemId));
        return viewTarget.getPoint();
    }
}
