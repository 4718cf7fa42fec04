package com.teldelix.consumerapp.risk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A risk level, as the server sends it inside the user ("risk") and in the list of GET risks.
 * Parcelable so AppData can write the list.
 */
public class Risk implements Parcelable {

    @SerializedName("riskLevel")
    @Expose
    private Integer riskLevel;

    public Integer getRiskLevel() {
        return riskLevel;
    }

    public void setRiskLevel(Integer riskLevel) {
        this.riskLevel = riskLevel;
    }

    public Risk() {
    }

    protected Risk(Parcel in) {
        this.riskLevel = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.riskLevel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Risk> CREATOR = new Parcelable.Creator<Risk>() {
        @Override
        public Risk createFromParcel(Parcel source) {
            return new Risk(source);
        }

        @Override
        public Risk[] newArray(int size) {
            return new Risk[size];
        }
    };
}
