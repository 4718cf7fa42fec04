/*
 * Shows a TextureView clipped to a frame shape: a ViewOutlineProvider asks invalidateFrameRect for
 * an oval or a rounded rectangle sized from the view, and setClipToOutline limits drawing to that
 * shape. The geometry matches TorvenorRoundBorderView: drawRectangle true reproduces that class's
 * 1.6-ratio frame, and false reproduces its selfie frame as an oval. Touches are forwarded, with a
 * density-scaled focus size, to an optional listener.
 */
package in.torvenor.sdk.kyc.shape;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import in.torvenor.sdk.kyc.R;

/**
 * TextureView which can be updated to any shape.
 */
@SuppressWarnings({"unused", "FieldCanBeLocal"})
public class TorvenorRoundTextureView extends TextureView {

    // The size of the focus area in dips.
    private final static float FOCUS_AREA_SIZE_DP = 20;
    private TorvenorTextureListener torvenorTextureListener = null;
    private int radius = 20;
    private float mFrameRatioWidth = 1f;
    private float mFrameRatioHeight = 1f;
    // Fraction of the limiting side the shape spans; oval mode overwrites it with 0.9, and the
    // value then stays in the field.
    private float mFrameSize = 0.75f;
    // FOCUS_AREA_SIZE_DP converted to pixels; for example, density 2.75 gives 55.
    private int focusAreaSize;
    // Bounds from the last outline pass; they are replaced on each pass.
    private Rect rect;
    // true gives a rounded rectangle and false an oval; it is read from the isRectangle attribute.
    private boolean drawRectangle;

    public TorvenorRoundTextureView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs, 0, 0);
        // Drawing is clipped to the frame that invalidateFrameRect outlines, rather than the bounds.
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                invalidateFrameRect(view, outline);
            }
        });
        setClipToOutline(true);

    }


    private void initialize(@NonNull final Context context,
                            @Nullable final AttributeSet attrs, @AttrRes final int defStyleAttr,
                            @StyleRes final int defStyleRes) {
        final Resources r = context.getResources();
        focusAreaSize = Math.round(FOCUS_AREA_SIZE_DP * r.getDisplayMetrics().density);

        // Any exception while reading attributes is swallowed, keeping the defaults.
        try {
            if (attrs != null) {
                TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TorvenorRoundTextureView, defStyleAttr, defStyleRes);
                boolean dr = a.getBoolean(R.styleable.TorvenorRoundTextureView_isRectangle, false);
                if (dr) {
                    drawRectangle = true;
                } else {
                    drawRectangle = false;
                }

                // Defaults to non-opaque, so views below can show through where the texture
                // content is transparent.
                setOpaque(a.getBoolean(R.styleable.TorvenorRoundTextureView_setOpaque, false));
            }
        } catch (Exception ex) {
        }
    }


    // Leaves the outline untouched while the view has no size; turnRound requests a fresh pass.
    private void invalidateFrameRect(View view, Outline outline) {
        final int viewWidth = view.getWidth();
        final int viewHeight = view.getHeight();

        if (viewWidth > 0 && viewHeight > 0) {
            final float canvasRatio = (float) viewWidth / (float) viewHeight;
            // Rectangle mode uses 1.6, while oval mode uses the configured ratio, square by
            // default.
            final float frameRatio = (drawRectangle) ? 1.6f : mFrameRatioWidth / mFrameRatioHeight;
            mFrameSize = (drawRectangle) ? mFrameSize : 0.9f;
            final int frameWidth;
            final int frameHeight;
            // On 1080x1920 in oval mode, ratio 0.5625 <= 1 fits on width, giving a 972 by 972
            // oval.
            if (canvasRatio <= frameRatio) {
                // Fits on width
                frameWidth = Math.round(viewWidth * mFrameSize);
                frameHeight = Math.round(frameWidth / frameRatio);
            } else {
                // Fits on height
                frameHeight = Math.round(viewHeight * mFrameSize);
                frameWidth = Math.round(frameHeight * frameRatio);
            }

            int frameLeft = 0, frameTop = 0;

            if (drawRectangle) {
                // Same placement as the border view's non-selfie frame: on 1080x1920 it spans
                // (45,192) to (1035,890), with corners of the current radius.
                frameLeft = (viewWidth - frameWidth) / 6;
                frameTop = viewHeight / 10;
                rect = new Rect(frameLeft, frameTop, viewWidth - frameLeft, frameTop + frameHeight + frameTop);
                outline.setRoundRect(rect, radius);
            } else {
                // Matches the border view's selfie frame, so the clipped texture sits inside that
                // mask hole.
                frameLeft = (viewWidth - frameWidth) / 2;
                frameTop = viewHeight / 8;
                rect = new Rect(frameLeft, frameTop, frameLeft + frameWidth, frameTop + frameHeight);
                outline.setOval(rect);
            }
        }
    }


    public void setTextureListener(TorvenorTextureListener kycTextureListener) {
        this.torvenorTextureListener = kycTextureListener;
    }

    // Rebuilds the outline for the current size and shape, then redraws.
    public void turnRound() {
        invalidateOutline();
        invalidate();
    }

    // Does not rebuild the outline; call turnRound afterwards.
    public void setRadius(int radius) {
        this.radius = radius;
    }

    public int getRadius() {
        return radius;
    }

    public boolean isDrawRectangle() {
        return drawRectangle;
    }

    // Does not rebuild the outline; call turnRound afterwards.
    public void setDrawRectangle(boolean drawRectangle) {
        this.drawRectangle = drawRectangle;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        if (torvenorTextureListener != null) {
            torvenorTextureListener.onPreviewTouch(event, focusAreaSize);
        }
        return super.onTouchEvent(event);
    }


    public interface TorvenorTextureListener {
        /**
         * The int receives focusAreaSize in pixels.
         */
        void onPreviewTouch(MotionEvent event, int screen);
    }

}
