/*
 * layoutImage fits the bitmap, centred and with its aspect kept, into imageRect. cropRect is kept
 * in the same view coordinates. Touches pick a drag mode on ACTION_DOWN, and later moves either
 * shift the window or move one corner. getCropRectInImage maps the window back to bitmap pixels by
 * the single fit scale. The picture, size and aspect setters all reset the window, so any earlier
 * drag is lost.
 */
package in.torvenor.sdk.kyc.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a picture with a crop window over it. The user drags the window to move it, or drags a
 * corner to resize it; with a fixed aspect ratio the window keeps that ratio. getCroppedImage()
 * returns the part of the picture under the window at the picture's own resolution.
 */
public class CropImageView extends View {

    /** When the rule-of-thirds lines are drawn inside the crop window. */
    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }

    /** What the crop screen returns: the cropped picture's Uri, or the error that stopped it. */
    public static class CropResult {
        /**
         * The original Uri, the crop Uri and the error; the crop screen fills in one of the last
         * two.
         */
        private final Uri originalUri;
        private final Uri uri;
        private final Exception error;

        public CropResult(Uri originalUri, Uri uri, Exception error) {
            this.originalUri = originalUri;
            this.uri = uri;
            this.error = error;
        }

        public Uri getOriginalUri() {
            return originalUri;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }

        /**
         * Success is judged only by the absence of an error.
         */
        public boolean isSuccessful() {
            return error == null;
        }
    }

    /**
     * The drag mode chosen on touch-down. NONE means the touch started outside the window and its
     * corners.
     */
    private static final int NONE = 0, MOVE = 1, TOP_LEFT = 2, TOP_RIGHT = 3, BOTTOM_LEFT = 4, BOTTOM_RIGHT = 5;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint shadePaint = new Paint();
    private final Paint borderPaint = new Paint();
    private final Paint guidePaint = new Paint();
    /**
     * Both rectangles are in view pixels: imageRect is where the bitmap is drawn, and cropRect is
     * the window inside it.
     */
    private final RectF imageRect = new RectF();
    private final RectF cropRect = new RectF();

    private Bitmap bitmap;
    private float aspectX = 1f, aspectY = 1f;
    private boolean fixAspectRatio;
    private Guidelines guidelines = Guidelines.ON_TOUCH;
    private int dragMode = NONE;
    private float lastX, lastY;
    /**
     * touchSlop is 24 dp, the distance from a corner that still grabs it. minSize is 40 dp, the
     * smallest side a resize leaves.
     */
    private final float touchSlop;
    private final float minSize;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        touchSlop = 24 * density;
        minSize = 40 * density;
        shadePaint.setColor(0x99000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        guidePaint.setColor(0xAAFFFFFF);
        guidePaint.setStrokeWidth(density);
    }

    /**
     * Re-fitting the new picture also resets the crop window.
     */
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        layoutImage();
        invalidate();
    }

    public Bitmap getImageBitmap() {
        return bitmap;
    }

    public void setAspectRatio(float aspectX, float aspectY) {
        // Non-positive values are rejected because the ratio aspectX / aspectY divides by aspectY
        // and must stay positive.
        if (aspectX <= 0 || aspectY <= 0) {
            throw new IllegalArgumentException("aspect ratio values must be positive");
        }
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        resetCropRect();
        invalidate();
    }

    public void setFixedAspectRatio(boolean fixAspectRatio) {
        this.fixAspectRatio = fixAspectRatio;
        resetCropRect();
        invalidate();
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    /** The crop window in picture pixels. */
    public Rect getCropRectInImage() {
        if (bitmap == null || imageRect.width() <= 0) {
            return new Rect();
        }
        // One scale serves both axes because layoutImage keeps the aspect. A 2000-pixel-wide
        // bitmap shown 1000 wide gives scale 2, so a window edge 100 view pixels right of
        // imageRect.left maps to x = 200.
        float scale = bitmap.getWidth() / imageRect.width();
        Rect r = new Rect(Math.round((cropRect.left - imageRect.left) * scale), Math.round((cropRect.top - imageRect.top) * scale),
                Math.round((cropRect.right - imageRect.left) * scale), Math.round((cropRect.bottom - imageRect.top) * scale));
        // Clips rounding overshoot at the edges to the bitmap bounds.
        r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return r;
    }

    /** The picture under the crop window, or null while there is no picture. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        Rect r = getCropRectInImage();
        // An empty window gives back the whole picture instead of failing.
        if (r.width() <= 0 || r.height() <= 0) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A size change re-fits the picture and resets the window.
        layoutImage();
    }

    private void layoutImage() {
        // The layout needs both a picture and a measured size. Whichever of setImageBitmap or
        // onSizeChanged comes last does the layout.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Fit-centre: view 1080x1600 with bitmap 2000x1500 gives min(0.54, 1.067) = 0.54, so
        // 1080x810 at top (1600 - 810) / 2 = 395.
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float w = bitmap.getWidth() * scale, h = bitmap.getHeight() * scale;
        imageRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        resetCropRect();
    }

    /** The largest window of the requested ratio (90% of the picture when free), centred. */
    private void resetCropRect() {
        // The setters may call this before layout. They return here until imageRect exists.
        if (imageRect.width() <= 0) {
            return;
        }
        float w, h;
        if (fixAspectRatio) {
            // Takes full width first, then falls back to full height if that is too tall. In
            // 1080x810 with ratio 1.5 the window is 1080x720. With ratio 0.5, h = 2160 > 810, so
            // it becomes 405x810.
            float ratio = aspectX / aspectY;
            w = imageRect.width();
            h = w / ratio;
            if (h > imageRect.height()) {
                h = imageRect.height();
                w = h * ratio;
            }
        } else {
            w = imageRect.width() * 0.9f;
            h = imageRect.height() * 0.9f;
        }
        float cx = imageRect.centerX(), cy = imageRect.centerY();
        cropRect.set(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, null, imageRect, bitmapPaint);
        // Top and bottom shades span the full width, while left and right span only the window's
        // height. The four never overlap, so no area is darkened twice.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, cropRect.top, shadePaint);
        canvas.drawRect(imageRect.left, cropRect.bottom, imageRect.right, imageRect.bottom, shadePaint);
        canvas.drawRect(imageRect.left, cropRect.top, cropRect.left, cropRect.bottom, shadePaint);
        canvas.drawRect(cropRect.right, cropRect.top, imageRect.right, cropRect.bottom, shadePaint);
        // ON_TOUCH draws the thirds only during a drag, because dragMode is set on down and
        // cleared on up or cancel.
        if (guidelines == Guidelines.ON || (guidelines == Guidelines.ON_TOUCH && dragMode != NONE)) {
            for (int i = 1; i < 3; i++) {
                // i = 1 and 2 give the lines at one third and two thirds of each side.
                float x = cropRect.left + cropRect.width() * i / 3, y = cropRect.top + cropRect.height() * i / 3;
                canvas.drawLine(x, cropRect.top, x, cropRect.bottom, guidePaint);
                canvas.drawLine(cropRect.left, y, cropRect.right, y, guidePaint);
            }
        }
        canvas.drawRect(cropRect, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are ignored without a picture, since there is no window to drag.
        if (bitmap == null) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragMode = pick(x, y);
                lastX = x;
                lastY = y;
                invalidate();
                // Returning false for a touch outside the window means the view gets no further
                // events from that gesture.
                return dragMode != NONE;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == MOVE) {
                    move(x - lastX, y - lastY);
                } else if (dragMode != NONE) {
                    resize(x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragMode = NONE;
                invalidate();
                return true;
            default:
                return false;
        }
    }

    private int pick(float x, float y) {
        // A corner needs both of its edges within the slop. When a small window's zones overlap,
        // the checks below prefer top-left, then top-right, then bottom-left.
        boolean left = Math.abs(x - cropRect.left) < touchSlop, right = Math.abs(x - cropRect.right) < touchSlop;
        boolean top = Math.abs(y - cropRect.top) < touchSlop, bottom = Math.abs(y - cropRect.bottom) < touchSlop;
        if (left && top) return TOP_LEFT;
        if (right && top) return TOP_RIGHT;
        if (left && bottom) return BOTTOM_LEFT;
        if (right && bottom) return BOTTOM_RIGHT;
        return cropRect.contains(x, y) ? MOVE : NONE;
    }

    private void move(float dx, float dy) {
        // Clamps the step so the window stays inside the picture. If the left edge is 10 px from
        // imageRect.left, dx = -30 becomes -10.
        dx = Math.max(imageRect.left - cropRect.left, Math.min(dx, imageRect.right - cropRect.right));
        dy = Math.max(imageRect.top - cropRect.top, Math.min(dy, imageRect.bottom - cropRect.bottom));
        cropRect.offset(dx, dy);
    }

    /** Moves the dragged corner to (x, y) within the picture; the opposite corner stays put. */
    private void resize(float x, float y) {
        // The opposite corner is the anchor. Its edges stay fixed while the dragged corner follows
        // the finger.
        boolean leftSide = dragMode == TOP_LEFT || dragMode == BOTTOM_LEFT;
        boolean topSide = dragMode == TOP_LEFT || dragMode == TOP_RIGHT;
        float anchorX = leftSide ? cropRect.right : cropRect.left;
        float anchorY = topSide ? cropRect.bottom : cropRect.top;
        float maxW = leftSide ? anchorX - imageRect.left : imageRect.right - anchorX;
        float maxH = topSide ? anchorY - imageRect.top : imageRect.bottom - anchorY;
        // abs() means dragging past the anchor does not flip the window. It stays on its side,
        // limited by the room to the picture's edge and by minSize.
        float w = Math.max(minSize, Math.min(Math.abs(x - anchorX), maxW));
        float h = Math.max(minSize, Math.min(Math.abs(y - anchorY), maxH));
        if (fixAspectRatio) {
            float ratio = aspectX / aspectY;
            // Shrinks whichever side is too long for the ratio. With ratio 1, w = 300 and h = 200
            // becomes 200x200; the next two checks pull it back within maxW and maxH.
            if (w / h > ratio) {
                w = h * ratio;
            } else {
                h = w / ratio;
            }
            if (w > maxW) {
                w = maxW;
                h = w / ratio;
            }
            if (h > maxH) {
                h = maxH;
                w = h * ratio;
            }
        }
        // The window is rebuilt from the anchor, so the dragged corner moves and the opposite one
        // stays.
        float left = leftSide ? anchorX - w : anchorX;
        float top = topSide ? anchorY - h : anchorY;
        cropRect.set(left, top, left + w, top + h);
    }
}
