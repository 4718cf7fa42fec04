/*
 * Draws an overlay: a translucent mask across the whole view with a hole cut in the shape of a
 * frame, plus a stroked outline of that frame. Each onDraw calls invalidateFrameRect, which sizes
 * and places the frame from the current view size and the isSelfie flag, rebuilds mMaskPath and
 * mFramePath, passes the frame rectangle to an optional ShapeListener, and paints both paths. With
 * isSelfie set, the frame is a full rounded rectangle of the configured ratio with a thick stroke;
 * otherwise it is a wider 1.6-ratio frame outlined only at its four corners. The shape and radius
 * setters do not redraw; turnRound requests the redraw.
 */
package in.torvenor.sdk.kyc.shape;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import in.torvenor.sdk.kyc.R;

public class TorvenorRoundBorderView extends View {

    //Paints
    private Paint mMaskPaint;
    private Paint mFramePaint;

    /**
     * Corner radius of the selfie frame, used for both its outline and its mask hole.
     */
    private int radius = 20;
    //Paths
    private Path mMaskPath;
    private Path mFramePath;


    /**
     * ARGB value with alpha 0x77 over black, so content under the view stays visible but darkened
     * outside the frame.
     */
    public final static int DEFAULT_MASK_COLOR = 0x77000000;
    /**
     * Path coordinates are pixels and no density scaling is applied here, so this acts as 50 px:
     * it caps each corner radius at 25 and sets the arm length of every corner bracket.
     */
    private final static float DEFAULT_FRAME_CORNER_SIZE_DP = 50;
    //Dimension
    private float mFrameCornersRadiusX = 0f;
    private float mFrameCornersRadiusY = 0f;
    /**
     * Width-to-height ratio used only in selfie mode; 1:1 makes the frame square.
     */
    private float mFrameRatioWidth = 1f;
    private float mFrameRatioHeight = 1f;
    /**
     * Fraction of the limiting canvas side that the frame spans; invalidateFrameRect overwrites it
     * with 0.9 whenever isSelfie is true, and that value then stays in the field.
     */
    private float mFrameSize = 0.75f;

    /**
     * Chooses the frame layout in invalidateFrameRect; it is set from the circle attribute in init
     * or through setDrawRectangle.
     */
    private boolean isSelfie;
    /**
     * Receives the frame rectangle on each draw; only the listener constructor sets it.
     */
    private ShapeListener shapeListener=null;

    /**
     * No attributes are read here, so isSelfie starts false.
     */
    public TorvenorRoundBorderView(Context context) {
        super(context);

        // For masking
        mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mMaskPaint.setColor(DEFAULT_MASK_COLOR);

        // For drawing border
        mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFramePaint.setStyle(Paint.Style.STROKE);

        mFramePath = new Path();
        mMaskPath = new Path();
    }

    public TorvenorRoundBorderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // For masking
        mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mMaskPaint.setColor(DEFAULT_MASK_COLOR);

        // For drawing border
        mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFramePaint.setStyle(Paint.Style.STROKE);

        mFramePath = new Path();
        mMaskPath = new Path();
        // Reads the circle attribute to pick the frame mode.
        init(context, attrs);
    }

    /**
     * Null attributes and no init call, so isSelfie stays false until setDrawRectangle.
     */
    public TorvenorRoundBorderView(Context context, ShapeListener shapeListener) {
        super(context, null);

        this.shapeListener=shapeListener;

        // For masking
        mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mMaskPaint.setColor(DEFAULT_MASK_COLOR);

        // For drawing border
        mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFramePaint.setStyle(Paint.Style.STROKE);

        mFramePath = new Path();
        mMaskPath = new Path();
    }

    /**
     * Does nothing while the view has zero width or height, so before layout nothing is painted
     * and the listener is not called.
     */
    private void invalidateFrameRect(final Canvas canvas, final int mRectTop) {

        final int canvasWidth = getWidth();
        final int canvasHeight = getHeight();

        // Set maximum radius
        float cornerRadiusX = mFrameCornersRadiusX;
        // Clamp each radius to 25 so a corner curve never exceeds half a bracket arm.
        if (cornerRadiusX > DEFAULT_FRAME_CORNER_SIZE_DP / 2) {
            cornerRadiusX = DEFAULT_FRAME_CORNER_SIZE_DP / 2;
        }
        float cornerRadiusY = mFrameCornersRadiusY;
        if (cornerRadiusY > DEFAULT_FRAME_CORNER_SIZE_DP / 2) {
            cornerRadiusY = DEFAULT_FRAME_CORNER_SIZE_DP / 2;
        }


        if (canvasWidth > 0 && canvasHeight > 0) {
            final float canvasRatio = (float) canvasWidth / (float) canvasHeight;
            float frameRatio;
            // Selfie mode uses the configured ratio (square by default); the other mode always
            // uses 1.6 width per unit of height.
            frameRatio = (isSelfie) ? mFrameRatioWidth / mFrameRatioHeight : 1.6f;
            mFrameSize = (isSelfie) ? 0.9f : mFrameSize;
            final int frameWidth;
            final int frameHeight;

            // Scale the side that limits: a 1080x1920 canvas has ratio 0.5625 <= 1.6, giving width
            // 810 (0.75 of 1080) and height round(810/1.6) = 506; a 1920x1080 canvas (1.78 > 1.6)
            // gives height 810 and width 1296.
            if (canvasRatio <= frameRatio) {
                // Fits on width
                frameWidth = Math.round(canvasWidth * mFrameSize);
                frameHeight = Math.round(frameWidth / frameRatio);
            } else {
                // Fits on height
                frameHeight = Math.round(canvasHeight * mFrameSize);
                frameWidth = Math.round(frameHeight * frameRatio);
            }

            int frameLeft = 0, frameTop = 0, frameRight = 0, frameBottom = 0;

            // addRoundRect appends to the path, so the previous draw's contour must be cleared
            // first.
            this.mFramePath.reset();

            if (isSelfie) {
                // Centered horizontally, one eighth down: on 1080x1920 with size 0.9 and ratio 1,
                // the frame is a 972 square spanning (54,240) to (1026,1212).
                frameLeft = (canvasWidth - frameWidth) / 2;
                frameTop = canvasHeight / 8;
                mFramePaint.setStrokeWidth(17f);
                frameRight = frameLeft + frameWidth;
                frameBottom = frameTop + frameHeight;

                RectF rectF = new RectF(frameLeft, frameTop, frameRight, frameBottom);

                mFramePath.addRoundRect(rectF, radius, radius, Path.Direction.CW);

                if(shapeListener!=null){
                    shapeListener.onShapeCreated(rectF);
                }

                // Invalidates mask path
                invalidateMaskPath(frameLeft, frameTop, frameRight, frameBottom, canvasWidth, canvasHeight, radius, radius);

                // Mask first so the stroke lands on top of it.
                canvas.drawPath(mMaskPath, mMaskPaint);
                canvas.drawPath(mFramePath, mFramePaint);

            } else {
                // The left margin is one sixth of the spare width and the right edge mirrors it,
                // so the rectangle is wider than frameWidth; the bottom adds a second top margin.
                // On 1080x1920: left 45, top 192, right 1035, bottom 192+506+192 = 890.
                frameLeft = (canvasWidth - frameWidth) / 6;
                frameTop = canvasHeight / 10;
                mFramePaint.setStrokeWidth(8f);
                frameRight = canvasWidth - frameLeft;
                frameBottom = frameTop + frameHeight + frameTop;


                RectF rectF = new RectF(frameLeft, frameTop, frameRight, frameBottom);

                mFramePath.addRoundRect(rectF, cornerRadiusX, cornerRadiusY, Path.Direction.CW);


                if(shapeListener!=null){
                    shapeListener.onShapeCreated(rectF);
                }

                // Invalidates mask path
                invalidateMaskPath(frameLeft, frameTop, frameRight, frameBottom, canvasWidth, canvasHeight, cornerRadiusX, cornerRadiusY);

                // Resets mFramePath, replacing the full rounded rectangle added above with four
                // corner brackets, so only the brackets are stroked.
                invalidateFramePath(frameLeft, frameTop, frameRight, frameBottom, cornerRadiusX, cornerRadiusY);

                canvas.drawPath(mMaskPath, mMaskPaint);
                canvas.drawPath(mFramePath, mFramePaint);
            }


        }
    }

    /**
     * Builds one path of two contours: the frame's rounded outline traced clockwise on screen,
     * then the whole canvas traced the opposite way. Under the paint's default winding fill the
     * opposite directions cancel inside the frame, so filling darkens everything except the frame.
     */
    private void invalidateMaskPath(
            final int frameLeft,
            final int frameTop,
            final int frameRight,
            final int frameBottom,
            final int canvasWidth,
            final int canvasHeight,
            final float radiusX,
            final float radiusY) {
        this.mMaskPath.reset();
        this.mMaskPath.moveTo(frameLeft, frameTop + radiusY);
        // Each rQuadTo uses the corner point as its control point, approximating a rounded corner
        // of radiusX by radiusY; zero radii give square corners.
        this.mMaskPath.rQuadTo(0, -radiusY, radiusX, -radiusY);
        this.mMaskPath.lineTo(frameRight - radiusX, frameTop);
        this.mMaskPath.rQuadTo(radiusX, 0, radiusX, radiusY);
        this.mMaskPath.lineTo(frameRight, frameBottom - radiusY);
        this.mMaskPath.rQuadTo(0, radiusY, -radiusX, radiusY);
        this.mMaskPath.lineTo(frameLeft + radiusX, frameBottom);
        this.mMaskPath.rQuadTo(-radiusX, 0, -radiusX, -radiusY);
        this.mMaskPath.lineTo(frameLeft, frameTop + radiusY);
        // The outer contour is left open; filling closes it implicitly.
        this.mMaskPath.moveTo(0, 0);
        this.mMaskPath.rLineTo(0, canvasHeight);
        this.mMaskPath.rLineTo(canvasWidth, 0);
        this.mMaskPath.rLineTo(0, -canvasHeight);
        this.mMaskPath.rLineTo(-canvasWidth, 0);
    }

    /**
     * Draws four L-shaped brackets, one per corner, each arm reaching 50 from the corner along the
     * frame edge and curving through it with the clamped radii. Each bracket begins with moveTo so
     * the brackets are not joined to each other.
     */
    private void invalidateFramePath(
            final int frameLeft,
            final int frameTop,
            final int frameRight,
            final int frameBottom,
            final float radiusX,
            final float radiusY) {
        this.mFramePath.reset();
        mFramePath.moveTo(frameLeft, frameTop + DEFAULT_FRAME_CORNER_SIZE_DP);
        mFramePath.lineTo(frameLeft, frameTop + radiusY);
        mFramePath.rQuadTo(0, -radiusY, radiusX, -radiusY);
        mFramePath.lineTo(frameLeft + DEFAULT_FRAME_CORNER_SIZE_DP, frameTop);
        mFramePath.moveTo(frameRight, frameTop + DEFAULT_FRAME_CORNER_SIZE_DP);
        mFramePath.lineTo(frameRight, frameTop + radiusY);
        mFramePath.rQuadTo(0, -radiusY, -radiusX, -radiusY);
        mFramePath.lineTo(frameRight - DEFAULT_FRAME_CORNER_SIZE_DP, frameTop);
        mFramePath.moveTo(frameRight, frameBottom - DEFAULT_FRAME_CORNER_SIZE_DP);
        mFramePath.lineTo(frameRight, frameBottom - radiusY);
        mFramePath.rQuadTo(0, radiusY, -radiusX, radiusY);
        mFramePath.lineTo(frameRight - DEFAULT_FRAME_CORNER_SIZE_DP, frameBottom);
        mFramePath.moveTo(frameLeft, frameBottom - DEFAULT_FRAME_CORNER_SIZE_DP);
        mFramePath.lineTo(frameLeft, frameBottom - radiusY);
        mFramePath.rQuadTo(0, radiusY, radiusX, radiusY);
        mFramePath.lineTo(frameLeft + DEFAULT_FRAME_CORNER_SIZE_DP, frameBottom);
    }

    /**
     * The TypedArray is recycled once the flag is read. Any exception is swallowed and leaves
     * isSelfie unchanged.
     */
    public void init(Context context, AttributeSet attrs) {
        try {
            if (attrs != null) {
                TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TorvenorRoundBorderView, 0, 0);
                boolean circle = a.getBoolean(R.styleable.TorvenorRoundBorderView_circle, false);
                a.recycle();
                if (circle) {
                    isSelfie = true;
                } else {
                    isSelfie = false;
                }
            }
        } catch (Exception ex) {

        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Geometry is recomputed on every draw, so a size change needs no extra handling here.
        invalidateFrameRect(canvas, 10);
    }


    /**
     * Only requests a redraw; call it after setRadius or setDrawRectangle, since neither redraws
     * on its own.
     */
    public void turnRound() {
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public boolean isDrawRectangle() {
        return isSelfie;
    }

    /**
     * true selects the selfie branch of invalidateFrameRect.
     */
    public void setDrawRectangle(boolean drawRectangle) {
        this.isSelfie = drawRectangle;
    }


    @ColorInt
    public int getMaskColor() {
        return mMaskPaint.getColor();
    }

    /**
     * Before the first layout no redraw is requested; the first draw picks up the new color
     * anyway.
     */
    public void setMaskColor(@ColorInt int maskColor) {
        mMaskPaint.setColor(maskColor);
        if (isLaidOut()) {
            invalidate();
        }
    }

    @ColorInt
    public int getFrameColor() {
        return mFramePaint.getColor();
    }

    public void setFrameColor(@ColorInt int frameColor) {
        mFramePaint.setColor(frameColor);
        if (isLaidOut()) {
            invalidate();
        }
    }

    /**
     * Called from onDraw on every redraw with the frame rectangle in view pixels; a new RectF is
     * passed each time.
     */
    public interface ShapeListener{
        void onShapeCreated(RectF rectF);
    }

}
