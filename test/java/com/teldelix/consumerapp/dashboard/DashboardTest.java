/*
 * Robolectric tests that store a signed-in user on a TeldelixBackend started before each test,
 * open the dashboard through SignedIn.dashboard, and check what it shows and what it starts. They
 * cover the onboarding steps, goal totals and the monthly popup, the drawer's screens and the
 * rate-us sheet, analytics events, the three-step showcase tour, and the payment step. Started
 * screens are read from the shadow application's queue with getNextStartedActivity, which removes
 * each intent it returns. SignedIn.idle lets posted and delayed work run before a check.
 */
package com.teldelix.consumerapp.dashboard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.github.amlcurran.showcaseview.ShowcaseView;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonElement;
import com.teldelix.backend.TeldelixBackend;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.SignedIn;
import com.teldelix.consumerapp.StartApp;
import com.teldelix.consumerapp.blog.BlogActivity;
import com.teldelix.consumerapp.core.util.UIUtils;
import com.teldelix.consumerapp.dashboard.ui.DashboardActivity;
import com.teldelix.consumerapp.faq.ui.FAQActivity;
import com.teldelix.consumerapp.invite.ui.InviteAFriendActivity;
import com.teldelix.consumerapp.notification.ui.NotificationActivity;
import com.teldelix.consumerapp.privacy.PrivacyActivity;
import com.teldelix.consumerapp.settings.ui.SettingsActivity;
import com.teldelix.consumerapp.user.ui.ProfileActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.joda.time.DateTime;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dashboard of a signed-in user, from the program's start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    /**
     * Replaced before each test, so goals and users added in one test do not reach the dashboard
     * of another.
     */
    private TeldelixBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = StartApp.startBackend();
    }

    @After
    public void stopBackend() {
        // Runs after failed tests too, so the next test's startBackend does not meet a backend
        // that is still running.
        backend.stop();
    }

    @Test
    public void newUserSeesTheOnboardingStepsAndReachesTheProfileFromTheDrawer() throws Exception {
        // The names are stored in lower case, so the header's "Asha Rao" below shows that the
        // dashboard capitalises them.
        SignedIn.storeLogin(backend, "{\"givenName\":\"asha\",\"familyName\":\"rao\",\"email\":\"asha@example.com\","
                + "\"phone\":\"9876543210\",\"phoneCode\":\"91\"}");

        Activity dashboard = SignedIn.dashboard();
        assertEquals(DashboardActivity.class, dashboard.getClass());
        List<String> texts = StartApp.texts(dashboard.getWindow().getDecorView());
        // The user has no onboardingStatus, so the risk step is expected among the visible texts;
        // the list is printed if the check fails.
        assertTrue(texts.toString(), texts.contains(dashboard.getString(R.string.dashboard_onboarding_step_risk)));

        TextView name = dashboard.findViewById(R.id.textview_name);
        assertEquals("Asha Rao", name.getText().toString());
        // A tap on the header's layout (rl_nav_header; the fragment manager clears its id).
        ((View) name.getParent()).performClick();
        // The queue returns the intent the header tap just started, which is expected to be
        // ProfileActivity's.
        Intent profile = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        // Opening the profile and finding the stored email among its texts shows that the profile
        // reads the same user.
        assertTrue(StartApp.texts(StartApp.open(profile).getWindow().getDecorView()).contains("asha@example.com"));
    }

    @Test
    public void goalsShowAsCardsUnderTheirTotals() throws Exception {
        // storeActiveLogin returns the user's id, which addGoal needs in order to attach goals to
        // that user.
        int userId = SignedIn.storeActiveLogin(backend);
        SignedIn.addGoal(backend, userId, "New home", 2, 5000000, 20000, 100000, "NIFTYBEES", 440);
        SignedIn.addGoal(backend, userId, "Trip", 6, 200000, 5000, 0, null, 0);

        Activity dashboard = SignedIn.dashboard();
        List<String> texts = StartApp.texts(dashboard.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("New home"));
        // "Goal # 1" is expected among the texts as the first card's label.
        assertTrue(texts.toString(), texts.contains("Goal # 1"));
        // 440 units at 250 are worth 1,10,000 for 1,00,000 invested; the monthly amounts add up to 25,000.
        assertEquals(texts.toString(), UIUtils.getSignedCurrencyFormat(110000), ((TextView) dashboard.findViewById(R.id.tv_dashboard_total_value)).getText().toString());
        assertEquals(UIUtils.getSignedCurrencyFormat(25000), ((TextView) dashboard.findViewById(R.id.tv_dashboard_monthly_value)).getText().toString());

        // The loop empties the queue, so the getNextStartedActivity after the popup tap returns
        // only what the popup starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue; // the PIN screen the dashboard opened for the returning user
        }
        // The monthly card lists what goes out when: the user's transfer day (5) this month or next.
        dashboard.findViewById(R.id.cv_dashboard_monthly).performClick();
        // The idle gives the popup time to show before ShadowDialog.getLatestDialog reads it.
        SignedIn.idle(300);
        Dialog monthly = ShadowDialog.getLatestDialog();
        assertEquals(UIUtils.getSignedCurrencyFormat(25000), ((TextView) monthly.findViewById(R.id.tv_monthly_popup_value)).getText().toString());
        // The transfer day is the 5th: on the 3rd the date is the 5th of this month, and on the
        // 5th itself also this month; from the 6th it is next month's 5th.
        DateTime next = DateTime.now().getDayOfMonth() > 5 ? DateTime.now().plusMonths(1) : DateTime.now();
        assertEquals(next.monthOfYear().getAsText() + " 5", ((TextView) monthly.findViewById(R.id.text_money_transfer_day_value)).getText().toString());
        monthly.findViewById(R.id.ll_money_transfer_date).performClick();
        // Tapping the transfer date row is expected to open the settings screen, where the day is
        // changed.
        assertEquals(SettingsActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The short idle lets work still posted by the popup run before the test ends.
        SignedIn.idle(100);
    }

    @Test
    public void eachDrawerItemOpensItsScreen() throws Exception {
        SignedIn.storeActiveLogin(backend);
        Activity dashboard = SignedIn.dashboard();
        NavigationView drawer = dashboard.findViewById(R.id.nvView);
        // The two arrays are parallel, so items[i] must open screens[i]; reordering one array
        // needs the same change in the other.
        int[] items = {R.id.menu_settings, R.id.menu_blog, R.id.menu_faq, R.id.menu_privacy, R.id.menu_notification, R.id.menu_invite_a_friend};
        Class<?>[] screens = {SettingsActivity.class, BlogActivity.class, FAQActivity.class, PrivacyActivity.class,
                NotificationActivity.class, InviteAFriendActivity.class};
        for (int i = 0; i < items.length; i++) {
            // performIdentifierAction runs the menu item as a tap would, without opening the
            // drawer.
            drawer.getMenu().performIdentifierAction(items[i], 0);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
        // Rate us: the sheet comes up, and its tap leads to the app's store page.
        drawer.getMenu().performIdentifierAction(R.id.menu_rate, 0);
        // The idle gives the rate-us sheet time to appear before bottom_sheet is tapped.
        SignedIn.idle(800);
        dashboard.findViewById(R.id.bottom_sheet).performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The store link is the market: URI carrying the app's package name.
        assertEquals("market://details?id=com.teldelix.consumerapp", store.getDataString());
        SignedIn.idle(100);
    }

    @Test
    public void theDashboardReportsItsEventsToAnalytics() throws Exception {
        int userId = SignedIn.storeActiveLogin(backend);
        SignedIn.dashboard();
        // Passes when any recorded event is a deviceInfo event for this user; the failure message
        // prints the events that were recorded.
        assertTrue(backend.analyticsEvents().toString(), backend.analyticsEvents().stream().map(JsonElement::getAsJsonObject)
                .anyMatch(event -> event.get("eventType").getAsString().equals("deviceInfo") && event.get("userId").getAsInt() == userId));
    }

    @Test
    public void theTourShowsTheDrawerTheGoalCardAndAddGoal() throws Exception {
        int userId = SignedIn.storeActiveLogin(backend);
        SignedIn.addGoal(backend, userId, "Trip", 6, 200000, 5000, 0, null, 0);
        Activity dashboard = SignedIn.dashboard();
        // The tour's first step is shown after a delay, so the test waits before looking for it.
        SignedIn.idle(1000);
        Set<String> places = new HashSet<>();
        for (int step = 0; step < 3; step++) {
            ShowcaseView tour = SignedIn.tour(dashboard.getWindow().getDecorView());
            // Each step's target is stored as "x,y" in a set; three distinct entries after three
            // steps mean no place was shown twice.
            places.add(tour.getShowcaseX() + "," + tour.getShowcaseY());
            SignedIn.tapTourButton(tour);
            // The wait is longer than the delay before the next step, so the next step is showing
            // when the loop looks for it.
            SignedIn.idle(1200);
        }
        // The drawer's button, the goal card and the add-goal row, one at a time; then the tour ends.
        assertEquals(places.toString(), 3, places.size());
        // After the third tap no showcase is left in the view tree.
        assertNull(SignedIn.tour(dashboard.getWindow().getDecorView()));
    }

    @Test
    public void turningThePhoneJustAfterATourStepIsTappedKeepsTheAppRunning() throws Exception {
        int userId = SignedIn.storeActiveLogin(backend);
        SignedIn.addGoal(backend, userId, "Trip", 6, 200000, 5000, 0, null, 0);
        Activity dashboard = SignedIn.dashboard();
        SignedIn.idle(1000);
        // Tapping the first step schedules the next one, and the test then replaces the activity
        // before that step runs.
        SignedIn.tapTourButton(SignedIn.tour(dashboard.getWindow().getDecorView()));
        // The next step is due 700 ms after the tap, on the screen that the turn has replaced.
        dashboard.recreate();
        // There is no assertion: the test passes if nothing throws while the pending step runs
        // after the recreate.
        SignedIn.idle(1000);
    }

    @Test
    public void onceTheRiskAndAGoalAreSetAnUnpaidUserIsLedToPay() throws Exception {
        // riskSet and goalCreated are both true and the payment is not done, so the payment step
        // is the only one left.
        SignedIn.storeLogin(backend, "{\"givenName\":\"Asha\",\"familyName\":\"Rao\",\"email\":\"asha@example.com\","
                + "\"phone\":\"9876543210\",\"phoneCode\":\"91\",\"risk\":{\"riskLevel\":3},"
                + "\"onboardingStatus\":{\"riskSet\":true,\"goalCreated\":true}}");
        Activity dashboard = SignedIn.dashboard();
        View pay = dashboard.findViewById(R.id.dashboard_onboarding_stepPayment);
        assertEquals(View.VISIBLE, pay.getVisibility());
        // A delta of 0 asks for exact alpha values: 1 for the step that is due and 0.4 for the
        // completed steps below.
        assertEquals(1f, pay.getAlpha(), 0);
        for (int done : new int[]{R.id.dashboard_onboarding_step1, R.id.dashboard_onboarding_step2, R.id.dashboard_onboarding_step3}) {
            assertEquals(0.4f, dashboard.findViewById(done).getAlpha(), 0);
        }
    }
}
