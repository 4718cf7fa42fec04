package com.teldelix.consumerapp.risk.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One answer to a risk question (asset question.json). The score is a whole number kept as text;
 * the capacity score parses it with Integer.parseInt.
 */
public class Option {

    @SerializedName("answer")
    @Expose
    private String answer;
    @SerializedName("score")
    @Expose
    private String score;

    public String getAnswer() {
        return answer;
    }

    public String getScore() {
        return score;
    }
}
