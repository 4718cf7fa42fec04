package com.teldelix.consumerapp.risk.views;

import com.teldelix.consumerapp.risk.models.RiskAnswers;

import java.util.ArrayList;

/**
 * Callback for clicks on a child risk question answer.
 */
public interface ChildRiskQuestionInterface {

    /**
     * Gives the tapped answer, its position and the list of indexes selected so far.
     */
    public void onItemClick(RiskAnswers answer, int position, ArrayList<Integer> selectedIndexes);

}
