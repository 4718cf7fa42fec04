/*
 * Holds a risk list and a goal horizon and carries them across a Parcel, for example in an Intent
 * or Bundle. writeToParcel writes the list and then the horizon, and the Parcel constructor must
 * read them back in that same order.
 */
package com.teldelix.consumerapp.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.teldelix.consumerapp.goal.models.GoalHorizon;
import com.teldelix.consumerapp.risk.models.Risk;

import java.util.ArrayList;
import java.util.List;

public class AppData implements Parcelable {

    List<Risk> mRisks;
    GoalHorizon mGoalHorizon;

    public GoalHorizon getGoalHorizon() {
        return mGoalHorizon;
    }

    public void setGoalHorizon(GoalHorizon goalHorizon) {
        mGoalHorizon = goalHorizon;
    }

    /**
     * The list is stored by reference, not copied.
     */
    public void setRisks(List<Risk> risks) {
        mRisks = risks;
    }

    public static final Parcelable.Creator<AppData> CREATOR = new Parcelable.Creator<AppData>() {
        @Override
        public AppData createFromParcel(Parcel source) {
            return new AppData(source);
        }

        @Override
        public AppData[] newArray(int size) {
            return new AppData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format. Reordering it here without changing the Parcel
        // constructor makes reads return the wrong values.
        dest.writeList(mRisks);
        dest.writeParcelable(mGoalHorizon, flags);
    }

    public AppData() {
    }

    protected AppData(Parcel in) {
        // readList appends into the list it is given, so an empty list must exist first.
        this.mRisks = new ArrayList<>();
        in.readList(this.mRisks, Risk.class.getClassLoader());
        this.mGoalHorizon = in.readParcelable(GoalHorizon.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Zero means the parcel contains no file descriptors.
        return 0;
    }
}
