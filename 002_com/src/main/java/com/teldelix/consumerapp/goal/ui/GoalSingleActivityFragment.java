/*
 * Shows one goal in a list whose adapter depends on the goal's type, with an edit button, and
 * handles editing, renaming, deleting and broker hand-off for that goal. createPresenter asks the
 * presenter for the goal whose id onCreate read from the intent, and the presenter answers through
 * initializeSingleGoal. That method fills the list, wires the scroll listeners, tints the button
 * and schedules context help. Edits and renames run in other screens started for a result, and
 * onActivityResult then reloads the goal or saves the new name. All handlers share mGoal, and they
 * read the user's offline KYC state and subscription state from appState to decide whether a
 * change is allowed.
 */
package com.teldelix.consumerapp.goal.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.teldelix.consumerapp.MainApplication;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.aliceblue.AliceBlueActivity;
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
import com.teldelix.consumerapp.core.util.AppUtils;
import com.teldelix.consumerapp.core.util.FragmentLifecycleListener;
import com.teldelix.consumerapp.core.util.UIUtils;
import com.teldelix.consumerapp.customui.hidetoolbar.HidingScrollListener;
import com.teldelix.consumerapp.customui.popupDialog.SmallDialog;
import com.teldelix.consumerapp.customui.popupDialog.SmallDialogWithSingleButton;
import com.teldelix.consumerapp.customui.stepform.TextInputActivity;
import com.teldelix.consumerapp.dashboard.ui.DashboardActivityFragment;
import com.teldelix.consumerapp.dhan.DhanActivity;
import com.teldelix.consumerapp.edelweiss.EdelweissActivity;
import com.teldelix.consumerapp.fivePaisa.FivePaisaActivity;
import com.teldelix.consumerapp.goal.adapters.GoalJewellerySingleAdapter;
import com.teldelix.consumerapp.goal.adapters.GoalSingleAdapter;
import com.teldelix.consumerapp.goal.adapters.GoalWealthMaxSingleAdapter;
import com.teldelix.consumerapp.goal.models.Goal;
import com.teldelix.consumerapp.goal.presenters.GoalSinglePresenter;
import com.teldelix.consumerapp.goal.services.GoalService;
import com.teldelix.consumerapp.goal.utils.GoalHelper;
import com.teldelix.consumerapp.goal.views.GoalSingleView;
import com.teldelix.consumerapp.kotak.KotakActivity;
import com.teldelix.consumerapp.pay.ui.SubscriptionActivity;
import com.teldelix.consumerapp.trade.ui.TradeUpdateListActivity;
import com.teldelix.consumerapp.trade_smart.TradeSmartActivity;
import com.teldelix.consumerapp.ralvonor.RalvonorActivity;
import com.teldelix.consumerapp.user.utils.UserUtils;
import com.teldelix.consumerapp.zerodha.ZerodhaActivity;

import java.util.Objects;

import javax.inject.Inject;

public class GoalSingleActivityFragment
    extends BaseMvpFragment<GoalSingleView, GoalSinglePresenter>
    implements GoalSingleView, BackPressedListener {
  /**
   * Injected by the application component at the start of onCreate; none of these may be used
   * before that call.
   */
  @Inject GoalHelper mGoalHelper;
  @Inject AnalyticsEventsLogger mAnalyticsEventsLogger;
  @Inject GoalService mGoalService;
  @Inject FragmentLifecycleListener fragmentLifecycleListener;
  @Inject AppData appData;
  @Inject AppState appState;
  RecyclerView rvGoalSingle;
  FloatingActionButton fabGoalSingle;
  /**
   * Kept from onAttach and passed to the adapters and to the subscription dialog and its payment
   * screen.
   */
  Activity mActivity;
  private ContextHelper contextHelper;

  /**
   * Both dialogs are built once in createModal and reused: bigDialog backs showDeleteGoalModal and
   * smallDialog backs showImmediatelyDeleteGoalModal.
   */
  private SmallDialog bigDialog;
  private SmallDialog smallDialog;
  /**
   * Null until initializeSingleGoal runs; for a user without offline KYC whose goal has a pending
   * edit, it holds the merged goal from getOfflineKycGoal rather than the goal as loaded.
   */
  Goal mGoal;
  /**
   * Read from the "goalId" extra (0 when absent) and sent to the presenter on every load and
   * reload.
   */
  int mGoalId;
  int mGoalNumber;
  /**
   * Request codes that let onActivityResult tell a plan edit from a rename.
   */
  final int EDIT_GOAL_CODE = 1001;
  final int EDIT_GOAL_NAME_CODE = 1002;

  /**
   * Asks for the goal as soon as the presenter exists; the answer comes back later through
   * initializeSingleGoal.
   */
  @Override public GoalSinglePresenter createPresenter() {
    GoalSinglePresenter presenter = new GoalSinglePresenter(mGoalService);
    presenter.getSingleGoal(mGoalId);
    return presenter;
  }

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    this.mActivity = activity;
  }

  /**
   * Injects dependencies, reads the goal id and number from the launching intent (0 when missing),
   * registers as the activity's goal view and back-press listener, and builds the dialogs, all
   * before super.onCreate.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    ((MainApplication) getActivity().getApplication()).getAppComponent().inject(this);
    mGoalId = getActivity().getIntent().getIntExtra("goalId", 0);
    mGoalNumber = getActivity().getIntent().getIntExtra("goalNumber", 0);
    ((GoalSingleActivity) getActivity()).setGoalSingleView(this);
    createModal();
    ((BaseActivity) getActivity()).setBackPressedListener(this);
    super.onCreate(savedInstanceState);
  }

  /**
   * The delete buttons read mGoal when tapped, not when the dialog is built, so they act on
   * whatever goal was loaded last.
   */
  private void createModal() {
    bigDialog = new SmallDialog(getActivity());
    bigDialog.setTitle(getString(R.string.goal_dissolve_modal_title));
    bigDialog.setDescription(getString(R.string.goal_dissolve_modal_description));
    bigDialog.setLeftButton(getString(R.string.goal_dissolve_modal_first), new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        getPresenter().deleteGoal(mGoal);
        bigDialog.dismiss();
      }
    });
    bigDialog.setRightButton(getString(R.string.goal_modal_cancel), new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        bigDialog.dismiss();
      }
    });

    smallDialog = new SmallDialog(getActivity());
    smallDialog.setTitle(getString(R.string.goal_dissolve_immediately_modal_title));
    smallDialog.setDescription(
        getString(R.string.goal_dissolve_immediately_modal_description));
    smallDialog.setLeftButton(getString(R.string.goal_dissolve_immediately_modal_dissolve),
        new View.OnClickListener() {
          @Override public void onClick(View v) {
            getPresenter().deleteGoal(mGoal);
            smallDialog.dismiss();
          }
        });

    smallDialog.setRightButton(getString(R.string.goal_edit_modal_negative), new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        smallDialog.dismiss();
      }
    });
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_goal_single, container, false);
    // Runs the generated binder that fills rvGoalSingle and fabGoalSingle, which the next lines
    // and setIcons need to be non-null.
    ButterKnife.bind(this, view);
    bindRootView(view);
    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
    rvGoalSingle.setLayoutManager(layoutManager);
    setIcons();
    return view;
  }

  /**
   * Draws the Material gmd_build icon in the brand white colour at 14dp on the edit button.
   */
  void setIcons() {
    IconicsDrawable iconicsDrawable = new IconicsDrawable(getContext()).icon(GoogleMaterial.Icon.gmd_build)
            .color(ContextCompat.getColor(getContext(), R.color.brandWhite))
            .sizeDp(14);
    fabGoalSingle.setImageDrawable(iconicsDrawable);
  }

  /**
   * Shows the goal as loaded when offline KYC is done or it has no pending edit; otherwise it
   * shows the merged copy. For example, a user without offline KYC and a goal with an edit goal
   * get getOfflineKycGoal(goal).
   */
  @Override public void initializeSingleGoal(Goal goal) {
    if (UserUtils.isOfflineKycDone(this.appState.getUser())
            || (goal != null && goal.getEditGoal() == null)) {
      this.mGoal = goal;
    } else {
      this.mGoal = getOfflineKycGoal(goal);
    }

    vFullLoader.setVisibility(View.GONE);
    GoalSingleAdapter adapter;
    // Goal type 0 is shown with the WealthMax adapter, 11 with the jewellery adapter
    if (this.mGoal.getGoalType().intValue() == 0) {
      adapter =
              new GoalWealthMaxSingleAdapter(mGoalNumber, mGoal, mGoalHelper, getContext(),
                      mAnalyticsEventsLogger, this.appState, this.mActivity);
    } else if (this.mGoal.getGoalType().intValue() == 11) {
      adapter =
              new GoalJewellerySingleAdapter(mGoalNumber, mGoal, mGoalHelper, getContext(),
                      mAnalyticsEventsLogger, this.appState, this.mActivity);
    } else {
      adapter =
              new GoalSingleAdapter(mGoalNumber, mGoal, mGoalHelper, getContext(),
                      mAnalyticsEventsLogger, this.appState, this.mActivity);
    }
    rvGoalSingle.setVisibility(View.VISIBLE);
    rvGoalSingle.setAdapter(adapter);

    // A final local copy so that the anonymous listener can reach the adapter.
    final GoalSingleAdapter goalSingleAdapter = adapter;
    // Removes listeners left by earlier loads, so that only the current adapter receives offsets;
    // the toolbar listener is added again below.
    rvGoalSingle.clearOnScrollListeners();
    rvGoalSingle.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Passes the absolute vertical scroll offset in pixels, not the per-event delta dy.
        goalSingleAdapter.onScroll(rvGoalSingle.computeVerticalScrollOffset());
        super.onScrolled(recyclerView, dx, dy);
      }
    });

    fabGoalSingle.setVisibility(View.VISIBLE);
    // Grays the button when offline KYC is done but an edit is still pending; in that state
    // onEditClick only shows the processing modal.
    if (UserUtils.isOfflineKycDone(this.appState.getUser()) && this.mGoal.getEditGoal() != null) {
      fabGoalSingle.setBackgroundTintList(
          ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.brandGray)));
    }
    addScrollListener();
    initContextHelper();
    // Shows help 500 ms later, once the button has been laid out on screen.
    showContextHelp(500);
  }

  /**
   * Builds the showcase help that points at the edit button; it is shown by showContextHelp and
   * hidden by onEditClick or back.
   */
  private void initContextHelper() {
    contextHelper =
        new ShowcaseContextHelper(getActivity(), new ViewTarget(fabGoalSingle),
            R.string.edit_goal_context_help_text, new ContextHelpShowcaseDrawer(getResources()),
            ContextHelpUtils.getButtonLayoutParams(getContext(), 24, 142), false, 2008L);
  }

  /**
   * With offline KYC done, a goal with no pending edit goes to the presenter's trade check, and a
   * pending edit or a null goal shows the processing modal. Without offline KYC the
   * immediate-dissolve dialog opens.
   */
  @Override public void deleteGoalRequest() {
      if (UserUtils.isOfflineKycDone(this.appState.getUser())) {
          if (this.mGoal != null && this.mGoal.getEditGoal() == null) {
              getPresenter().areTradesRequired(this.mGoal);
          } else {
              showProcessingModal();
          }
      } else {
          showImmediatelyDeleteGoalModal();
      }
  }

  @Override
  public void showImmediatelyDeleteGoalModal() {
    smallDialog.show();
  }

  /**
   * Works only when payment is not required or the subscription still has days left: acceptPayment
   * true with expiresInDays 0 does nothing. Opens the text input screen with the current name,
   * capitalised words and a maximum of 20 characters.
   */
  @Override public void editGoalNameRequest(MenuItem item) {
    if(!this.appState.getUser().getPaymentInfo().getAcceptPayment() || this.appState.getUser().getPaymentInfo().getExpiresInDays() > 0) {
      if(UserUtils.isOfflineKycDone(this.appState.getUser())
              && (this.mGoal == null || this.mGoal.getEditGoal() != null)) {
        showProcessingModal();
        return;
      }
      if (this.mGoal == null) {
        return;
      }
      Intent intent = new Intent(getContext(), TextInputActivity.class);
      intent.putExtra("label", getString(R.string.label_goal_create_name));
      intent.putExtra("caption", getString(R.string.caption_goal_create_name));
      intent.putExtra("input", this.mGoal.getName());
      intent.putExtra("inputType", InputType.TYPE_TEXT_FLAG_CAP_WORDS);
      intent.putExtra("length", 20);
      startActivityForResult(intent, EDIT_GOAL_NAME_CODE);
    }
  }

  /**
   * Uses the same subscription test as editGoalNameRequest, so the rename item is enabled exactly
   * when a rename would go ahead.
   */
  @Override public void editGoalMenuTheme(Menu menu) {
      if(!this.appState.getUser().getPaymentInfo().getAcceptPayment() || this.appState.getUser().getPaymentInfo().getExpiresInDays() > 0) {
          menu.findItem(R.id.menu_edit_name).setEnabled(true);
      } else {
          menu.findItem(R.id.menu_edit_name).setEnabled(false);
      }
  }

  /**
   * mutate gives this drawable its own state, so the filter does not tint other drawables that
   * share the same resource. SRC_IN paints every opaque pixel gray and keeps the alpha. The
   * mutated instance is returned, or null for null.
   */
  public static Drawable convertDrawableToGrayScale(Drawable drawable) {
    if (drawable == null) {
      return null;
    }
    Drawable res = drawable.mutate();
      res.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
    return res;
  }

  /**
   * Resets the timeout stored for the dashboard fragment and then closes this screen.
   */
  @Override public void goalDeleted() {
    fragmentLifecycleListener.resetTimeout(DashboardActivityFragment.class.getName());
    finishActivity();
  }

  /**
   * Calls super first, then clears the bound views and the root view.
   */
  @Override public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.unbind(this);
    unbindRootView();
  }

  /**
   * Branches in order: an expired paid subscription shows a pay-now dialog; a goal with no pending
   * edit opens the plan editor; without offline KYC a pending edit is opened after copying its
   * invested amount onto the goal; anything else shows the processing modal. The editor gets the
   * same JSON twice, as the edited and the original goal.
   */
  public void onEditClick() {
      if(ContextHelpUtils.isShowing(contextHelper)) {
          contextHelper.hide();
      }
      if(this.appState.getUser().getPaymentInfo().getAcceptPayment() && this.appState.getUser().getPaymentInfo().getExpiresInDays() <= 0) {
          final SmallDialogWithSingleButton smallDialog = new SmallDialogWithSingleButton(mActivity);
          smallDialog.setTitle(mActivity.getString(R.string.alert_title));
          smallDialog.setDescription("Your subscription has expired. Kindly renew to create new or modify existing goals");
          smallDialog.setLeftButton(mActivity.getString(R.string.btn_paynow), new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  openPaymentScreen(smallDialog);
              }
          });
          smallDialog.show();
      } else if(this.mGoal != null && this.mGoal.getEditGoal() == null) {
          Intent intent = new Intent(getContext(), EditGoalPlanActivity.class);
          intent.putExtra("goalJson", new Gson().toJson(this.mGoal));
          intent.putExtra("originalGoalJson", new Gson().toJson(this.mGoal));
          startActivityForResult(intent, EDIT_GOAL_CODE);
      } else if(!UserUtils.isOfflineKycDone(this.appState.getUser())) {
          Intent intent = new Intent(getContext(), EditGoalPlanActivity.class);
          this.mGoal.setInvestedAmount(this.mGoal.getEditGoal().getInvestedAmount());
          intent.putExtra("goalJson", new Gson().toJson(this.mGoal));
          intent.putExtra("originalGoalJson", new Gson().toJson(this.mGoal));
          startActivityForResult(intent, EDIT_GOAL_CODE);
      } else {
          showProcessingModal();
      }
  }

  /**
   * Starts the subscription screen from the fragment's activity and then dismisses the dialog that
   * asked.
   */
  private void openPaymentScreen(SmallDialogWithSingleButton smallDialog) {
      Intent intent = new Intent(this.mActivity, SubscriptionActivity.class);
      this.mActivity.startActivity(intent);
      smallDialog.dismiss();
  }

  /**
   * Ignores results other than RESULT_OK. A plan edit reloads from the presenter. A rename cleans
   * the text with UIUtils.removeSpacesFromString, puts back the pending invested amount for users
   * without offline KYC, and saves through the presenter.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == EDIT_GOAL_CODE) {
        reloadGoal();
      } else if(requestCode == EDIT_GOAL_NAME_CODE) {
        String goalName = data.getStringExtra("input");
        goalName = UIUtils.removeSpacesFromString(goalName);
        this.mGoal.setName(goalName);
          if(!UserUtils.isOfflineKycDone(this.appState.getUser())
                  && this.mGoal != null
                  && this.mGoal.getEditGoal() != null) {
              this.mGoal.setInvestedAmount(this.mGoal.getEditGoal().getInvestedAmount());
          }
        getPresenter().saveEditGoal(this.mGoal);
      }
    }
  }

    /**
     * The button's listener is empty, so a tap only lets the dialog close itself;
     * rightButtonTextId is a string resource id.
     */
    private void showModal(final String title,  final String description, int rightButtonTextId) {
        new AlertDialog.Builder(getContext(), R.style.CustomAlertDialog)
                .setMessage(description)
                .setTitle(title)
                .setNegativeButton(rightButtonTextId, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();

    }

    /**
     * Shown whenever a change is blocked because the goal still has a pending edit.
     */
    void showProcessingModal() {
       showModal(getString(R.string.goal_single_processing_modal_title), getString(R.string.goal_single_processing_modal_description), R.string.close_btn);
    }

    /**
     * Shows the loader and hides the list and button until initializeSingleGoal shows them again,
     * then resets the dashboard timeout. The scroll listeners are replaced here because the old
     * adapter's listener would otherwise keep receiving offsets.
     */
    @Override public void reloadGoal() {
    vFullLoader.setVisibility(View.VISIBLE);
    fabGoalSingle.setVisibility(View.GONE);
    rvGoalSingle.setVisibility(View.GONE);
    getPresenter().getSingleGoal(mGoalId);
    fragmentLifecycleListener.resetTimeout(DashboardActivityFragment.class.getName());
    rvGoalSingle.clearOnScrollListeners();
    addScrollListener();
  }

  @Override public void showDeleteGoalModal() {
    bigDialog.show();
  }

  /**
   * Compares the user's broker name without regard to case and opens that broker's screen with the
   * goal id and the user id as strings. One name closes the activity instead, two branches each
   * accept two spellings, and any other name falls back to the trade update list.
   */
  @Override
  public void moveTozerodha(String goalId) {
    if (appState.getUser().getBrokerName().equalsIgnoreCase("Ralvonor")) {
      Intent intent =new Intent(getActivity(),RalvonorActivity.class);
      intent.putExtra("goalId",goalId);
      intent.putExtra("userId", String.valueOf(appState.getUserId()));
      getActivity().startActivity(intent);
    }
    else if (appState.getUser().getBrokerName().equalsIgnoreCase("Zerodha")) {
      Intent intent =new Intent(getActivity(), ZerodhaActivity.class);
      intent.putExtra("goalId",goalId);
      intent.putExtra("userId", String.valueOf(appState.getUserId()));
      getActivity().startActivity(intent);
    }
    else if (appState.getUser().getBrokerName().equalsIgnoreCase("Edelweiss")) {
      Intent intent =new Intent(getActivity(), EdelweissActivity.class);
      intent.putExtra("goalId",goalId);
      intent.putExtra("userId", String.valueOf(appState.getUserId()));
      getActivity().startActivity(intent);
    }
    else if (appState.getUser().getBrokerName().equalsIgnoreCase("dhan")) {
      Intent intent =new Intent(getActivity(), DhanActivity.class);
      intent.putExtra("goalId",goalId);
      intent.putExtra("userId", String.valueOf(appState.getUserId()));
      getActivity().startActivity(intent);
    }
    else if (appState.getUser().getBrokerName().equalsIgnoreCase("TradeSmart")) {
      Intent intent =new Intent(getActivity(), TradeSmartActivity.class);
      intent.putExtra("goalId",goalId);
      intent.putExtra("userId", String.valueOf(appState.getUserId()));
      getActivity().startActivity(intent);
    }
    else if (appState.getUser().getBrokerName().equalsIgnoreCase("ICICISEC")) {
        Objects.requireNonNull(getActivity()).finish();
    }
    else if (appState.getUser().getBrokerName().equalsIgnoreCase("ALICEBLUE")) {
      Intent intent =new Intent(getActivity(), AliceBlueActivity.class);
      intent.putExtra("goalId",goalId);
      intent.putExtra("userId", String.valueOf(appState.getUserId()));
      getActivity().startActivity(intent);
    }
    else if (appState.getUser().getBrokerName().equalsIgnoreCase("FIVEPAISA") || appState.getUser().getBrokerName().equalsIgnoreCase("5Paisa")) {
      Intent intent =new Intent(getActivity(), FivePaisaActivity.class);
      intent.putExtra("goalId",goalId);
      intent.putExtra("userId", String.valueOf(appState.getUserId()));
      getActivity().startActivity(intent);
    }
    else if (appState.getUser().getBrokerName().equalsIgnoreCase("33 Sec") || appState.getUser().getBrokerName().equalsIgnoreCase("Sec332")) {
      Intent intent =new Intent(getActivity(), KotakActivity.class);
      intent.putExtra("goalId",goalId);
      intent.putExtra("userId", String.valueOf(appState.getUserId()));
      getActivity().startActivity(intent);
    }
    else {
      Intent intent =new Intent(getActivity(), TradeUpdateListActivity.class);
      intent.putExtra("goalId",goalId);
      intent.putExtra("userId", String.valueOf(appState.getUserId()));
      getActivity().startActivity(intent);
    }
  }
  /**
   * onShow colours the toolbar with the current goal type's colour, so mGoal must be set before
   * any scroll; elevation is added or removed only when AppUtils.isLollipopCompat returns true.
   */
  private void addScrollListener() {
    rvGoalSingle.addOnScrollListener(new HidingScrollListener() {
      @Override public void onHide() {
        ((BaseActivity) getActivity()).hideToolbar();
      }

      @Override public void onShow() {
        ((BaseActivity) getActivity()).mToolbar.setBackgroundColor(
            ContextCompat.getColor(getContext(), mGoalHelper.getDefaultGoalType(mGoal.getGoalType())
                .getGoalColor()));
        if (AppUtils.isLollipopCompat()) {
          ((BaseActivity) getActivity()).addToolbarElevation();
        }
        ((BaseActivity) getActivity()).showToolbar();
      }

      @Override public void onTop() {
        if (AppUtils.isLollipopCompat()) {
          ((BaseActivity) getActivity()).removeToolbarElevation();
        }
      }
    });
  }

  /**
   * Despite its name, shows an alert dialog titled with the alert title and an OK button, not a
   * toast.
   */
  @Override public void showToast(String message) {
    new AlertDialog.Builder(getActivity())
        .setMessage(message)
        .setTitle(getString(R.string.alert_title))
        .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {

          }
        })
        .show();
  }

  /**
   * The Handler uses the calling thread's looper, so help is shown on that thread after time
   * milliseconds, even if the view has been torn down in between.
   */
  private void showContextHelp(int time) {
    Handler handler = new Handler();
    handler.postDelayed(new Runnable() {
      @Override public void run() {
        contextHelper.showContextHelp();
      }
    }, time);
  }

  /**
   * Reuses the pending edit object itself, copying the name, type, id, profit and loss, risk level
   * and price from the loaded goal. It attaches a new Goal that holds only the edit's invested
   * amount and sets its own invested amount to 0.0. For example, an edit invested at 3000 returns
   * a goal with investedAmount 0.0 and editGoal.investedAmount 3000.
   */
  private Goal getOfflineKycGoal(Goal goal) {
    Goal offlineKycGoal = goal.getEditGoal();
    offlineKycGoal.setName(goal.getName());
    offlineKycGoal.setGoalType(goal.getGoalType());
    offlineKycGoal.setId(goal.getId());
    offlineKycGoal.setProfitAndLoss(goal.getProfitAndLoss());
    offlineKycGoal.setRiskLevel(goal.getRiskLevel());
    offlineKycGoal.setPrice(goal.getPrice());

    Goal offlineKycGoalEditGoal = new Goal();
    offlineKycGoalEditGoal.setInvestedAmount(goal.getEditGoal().getInvestedAmount());
    offlineKycGoal.setEditGoal(offlineKycGoalEditGoal);

    offlineKycGoal.setInvestedAmount(0.0);
    return offlineKycGoal;
  }

  /**
   * Returns true, taking the back press, only when it hid visible context help; otherwise the
   * activity handles back as usual.
   */
  @Override
  public boolean onBackPressed() {
    if(ContextHelpUtils.isShowing(contextHelper)) {
      contextHelper.hide();
      return true;
    }
    return false;
  }

}
