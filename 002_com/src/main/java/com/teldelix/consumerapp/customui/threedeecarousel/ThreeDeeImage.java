/*
 * Holds a pair of image resource ids for one carousel page: the normal image and its blurred
 * version.
 */
package com.teldelix.consumerapp.customui.threedeecarousel;

public class ThreeDeeImage {
    int imageId;
    int blurredImageId;

    public ThreeDeeImage(int imageId, int blurredImageId) {
        this.imageId = imageId;
        this.blurredImageId = blurredImageId;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public int getBlurredImageId() {
        return blurredImageId;
    }

    public void setBlurredImageId(int blurredImageId) {
        this.blurredImageId = blurredImageId;
    }
}
