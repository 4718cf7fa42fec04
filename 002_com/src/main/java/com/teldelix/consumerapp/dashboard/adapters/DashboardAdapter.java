/*
 * Feeds the dashboard list: position 0 is a header, the last position a footer with the add-goal
 * button, and goal cards sit between them, left out while a known onboarding status lacks online
 * KYC. The header variant is fixed when its holder is created, from the onboarding status in
 * AppState: a portfolio summary, a KYC prompt, or an onboarding step list that can poll the user
 * service until online KYC completes. Holders keep the fragment, activity and AppState passed in;
 * several tap handlers first close the DashboardActivity rating sheet if open, and next screens
 * start through the activity or, when a result is wanted, the fragment.
 */
package com.teldelix.consumerapp.dashboard.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.auth.models.PaymentInfo;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.util.AppUtils;
import com.teldelix.consumerapp.core.util.UIUtils;
import com.teldelix.consumerapp.customui.popupDialog.SmallDialogWithSingleButton;
import com.teldelix.consumerapp.dashboard.ui.ClientActivity;
import com.teldelix.consumerapp.dashboard.ui.DashboardActivity;
import com.teldelix.consumerapp.dashboard.ui.DashboardActivityFragment;
import com.teldelix.consumerapp.dashboard.ui.GoalMonthlyPopup;
import com.teldelix.consumerapp.dashboard.ui.HarmoneyActivity;
import com.teldelix.consumerapp.goal.models.DefaultGoalType;
import com.teldelix.consumerapp.goal.models.Goal;
import com.teldelix.consumerapp.goal.ui.GoalCreateIntroActivity;
import com.teldelix.consumerapp.goal.ui.GoalProgressView;
import com.teldelix.consumerapp.goal.ui.GoalSingleActivity;
import com.teldelix.consumerapp.goal.utils.GoalHelper;
import com.teldelix.consumerapp.kyc.ui.KycIntroActivity;
import com.teldelix.consumerapp.pay.ui.SubscriptionActivity;
import com.teldelix.consumerapp.risk.adapters.RiskQuestionAdapter;
import com.teldelix.consumerapp.risk.ui.RiskIntroActivity;
import com.teldelix.consumerapp.user.models.LoaderData;
import com.teldelix.consumerapp.user.models.OnboardingStatus;
import com.teldelix.consumerapp.user.models.User;
import com.teldelix.consumerapp.user.services.UserService;
import com.teldelix.consumerapp.user.utils.UserUtils;

import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.joda.time.DateTime;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DashboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row types; getItemViewType returns only these three, mapping position 0 to the header, the
     * last position to the footer and everything between to goal cards.
     */
    private static int VIEW_TYPE_HEADER = 0;
    private static int VIEW_TYPE_FOOTER = 1;
    private static int VIEW_TYPE_GOAL_THUMB = 2;
    private Activity mActivity;
    /**
     * The caller's list itself is kept, not a copy, so edits to it show after updateAdapter.
     */
    private List<Goal> mGoals;
    private Fragment mFragment;
    private BrokerListAdapter.ClickListener clickListener;
    private AppState mAppState;
    private GoalHelper mGoalHelper;
    private AnalyticsEventsLogger mAnalyticsEventsLogger;
    private UserService mUserService;

    /**
     * Stores the collaborators handed to each holder; nothing is bound until RecyclerView asks for
     * holders.
     */
    public DashboardAdapter(Fragment fragment, List<Goal> goals, Activity activity, AppState appState, GoalHelper mGoalHelper, AnalyticsEventsLogger mAnalyticsEventsLogger, UserService mUserService) {
        mFragment = fragment;
        mGoals = goals;
        mActivity = activity;
        mAppState = appState;
        this.mGoalHelper = mGoalHelper;
        this.mAnalyticsEventsLogger = mAnalyticsEventsLogger;
        this.mUserService = mUserService;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Read before the view type is checked and used only for the header; the user in mAppState
        // must exist here, because getUser() is dereferenced without a check.
        OnboardingStatus onboardingStatus = mAppState.getUser().getOnboardingStatus();

        if (viewType == VIEW_TYPE_HEADER) {


            // Offline KYC is tested before online KYC, so a user with risk set, goal created and
            // both KYC flags gets the portfolio header, not the KYC header.
            if (onboardingStatus != null &&
                    onboardingStatus.getRiskSet() &&
                    onboardingStatus.getGoalCreated() &&
                    onboardingStatus.getOfflineKyc()) {

                // Inflated with attachToRoot false since RecyclerView attaches rows itself.
                // Creating this header also shows the activity menu and hides the fragment's
                // support FAB, so the fragment's activity must be a DashboardActivity and the
                // fragment a DashboardActivityFragment.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_dashboard_header, parent, false);
                ((DashboardActivity) mFragment.getActivity()).showMenu();
                ((DashboardActivityFragment) mFragment).getFabSupport().setVisibility(View.GONE);
                                // Tapping the header background closes the rating sheet when
                                // getBottomSheetBehavior reports it open; otherwise the tap does
                                // nothing.
                                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (((DashboardActivity) mFragment.getActivity()).getBottomSheetBehavior()) {
                            ((DashboardActivity) mFragment.getActivity()).closeRatingDialog();

                        }
                    }
                });
                // Goal totals are computed in this constructor and again each time
                // onBindViewHolder binds the header.
                return new HeaderViewHolder(mFragment, mFragment.getContext(), view, mGoals, mAnalyticsEventsLogger, mAppState, mActivity);

            } else if (onboardingStatus != null &&
                    onboardingStatus.getRiskSet() &&
                    onboardingStatus.getGoalCreated() &&
                    onboardingStatus.getOnlineKyc()) {

                // Risk set and goal created with online KYC but no offline KYC: the KYC prompt
                // header.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_dashboard_kyc_header, parent, false);
                return new KycHeaderViewHolder(view, mFragment, mAppState, mActivity, mUserService, mAnalyticsEventsLogger);

            } else {

                // Covers a null status and any unfinished step, for example risk set but no goal
                // yet; this header gets the same rating-sheet tap as the portfolio header.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_dashboard_onboarding_header, parent, false);
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (((DashboardActivity) mFragment.getActivity()).getBottomSheetBehavior()) {
                                    ((DashboardActivity) mFragment.getActivity()).closeRatingDialog();
                                }
                            }
                        });
                return new OnboardingHeaderViewHolder(view, mActivity,mAppState,mAnalyticsEventsLogger,mUserService,mFragment);

            }
        } else if (viewType == VIEW_TYPE_FOOTER) {
            // The footer's add-goal view is hidden by its holder when the user has created no
            // goal.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_dashboard_footer, parent, false);
            return new FooterViewHolder(view, mFragment,mActivity,mAppState, mAnalyticsEventsLogger);


        } else if (viewType == VIEW_TYPE_GOAL_THUMB) {
            // Rows between header and footer use this thumbnail layout, since getItemViewType
            // gives no other goal type.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_dashboard_goal_thumb, parent, false);

            return new GoalViewHolder(view, mFragment, mActivity, mAppState,mGoalHelper, mAnalyticsEventsLogger);
        } else {
            // Any other view type falls here and uses the full goal layout with the same holder
            // class.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_dashboard_goal_full, parent, false);

            return new GoalViewHolder(view, mFragment, mActivity, mAppState,mGoalHelper, mAnalyticsEventsLogger);
        }
    }


    /**
     * Binds goal rows, positions 1 through getItemCount() - 2, and refreshes the portfolio
     * header's totals; the footer holds no per-position data. Example: 3 goals give 5 items, and
     * positions 1, 2, 3 show mGoals 0, 1, 2.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only the portfolio header is a HeaderViewHolder; its totals are recomputed from the
        // current goal list on each bind, while the KYC and onboarding headers keep what their
        // constructors set.
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).setGoalValues(mGoals);
        }
        if (position > 0 && position < getItemCount() - 1) {
            // Goal rows are bound only after online KYC; getItemCount returns 2 when the status
            // is known without it.
            if (mAppState.getUser().getOnboardingStatus() != null && mAppState.getUser().getOnboardingStatus().getOnlineKyc()) {
                // getItemViewType returns VIEW_TYPE_GOAL_THUMB for these positions, so the holder
                // here is a GoalViewHolder.
                GoalViewHolder goalHolder = ((GoalViewHolder) holder);
                // The passed position doubles as the goal number shown on the card and sent to the
                // detail screen.
                goalHolder.setContent(mGoals.get(position - 1), position);
            }
        }
    }

    /**
     * Goal count plus two. With a known status and online KYC, 3 goals give 5; with a known status
     * and no online KYC the count is 2 whatever the list holds; with mAppState null or no status,
     * the goal count plus two is used.
     */
    @Override
    public int getItemCount() {
        // header and footer
        int offSet = 2;
        int itemCount = 0;

        if (mAppState != null && mAppState.getUser().getOnboardingStatus() != null) {

            if (!mAppState.getUser().getOnboardingStatus().getOnlineKyc()) {
                // goals are shown only after online KYC
                return offSet;

            } else {
                itemCount = itemCount + mGoals.size();

            }
        } else {
            // No status to go by, so goals are counted as they are.
            itemCount = itemCount + mGoals.size();

        }

        itemCount = itemCount + offSet;
        return itemCount;
    }

    /**
     * Depends on getItemCount, so the two must change together. With 2 items, position 0 is the
     * header and 1 the footer; with 5, positions 1 to 3 are goal cards.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_HEADER;
        } else if (position == getItemCount() - 1) {
            return VIEW_TYPE_FOOTER;
        } else {
            return VIEW_TYPE_GOAL_THUMB;
        }
    }

    /**
     * Recounts items and rebinds rows. A header holder that is reused keeps the variant it was
     * created with; its totals are recomputed.
     */
    public void updateAdapter() {
        notifyDataSetChanged();
    }

    /**
     * Portfolio summary header: totals of invested amount, profit and loss, their sum and monthly
     * contributions, plus an advisory-fees card and a bond button whose visibility follows the
     * subscription data in AppState.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView tvDashboardTotalValue;
        TextView tvDashboardInvestedValue;
        TextView tvDashboardEarnedValue;
        TextView tvDashboardMonthlyValue;
        TextView tvDashboardEarnValueLabel;
        TextView tvLabel;
        Context mContext;
        Activity _activity;
        ImageView img_moreInfo;

        CardView cvAdvisoryFees;
        AppCompatButton btHarmoney;
        /**
         * Holds the fragment used to start the subscription screen, so the result returns to that
         * fragment.
         */
        private final Fragment Fragment;
        private GoalMonthlyPopup goalMonthlyPopup;
        private AnalyticsEventsLogger analyticsEventsLogger;
        private AppState appState;


        public HeaderViewHolder(Fragment fragment, Context context, View view, List<Goal> goalList, AnalyticsEventsLogger analyticsEventsLogger, AppState appState, Activity activity) {
            super(view);
            // Binding comes first: setGoalValues and the visibility methods below write to the
            // bound views, and the visibility methods read appState, which is set next, before
            // they run.
            ButterKnife.bind(this, view);
            this.analyticsEventsLogger = analyticsEventsLogger;
            this.appState = appState;

            mContext = context;
            _activity = activity;
            setGoalValues(goalList);
            // The popup is built once, from the list given at creation; later binds refresh the
            // totals but do not rebuild it.
            initializeGoalMonthlyPopup(context, goalList);
            makeAdvisoryFeesVisible();
            makeHarmoneyVisible();
            // Assigned after the setup calls, none of which read it; it is first used when the
            // fees card is tapped.
            Fragment = fragment;


        }

        /**
         * The bond button shows only when the user's showBond flag is set and the subscription
         * still has days left; with expiresInDays at 0 it is hidden.
         */
        private void makeHarmoneyVisible(){
            if(appState.getUser().getShowBond() &&
            (appState.getUser().getPaymentInfo().getExpiresInDays() > 0)){
                btHarmoney.setVisibility(View.VISIBLE);
            } else {
                btHarmoney.setVisibility(View.GONE);
            }
        }

        /**
         * The fees card is the reverse case: shown when payment is accepted and the subscription
         * has run out. With acceptPayment true and expiresInDays 0, the card shows while the bond
         * button hides.
         */
        private void makeAdvisoryFeesVisible() {
            if (appState.getUser().getPaymentInfo().getAcceptPayment() && appState.getUser().getPaymentInfo().getExpiresInDays() <= 0) {
                cvAdvisoryFees.setVisibility(View.VISIBLE);
                cvAdvisoryFees.setBackgroundResource(R.drawable.advfees_back_new);
            }else{
                cvAdvisoryFees.setVisibility(View.GONE);
            }


        }

        private void initializeGoalMonthlyPopup(Context context, List<Goal> goalList) {
            goalMonthlyPopup = new GoalMonthlyPopup(context, goalList);
        }

        /**
         * Sums three amounts over the goals; the total is invested plus earned. Goals investing
         * 1000 and 500 with profit and loss of 50 and -20 and monthly amounts 100 and 200 show
         * invested 1500, earned 30, total 1530 and monthly 300. An empty list shows zero in all
         * four.
         */
        private void setGoalValues(List<Goal> goals) {
            double invested = 0.0;
            double earned = 0.0;
            double monthly = 0.0;

            for (Goal goal : goals) {
                invested = invested + goal.getInvestedAmount();
                earned = earned + goal.getProfitAndLoss();
                monthly = monthly + goal.getMonthlyAmount();
            }

            tvDashboardInvestedValue.setText(UIUtils.getSignedCurrencyFormat(invested));
            tvDashboardEarnedValue.setText(UIUtils.getSignedCurrencyFormat(earned));
            tvDashboardTotalValue.setText(UIUtils.getSignedCurrencyFormat(invested + earned));
            tvDashboardMonthlyValue.setText(UIUtils.getSignedCurrencyFormat(monthly));
        }

        /**
         * Shows a single-button alert whose button only dismisses it.
         */
        void onClickLabel() {
            final SmallDialogWithSingleButton viewDialog = new SmallDialogWithSingleButton(_activity);
            viewDialog.setTitle(mContext.getString(R.string.alert_title));
            viewDialog.setDescription(mContext.getString(R.string.dashboard_click_text));

            viewDialog.setLeftButton(mContext.getString(R.string.agree_btn), view -> {
                viewDialog.dismiss();
            });
            viewDialog.show();
        }

        /**
         * Opens the bond screen with a redirect target and a toolbar title as extras.
         */
        void onClickHarmoney(){
            Intent harmoneyIntent = new Intent(_activity, HarmoneyActivity.class);
            harmoneyIntent.putExtra("_redirectTo","bonds");
            harmoneyIntent.putExtra("_toolBarTitle","Invest in secured bonds");
            _activity.startActivity(harmoneyIntent);
        }

        /**
         * Shows the monthly popup with the next money-transfer date from AppState. With transfer
         * day 5, on the 20th it picks the 5th of next month, and on the 3rd or the 5th it picks
         * the 5th of this month. With day 30 on the 31st, a next month of 28 days gives its 28th.
         */
        void onClick() {

            Integer moneyTransferDay = appState.getMoneyTransferDay();
            DateTime currentDate = DateTime.now();

            // Strictly greater, so on the transfer day itself the date stays in this month.
            if (currentDate.dayOfMonth().get() > moneyTransferDay) {

                DateTime nextMonth = currentDate.plusMonths(1);
                // Clamped to next month's last day so a large transfer day still yields a valid
                // date.
                DateTime transferDate = nextMonth.withDayOfMonth(Math.min(moneyTransferDay, nextMonth.dayOfMonth().getMaximumValue()));

                goalMonthlyPopup.setMoneyTransferDate(transferDate);

            } else {

                DateTime transferDate = currentDate.withDayOfMonth(moneyTransferDay);

                goalMonthlyPopup.setMoneyTransferDate(transferDate);
            }

            goalMonthlyPopup.show();
        }

        void onClickFeesCard(){

            Intent intent = new Intent(_activity, SubscriptionActivity.class);
            // Started through the fragment so the result, with the ADD_PAYMENT request code, comes
            // back to it.
            Fragment.startActivityForResult(intent, DashboardActivityFragment.ADD_PAYMENT);
        }
    }


    /**
     * Footer row with the add-goal button; a tap either asks an expired subscriber to pay or opens
     * goal creation.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout btnDashboardAddGoal;
        private final Fragment mFragment;
        private Activity activity;
        private AppState mAppState;


        public FooterViewHolder(View view, Fragment fragment, Activity activity, AppState appState, AnalyticsEventsLogger mAnalyticsEventsLogger) {
            super(view);
            mFragment = fragment;
            mAppState = appState;
            ButterKnife.bind(this, view);
            this.activity = activity;
            // Checked once, when the holder is created: a user with no goal created does not see
            // the add-goal button.
            if(!UserUtils.hasCreatedGoal(mAppState.getUser())){
                btnDashboardAddGoal.setVisibility(View.GONE);
            }
        }

        /**
         * Uses the same expiry test as the header's fees card: payment accepted and expiresInDays
         * at or below 0. Then a dialog offers payment; otherwise goal creation starts through the
         * fragment with the ADD_GOAL_ACTIVITY request code, so the fragment receives the result.
         */
        void onAddGoal() {

            if(mAppState.getUser().getPaymentInfo().getAcceptPayment() && mAppState.getUser().getPaymentInfo().getExpiresInDays() <= 0 ){
                SmallDialogWithSingleButton viewDialog = new SmallDialogWithSingleButton(activity);
                viewDialog.setTitle(activity.getString(R.string.alert_title));
                viewDialog.setDescription("Your subscription has expired. Kindly renew to create new or modify existing goals");
                viewDialog.setLeftButton(activity.getString(R.string.btn_paynow), view ->
                        {
                            openPaymentScreen(viewDialog);
                        }

                );
                viewDialog.show();

            } else {

                Intent intent = new Intent(activity, GoalCreateIntroActivity.class);
                mFragment.startActivityForResult(intent, DashboardActivityFragment.ADD_GOAL_ACTIVITY);
            }

        }

        /**
         * Starts the subscription screen through the fragment with ADD_PAYMENT as request code,
         * then closes the dialog that led here.
         */
        private void openPaymentScreen(SmallDialogWithSingleButton viewDialog) {
            Intent intent = new Intent(mFragment.getActivity(), SubscriptionActivity.class);
            mFragment.startActivityForResult(intent, DashboardActivityFragment.ADD_PAYMENT);
            viewDialog.dismiss();
        }

        private void gotoPaymentScreen(SmallDialogWithSingleButton viewDialog) {
            ((DashboardActivityFragment)mFragment).startDigisign();
            viewDialog.dismiss();
        }
    }


    /**
     * Goal card; setContent fills it for one goal, and the fields it sets (mGoal, mPosition,
     * isDissolved) drive onClickGoal. Holders are reused for other goals, so the deleted overlay,
     * alpha, labels and progress view are set in both branches of each choice.
     */
    public static class GoalViewHolder extends RecyclerView.ViewHolder {

        /**
         * True while the bound goal's edit is marked DELETED; a tap then opens nothing.
         */
        boolean isDissolved = false;
        /**
         * Adapter position of the bound goal, 1 for the first goal; shown as the goal number and
         * sent to the detail screen.
         */
        int mPosition;
        Activity activity;
        CardView mCard;
        TextView tvDashboardGoalLabel;
        TextView tvDashboardGoalTitle;
        ImageView ivDashboardGoalImage;
        RelativeLayout rlDashboardGoal;
        RelativeLayout rlGoalDeleted;
        ImageView ivGoalDissolveIcon;
        TextView textViewInvestedAmountLabel;
        TextView textViewInvestedAmount;
        TextView textViewTargetAmount;
        TextView textViewTargetAmountLabel;
        GoalProgressView goalProgressView;
        /**
         * Label texts from the layout, kept so setGoalAmounts can put them back after another goal
         * type replaced them.
         */
        private CharSequence investedAmountLabelDefault;
        private CharSequence targetAmountLabelDefault;

        private final AppState appState;
        private AnalyticsEventsLogger mAnalyticsEventsLogger;

        private final GoalHelper mGoalHelper;
        Goal mGoal;
        private final Fragment Fragment;

        public GoalViewHolder(View view, Fragment fragment, Activity activity, AppState appState, GoalHelper mGoalHelper, AnalyticsEventsLogger mAnalyticsEventsLogger) {
            super(view);
            this.mGoalHelper = mGoalHelper;
            this.appState = appState;
            this.mAnalyticsEventsLogger = mAnalyticsEventsLogger;
            ButterKnife.bind(this, view);
            // Read right after binding, before setContent can change them, so they hold the
            // layout's own texts.
            investedAmountLabelDefault = textViewInvestedAmountLabel.getText();
            targetAmountLabelDefault = textViewTargetAmountLabel.getText();
            this.activity = activity;
            this.Fragment = fragment;

        }

        /**
         * Does nothing unless the user's onboarding status shows online KYC; that status must not
         * be null here.
         */
        public void setContent(Goal goal, int position) {

            if (appState.getUser().getOnboardingStatus().getOnlineKyc()) {
                mGoal = goal;
                mPosition = position;
                // Locale.ENGLISH keeps ASCII digits whatever the device language; position 2 gives
                // "Goal # 2".
                tvDashboardGoalLabel.setText(String.format(Locale.ENGLISH, "Goal # %d", position));
                tvDashboardGoalTitle.setText(mGoal.getName());

                // The goal type selects the card's background color and image through GoalHelper.
                DefaultGoalType goalTypeDetails = mGoalHelper.getDefaultGoalType(mGoal.getGoalType());
                rlDashboardGoal.setBackgroundColor(ContextCompat.getColor(activity, goalTypeDetails.getGoalColor()));
                ivDashboardGoalImage.setImageResource(goalTypeDetails.getImageId());

                goalProgressView.hideShadow();

                // A pending edit with status DELETED dims the card to 40% and shows the deleted
                // overlay with an info icon. The else branch restores full alpha and hides the
                // overlay, which a reused holder needs.
                if (goal.getEditGoal() != null && goal.getEditGoal().getGoalStatus().equals("DELETED")) {
                    rlGoalDeleted.setVisibility(View.VISIBLE);
                    rlDashboardGoal.setAlpha(0.4f);
                    ivGoalDissolveIcon.setImageDrawable(new IconicsDrawable(activity, GoogleMaterial.Icon.gmd_info).color(ContextCompat.getColor(activity, R.color.colorDarkCardBackground)));
                    isDissolved = true;
                } else {
                    rlGoalDeleted.setVisibility(View.GONE);
                    rlDashboardGoal.setAlpha(1.0f);
                    isDissolved = false;
                }

                setGoalAmounts();

            }

        }

        /**
         * Fills the two amount lines by goal type. Type 0 shows profit and loss against the
         * current value and hides progress; type 11 shows weights, dividing the current value by
         * the goal's price; any other type shows target and current value in currency with
         * progress. Each branch sets both labels, since a reused holder may carry the other type's
         * text.
         */
        private void setGoalAmounts() {
            if (mGoal.getGoalType() == 0) {
                textViewTargetAmountLabel.setText(activity.getString(R.string.goal_card_goal_profit_label));
                textViewInvestedAmountLabel.setText(investedAmountLabelDefault);
                textViewTargetAmount.setText(UIUtils.getSignedCurrencyFormat(mGoal.getProfitAndLoss()));
                // Current value is invested plus profit and loss: 1000 invested with -50 gives
                // 950.
                textViewInvestedAmount.setText(UIUtils.getSignedCurrencyFormat(mGoal.getInvestedAmount() + mGoal.getProfitAndLoss()));
                goalProgressView.setVisibility(View.GONE);
            } else if (mGoal.getGoalType() == 11) {
                textViewInvestedAmountLabel.setText(activity.getString(R.string.goal_card_goal_bought_label));
                textViewTargetAmountLabel.setText(targetAmountLabelDefault);
                // Weight bought: invested 9000 with profit and loss 1000 at price 5000 gives 2
                // before the weight suffix is added.
                textViewInvestedAmount.setText(UIUtils.getSuffixedJewelleryWeight((mGoal.getInvestedAmount() + mGoal.getProfitAndLoss()) / mGoal.getPrice()));

                goalProgressView.bindData(mGoal);

                // The target is shown as a weight here, not as currency.
                textViewTargetAmount.setText(UIUtils.getSuffixedJewelleryWeight(mGoal.getTargetAmount()));
                goalProgressView.setVisibility(View.VISIBLE);
            } else {
                textViewTargetAmountLabel.setText(activity.getString(R.string.goal_card_goal_target_label));
                textViewInvestedAmountLabel.setText(investedAmountLabelDefault);
                textViewTargetAmount.setText(UIUtils.getSignedCurrencyFormat(mGoal.getTargetAmount()));

                goalProgressView.bindData(mGoal);

                textViewInvestedAmount.setText(UIUtils.getSignedCurrencyFormat(mGoal.getInvestedAmount() + mGoal.getProfitAndLoss()));
                goalProgressView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * If the rating sheet is open, the tap only closes it. Otherwise the goal's detail screen
         * opens with its id and number, unless the goal is dissolved.
         */
        void onClickGoal() {
            if (((DashboardActivity) Fragment.getActivity()).getBottomSheetBehavior()) {
                ((DashboardActivity) Fragment.getActivity()).closeRatingDialog();
            } else {
                if (!isDissolved) {
                    Intent intent = new Intent(activity, GoalSingleActivity.class);
                    intent.putExtra("goalId", mGoal.getId());
                    intent.putExtra("goalNumber", mPosition);
                    activity.startActivity(intent);
                }
            }
        }

        private void gotoPaymentScreen(SmallDialogWithSingleButton viewDialog) {
            Intent intent = new Intent(activity, SubscriptionActivity.class);
            Fragment.startActivityForResult(intent, DashboardActivityFragment.ADD_PAYMENT);
            viewDialog.dismiss();
        }
    }


    /**
     * Header shown after online KYC while offline KYC is pending: it switches the description
     * text, turns e-mail addresses into support links, and prompts an expired subscriber to pay as
     * soon as it is created.
     */
    public static class KycHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView textViewKycDescription;
        Button textViewKycLink;
        TextView textViewDoneKycDescription;

        AppState mAppState;
        private Activity activity;
        private Fragment fragment;
        private AnalyticsEventsLogger mAnalyticsEventsLogger;
        RelativeLayout rootLayout;


        public KycHeaderViewHolder(View view, Fragment fragment, AppState appState, Activity activity, UserService mUserService, AnalyticsEventsLogger mAnalyticsEventsLogger) {
            super(view);
            ButterKnife.bind(this, view);
            mAppState = appState;
            this.mAnalyticsEventsLogger = mAnalyticsEventsLogger;
            this.activity = activity;
            this.fragment = fragment;

            // With no onboarding status the texts and the payment prompt are skipped; the click
            // listeners below are still set.
            if (mAppState.getUser().getOnboardingStatus() != null) {

                if (mAppState.getUser().getOnboardingStatus().getOnlineKyc()) {

                    // For NRI users the account-opening link is disabled and a different text is
                    // shown below it.
                    if(mAppState.getUser().getNRIStatus()){
                        textViewKycLink.setEnabled(false);
                    }

                    textViewKycDescription.setVisibility(View.GONE);
                    textViewDoneKycDescription.setVisibility(View.VISIBLE);

                    SpannableString text;
                    if (mAppState.getUser().getNRIStatus()) {
                        text = new SpannableString(activity.getResources().getString(R.string.currently_we_only_serve_clients_having_indian));
                    } else {
                        text = new SpannableString(activity.getResources().getString(R.string.dashboard_done_kyc_head_description));

                    }
                    Pattern pattern;
                    Matcher matcher;
                    // Matches e-mail-like words: letters, digits, underscores, dots, percent signs
                    // or hyphens, then @, a domain, a dot and a 2 to 4 letter ending.
                    final String MESSAGE_PATTERN = "\\b[\\w.%-]+@[-.\\w]+\\.[A-Za-z]{2,4}\\b";
                    pattern = Pattern.compile(MESSAGE_PATTERN);
                    matcher = pattern.matcher(text);

                    // make every e-mail address in the text a blue link to support
                    while (matcher.find()) {
                        // Each match gets blue text and a clickable span over the same range; each
                        // link opens the same support contact, whichever address was tapped.
                        text.setSpan(new ForegroundColorSpan(Color.parseColor("#0000FF")), matcher.start(), matcher.end(), 0);
                        final String emails = matcher.group(0);
                        ClickableSpan clickableSpan = new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                AppUtils.connectToSupport(activity, mAppState);

                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                // Keeps ClickableSpan's default drawing, which colors and
                                // underlines the link.
                                super.updateDrawState(ds);
                            }
                        };

                        text.setSpan(clickableSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    }
                    textViewDoneKycDescription.setText(text);
                    // Without LinkMovementMethod the TextView would not pass taps to the clickable
                    // spans.
                    textViewDoneKycDescription.setMovementMethod(LinkMovementMethod.getInstance());


                } else {
                    textViewKycDescription.setVisibility(View.VISIBLE);
                    textViewDoneKycDescription.setVisibility(View.GONE);
                }

                // Runs each time this holder is created, so the dialog reappears whenever
                // RecyclerView makes a new KYC header while the subscription is expired. Its
                // button starts digital signing, not the subscription screen.
                if(mAppState.getUser().getPaymentInfo().getAcceptPayment() && mAppState.getUser().getPaymentInfo().getExpiresInDays() <= 0){
                    final SmallDialogWithSingleButton viewDialog = new SmallDialogWithSingleButton(activity);
                    viewDialog.setTitle(activity.getString(R.string.alert_title));
                    viewDialog.setDescription("As per guidelines in the recent SEBI circular investment advise cant be given free. Please complete payment to get customized advise.");
                    viewDialog.setLeftButton(activity.getString(R.string.btn_paynow), v ->
                            {
                                gotoPaymentScreen(viewDialog);
                            }
                    );
                    viewDialog.show();

                }

            }


            // With the rating sheet open the tap only closes it; otherwise the client screen
            // opens.
            textViewKycLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (((DashboardActivity) fragment.getActivity()).getBottomSheetBehavior()) {
                        ((DashboardActivity) fragment.getActivity()).closeRatingDialog();
                    } else {
                        Intent intent = new Intent(activity, ClientActivity.class);
                        activity.startActivity(intent);

                    }
                }
            });


            // A tap on the header background only closes an open rating sheet.
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (((DashboardActivity) fragment.getActivity()).getBottomSheetBehavior()) {
                        ((DashboardActivity) fragment.getActivity()).closeRatingDialog();

                    }
                }
            });
        }

        /**
         * Starts digital signing through the fragment, then closes the payment dialog that called
         * it.
         */
        private void gotoPaymentScreen(SmallDialogWithSingleButton viewDialog) {
            ((DashboardActivityFragment)fragment).startDigisign();
            viewDialog.dismiss();
        }
    }

    /**
     * Onboarding step list. The constructor picks the current step from AppState, marks finished
     * steps with a check, dims the other rows to 40% and sets a click listener on the current row
     * only. Step numbers differ by flow: with payment, 0 risk, 1 goal, 2 payment, 3 KYC, handled
     * by showNextStep; without, 0 risk, 1 goal, 2 KYC, handled by
     * showNextStepWhenPaymentIsNotRequired.
     */
    public static class OnboardingHeaderViewHolder extends RecyclerView.ViewHolder {
        private AppState mAppState;
        private Activity mActivity;

        ImageView ivStep1Thumb;
        ImageView ivStep2Thumb;
        ImageView ivStep3Thumb;
        ImageView ivStepPaymentThumb;
        RelativeLayout dashboardOnboardingStep1;
        RelativeLayout dashboardOnboardingStep2;
        RelativeLayout dashboardOnboardingStep3;
        RelativeLayout dashboardOnboardingStepPayment;
        LinearLayout dashboardLoaderLayout;
        ImageView dashboardLoaderImage;
        TextView dashboardLoaderText;
        private AnalyticsEventsLogger mAnalyticsEventsLogger;
        private int onboardingStep = 0;
        private UserService userService;
        /**
         * Created on the constructing thread, which is the main thread for RecyclerView holders,
         * so the polling runnable runs there.
         */
        final Handler handler = new Handler();
        int delay = 2000; // 1000 milliseconds == 1 sec
        Runnable runnable;
        String[] quotes;
        /**
         * Polls made so far and their limit; callLoaderApi replaces the default 7 with the maximum
         * loading time divided by the polling interval.
         */
        int apiCount = 0;
        int totalApiCount = 7;

        Fragment fragment;

        public OnboardingHeaderViewHolder(View view, Activity activity, AppState appState,  AnalyticsEventsLogger mAnalyticsEventsLogger, UserService mUserService, Fragment fragment) {
            super(view);
            this.mAnalyticsEventsLogger = mAnalyticsEventsLogger;
            ButterKnife.bind(this, view);
            mAppState = appState;
            mActivity = activity;
            userService = mUserService;
            this.fragment = fragment;
            dashboardLoaderText.setTypeface(null, Typeface.ITALIC);


            OnboardingStatus onboardingStatus = mAppState.getUser().getOnboardingStatus();
            PaymentInfo paymentInfo = mAppState.getUser().getPaymentInfo();


            // Without status or payment info the user starts at risk (step 0): the payment row is
            // hidden, steps 2 and 3 are dimmed and step 1 uses the no-payment flow.
            if(onboardingStatus == null || paymentInfo == null) {
                dashboardOnboardingStepPayment.setVisibility(View.GONE);
                dashboardOnboardingStep2.setAlpha(0.4f);
                dashboardOnboardingStep3.setAlpha(0.4f);
                dashboardOnboardingStep1.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                OnboardingHeaderViewHolder.this.showNextStepWhenPaymentIsNotRequired();
                            }
                        });
            }else {
                // Accepting payment adds the payment row, making four steps.
                if (paymentInfo.getAcceptPayment()) {
                    dashboardOnboardingStepPayment.setVisibility(View.VISIBLE);

                    // A paid subscription puts the user on KYC (step 3) before the goal and risk
                    // flags are checked.
                    if (paymentInfo.getExpiresInDays() > 0) {

                        // AppState.PREF_STEP4_CLICKED is a static flag; while it is set, creating
                        // this holder hides the action bar and FAB, shows the loader and starts
                        // polling. The polling code clears it when it ends.
                        if (AppState.PREF_STEP4_CLICKED) {
                            ((DashboardActivityFragment)fragment).hideActionBarAndFab();
                            dashboardLoaderLayout.setVisibility(View.VISIBLE);
                            callLoaderApi(activity);
                        }
                        // kyc
                        onboardingStep = 3;
                        ivStep1Thumb.setImageResource(R.drawable.dashboard_onboarding_check);
                        ivStep2Thumb.setImageResource(R.drawable.dashboard_onboarding_check);
                        ivStepPaymentThumb.setImageResource(R.drawable.dashboard_onboarding_check);
                        ivStep3Thumb.setImageResource(R.drawable.dashboard_onboarding_next);
                        dashboardOnboardingStep1.setAlpha(0.4f);
                        dashboardOnboardingStep2.setAlpha(0.4f);
                        dashboardOnboardingStepPayment.setAlpha(0.4f);


                        // Only the current row gets a listener; the other step rows get none here.
                        dashboardOnboardingStep3.setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        OnboardingHeaderViewHolder.this.showNextStep();
                                    }
                                });
                    } else if (onboardingStatus.getGoalCreated()) {
                        // payment
                        onboardingStep = 2;
                        ivStep1Thumb.setImageResource(R.drawable.dashboard_onboarding_check);
                        ivStep2Thumb.setImageResource(R.drawable.dashboard_onboarding_check);
                        ivStep3Thumb.setImageResource(R.drawable.dashboard_onboarding_check);
                        ivStepPaymentThumb.setImageResource(R.drawable.dashboard_onboarding_next);
                        dashboardOnboardingStep1.setAlpha(0.4f);
                        dashboardOnboardingStep2.setAlpha(0.4f);
                        dashboardOnboardingStep3.setAlpha(0.4f);




                        dashboardOnboardingStepPayment.setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        OnboardingHeaderViewHolder.this.showNextStep();
                                    }
                                });
                    } else if (onboardingStatus.getRiskSet()) {
                        // goal creation
                        onboardingStep = 1;
                        ivStep1Thumb.setImageResource(R.drawable.dashboard_onboarding_check);
                        ivStep2Thumb.setImageResource(R.drawable.dashboard_onboarding_next);
                        dashboardOnboardingStepPayment.setAlpha(0.4f);
                        dashboardOnboardingStep1.setAlpha(0.4f);
                        dashboardOnboardingStep3.setAlpha(0.4f);



                        dashboardOnboardingStep2.setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        OnboardingHeaderViewHolder.this.showNextStep();
                                    }
                                });
                    } else {
                        // risk questionnaire
                        onboardingStep = 0;
                        ivStep1Thumb.setImageResource(R.drawable.dashboard_onboarding_next);

                        dashboardOnboardingStepPayment.setAlpha(0.4f);
                        dashboardOnboardingStep2.setAlpha(0.4f);
                        dashboardOnboardingStep3.setAlpha(0.4f);


                        dashboardOnboardingStep1.setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        OnboardingHeaderViewHolder.this.showNextStep();
                                    }
                                });
                    }
                } else {
                    // Without payment the payment row is hidden, and a created goal means step 2,
                    // which in this flow is KYC.
                    dashboardOnboardingStepPayment.setVisibility(View.GONE);

                    if (onboardingStatus.getGoalCreated()) {
                        if (AppState.PREF_STEP4_CLICKED) {
                            ((DashboardActivityFragment)fragment).hideActionBarAndFab();
                            dashboardLoaderLayout.setVisibility(View.VISIBLE);
                            callLoaderApi(activity);
                        }
                        // kyc

                        onboardingStep = 2;
                        ivStep1Thumb.setImageResource(R.drawable.dashboard_onboarding_check);
                        ivStep2Thumb.setImageResource(R.drawable.dashboard_onboarding_check);
                        ivStep3Thumb.setImageResource(R.drawable.dashboard_onboarding_next);
                        dashboardOnboardingStep1.setAlpha(0.4f);
                        dashboardOnboardingStep2.setAlpha(0.4f);


                        dashboardOnboardingStep3.setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        OnboardingHeaderViewHolder.this.showNextStepWhenPaymentIsNotRequired();
                                    }
                                });
                    } else if (onboardingStatus.getRiskSet()) {
                        // goal creation
                        onboardingStep = 1;
                        ivStep1Thumb.setImageResource(R.drawable.dashboard_onboarding_check);
                        ivStep2Thumb.setImageResource(R.drawable.dashboard_onboarding_next);
                        dashboardOnboardingStep1.setAlpha(0.4f);
                        dashboardOnboardingStep3.setAlpha(0.4f);


                        dashboardOnboardingStep2.setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        OnboardingHeaderViewHolder.this.showNextStepWhenPaymentIsNotRequired();
                                    }
                                });
                    } else {
                        // risk questionnaire
                        onboardingStep = 0;
                        ivStep1Thumb.setImageResource(R.drawable.dashboard_onboarding_next);
                        dashboardOnboardingStep2.setAlpha(0.4f);
                        dashboardOnboardingStep3.setAlpha(0.4f);


                        dashboardOnboardingStep1.setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        OnboardingHeaderViewHolder.this.showNextStepWhenPaymentIsNotRequired();
                                    }
                                });
                    }
                }
            }
        }

        /**
         * Fetches the loader image, quotes and timings, then schedules the first user poll one
         * interval later. An error hides the loader and restores the action bar and FAB, and no
         * poll is scheduled unless loader data arrives.
         */
        void callLoaderApi(Activity activity){

            // The request runs on a new thread and results arrive on the main thread, where the
            // views are changed.
            userService.getLoaderData()
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<LoaderData>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Cleared so later holders do not restart the loader.
                            AppState.PREF_STEP4_CLICKED = false;
                            dashboardLoaderLayout.setVisibility(View.GONE);
                            ((DashboardActivityFragment)fragment).unhideActionBarAndFab();
                        }

                        @Override
                        public void onNext(LoaderData loaderData) {
                            // Quotes are kept for callUserApi, which runs only through the
                            // runnable posted below, after this assignment.
                            quotes = loaderData.getOnboardingLoaderData().getQuotes();
                            // Glide loads the returned loader image into the loader view, tied to
                            // the activity's lifecycle.
                            Glide.with(activity).load(loaderData.getLoaderImg()).into(dashboardLoaderImage);
                            Random rand = new Random();
                            // Random index from 0 to quotes.length - 1; 4 quotes give 0 to 3.
                            int quotesCount = rand.nextInt(quotes.length);
                            dashboardLoaderText.setText(quotes[quotesCount]);

                            // Seconds to milliseconds: an interval of 5 gives 5000.
                            delay = loaderData.getOnboardingLoaderData().getPollingIntervalInSeconds() * 1000;

                            // Number of polls allowed, by integer division: 62 seconds at 5-second
                            // intervals allow 12.
                            totalApiCount = loaderData.getOnboardingLoaderData().getMaxLoadingTimeInSeconds();
                            totalApiCount = totalApiCount / loaderData.getOnboardingLoaderData().getPollingIntervalInSeconds();


                            // poll the user until online KYC is done or the time runs out
                            runnable = () -> {
                                callUserApi(activity);
                            };
                            // The first poll runs one interval later; later polls are posted by
                            // callUserApi.
                            handler.postDelayed(runnable, delay);



                        }
                    });
        }

        /**
         * One poll: shows another quote, counts the call and saves the returned user. Online KYC
         * done ends polling and reopens the dashboard; otherwise the next poll is posted until the
         * count reaches totalApiCount. A poll is scheduled only after the previous response, so
         * requests do not overlap.
         */
        void callUserApi(Activity activity){
            userService.getCurrent()
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<User>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Removes a pending poll, if one is queued, before hiding the loader.
                            handler.removeCallbacks(runnable);
                            AppState.PREF_STEP4_CLICKED = false;
                            dashboardLoaderLayout.setVisibility(View.GONE);
                            ((DashboardActivityFragment)fragment).unhideActionBarAndFab();
                        }

                        @Override
                        public void onNext(User user) {
                            Random rand = new Random();
                            int quotesCount = rand.nextInt(quotes.length);
                            dashboardLoaderText.setText(quotes[quotesCount]);
                            apiCount = apiCount + 1;
                            // The returned user's onboarding status must not be null here.
                            if (user.getOnboardingStatus().getOnlineKyc()) {
                                handler.removeCallbacks(runnable);
                                AppState.PREF_STEP4_CLICKED = false;

                                ((DashboardActivityFragment)fragment).unhideActionBarAndFab();

                                // Starts the dashboard again through
                                // DashboardActivity.createIntent.
                                Intent intent = DashboardActivity.createIntent(mActivity);
                                mActivity.startActivity(intent);
                            } else {
                                // With totalApiCount 12, polls 1 to 11 post another run and the
                                // 12th hides the loader and restores the action bar and FAB.
                                if (apiCount >= totalApiCount) {
                                    handler.removeCallbacks(runnable);
                                    AppState.PREF_STEP4_CLICKED = false;

                                    dashboardLoaderLayout.setVisibility(View.GONE);
                                    ((DashboardActivityFragment)fragment).unhideActionBarAndFab();

                                } else {
                                    // Re-posts the same runnable for another poll after delay
                                    // milliseconds.
                                    handler.postDelayed(runnable, delay);
                                }
                            }
                            // Runs after either branch, so AppState gets the newest user even when
                            // polling stops.
                            mAppState.setUser(user, activity);
                            mAppState.setUserLogoutStatus(false);
                        }
                    });
        }

        /**
         * Next action in the payment flow: risk intro, first goal creation, payment or signing,
         * then KYC through the fragment.
         */
        void showNextStep() {
            switch (onboardingStep) {
                case 0:
                    Intent intent = new Intent(mActivity, RiskIntroActivity.class);
                    mActivity.startActivity(intent);
                    // Resets the shared selection flag of the risk questions; startActivity
                    // returns before the new screen is created, so the reset lands first.
                    RiskQuestionAdapter.itemSelected = false;
                    break;
                case 1:
                    Intent goalIntent = new Intent(mActivity, GoalCreateIntroActivity.class);
                    // Marks the goal as the first one and passes goal type 2 as extras.
                    goalIntent.putExtra("firstGoal", true);
                    goalIntent.putExtra("goalType", 2);
                    mActivity.startActivity(goalIntent);
                    break;
                case 2:
                    // Payment goes to the subscription screen once e-signing is done; before that,
                    // signing starts through the fragment.
                    if (mAppState.getUser().getOnboardingStatus().getEsignDone()) {
                        Intent paymentIntent = new Intent(mActivity, SubscriptionActivity.class);
                        mActivity.startActivity(paymentIntent);
                    } else {
                        ((DashboardActivityFragment)fragment).startDigisign();
                    }
                    break;
                case 3:
                    ((DashboardActivityFragment)fragment).startKyc();
                    break;
                default:
                    Intent kycIntent = new Intent(mActivity, KycIntroActivity.class);
                    mActivity.startActivity(kycIntent);
                    break;
            }
        }

        /**
         * Next action when no payment is needed: the same as showNextStep for steps 0 and 1, but
         * step 2 is KYC through the fragment.
         */
        void showNextStepWhenPaymentIsNotRequired() {
            switch (onboardingStep) {
                case 0:
                    Intent intent = new Intent(mActivity, RiskIntroActivity.class);
                    mActivity.startActivity(intent);
                    RiskQuestionAdapter.itemSelected = false;
                    break;
                case 1:

                    Intent goalIntent = new Intent(mActivity, GoalCreateIntroActivity.class);
                    goalIntent.putExtra("firstGoal", true);
                    goalIntent.putExtra("goalType", 2);
                    mActivity.startActivity(goalIntent);
                    break;
                case 2:

                    ((DashboardActivityFragment)fragment).startKyc();
                    break;
                default:
                    Intent kycIntent = new Intent(mActivity, KycIntroActivity.class);
                    mActivity.startActivity(kycIntent);
                    break;
            }
        }
    }
}
