/*
 * Drives the dashboard's load sequence. It fetches the current user and stores it in AppState,
 * then fetches that user's goals. For users whose offline KYC is done, it also fetches the
 * money-transfer days and the user's chosen day before deciding what the view shows. Network calls
 * run on a new thread with results delivered on the Android main thread, and view calls are
 * guarded by isViewAttached() because responses may arrive after the view detaches. takePinAction
 * is where the chain finishes, reading the user stored by loadUser. KYC and signing requests pass
 * server responses straight to the view, and their HTTP failures go through handleError.
 */
package com.teldelix.consumerapp.dashboard.presenters;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.jaredrummler.android.device.DeviceName;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.dashboard.models.SignResponse;
import com.teldelix.consumerapp.dashboard.views.DashboardView;
import com.teldelix.consumerapp.goal.models.Goal;
import com.teldelix.consumerapp.goal.services.GoalService;
import com.teldelix.consumerapp.settings.services.BankDetailsService;
import com.teldelix.consumerapp.user.models.KycResponse;
import com.teldelix.consumerapp.user.models.KycUser;
import com.teldelix.consumerapp.user.models.User;
import com.teldelix.consumerapp.user.models.UserStatus;
import com.teldelix.consumerapp.user.services.UserService;
import com.teldelix.consumerapp.user.utils.UserUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

import retrofit2.adapter.rxjava.HttpException;

import rx.SingleSubscriber;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DashboardPresenter extends MvpBasePresenter<DashboardView> {

  private GoalService mGoalService;
  private AppState mAppState;
  private UserService mUserService;
  /**
   * Held weakly so the presenter does not keep the activity alive; get() may return null once the
   * activity is collected, and that null is then passed to AppState.setUser.
   */
  private WeakReference<Activity> wrActivity;
  private AnalyticsEventsLogger mAnalyticsEventsLogger;
  private BankDetailsService bankDetailsService;

  public DashboardPresenter(AppState appState, BankDetailsService bankDetailsService, GoalService goalService, UserService userService,
      Activity activity, AnalyticsEventsLogger analyticsEventsLogger) {
    this.mAppState = appState;
    this.mGoalService = goalService;
    this.mUserService = userService;
    this.wrActivity = new WeakReference<>(activity);
    this.mAnalyticsEventsLogger = analyticsEventsLogger;
    this.bankDetailsService = bankDetailsService;
  }

  /**
   * Starts the whole load chain at loadUser.
   */
  public void getDashboardData() {
    loadUser();
  }

  public void saveDeviceDetails(Context context) {
    DeviceName.with(context).request(new DeviceName.Callback() {
      @Override public void onFinished(DeviceName.DeviceInfo info, Exception error) {
        String manufacturer = info.manufacturer;
        String name = info.marketName;
        String model = info.model;
        String codename = info.codename;
        String deviceName = info.getName();
        Bundle params = new Bundle();
        params.putString("screen", "dashboard");
        params.putString("manufacturer", manufacturer);
        params.putString("name", name);
        params.putString("model", model);
        params.putString("codename", codename);
        params.putString("deviceName", deviceName);
        mAnalyticsEventsLogger.addTeldelixAnalyticsEvent("deviceInfo", params);
      }
    });
  }

  /**
   * Fetches the current user. On success the menu icon is refreshed only if a view is attached,
   * but AppState is updated and goals are loaded either way, so the stored user is current before
   * loadGoals and takePinAction read it.
   */
  public void loadUser() {
    mUserService.getCurrent()
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<User>() {
          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {
            if (isViewAttached()) {
              getView().showError();
            }
          }

          @Override
          public void onNext(User user) {
            if (isViewAttached()) {
              getView().refreshMenuIcon(user);
            }
            mAppState.setUser(user, wrActivity.get());
            mAppState.setUserLogoutStatus(false);
            loadGoals();
          }
        });
  }

  /**
   * Loads goals for the AppState user id. The result is dropped when no view is attached.
   * Otherwise, a user whose offline KYC is done goes through the money-transfer lookups first, and
   * any other user goes straight to takePinAction.
   */
  public void loadGoals() {
    mGoalService.getGoals(mAppState.getUserId())
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<List<Goal>>() {
          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {
            if (isViewAttached()) {
              getView().showError();
            }
          }

          @Override
          public void onNext(List<Goal> goalList) {
            if (isViewAttached()) {
              if (UserUtils.isOfflineKycDone(mAppState.getUser()) ) loadAllMoneyTransfer(goalList);
              else takePinAction(goalList);
            }
          }
        });
  }

  /**
   * Success moves on to the per-user day lookup whatever the list holds. Failure skips that lookup
   * and goes straight to takePinAction without showing an error.
   */
  private void loadAllMoneyTransfer(final List<Goal> goalList) {
    bankDetailsService.getMoneyTransferDays()
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SingleSubscriber<List<Integer>>() {
              @Override
              public void onSuccess(List<Integer> moneyTransferDayList) {
                loadMoneyTransferDay(goalList);
              }

              @Override
              public void onError(Throwable error) {
                takePinAction(goalList);
              }
            });
  }

  /**
   * Stores the user's money-transfer day in AppState before the dashboard is built. On failure,
   * and only with an attached view, the error is reported through handleError and the dashboard is
   * still built from the goals already fetched.
   */
  private void loadMoneyTransferDay(final List<Goal> goalList) {
    bankDetailsService.getMoneyTransferDay(mAppState.getUserId())
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SingleSubscriber<Integer>() {
              @Override
              public void onSuccess(Integer moneyTransferDay) {
                mAppState.saveMoneyTransferDay(moneyTransferDay);
                takePinAction(goalList);
              }

              @Override
              public void onError(Throwable error) {
                if (isViewAttached()) {
                  handleError(error);
                  takePinAction(goalList);
                }
              }
            });
  }

  /**
   * Final step of the load chain, reading the user stored in AppState. A LOCKED user gets only the
   * lock action and no dashboard. Otherwise, a user with offline KYC done and no PIN is sent into
   * PIN setup, and the dashboard is initialized with the goals in either case, so both requests
   * reach the view.
   */
  private void takePinAction(List<Goal> goalList) {
    User user = mAppState.getUser();
    if (user.getUserStatus() == UserStatus.LOCKED) {
      if (isViewAttached()) {
        getView().takeLockUserAction();
      }
    } else {
      if (UserUtils.isOfflineKycDone(user) && mAppState.getUser().getUserPin() == null && isViewAttached()) {
        getView().startPinSetupProcess();
      }
      if (isViewAttached()) {
        getView().initializeDashboard(goalList);
      }
    }
  }

  /**
   * Sends the KYC details and hands the server's KycResponse to the view. Errors go through
   * handleError, and results that arrive after the view detaches are dropped.
   */
  public void createKyc(KycUser kycUser) {
    mUserService.createKyc(kycUser)
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<KycResponse>() {
          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {
            if (isViewAttached()) {
              handleError(e);
            }
          }

          @Override
          public void onNext(KycResponse kycResponse) {
            if (isViewAttached()) {
              getView().callKyc(kycResponse);
            }
          }
        });
  }

  /**
   * Same flow as createKyc, but for a signing request, handing a SignResponse to the view.
   */
  public void createSignRequest(KycUser kycUser) {
    mUserService.createSignRequest(kycUser)
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<SignResponse>() {
          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {
            if (isViewAttached()) {
              handleError(e);
            }
          }

          @Override
          public void onNext(SignResponse signResponse) {
            if (isViewAttached()) {
              getView().callSign(signResponse);
            }
          }
        });
  }

  /**
   * Works like the broker list handler but also accepts HTTP 500. For 400, 401, 422 or 500 the
   * message at error.message in the body is toasted; any other error ends in the timeout toast.
   * Nothing is shown when no view is attached.
   */
  public void handleError(Throwable e) {
    if (isViewAttached()) {
      if (e instanceof HttpException) {
        HttpException httpException = (HttpException) e;
        if (httpException.code() == 400 ||
            httpException.code() == 401 ||
            httpException.code() == 422 ||
            httpException.code() == 500) {
          // A well-formed error body's message is shown; anything else falls back to the timeout toast
          try {
            String errorJson = httpException.response().errorBody().source().readUtf8();
            JSONObject json = new JSONObject(errorJson);
            getView().showToast(json.getJSONObject("error").getString("message"));
            return;
          } catch (Exception error) {
            error.printStackTrace();
          }
        }
      }
      getView().showTimeoutToast();
    }
  }
}
