/*
 * Hosts the Ralvonor broker SDK for two flows, chosen in init from the launching intent's extras.
 * In the order flow, the SDK is initialised, with an SDK login as the fallback on a 401 error. The
 * intent's userId is then checked against the signed-in user, the goal's basket is fetched from
 * UserService, and each Basket becomes an SDK market Order placed in one batch; the SDK's reply is
 * toasted and the screen closes. In the link flow, the SDK login response is parsed with Gson and
 * its token and client id are sent to GoalService as the user's broker info, after which KYC is
 * refreshed and a success or error alert closes itself after six seconds. Most SDK callbacks move
 * to the UI thread with runOnUiThread before touching the screen, and editGoalId, userId and
 * fromNotification carry state from those callbacks to the later requests.
 */
package com.teldelix.consumerapp.ralvonor;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.appsflyer.AppsFlyerLib;
import com.google.gson.Gson;
import com.squareup.otto.Bus;
import com.teldelix.consumerapp.MainApplication;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.ui.LoaderView;
import com.teldelix.consumerapp.core.util.DashboardDataChangedEvent;
import com.teldelix.consumerapp.core.util.FragmentLifecycleListener;
import com.teldelix.consumerapp.dashboard.ui.DashboardActivity;
import com.teldelix.consumerapp.dashboard.ui.DashboardActivityFragment;
import com.teldelix.consumerapp.goal.services.GoalService;
import com.teldelix.consumerapp.kyc.models.UserKyc;
import com.teldelix.consumerapp.pay.models.User;
import com.teldelix.consumerapp.pay.models.ZerodhaUser;
import com.teldelix.consumerapp.ralvonor.model.CustomDetails;
import com.teldelix.consumerapp.ralvonor.model.RalvonorLoginResp;
import com.teldelix.consumerapp.ralvonor.model.UserDetails;
import com.teldelix.consumerapp.user.models.Basket;
import com.teldelix.consumerapp.user.services.UserService;
import com.teldelix.consumerapp.zerodha.model.BasketOrder;
import com.ralvonor.coresdk.interfaces.DataResponseListener;
import com.ralvonor.coresdk.models.ErrorResponse;
import com.ralvonor.coresdk.models.Order;
import com.ralvonor.coresdk.models.OrderResponse;
import com.ralvonor.coresdk.models.OrderType;
import com.ralvonor.coresdk.utils.CoreSDK;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RalvonorActivity extends AppCompatActivity {
    private static final String TAG = "RalvonorActivity";
    /**
     * Supplies the signed-in user's id and profile; it is compared with the intent's userId and is
     * the owner id of every server request made here.
     */
    @Inject
    AppState mAppState;
    @Inject
    UserService userService;
    @Inject
    AnalyticsEventsLogger mAnalyticsEventsLogger;
    @Inject
    GoalService goalService;
    /**
     * Filled by ButterKnife in onCreate; showLoader and hideLoader skip it while it is null.
     */
    @Bind(R.id.v_full_loader)
    LoaderView loaderView;
    /**
     * Goal id from the intent, set inside the SDK callbacks and trimmed by getBasketOrder, so
     * getBasketOrder must not run before a callback has set it.
     */
    private String editGoalId;
    /**
     * The intent's userId; the parameter of the same name in callUpdateBrokerInfoApi hides it and
     * holds the SDK client id instead.
     */
    private String userId;
    @Inject
    Bus bus;
    @Inject
    FragmentLifecycleListener fragmentLifecycleListener;
    /**
     * Timer of the latest auto-closing alert; showModal and showBrokerInfoAlert each replace both
     * handler and runnable, so only the newest pair can be removed.
     */
    private Handler handler;
    private Runnable runnable;
    /**
     * Set to true only in the order flow's SDK callbacks; after a broker update it suppresses the
     * activation modal.
     */
    private boolean fromNotification;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((MainApplication) getApplication()).getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");
        setContentView(R.layout.activity_ralvonor);
        // Binding must follow setContentView, because ButterKnife looks the loader up in the
        // inflated layout; injection already ran before super.onCreate, so init sees every field
        // set.
        ButterKnife.bind(this);
        // getSupportActionBar must be non-null here, so the activity's theme has to provide an
        // action bar; the up arrow it enables is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow behaves exactly like the back key, including the dashboard start in the
            // order flow.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The extras pick the mode. "goalId" places that goal's basket order, "from" links an Ralvonor
     * account, and "goalId" wins if both are present. With neither extra, nothing starts.
     */
    private void init() {
        Log.d(TAG, "init: "+getIntent().hasExtra("goalId"));
        Log.d(TAG, "init: "+getIntent().hasExtra("from"));
        // The key and redirect URL are applied to the SDK singleton before either flow calls init
        // on it.
        CoreSDK.getInstance().setConfig(getString(R.string.ralvonor_api_key), getString(R.string.ralvonor_redirect_url));
        if (getIntent().hasExtra("goalId")) {
            // Success checks the user and fetches the basket, a 401 error opens the SDK login and
            // then does the same, and close leaves the screen.
            CoreSDK.getInstance().init(this, new DataResponseListener() {
                @Override
                public void onCoreSDKInitialised() {
                    // The SDK calls back on the page's bridge thread; the screen is touched on the UI thread.
                    RalvonorActivity.this.runOnUiThread(() -> {
                    Log.d(TAG, "onCoreSDKInitialised: ");
                    fromNotification = true;
                    // getExtras cannot be null here because hasExtra returned true for goalId.
                    editGoalId = getIntent().getExtras().getString("goalId");
                    userId = getIntent().getExtras().getString("userId");
                    Log.d(TAG, "onCoreSDKInitialised: userId "+userId+"  "+mAppState.getUserId());
                    // The intent's userId must equal the app user's id turned into text, ignoring
                    // case; for an app user id of 42, ""+42 is "42", so an extra of "42" matches.
                    // A mismatch shows a message and opens the dashboard instead of placing
                    // orders.
                    if(userId.equalsIgnoreCase(""+mAppState.getUserId()))
                        {
                            showLoader();
                            getBasketOrder();
                        } else
                        {
                            showNetworkModal("You are not valid user for this basket");
                        }
                    });
                }

                @Override
                public void onCoreSDKError(ErrorResponse errorResponse) {
                    Log.d(TAG, "onCoreSDKError: " + errorResponse);
                    // Only a 401 code is handled; any other error code leaves the screen as it is.
                    // On 401 the login response is not inspected: any response leads to the same
                    // user check and basket fetch.
                    if (errorResponse.getCode() == 401) {
                        RalvonorActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CoreSDK.getInstance().login(new DataResponseListener.OnLoginListener() {
                                    @Override
                                    public void onLoginResponse(String s) {
                                        RalvonorActivity.this.runOnUiThread(() -> {
                                        fromNotification = true;
                                        editGoalId = getIntent().getExtras().getString("goalId");
                                        userId = getIntent().getExtras().getString("userId");
                                        if(userId.equalsIgnoreCase(""+mAppState.getUserId()))
                                        {
                                            getBasketOrder();
                                        } else
                                        {
                                            showNetworkModal("You are not valid user for this basket");
                                        }
                                        });
                                    }
                                });
                            }
                        });
                    }
                }

                @Override
                public void onCoreSDKClose(String s) {
                    // Closing the SDK leaves through onBackPressed, which in this flow also starts
                    // the dashboard.
                    Log.d(TAG, "onCoreSDKClose: " + s);
                    onBackPressed();
                }
            });
        } else if (getIntent().hasExtra("from")) {
            // The link flow waits on the SDK login rather than on a server fetch, so the loader is
            // hidden.
            hideLoader();
            callLogin();
        }
    }

    /**
     * Initialises the SDK and, once it is ready, starts its login with loginListener on the UI
     * thread; an init error is shown in the broker-error alert, which closes itself after six
     * seconds.
     */
    private void callLogin() {
        Log.d(TAG, "callLogin: ");
        CoreSDK.getInstance().init(this, new DataResponseListener() {
            @Override
            public void onCoreSDKInitialised() {
                RalvonorActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CoreSDK.getInstance().login(loginListener);
                    }
                });

            }

            @Override
            public void onCoreSDKError(ErrorResponse errorResponse) {
                Log.d(TAG, "onCoreSDKError: " + errorResponse.getMessage());
                Log.d(TAG, "onCoreSDKError: " + errorResponse.getCode());
                Log.d(TAG, "onCoreSDKError: " + errorResponse.getResponseType());
                RalvonorActivity.this.runOnUiThread(() -> showBrokerInfoAlert(errorResponse.getMessage()));
            }

            @Override
            public void onCoreSDKClose(String s) {
                Log.d(TAG, "onCoreSDKClose: " + s);
                onBackPressed();
            }
        });
    }

    /**
     * Handles the SDK login result for the link flow. The JSON string is parsed on the UI thread,
     * and only a code of 200 leads to the broker update; any other code, or any exception while
     * parsing, is only printed, so the screen stays open with no message.
     */
    private DataResponseListener.OnLoginListener loginListener = new DataResponseListener.OnLoginListener() {
        @Override
        public void onLoginResponse(String loginResponse) {
            Log.d(TAG, "onLoginResponse: ");
            onReceivedLoginResponse(loginResponse);
        }

        private void onReceivedLoginResponse(final String loginResponse) {
            RalvonorActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Log.d(TAG, "run: ");
                        RalvonorLoginResp ralvonorLoginResp = new Gson().fromJson(loginResponse, RalvonorLoginResp.class);
                        Log.d(TAG, "run: getCode() " + ralvonorLoginResp.getCode());
                        if (ralvonorLoginResp != null && ralvonorLoginResp.getCode() == 200) {
                            Log.d(TAG, "run: ralvonorLoginResp " + ralvonorLoginResp);
                            // The user details and custom details are each parsed again by Gson
                            // into their own models: the client id comes from the user details and
                            // the token from the custom details.
                            UserDetails userDetails = new Gson().fromJson(ralvonorLoginResp.getData().getUserDetails(), UserDetails.class);
                            CustomDetails customDetails = new Gson().fromJson(ralvonorLoginResp.getData().getCustomDetails(), CustomDetails.class);
                            callUpdateBrokerInfoApi(customDetails.getToken(),userDetails.getClientId());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    };

    @Override
    public void onBackPressed() {
     // In the order flow the dashboard is started before this activity finishes, so backing out of
     // an order lands there; in the link flow the activity only closes.
     if (getIntent().hasExtra("goalId")) {
        Intent intent = new Intent(RalvonorActivity.this, DashboardActivity.class);
         startActivity(intent);

     }
        finish();
        super.onBackPressed();
    }
    /**
     * Fetches the goal's basket for the signed-in user on a new thread and delivers it on the main
     * thread; the network modal's retry button also re-runs it. An error hides the loader and
     * shows a message through handleError, and a null list is ignored.
     */
    public void getBasketOrder() {
        Log.d(TAG, "getBasketOrder: ");
        BasketOrder bo = new BasketOrder();
        bo.setUserId(String.valueOf(mAppState.getUserId()));
        // Trimmed so whitespace around the extra's value does not reach the request.
        bo.setEditGoalId(editGoalId.trim());
        userService.getBasketOrder(bo).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Basket>>() {
                    @Override
                    public void onCompleted() {
                        Log.d(TAG, "onCompleted: getBasketOrder");

                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoader();
                        handleError(e);
                        Log.d(TAG, "onError: getBasketOrder");

                    }

                    @Override
                    public void onNext(List<Basket> basketOrder) {
                        Log.d(TAG, "onNext: onNext "+basketOrder);
                        if (basketOrder != null)
                            moveToBasketOrderRalvonor(basketOrder);
                    }
                });
    }

    /**
     * Turns each Basket into an SDK Order and places them all in one call; an empty list places
     * nothing and leaves the loader as it was.
     */
    private void moveToBasketOrderRalvonor(List<Basket> basketOrder) {
        Log.d(TAG, "moveToBasketOrderRalvonor: "+basketOrder.size());

        ArrayList<Order> orderArrayList = new ArrayList<>();
        for (Basket basket : basketOrder) {
            Order order = new Order();
            // Only a transaction type of "buy", in any case, maps to "b"; any other value, such as
            // "sell", maps to "s".
            if(basket.getTransactionType().equalsIgnoreCase("buy"))
                order.setTransactionType("b");
            else
                order.setTransactionType("s");
                // Exchange, market order type and product code are the same for every order; only
                // side, quantity, symbol and the basket tag, carried as the user comment, vary.
                order.setExchange("NSE_EQ");
                order.setOrderType(OrderType.MARKET);
                order.setQuantity(basket.getQuantity());
                order.setSymbol(basket.getTradingsymbol());
                order.setProduct("D");

                order.setUserComment(basket.getTag());
                orderArrayList.add(order);
        }
        if (orderArrayList.size() > 0) {
            try {
                hideLoader();

                    Order[] orders =
                            orderArrayList.toArray(new Order[0]);
                    // The SDK answers once for the whole batch; the list of responses is shown as
                    // raw text in a toast, and the screen then closes to the dashboard, as this is
                    // the order flow.
                    CoreSDK.getInstance().placeOrder(orders,

                            new DataResponseListener.GetOrdersListener() {
                                @Override
                                public void onGetOrdersResponse(List<OrderResponse> orderResponses) {
                                    Log.d(TAG, "onGetOrdersResponse: "+orderResponses.toString());
                                    RalvonorActivity.this.runOnUiThread(() -> {
                                    Toast.makeText(RalvonorActivity.this, orderResponses.toString(), Toast.LENGTH_SHORT).show();
                                    onBackPressed();
                                    });
                                }

                            });

                } catch (Exception e) {
                    // An exception thrown while building or placing the batch is logged and the
                    // SDK singleton is cleared; the screen shows nothing further.
                    Log.d(TAG, "moveToBasketOrderRalvonor: "+e.getMessage());
                    e.printStackTrace();
                    CoreSDK.getInstance().clear();
                }
            }
        }


    /**
     * For HTTP 400, 401, 422 or 500 it shows the server's text from a body shaped like
     * {"error":{"message":...}}. Any other code, any non-HTTP error, or a body that fails to parse
     * falls through to the generic timeout modal with retry. For example, a 422 whose body is
     * {"error":{"message":"Basket empty"}} shows "Basket empty" with an OK that opens the
     * dashboard.
     */
    public void handleError(Throwable error) {
        hideLoader();
        if (error instanceof HttpException) {
            HttpException httpError = (HttpException) error;
            if (httpError.code() == 400 || httpError.code() == 401 || httpError.code() == 422 || httpError.code() == 500) {
                try {
                    // Reading the error body consumes its source, so it is parsed only this once.
                    String message = new JSONObject(httpError.response().errorBody().source().readUtf8()).getJSONObject("error").getString("message");
                    showNetworkModal(message);
                    return;
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
        showNetworkModal();
    }

    /**
     * Cannot be closed by back or an outside touch: the positive button re-runs getBasketOrder,
     * and the negative one opens the dashboard without finishing this activity.
     */
    public void showNetworkModal() {
        new AlertDialog.Builder(this)
                .setTitle("Basket Order")
                .setCancelable(false)
                .setMessage(getResources().getString(R.string.request_timeout))
                .setPositiveButton(getResources().getString(R.string.network_modal_positive), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getBasketOrder();
                        dialog.dismiss();
                    }
                }).setNegativeButton(getResources().getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent dashboardIntent = DashboardActivity.createIntent(RalvonorActivity.this);
                startActivity(dashboardIntent);
                dialog.dismiss();

            }
        }).show();
    }

    /**
     * Single-OK variant that opens the dashboard; init also uses it for the user-id mismatch, not
     * only for server errors.
     */
    public void showNetworkModal(String message) {
        new AlertDialog.Builder(this)
                .setTitle("Basket Order")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent dashboardIntent = DashboardActivity.createIntent(RalvonorActivity.this);
                        startActivity(dashboardIntent);

                    }
                }).show();
    }

    /**
     * Does nothing while loaderView is null, before ButterKnife binds it or after unbind clears
     * it.
     */
    private void hideLoader() {
        if (loaderView != null)
            loaderView.setVisibility(View.GONE);
    }

    private void showLoader() {
        if (loaderView != null)
            loaderView.setVisibility(View.VISIBLE);
    }

    /**
     * The Ralvonor token goes into the access-token field and the Ralvonor client id into the broker
     * id.
     */
    private void callUpdateBrokerInfoApi(String token, String userId) {
        // userId here is the SDK client id passed in, not the field that holds the intent's user
        // id.
        Log.d(TAG, "callUpdateBrokerInfoApi: userId = "+userId);
        User user  = new User();
        user.setBrokerName("Ralvonor");
        user.setZerodhaAccessTokenId(token);
        user.setBrokerId(userId);
        // The update is keyed by the app user's id; a failure shows its message in the
        // broker-error alert.
        goalService.updateBrokerInfo(mAppState.getUserId(), user)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Subscriber<ZerodhaUser>() {
                            @Override
                            public void onCompleted() {
                                Log.d(TAG, "onCompleted: ");
                            }
                            @Override
                            public void onError(Throwable e) {
                                Log.d(TAG, "onError: "+e.getMessage());
                                showBrokerInfoAlert(e.getMessage());
                            }

                            @Override
                            public void onNext(ZerodhaUser zerodhaUser) {
                                Log.d(TAG, "onNext: "+zerodhaUser.toString());
                                // The completion event goes to both analytics loggers before the
                                // status check, so it is logged even when the server returns a
                                // status code of 0.
                                mAnalyticsEventsLogger.addEvent("Open_Link_Investment_Account_Completed", null);
                                AppsFlyerLib.getInstance().logEvent(getApplicationContext(), "Open_Link_Investment_Account_Completed", null);
                                // A status code of 0 counts as failure and its message is shown;
                                // any other value refreshes KYC and, outside the order flow, shows
                                // the activation modal.
                                if (zerodhaUser.getStatusCode()==0) {
                                    showBrokerInfoAlert(zerodhaUser.getMessage());
                                } else {
                                    loadKYC();
                                    if (!fromNotification)
                                        showModal();
                                }

                            }
                        }
                );
    }

    // Load the KYC status if it is not updated
    public void loadKYC() {
        // Runs only when the user has an onboarding status whose online-KYC flag is false; a null
        // status skips the refresh. The KYC record is read, a null IT status is set to 0, the
        // record is written back, and on success the cached user is flagged KYC-complete and
        // stored back in AppState.
        if(mAppState.getUser().getOnboardingStatus() != null && !mAppState.getUser().getOnboardingStatus().getOnlineKyc()) {
            userService.getUserKyc(mAppState.getUser().getId()).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<UserKyc>() {
                @Override
                public void onCompleted() {

                }

                // Errors from either request are swallowed, so a failed refresh leaves the local
                // flag false and a later call can try again.
                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(UserKyc userKyc) {
                    if (userKyc.getItStatus() == null) {
                        userKyc.setItStatus(0);
                    }
                    userService.updateUserKyc(mAppState.getUserId(), userKyc).subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<UserKyc>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(UserKyc userKyc2) {
                            com.teldelix.consumerapp.user.models.User user = mAppState.getUser();
                            user.getOnboardingStatus().setOnlineKyc(true);
                            mAppState.setUser(user, null);
                        }
                    });
                }
            });
        }
    }

    /**
     * Show alert modal
     */
    private void showModal() {

        // The alert has no buttons and keeps the default cancelable setting, so back can close it
        // early; the timer then finds it not showing and does nothing, and the activity stays
        // open.
        AlertDialog alert = new AlertDialog.Builder(this)
                .setMessage("Your account has been activated!! \nPlease check your registered email id for further steps.")
                .create();
        alert.show();

        // The new Handler uses the calling thread's looper. After 6000 ms the task closes the
        // alert, posts DashboardDataChangedEvent on the bus, resets the dashboard fragment's
        // timeout and finishes.
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                // Acts only while the alert is still up, so the refresh event and finish are
                // skipped if it was already dismissed.
                if (alert.isShowing()) {
                    alert.dismiss();
                    moveToDashboard();
                }
            }

            private void moveToDashboard() {
                bus.post(new DashboardDataChangedEvent());
                fragmentLifecycleListener.resetTimeout(DashboardActivityFragment.class.getName());
                finish();
                handler.removeCallbacks(runnable);
            }
        };

        handler.postDelayed(runnable, 6000);
    }

    /**
     * Show alert for broker info error
     *
     * @param message error message to show
     */
    private void showBrokerInfoAlert(String message) {
        // Unlike showModal, this alert cannot be cancelled. Its OK button only finishes the
        // activity, while letting the timer fire also posts the dashboard refresh and resets the
        // timeout.
        AlertDialog alert = new AlertDialog.Builder(this)
                .setIcon(R.drawable.unsuccessful_payment)
                .setTitle("Error")
                .setMessage(message)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setCancelable(false)
                .create();
        alert.show();

        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                if (alert.isShowing()) {
                    alert.dismiss();
                    moveToDashboard();
                }
            }

            private void moveToDashboard() {
                bus.post(new DashboardDataChangedEvent());
                fragmentLifecycleListener.resetTimeout(DashboardActivityFragment.class.getName());
                finish();
                handler.removeCallbacks(runnable);
            }
        };

        // Six seconds after it is shown, an alert that is still open is dismissed by the timer.
        handler.postDelayed(runnable, 6000);
    }
}
