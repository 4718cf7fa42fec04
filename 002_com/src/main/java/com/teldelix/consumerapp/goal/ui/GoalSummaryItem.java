/*
 * A card view that shows an icon, a label, a value and an optional description, plus an edit icon.
 * The constructor inflates the layout into itself, binds the child views and draws default icons.
 * setData then replaces the main icon and the texts, and a tap on the card reaches any listener
 * set through the nested OnClickListener.
 */
package com.teldelix.consumerapp.goal.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.teldelix.consumerapp.R;

public class GoalSummaryItem extends RelativeLayout {

    ImageView ivGoalSummaryCta;

    ImageView ivGoalSummaryIcon;

    TextView tvGoalSummaryLabel;

    TextView tvGoalSummaryValue;

    TextView tvGoalSummaryDescription;

    Context mContext;

    public GoalSummaryItem(Context context, AttributeSet attr) {
        super(context, attr);

        this.mContext = context;

        // Inflate view
        View view = inflate(context, R.layout.view_goal_summary_item, this);
        // Binding must come before the drawable calls below, or the image fields are still null.
        ButterKnife.bind(this, view);

        ivGoalSummaryIcon.setImageDrawable(
                new IconicsDrawable(mContext)
                        .icon(GoogleMaterial.Icon.gmd_flash_on)
                        .color(ContextCompat.getColor(getContext(), R.color.colorPrimary))
                        .sizeDp(24));

        ivGoalSummaryCta.setImageDrawable(
                new IconicsDrawable(mContext)
                        .icon(GoogleMaterial.Icon.gmd_mode_edit)
                        .color(ContextCompat.getColor(getContext(), R.color.brandLightGray))
                        .sizeDp(20));
    }

    public void setData(GoogleMaterial.Icon icon, String label, String value, String description) {

        ivGoalSummaryIcon.setImageDrawable(
                new IconicsDrawable(mContext)
                        .icon(icon)
                        .color(ContextCompat.getColor(getContext(), R.color.colorPrimary))
                        .sizeDp(24));

        tvGoalSummaryLabel.setText(label);
        tvGoalSummaryValue.setText(value);

        // A null or empty description returns here and leaves the description view as it was, so
        // text shown by an earlier call stays visible.
        if (description == null || description.equals("")) return;

        tvGoalSummaryDescription.setVisibility(View.VISIBLE);
        tvGoalSummaryDescription.setText(description);
    }

    // Called by the view binder when the summary card is tapped
    void onClick() {
        // Taps made before a listener is set are ignored.
        if (mOnClickListener != null) {
            mOnClickListener.onClick();
        }
    }

    /**
     * Overloads View.setOnClickListener with the nested interface type rather than overriding it;
     * inside this class OnClickListener names the nested interface.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClick();
    }

    GoalSummaryItem.OnClickListener mOnClickListener;
}
