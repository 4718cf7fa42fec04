/*
 * A rotary knob: a square layout whose image turns as the user drags a finger around a touch area.
 * Each move turns the touch point into an angle around the area's centre and adds the signed
 * change since the last event to a running total. That total is clamped to the min and max values,
 * applied as the image rotation and reported as an int to the listener if one is set. The touch
 * area's width, read after layout, fixes the centre used by every angle calculation.
 */
package com.teldelix.consumerapp.customui.rotaryseekbar;

import static java.lang.Math.PI;
import static java.lang.Math.asin;
import static java.lang.Math.hypot;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.R;

public class RotarySeekBar extends RelativeLayout {

    Context mContext;
    View vRotaryDialer;
    ImageView ivRotaryImage;
    /**
     * lastAngle is the touch angle of the previous event, from 0 to 360; diffAngle is the
     * accumulated rotation in degrees and is the control's value.
     */
    private double lastAngle, diffAngle = 0;
    /**
     * These stay 0 until the layout listener reads the touch area's width, and until then angles
     * are measured around the area's top-left corner.
     */
    private int dialerHeight = 0, dialerWidth = 0;


    private OnRotateListener mOnRotateListener = null;

    boolean isOnRotateListenerSet = false;

    public RotarySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;

        View view = inflate(context, R.layout.view_rotary_seekbar, this);
        ButterKnife.bind(this, view);
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Reads the width on each layout pass until it is non-zero. The height is set
                // equal to the width because the control is kept square.
                if (dialerHeight == 0 || dialerWidth == 0) {
                    dialerWidth = vRotaryDialer.getWidth();
                    dialerHeight = dialerWidth;
                }
            }
        });

        vRotaryDialer.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true below claims the gesture, which MOVE events need in order to keep
                // arriving after DOWN.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Records the start angle without rotating, so the first touch does not
                        // make the knob jump.
                        lastAngle = getAngle((double) event.getX(), (double) event.getY());
                        break;

                    case MotionEvent.ACTION_MOVE:
                        double currentAngle = getAngle((double) event.getX(), (double) event.getY());

                        // Unwraps the jump across 0/360. Angles rise counterclockwise, so going
                        // from 350 to 10 gives 340, which is corrected to -20, and going from 10
                        // to 350 gives -340, which is corrected to +20. A clockwise drag therefore
                        // raises the value.
                        double diff = lastAngle - currentAngle;
                        if (diff > 180) {
                            diff -= 360;
                        } else if (diff < -180) {
                            diff += 360;
                        }
                        diffAngle += diff;
                        // The total is clamped, not the step, so turning past a limit stops the
                        // knob there, and turning back moves it off the limit at once. With the
                        // defaults the value stays within 0 to 720, two full turns.
                        diffAngle = Math.max(diffAngle, minValue);
                        diffAngle = Math.min(diffAngle, maxValue);

                        rotateDialer(diffAngle);

                        lastAngle = currentAngle;

                        if (isOnRotateListenerSet) {
                            // The int cast drops the fraction, so 45.9 degrees is reported as 45.
                            mOnRotateListener.onRotate((int) diffAngle);
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        break;

                }
                return true;

            }
        });

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Use the smaller side for both dimensions, so the control will be shown as a squared one
        int mWidth = getMeasuredWidth();
        int mHeight = getMeasuredHeight();
        // For example, a measured 300 by 200 becomes 200 by 200.
        int size = (mWidth > mHeight) ? mHeight : mWidth;
        setMeasuredDimension(size, size);
    }

    private void rotateDialer(double degrees) {
        ivRotaryImage.setRotation((float) degrees);
    }

    private double getAngle(double xTouch, double yTouch) {
        //center coordinate = Dialer.radius
        double x = xTouch - (dialerWidth / 2d);
        // Equals half the height minus the touch y, which flips the axis to point up so angles
        // rise counterclockwise as in ordinary math.
        double y = dialerHeight - yTouch - (dialerHeight / 2d);
        // asin alone covers only -90 to 90, so the quadrant picks the branch that maps the point
        // onto 0 to 360. A point straight left of centre, at x -50 and y 0, falls in quadrant 2
        // and returns 180 - 0 = 180.
        switch (getQuadrant(x, y)) {
            case 1:
                return asin(y / hypot(x, y)) * 180 / PI;
            case 2:
                return 180 - (asin(y / hypot(x, y)) * 180 / PI);
            case 3:
                return 180 + ((asin(y / hypot(x, y)) * 180 / PI) * (-1));
            case 4:
                // y is negative here, so 360 plus a negative angle gives 270 to 360.
                return 360 + asin(y / hypot(x, y)) * 180 / PI;
            default:
                return 0;
        }
    }

    private static int getQuadrant(double x, double y) {
        // A point on an axis goes to the quadrant on the axis's positive side; for example, x 0
        // and y -5 is quadrant 4.
        if (x >= 0) {
            return y >= 0 ? 1 : 4;
        } else {
            return y >= 0 ? 2 : 3;
        }
    }


    public void setOnRotateListener(OnRotateListener listener) {
        this.mOnRotateListener = listener;
        // The flag mirrors whether a listener exists, so passing null stops notifications.
        isOnRotateListenerSet = listener != null;
    }

    public interface OnRotateListener {
        void onRotate(int degrees);

    }

    /**
     * Both limits are read on every move, so changing them takes effect at the next drag event
     * without moving the current value.
     */
    private int maxValue = 720;
    private int minValue = 0;

    /**
     * @param value maximum value, default is 720
     */
    public void setMaxValue(int value){
        this.maxValue = value;
    }

    public int getMaxValue() {
        return this.maxValue;
    }

    /**
     * @param value minimum value, default is 0
     */
    public void setMinValue(int value){
        this.minValue = value;
    }

    /**
     * Returns the accumulated rotation truncated to an int, not a touch angle.
     */
    public int getAngle(){
        return (int) diffAngle;
    }

    /**
     * Sets the value and rotates the image directly, without clamping to the min and max and
     * without calling the listener; the next drag move applies the clamp.
     */
    public void setAngle(int angle){
        this.diffAngle = angle;
        rotateDialer(this.diffAngle);
    }


}
