/*
 * Bundles the answers list and the list of game step indices so they can be sent as one JSON body
 * through Gson and carried in an Android Parcel. RiskSelectPresenter fills both lists and hands
 * the object to UserService.updateRiskAnswers; the Parcel constructor and CREATOR rebuild it from
 * what writeToParcel wrote.
 */
package com.teldelix.consumerapp.risk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RiskGameAnswersResult implements Parcelable {

    @SerializedName("args")
    @Expose
    private ArrayList<RiskAnswers> args;
    @SerializedName("riskGameSteps")
    @Expose
    private ArrayList<Integer> riskGameSteps;

    public ArrayList<RiskAnswers> getArgs() {
        return args;
    }

    public void setArgs(ArrayList<RiskAnswers> args) {
        this.args = args;
    }

    public ArrayList<Integer> getRiskGameSteps() {
        return riskGameSteps;
    }

    public void setRiskGameSteps(ArrayList<Integer> riskGameSteps) {
        this.riskGameSteps = riskGameSteps;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in the Parcel constructor: args first, then
        // riskGameSteps.
        dest.writeTypedList(this.args);
        dest.writeList(this.riskGameSteps);
    }

    public RiskGameAnswersResult() {
        ;
    }

    protected RiskGameAnswersResult(Parcel in) {
        this.args = in.createTypedArrayList(RiskAnswers.CREATOR);
        // readList fills an existing list, so one is created first; the Integer class loader
        // resolves the boxed step values.
        this.riskGameSteps = new ArrayList<>();
        in.readList(riskGameSteps, Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<RiskGameAnswersResult> CREATOR = new Parcelable.Creator<RiskGameAnswersResult>() {
        @Override
        public RiskGameAnswersResult createFromParcel(Parcel source) {
            return new RiskGameAnswersResult(source);
        }

        @Override
        public RiskGameAnswersResult[] newArray(int size) {
            return new RiskGameAnswersResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "{" +
                "args=" + args +
                ", riskGameSteps=" + riskGameSteps +
                '}';
    }
}
