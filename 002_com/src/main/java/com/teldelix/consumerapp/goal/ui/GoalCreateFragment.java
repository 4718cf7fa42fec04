/*
 * Runs a multi-step goal-creation screen: a ViewPager of input pages, whose adapter is chosen by
 * the goalType intent extra, with one next button and the back key that both report the current
 * page index to the presenter. The presenter answers through the view methods here: it moves the
 * pager, validates the visible page, fills in the plan, and opens one-time-boost and error
 * dialogs. Its last step is completeProcess, which either closes the flow or starts e-sign or KYC
 * through the SDKs; the KYC path first checks runtime permissions. Context-help overlays for the
 * rotary input and the monthly summary item are shown after delays posted on a Handler.
 */
package com.teldelix.consumerapp.goal.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvenor.in.esign2sdk.Torvenor;
import com.torvenor.in.esign2sdk.TorvenorConfig;
import com.torvenor.in.esign2sdk.TorvenorServiceMode;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.teldelix.consumerapp.MainApplication;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.auth.models.PaymentInfo;
import com.teldelix.consumerapp.contextHelp.contextHelper.ShowcaseContextHelper;
import com.teldelix.consumerapp.contextHelp.utils.ContextHelpUtils;
import com.teldelix.consumerapp.contextHelp.views.ContextHelpShowcaseDrawer;
import com.teldelix.consumerapp.contextHelp.views.SummaryItemTarget;
import com.teldelix.consumerapp.core.components.AppComponent;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.ui.BackPressedListener;
import com.teldelix.consumerapp.core.ui.BaseActivity;
import com.teldelix.consumerapp.core.ui.BaseMvpFragment;
import com.teldelix.consumerapp.core.util.UIUtils;
import com.teldelix.consumerapp.customui.popupDialog.BigDialog;
import com.teldelix.consumerapp.customui.popupDialog.SmallDialog;
import com.teldelix.consumerapp.customui.stepform.RotaryInputFragment;
import com.teldelix.consumerapp.dashboard.models.SignResponse;
import com.teldelix.consumerapp.goal.adapters.GoalCreateBasePagerAdapter;
import com.teldelix.consumerapp.goal.adapters.GoalCreateJewelleryPagerAdapter;
import com.teldelix.consumerapp.goal.adapters.GoalCreateOtherPagerAdapter;
import com.teldelix.consumerapp.goal.adapters.GoalCreateWealthMaxPagerAdapter;
import com.teldelix.consumerapp.goal.models.Goal;
import com.teldelix.consumerapp.goal.models.GoalHorizon;
import com.teldelix.consumerapp.goal.presenters.GoalCreatePresenter;
import com.teldelix.consumerapp.goal.views.GoalCreateView;
import com.teldelix.consumerapp.user.models.KycResponse;
import com.teldelix.consumerapp.user.models.KycUser;
import com.teldelix.consumerapp.user.utils.PermissionsManager;

import in.torvenor.sdk.kyc.TorvenorEnvironment;
import in.torvenor.sdk.kyc.TorvenorKycConfig;
import in.torvenor.sdk.kyc.TorvenorSession;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GoalCreateFragment extends BaseMvpFragment<GoalCreateView, GoalCreatePresenter> implements GoalCreateView, BackPressedListener, Validator.ValidationListener, ViewPager.OnPageChangeListener {

    private static final String TAG = "GoalCreateFragment";
    /**
     * Read from the launching intent in onCreate, defaulting to 2 when absent; it picks the pager
     * adapter and is passed to the presenter on every onStart.
     */
    private int goalType;
    private GoalCreateBasePagerAdapter goalCreateAdapter;
    private ShowcaseContextHelper contextHelper;
    private AppComponent appComponent;
    private Goal goal;
    /**
     * Set through setEtfPrice; the jewellery adapter is handed whatever value is held when
     * initializeViews builds it.
     */
    private Double etfPrice;
    @Inject
    AppState mAppState;
    @Inject
    AnalyticsEventsLogger mAnalyticsEventsLogger;

    @Bind(R.id.vp_goal_create)
    ViewPager vpGoalCreate;
    @Bind(R.id.btn_goal_create_next)
    Button btnGoalCreateNext;
    @Bind(R.id.ll_goal_create_cta)
    LinearLayout llGoalCreateCta;

    /**
     * Created only in checkPermission and kept so that onRequestPermissionsResult can forward the
     * system's answer to it.
     */
    PermissionsManager permissionsManager;

    @NonNull
    @Override
    public GoalCreatePresenter createPresenter() {
        // Reads appComponent, which onCreate assigns, so the presenter can only be created after
        // that assignment.
        return appComponent.createGoalPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection and back-press registration happen before super.onCreate, so appComponent and
        // the injected fields are set by the time the base class runs.
        MainApplication mainApplication = (MainApplication) getActivity().getApplication();
        appComponent = mainApplication.getAppComponent();
        appComponent.inject(this);
        ((BaseActivity)getActivity()).setBackPressedListener(this);
        goalType = getActivity().getIntent().getIntExtra("goalType", 2);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goal_create, container, false);
        // Fills the @Bind fields from this view; onDestroyView undoes it with ButterKnife.unbind
        // after the base teardown.
        ButterKnife.bind(this, view);
        bindRootView(view);
        return view;
    }

    @Override
    public void onStart() {
        // The presenter learns the goal type on every start, before the base onStart runs.
        getPresenter().onStart(goalType);
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        unbindRootView();
    }

    @OnClick(R.id.btn_goal_create_next)
    void nextStep(){
        // Only the page index goes to the presenter; this method does not move the pager itself.
        int pos = vpGoalCreate.getCurrentItem();
        getPresenter().onClickedNext(pos);
    }

    @Override
    public boolean onBackPressed() {
        // An open context-help overlay is closed first; otherwise the press becomes a
        // previous-step request. Both branches return true, marking the press as handled.
        if(ContextHelpUtils.isShowing(contextHelper)){
            contextHelper.hide();
            return true;
        }
        else
            return prevStep();
    }

    @Override
    public void initializeViews() {
        // Swaps the full loader for the pager and its button row before the adapter is attached.
        vFullLoader.setVisibility(View.GONE);
        llGoalCreateCta.setVisibility(View.VISIBLE);
        vpGoalCreate.setVisibility(View.VISIBLE);

        // 0 = wealth max, 11 = jewellery, anything else uses the generic adapter
        if(goalType == 0){
            goalCreateAdapter = new GoalCreateWealthMaxPagerAdapter(getActivity().getSupportFragmentManager(), getActivity(), this, getPresenter().getGoalHelper());
        } else if(goalType == 11){
            goalCreateAdapter = new GoalCreateJewelleryPagerAdapter(getActivity().getSupportFragmentManager(), getActivity(), this, getPresenter().getGoalHelper(), etfPrice);
        } else{
            goalCreateAdapter = new GoalCreateOtherPagerAdapter(getActivity().getSupportFragmentManager(), getActivity(), this, getPresenter().getGoalHelper());
        }
        goalCreateAdapter.setAnalyticsEventsLogger(mAnalyticsEventsLogger);

        // Keeps up to five pages on each side of the current one alive, so earlier steps keep
        // their fragments and inputs while the user moves on.
        vpGoalCreate.setOffscreenPageLimit(5);
        vpGoalCreate.setAdapter(goalCreateAdapter);
        // This fragment receives scroll-state changes so it can activate the page that settles.
        vpGoalCreate.addOnPageChangeListener(this);
        // The first page is activated after 300 ms rather than at once; any exception from
        // getFragment or setActive is printed and swallowed, so the screen stays open.
        new Handler().postDelayed(() -> {
            try {
                goalCreateAdapter.getFragment(0).setActive();
            } catch (Exception e){
                e.printStackTrace();
            }
        }, 300);
    }

    @Override
    public void next() {
        // No bounds check here: ViewPager clamps an index past the last page to the last page.
        vpGoalCreate.setCurrentItem(vpGoalCreate.getCurrentItem()+1);
    }

    @Override
    public void doValidation() {
        // Validation applies to whichever page is showing when the call arrives.
        goalCreateAdapter.validateField(vpGoalCreate.getCurrentItem());
    }

    @Override
    public Integer retrieveUserInput(int pos) {
        // Valid only for pages backed by RotaryInputFragment; any other page type at pos throws
        // ClassCastException.
        return ((RotaryInputFragment) goalCreateAdapter.getFragment(pos)).getIntegerInput();
    }

    @Override
    public void setGoalPlanValues(Goal goal, GoalHorizon goalHorizon) {
        this.goal = goal;
        btnGoalCreateNext.setEnabled(true);
        // The adapter fills the plan page from both the goal and its horizon; the goal is also
        // kept in this fragment.
        goalCreateAdapter.setGoalPlanFragment(goal, goalHorizon);
    }

    @Override
    public String getInput(int pos) {
        return goalCreateAdapter.getFragment(pos).getInput();
    }

    @Override
    public void hideKeyboard() {
        View view = getActivity().getCurrentFocus();
        // With no focused view there is no window token to use, so nothing happens.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void showToast(int messageId) {
        UIUtils.showToast(getContext(), getString(messageId));
    }

    @Override
    public void goalSaveSuccess(int messageId, int thumbId) {
        // The adapter receives both the thumb image id and the resolved message text for its
        // success display.
        goalCreateAdapter.setSuccessThumb(thumbId);
        goalCreateAdapter.setSuccessText(getString(messageId));
    }

    @Override
    public void completeProcess() {
        // A user whose onboarding already records a created goal just closes this screen and the
        // intro activity, reached through its static field; otherwise the payment info picks the
        // next step.
        if(mAppState.getUser().getOnboardingStatus().getGoalCreated()){
            GoalCreateIntroActivity.goalCreateIntroActivity.finish();
            finishActivity();
        }
        else{
            PaymentInfo paymentInfo = mAppState.getUser().getPaymentInfo();
            // With no payment info, neither e-sign nor KYC starts and the screen stays open.
            if(paymentInfo != null){
                // Accepting payment leads to the e-sign request; otherwise the KYC path, with its
                // permission check, runs.
                if(paymentInfo.getAcceptPayment()) {
                    startDigisign();
                }else if(!paymentInfo.getAcceptPayment()){
                    startKyc();
                }
            }
        }
    }

    @Override
    public void previous() {
        // At page 0 the pager clamps -1 back to 0, so nothing moves.
        vpGoalCreate.setCurrentItem(vpGoalCreate.getCurrentItem()-1);
    }

    @Override
    public void setButtonText(int messageId) {
        btnGoalCreateNext.setText(getString(messageId));
    }

    @Override
    public void setEtfPrice(Double etfPrice) {
        this.etfPrice = etfPrice;
    }

    @Override
    public Double getEtfPrice() {
        return etfPrice;
    }

    @Override
    public void quitProcess() {
        finishActivity();
    }

    @Override
    public void onValidationSucceeded() {
        getPresenter().onValidationSucceeded();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Shows one toast per error, each with all messages for that field joined by the
        // validation library.
        for(ValidationError e : errors){
            showToast(e.getCollatedErrorMessage(getContext()));
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Acting only once scrolling stops means setActive runs once for the settled page rather
        // than at each intermediate position.
        if(state == ViewPager.SCROLL_STATE_IDLE) {
            int pos = vpGoalCreate.getCurrentItem();
            goalCreateAdapter.getFragment(pos).setActive();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    private boolean prevStep() {
        int pos = vpGoalCreate.getCurrentItem();
        // The presenter decides what back means for this page; this method always reports the
        // press as handled.
        getPresenter().onBackButtonClicked(pos);
        return true;
    }

    @Override
    public void showRotaryContextHelp(int delay) {
        // The helper is built at once but shown only after delay ms, and is handed to the adapter
        // only at that point.
        initContextHelper();
        new Handler().postDelayed(() -> {
            contextHelper.showContextHelp();
            goalCreateAdapter.setContextHelper(contextHelper);
        }, delay);
    }

    @Override
    public void showOTBdailog(boolean isAlert){
        BigDialog dialog = new BigDialog(getActivity());
        dialog.setTitle(getString(R.string.alert_title));
        // isAlert chooses between two descriptions; the three buttons are the same either way, and
        // each one reports the chosen plan mix to the presenter and closes the dialog.
        if(isAlert)
            dialog.setDescription(getString(R.string.please_note_that_you_have));
        else
            dialog.setDescription(getString(R.string.this_plan_includes_you_to));
        dialog.setFirstButton(getString(R.string.one_time_boost_plus), view -> {
            getPresenter().oneTimeBoostPlusSIP();
            dialog.dismiss();
        });
        dialog.setSecondButton(getString(R.string.only_monthly_sip), view -> {
            getPresenter().onlyMonthlySIP();
            dialog.dismiss();
        });
        dialog.setThirdButton(getString(R.string.only_one_time_boost), view -> {
            getPresenter().onlyOneTimeBoost();
            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    public void showAlert(int message) {
        new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.alert_title))
                .setMessage(getString(message))
                .setNegativeButton(R.string.ok, (dialog, which) -> {})
                .show();
    }

    @Override
    public void showAlertForOneTimeBoost() {
        SmallDialog dialog = new SmallDialog(getActivity());
        dialog.setTitle(getString(R.string.alert_title));
        // A non-null broker name selects the trading-account wording; Continue saves the goal
        // through the presenter, and Cancel only closes the dialog.
        if(mAppState.getUser().getBrokerName() != null) {
            dialog.setDescription("One time boost (OTB) is taken as an immediate intention to invest. Please ensure that your trading account is funded to execute it. Monthly SIP will continue on your chosen trade date. \nPlease press continue to execute your OTB today (Valid during mkt hours).");
        } else {
            dialog.setDescription("One Time Boost (OTB) is taken as an immediate intention to invest. Please note that this will be immediately taken for execution as soon as you activate your account.\nPlease press continue to proceed.");
        }
        dialog.setRightButton(getString(R.string.continue_btn), view -> {
            ((GoalCreatePresenter)getPresenter()).callSaveGoal();
            dialog.dismiss();
        });
        dialog.setLeftButton(getString(R.string.cancel_btn), view -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    public void notifyAdapter(){
        // The adapter exists only after initializeViews, so calls made before that are ignored.
        if(goalCreateAdapter != null)
            goalCreateAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMonthlyAmountErrorAlert() {
        new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.alert_title))
                .setMessage(getString(R.string.duration_too_long))
                .setNegativeButton(R.string.ok, (dialog, which) -> ((GoalCreatePresenter)getPresenter()).recalculateGoal())
                .show();
    }

    @Override
    public void callKyc(KycResponse kycResponse) {
        try {
            // Starts a production KYC session with the request id and access token from
            // kycResponse and the user's email.
            TorvenorKycConfig torvenorKycConfig = new TorvenorKycConfig();
            torvenorKycConfig.setEnvironment(TorvenorEnvironment.PRODUCTION);
            TorvenorSession torvenorSession = new TorvenorSession();
            // The host must be a GoalCreateActivity; a failed cast or any SDK exception is caught,
            // printed and reported with a generic error toast.
            torvenorSession.init((GoalCreateActivity) getActivity(), torvenorKycConfig);
            torvenorSession.startSession(kycResponse.getRequestId(), mAppState.getUser().getEmail(), kycResponse.getAccessToken());

        } catch (Exception ex){
            ex.printStackTrace();
            showToast(R.string.dashboard_error);
        }
    }

    @Override
    public void callSign(SignResponse signResponse) {
        // Unlike callKyc, failures here are only printed and no toast is shown.
        Torvenor torvenor = new Torvenor();
        TorvenorConfig torvenorConfig = new TorvenorConfig();
        torvenorConfig.setEnvironment(com.torvenor.in.esign2sdk.TorvenorEnvironment.PRODUCTION);
        torvenorConfig.setServiceMode(TorvenorServiceMode.OTP);

        // init and esign sit in separate try blocks, so esign is still attempted after init fails.
        try {
            torvenor.init((GoalCreateActivity) getActivity(), torvenorConfig);
        }catch (Exception torvenorSignException){
            torvenorSignException.printStackTrace();
        }

        try {
            torvenor.esign(signResponse.getDocumentId(), mAppState.getUser().getEmail(), (GoalCreateActivity) getActivity());
        } catch (Exception torvenorSignException){
            torvenorSignException.printStackTrace();

        }
    }

    @Override
    public void showMonthlyContextHelp(int delay) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The user may have left the screen during the delay.
                if (getActivity() == null) return;
                // Reuses the contextHelper built by showRotaryContextHelp and retargets it at the
                // monthly summary item, so that helper must exist before this runs.
                float mOuterRadius = getResources().getDimension(R.dimen.context_help_outer_radius_material_small);
                GoalSummaryItem item = (GoalSummaryItem) getActivity().findViewById(R.id.goal_summary_item_monthly);

                contextHelper.updateContextHelp(new SummaryItemTarget(item, R.id.iv_goal_summary_cta), R.string.goal_summary_context_help_text,
                        new ContextHelpShowcaseDrawer(getResources(), mOuterRadius-30, mOuterRadius), ContextHelpUtils.getButtonLayoutParams(getContext(),
                                24, 166), true, 2004L);
                contextHelper.forceTextPosition(1);
            }
        }, delay);
    }

    private void initContextHelper() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The density is truncated to an int before it is used as the decode density; for example,
        // 2.625 becomes 2.
        int metricsDpi = (int)(getResources().getDisplayMetrics().density);
        options.inScreenDensity = metricsDpi;

        // Decoding fills options.outWidth with the rotary drawable's width; the returned bitmap
        // itself is not kept.
        BitmapFactory.decodeResource(getResources(), R.drawable.rotary_static, options);
        ImageView rotary = ((ImageView)getActivity().findViewById(R.id.iv_rotary_image));
        // The radius is the width in dp times the scaling factor, minus 10, times 0.75. For
        // example, 100 dp at factor 1.5 gives (150 - 10) * 0.75 = 105, and adding the 30 offset
        // gives an outer radius of 135.
        float imageRadius = (float) ((UIUtils.getDpFromPx(options.outWidth, getContext())*getScalingFactor()-10)*0.75);
        float imageOffset = 30;
        // Targets the rotary ImageView found through the activity, so that view must already be in
        // the activity's view tree.
        contextHelper = new ShowcaseContextHelper(getActivity(), new ViewTarget(rotary), R.string.rotary_context_help_text,
                new ContextHelpShowcaseDrawer(getResources(), imageRadius, imageRadius+imageOffset),
                ContextHelpUtils.getButtonLayoutParams(getContext(),
                        24, 166), false, 2003L);
    }

    private float getScalingFactor(){
        // Maps display density to a step factor: 2.625 falls in [2, 3) and gives 1.5, 4.0 and
        // above gives 3, and anything below 1.0 gives 0.5.
        double density = getResources().getDisplayMetrics().density;
        if(density >= 4.0)
            return 3.0f;
        else if (density >= 3.0 && density < 4.0)
            return 2.0f;
        else if (density >= 2.0 && density < 3.0)
            return 1.5f;
        else if (density >= 1.5 && density < 2.0)
            return 1.0f;
        else if (density >= 1.0 && density < 1.5)
            return 0.75f;
        else
            return 0.5f;
    }

    public void startDigisign() {

        // The e-sign and KYC requests both start from a KycUser built from the user's given name
        // and email.
        KycUser kycUser = new KycUser(mAppState.getUser().getGivenName(), mAppState.getUser().getEmail());
        getPresenter().createSignRequest(kycUser);
    }

    public void startKyc() {


        List<String> permissions = new ArrayList<>();

        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.CAMERA);
        permissions.add(Manifest.permission.RECORD_AUDIO);
        permissions.add(Manifest.permission.MODIFY_AUDIO_SETTINGS);
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);

        // KYC starts directly only when all five permissions are already available; if any one is
        // absent, the whole set goes through checkPermission.
        if(PermissionsManager.isPermissionAvailable(getContext(), permissions.get(0))
                && PermissionsManager.isPermissionAvailable(getContext(), permissions.get(1))
                && PermissionsManager.isPermissionAvailable(getContext(), permissions.get(2))
                && PermissionsManager.isPermissionAvailable(getContext(), permissions.get(3))
                && PermissionsManager.isPermissionAvailable(getContext(), permissions.get(4))){

            beginKyc();
        } else {
            checkPermission();
        }
    }

    public void beginKyc() {
        KycUser kycUser = new KycUser(mAppState.getUser().getGivenName(), mAppState.getUser().getEmail());

        getPresenter().createKyc(kycUser);
    }

    /* requests the permissions needed for KYC and starts it once all are granted */
    private void checkPermission() {
        List<String> permissions = new ArrayList<>();

        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.CAMERA);
        permissions.add(Manifest.permission.RECORD_AUDIO);
        permissions.add(Manifest.permission.MODIFY_AUDIO_SETTINGS);
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);

        // Each success callback starts KYC only if its list holds all five permissions, so a
        // partial grant leaves KYC unstarted and shows no message.
        permissionsManager = new PermissionsManager(this,
                new PermissionsManager.PermissionsResultCallback() {
                    @Override
                    public void onPermissionsGranted(List<String> permissions) {
                        if (permissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
                                && permissions.contains(Manifest.permission.CAMERA)
                                && permissions.contains(Manifest.permission.RECORD_AUDIO)
                                && permissions.contains(Manifest.permission.MODIFY_AUDIO_SETTINGS)
                                && permissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {

                            beginKyc();
                        }
                    }

                    @Override
                    public void onPermissionsDenied(List<String> permissions) {
                        // Both the denied and the disabled outcomes only show a toast and do not
                        // start KYC.
                        showToast("Permissions Required");
                    }

                    @Override
                    public void onPermissionsAvailable(List<String> permissions) {
                        if (permissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
                                && permissions.contains(Manifest.permission.CAMERA)
                                && permissions.contains(Manifest.permission.RECORD_AUDIO)
                                && permissions.contains(Manifest.permission.MODIFY_AUDIO_SETTINGS)
                                && permissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {

                            beginKyc();
                        }
                    }

                    @Override
                    public void onPermissionsDisable(List<String> permissions) {
                        showToast("Permissions Required");
                    }
                });


        permissionsManager.requestPermissions(permissions.toArray(new String[permissions.size()]));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the manager created in checkPermission so it can invoke the
        // callbacks set there.
        permissionsManager.requestPermissionsResult(requestCode, permissions, grantResults);
    }
}
