/*
 * Holds the horizon options and the initial and monthly amount steps for a goal. Gson fills them
 * from the goalHorizons, initialAmountSteps and monthlyAmountSteps keys, and the object passes
 * between components as a Parcelable. The integer list is written with writeList and the step
 * lists with writeTypedList. The Parcel constructor reads them back in the same order, using
 * AmountStep.CREATOR for the steps.
 */
package com.teldelix.consumerapp.goal.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GoalHorizon implements Parcelable {

    @SerializedName("goalHorizons")
    @Expose
    List<Integer> mGoalHorizons;

    /**
     * Gives the possible starting amounts for the investments of this goal
     */
    @SerializedName("initialAmountSteps")
    @Expose
    List<AmountStep> mInitialAmountSteps;

    /**
     * Gives the possible monthly investments for this goal
     */
    @SerializedName("monthlyAmountSteps")
    @Expose
    List<AmountStep> mAmountSteps;

    public List<Integer> getGoalHorizons() {
        return mGoalHorizons;
    }

    public void setGoalHorizons(List<Integer> goalHorizons) {
        mGoalHorizons = goalHorizons;
    }

    public List<AmountStep> getInitialAmountSteps() {
        return mInitialAmountSteps;
    }

    public void setInitialAmountSteps(List<AmountStep> stepsPerAxis) {
        mInitialAmountSteps = stepsPerAxis;
    }

    public List<AmountStep> getMonthlyAmountSteps() {
        return mAmountSteps;
    }

    public void setMonthlyAmountSteps(List<AmountStep> amountSteps) {
        mAmountSteps = amountSteps;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: horizons first, then initial steps, then
        // monthly steps.
        dest.writeList(this.mGoalHorizons);
        dest.writeTypedList(this.mInitialAmountSteps);
        dest.writeTypedList(this.mAmountSteps);
    }

    public GoalHorizon() {
    }

    /**
     * readList fills an existing list, so one is created first. createTypedArrayList builds its
     * own list and returns null where writeTypedList wrote a null list.
     */
    protected GoalHorizon(Parcel in) {
        this.mGoalHorizons = new ArrayList<Integer>();
        in.readList(this.mGoalHorizons, Integer.class.getClassLoader());
        this.mInitialAmountSteps = in.createTypedArrayList(AmountStep.CREATOR);
        this.mAmountSteps = in.createTypedArrayList(AmountStep.CREATOR);
    }

    public static final Parcelable.Creator<GoalHorizon> CREATOR = new Parcelable.Creator<GoalHorizon>() {
        @Override
        public GoalHorizon createFromParcel(Parcel source) {
            return new GoalHorizon(source);
        }

        @Override
        public GoalHorizon[] newArray(int size) {
            return new GoalHorizon[size];
        }
    };
}
