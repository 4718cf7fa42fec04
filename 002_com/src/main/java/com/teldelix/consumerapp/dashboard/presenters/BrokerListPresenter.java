/*
 * Backs the broker selection screen. It hands the view a fixed list of brokers, records the broker
 * the user picks on the server, and then, if online KYC is not yet marked done, sends the user's
 * KYC record back to the server. After a successful broker update it logs a completion event,
 * calls loadKYC and asks the view for a modal. loadKYC fetches the KYC record, sends it back, and
 * then sets the cached onboarding flag in AppState. Network work runs on new threads with
 * callbacks on the main thread, and each failure goes to handleError, which turns HTTP error
 * bodies into toasts.
 */
package com.teldelix.consumerapp.dashboard.presenters;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.appsflyer.AppsFlyerLib;
import com.facebook.FacebookSdk;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.jaredrummler.android.device.DeviceName;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.dashboard.models.Broker;
import com.teldelix.consumerapp.dashboard.views.BrokerListView;
import com.teldelix.consumerapp.goal.services.GoalService;
import com.teldelix.consumerapp.kyc.models.UserKyc;
import com.teldelix.consumerapp.pay.models.User;
import com.teldelix.consumerapp.pay.models.ZerodhaUser;
import com.teldelix.consumerapp.user.services.UserService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BrokerListPresenter extends MvpBasePresenter<BrokerListView> {

  private final GoalService goalService;
  private final AppState mAppState;
  private UserService userService;
  private WeakReference<Activity> wrActivity;
  private AnalyticsEventsLogger mAnalyticsEventsLogger;

  public BrokerListPresenter(GoalService goalService, UserService userService, AppState mAppState,
      Activity activity, AnalyticsEventsLogger analyticsEventsLogger) {
    this.goalService = goalService;
    this.userService = userService;
    this.mAppState = mAppState;
    this.wrActivity = new WeakReference<>(activity);
    this.mAnalyticsEventsLogger = analyticsEventsLogger;
  }

  /**
   * Public entry point that only delegates to loadBrokers; no network call is made, so the list
   * reaches the view synchronously.
   */
  public void getBrokerData() {
    loadBrokers();
  }

  /**
   * Looks up device details asynchronously and, in the callback, logs them as a deviceInfo
   * analytics event tagged with the dashboard screen.
   */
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
   * Builds fifteen hard-coded brokers in display order, ending with a catch-all Other entry, and
   * passes them to the view. Call only while the view is attached, because getView() is used here
   * without the isViewAttached() check that the asynchronous callbacks make.
   */
  private void loadBrokers() {
    ArrayList<Broker> brokerArrayList = new ArrayList<>();
    brokerArrayList.add(new Broker("ICICI Direct"));
    brokerArrayList.add(new Broker("HDFC Sec"));
    brokerArrayList.add(new Broker("SBI Capital"));
    brokerArrayList.add(new Broker("Axis Direct"));
    brokerArrayList.add(new Broker("Kotak Sec"));
    brokerArrayList.add(new Broker("Yes Sec"));
    brokerArrayList.add(new Broker("Motilal Oswal"));
    brokerArrayList.add(new Broker("Angel Broking"));
    brokerArrayList.add(new Broker("Sharekhan"));
    brokerArrayList.add(new Broker("5Paisa"));
    brokerArrayList.add(new Broker("Religare"));
    brokerArrayList.add(new Broker("IDBI Capital"));
    brokerArrayList.add(new Broker("Indiabulls"));
    brokerArrayList.add(new Broker("Karvy"));
    brokerArrayList.add(new Broker("Other"));

    getView().initializeDashboard(brokerArrayList);
  }

  public void callUpdateBrokerInfoApi(final Broker broker) {

    // The request body is the payments User model, not the user model held in AppState; only the
    // broker name and the broker's client id are set on it.
    User user = new User();
    user.setBrokerName(broker.getName());
    user.setBrokerId(broker.getClientId());
    // The update is sent for the user id stored in AppState. It runs on a fresh thread and reports
    // back on the main thread, so onNext and onError can touch the view.
    this.goalService.updateBrokerInfo(mAppState.getUserId(), user)
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<ZerodhaUser>() {
          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {
            handleError(e);
          }

          @Override
          public void onNext(ZerodhaUser zerodhaUser) {
            // The same event name goes to the app's own logger and to AppsFlyer, so both record
            // the completion.
            String eventName = "Open_Link_Investment_Account_Completed";
            mAnalyticsEventsLogger.addEvent(eventName, null);
            AppsFlyerLib.getInstance().
                logEvent(FacebookSdk.getApplicationContext(), eventName, null);
            // loadKYC runs whatever the view state, since it only touches services and AppState;
            // only the modal needs an attached view.
            loadKYC();
            if (isViewAttached()) getView().showModal();
          }
        });
  }

  public void loadKYC() {
    // Runs only when the cached user has an onboarding status whose online KYC flag is false. A
    // null status or an already-true flag makes this a no-op, so calls after a completed update do
    // nothing.
    if (mAppState.getUser().getOnboardingStatus() != null
        && !mAppState.getUser().getOnboardingStatus().getOnlineKyc()) {
      userService.getUserKyc(mAppState.getUser().getId())
          .subscribeOn(Schedulers.newThread())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Subscriber<UserKyc>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
              handleError(e);
            }

            @Override
            public void onNext(UserKyc userKyc) {
              // A missing IT status is set to 0 before the record is sent back, so the update
              // never carries a null there; any other value is kept as fetched.
              if (userKyc.getItStatus() == null) userKyc.setItStatus(0);
              userService.updateUserKyc(mAppState.getUserId(), userKyc)
                  .subscribeOn(Schedulers.newThread())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Subscriber<UserKyc>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                      handleError(e);
                    }

                    @Override
                    public void onNext(UserKyc userKyc) {
                      // Fully qualified because the payments User is imported under the same
                      // simple name; this is the AppState user type.
                      com.teldelix.consumerapp.user.models.User user = mAppState.getUser();
                      // The local copy changes only after the server accepts the update, and it is
                      // stored with a null activity argument.
                      user.getOnboardingStatus().setOnlineKyc(true);
                      mAppState.setUser(user, null);
                    }
                  });
            }
          });
    }
  }

  /**
   * Shows an error only while the view is attached. For HTTP 400, 401 or 422 it reads the body as
   * {"error":{"message":...}} and toasts the message; for example, a body whose message is
   * "Invalid PIN" shows that text. Any other code, a non-HTTP error, or a body that fails to parse
   * falls through to the timeout toast.
   */
  public void handleError(Throwable e) {
    if (isViewAttached()) {
      if (e instanceof HttpException) {
        HttpException httpException = (HttpException) e;
        if (httpException.code() == 400 ||
            httpException.code() == 401 ||
            httpException.code() == 422
            ) {
          try {
            // readUtf8 consumes the body stream, so it can be read only once. The parse sits
            // inside the try, so a missing key or malformed JSON lands in the catch.
            String errorJson = httpException.response().errorBody().source().readUtf8();
            JSONObject json = new JSONObject(errorJson);
            JSONObject errorJsonObject = json.getJSONObject("error");
            getView().showToast(errorJsonObject.getString("message"));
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
