/*
 * Scales a bitmap by drawing a chosen source rectangle into a chosen destination rectangle on a
 * new ARGB_8888 bitmap, with bitmap filtering. calculateSrcRect picks the part of the source to
 * keep: the centred crop for CROP, or the whole image. calculateDstRect picks the output size: the
 * aspect-preserving fit for FIT, or the full target.
 */
package in.torvenor.sdk.kyc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Scales a bitmap into a destination size. FIT keeps the whole image inside the size (the result
 * may be smaller on one side); CROP fills the size and cuts the overflow from the middle.
 */
public final class ScalingUtilities {

    public enum ScalingLogic {
        CROP, FIT
    }

    private ScalingUtilities() {
    }

    public static Bitmap createScaledBitmap(Bitmap unscaledBitmap, int dstWidth, int dstHeight, ScalingLogic scalingLogic) {
        Rect srcRect = calculateSrcRect(unscaledBitmap.getWidth(), unscaledBitmap.getHeight(), dstWidth, dstHeight, scalingLogic);
        Rect dstRect = calculateDstRect(unscaledBitmap.getWidth(), unscaledBitmap.getHeight(), dstWidth, dstHeight, scalingLogic);
        // The output size comes from dstRect, clamped to at least 1 because Bitmap.createBitmap
        // rejects a zero side. For example, FIT of 1000x1 into 100x100 gives a height of (int)(100
        // / 1000) = 0, which becomes 1.
        Bitmap scaledBitmap = Bitmap.createBitmap(Math.max(1, dstRect.width()), Math.max(1, dstRect.height()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(scaledBitmap);
        canvas.drawBitmap(unscaledBitmap, srcRect, dstRect, new Paint(Paint.FILTER_BITMAP_FLAG));
        return scaledBitmap;
    }

    static Rect calculateSrcRect(int srcWidth, int srcHeight, int dstWidth, int dstHeight, ScalingLogic scalingLogic) {
        if (scalingLogic == ScalingLogic.CROP) {
            float srcAspect = (float) srcWidth / (float) srcHeight;
            float dstAspect = (float) dstWidth / (float) dstHeight;
            // Example: 400x300 (aspect 1.33) into 100x100 (aspect 1) is wider, so the kept width
            // is 300 * 1 = 300 and the left edge is (400 - 300) / 2 = 50, giving Rect(50, 0, 350,
            // 300).
            if (srcAspect > dstAspect) {
                int srcRectWidth = (int) (srcHeight * dstAspect);
                int srcRectLeft = (srcWidth - srcRectWidth) / 2;
                return new Rect(srcRectLeft, 0, srcRectLeft + srcRectWidth, srcHeight);
            } else {
                int srcRectHeight = (int) (srcWidth / dstAspect);
                int scrRectTop = (srcHeight - srcRectHeight) / 2;
                return new Rect(0, scrRectTop, srcWidth, scrRectTop + srcRectHeight);
            }
        }
        return new Rect(0, 0, srcWidth, srcHeight);
    }

    static Rect calculateDstRect(int srcWidth, int srcHeight, int dstWidth, int dstHeight, ScalingLogic scalingLogic) {
        if (scalingLogic == ScalingLogic.FIT) {
            float srcAspect = (float) srcWidth / (float) srcHeight;
            float dstAspect = (float) dstWidth / (float) dstHeight;
            // Example: 400x300 into 100x100 keeps the full width, and the height is (int)(100 /
            // 1.33) = 75, so the output bitmap is 100x75.
            if (srcAspect > dstAspect) {
                return new Rect(0, 0, dstWidth, (int) (dstWidth / srcAspect));
            } else {
                return new Rect(0, 0, (int) (dstHeight * srcAspect), dstHeight);
            }
        }
        return new Rect(0, 0, dstWidth, dstHeight);
    }
}
