/*
 * Draws the context-help spotlight into an offscreen bitmap for ShowcaseView. erase fills the
 * bitmap with the background colour, drawShowcase cuts a dimmed ring and a cleared centre at the
 * target point, and drawToCanvas copies the bitmap to the screen canvas. The outer radius also
 * sets the reported showcase size.
 */
package com.teldelix.consumerapp.contextHelp.views;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.github.amlcurran.showcaseview.ShowcaseDrawer;
import com.teldelix.consumerapp.R;

public class ContextHelpShowcaseDrawer implements ShowcaseDrawer {

    private static final int ALPHA_60_PERCENT = 153;
    private final float outerRadius;
    private final float innerRadius;

    private final Paint eraserPaint;
    private final Paint basicPaint;

    /**
     * Stays zero until setBackgroundColour is called, so an earlier erase fills the buffer with
     * transparent pixels.
     */
    private int backgroundColor;

    public ContextHelpShowcaseDrawer(Resources resources) {
        this(resources,
                resources.getDimension(R.dimen.showcase_radius_material),
                resources.getDimension(R.dimen.context_help_outer_radius_material_medium));
    }

    public ContextHelpShowcaseDrawer(Resources resources, float innerRadius, float outerRadius) {
        this.innerRadius = innerRadius;
        this.outerRadius = outerRadius;
        eraserPaint = new Paint();
        eraserPaint.setAlpha(0);
        // Under MULTIPLY the result alpha is source alpha times buffer alpha, so paint alpha 0
        // clears pixels and 153 keeps about 60 percent of the backdrop's alpha.
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        eraserPaint.setAntiAlias(true);
        basicPaint = new Paint();
    }

    @Override
    public void setShowcaseColour(int color) {

    }

    @Override
    public void drawShowcase(Bitmap buffer, float x, float y, float scaleMultiplier) {
        Canvas bufferCanvas = new Canvas(buffer);
        // The outer circle is drawn first so that the inner one then clears its centre, leaving a
        // ring; the paint ends at alpha 0 between calls.
        eraserPaint.setAlpha(ALPHA_60_PERCENT);

        // show outer circle
        bufferCanvas.drawCircle(x, y, outerRadius, eraserPaint);

        // show inner circle
        eraserPaint.setAlpha(0);
        bufferCanvas.drawCircle(x, y, innerRadius, eraserPaint);

    }

    @Override
    public int getShowcaseWidth() {
        // For example, an outer radius of 40.5 gives (int) 81.0 = 81.
        return (int) (outerRadius * 2);
    }

    @Override
    public int getShowcaseHeight() {
        return (int) (outerRadius * 2);
    }

    @Override
    public float getBlockedRadius() {
        return innerRadius;
    }

    @Override
    public void setBackgroundColour(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @Override
    public void erase(Bitmap bitmapBuffer) {
        bitmapBuffer.eraseColor(backgroundColor);
    }

    @Override
    public void drawToCanvas(Canvas canvas, Bitmap bitmapBuffer) {
        canvas.drawBitmap(bitmapBuffer, 0, 0, basicPaint);
    }
}
