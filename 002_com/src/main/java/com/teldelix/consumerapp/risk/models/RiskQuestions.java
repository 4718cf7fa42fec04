package com.teldelix.consumerapp.risk.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One risk-capacity question (asset question.json). The question text starts with a three-character
 * number prefix such as "1. ", which the saved answer drops.
 */
public class RiskQuestions {

    @SerializedName("question")
    @Expose
    private String question;
    @SerializedName("options")
    @Expose
    private List<Option> options;

    public String getQuestion() {
        return question;
    }

    public List<Option> getOptions() {
        return options;
    }
}
