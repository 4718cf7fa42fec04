/*
 * Holds one step description for an amount, read from JSON by Gson and passed between Android
 * components as a Parcelable. Gson fills the six fields by their serialized names. writeToParcel
 * and the Parcel constructor move the same fields in the same order, and CREATOR lets Parcel
 * rebuild single instances and arrays.
 */
package com.teldelix.consumerapp.goal.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AmountStep implements Parcelable {

    @SerializedName("axis")
    @Expose
    private String axis;

    @SerializedName("max_step")
    @Expose
    private Double maxStep;

    @SerializedName("min_step")
    @Expose
    private Double minStep;

    @SerializedName("segment")
    @Expose
    private Integer segment;

    @SerializedName("step_size")
    @Expose
    private Double stepSize;

    @SerializedName("segment_count")
    @Expose
    private Integer segmentCount;


    public String getAxis() {
        return axis;
    }

    public void setAxis(String axis) {
        this.axis = axis;
    }

    public Double getMaxStep() {
        return maxStep;
    }

    public void setMaxStep(Double maxStep) {
        this.maxStep = maxStep;
    }

    public Double getMinStep() {
        return minStep;
    }

    public void setMinStep(Double minStep) {
        this.minStep = minStep;
    }

    public Integer getSegment() {
        return segment;
    }

    public void setSegment(Integer segment) {
        this.segment = segment;
    }

    public Double getStepSize() {
        return stepSize;
    }

    public void setStepSize(Double stepSize) {
        this.stepSize = stepSize;
    }

    public Integer getSegmentCount() {
        return segmentCount;
    }

    public void setSegmentCount(Integer segmentCount) {
        this.segmentCount = segmentCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor. writeValue is
        // used for the boxed numbers so that a null field survives the round trip as null.
        dest.writeString(this.axis);
        dest.writeValue(this.maxStep);
        dest.writeValue(this.minStep);
        dest.writeValue(this.segment);
        dest.writeValue(this.stepSize);
        dest.writeValue(this.segmentCount);
    }

    public AmountStep() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Each readValue returns the
     * boxed value or null. If the two orders drift apart, a Double can land where an Integer is
     * cast and the cast throws.
     */
    protected AmountStep(Parcel in) {
        this.axis = in.readString();
        this.maxStep = (Double) in.readValue(Double.class.getClassLoader());
        this.minStep = (Double) in.readValue(Double.class.getClassLoader());
        this.segment = (Integer) in.readValue(Integer.class.getClassLoader());
        this.stepSize = (Double) in.readValue(Double.class.getClassLoader());
        this.segmentCount = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Parcel uses this to rebuild AmountStep objects, for example through createTypedArrayList in
     * GoalHorizon's Parcel constructor.
     */
    public static final Parcelable.Creator<AmountStep> CREATOR = new Parcelable.Creator<AmountStep>() {
        @Override
        public AmountStep createFromParcel(Parcel source) {
            return new AmountStep(source);
        }

        @Override
        public AmountStep[] newArray(int size) {
            return new AmountStep[size];
        }
    };
}
