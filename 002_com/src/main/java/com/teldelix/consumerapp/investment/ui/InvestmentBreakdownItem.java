/*
 * Expandable summary row: a header with a colored icon, a label and a value, above a container of
 * InstrumentItemView rows. bindData fills the header, and addInstrument appends one holding row
 * and shows the toggle icon. Tapping the header calls toggleAccordion, which shows or hides the
 * container. isOpen starts false, matching the plus icon set in the constructor.
 */
package com.teldelix.consumerapp.investment.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.investment.models.PortfolioItem;

public class InvestmentBreakdownItem extends RelativeLayout {
    View vIbiIcon;
    TextView tvIbiLabel;
    TextView tvIbiValue;
    ImageView ivIbiToggle;
    LinearLayout llIbiData;
    boolean isOpen = false;
    private final Context mContext;
    private AnalyticsEventsLogger mAnalyticsEventsLogger;

    public InvestmentBreakdownItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        View view = inflate(context, R.layout.view_investment_breakdown_item, this);
        ButterKnife.bind(this, view);

        // The icon is drawn at 18dp in brandWhite. toggleAccordion redraws it the same way, so
        // only the glyph changes.
        ivIbiToggle.setImageDrawable(new IconicsDrawable(getContext())
                .icon(GoogleMaterial.Icon.gmd_add).color(ContextCompat.getColor(mContext, R.color.brandWhite)).sizeDp(18));
    }

    /**
     * Each tap flips isOpen, the container's visibility and the icon together. Closed shows
     * gmd_add and sets the container to GONE so it takes no space; open shows gmd_remove.
     */
    void toggleAccordion() {
        GoogleMaterial.Icon icon;
        if (isOpen) {
            icon = GoogleMaterial.Icon.gmd_add;
            llIbiData.setVisibility(GONE);
            isOpen = false;
        } else {
            icon = GoogleMaterial.Icon.gmd_remove;
            llIbiData.setVisibility(VISIBLE);
            isOpen = true;
        }
        ivIbiToggle.setImageDrawable(new IconicsDrawable(getContext())
                .icon(icon).color(ContextCompat.getColor(mContext, R.color.brandWhite)).sizeDp(18));
    }

    /**
     * bg becomes the icon view's background. The logger is kept in a field rather than used here.
     */
    public void bindData(Drawable bg, String title, String value, AnalyticsEventsLogger analyticsEventsLogger) {
        vIbiIcon.setBackground(bg);
        tvIbiLabel.setText(title);
        tvIbiValue.setText(value);
        mAnalyticsEventsLogger = analyticsEventsLogger;
    }

    /**
     * Each call adds one more row, so adding the same item twice shows it twice. The toggle is
     * made visible once at least one row exists.
     */
    public void addInstrument(PortfolioItem portfolioItem) {
        ivIbiToggle.setVisibility(VISIBLE);
        InstrumentItemView instrumentItemView = new InstrumentItemView(getContext());
        instrumentItemView.bindData(portfolioItem);
        llIbiData.addView(instrumentItemView);
    }
}
