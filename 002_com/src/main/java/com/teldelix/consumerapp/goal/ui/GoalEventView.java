/*
 * A RelativeLayout row showing one goal event. The constructor inflates view_goal_event into the
 * view itself and binds the icon, title and date views. setEvent fills them with a Material icon
 * tinted in the primary color, a date string and a title.
 */
package com.teldelix.consumerapp.goal.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.teldelix.consumerapp.R;

public class GoalEventView extends RelativeLayout {

    /**
     * Values for the type argument of setEvent.
     */
    public static final int TYPE_FIRST = 0;
    public static final int TYPE_INTERMEDIATE = 1;
    public static final int TYPE_LAST = 2;
    private final Context mContext;
    ImageView ivGoalEventIcon;
    TextView tvGoalEventTitle;
    TextView tvGoalEventDate;

    public GoalEventView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Inflating with this view as root attaches the layout as its children and returns this
        // view, so binding searches the view itself.
        ButterKnife.bind(this, inflate(mContext, R.layout.view_goal_event, this));
    }

    public void setEvent(GoogleMaterial.Icon icon, String date, String event, int type) {
        // The icon is drawn at 24 dp in colorPrimary no matter which icon is passed.
        ivGoalEventIcon.setImageDrawable(new IconicsDrawable(mContext)
                .icon(icon)
                .color(ContextCompat.getColor(mContext, R.color.colorPrimary))
                .sizeDp(24));
        tvGoalEventDate.setText(date);
        tvGoalEventTitle.setText(event);
    }
}
