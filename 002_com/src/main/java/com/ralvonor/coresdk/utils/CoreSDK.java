/*
 * Gives a host activity one process-wide entry point that drives a RalvonorFragment for trading
 * and fund actions. init places the fragment over the activity's content view. Each action then
 * calls the matching fragment method, first showing the fragment when the action needs it visible,
 * and registers the caller's listener in ListenerHandler under that action's Constants code so
 * responses can be routed back. The fragment, its manager and the latest transaction are shared
 * state: show, hide and clear overwrite the transaction, and clear resets the rest, so init must
 * run before any action has an effect.
 */
package com.ralvonor.coresdk.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralvonor.coresdk.interfaces.DataResponseListener;
import com.ralvonor.coresdk.models.Order;
import com.ralvonor.coresdk.models.Segments;
import com.ralvonor.coresdk.ui.RalvonorFragment;

import java.util.Collections;

public class CoreSDK {
    private static final String TAG = "CoreSDK";
    /**
     * Created eagerly when the class loads; getInstance always returns this same object.
     */
    private static final CoreSDK ourInstance = new CoreSDK();

    /**
     * Holds the most recent transaction begun by initFragment, show, hide or clear; the
     * hidden-fragment branches attach their deferred calls to whatever show() has just left here.
     */
    private FragmentTransaction transaction;
    private RalvonorFragment mRalvonorSdkFragment;
    private FragmentManager mFragmentManager;
    private String mRedirectUrl;
    private String mApiKey;

    public static CoreSDK getInstance() {
        return ourInstance;
    }

    /**
     * When the fragment is visible the call goes straight through. When it exists but is hidden,
     * show() commits a show transaction and the call is queued with runOnCommit, so it runs once
     * that commit is carried out. Before init nothing happens, and no listener is registered for
     * this action.
     */
    public void addFunds(Segments segments) {
        if ((mRalvonorSdkFragment != null) && mRalvonorSdkFragment.isVisible()) {
            mRalvonorSdkFragment.addFunds(segments);
        } else if (mRalvonorSdkFragment != null) {
            show();
            transaction.runOnCommit(new Runnable() {
                @Override
                public void run() {
                    mRalvonorSdkFragment.addFunds(segments);
                }
            });

        }
    }

    /**
     * Uses the same visible or hidden dispatch as addFunds, but the listener is registered under
     * CANCEL_ORDER even when the fragment is null, in which case no request is made.
     */
    public void cancelOrder(final String id, DataResponseListener.OnCancelOrderListener listener) {
        if ((mRalvonorSdkFragment != null) && mRalvonorSdkFragment.isVisible()) {
            mRalvonorSdkFragment.cancelOrder(id);
        } else if (mRalvonorSdkFragment != null) {
            show();
            transaction.runOnCommit(new Runnable() {
                @Override
                public void run() {
                    mRalvonorSdkFragment.cancelOrder(id);
                }
            });
        }
        ListenerHandler.getInstance().listeners.append(Constants.CANCEL_ORDER, listener);
    }

    /**
     * Unlike the order and login actions, the query calls here go to the fragment without making
     * it visible, and the listener is registered only when a fragment exists, so a call before
     * init registers nothing.
     */
    public void getBalance(DataResponseListener.GetBalanceListener listener) {
        if (mRalvonorSdkFragment != null) {
            mRalvonorSdkFragment.getBalance();
            ListenerHandler.getInstance().listeners.append(Constants.GET_BALANCE, listener);
        }
    }

    public void getHoldings(DataResponseListener.GetHoldingsListener listener) {
        if (mRalvonorSdkFragment != null) {
            mRalvonorSdkFragment.getHoldings();
            ListenerHandler.getInstance().listeners.append(Constants.GET_HOLDINGS, listener);
        }
    }

    public void getOrder(DataResponseListener.GetOrdersListener listener) {
        if (mRalvonorSdkFragment != null) {
            mRalvonorSdkFragment.getOrders();
            ListenerHandler.getInstance().listeners.append(Constants.GET_ORDERS, listener);
        }
    }

    public void getPositions(DataResponseListener.GetPositionsListener listener) {
        if (mRalvonorSdkFragment != null) {
            mRalvonorSdkFragment.getPositions();
            ListenerHandler.getInstance().listeners.append(Constants.GET_POSITIONS, listener);
        }
    }

    public void getProfile(DataResponseListener.GetProfileListener listener) {
        if (mRalvonorSdkFragment != null) {
            mRalvonorSdkFragment.getProfile();
            ListenerHandler.getInstance().listeners.append(Constants.GET_PROFILE, listener);
        }
    }

    /**
     * Both login overloads register under the same LOGIN code.
     */
    public void login(final DataResponseListener.OnLoginListener listener) {
        if ((mRalvonorSdkFragment != null) && mRalvonorSdkFragment.isVisible()) {
            mRalvonorSdkFragment.login();
        } else if (mRalvonorSdkFragment != null) {
            show();
            transaction.runOnCommit(new Runnable() {
                @Override
                public void run() {
                    mRalvonorSdkFragment.login();

                }
            });
        }
        ListenerHandler.getInstance().listeners.append(Constants.LOGIN, listener);
    }

    /**
     * The id is forwarded unchanged to the fragment; dispatch and registration follow the
     * no-argument login.
     */
    public void login(final int id, final DataResponseListener.OnLoginListener listener) {
        if ((mRalvonorSdkFragment != null) && mRalvonorSdkFragment.isVisible()) {
            mRalvonorSdkFragment.login(id);
        } else if (mRalvonorSdkFragment != null) {
            show();
            transaction.runOnCommit(new Runnable() {
                @Override
                public void run() {
                    mRalvonorSdkFragment.login(id);

                }
            });
        }
        ListenerHandler.getInstance().listeners.append(Constants.LOGIN, listener);
    }

    public void logout(DataResponseListener.OnLogoutListener listener) {
        if (mRalvonorSdkFragment != null) {
            mRalvonorSdkFragment.logout();
            ListenerHandler.getInstance().listeners.append(Constants.LOGOUT, listener);
        }
    }

    public void modifyOrder(String id, DataResponseListener.OnModifyOrderListener listener) {
        if ((mRalvonorSdkFragment != null) && mRalvonorSdkFragment.isVisible()) {
            mRalvonorSdkFragment.modifyOrder(id);
        } else if (mRalvonorSdkFragment != null) {
            show();
            transaction.runOnCommit(new Runnable() {
                @Override
                public void run() {
                    mRalvonorSdkFragment.modifyOrder(id);
                }
            });
        }
        ListenerHandler.getInstance().listeners.append(Constants.MODIFY_ORDER, listener);
    }

    /**
     * All three placeOrder overloads register under the single PLACE_ORDER code; this one asks the
     * fragment for a new order without supplying any order data.
     */
    public void placeOrder(DataResponseListener.OnPlaceOrderListener listener) {
        if ((mRalvonorSdkFragment != null) && mRalvonorSdkFragment.isVisible()) {
            mRalvonorSdkFragment.placeNewOrder();
        } else if (mRalvonorSdkFragment != null) {
            show();
            transaction.runOnCommit(new Runnable() {
                @Override
                public void run() {
                    mRalvonorSdkFragment.placeNewOrder();
                }
            });
        }
        ListenerHandler.getInstance().listeners.append(Constants.PLACE_ORDER, listener);
    }

    /**
     * The whole array goes to the fragment in one call. On the way back each single order response
     * r reaches the GetOrdersListener wrapped as the list [r], so a caller expecting one combined
     * list gets one callback per response instead.
     */
    public void placeOrder(final Order[] orders, DataResponseListener.GetOrdersListener listener) {
        if ((mRalvonorSdkFragment != null) && mRalvonorSdkFragment.isVisible()) {
            mRalvonorSdkFragment.placeOrder(orders);
        } else if (mRalvonorSdkFragment != null) {
            show();
            transaction.runOnCommit(new Runnable() {
                @Override
                public void run() {
                    mRalvonorSdkFragment.placeOrder(orders);
                }
            });
        }
        // DataParser reads this slot as an OnPlaceOrderListener: adapt, and answer on the main thread.
        ListenerHandler.getInstance().listeners.append(Constants.PLACE_ORDER, (DataResponseListener.OnPlaceOrderListener) orderResponse -> new Handler(Looper.getMainLooper()).post(() -> listener.onGetOrdersResponse(Collections.singletonList(orderResponse))));
    }

    public void placeOrder(final Order order, DataResponseListener.OnPlaceOrderListener listener) {
        if ((mRalvonorSdkFragment != null) && mRalvonorSdkFragment.isVisible()) {
            mRalvonorSdkFragment.placeOrder(order);
        } else if (mRalvonorSdkFragment != null) {
            show();
            transaction.runOnCommit(new Runnable() {
                @Override
                public void run() {
                    mRalvonorSdkFragment.placeOrder(order);
                }
            });
        }
        ListenerHandler.getInstance().listeners.append(Constants.PLACE_ORDER, listener);
    }

    /**
     * Mirrors addFunds but routes to the fragment's withdrawal call; no listener is registered.
     */
    public void withdrawFunds(Segments segments) {
        if ((mRalvonorSdkFragment != null) && mRalvonorSdkFragment.isVisible()) {
            mRalvonorSdkFragment.withdrawFunds(segments);
        } else if (mRalvonorSdkFragment != null) {
            show();
            transaction.runOnCommit(new Runnable() {
                @Override
                public void run() {
                    mRalvonorSdkFragment.withdrawFunds(segments);
                }
            });
        }
    }

    /**
     * The activity receives the initialized, error and close callbacks only if it implements
     * DataResponseListener; otherwise the fragment is still added, but those codes get no listener
     * here.
     */
    public void init(AppCompatActivity activity) {
        initFragment(activity);
        if (activity instanceof DataResponseListener) {
            ListenerHandler.getInstance().listeners.append(Constants.CORE_SDK_INITIALIZED, activity);
            ListenerHandler.getInstance().listeners.append(Constants.CORE_SDK_ERROR, activity);
            ListenerHandler.getInstance().listeners.append(Constants.CORE_SDK_CLOSE, activity);
        }
    }

    /**
     * A null listener leaves the three lifecycle codes unregistered, while the fragment is added
     * either way.
     */
    public void init(AppCompatActivity activity, DataResponseListener listener) {
        initFragment(activity);
        if (listener != null) {
            ListenerHandler.getInstance().listeners.append(Constants.CORE_SDK_INITIALIZED, listener);
            ListenerHandler.getInstance().listeners.append(Constants.CORE_SDK_ERROR, listener);
            ListenerHandler.getInstance().listeners.append(Constants.CORE_SDK_CLOSE, listener);
        }
    }

    /**
     * Runs only on first use or when the activity's fragment manager differs from the stored one,
     * so a repeated init from the same activity keeps the existing fragment and its state. A new
     * fragment then replaces whatever sits in the activity's root content view, under the tag
     * coreSDKFragment.
     */
    private void initFragment(AppCompatActivity activity) {
        if ((mFragmentManager == null) || !mFragmentManager.equals(activity.getSupportFragmentManager())) {
            mFragmentManager = activity.getSupportFragmentManager();
            transaction = mFragmentManager.beginTransaction();
            mRalvonorSdkFragment = new RalvonorFragment();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.replace(activity.findViewById(android.R.id.content).getId(), mRalvonorSdkFragment, "coreSDKFragment");
            // commitNow applies the replace synchronously, so the fragment is attached before init
            // returns and before any show, hide or action call uses it.
            transaction.commitNow();
        }
    }

    /**
     * Begins a fresh transaction and stores it in the shared field, which callers rely on to
     * attach runOnCommit work. commit is asynchronous, so the fragment is not yet visible when
     * this returns.
     */
    private void show() {
        if (mRalvonorSdkFragment != null) {
            transaction = mFragmentManager.beginTransaction();
            transaction.show(mRalvonorSdkFragment);
            transaction.commit();
        }
    }

    /**
     * Commits asynchronously like show. After clear both references are null, so the guard makes
     * this do nothing then.
     */
    public void hide() {
        if (mRalvonorSdkFragment != null) {
            transaction = mFragmentManager.beginTransaction();
            transaction.hide(mRalvonorSdkFragment);
            transaction.commit();
        }
    }

    /**
     * Both values are stored as given with no checks; the two getters return null until this is
     * called.
     */
    public void setConfig(String apiKey, String redirectUrl) {
        mApiKey = apiKey;
        mRedirectUrl = redirectUrl;
    }

    public String getRedirectUrl() {
        return mRedirectUrl;
    }

    public String getApiKey() {
        return mApiKey;
    }

    /**
     * Has no effect before init or after clear.
     */
    public void initSDK() {
        if (mRalvonorSdkFragment != null) {
            mRalvonorSdkFragment.initSdk();
        }
    }

    /**
     * Call only between init and clear, since the fragment reference is read without a null check.
     */
    public boolean isCoreSDKVisible() {
        return mRalvonorSdkFragment.isVisible();
    }

    public void clear() {
        // The fragment and manager references are dropped after removal, so a later init re-adds
        // the fragment. Failures here are only logged.
        try {
            if (mRalvonorSdkFragment != null) {
                transaction = mFragmentManager.beginTransaction();
                transaction.remove(mRalvonorSdkFragment);
                transaction.commit();
                mRalvonorSdkFragment = null;
                mFragmentManager = null;
            }
        } catch (Exception exception) {
            Log.d(TAG, exception.getLocalizedMessage());
        }
    }
}
