package com.teldelix.consumerapp.goal.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.customui.stepform.SingleInputFragment;

/**
 * Last page of the goal-create pager: the goal type's image and the success text. The presenter
 * sets both once the goal is saved, which may be before or after this page's view exists, so the
 * values are kept and shown whenever the view is there.
 */
public class GoalCreateSuccessFragment extends SingleInputFragment {

    private int thumb;
    private String successText;
    private ImageView ivThumb;
    private TextView tvSuccessText;

    public static GoalCreateSuccessFragment newInstance() {
        return new GoalCreateSuccessFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goal_create_success, container, false);
        ivThumb = view.findViewById(R.id.iv_goal_create_success_thumb);
        tvSuccessText = view.findViewById(R.id.tv_goal_create_success_text);
        showValues();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ivThumb = null;
        tvSuccessText = null;
    }

    public void setThumb(int thumb) {
        this.thumb = thumb;
        showValues();
    }

    public void setSuccessText(String successText) {
        this.successText = successText;
        showValues();
    }

    private void showValues() {
        if (ivThumb != null && thumb != 0) {
            ivThumb.setImageResource(thumb);
        }
        if (tvSuccessText != null && successText != null) {
            tvSuccessText.setText(successText);
        }
    }

    @Override
    public void validateField() {

    }

    @Override
    public void setHintText(String text) {

    }

    @Override
    public void setInput(String text) {

    }

    @Override
    public String getInput() {
        return null;
    }

    @Override
    public void setErrorMessage(String errorMsg) {

    }

    @Override
    public void hideErrorMessage() {

    }

    @Override
    public void setActive() {

    }
}
