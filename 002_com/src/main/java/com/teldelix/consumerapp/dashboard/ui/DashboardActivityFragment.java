/*
 * Shows the user's goals in a recycler list and reacts to a presenter that talks back through the
 * DashboardView methods: initializeDashboard, showScreen or showError to switch views, and callKyc
 * and callSign to start the identity and e-sign SDK flows. Injection in onCreate must run before
 * createPresenter, which reads the injected services and starts the first data fetch at once. Data
 * is reloaded on resume, on an Otto DashboardDataChangedEvent (received only between onResume and
 * onPause), after OK activity results, and from the error view's refresh button. A three-step
 * context-help tour is driven by contextHelperPosition and delayed Handler posts. Starting KYC
 * first checks five runtime permissions through a PermissionsManager, which receives the results
 * forwarded from onRequestPermissionsResult.
 */
package com.teldelix.consumerapp.dashboard.ui;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.torvenor.in.esign2sdk.Torvenor;
import com.torvenor.in.esign2sdk.TorvenorConfig;
import com.torvenor.in.esign2sdk.TorvenorServiceMode;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.teldelix.consumerapp.MainApplication;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.contextHelp.contextHelper.ContextHelper;
import com.teldelix.consumerapp.contextHelp.contextHelper.ShowcaseContextHelper;
import com.teldelix.consumerapp.contextHelp.utils.ContextHelpUtils;
import com.teldelix.consumerapp.contextHelp.views.ContextHelpShowcaseDrawer;
import com.teldelix.consumerapp.contextHelp.views.ViewTargets;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.helpers.AppLifecycle;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.ui.BackPressedListener;
import com.teldelix.consumerapp.core.ui.BaseActivity;
import com.teldelix.consumerapp.core.ui.BaseMvpFragment;
import com.teldelix.consumerapp.core.util.AppUtils;
import com.teldelix.consumerapp.core.util.DashboardDataChangedEvent;
import com.teldelix.consumerapp.core.util.FragmentLifecycleListener;
import com.teldelix.consumerapp.customui.hidetoolbar.HidingScrollListener;
import com.teldelix.consumerapp.customui.popupDialog.CustomDialog;
import com.teldelix.consumerapp.dashboard.adapters.DashboardAdapter;
import com.teldelix.consumerapp.dashboard.models.SignResponse;
import com.teldelix.consumerapp.dashboard.presenters.DashboardPresenter;
import com.teldelix.consumerapp.dashboard.views.DashboardView;
import com.teldelix.consumerapp.dashboard.views.RecyclerItemClick;
import com.teldelix.consumerapp.goal.models.Goal;
import com.teldelix.consumerapp.goal.services.GoalService;
import com.teldelix.consumerapp.goal.utils.GoalHelper;
import com.teldelix.consumerapp.pin.ui.LockUserActivity;
import com.teldelix.consumerapp.pin.ui.PinSetupActivity;
import com.teldelix.consumerapp.settings.services.BankDetailsService;
import com.teldelix.consumerapp.user.models.KycResponse;
import com.teldelix.consumerapp.user.models.KycUser;
import com.teldelix.consumerapp.user.models.User;
import com.teldelix.consumerapp.user.services.UserService;
import com.teldelix.consumerapp.user.utils.PermissionsManager;
import com.teldelix.consumerapp.user.utils.UserUtils;

import in.torvenor.sdk.kyc.TorvenorEnvironment;
import in.torvenor.sdk.kyc.TorvenorKycConfig;
import in.torvenor.sdk.kyc.TorvenorSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class DashboardActivityFragment extends BaseMvpFragment<DashboardView, DashboardPresenter> implements DashboardView, BackPressedListener, RecyclerItemClick {

    /**
     * The tag is exactly 23 characters, the limit older Android versions place on log tags.
     */
    private static final String TAG = "DashboardActivityFragme";
    /**
     * onActivityResult compares requestCode against these two values, and only for RESULT_OK.
     */
    public static int ADD_GOAL_ACTIVITY = 1001;
    public static int ADD_PAYMENT = 1006;

    @Inject
    UserService mUserService;


    /**
     * These are package-private so the generated ViewBinder can fill them on bind and null them on
     * unbind. They are only usable between onCreateView and onDestroyView.
     */
    RecyclerView rvDashboard;
    View vFullError;
    FloatingActionButton fabSupport;
    /**
     * Stays null until the first initializeDashboard call, and onResume uses that null to skip
     * refreshing before any data has loaded.
     */
    DashboardAdapter mAdapter;
    @Inject
    Bus bus;
    @Inject
    GoalHelper mGoalHelper;
    private HidingScrollListener mHidingScrollListener;
    @Inject
    FragmentLifecycleListener fragmentLifecycleListener;
    private ContextHelper contextHelper;
    /**
     * Set the first time the tour starts and never reset in this class, so the tour starts at most
     * once per fragment instance.
     */
    private boolean isShowcaseGone = false;
    /**
     * The current tour step, from 0 to 2, read by the context-help click listener. It goes back to
     * 0 after the last step, or in onPause when help is visible.
     */
    private int contextHelperPosition = 0;
    private View rootView;
    private PermissionsManager permissionsManager;
    @Inject
    AnalyticsEventsLogger mAnalyticsEventsLogger;
    @Inject
    BankDetailsService bankDetailsService;
    private boolean isInBackground = false;
    @Inject
    AppState mAppState;
    @Inject
    GoalService mGoalService;
    List<Goal> mGoals;
    /**
     * True from onCreate until the first onResume, so onResume can tell the first resume apart
     * from later returns to this screen.
     */
    private boolean isCreated = false;

    public DashboardActivityFragment() {
    }

    @Override
    public DashboardPresenter createPresenter() {
        // Uses the injected services, so it depends on onCreate's injection having run. The
        // presenter begins fetching dashboard data and saving device details before it is even
        // returned.
        DashboardPresenter dashboardPresenter = new DashboardPresenter(mAppState,bankDetailsService,mGoalService,mUserService,getActivity(), mAnalyticsEventsLogger);
        dashboardPresenter.getDashboardData();
        dashboardPresenter.saveDeviceDetails(getContext());
        return dashboardPresenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MainApplication) getActivity().getApplication()).getAppComponent().inject(this);
        isCreated=true;
        ((BaseActivity)getActivity()).setBackPressedListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_dashboard, container, false);
        bindRootView(rootView);
        // Runs the generated binder that fills rvDashboard, vFullError and fabSupport, and the
        // lines below dereference those fields, so this order matters.
        ButterKnife.bind(this, rootView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            rvDashboard.setLayoutManager(layoutManager);
            // Shows, hides and changes the toolbar's elevation as the list scrolls; see
            // RecyclerViewScrollListener.
            mHidingScrollListener = new RecyclerViewScrollListener();
            rvDashboard.addOnScrollListener(mHidingScrollListener);
            // The error view starts hidden and only showError makes it visible.
            vFullError.setVisibility(View.GONE);

        return rootView;
    }



    /**
     * The action bar is touched only when the host is an AppCompatActivity that has a support
     * action bar. The support button is hidden in every case, which needs bound views.
     */
    public void hideActionBarAndFab(){
        if(getActivity() instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        }
        fabSupport.setVisibility(View.GONE);
    }

    /**
     * Mirrors hideActionBarAndFab, with the same host check and the same need for bound views.
     */
    public void unhideActionBarAndFab(){
        if(getActivity() instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.show();
            }
        }
        fabSupport.setVisibility(View.VISIBLE);
    }

    @Override
    public void initializeDashboard(List<Goal> goals) {
        Log.d(TAG, "initializeDashboard: "+goals.size());

        vFullLoader.setVisibility(View.GONE);
        rvDashboard.setVisibility(View.VISIBLE);

        mGoals = goals;
        // The fragment passes itself as the adapter's RecyclerItemClick, so item clicks arrive at
        // onRecyclerItemClick.
        mAdapter = new DashboardAdapter(this, mGoals, getActivity(),mAppState,mGoalHelper, mAnalyticsEventsLogger, mUserService);
        rvDashboard.setAdapter(mAdapter);

        fabSupport.setVisibility(View.VISIBLE);
        showContextHelp();

        ((DashboardActivity)Objects.requireNonNull(getActivity())).setBottomSheetDialog();


    }

    @Override
    public void showError() {

        vFullLoader.setVisibility(View.GONE);
        rvDashboard.setVisibility(View.GONE);
        vFullError.setVisibility(View.VISIBLE);
    }

    @Override
    public void showScreen() {

        vFullLoader.setVisibility(View.GONE);
        rvDashboard.setVisibility(View.VISIBLE);

    }

    @Override
    public void startPinSetupProcess() {
        BaseActivity.isAppLockShown = true;
        AppLifecycle.getInstance(getActivity()).setIsBagroundActivityCancelled(false);
        Intent mIntent = new Intent(getContext(), PinSetupActivity.class);
        startActivity(mIntent);
    }

    @Override
    public void takeLockUserAction() {
        Intent mIntent = new Intent(getActivity(), LockUserActivity.class);
        startActivity(mIntent);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ADD_GOAL_ACTIVITY) {
                vFullLoader.setVisibility(View.VISIBLE);
                rvDashboard.setVisibility(View.GONE);
                loadData();
            }

            if (requestCode == ADD_PAYMENT) {
                // The payment screen is expected to return the amount as an "amount" extra, and
                // the dialog shows it.
                String amount=data.getExtras().getString("amount");
                CustomDialog customDialog=new CustomDialog(getActivity());
                customDialog.setImage("true");
                customDialog.setTitle(getResources().getString(R.string.payment_succesfull),0,"true");
                customDialog.setDescription("msg","true",amount);
                customDialog.setButton("true",0, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialog.dismiss();
                    }
                });
                customDialog.show();

                // The fetch answers later through the presenter. Meanwhile the current adapter is
                // reattached and refreshed at once with the goals it already holds.
                getPresenter().getDashboardData();
                rvDashboard.setAdapter(mAdapter);
                mAdapter.updateAdapter();

            }

        }
    }

    @Subscribe
    public void getMessage(DashboardDataChangedEvent dataChangedEvent) {
        loadData();
    }


    @Override
    public void loadData() {
        getPresenter().getDashboardData();
    }

    @Override
    public void onRecyclerItemClick() {


    }

    public void onSupportClick() {
        AppUtils.connectToSupport(getContext(),mAppState);
    }

    public FloatingActionButton getFabSupport() {
        return fabSupport;
    }

    @Override
    public void onResume() {
        super.onResume();
        bus.register(this);

        if (mAdapter != null) {
            getPresenter().getDashboardData();
            if(getActivity() instanceof DashboardActivity)
                ((DashboardActivity)getActivity()).setMenuIconTheme();
            rvDashboard.setAdapter(mAdapter);
            mAdapter.updateAdapter();
        }

        if(isCreated){
            isCreated=false;
        }else{
            rvDashboard.setAdapter(mAdapter);
            fragmentLifecycleListener.onFragmentResumed(DashboardActivityFragment.class.getName());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause: " + ContextHelpUtils.isShowing(contextHelper));
        fragmentLifecycleListener.onFragmentPaused(DashboardActivityFragment.class.getName());
        isInBackground = true;
        bus.unregister(this);
        if (ContextHelpUtils.isShowing(contextHelper)) {
            contextHelper.hide();
            contextHelperPosition = 0;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        unbindRootView();
    }


    @Override
    public void showContextHelp() {
        if (!ContextHelpUtils.isShowing(contextHelper)) {
            User mUser = mAppState.getUser();

            // Once a goal exists but no broker is linked, walk the user through the context help (only once).
            if (UserUtils.hasCreatedGoal(mUser) && !UserUtils.hasLinkedBroker(mUser)) {
                Log.d(TAG, "showContextHelp: " + UserUtils.hasCreatedGoal(mUser) + "   " + UserUtils.hasLinkedBroker(mUser));
                // The first qualifying call flips the flag and schedules step one 1000 ms later.
                // Later calls see the flag and return.
                if (!isShowcaseGone) {
                    isShowcaseGone = true;
                    showNavigationDrawerContextHelp(1000);
                }
            }
        }

    }

    @Override
    public void refreshMenuIcon(User user) {
        if(getActivity() instanceof  DashboardActivity){
            ((DashboardActivity)getActivity()).setMenuIconUpdated(user);
        }
    }

    @Override
    public void callKyc(KycResponse kycResponse) {

        try {
            // The static flag is set before the session starts and stays set even if starting
            // fails; a failure is reported to the user.
            AppState.PREF_STEP4_CLICKED = true;
            TorvenorKycConfig config = new TorvenorKycConfig();
            config.setEnvironment(TorvenorEnvironment.PRODUCTION);
            TorvenorSession torvenorSession = new TorvenorSession();
            torvenorSession.init((DashboardActivity) getActivity(), config);
            torvenorSession.startSession(kycResponse.getRequestId(), mAppState.getUser().getEmail(), kycResponse.getAccessToken());

        } catch (Exception e) {
            e.printStackTrace();
            showToast(getString(R.string.dashboard_error));
        }
    }

    @Override
    public void callSign(SignResponse signResponse) {

        final Torvenor torvenor = new Torvenor();
        TorvenorConfig config = new TorvenorConfig();
        config.setEnvironment(com.torvenor.in.esign2sdk.TorvenorEnvironment.PRODUCTION);
        config.setServiceMode(TorvenorServiceMode.OTP);
        try {
            torvenor.init((DashboardActivity) getActivity(), config);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            torvenor.esign(signResponse.getDocumentId(), mAppState.getUser().getEmail(), (DashboardActivity) getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showAlertError(String error) {
        AlertDialog.Builder builder = new AlertDialog.Builder((DashboardActivity)getActivity());
        builder.setTitle("Error")
                .setMessage(error)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(
                            DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Step 0 of the tour, which points at the toolbar's navigation button. The inner radius is the
     * outer pixel size minus 20, so an outer radius of 60 px gives 40 px. If the navigation button
     * cannot be found, nothing is shown and contextHelper keeps its previous value.
     */
    private void showNavigationDrawerContextHelp(int delayMillis) {

        // The Handler is created on the calling thread's looper, so run() executes there after the
        // delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The user may have left the screen during the delay.
                if (getActivity() == null) return;

                try {

                    float outerSize = getResources().getDimension(R.dimen.context_help_outer_radius_material_small);
                    float innerSize = outerSize - 20;

                    contextHelper = new ShowcaseContextHelper(getActivity(),
                            ViewTargets.navigationButtonViewTarget(((BaseActivity) getActivity()).mToolbar),
                            R.string.navigation_drawer_context_help_text,
                            new ContextHelpShowcaseDrawer(getResources(), innerSize, outerSize),
                            ContextHelpUtils.getButtonLayoutParams(getContext(), 24, 200),
                            true,
                            2005);

                    // Each click on the help advances the tour through
                    // getContextHelpClickListener.
                    contextHelper.setOnClickListener(getContextHelpClickListener());
                } catch (ViewTargets.MissingViewException e) {
                    e.printStackTrace();
                    return;
                }
                contextHelper.showContextHelp();

            }
        }, delayMillis);
    }

    /**
     * Step 1 reuses the existing helper and retargets it at a goal card. The click handler has
     * already scrolled to the last item, and this targets the one before it: with 5 items it
     * scrolls to 4 and targets position 3. If that holder has not been laid out yet, the problem
     * is logged to Crashlytics and no step is shown.
     */
    private void showGoalCardContextHelp(int delayMillis) {
        Log.d(TAG, "showGoalCardContextHelp: ");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) return;

                // Same sizing rule as step 0, with the large outer radius.
                float outerSize = getResources().getDimension(R.dimen.context_help_outer_radius_material_large);
                float innerSize = outerSize - 20;

                RecyclerView.ViewHolder viewHolder = rvDashboard.findViewHolderForAdapterPosition(rvDashboard.getAdapter().getItemCount() - 2);
                if (viewHolder == null) {
                    Crashlytics.logException(new Throwable("showGoalCardContextHelp: Null ViewHolder"));
                    return;
                }
                View redeemTarget = viewHolder.itemView.findViewById(R.id.tv_goal_card_target_label);
                contextHelper.updateContextHelp(
                        new ViewTarget(redeemTarget),
                        R.string.view_goal_card_context_help_text,
                        new ContextHelpShowcaseDrawer(getResources(), innerSize, outerSize),
                        ContextHelpUtils.getButtonLayoutParams(getContext(), 24, 166),
                        true,
                        2006L);


                contextHelper.forceTextPosition(1);
            }
        }, delayMillis);
    }

    /**
     * Step 2 targets the add-goal icon, looked up by id in the activity. It uses the drawer's
     * default sizes instead of explicit radii.
     */
    private void showAddGoalContextHelp(int delayMillis) {
        Log.d(TAG, "showAddGoalContextHelp: ");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) return;

                contextHelper.updateContextHelp(
                        new ViewTarget(R.id.iv_add_goal, getActivity()),
                        R.string.add_goal_context_help_text,
                        new ContextHelpShowcaseDrawer(getResources()),
                        ContextHelpUtils.getButtonLayoutParams(getContext(), 24, 140),
                        true,
                        2007);

            }
        }, delayMillis);
    }

    @Override
    public boolean onBackPressed() {
        if(ContextHelpUtils.isShowing(contextHelper)){
            contextHelper.hide();
        }
        getActivity().moveTaskToBack(true);
        return true;
    }

    /**
     * Called from the error view's refresh button. It hides the error but does not show the
     * loader, so nothing is visible until the presenter answers.
     */
    void refreshDashboard() {
        vFullError.setVisibility(View.GONE);
        loadData();
    }

    /**
     * Advances the tour on each click: step 0 hides the help, scrolls to the last item and shows
     * the goal-card step after 700 ms; step 1 shows the add-goal step after 700 ms; step 2 hides
     * the help and rewinds to 0. Any other value does nothing.
     */
    public View.OnClickListener getContextHelpClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (contextHelperPosition) {
                    case 0:
                        contextHelper.hide();
                        rvDashboard.smoothScrollToPosition(rvDashboard.getAdapter().getItemCount() - 1);
                        showGoalCardContextHelp(700);
                        contextHelperPosition++;
                        break;

                    case 1:
                        contextHelper.hide();
                        showAddGoalContextHelp(700);
                        contextHelperPosition++;
                        break;

                    case 2:
                        contextHelper.hide();
                        contextHelperPosition = 0;
                        break;
                }
            }
        };
    }

    // region Inner classes ********************************************************************************************


    private class RecyclerViewScrollListener extends HidingScrollListener {
        /**
         * HidingScrollListener calls these as the list scrolls. onShow gives the toolbar the
         * background colour before showing it. Elevation is added or removed only when
         * AppUtils.isLollipopCompat is true.
         */
        @Override
        public void onHide() {
            ((BaseActivity) getActivity()).hideToolbar();
        }

        @Override
        public void onShow() {
            ((BaseActivity) getActivity()).mToolbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorBackground));
            if (AppUtils.isLollipopCompat()) {
                ((BaseActivity) getActivity()).addToolbarElevation();
            }
            ((BaseActivity) getActivity()).showToolbar();
        }

        @Override
        public void onTop() {
            if (AppUtils.isLollipopCompat()) {
                ((BaseActivity) getActivity()).removeToolbarElevation();
            }
        }
    }

    // endregion ************************************************************************************************

    public void startDigisign() {

        // Uses the current user's given name and email. The presenter's sign request is what later
        // leads to callSign.
        KycUser kycUser = new KycUser(mAppState.getUser().getGivenName(), mAppState.getUser().getEmail());
        getPresenter().createSignRequest(kycUser);
    }

    public void startKyc(){
            // All five permissions must already be granted to skip the request and go straight to
            // beginKyc; if any one is missing, checkPermission asks for all five.
            List<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.CAMERA);
            permissions.add(Manifest.permission.RECORD_AUDIO);
            permissions.add(Manifest.permission.MODIFY_AUDIO_SETTINGS);
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
       if (PermissionsManager.isPermissionAvailable(getContext(), permissions.get(0)) &&
               PermissionsManager.isPermissionAvailable(getContext(), permissions.get(1)) &&
               PermissionsManager.isPermissionAvailable(getContext(), permissions.get(2)) &&
               PermissionsManager.isPermissionAvailable(getContext(), permissions.get(3)) &&
               PermissionsManager.isPermissionAvailable(getContext(), permissions.get(4))){
           beginKyc();
       } else {
            checkPermission();
        }
    }

    public void beginKyc() {
        // Hands the current user's given name and email to the presenter to create the KYC
        // request.
        KycUser kycUser = new KycUser(mAppState.getUser().getGivenName(), mAppState.getUser().getEmail());
        getPresenter().createKyc(kycUser);
    }

    private void checkPermission() {
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.CAMERA);
        permissions.add(Manifest.permission.RECORD_AUDIO);
        permissions.add(Manifest.permission.MODIFY_AUDIO_SETTINGS);
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);

        // Kept in a field so onRequestPermissionsResult can pass results on to it. KYC begins only
        // when the list given to a granted or available callback contains all five permissions.
        // Denied and disabled results show a toast.
        permissionsManager = new PermissionsManager(this, new PermissionsManager.PermissionsResultCallback() {
            @Override
            public void onPermissionsGranted(List<String> grantedPermissions) {
                if (grantedPermissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE) &&
                        grantedPermissions.contains(Manifest.permission.CAMERA) &&
                        grantedPermissions.contains(Manifest.permission.RECORD_AUDIO) &&
                        grantedPermissions.contains(Manifest.permission.MODIFY_AUDIO_SETTINGS) &&
                        grantedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    beginKyc();
                }
            }

            @Override
            public void onPermissionsDenied(List<String> deniedPermissions) {
                showToast("Permissions Required");
            }

            @Override
            public void onPermissionsAvailable(List<String> deniedPermissions) {
                if (deniedPermissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE) &&
                        deniedPermissions.contains(Manifest.permission.CAMERA) &&
                        deniedPermissions.contains(Manifest.permission.RECORD_AUDIO) &&
                        deniedPermissions.contains(Manifest.permission.MODIFY_AUDIO_SETTINGS) &&
                        deniedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    beginKyc();
                }
            }

            @Override
            public void onPermissionsDisable(List<String> deniedPermissions) {
                showToast("Permissions Required");
            }
        });
            permissionsManager.requestPermissions(permissions.toArray(new String[permissions.size()]));

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // permissionsManager is assigned only in checkPermission, so this relies on
        // checkPermission having run before any permission result reaches this fragment.
        permissionsManager.requestPermissionsResult(requestCode, permissions, grantResults);
    }
}
