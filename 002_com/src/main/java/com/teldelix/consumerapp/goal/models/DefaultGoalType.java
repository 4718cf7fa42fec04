/*
 * Pairs a goal's display name and description with a goal type code and a goal colour, on top of
 * the image drawable and image colour kept by the ThreeDeeImage superclass.
 */
package com.teldelix.consumerapp.goal.models;

import com.teldelix.consumerapp.customui.threedeecarousel.ThreeDeeImage;

public class DefaultGoalType extends ThreeDeeImage {
    String name;
    String description;
    private int mGoalType;
    private int mGoalColor;

    /**
     * mImageDrawable and mImageColor go to the superclass constructor. goalType and goalColor are
     * stored here, so the image colour and the goal colour are held separately and can differ.
     */
    public DefaultGoalType(String name, String description, int mImageDrawable, int mImageColor, int goalType, int goalColor) {
        super(mImageDrawable, mImageColor);
        this.name = name;
        this.description = description;
        this.mGoalType = goalType;
        this.mGoalColor = goalColor;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }


    public int getGoalType() {
        return mGoalType;
    }

    public void setGoalType(int mGoalType) {
        this.mGoalType = mGoalType;
    }

    public int getGoalColor() {
        return mGoalColor;
    }

    public void setGoalColor(int mGoalColor) {
        this.mGoalColor = mGoalColor;
    }
}
