/*
 * Shows a recommended risk level from 1 to 5, computed from values in the launching Intent, and
 * lets the user move it on a seek bar. Each level change rewrites the heading, image and
 * description and shows the investment split for that level from RiskInvestments. onCreate reads
 * the extras and computes the score, onCreateView binds the views and calls initializeView, and
 * the seek bar listener keeps currentRiskLevel and the screen in step. The next button sends the
 * computed score and the chosen level to the presenter, whose nextActivity callback moves on to
 * goal creation. A two-step context-help tour runs once the activity is created, and back presses
 * and pausing close it.
 */
package com.teldelix.consumerapp.risk.ui;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.amlcurran.showcaseview.targets.PointTarget;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.squareup.otto.Bus;
import com.teldelix.consumerapp.MainApplication;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.contextHelp.contextHelper.ContextHelper;
import com.teldelix.consumerapp.contextHelp.contextHelper.ShowcaseContextHelper;
import com.teldelix.consumerapp.contextHelp.utils.ContextHelpUtils;
import com.teldelix.consumerapp.contextHelp.views.ContextHelpShowcaseDrawer;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppData;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.ui.BackPressedListener;
import com.teldelix.consumerapp.core.ui.BaseActivity;
import com.teldelix.consumerapp.core.ui.BaseMvpFragment;
import com.teldelix.consumerapp.core.util.FragmentLifecycleListener;
import com.teldelix.consumerapp.goal.ui.GoalCreateIntroActivity;
import com.teldelix.consumerapp.investment.ui.InstrumentDetailsActivity;
import com.teldelix.consumerapp.risk.models.RiskAnswers;
import com.teldelix.consumerapp.risk.models.RiskDistribution;
import com.teldelix.consumerapp.risk.models.RiskInvestments;
import com.teldelix.consumerapp.risk.presenters.RiskSelectPresenter;
import com.teldelix.consumerapp.risk.views.RiskSelectView;
import com.teldelix.consumerapp.user.services.UserService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Also acts as the activity's back-press listener, registered in onCreate, so an open help overlay
 * can swallow the back key.
 */
public class RiskSelectActivityFragment extends BaseMvpFragment<RiskSelectView, RiskSelectPresenter> implements RiskSelectView, BackPressedListener {

    public static final int SUBSCRIPTION_CODE = 101;
    @Inject
    AppData mAppData;

    @Bind(R.id.sb_risk_select_value)
    SeekBar sbRiskSelectValue;

    @Bind(R.id.tv_risk_select_heading)
    TextView tvRiskSelectHeading;
    @Bind(R.id.iv_risk_select_image)
    ImageView ivRiskSelectImage;
    @Bind(R.id.tv_risk_select_description)
    TextView tvRiskSelectDescription;

    @Inject
    UserService mUserService;

    @Bind(R.id.tv_risk_investment_header)
    TextView tvRiskInvestmentHeader;

    @Bind(R.id.tv_risk_recommended)
    TextView tvRiskRecommended;

    @Inject
    Bus bus;
    @Inject
    FragmentLifecycleListener fragmentLifecycleListener;
    @Inject
    AnalyticsEventsLogger mAnalyticsEventsLogger;

    @Inject
    RiskInvestments mRiskInvestments;

    /**
     * Both come from Intent extras and default to 0 when absent; only gameResultRisk feeds the
     * score computed in onCreate.
     */
    int gameResultRisk;
    int gameResultTotal;
    private int riskCapacityScore;
    private ArrayList<RiskAnswers> riskAnswers;
    /**
     * Level currently shown, 1 to 5, always seek bar progress plus one; finalRiskScore keeps the
     * computed recommendation unchanged.
     */
    private int currentRiskLevel;
    private int finalRiskScore;
    @Inject
    AppState mAppState;

    /**
     * The "moves" list from the Intent, forwarded unchanged to saveRisk.
     */
    ArrayList<Integer> mMoves;

    /**
     * Index i holds the indicator for level i+1; getDeltaX and getSeekbarContextHelpPos measure
     * these views.
     */
    @Bind({R.id.v_risk_indicator_1, R.id.v_risk_indicator_2, R.id.v_risk_indicator_3,
            R.id.v_risk_indicator_4, R.id.v_risk_indicator_5
    })
    List<View> vRiskIndicators;

    /**
     * Cards and tvRiskInvestmentValues are paired by index, and updateInvestments fills index 0 to
     * 4 from nifty, mid100, nasdaq, gilt and gold.
     */
    @Bind({R.id.cv_risk_select_domlg, R.id.cv_risk_select_dommd, R.id.cv_risk_select_intlg,
            R.id.cv_risk_select_gov, R.id.cv_risk_select_gold
    })
    List<CardView> cvRiskInvestments;

    @Bind({R.id.tv_risk_select_domlg, R.id.tv_risk_select_dommd, R.id.tv_risk_select_intlg,
            R.id.tv_risk_select_gov, R.id.tv_risk_select_gold
    })
    List<TextView> tvRiskInvestmentValues;

    private ContextHelper contextHelper;
    /**
     * Tour step: 0 while the investment-header help is up, 1 once the seek bar help has replaced
     * it.
     */
    private int contextHelperPosition = 0;
    /**
     * -1 marks the indicator spacing as not yet measured; getDeltaX caches it on first use.
     */
    private int deltaX = -1;

    @Override
    public RiskSelectPresenter createPresenter() {
        return new RiskSelectPresenter(mUserService, mAppData, mAppState, mAnalyticsEventsLogger);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MainApplication) getActivity().getApplication()).getAppComponent().inject(this);
        ((BaseActivity) getActivity()).setBackPressedListener(this);
        final Intent intent = getActivity().getIntent();
        mMoves = intent.getIntegerArrayListExtra("moves");
        gameResultRisk = intent.getIntExtra("gameResultRisk", 0);
        gameResultTotal = intent.getIntExtra("gameResultTotal", 0);
        riskCapacityScore = intent.getIntExtra("riskCapacityScore", 0);
        riskAnswers = intent.getParcelableArrayListExtra("riskAnswers");
        // Clamps the summed score into the slider's range, e.g. 3 + 4 = 7 becomes 5 and 0 + 0
        // becomes 1, so currentRiskLevel - 1 is always a valid list index.
        finalRiskScore = Math.min(Math.max((gameResultRisk + riskCapacityScore), 1), 5);
        currentRiskLevel = finalRiskScore;
        mAnalyticsEventsLogger.addEvent("Questionnaire_Risk_Initiated_PlanReady", null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_risk_select, container, false);
        // Binding must come before initializeView, which reads every bound field.
        ButterKnife.bind(this, view);
        bindRootView(view);
        vFullLoader.setVisibility(View.GONE);
        initializeView();
        return view;
    }

    @OnClick(R.id.btn_risk_select_cta)
    void onNext() {
        // Progress is zero-based, so progress 2 is saved as chosen level 3 next to the unchanged
        // recommended score.
        getPresenter().saveRisk(finalRiskScore, sbRiskSelectValue.getProgress() + 1, riskAnswers,
                mMoves);
    }

    @Override
    public void nextActivity() {
        Intent intent = new Intent(getContext(), GoalCreateIntroActivity.class);
        intent.putExtra("firstGoal", true);
        intent.putExtra("goalType", 2);
        if (RiskIntroActivity.riskIntroActivity != null) {
            RiskIntroActivity.riskIntroActivity.finish();
        }
        if (RiskAssessmentActivity.riskAssessmentActivity != null) {
            RiskAssessmentActivity.riskAssessmentActivity.finish();
        }
        startActivity(intent);
        // Finishing this activity too means the whole risk flow is gone once goal creation starts.
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; the help and seek bar callbacks read them, so they must not
        // run after this.
        ButterKnife.unbind(this);
        unbindRootView();
    }

    @OnClick({R.id.cv_risk_select_domlg, R.id.cv_risk_select_dommd, R.id.cv_risk_select_intlg,
            R.id.cv_risk_select_gov, R.id.cv_risk_select_gold})
    void showEtf(View view) {
        Intent intent = new Intent(getContext(), InstrumentDetailsActivity.class);
        // Maps the tapped card to an instrument category: domlg 2, gold 1, gov 0, intlg 3, and
        // dommd, the only bound id left, falls to the default 4.
        switch (view.getId()) {
            case R.id.cv_risk_select_domlg:
                intent.putExtra("instrumentCategory", 2);
                break;
            case R.id.cv_risk_select_gold:
                intent.putExtra("instrumentCategory", 1);
                break;
            case R.id.cv_risk_select_gov:
                intent.putExtra("instrumentCategory", 0);
                break;
            case R.id.cv_risk_select_intlg:
                intent.putExtra("instrumentCategory", 3);
                break;
            default:
                intent.putExtra("instrumentCategory", 4);
                break;
        }
        startActivity(intent);
    }
    public void initializeView() {
        // Starts the slider at the recommended level; the recommended label's alignment is chosen
        // here once, left for 1–2, centre for 3 and right for 4–5, and is not changed when the
        // slider moves.
        sbRiskSelectValue.setProgress(currentRiskLevel - 1);
        switch (currentRiskLevel) {
            case 1:
            case 2:
                tvRiskRecommended.setGravity(Gravity.LEFT);
                break;
            case 3:
                tvRiskRecommended.setGravity(Gravity.CENTER);
                break;
            default:
                tvRiskRecommended.setGravity(Gravity.RIGHT);
        }
        // Only the recommended level's indicator is set fully opaque, and it stays that way while
        // the user moves the slider.
        vRiskIndicators.get(currentRiskLevel - 1).setAlpha(1);
        updateDisplay();
        updateInvestments();
        // Registered after the initial setProgress; it also fires for programmatic changes because
        // fromUser is ignored, and any change closes a visible help overlay.
        sbRiskSelectValue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (ContextHelpUtils.isShowing(contextHelper)){
                    contextHelper.hide();
                }
                currentRiskLevel = progress + 1;
                updateDisplay();
                updateInvestments();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Levels 1 to 4 each have their own texts and image, and every other value, in practice 5,
     * gets the high-risk set.
     */
    public void updateDisplay(){
        switch (currentRiskLevel) {
            case 1:
                tvRiskSelectHeading.setText(getString(R.string.risk_select_title_low));
                ivRiskSelectImage.setImageResource(R.drawable.piggy_low_side);
                tvRiskSelectDescription.setText(getString(R.string.risk_select_description_low));
                break;
            case 2:
                tvRiskSelectHeading.setText(getString(R.string.risk_select_title_low_mid));
                ivRiskSelectImage.setImageResource(R.drawable.piggy_low_mid_side);
                tvRiskSelectDescription.setText(getString(R.string.risk_select_description_low_mid));
                break;
            case 3:
                tvRiskSelectHeading.setText(getString(R.string.risk_select_title_mid));
                ivRiskSelectImage.setImageResource(R.drawable.piggy_mid_side);
                tvRiskSelectDescription.setText(getString(R.string.risk_select_description_mid));
                break;
            case 4:
                tvRiskSelectHeading.setText(getString(R.string.risk_select_title_mid_high));
                ivRiskSelectImage.setImageResource(R.drawable.piggy_mid_high_side);
                tvRiskSelectDescription.setText(getString(R.string.risk_select_description_mid_high));
                break;
            default:
                tvRiskSelectHeading.setText(getString(R.string.risk_select_title_high));
                ivRiskSelectImage.setImageResource(R.drawable.piggy_high_side);
                tvRiskSelectDescription.setText(getString(R.string.risk_select_description_high));
                break;
        }
    }
    void updateInvestments() {
        // The distribution for the current level decides which cards show: a null field hides its
        // card, and a non-null one shows the card with that text, e.g. a level whose gold is null
        // hides the fifth card.
        RiskDistribution riskDistribution = mRiskInvestments.getDistribution(currentRiskLevel);
        if (riskDistribution.nifty == null) {
            cvRiskInvestments.get(0).setVisibility(View.GONE);
        }
        else {
            cvRiskInvestments.get(0).setVisibility(View.VISIBLE);
            tvRiskInvestmentValues.get(0).setText(riskDistribution.nifty);
        }
        if (riskDistribution.mid100 == null) {
            cvRiskInvestments.get(1).setVisibility(View.GONE);
        }
        else {
            cvRiskInvestments.get(1).setVisibility(View.VISIBLE);
            tvRiskInvestmentValues.get(1).setText(riskDistribution.mid100);
        }
        if (riskDistribution.nasdaq == null) {
            cvRiskInvestments.get(2).setVisibility(View.GONE);
        }
        else {
            cvRiskInvestments.get(2).setVisibility(View.VISIBLE);
            tvRiskInvestmentValues.get(2).setText(riskDistribution.nasdaq);
        }
        if (riskDistribution.gilt == null) {
            cvRiskInvestments.get(3).setVisibility(View.GONE);
        }
        else {
            cvRiskInvestments.get(3).setVisibility(View.VISIBLE);
            tvRiskInvestmentValues.get(3).setText(riskDistribution.gilt);
        }
        if (riskDistribution.gold == null) {
            cvRiskInvestments.get(4).setVisibility(View.GONE);
        }
        else {
            cvRiskInvestments.get(4).setVisibility(View.VISIBLE);
            tvRiskInvestmentValues.get(4).setText(riskDistribution.gold);
        }
    }

    @Override
    public boolean onBackPressed() {
        if (ContextHelpUtils.isShowing(contextHelper)){
            contextHelper.hide();
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closing the help on pause also resets the tour, so it starts again from the
        // investment-header step.
        if (ContextHelpUtils.isShowing(contextHelper)){
            contextHelper.hide();
            contextHelperPosition = 0;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built here rather than in onCreateView so the target views exist; the first help step
        // appears 500 ms later.
        initContextHelper();
        showInvestmentPlanContextHelp(500);
    }

    private void initContextHelper(){
        final float radius = getResources().getDimension(R.dimen.context_help_outer_radius_material_small);
        contextHelper = new ShowcaseContextHelper(getActivity(), new ViewTarget(tvRiskInvestmentHeader),
                R.string.investment_plan_view_context_help_text, new ContextHelpShowcaseDrawer(getResources(), radius - 20, radius + 4),
                ContextHelpUtils.getButtonLayoutParams(getContext(), 24, 168), true, 2001L);

        contextHelper.setOnClickListener(getContextHelpClickListener());
    }

    public View.OnClickListener getContextHelpClickListener(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A first click on the help swaps it for the seek bar step after 500 ms and
                // advances to 1; a second click closes it and resets to 0.
                switch (contextHelperPosition) {
                    case 0:
                        contextHelper.hide();
                        showSeekbarContextHelp(500);
                        contextHelperPosition++;
                        break;
                    case 1:
                        contextHelper.hide();
                        contextHelperPosition = 0;
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Reuses the existing helper and retargets it to a point on the seek bar computed when the
     * delayed task runs, so it follows the level shown at that moment.
     */
    private void showSeekbarContextHelp(int delay){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The user may have left the screen during the delay.
                if (getActivity() == null) return;
                final float radius = getResources().getDimension(R.dimen.context_help_outer_radius_material_small);
                contextHelper.updateContextHelp(new PointTarget(getSeekbarContextHelpPos()),
                        R.string.investment_plan_slider_context_help_text, new ContextHelpShowcaseDrawer(getResources(), radius - 20, radius + 4),
                        ContextHelpUtils.getButtonLayoutParams(getContext(), 24, 166), false, 2002L);
                contextHelper.forceTextPosition(1);

            }
        }, delay);
    }

    private void showInvestmentPlanContextHelp(int delay){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                contextHelper.showContextHelp();
            }
        }, delay);
    }

    /**
     * Horizontal distance between the centres of the level-2 and level-3 indicators in window
     * coordinates, e.g. centres at 300 and 420 give 120. It is measured once after layout and then
     * cached.
     */
    private int getDeltaX(){
        if(deltaX == -1){
            View medium = vRiskIndicators.get(1);
            View moderate = vRiskIndicators.get(2);
            int[] mediumLocation = new int[2];
            int[] moderateLocation = new int[2];
            medium.getLocationInWindow(mediumLocation);
            moderate.getLocationInWindow(moderateLocation);
            int mediumIndicatorX = mediumLocation[0] + medium.getWidth()/2;
            int moderateIndicatorX = moderateLocation[0] + moderate.getWidth() /2;
            deltaX =  moderateIndicatorX - mediumIndicatorX;
        }
        return deltaX;
    }

    /**
     * Aims at the current level's indicator centre; level 1 uses the centre as is, and other
     * levels shift right by half the spacing, e.g. centre x 420 with spacing 120 gives 480.
     */
    private Point getSeekbarContextHelpPos(){
        View riskIndicator = vRiskIndicators.get(currentRiskLevel - 1);
        int[] riskIndicatorLocation = new int[2];
        riskIndicator.getLocationInWindow(riskIndicatorLocation);
        int x = riskIndicatorLocation[0] + riskIndicator.getWidth() / 2;
        int y = riskIndicatorLocation[1] + riskIndicator.getHeight() / 2;
        if(currentRiskLevel == 1){
            return new Point(x, y);
        }
        int deltaX = getDeltaX();
        return new Point(x + deltaX/2, y);
    }
}
