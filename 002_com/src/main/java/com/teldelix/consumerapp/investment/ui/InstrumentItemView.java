/*
 * Row view for one holding. It inflates view_instrument_item into itself, binds its text views,
 * and shows the instrument's name and current value. Tapping the title opens a dialog titled with
 * the instrument name. The dialog's message is looked up by that name in the shared nameToDescMap.
 */
package com.teldelix.consumerapp.investment.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.util.UIUtils;
import com.teldelix.consumerapp.investment.models.Instrument;
import com.teldelix.consumerapp.investment.models.PortfolioItem;

import java.util.HashMap;
import java.util.Map;

public class InstrumentItemView extends LinearLayout {
    private Context context;
    Instrument instrument;
    TextView tvInsItemTitle;
    TextView tvInsItemValue;

    public InstrumentItemView(Context context) {
        super(context);
        this.context = context;
        View view = inflate(context, R.layout.view_instrument_item, this);
        ButterKnife.bind(this, view);
    }

    public InstrumentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = inflate(context, R.layout.view_instrument_item, this);
        ButterKnife.bind(this, view);
    }

    /**
     * The shown value is investedAmount plus profitAndLoss, formatted by
     * UIUtils.getSignedCurrencyFormat; for example 1000.0 and -50.0 give 950.0. The instrument is
     * kept so that showDescription can use it.
     */
    public void bindData(PortfolioItem portfolioItem) {
        instrument = portfolioItem.getInstrument();
        tvInsItemTitle.setText(instrument.getName());
        tvInsItemValue.setText(UIUtils.getSignedCurrencyFormat(portfolioItem.getInvestedAmount() + portfolioItem.getProfitAndLoss()));
    }

    void showDescription() {
        new AlertDialog.Builder(context)
                .setMessage(nameToDescMap.get(instrument.getName()))
                .setTitle(instrument.getName())
                .setNegativeButton(R.string.goal_help_dismiss, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                }).show();
    }

    /**
     * Static, so every instance shares one map. A name with no entry gives the dialog a null
     * message.
     */
    public static final Map<String, String> nameToDescMap = new HashMap<>();
}
