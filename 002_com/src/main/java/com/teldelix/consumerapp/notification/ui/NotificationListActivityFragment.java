/*
 * Shows the user's notifications in a list, lets them filter it by type, and opens the screen that
 * fits each tapped notification. The presenter is created from the injected services, and each
 * resume asks it for data. initialize receives the list, keeps a full copy and a displayed copy,
 * and hands the displayed copy to a new adapter. The filter popup refills the displayed copy in
 * place from the full copy and tells the adapter to redraw. showError and showScreen switch
 * between the loader, the list and the error view.
 */
package com.teldelix.consumerapp.notification.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.squareup.otto.Bus;
import com.teldelix.consumerapp.MainApplication;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.aliceblue.AliceBlueActivity;
import com.teldelix.consumerapp.blog.BlogActivity;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.ui.BaseMvpFragment;
import com.teldelix.consumerapp.core.util.FragmentLifecycleListener;
import com.teldelix.consumerapp.dashboard.ui.DashboardActivity;
import com.teldelix.consumerapp.dhan.DhanActivity;
import com.teldelix.consumerapp.edelweiss.EdelweissActivity;
import com.teldelix.consumerapp.fivePaisa.FivePaisaActivity;
import com.teldelix.consumerapp.goal.services.GoalService;
import com.teldelix.consumerapp.icici.ICICIActivity;
import com.teldelix.consumerapp.kotak.KotakActivity;
import com.teldelix.consumerapp.notification.adapter.NotificationListAdapter;
import com.teldelix.consumerapp.notification.model.Notification;
import com.teldelix.consumerapp.notification.presenter.NotificationListPresenter;
import com.teldelix.consumerapp.notification.view.NotificationListView;
import com.teldelix.consumerapp.pay.ui.SubscriptionActivity;
import com.teldelix.consumerapp.trade.ui.TradeUpdateListActivity;
import com.teldelix.consumerapp.trade_smart.TradeSmartActivity;
import com.teldelix.consumerapp.ralvonor.RalvonorActivity;
import com.teldelix.consumerapp.user.services.UserService;
import com.teldelix.consumerapp.zerodha.ZerodhaActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class NotificationListActivityFragment extends BaseMvpFragment<NotificationListView, NotificationListPresenter>
        implements NotificationListView {

    private static final String TAG = "NotificationListActivit";

    RelativeLayout rootLayout;
    RecyclerView rvNotification;
    ImageView filter_img;
    View vFullError;

    TextView no_notification;

    @Inject
    FragmentLifecycleListener fragmentLifecycleListener;
    @Inject
    Bus bus;
    @Inject GoalService goalService;
    @Inject AnalyticsEventsLogger mAnalyticsEventsLogger;
    @Inject
    UserService userService;
    @Inject
    AppState appState;
    NotificationListAdapter mAdapter;

    PopupWindow popupWindow;
    /**
     * The list the adapter draws from; filtering clears and refills this same object, so the
     * adapter sees the change after notifyDataSetChanged.
     */
    private List<Notification> notificationList = new ArrayList<>();
    /**
     * Unfiltered copy of the last list passed to initialize; every filter run starts from it.
     */
    private List<Notification> fixedNotificationList = new ArrayList<>();
    /**
     * Scratch list that holds filter matches before they are copied into notificationList.
     */
    List<Notification> tempNotificationList = new ArrayList<>();
    List<Notification> notifications;

    @Override
    public NotificationListPresenter createPresenter() {
        // Uses the fields injected in onCreate, so the presenter must not be created before
        // injection has run.
        return new NotificationListPresenter(userService, appState, getActivity(), mAnalyticsEventsLogger);
    }

    @Override
    public void showModal() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MainApplication) getActivity().getApplication()).getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification_list, container, false);
        bindRootView(view);

        ButterKnife.bind(this, view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvNotification.setLayoutManager(linearLayoutManager);

        // The error view starts hidden; only showError makes it visible.
        vFullError.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void initialize(List<Notification> notifications) {
        this.notifications = notifications;
        // The empty-state text is shown when the list is empty and hidden otherwise.
        if (notifications.size()==0)
            no_notification.setVisibility(View.VISIBLE);
        else
            no_notification.setVisibility(View.GONE);
        // The filter icon appears only for 15 or more notifications: 14 hides it and 15 shows it.
        if (notifications.size()>=15)
            filter_img.setVisibility(View.VISIBLE);
        else
            filter_img.setVisibility(View.GONE);

        // Both lists are cleared and refilled, so a new call to initialize drops any filter
        // applied earlier.
        notificationList.clear();
        fixedNotificationList.clear();
        notificationList.addAll(notifications);
        fixedNotificationList.addAll(notifications);
        // A new adapter is built on each call, and it is bound to notificationList itself rather
        // than to a copy.
        mAdapter = new NotificationListAdapter(this, notificationList,getActivity());
        mAdapter.setItemClickListener((notification, position) -> {
            System.out.println("notification = " + notification.toString());
            // An unread notification is marked read through the presenter before anything else
            // happens, even when the tap only closes the popup.
            if(!notification.getRead())
                getPresenter().setReadNotification(notification);
            // While the filter popup is open, tapping a row only dismisses the popup and opens
            // nothing.
            if(popupWindow != null && popupWindow.isShowing())
                popupWindow.dismiss();
            else {
                // Types without a case here, such as other, do nothing beyond the read marking
                // above.
                switch (notification.getType()) {
                    case "stage":
                        Intent intent = new Intent(getActivity(), DashboardActivity.class);
                        getActivity().startActivity(intent);
                        break;
                    case "basket":
                        System.out.println("getBrokerName = " + appState.getUser().getBrokerName());
                        Intent intentBasket;
                        // Broker names are matched ignoring case. Some targets also get a
                        // notification extra, and any name that matches no branch falls back to
                        // the trade update list.
                        if (appState.getUser().getBrokerName().equalsIgnoreCase("Ralvonor"))
                            intentBasket = new Intent(getActivity(), RalvonorActivity.class);
                        else if (appState.getUser().getBrokerName().equalsIgnoreCase("Zerodha"))
                            intentBasket = new Intent(getActivity(), ZerodhaActivity.class);
                        else if (appState.getUser().getBrokerName().equalsIgnoreCase("Edelweiss"))
                            intentBasket = new Intent(getActivity(), EdelweissActivity.class);
                        else if (appState.getUser().getBrokerName().equalsIgnoreCase("dhan"))
                            intentBasket = new Intent(getActivity(), DhanActivity.class);
                        else if (appState.getUser().getBrokerName().equalsIgnoreCase("TradeSmart"))
                            intentBasket = new Intent(getActivity(), TradeSmartActivity.class);
                        else if (appState.getUser().getBrokerName().equalsIgnoreCase("ICICISEC")) {
                            intentBasket = new Intent(getActivity(), ICICIActivity.class);
                            intentBasket.putExtra("notification", "basket_notification");
                        } else if (appState.getUser().getBrokerName().equalsIgnoreCase("ALICEBLUE")) {
                            intentBasket = new Intent(getActivity(), AliceBlueActivity.class);
                            intentBasket.putExtra("notification", "basket_notification");
                        } else if (appState.getUser().getBrokerName().equalsIgnoreCase("FIVEPAISA") || appState.getUser().getBrokerName().equalsIgnoreCase("5Paisa")) {
                            intentBasket = new Intent(getActivity(), FivePaisaActivity.class);
                            intentBasket.putExtra("notification", "basket_notification");
                        }else if (appState.getUser().getBrokerName().equalsIgnoreCase("33 Sec") || appState.getUser().getBrokerName().equalsIgnoreCase("Sec332")){
                            intentBasket = new Intent(getActivity(), KotakActivity.class);
                            intentBasket.putExtra("notification","basket_notification");
                        }else
                            intentBasket = new Intent(getActivity(), TradeUpdateListActivity.class);
                        // The link must split into at least five segments: index 3 is sent as the
                        // user id and index 4 as the goal id.
                        String[] goalIDFromResource = getGoalIDFromResource(notification.getLink());
                        intentBasket.putExtra("goalId", goalIDFromResource[4]);
                        intentBasket.putExtra("userId", goalIDFromResource[3]);
                        // NEW_TASK together with CLEAR_TASK starts the target in a fresh task,
                        // which clears the current task, this screen included, from the back
                        // stack.
                        intentBasket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intentBasket);
                        // The event is logged after startActivity returns, for every basket tap
                        // whatever the broker.
                        mAnalyticsEventsLogger.addEvent("Trades_Initiated", null);
                        break;
                    case "blog":
                        Intent intentGoal = new Intent(getActivity(), BlogActivity.class);
                        intentGoal.putExtra("blogUrl", notification.getLink());
                        getActivity().startActivity(intentGoal);
                        break;
                    case "video": {
                        String youtubeVideoUrl = notification.getVideoId();
                        // Tries the video app scheme first; if no activity can handle it, the
                        // catch opens the same id as a web page instead.
                        Intent intentVideo = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + youtubeVideoUrl));
                        Intent webIntent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://www.youtube.com/watch?v=" + youtubeVideoUrl));
                        try {
                            startActivity(intentVideo);
                        } catch (ActivityNotFoundException ex) {
                            startActivity(webIntent);
                        }
                        break;
                    }
                    case "payment":
                        System.out.println("payment = payment");
                        // The subscription screen opens only when payments are accepted and the
                        // plan has expired. For example, expiresInDays of 0 or -3 opens it, while
                        // 5 does nothing.
                        if (appState.getUser().getPaymentInfo().getAcceptPayment() && appState.getUser().getPaymentInfo().getExpiresInDays() <= 0) {
                             Intent intents = new Intent(getActivity(), SubscriptionActivity.class);
                            getActivity().startActivity(intents);
                        }
                        break;
                    case "simple":
                        // Simple notifications are also marked read locally, so the row at this
                        // position redraws at once without a reload.
                        notification.setRead(true);
                        mAdapter.updateItem(notification, position);

                        break;
                }
            }
        });

        rvNotification.setAdapter(mAdapter);
        showScreen();
    }

    // Strips the "basket=" or "basket/" prefix and splits the remaining link into path segments
    private String[] getGoalIDFromResource(String link) {
        String goalID = "";
        // replace removes every occurrence, not only a leading one. For example,
        // basket=x/y/z/u7/g9 becomes x/y/z/u7/g9 and splits into five parts, giving userId u7 and
        // goalId g9. A link that holds = anywhere keeps any basket/ text, because only basket= is
        // removed.
        if (link.contains("=")) {
            goalID = link.replace("basket=", "");
        } else {
            goalID = link.replace("basket/", "");
        }
        // A leading slash gives an empty first element, which moves every later segment up by one
        // index.
        return goalID.split("/");

    }

    @Override
    public void onResume() {
        super.onResume();
        // Data is requested on every resume, so returning to this screen fetches the list again.
        loadData();
    }

    @Override
    public void showError() {
        // vFullLoader belongs to the base class; this method and showScreen both hide it.
        vFullLoader.setVisibility(View.GONE);
        rvNotification.setVisibility(View.GONE);
        vFullError.setVisibility(View.VISIBLE);
    }

    @Override
    public void showScreen() {
        // vFullError is left unchanged here; refreshDashboard hides it before reloading.
        vFullLoader.setVisibility(View.GONE);
        rvNotification.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadData() {
        getPresenter().getNotificationData();
    }

    @Override
    public void onDestroyView() {
        // The popup is dismissed while the view still exists, so no popup window outlives the view
        // it is shown over.
        if (popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();
        super.onDestroyView();
        // Unbinding nulls the view fields, so no code here that touches views may run after this
        // point.
        ButterKnife.unbind(this);
        unbindRootView();
    }

    /**
     * Called from the refresh button wired by the view binder; it hides the error view before
     * asking for data again.
     */
    void refreshDashboard() {
        vFullError.setVisibility(View.GONE);
        loadData();
    }

    void showPopup(){

        // Collects the checked types; it lives for this call and is shared with the OK listener
        // below.
        final List<String> list = new ArrayList<>();
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //Inflate the view from a predefined XML layout
        View layout = inflater.inflate(R.layout.menu_popup_notification, null);
        TextView buttonOk = layout.findViewById(R.id.button_ok);
        CheckBox checkbox_basket = layout.findViewById(R.id.checkbox_basket);
        CheckBox checkbox_other = layout.findViewById(R.id.checkbox_other);
        CheckBox checkbox_payment = layout.findViewById(R.id.checkbox_payment);
        CheckBox checkbox_blog = layout.findViewById(R.id.checkbox_blog);
        CheckBox checkbox_video = layout.findViewById(R.id.checkbox_video);

        // The window is built on the first call and reused on later ones.
        if (popupWindow == null)
            popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        int xs = (int) filter_img.getX();
        int ys = (int) filter_img.getY();

        // The icon's position within its parent is used as window coordinates with fixed pixel
        // offsets. For example, an icon at x 900, y 40 places the popup at 600, 260.
        popupWindow.showAtLocation(filter_img, Gravity.NO_GRAVITY, xs-300, ys+220);

        buttonOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (checkbox_basket.isChecked())
                    list.add("basket");
                if (checkbox_blog.isChecked())
                    list.add("blog");
                // The other box covers three types: simple, stage and other.
                if (checkbox_other.isChecked()){
                    list.add("simple");
                    list.add("stage");
                    list.add("other");
                }
                if (checkbox_payment.isChecked())
                    list.add("payment");
                if (checkbox_video.isChecked())
                    list.add("video");

                if (list.size()>0){

                    tempNotificationList.clear();
                    // The outer loop runs over the full list, so matches keep its order. The
                    // checked types are all distinct, so each notification is added at most once.
                    for (int i=0;i<fixedNotificationList.size();i++){
                        for (int j=0;j<list.size();j++){
                            if (fixedNotificationList.get(i).getType().equalsIgnoreCase(list.get(j))){
                                tempNotificationList.add(fixedNotificationList.get(i));
                            }
                        }
                    }

                    notificationList.clear();
                    notificationList.addAll(tempNotificationList);

                    // Filtering can leave nothing, for example when only payment is checked and
                    // there are no payment notifications; the empty-state text then shows.
                    if (notificationList.size()==0)
                        no_notification.setVisibility(View.VISIBLE);
                    else
                        no_notification.setVisibility(View.GONE);

                    mAdapter.notifyDataSetChanged();
                    popupWindow.dismiss();
                    // Clearing the shared type list lets the next OK press start again from the
                    // boxes' current state.
                    list.clear();
                }
                else {
                    // With no box checked there is no filter, so the full list is restored.
                    notificationList.clear();
                    notificationList.addAll(fixedNotificationList);
                    if (notificationList.size()==0)
                        no_notification.setVisibility(View.VISIBLE);
                    else
                        no_notification.setVisibility(View.GONE);
                    mAdapter.notifyDataSetChanged();
                    popupWindow.dismiss();

                }
            }
        });
    }
}
