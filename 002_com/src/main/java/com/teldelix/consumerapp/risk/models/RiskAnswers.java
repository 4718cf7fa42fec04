/*
 * Carries one chosen risk answer, the question, answer text, score and spinner position, through
 * Gson, Android parcels and Java serialization. Only the score has a getter; the other fields are
 * write-only here and are read back only by Gson or by the parcel code. The Parcel constructor and
 * writeToParcel must keep the same field order.
 */
package com.teldelix.consumerapp.risk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The answer given to one risk question, sent to the server inside RiskGameAnswersResult. It is both
 * Parcelable (typed lists, parcelable-list extras) and Serializable (passed as a Serializable
 * ArrayList extra).
 */
public class RiskAnswers implements Parcelable, Serializable {

    @SerializedName("question")
    @Expose
    private String question;
    @SerializedName("answer")
    @Expose
    private String answer;
    @SerializedName("score")
    @Expose
    private String score;
    /**
     * This is a primitive, so an unset position is 0, which is also the first spinner entry.
     */
    @SerializedName("selectedPosition")
    @Expose
    private int selectedPosition;

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public RiskAnswers() {
    }

    /**
     * Reads three strings and then an int, in the same order writeToParcel writes them. Changing
     * one side only mixes up question, answer and score.
     */
    protected RiskAnswers(Parcel in) {
        this.question = in.readString();
        this.answer = in.readString();
        this.score = in.readString();
        this.selectedPosition = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.question);
        dest.writeString(this.answer);
        dest.writeString(this.score);
        dest.writeInt(this.selectedPosition);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this static CREATOR to rebuild answers from a parcel, including typed lists and
     * parcelable-list extras.
     */
    public static final Parcelable.Creator<RiskAnswers> CREATOR = new Parcelable.Creator<RiskAnswers>() {
        @Override
        public RiskAnswers createFromParcel(Parcel source) {
            return new RiskAnswers(source);
        }

        @Override
        public RiskAnswers[] newArray(int size) {
            return new RiskAnswers[size];
        }
    };

}
