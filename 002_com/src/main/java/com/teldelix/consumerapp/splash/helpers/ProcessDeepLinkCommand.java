/*
 * Turns a deep link resource string into a stack of intents on the given TaskStackBuilder, then
 * posts the builder in a ProcessDeepLinkEvent so a subscriber can launch it. setData must provide
 * the resource before execute. The resource is tested against keywords in a fixed order, with
 * exact matches for some and substring matches for most, and the first branch that matches wins;
 * anything unmatched opens the dashboard. Helper parsers strip a key= prefix and fall back to
 * default numbers when parsing fails. Some branches read the current user from AppState to check
 * risk status or broker name.
 */
package com.teldelix.consumerapp.splash.helpers;

import android.app.TaskStackBuilder;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.squareup.otto.Bus;
import com.teldelix.consumerapp.aliceblue.AliceBlueActivity;
import com.teldelix.consumerapp.blog.BlogActivity;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.dashboard.ui.DashboardActivity;
import com.teldelix.consumerapp.dhan.DhanActivity;
import com.teldelix.consumerapp.edelweiss.EdelweissActivity;
import com.teldelix.consumerapp.faq.ui.FAQActivity;
import com.teldelix.consumerapp.fivePaisa.FivePaisaActivity;
import com.teldelix.consumerapp.goal.ui.GoalCreateIntroActivity;
import com.teldelix.consumerapp.goal.ui.GoalSingleActivity;
import com.teldelix.consumerapp.icici.ICICIActivity;
import com.teldelix.consumerapp.investment.ui.InvestmentDashboardActivity;
import com.teldelix.consumerapp.kotak.KotakActivity;
import com.teldelix.consumerapp.notification.ui.NotificationActivity;
import com.teldelix.consumerapp.pay.ui.SubscriptionActivity;
import com.teldelix.consumerapp.splash.ui.SplashActivity;
import com.teldelix.consumerapp.trade.ui.TradeUpdateListActivity;
import com.teldelix.consumerapp.trade_smart.TradeSmartActivity;
import com.teldelix.consumerapp.ralvonor.RalvonorActivity;
import com.teldelix.consumerapp.user.utils.UserUtils;
import com.teldelix.consumerapp.zerodha.ZerodhaActivity;

public class ProcessDeepLinkCommand implements Command<String> {
    /**
     * Passed as the goal number for every goalSingle link.
     */
    private static final int GOAL_NUMBER = 0;
    private static final String TAG = "ProcessDeepLinkCommand";

    private String resource;
    private TaskStackBuilder taskStackBuilder;
    private Context context;
    private Bus bus;
    private AppState appState;

    public ProcessDeepLinkCommand(final TaskStackBuilder taskStackBuilder, final Context context, final Bus bus, final AppState appState) {
        this.taskStackBuilder = taskStackBuilder;
        this.context = context;
        this.bus = bus;
        this.appState = appState;
    }

    @Override
    public void execute() {
        handleDeepLink();
    }

    private void handleDeepLink() {
        Log.d(TAG, "handleDeepLink: " + resource);
        // Created first and posted once after whichever branch ran.
        final ProcessDeepLinkEvent event = new ProcessDeepLinkEvent();
        if (resource.equals("faqs")) {
            // addParentStack first adds the activity's declared parent activities, so back
            // navigation leads to them.
            taskStackBuilder.addParentStack(FAQActivity.class);
            Intent intent = FAQActivity.createIntent(context);
            taskStackBuilder.addNextIntent(intent);

        } else if (resource.contains("goalCreate")) {
            // Users without a risk profile go to the dashboard instead of goal creation.
            if (UserUtils.isRiskSet(appState.getUser())) {
                taskStackBuilder.addParentStack(GoalCreateIntroActivity.class);
                Intent intent = GoalCreateIntroActivity.createIntent(context);
                // For example, goalCreate=3 passes goalType 3; a suffix that is not a number gives
                // 2.
                intent.putExtra("goalType", getGoalTypeFromResource(resource));
                taskStackBuilder.addNextIntent(intent);
            } else {
                Intent intent = DashboardActivity.createIntent(context);
                taskStackBuilder.addNextIntent(intent);
            }
        } else if (resource.contains("externalLink")) {
            Intent intent = DashboardActivity.createIntent(context);
            // The dashboard goes first with clear-task flags, so the browser opens on top of a
            // fresh dashboard and back returns to it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            taskStackBuilder.addNextIntent(intent);

            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getUrlFromResource(resource)));
            taskStackBuilder.addNextIntent(browserIntent);

        } else if (resource.contains("goalSingle")) {
            taskStackBuilder.addParentStack(GoalSingleActivity.class);
            Intent intent = GoalSingleActivity.createIntent(context, getGoalIdFromResource(resource), GOAL_NUMBER);
            taskStackBuilder.addNextIntent(intent);

        } else if (resource.equals("investmentDashboard")) {
            taskStackBuilder.addParentStack(InvestmentDashboardActivity.class);
            Intent intent = InvestmentDashboardActivity.createIntent(context);
            taskStackBuilder.addNextIntent(intent);
        } else if (resource.equals("rateApp")) {
            Intent intent = DashboardActivity.createIntent(context);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            taskStackBuilder.addNextIntent(intent);

            // Store link built from this app's own package name.
            String marketUrl = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));
            taskStackBuilder.addNextIntent(browserIntent);
        } else if (resource.contains("basket")) {
            Intent intent;
            try {

                // Broker names are compared without regard to case. A null user or broker name
                // throws here, and the catch then opens the dashboard.
                if (appState.getUser().getBrokerName().equalsIgnoreCase("Ralvonor")) {
                    intent = new Intent(context, RalvonorActivity.class);
                } else if (appState.getUser().getBrokerName().equalsIgnoreCase("Zerodha")) {
                    intent = new Intent(context, ZerodhaActivity.class);
                } else if (appState.getUser().getBrokerName().equalsIgnoreCase("Edelweiss")) {
                    intent = new Intent(context, EdelweissActivity.class);
                } else if (appState.getUser().getBrokerName().equalsIgnoreCase("dhan")) {
                    intent = new Intent(context, DhanActivity.class);
                } else if (appState.getUser().getBrokerName().equalsIgnoreCase("TradeSmart")) {
                    intent = new Intent(context, TradeSmartActivity.class);
                } else if (appState.getUser().getBrokerName().equalsIgnoreCase("ICICISEC")) {
                    intent = new Intent(context, ICICIActivity.class);
                } else if (appState.getUser().getBrokerName().equalsIgnoreCase("ALICEBLUE")) {
                    intent = new Intent(context, AliceBlueActivity.class);
                } else if (appState.getUser().getBrokerName().equalsIgnoreCase("FIVEPAISA") || appState.getUser().getBrokerName().equalsIgnoreCase("5Paisa")) {
                    intent = new Intent(context, FivePaisaActivity.class);
                } else if (appState.getUser().getBrokerName().equalsIgnoreCase("33 Sec") || appState.getUser().getBrokerName().equalsIgnoreCase("Sec332")) {
                    intent = new Intent(context, KotakActivity.class);
                } else {
                    // Any other broker falls back to the trade update list.
                    intent = new Intent(context, TradeUpdateListActivity.class);
                }

                // For example, basket=42/7 splits into userId 42 and goalId 7. A resource without
                // a second part makes index 1 throw, which the catch turns into the dashboard.
                String[] str_arr = getGoalIDFromResource(resource);
                intent.putExtra("goalId", str_arr[1]);
                intent.putExtra("userId", str_arr[0]);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                taskStackBuilder.addNextIntent(intent);
            } catch (Exception e) {
                e.printStackTrace();
                taskStackBuilder.addNextIntent(DashboardActivity.createIntent(context));
            }
        } else if (resource.contains("blogUrl")) {
            Intent intent = new Intent(context, BlogActivity.class);
            // Passes the text after the first blogUrl, up to any second occurrence; blogUrl=abc
            // passes =abc, with the equals sign included.
            intent.putExtra("blogUrl", resource.split("blogUrl")[1]);
            taskStackBuilder.addNextIntent(intent);
        } else if (resource.contains("videoId")) {
            // Uses the same split as blogUrl, so videoId=abc builds vnd.youtube:=abc for the app
            // and a web watch URL as the fallback.
            Intent vIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + resource.split("videoId")[1]));
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + resource.split("videoId")[1]));
            try {
                // resolveActivity only checks for a handler without launching anything; if none is
                // found, the web URL is used.
                if (vIntent.resolveActivity(context.getPackageManager()) != null) {
                    taskStackBuilder.addNextIntent(vIntent);
                } else {
                    taskStackBuilder.addNextIntent(intent);
                }
            } catch (ActivityNotFoundException ex) {
                taskStackBuilder.addNextIntent(intent);
            }
        } else if (resource.contains("simple")) {
            Intent intent = new Intent(context, NotificationActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            taskStackBuilder.addNextIntent(intent);
        } else if (resource.contains("payment")) {
            Intent intent = new Intent(context, SubscriptionActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            taskStackBuilder.addNextIntent(intent);
        } else if (resource.contains("stage")) {
            // A stage link restarts the flow at the splash screen.
            Intent intent = SplashActivity.createIntent(context);
            taskStackBuilder.addNextIntent(intent);
        } else {
            Intent intent = DashboardActivity.createIntent(context);
            taskStackBuilder.addNextIntent(intent);
        }

        // The event carries the same builder that was passed in, so the subscriber can start the
        // stack.
        event.setTaskStackBuilder(taskStackBuilder);

        bus.post(event);
    }

    @Override
    public void setData(final String resource) {
        this.resource = resource;
    }

    private int getGoalIdFromResource(final String resource) {
        // For example, goalSingle=15 gives 15; anything that is not a number after the prefix is
        // removed gives 0.
        String mstr = resource.replace("goalSingle=", "");
        int mint;
        try {
            mint = Integer.parseInt(mstr);
        } catch (NumberFormatException nfe) {
            mint = 0;
        }
        return mint;
    }

    private String getUrlFromResource(final String resource) {
        // Only removes the prefix; the rest is not checked before being parsed as a URI.
        String str = resource.replace("externalLink=", "");
        return str;
    }

    private int getGoalTypeFromResource(final String resource) {
        String str = resource.replace("goalCreate=", "");
        int goalNumber;
        try {
            goalNumber = Integer.parseInt(str);
        } catch (NumberFormatException nfe) {
            goalNumber = 2;
        }

        return goalNumber;
    }

    // Resource has the form "basket=<userId>/<goalId>" or "basket/<userId>/<goalId>"
    private String[] getGoalIDFromResource(final String resource) {
        String str;
        // An equals sign anywhere in the resource selects the basket= form; otherwise basket/ is
        // removed.
        if (resource.contains("=")) {
            str = resource.replace("basket=", "");
        } else {
            str = resource.replace("basket/", "");
        }

        String[] str_arr = str.split("/");
        return str_arr;
    }

}
