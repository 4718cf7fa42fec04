/*
 * Lists the detail cards of one goal in a RecyclerView: a header, an optional pending-change card,
 * a summary, two data rows (monthly savings and estimated time) and a risk card. getItemCount and
 * getItemViewType decide from mGoal's edit goal whether the pending-change card appears.
 * onCreateViewHolder inflates a layout and holder for each view type, and onBindViewHolder works
 * out the type again and fills that holder from mGoal. The most recently created header holder is
 * kept so onScroll can pass scroll offsets to it for a parallax effect. Tap handlers in the data,
 * risk, summary and events holders open help dialogs, a notice dialog or the events screen.
 */
package com.teldelix.consumerapp.goal.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.util.UIUtils;
import com.teldelix.consumerapp.customui.popupDialog.SmallDialogWithSingleButton;
import com.teldelix.consumerapp.customui.progresslevel.ProgressLevelView;
import com.teldelix.consumerapp.goal.models.Goal;
import com.teldelix.consumerapp.goal.ui.GoalEventView;
import com.teldelix.consumerapp.goal.ui.GoalEventsActivity;
import com.teldelix.consumerapp.goal.ui.GoalProgressView;
import com.teldelix.consumerapp.goal.utils.GoalHelper;
import com.teldelix.consumerapp.user.utils.UserUtils;

import java.util.ArrayList;

public class GoalSingleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header view types. getItemViewType returns VIEW_HOLDER_HEADER_THUMB for position 0, and
     * onCreateViewHolder also handles VIEW_HOLDER_HEADER_FULL with the larger layout. The other
     * types are bare ints 1 to 5, so any new type must avoid -1 and 0.
     */
    public static final int VIEW_HOLDER_HEADER_THUMB = -1;
    public static final int VIEW_HOLDER_HEADER_FULL =  0;
    /**
     * Multipliers applied to the scroll offset in GoalHeaderViewHolder.onScroll. With scrollY 100
     * the image moves by 30, while the text group and the background, at 0.0, stay put.
     */
    private static final float IMAGE_PARALLAX_FACTOR =     0.3f;
    private static final float TEXT_PARALLAX_FACTOR =      0.0f;
    private static final float BACKGROUND_PARALLAX_FACTOR = 0.0f;
    GoalHelper mGoalHelper;
    AnalyticsEventsLogger mAnalyticsEventsLogger;
    Context mContext;
    Activity mActivity;
    /**
     * The last header holder built in onCreateViewHolder. onScroll forwards to it, so it stays
     * null until a header row has been created.
     */
    GoalHeaderViewHolder goalHeaderViewHolder;
    protected AppState appState;
    /**
     * The only data source: every row binds from this goal, and its edit goal decides the item
     * count. Replacing it needs the usual RecyclerView notify call to refresh the rows.
     */
    Goal mGoal;
    /**
     * Shown in the header as "Goal #" followed by this number.
     */
    int mGoalNumber;
    public static final String TAG = GoalSingleAdapter.class.getName();

    /**
     * Only stores its collaborators. Nothing is inflated or read from the goal until RecyclerView
     * asks for rows.
     */
    public GoalSingleAdapter(int goalNumber, Goal goal, GoalHelper goalHelper, Context context,
                             AnalyticsEventsLogger analyticsEventsLogger,
                             AppState appState, Activity activity) {

        mGoalNumber = goalNumber;
        mGoal = goal;
        mGoalHelper = goalHelper;
        mContext = context;
        mActivity = activity;
        mAnalyticsEventsLogger = analyticsEventsLogger;
        this.appState = appState;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Each branch inflates with attachToRoot false, because RecyclerView attaches item views
        // itself.
        if (viewType == VIEW_HOLDER_HEADER_THUMB) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_goal_single_header_thumb, parent, false);
            // Both header branches overwrite goalHeaderViewHolder, so onScroll always reaches the
            // header holder created most recently.
            goalHeaderViewHolder = new GoalHeaderViewHolder(itemView, mContext, mGoalHelper, mGoalNumber);
            return goalHeaderViewHolder;
        } else if (viewType == VIEW_HOLDER_HEADER_FULL) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_goal_single_header_full, parent, false);
            goalHeaderViewHolder = new GoalHeaderViewHolder(itemView, mContext, mGoalHelper, mGoalNumber);
            return goalHeaderViewHolder;
        } else if (viewType == 1) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_goal_processing, parent, false);
            return new GoalProcessingViewHolder(itemView, mContext, appState);
        } else if (viewType == 2) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_goal_single_summary, parent, false);
            return new GoalSummaryViewHolder(itemView, mActivity);
        } else if (viewType == 3) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_goal_single_data, parent, false);
            return new GoalDataViewHolder(itemView, mContext, mAnalyticsEventsLogger);
        } else if (viewType == 4) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_goal_single_data, parent, false);
            return new GoalDataViewHolder(itemView, mContext, mAnalyticsEventsLogger);
        } else {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_goal_single_risk, parent, false);
            return new GoalRiskViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is worked out again from the position instead of read from the holder. The
        // casts below hold only while these branches match onCreateViewHolder's branches for the
        // same numbers.
        int viewType = getItemViewType(position);
        if (viewType == VIEW_HOLDER_HEADER_THUMB ||
                viewType == VIEW_HOLDER_HEADER_FULL) {
            GoalHeaderViewHolder goalHeaderViewHolder = (GoalHeaderViewHolder) holder;
            goalHeaderViewHolder.bindData(mGoal);
        } else if (viewType == 1) {
            GoalProcessingViewHolder goalProcessingViewHolder = (GoalProcessingViewHolder) holder;
            goalProcessingViewHolder.bindData(mGoal);
        } else if (viewType == 2) {
            GoalSummaryViewHolder goalSummaryViewHolder = (GoalSummaryViewHolder) holder;
            goalSummaryViewHolder.bindData(mGoal);
        } else if (viewType == 3) {
            GoalDataViewHolder goalDataViewHolder = (GoalDataViewHolder) holder;
            // The icon, label and help string resources are fixed for each row type. Only the
            // value comes from the goal, here the monthly amount as a signed currency string.
            goalDataViewHolder.bindData(GoogleMaterial.Icon.gmd_autorenew,
                    "Monthly\nSavings",
                    UIUtils.getSignedCurrencyFormat(mGoal.getMonthlyAmount()),
                    R.string.goal_help_monthly_title, R.string.goal_help_monthly_content);
        } else if (viewType == 4) {
            GoalDataViewHolder goalDataViewHolder = (GoalDataViewHolder) holder;
            // longValue is called directly on the time to goal, so a null value throws here. The
            // long result is formatted by UIUtils.getShortTimeDisplay.
            goalDataViewHolder.bindData(GoogleMaterial.Icon.gmd_alarm,
                    "Estimated\nTime",
                    UIUtils.getShortTimeDisplay(mGoal.getTimeToGoal().longValue()),
                    R.string.goal_help_ttg_title, R.string.goal_help_ttg_content);
        } else {
            // The risk holder receives the context with each bind, and its help dialog uses the
            // context and help ids from the latest bindData.
            GoalRiskViewHolder goalRiskViewHolder = (GoalRiskViewHolder) holder;
            goalRiskViewHolder.bindData(mGoal, mContext,
                    R.string.goal_help_risk_title, R.string.goal_help_risk_content);
        }
    }

    @Override
    public int getItemCount() {
        // Six rows with a pending edit (header, processing, summary, two data rows and risk) and
        // five without, matching the mapping in getItemViewType.
        if (mGoal.getEditGoal() != null) {
            return 6;
        } else {
            return 5;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With an edit goal, positions 1 to 5 give types 1 to 5. Without one, position 1 gives 2
        // (summary) and position 4 gives 5 (risk), so the count of 5 never produces a type 6.
        if(position == 0) return VIEW_HOLDER_HEADER_THUMB;
        // Without a pending edit the processing card (type 1) is skipped
        if (mGoal.getEditGoal() != null) {
            return position;
        } else {
            return position + 1;
        }
    }

    /**
     * Needs onCreateViewHolder to have built a header first, since goalHeaderViewHolder is null
     * until then.
     */
    public void onScroll(int scrollY) {
        goalHeaderViewHolder.onScroll(scrollY);
    }

    /**
     * Shows the goal's risk level as a ProgressLevelView and a text label, and keeps the help
     * strings for taps on the card.
     */
    public static class GoalRiskViewHolder extends RecyclerView.ViewHolder {

        ProgressLevelView plvGoalRisk;
        TextView tvGoalRiskLevel;
        /**
         * Set only by bindData, so showHelp depends on at least one bind having happened.
         */
        private Context mContext;
        private int mHelpTitle;
        private int mHelpContent;

        public GoalRiskViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(Goal goal, Context context, int title, int content) {
            mContext = context;
            mHelpTitle = title;
            mHelpContent = content;
            plvGoalRisk.bindData(goal.getRiskLevel());

            int riskLevel = goal.getRiskLevel();
            // Levels 1 to 4 get their own labels. 5 and every other value, including 0 or
            // negatives, fall to the high label.
            switch (riskLevel) {
                case 1:
                    tvGoalRiskLevel.setText(R.string.risk_select_low);
                    break;
                case 2:
                    tvGoalRiskLevel.setText(R.string.risk_select_low_mid);
                    break;
                case 3:
                    tvGoalRiskLevel.setText(R.string.risk_select_mid);
                    break;
                case 4:
                    tvGoalRiskLevel.setText(R.string.risk_select_mid_high);
                    break;
                default:
                    tvGoalRiskLevel.setText(R.string.risk_select_high);
                    break;
            }
        }

        // Click on R.id.cv_goal_single_risk, wired by the view binder
        void showHelp() {
            // AlertDialog dismisses itself when a button is pressed, so the empty listener only
            // gives the dismiss button its label. The help strings are those stored by the latest
            // bindData.
            new AlertDialog.Builder(mContext,R.style.CustomAlertDialog)
                    .setMessage(mHelpContent)
                    .setTitle(mHelpTitle)
                    .setNegativeButton(R.string.goal_help_dismiss,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                    .show();
        }
    }

    /**
     * Configures a stacked bar chart: touch off, x labels at the bottom, left-axis grid lines
     * without labels and the right axis hidden, then fills it from the values in bindData.
     */
    public static class GoalPredictionViewHolder extends RecyclerView.ViewHolder {

        BarChart bcGoalPrediction;
        private Context mContext;

        public GoalPredictionViewHolder(View itemView, Context context) {
            super(itemView);
            mContext = context;
            ButterKnife.bind(this, itemView);
        }

        public void bindData(Goal goal) {
            // general format
            bcGoalPrediction.setTouchEnabled(false);
            bcGoalPrediction.setDrawGridBackground(false);
            bcGoalPrediction.setDescription("");

            // configure X axis
            XAxis xAxis = bcGoalPrediction.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);

            // configure Y axes
            YAxis yAxisL = bcGoalPrediction.getAxisLeft();
            yAxisL.setDrawGridLines(true);
            yAxisL.setDrawLabels(false);

            YAxis yAxisR = bcGoalPrediction.getAxisRight();
            yAxisR.setDrawLabels(false);
            yAxisR.setDrawAxisLine(false);
            yAxisR.setDrawGridLines(false);

            String singleDataSetLabel = "";

            ArrayList<BarEntry> yValues = new ArrayList<>();
            float[] testVal = new float[]{100000, 612000, 1246000, 1903000,
                    2583000, 3291000, 4032000, 4807000, 5617000, 6469000,
                    7369000, 8322000, 9330000, 10398000, 11528000, 12727000,
                    14000000, 15351000, 16785000, 18308000};
            for (int i = 0; i < testVal.length; i++) {
                // Each entry is a two-value stack, so every bar has two segments, coloured in
                // order by the two colours set on the data set.
                float[] values = new float[]{testVal[i], testVal[i] + 50000};
                yValues.add(new BarEntry(values, i));
            }

            ArrayList<String> xVals = new ArrayList<>();
            // The label count is fixed at 20 to match the 20 values above, so each entry's index i
            // has an x label. Changing one length means changing the other.
            for (int j = 0; j < 20; j++) {
                xVals.add("" + j);
            }

            BarDataSet yValuesSet = new BarDataSet(yValues, singleDataSetLabel);
            yValuesSet.setStackLabels(new String[]{"Test 1", "Test 2"});
            yValuesSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            yValuesSet.setColors(new int[]{
                    ContextCompat.getColor(mContext, R.color.colorPrimary),
                    ContextCompat.getColor(mContext, R.color.colorPrimaryDark)});

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(yValuesSet);

            // This constructor takes the x labels separately from the entries, which refer to them
            // by the index i from the loop above.
            BarData data = new BarData(xVals, dataSets);
            // Value text on the bars is switched off, and invalidate below redraws the chart with
            // the new data.
            data.setDrawValues(false);
            bcGoalPrediction.setData(data);
            // refresh
            bcGoalPrediction.invalidate();
        }
    }

    /**
     * Fills two GoalEventView rows and opens GoalEventsActivity when the events block is tapped.
     */
    public static class GoalEventsViewHolder extends RecyclerView.ViewHolder {

        GoalEventView gevGoalEvent1;
        GoalEventView gevGoalEvent2;
        Context mContext;

        public GoalEventsViewHolder(View itemView, Context context) {
            super(itemView);
            mContext = context;
            ButterKnife.bind(this, itemView);
        }

        public void bindData(Goal goal, int viewType) {
            gevGoalEvent1.setEvent(GoogleMaterial.Icon.gmd_chevron_right,
                    "22 Feb",
                    "Lorem ipsum",
                    0);
            gevGoalEvent2.setEvent(GoogleMaterial.Icon.gmd_chevron_right,
                    "22 Feb",
                    "Lorem ipsum dolor",
                    2);
        }

        // Click on R.id.ll_goal_single_events, wired by the view binder
        void showGoalEvents() {
            // The intent carries no extras, so the events screen receives no goal from it.
            Intent i = new Intent(mContext, GoalEventsActivity.class);
            mContext.startActivity(i);
        }
    }

    /**
     * One labelled figure with an icon. The two bindData overloads differ only in how the icon is
     * set, and both end in setData, which also keeps the help ids for showHelp.
     */
    public static class GoalDataViewHolder extends RecyclerView.ViewHolder {

        ImageView ivGoalDataIcon;
        TextView tvGoalDataLabel;
        TextView tvGoalDataValue;
        /**
         * String resource ids for the help dialog, set by setData and read on tap.
         */
        int mHelpTitle;
        int mHelpContent;
        Context mContext;
        private AnalyticsEventsLogger mAnalyticsEventsLogger;


        public GoalDataViewHolder(View itemView,  Context context,AnalyticsEventsLogger analyticsEventsLogger) {
            super(itemView);
            mAnalyticsEventsLogger = analyticsEventsLogger;
            ButterKnife.bind(this, itemView);
            // ButterKnife.bind only fills the view fields, and mContext is first read in bindData,
            // so setting it afterwards is enough.
            mContext = context;
        }

        public void bindData(GoogleMaterial.Icon icon, String label,
                             String value, int title, int help) {
            // Builds a font icon tinted colorPrimaryLight at 24 dp, using the adapter's context.
            ivGoalDataIcon.setImageDrawable(new IconicsDrawable(mContext)
                    .icon(icon)
                    .color(ContextCompat.getColor(mContext,R.color.colorPrimaryLight))
                    .sizeDp(24));
            setData(label, value, title, help);
        }

        public void bindData(int icon, String label,
                             String value, int title, int help) {
            // Here icon is a drawable resource id rather than a font icon.
            ivGoalDataIcon.setImageResource(icon);
            setData(label, value, title, help);
        }

        private void setData(String label, String value, int title, int help) {
            mHelpTitle = title;
            mHelpContent = help;
            tvGoalDataLabel.setText(label);
            tvGoalDataValue.setText(value);
        }

        // Click on R.id.cv_single_goal_data, wired by the view binder
        void showHelp() {
            // A dismiss-only dialog like the risk card's, showing whichever help ids the last bind
            // stored: the monthly help for type 3 rows and the time-to-goal help for type 4.
            new AlertDialog.Builder(mContext,R.style.CustomAlertDialog )
                    .setMessage(mHelpContent)
                    .setTitle(mHelpTitle)
                    .setNegativeButton(R.string.goal_help_dismiss,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                    .show();
        }
    }

    /**
     * Paints the goal header with colour and image from the goal type's defaults, the amounts as
     * currency or, for goal type 11, as weight, plus name, number and progress. onScroll shifts
     * its parts for parallax.
     */
    public static class GoalHeaderViewHolder extends RecyclerView.ViewHolder {

        private GoalHelper mGoalHelper;
        private int mGoalNumber;

        FrameLayout flSingleGoalHeader;
        ImageView ivSingleGoalImage;
        LinearLayout llGoalAmounts;
        TextView tvGoalName;
        TextView tvGoalNumber;
        TextView tvGoalHeaderShadow;
        GoalProgressView gpvProgress;
        TextView textViewGoalTargetAmount;
        TextView textViewInvestedAmount;
        TextView textViewInvestedAmountLabel;
        TextView tvGoalTargetAmountLabel;
        Context context;
        View goalHeader;

        public GoalHeaderViewHolder(View itemView, Context context, GoalHelper goalHelper, int goalNumber) {
            super(itemView);
            this.context = context;
            this.goalHeader = itemView;
            mGoalHelper = goalHelper;
            mGoalNumber = goalNumber;
            ButterKnife.bind(this, itemView);
        }

        public void bindData(Goal goal) {
            // Both the colour and the image come from the default goal type that mGoalHelper
            // returns for the goal's type number.
            flSingleGoalHeader.setBackgroundColor(ContextCompat.getColor(context,
                    mGoalHelper.getDefaultGoalType(goal.getGoalType()).getGoalColor()));
            ivSingleGoalImage.setImageResource(mGoalHelper.getDefaultGoalType(goal.getGoalType()).getImageId());

            // Type 11 shows amounts as weights: the saved label switches to the bought label, and
            // both the saved value and the target go through getSuffixedJewelleryWeight.
            if (goal.getGoalType() == 11) {
                textViewInvestedAmountLabel.setText(context.getString(R.string.goal_card_goal_bought_label));

                // Treat the total invested amount as the total "bought" weight
                double weight = (goal.getInvestedAmount() + goal.getProfitAndLoss()) / goal.getPrice();
                textViewInvestedAmount.setText(UIUtils.getSuffixedJewelleryWeight(weight));

                // The target amount is taken as a weight as it stands, without dividing by the
                // price.
                double goalWeight = goal.getTargetAmount();
                textViewGoalTargetAmount.setText(UIUtils.getSuffixedJewelleryWeight(goalWeight));
                gpvProgress.bindData(goal);
            } else {
                // Type 0 skips the target amount and the progress view, leaving whatever those
                // views held before. Other types show both.
                if (goal.getGoalType() != 0) {
                    textViewGoalTargetAmount.setText(UIUtils.getSignedCurrencyFormat(goal.getTargetAmount()));
                    gpvProgress.bindData(goal);
                    textViewInvestedAmount.setText(UIUtils.getSignedCurrencyFormat((goal.getInvestedAmount() + goal.getProfitAndLoss())));
                }
                // For every type other than 11, including 0, the saved amount is invested plus
                // profit and loss as signed currency.
                textViewInvestedAmount.setText(UIUtils.getSignedCurrencyFormat(goal.getInvestedAmount() + goal.getProfitAndLoss()));
            }

            tvGoalName.setText(goal.getName());
            // The number comes from the adapter's constructor, not from the goal.
            tvGoalNumber.setText("Goal #"+mGoalNumber);
        }

        public void onScroll(int scrollY) {
            // Each part moves by its factor times scrollY, in pixels. With scrollY 200 the image
            // moves 60, while the text group and the background move 0.
            float text_parallax_factor = TEXT_PARALLAX_FACTOR * scrollY;
            float image_parallax_factor = IMAGE_PARALLAX_FACTOR * scrollY;
            float background_parallax_factor = BACKGROUND_PARALLAX_FACTOR * scrollY;

            tvGoalName.setTranslationY(text_parallax_factor);
            tvGoalNumber.setTranslationY(text_parallax_factor);
            gpvProgress.setTranslationY(text_parallax_factor);
            llGoalAmounts.setTranslationY(text_parallax_factor);
            // Only the image has a non-zero factor, so it drifts against the still text and
            // background.
            ivSingleGoalImage.setTranslationY(image_parallax_factor);
            flSingleGoalHeader.setTranslationY(background_parallax_factor);
        }
    }


    /**
     * Lists a goal's pending changes from its edit goal: a title chosen once by the user's KYC
     * state, plus separate lines for name or target, invested amount and monthly amount. Each line
     * becomes visible only when the edit value differs from the current one.
     */
    public static class GoalProcessingViewHolder extends RecyclerView.ViewHolder {

        Context mContext;

        TextView tvGoalProcessingTarget;
        TextView tvGoalProcessingMonthly;
        TextView tvGoalProcessingInvested;
        ImageView ivGoalProcessing;
        TextView textViewProcessingTitle;

        public GoalProcessingViewHolder(View itemView, Context context, AppState appState) {
            super(itemView);

            mContext = context;
            ButterKnife.bind(this, itemView);

            // The title is picked here, once per holder, from appState's user, so a change in KYC
            // state shows only in holders created afterwards.
            if(UserUtils.isOfflineKycDone(appState.getUser())) {
                textViewProcessingTitle.setText(mContext.getString(R.string.goal_single_processing_title_for_offlinekyc));
            }
            else{
                textViewProcessingTitle.setText(mContext.getString(R.string.goal_single_processing_title_for_onlinekyc));
            }

            // The same autorenew icon as the monthly savings row, in colorPrimary at 24 dp.
            IconicsDrawable icon = new IconicsDrawable(mContext).icon(GoogleMaterial.Icon.gmd_autorenew).color(
                    ContextCompat.getColor(mContext, R.color.colorPrimary)).sizeDp(24);
            ivGoalProcessing.setImageDrawable(icon);
        }

        void bindData(Goal goal) {

            // Needs a non-null edit goal, which the adapter ensures by binding this holder only
            // for type 1. In each check below, a null edit value counts as no change for that
            // field.
            if (goal.getEditGoal().getName() != null &&
                    !goal.getName().equals(goal.getEditGoal().getName())) {
                tvGoalProcessingTarget.setVisibility(View.VISIBLE);
                tvGoalProcessingTarget.setText(
                        String.format(mContext.getString(R.string.goal_single_processing_name),
                                goal.getEditGoal().getName()));
            }
            // Name and target share tvGoalProcessingTarget, so when both changed, this target text
            // replaces the name text. Type 0 goals never show a target change.
            if (goal.getGoalType() != 0 && goal.getEditGoal().getTargetAmount() != null &&
                    !goal.getTargetAmount().equals(goal.getEditGoal().getTargetAmount())) {
                tvGoalProcessingTarget.setVisibility(View.VISIBLE);
                tvGoalProcessingTarget.setText(
                        String.format(mContext.getString(R.string.goal_single_processing_target),
                                UIUtils.getSignedCurrencyFormat(goal.getEditGoal().getTargetAmount())));
            }
            // The edited invested amount is checked for null before it is unboxed in the
            // subtraction below.
            if (goal.getEditGoal().getInvestedAmount() != null &&
                    !goal.getInvestedAmount().equals(goal.getEditGoal().getInvestedAmount())) {
                tvGoalProcessingInvested.setVisibility(View.VISIBLE);
                // Example: an edited amount of 15000 against a current 20000 gives -5000, so the
                // remove string is used with 5000. 25000 against 20000 gives the add string with
                // 5000.
                double difference = goal.getEditGoal().getInvestedAmount() - goal.getInvestedAmount();
                int stringId;
                if (difference < 0) {
                    stringId = R.string.goal_single_processing_remove;
                    difference = Math.abs(difference);
                } else {
                    stringId = R.string.goal_single_processing_add;
                }
                tvGoalProcessingInvested.setText(
                        String.format(mContext.getString(stringId),
                                UIUtils.getSignedCurrencyFormat(difference)));
            }
            // A monthly change shows the new monthly amount itself, not a difference.
            if (goal.getEditGoal().getMonthlyAmount() != null &&
                    !goal.getMonthlyAmount().equals(goal.getEditGoal().getMonthlyAmount())) {
                tvGoalProcessingMonthly.setVisibility(View.VISIBLE);
                tvGoalProcessingMonthly.setText(
                        String.format(mContext.getString(R.string.goal_single_processing_monthly),
                                UIUtils.getSignedCurrencyFormat(goal.getEditGoal().getMonthlyAmount())));
            }
        }

    }

    /**
     * Shows the invested amount and the profit and loss as signed currency, and opens a notice
     * dialog when the info icon is tapped.
     */
    public static class GoalSummaryViewHolder extends RecyclerView.ViewHolder {

        Context _context;
        Activity _activity;

        TextView tvProfitEarned;
        TextView tvTotalInvested;
        TextView tvProfitEarnedLabel;
        ImageView imageView;

        public GoalSummaryViewHolder(View itemView, Activity activity) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            // The activity is kept for the dialog, which is built and shown on it.
            _activity = activity;
        }

        public void bindData(Goal goal) {
            tvTotalInvested.setText(UIUtils.getSignedCurrencyFormat(goal.getInvestedAmount()));
            tvProfitEarned.setText(UIUtils.getSignedCurrencyFormat(goal.getProfitAndLoss()));
        }

        // Click on R.id.imageMoreInfo_goal, wired by the view binder
        void onClick() {
            // A new dialog is made on each tap. The agree button's lambda captures mDialog so it
            // can call dismiss on it.
            SmallDialogWithSingleButton mDialog = new SmallDialogWithSingleButton(_activity);
            mDialog.setTitle(_activity.getString(R.string.alert_title));
            mDialog.setDescription(_activity.getString(R.string.dashboard_click_text));
            mDialog.setLeftButton(_activity.getString(R.string.agree_btn),
                    (view -> {
                        mDialog.dismiss();

                    }));
            mDialog.show();
        }

    }


}
