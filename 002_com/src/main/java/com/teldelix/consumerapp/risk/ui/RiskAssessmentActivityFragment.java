/*
 * Runs a six-round risk game screen. The presenter delivers each round's RiskGameState through
 * setCurrentRiskState. Each state starts a timeline on mHandler: HideRunnable fades the result
 * panel out and the loader in, AnimateRunnable follows FADE_TIME later to slide the background and
 * move the pig to the current level, and DisplayRunnable fills in the texts and fades the panel
 * back, clearing animating. The up, stay and down handlers ignore taps while animating is set,
 * keep currentRiskLevel within 0..2 and ask the presenter for the next round. Once a state carries
 * a risk id, stay hands the recorded moves and result to RiskSelectActivity.
 */
package com.teldelix.consumerapp.risk.ui;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.teldelix.consumerapp.MainApplication;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.contextHelp.contextHelper.ContextHelper;
import com.teldelix.consumerapp.contextHelp.contextHelper.ShowcaseContextHelper;
import com.teldelix.consumerapp.contextHelp.utils.ContextHelpUtils;
import com.teldelix.consumerapp.contextHelp.views.ContextHelpShowcaseDrawer;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppData;
import com.teldelix.consumerapp.core.ui.BackPressedListener;
import com.teldelix.consumerapp.core.ui.BaseActivity;
import com.teldelix.consumerapp.core.ui.BaseMvpFragment;
import com.teldelix.consumerapp.core.util.UIUtils;
import com.teldelix.consumerapp.risk.models.RiskAnswers;
import com.teldelix.consumerapp.risk.models.RiskGameState;
import com.teldelix.consumerapp.risk.presenters.RiskAssessmentPresenter;
import com.teldelix.consumerapp.risk.services.RiskService;
import com.teldelix.consumerapp.risk.views.RiskAssessmentView;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Also a BackPressedListener: onCreate registers it with the host activity, so back presses first
 * close any visible context help.
 */
public class RiskAssessmentActivityFragment extends BaseMvpFragment<RiskAssessmentView, RiskAssessmentPresenter>
        implements RiskAssessmentView, BackPressedListener {

    /**
     * Only the round label in AnimateRunnable reads this; the initial label in onCreateView passes
     * "6" directly.
     */
    private static final int TOTAL_ROUNDS = 6;
    /**
     * Timeline for one round, measured from when a state arrives: hide at 0 ms, pig moves from 500
     * to 1500 ms, background slides from 1500 to 3500 ms, and DisplayRunnable fires at 500 + 2000
     * + 1000 = 3500 ms.
     */
    private static final int ANIMATE_BG_TIME = 2000;
    private static final int ANIMATE_PIG_TIME = 1000;
    private static final int FADE_TIME = 500;

    @Inject RiskService riskService;

    // Views are bound by RiskAssessmentActivityFragment$$ViewBinder
    TextView tvRiskResultText;
    TextView tvRiskResultSubheading;
    TextView tvRiskResultScore;
    ImageView ivRiskResultIcon;
    RelativeLayout rlRiskStateResult;
    RelativeLayout rlRiskActionCards;
    RelativeLayout rlRiskUp;
    RelativeLayout rlRiskDown;
    TextView tvRiskUp;
    TextView tvRiskUpSubheading;
    TextView tvRiskStay;
    TextView tvRiskStaySubheading;
    TextView tvRiskDown;
    TextView tvRiskDownSubheading;
    RelativeLayout rlRiskActions;
    RelativeLayout rlRiskLoader;
    TextView tvRiskLoader;
    ImageView ivRiskGameBg1;
    RelativeLayout rlRiskPiggy;
    ImageView ivRiskHigh;
    ImageView ivRiskMid;
    ImageView ivRiskLow;
    TextView tvRiskRoundValue;

    /**
     * Number of moves made so far. It is incremented after each goNext request, and the on-screen
     * round is currentRound + 1.
     */
    int currentRound = 0;

    /**
     * 0 is low, 1 is medium and 2 is high, per the comments in setText. In every switch here, any
     * other value falls into the high branch through the default label.
     */
    int currentRiskLevel;

    /**
     * Read from the intent or saved state and passed on unchanged to RiskSelectActivity.
     */
    private int riskCapacityScore;

    /**
     * Starts true so taps are ignored until the first DisplayRunnable fade-in ends.
     */
    boolean animating = true;

    /**
     * Every state received is appended here. mMoves starts with a 0 from the constructor, and each
     * state's game index is appended after it: after three rounds it holds four entries, beginning
     * with 0.
     */
    ArrayList<RiskGameState> mRiskGameProgress = new ArrayList<>();
    ArrayList<Integer> mMoves = new ArrayList<>();
    RiskGameState currentState;

    @Inject
    AnalyticsEventsLogger mAnalyticsEventsLogger;
    @Inject
    AppData mAppData;

    /**
     * The no-argument Handler binds to the looper of the thread creating the fragment, so the
     * runnables posted here run on that thread, the UI thread for a fragment.
     */
    private Handler mHandler = new Handler();

    /**
     * Filled from color resources in initializeColors during onCreateView; colorCurrent, colorNew
     * and colorDefault all come from the same resource.
     */
    int colorLoss;
    int colorProfit;
    int colorCurrent;
    int colorNew;
    int colorDefault;
    private ArrayList<RiskAnswers> riskanswers = new ArrayList<>();


    /**
     * Seeds mMoves with 0, so the move list sent to RiskSelectActivity is one entry longer than
     * the number of states received.
     */
    public RiskAssessmentActivityFragment() {
        mMoves.add(Integer.valueOf(0));
    }

    @Override
    public int getRisk() {
        return 0;
    }

    @Override
    public RiskAssessmentPresenter createPresenter() {
        // Builds the presenter from the injected riskService and mAppData; onCreate performs the
        // injection before it calls super.onCreate.
        return new RiskAssessmentPresenter(riskService, mAppData);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((MainApplication) getActivity().getApplication()).getAppComponent().inject(this);

        // On a fresh start, the level, capacity score and answers come from the host activity's
        // intent extras. If there are no extras, the fields keep their defaults: level 0 and an
        // empty answer list.
        if (savedInstanceState == null) {
            final Bundle extras = getActivity().getIntent().getExtras();
            if(extras !=null)
            {
                currentRiskLevel = extras.getInt("initialRisk");
                riskCapacityScore = extras.getInt("riskCapacityScore");
                riskanswers = extras.getParcelableArrayList("riskanswers");

            }
        } else {
            // On re-creation, the same three values are read back from the saved state under the
            // same key names.
            currentRiskLevel = (Integer) savedInstanceState.getSerializable("initialRisk");
            riskCapacityScore = (Integer) savedInstanceState.getSerializable("riskCapacityScore");
            riskanswers = (ArrayList<RiskAnswers>) savedInstanceState.getSerializable("riskanswers");

        }
        ((BaseActivity)getActivity()).setBackPressedListener(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_risk_assessment, container, false);
        // Runs RiskAssessmentActivityFragment$$ViewBinder, which sets the view fields and the up,
        // down and stay click handlers.
        ButterKnife.bind(this, view);
        bindRootView(view);

        vFullLoader.setVisibility(View.GONE);
        // Shows round 0 of 6 until the first AnimateRunnable rewrites the label with currentRound
        // + 1.
        tvRiskRoundValue.setText(String.format(getString(R.string.risk_status_round_value), "0", "6"));
        // Step 1 is logged here; steps 2 to 6 are logged by addCleverTapEvent as rounds advance.
        mAnalyticsEventsLogger.addEvent("Questionnaire_Risk_Initiated_Stp1", null);
        initializeColors();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears the view fields, so runnables still queued after this see null and return early.
        ButterKnife.unbind(this);
        unbindRootView();
    }

    @Override
    public void setCurrentRiskState(RiskGameState state) {
        // Blocks the move handlers until DisplayRunnable's fade-in finishes, about 4000 ms later
        // (3500 ms delay plus the 500 ms fade).
        animating = true;

        currentState = state;
        mHandler.post(mHideRunnable);
        mHandler.postDelayed(mAnimateRunnable, FADE_TIME);
        mHandler.postDelayed(mDisplayRunnable, FADE_TIME + ANIMATE_BG_TIME + ANIMATE_PIG_TIME);

        mRiskGameProgress.add(currentState);
        mMoves.add(currentState.getGameIndex());
    }

    @Override
    public void onStart() {
        // The flag ensures the game is requested only on the first onStart, not again when the
        // fragment restarts after being stopped.
        if (!gameInitialized) {
            getPresenter().getRiskGame();

            gameInitialized = true;
        }

        super.onStart();
    }

    boolean gameInitialized = false;

    /**
     * Moves up one tier, but only from low or medium; at level 2 the tap does nothing. Example: at
     * level 1 it becomes 2, goNext(2) is called and currentRound goes from 0 to 1. AnimateRunnable
     * reads currentRound FADE_TIME after the next state arrives, so it shows the incremented
     * value.
     */
    public void goHigh() {
        if (animating) {
            return;
        }

        if (currentRiskLevel < 2) {
            if (ContextHelpUtils.isShowing(contextHelper)) {
                contextHelper.hide();
            }

            currentRiskLevel++;
            getPresenter().goNext(currentRiskLevel);

            currentRound++;
        }
    }

    /**
     * Stays at the current tier, or, in the final round, leaves the game. Unlike up and down, it
     * is always enabled once animation has ended.
     */
    public void goStay() {
        if (animating) {
            return;
        }

        // This is the last round
        if (currentState.getRiskId() != null) {
            // Sends the move list, final risk id, total winnings, capacity score and answers to
            // RiskSelectActivity, and keeps the host activity in RiskAssessmentActivity's static
            // field before starting it.
            Intent intent = new Intent(getContext(), RiskSelectActivity.class);
            Bundle bundle=new Bundle();
            bundle.putIntegerArrayList("moves", mMoves );
            bundle.putInt("gameResultRisk",  currentState.getRiskId());
            bundle.putInt("gameResultTotal",  currentState.getTotalWinnings());
            bundle.putInt("riskCapacityScore",riskCapacityScore);
            bundle.putParcelableArrayList("riskAnswers",riskanswers);
            intent.putExtras(bundle);
            RiskAssessmentActivity.riskAssessmentActivity = getActivity();
            startActivity(intent);
            return;
        }

        if (ContextHelpUtils.isShowing(contextHelper)) {
            contextHelper.hide();
        }

        // Requests the next round at the unchanged level.
        getPresenter().goNext(currentRiskLevel);

        currentRound++;
    }

    /**
     * Mirror of goHigh: it moves down one tier only from medium or high, so a tap at level 0 does
     * nothing.
     */
    public void goDown() {
        if (animating) {
            return;
        }

        if (currentRiskLevel > 0) {
            if (ContextHelpUtils.isShowing(contextHelper)) {
                contextHelper.hide();
            }

            currentRiskLevel--;
            getPresenter().goNext(currentRiskLevel);

            currentRound++;
        }
    }

    void initializeColors() {
        colorLoss = getResources().getColor(R.color.brandRed);
        colorProfit = getResources().getColor(R.color.brandTeal);
        colorCurrent = getResources().getColor(R.color.defaultGoalColor);
        colorNew = getResources().getColor(R.color.defaultGoalColor);
        colorDefault = getResources().getColor(R.color.defaultGoalColor);
    }

    @Override
    public void initGameState() {
        switch (currentRiskLevel){
            default:
            case 2:
                getPresenter().goHigh();
                break;
            case 1:
                getPresenter().goMedium();
                break;
            case 0:
                getPresenter().goLow();
                break;
        }
        mHandler.post(mHideRunnable);
        mHandler.postDelayed(mAnimateRunnable, FADE_TIME);
        mHandler.postDelayed(mDisplayRunnable, FADE_TIME + ANIMATE_BG_TIME + ANIMATE_PIG_TIME);

        initContextHelper();
        showContextHelp(ANIMATE_BG_TIME + ANIMATE_PIG_TIME + FADE_TIME * 2);
    }

    @Override
    public void onPause() {
        super.onPause();

        // The three timeline steps and any pending context help are cancelled here.
        mHandler.removeCallbacks(mHideRunnable);
        mHandler.removeCallbacks(mAnimateRunnable);
        mHandler.removeCallbacks(mDisplayRunnable);
        mHandler.removeCallbacksAndMessages(null);

        finishActivity();
    }

    @Override
    public void showLoader() {
        ((RiskAssessmentActivity) getActivity()).showLoader();
    }

    /**
     * Both loader methods cast the host to RiskAssessmentActivity, so this fragment must be hosted
     * by that activity.
     */
    @Override
    public void hideLoader() {
        ((RiskAssessmentActivity) getActivity()).hideLoader();
    }

    /**
     * Logs the step event for the round about to be shown. For example, currentRound 3 logs Stp4.
     * Values of currentRound + 1 outside 2..6 log nothing, since step 1 is logged in onCreateView.
     */
    private void addCleverTapEvent() {
        switch (currentRound+1){
            case 2:
                mAnalyticsEventsLogger.addEvent("Questionnaire_Risk_Initiated_Stp2", null);
                break;
            case 3:
                mAnalyticsEventsLogger.addEvent("Questionnaire_Risk_Initiated_Stp3", null);
                break;
            case 4:
                mAnalyticsEventsLogger.addEvent("Questionnaire_Risk_Initiated_Stp4", null);
                break;
            case 5:
                mAnalyticsEventsLogger.addEvent("Questionnaire_Risk_Initiated_Stp5", null);
                break;
            case 6:
                mAnalyticsEventsLogger.addEvent("Questionnaire_Risk_Initiated_Stp6", null);
                break;
        }
    }


    /**
     * Fills the result panel for currentState. The outcome must equal "Win" exactly to use the win
     * branch; any other value takes the loss branch. There, the round winnings are negated, so a
     * round result of -150 is passed as 150 to the loss message.
     */
    public void setText() {
        String sStart = "" + currentState.getTotalWinnings();
        int profitLoss = currentState.getCurrentRoundWinnings();
        tvRiskResultScore.setText(UIUtils.getSignedCurrencyFormat(currentState.getTotalWinnings()));
        tvRiskResultText.setText(currentState.getPostCopy());
        if(currentState.getGameOutcome().equals("Win")){
            tvRiskResultSubheading.setText(String.format(getActivity().getResources().getString(R.string.risk_result_win), UIUtils.getSignedCurrencyFormat(profitLoss)));
            ivRiskResultIcon.setImageResource(R.drawable.risk_game_profit_arrow);
            rlRiskActions.setBackground(getResources().getDrawable(R.drawable.risk_result_bg_success));
        } else {
            tvRiskResultSubheading.setText(String.format(getActivity().getResources().getString(R.string.risk_result_lose), UIUtils.getSignedCurrencyFormat(profitLoss * -1)));
            ivRiskResultIcon.setImageResource(R.drawable.risk_game_loss_arrow);
            rlRiskActions.setBackground(getResources().getDrawable(R.drawable.risk_result_bg_failure));
        }

        // When a risk id is present, only the stay card remains, relabelled as the exit, with the
        // up and down cards hidden.
        if (currentState.getRiskId() != null) { //Last round was played
            tvRiskStaySubheading.setVisibility(View.GONE);
            tvRiskStay.setText("Show me my Investor Attitude");
            tvRiskStay.setPadding(0, UIUtils.getPxFromDp(12, getActivity()) , 0, 0);
            rlRiskDown.setVisibility(View.GONE);
            rlRiskUp.setVisibility(View.GONE);
            return;
        }

        // Load from the current risk level of the current state
        switch (currentRiskLevel) {
            case 0:
                // Risk level is Low
                tvRiskStay.setText(currentState.getLow());
                tvRiskStaySubheading.setText(getResources().getString(R.string.risk_sub_stay_low));
                rlRiskDown.setVisibility(View.GONE);

                if (!(currentState.getMedium() == null || currentState.getMedium().equals("NA"))) {
                    tvRiskUp.setText(currentState.getMedium());
                    rlRiskUp.setVisibility(View.VISIBLE);
                    tvRiskUpSubheading.setText(getResources().getString(R.string.risk_sub_move_mid));
                } else {
                    rlRiskUp.setVisibility(View.GONE);
                }
                break;

            case 1:
                // Risk level is Medium
                tvRiskStay.setText(currentState.getMedium());
                tvRiskStaySubheading.setText(getResources().getString(R.string.risk_sub_stay_mid));

                if (!(currentState.getHigh() == null || currentState.getHigh().equals("NA"))) {
                    tvRiskUp.setText(currentState.getHigh());
                    tvRiskUpSubheading.setText(getResources().getString(R.string.risk_sub_move_high));
                    rlRiskUp.setVisibility(View.VISIBLE);
                } else {
                    rlRiskUp.setVisibility(View.GONE);
                }

                if (!(currentState.getLow() == null || currentState.getLow().equals("NA"))) {
                    tvRiskDown.setText(currentState.getLow());
                    rlRiskDown.setVisibility(View.VISIBLE);
                    tvRiskDownSubheading.setText(getResources().getString(R.string.risk_sub_move_low));
                } else {
                    rlRiskDown.setVisibility(View.GONE);
                }
                break;

            default:
            case 2:
                // Risk level is High
                tvRiskStay.setText(currentState.getHigh());
                tvRiskStaySubheading.setText(getResources().getString(R.string.risk_sub_stay_high));
                rlRiskUp.setVisibility(View.GONE);

                if (!(currentState.getMedium() == null || currentState.getMedium().equals("NA"))) {
                    tvRiskDown.setText(currentState.getMedium());
                    rlRiskDown.setVisibility(View.VISIBLE);
                    tvRiskDownSubheading.setText(getResources().getString(R.string.risk_sub_move_mid));
                } else {
                    rlRiskDown.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Moves the pig down by 200, 127 or 54 dp for low, medium or high, and fades in only the
     * matching level icon, all over ANIMATE_PIG_TIME.
     */
    public void animatePig() {
        switch (currentRiskLevel) {
            case 0:
                rlRiskPiggy.animate().setDuration(ANIMATE_PIG_TIME).translationY(UIUtils.getPxFromDp(200, getContext()));
                ivRiskHigh.animate().setDuration(ANIMATE_PIG_TIME).alpha(0);
                ivRiskMid.animate().setDuration(ANIMATE_PIG_TIME).alpha(0);
                ivRiskLow.animate().setDuration(ANIMATE_PIG_TIME).alpha(1);
                break;

            case 1:
                rlRiskPiggy.animate().setDuration(ANIMATE_PIG_TIME).translationY(UIUtils.getPxFromDp(127, getContext()));
                ivRiskHigh.animate().setDuration(ANIMATE_PIG_TIME).alpha(0);
                ivRiskMid.animate().setDuration(ANIMATE_PIG_TIME).alpha(1);
                ivRiskLow.animate().setDuration(ANIMATE_PIG_TIME).alpha(0);
                break;

            default:
            case 2:
                rlRiskPiggy.animate().setDuration(ANIMATE_PIG_TIME).translationY(UIUtils.getPxFromDp(54, getContext()));
                ivRiskHigh.animate().setDuration(ANIMATE_PIG_TIME).alpha(1);
                ivRiskMid.animate().setDuration(ANIMATE_PIG_TIME).alpha(0);
                ivRiskLow.animate().setDuration(ANIMATE_PIG_TIME).alpha(0);
                break;
        }
    }

    /**
     * Dp offsets for the pig per level; animatePig passes the same numbers directly to
     * getPxFromDp.
     */
    private static final int PIGGY_HIGH_OFFSET = 54;
    private static final int PIGGY_MID_OFFSET = 127;
    private static final int PIGGY_LOW_OFFSET = 200;

    /**
     * The help runnable is posted to mHandler, so onPause's removeCallbacksAndMessages(null) also
     * cancels it if it has not run yet.
     */
    private void showContextHelp(int delayMillis) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                contextHelper.showContextHelp();
            }
        }, delayMillis);
    }

    // -- Context Help

    private ContextHelper contextHelper;

    /**
     * Returns true, consuming the back press, only when context help was visible and has just been
     * hidden; otherwise the host handles back as usual.
     */
    @Override
    public boolean onBackPressed() {
        boolean showing = ContextHelpUtils.isShowing(contextHelper);

        if (showing) {
            contextHelper.hide();
        }

        return showing;
    }

    private static final int ANIMATE_SHOWCASE_AFTER = 2000; //ms

    /**
     * Points the showcase at the action cards, giving the drawer the dimension value minus 20 and
     * plus 20.
     */
    private void initContextHelper() {

        float textSize = getResources().getDimension(R.dimen.context_help_outer_radius_material_large);

        contextHelper = new ShowcaseContextHelper(getActivity(), new ViewTarget(rlRiskActionCards),
                R.string.risk_assessment_context_help_text,
                new ContextHelpShowcaseDrawer(getResources(), textSize - 20, textSize + 20),
                ContextHelpUtils.getButtonLayoutParams(getContext(), 24, 160),
                false, ANIMATE_SHOWCASE_AFTER);
    }

    /**
     * Single reused instances, so onPause can remove exactly these callbacks by reference.
     */
    private HideRunnable mHideRunnable = new HideRunnable();
    private DisplayRunnable mDisplayRunnable = new DisplayRunnable();
    private AnimateRunnable mAnimateRunnable = new AnimateRunnable();

    /**
     * Last step of the timeline: it fills the texts before making the panel visible, so the
     * fade-in never shows stale labels.
     */
    class DisplayRunnable implements Runnable {
        @Override
        public void run() {
            if (rlRiskActions == null) {
                // Destroyed?
                return;
            }

            setText();
            rlRiskActions.setVisibility(View.VISIBLE);
            // The view's animator keeps the last listener set, so this listener replaces
            // HideRunnable's, and HideRunnable replaces this one in turn. Clearing animating at
            // the end re-enables the move handlers.
            rlRiskActions.animate().setDuration(FADE_TIME).alpha(1).setListener(new Animator.AnimatorListener(){
                @Override
                public void onAnimationStart(Animator animation) {}
                @Override
                public void onAnimationEnd(Animator animation) {
                    animating = false;
                }
                @Override
                public void onAnimationCancel(Animator animation) {}
                @Override
                public void onAnimationRepeat(Animator animation) {}
            });
            // The loader fades out over the same 500 ms as the panel fades in.
            rlRiskLoader.animate().setDuration(FADE_TIME).alpha(0);
        }
    }

    /**
     * Middle step of the timeline: it starts the pig move and the background slide, and advances
     * the round label and analytics.
     */
    class AnimateRunnable implements Runnable {
        @Override
        public void run() {
            if (ivRiskGameBg1 == null) {
                // Destroyed?
                return;
            }

            // After a 1000 ms start delay, which lets the pig finish moving, the background slides
            // left by two thirds of its width over 2000 ms. With integer math, a width of 1000 px
            // gives -2000 / 3 = -666 px.
            ivRiskGameBg1.animate().setStartDelay(ANIMATE_PIG_TIME).setDuration(ANIMATE_BG_TIME).translationX(-ivRiskGameBg1.getWidth() * 2 / 3);
            animatePig();

            tvRiskRoundValue.setText(String.format(getString(R.string.risk_status_round_value), "" + (currentRound+1), "" + TOTAL_ROUNDS));
            addCleverTapEvent();
        }
    }

    /**
     * First step of the timeline: it shows the state's pre-copy text in the loader and fades the
     * result panel out.
     */
    class HideRunnable implements Runnable {
        @Override
        public void run() {
            if (tvRiskLoader == null) {
                // Destroyed?
                return;
            }

            tvRiskLoader.setText(currentState.getPreCopy());
            rlRiskActions.animate().setDuration(FADE_TIME).alpha(0).setListener(new Animator.AnimatorListener(){
                @Override
                public void onAnimationStart(Animator animation) {

                }
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (rlRiskActions == null) {
                        // Destroyed?
                        return;
                    }

                    // The panel is set to GONE only if its alpha actually reached 0, so it is not
                    // removed when a later fade-in has already raised it.
                    if (rlRiskActions.getAlpha() == 0) {
                        rlRiskActions.setVisibility(View.GONE);
                    }
                }
                @Override
                public void onAnimationCancel(Animator animation) {

                }
                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            // Snaps the background back to its start position while the loader fades in over it,
            // ready for AnimateRunnable's next slide.
            ivRiskGameBg1.setTranslationX(0);
            rlRiskLoader.animate().setDuration(FADE_TIME).alpha(1);
        }
    }
}
