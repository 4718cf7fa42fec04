/*
 * Feeds a RecyclerView with the investment dashboard: a header row that totals the portfolio, and
 * a row that splits it into six asset slots shown as a pie chart with one breakdown item per slot.
 * The adapter hands the same PortfolioItem list and activity to each holder it creates. Each
 * holder computes and binds its figures once, in its constructor, so onBindViewHolder has no work.
 * View types equal positions, so position 0 becomes the header and position 1 the breakdown. The
 * breakdown also writes instrument descriptions into InstrumentItemView's static nameToDescMap,
 * which lives beyond this adapter.
 */
package com.teldelix.consumerapp.investment.adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.util.UIUtils;
import com.teldelix.consumerapp.customui.popupDialog.SmallDialogWithSingleButton;
import com.teldelix.consumerapp.investment.models.Instrument;
import com.teldelix.consumerapp.investment.models.PortfolioItem;
import com.teldelix.consumerapp.investment.ui.InstrumentItemView;
import com.teldelix.consumerapp.investment.ui.InvestmentBreakdownItem;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for managing views in the investment dashboard.
 */

public class InvestmentDashboardAdapter extends RecyclerView.Adapter {
    /**
     * Passed by reference to every holder, which reads it only while it is being built, so later
     * changes to the list reach the screen only through newly created holders.
     */
    private List<PortfolioItem> mPortfolioItems;

    /**
     * Handed to the holders to resolve strings, colors, drawables and the font asset, and to own
     * the header's dialog.
     */
    private Activity mActivity;

    /**
     * Passed only to the breakdown holder, which hands it on to each breakdown item.
     */
    private AnalyticsEventsLogger mAnalyticsEventsLogger;


    public InvestmentDashboardAdapter(List<PortfolioItem> portolioItems, Activity activity, AnalyticsEventsLogger analyticsEventsLogger) {
        mPortfolioItems = portolioItems;
        mActivity = activity;
        mAnalyticsEventsLogger = analyticsEventsLogger;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the position (see getItemViewType), so case 0 and case 1 are the first and
        // second rows. Any other value gets the performance layout, whose holder binds nothing.
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case 0: // dashboard header
                View headerView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_investment_dashboard_header, parent, false);
                holder = new InvestmentDashboardHeader(headerView, mPortfolioItems, mActivity);
                break;

            case 1: // investment breakdown
                View investmentBreakdownView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_investment_breakdown, parent, false);
                holder = new InvestmentBreakdownHolder(investmentBreakdownView, mPortfolioItems, mActivity, mAnalyticsEventsLogger);
                break;

            default: // dashboard performance
                View performanceView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_investment_dashboard_performance, parent, false);
                holder = new InvestmentDashboardPerformance(performanceView);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // data is bound when the holders are created, nothing to bind here
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return 2;
    }

    /**
     * Header row showing current value, amount invested, amount earned and the return percentage,
     * plus an info icon that opens a one-button alert dialog.
     */
    public static class InvestmentDashboardHeader extends RecyclerView.ViewHolder {
        TextView tvDashboardPortfolioValue;

        TextView tvInvestmentByUser;

        TextView tvInvestmentEarned;

        TextView tvTotalInvestmentUpdate;

        TextView tvInvestmentEarnedLabel;

        ImageView imageView;


        private final List<PortfolioItem> mPortfolioItems;
        Activity _activity;


        public InvestmentDashboardHeader(View portfolioDashboardHeader, List<PortfolioItem> portfolioItems, Activity activity) {
            super(portfolioDashboardHeader);
            mPortfolioItems = portfolioItems;
            _activity = activity;
            // Must run before bindData, which writes to the views this assigns; those fields are
            // still null until bind fills them.
            ButterKnife.bind(this, portfolioDashboardHeader);

            bindData();
        }

        public void bindData() {

            // Profit and loss is summed over every item, but invested amount only over items whose
            // instrument is named "Invested", and each name must be non-null for equals. Example:
            // Invested (1000 invested, 50 P/L) and Cash (200 invested, 0 P/L) give 50 earned, 1000
            // invested and a value of 1050.
            double totalProfitOrLoss = 0;
            double totalInvestedAmount = 0;
            for (PortfolioItem portfolioItem: mPortfolioItems) {

                totalProfitOrLoss += portfolioItem.getProfitAndLoss();
                if((portfolioItem.getInstrument().getName()).equals("Invested"))
                totalInvestedAmount += portfolioItem.getInvestedAmount();
            }

            tvInvestmentEarned.setText(UIUtils.getCurrencyFormat(totalProfitOrLoss));
            tvInvestmentByUser.setText(UIUtils.getCurrencyFormat(totalInvestedAmount));
            tvDashboardPortfolioValue.setText(UIUtils.getCurrencyFormat(totalInvestedAmount + totalProfitOrLoss));
            // A zero invested total shows 0 rather than dividing by zero. With 75 earned on 1000
            // invested this is 7.5. The "#.##" pattern keeps at most two decimals and drops
            // trailing zeros, so the label reads "7.5 %", and an exact 5.0 reads "5 %".
            double percentage = totalInvestedAmount == 0 ? 0 : ((float) totalProfitOrLoss / totalInvestedAmount) * 100;
            DecimalFormat Dec = new DecimalFormat("#.##");
            tvTotalInvestmentUpdate.setText(Dec.format(percentage)+" %");

        }

        void onclick() {
            // A new dialog is built on each tap, with a title, a description and one button whose
            // only action is to dismiss it.
            final SmallDialogWithSingleButton smallDialogWithSingleBtn = new SmallDialogWithSingleButton(_activity);
            smallDialogWithSingleBtn.setTitle(_activity.getString(R.string.alert_title));
            smallDialogWithSingleBtn.setDescription(_activity.getString(R.string.dashboard_click_text));
            smallDialogWithSingleBtn.setLeftButton(_activity.getString(R.string.agree_btn), view -> {
                smallDialogWithSingleBtn.dismiss();
            });
            smallDialogWithSingleBtn.show();

        }

    }

    /**
     * Holder for the performance layout; it binds no fields and shows the layout as inflated.
     */
    public static class InvestmentDashboardPerformance extends RecyclerView.ViewHolder {
        public InvestmentDashboardPerformance(View itemView) {
            super(itemView);
        }
    }

    /**
     * Breakdown row: the pie chart and six breakdown items, each filled from a total kept in a
     * fixed slot order.
     */
    public static class InvestmentBreakdownHolder extends RecyclerView.ViewHolder {
        PieChart pcInvestmentBreakdown;

        InvestmentBreakdownItem ibiCash;

        InvestmentBreakdownItem ibiGold;

        InvestmentBreakdownItem ibiBonds;

        InvestmentBreakdownItem ibiLC;

        InvestmentBreakdownItem ibiMC;

        InvestmentBreakdownItem ibiIE;

        /**
         * Filled once by setInvestmentBreakdown with one entry and one empty label per slot. The
         * chart data built in the constructor reads them, so they must be filled first.
         */
        ArrayList<Entry> entries = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();

        /**
         * Slice colors in slot order 0 to 5: gold, bonds, large cap, mid cap, international, cash.
         * The data set applies them to entries by index, so this order must match the slot indices
         * in setInvestmentBreakdown.
         */
        private int colors[];

        private List<PortfolioItem> mPortfolioItems;

        private Activity mActivity;

        private AnalyticsEventsLogger mAnalyticsEventsLogger;


        public InvestmentBreakdownHolder(View investmentBreakdownView, List<PortfolioItem> portfolioItems, Activity activity, AnalyticsEventsLogger analyticsEventsLogger) {
            super(investmentBreakdownView);

            mPortfolioItems = portfolioItems;
            mActivity = activity;
            mAnalyticsEventsLogger = analyticsEventsLogger;

            colors = new int[] {
                    ContextCompat.getColor(mActivity, R.color.instrumentGold),
                    ContextCompat.getColor(mActivity, R.color.instrumentGilt),
                    ContextCompat.getColor(mActivity, R.color.instrumentDomlg),
                    ContextCompat.getColor(mActivity, R.color.instrumentDommd),
                    ContextCompat.getColor(mActivity, R.color.instrumentIe),
                    ContextCompat.getColor(mActivity, R.color.brandPurple)
            };

            // bind the view
            ButterKnife.bind(this, investmentBreakdownView);
            // Needs the item views bound above, since it calls addInstrument and bindData on them.
            setInvestmentBreakdown();

            // Built after entries are filled, so the data set sees the six slot totals.
            PieDataSet set1 = new PieDataSet(entries, "");
            set1.setValueTextColor(ContextCompat.getColor(mActivity, R.color.colorSecondaryBackground));
            set1.setValueTypeface(Typeface.createFromAsset(mActivity.getAssets(), "fonts/Lato-Light.ttf"));
            set1.setColors(colors);
            set1.setValueTextSize(16);
            // A zero shift keeps a touched slice from moving outward from the chart.
            set1.setSelectionShift(0f);

            set1.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    // With percent values on, value is the slice's share of the total, not the
                    // amount. Shares under 1 show no text and the rest are rounded half up, so 0.4
                    // shows nothing and 42.5 shows "43 %".
                    if (value < 1) {
                        return "";
                    } else {
                        return Math.round(value) + " %";
                    }
                }
            });

            pcInvestmentBreakdown.setHoleRadius(56);
            // Turns slot totals into shares of their sum before they reach the formatter above; a
            // slot whose total is 0 gets a share of 0 and no text.
            pcInvestmentBreakdown.setUsePercentValues(true);
            pcInvestmentBreakdown.setDrawSliceText(false);
            pcInvestmentBreakdown.setRotationEnabled(false);

            pcInvestmentBreakdown.setHoleColorTransparent(true);
            pcInvestmentBreakdown.offsetLeftAndRight(0);
            pcInvestmentBreakdown.getLegend().setEnabled(false);

            // Labels are all empty, one per entry, since slice text and the legend are both off.
            PieData data = new PieData(labels, set1);

            pcInvestmentBreakdown.setData(data);
            pcInvestmentBreakdown.setDescription("");
        }

        private void setInvestmentBreakdown() {
            // Slots: 0 gold, 1 bonds, 2 large cap, 3 mid cap, 4 international equity, 5 cash.
            double[] breakdownValue = new double[6];

            for (PortfolioItem portfolioItem : mPortfolioItems) {
                // Stays -1 for cash and for any unmatched category, so the shared sum below skips
                // them.
                int arrayIndex = -1;
                Instrument instrument = portfolioItem.getInstrument();

                // The category symbol picks the slot and the item view. Each matched case also
                // records a description under the instrument's name in the static nameToDescMap,
                // replacing any earlier value for that name.
                switch (instrument.getInstrumentCategory().getSymbol()) {
                    case "GOLD":
                        InstrumentItemView.nameToDescMap.put(portfolioItem.getInstrument().getName(), mActivity.getString(R.string.kotak_description));
                        arrayIndex = 0;
                        ibiGold.addInstrument(portfolioItem);
                        break;
                    case "BONDS":
                        InstrumentItemView.nameToDescMap.put(portfolioItem.getInstrument().getName(), mActivity.getString(R.string.nomura_description));
                        arrayIndex = 1;
                        ibiBonds.addInstrument(portfolioItem);
                        break;
                    case "LC":
                        InstrumentItemView.nameToDescMap.put(portfolioItem.getInstrument().getName(), mActivity.getString(R.string.sbi_description));
                        InstrumentItemView.nameToDescMap.put(portfolioItem.getInstrument().getName(), mActivity.getString(R.string.goldman_description));
                        arrayIndex = 2;
                        ibiLC.addInstrument(portfolioItem);

                        break;
                    case "MC":
                        InstrumentItemView.nameToDescMap.put(portfolioItem.getInstrument().getName(), mActivity.getString(R.string.motilal_mid_description));
                        arrayIndex = 3;
                        ibiMC.addInstrument(portfolioItem);
                        break;
                    case "IE":
                        InstrumentItemView.nameToDescMap.put(portfolioItem.getInstrument().getName(), mActivity.getString(R.string.motilal_description));
                        arrayIndex = 4;
                        ibiIE.addInstrument(portfolioItem);
                        break;
                    // Any category other than the five symbols lands here. Only an instrument
                    // named "Cash" is counted; anything else is left out of the chart and every
                    // item view.
                    default:
                        // cash is counted by invested amount only
                        if(instrument.getName().equals("Cash"))
                        {
                            InstrumentItemView.nameToDescMap.put(portfolioItem.getInstrument().getName(), mActivity.getString(R.string.cash_description));
                            breakdownValue[5] += portfolioItem.getInvestedAmount();
                            ibiCash.addInstrument(portfolioItem);
                        }
                        break;
                    }


                if (arrayIndex != -1) {
                    // Non-cash slots hold current value, invested amount plus profit or loss; for
                    // example 1000 invested with -80 P/L adds 920 to its slot.
                    breakdownValue[arrayIndex] += portfolioItem.getInvestedAmount() + portfolioItem.getProfitAndLoss();
                }


            }

            // Six entries are always added, one per slot with x index i, even when a slot's total
            // is 0, so the colors stay aligned with the slots.
            for (int i = 0; i < 6; i++) {
                labels.add("");
                entries.add(new Entry((float) breakdownValue[i], i));
            }


            // Each item gets its background, title, formatted slot total and the analytics logger,
            // after addInstrument has already given it its portfolio items in the loop above.
            ibiGold.bindData(ContextCompat.getDrawable(mActivity, R.drawable.investment_gold_bg),
                    "Gold", UIUtils.getCurrencyFormat(breakdownValue[0]),mAnalyticsEventsLogger);

            ibiBonds.bindData(ContextCompat.getDrawable(mActivity, R.drawable.investment_bonds_bg),
                    "Government Bonds", UIUtils.getCurrencyFormat(breakdownValue[1]),mAnalyticsEventsLogger);

            ibiLC.bindData(ContextCompat.getDrawable(mActivity, R.drawable.investment_lc_bg),
                    "Domestic Large Cap Equity", UIUtils.getCurrencyFormat(breakdownValue[2]),mAnalyticsEventsLogger);

            ibiMC.bindData(ContextCompat.getDrawable(mActivity, R.drawable.investment_mc_bg),
                    "Domestic Mid Cap Equity", UIUtils.getCurrencyFormat(breakdownValue[3]),mAnalyticsEventsLogger);

            ibiIE.bindData(ContextCompat.getDrawable(mActivity, R.drawable.investment_ie_bg),
                    "International Large Cap Equity", UIUtils.getCurrencyFormat(breakdownValue[4]),mAnalyticsEventsLogger);

            // Cash shows invested amount only, matching how slot 5 was summed.
            ibiCash.bindData(ContextCompat.getDrawable(mActivity, R.drawable.investment_cash_bg),
                    "Cash", UIUtils.getCurrencyFormat(breakdownValue[5]),mAnalyticsEventsLogger);
        }


    }
}
