/*
 * MVP view callbacks for the rotary goal editor: receives a GoalHorizon, closes its activity and
 * hides the fragment loader.
 */
package com.teldelix.consumerapp.goal.views;

import com.teldelix.consumerapp.core.views.BaseMvpView;
import com.teldelix.consumerapp.goal.models.GoalHorizon;

public interface EditGoalRotaryView extends BaseMvpView {

    void setGoalHorizon(GoalHorizon goalHorizon);

    void finishActivity();

    void hideFragmentLoader();
}
