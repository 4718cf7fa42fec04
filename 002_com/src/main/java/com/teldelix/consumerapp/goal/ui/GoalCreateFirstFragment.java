/*
 * First step of the goal-creation form: a SingleInputFragment that only inflates its own layout.
 * Its input and error overrides perform no work, and getInput returns null.
 */
package com.teldelix.consumerapp.goal.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.customui.stepform.SingleInputFragment;

public class GoalCreateFirstFragment extends SingleInputFragment {

    public static GoalCreateFirstFragment newInstance() {
        return new GoalCreateFirstFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_goal_create_first, container, false);
    }

    @Override
    public void hideErrorMessage() {

    }

    @Override
    public void setErrorMessage(String errorMessage) {

    }

    @Override
    public void setHintText(String hint) {

    }

    @Override
    public void setActive() {

    }

    @Override
    public void validateField() {

    }

    @Override
    public void setInput(String input) {

    }

    @Override
    public String getInput() {
        // Always returns null, so any caller reading this step's value must handle null.
        return null;
    }
}
