package com.teldelix.consumerapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.github.amlcurran.showcaseview.ShowcaseView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.teldelix.backend.TeldelixBackend;
import com.teldelix.consumerapp.dashboard.ui.DashboardActivity;
import com.teldelix.consumerapp.splash.ui.SplashActivity;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** A user known to the stand-in whose login is stored on the device, as after an earlier sign-in. */
public final class SignedIn {
    private SignedIn() {
    }

    /** Adds the user (the stand-in fills what the record leaves out), stores its login and returns its id. */
    public static int storeLogin(TeldelixBackend backend, String userJson) {
        return storeLogin(backend, JsonParser.parseString(userJson).getAsJsonObject(), "token-" + System.nanoTime());
    }

    /** Adds the user, who signs in with token, and stores that login on the device; returns the user's id. */
    public static int storeLogin(TeldelixBackend backend, JsonObject user, String token) {
        int id = backend.addUser(user, token);
        RuntimeEnvironment.getApplication().getSharedPreferences(RuntimeEnvironment.getApplication().getPackageName(), 0)
                .edit().putString("token", token).putInt("userId", id).commit();
        return id;
    }

    /** A user who has set a risk level, made a goal and opened a broker account (online and offline KYC done). */
    public static int storeActiveLogin(TeldelixBackend backend) {
        return storeLogin(backend, "{\"givenName\":\"Asha\",\"familyName\":\"Rao\",\"email\":\"asha@example.com\",\"phone\":\"9876543210\","
                + "\"phoneCode\":\"91\",\"userPin\":\"set\",\"risk\":{\"riskLevel\":3},\"onboardingStatus\":{\"riskSet\":true,"
                + "\"goalCreated\":true,\"onlineKyc\":true,\"offlineKyc\":true,\"esignDone\":true},"
                + "\"paymentInfo\":{\"acceptPayment\":true,\"expiresInDays\":200}}");
    }

    /** Stores a goal of the user on the stand-in, holding quantity units of symbol bought for investedAmount. */
    public static int addGoal(TeldelixBackend backend, int userId, String name, int goalType, double target, double monthly,
                              double invested, String symbol, int quantity) {
        int id = backend.nextId.getAndIncrement();
        JsonObject goal = JsonParser.parseString("{\"name\":\"" + name + "\",\"goalType\":" + goalType + ",\"targetAmount\":" + target
                + ",\"monthlyAmount\":" + monthly + ",\"investedAmount\":" + invested + ",\"timeToGoal\":60,\"riskLevel\":3,"
                + "\"goalStatus\":\"ACTIVE\",\"profitAndLoss\":0}").getAsJsonObject();
        goal.addProperty("id", id);
        goal.addProperty("userId", userId);
        JsonArray holdings = new JsonArray();
        if (quantity > 0) {
            holdings.add(JsonParser.parseString("{\"symbol\":\"" + symbol + "\",\"quantity\":" + quantity
                    + ",\"investedAmount\":" + invested + "}"));
        }
        goal.add("holdings", holdings);
        backend.goals.put(id, goal);
        return id;
    }

    /** Starts the program, follows it to the dashboard and lets that screen load (the screens it opens itself are not followed). */
    public static Activity dashboard() throws InterruptedException {
        Intent next = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
        while (!next.getComponent().getClassName().equals(DashboardActivity.class.getName())) {
            StartApp.open(next);
            next = StartApp.nextScreen(10000);
        }
        Activity dashboard = StartApp.open(next);
        idle(1500);
        return dashboard;
    }

    /** Lets a while pass on the device (its clock and its main looper) while the user looks at the screen. */
    public static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** The tour's step on show (a finished step's view stays, hidden, in the window). */
    public static ShowcaseView tour(View view) {
        if (view instanceof ShowcaseView && ((ShowcaseView) view).isShowing()) {
            return (ShowcaseView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ShowcaseView found = tour(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The user taps the button of the tour's step on show. */
    public static void tapTourButton(ShowcaseView tour) {
        for (int i = 0; i < tour.getChildCount(); i++) {
            if (tour.getChildAt(i) instanceof Button) {
                tour.getChildAt(i).performClick();
            }
        }
    }
}
