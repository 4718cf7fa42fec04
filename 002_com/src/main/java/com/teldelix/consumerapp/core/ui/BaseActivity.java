/*
 * Base activity for screens under the app PIN lock, built on Lollipin's PinCompatActivity.
 * onCreate forces a fixed font scale, injects dependencies from the application's Dagger
 * component, registers AppLifecycle on the process lifecycle, then runs takePinAction, which may
 * replace the task with PinActivity. Subclasses inflate through setRootView, which binds the
 * overlay loader that showLoader and hideLoader toggle. Back presses and toolbar home-up clicks go
 * first to one optional BackPressedListener.
 */
package com.teldelix.consumerapp.core.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ProcessLifecycleOwner;

import butterknife.ButterKnife;

import com.github.omadahealth.lollipin.lib.PinCompatActivity;
import com.github.omadahealth.lollipin.lib.managers.LockManager;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.teldelix.consumerapp.MainApplication;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.auth.ui.LoginActivity;
import com.teldelix.consumerapp.auth.ui.OtpInputActivity;
import com.teldelix.consumerapp.auth.ui.UserNameActivity;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.helpers.AppLifecycle;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.pin.ui.PinActivity;
import com.teldelix.consumerapp.splash.ui.SplashActivity;
import com.teldelix.consumerapp.user.services.UserService;
import com.teldelix.consumerapp.user.utils.UserUtils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import javax.inject.Inject;

public class BaseActivity extends PinCompatActivity {

    /**
     * Both are set to this by setRootView and stay null until then.
     */
    public Context mContext;
    public Activity mActivity;
    /**
     * Not assigned here; the toolbar helpers below do nothing while it is null.
     */
    public Toolbar mToolbar;
    @Inject
    AnalyticsEventsLogger mAnalyticsEventsLogger;
    @Inject
    AppState appState;
    @Inject
    UserService userService;
    public View vOverlayLoader;
    /**
     * Holds at most one listener; a later setBackPressedListener call replaces it and null removes
     * it.
     */
    BackPressedListener mBackPressedListener;
    private int pinScreenCount=0;
    /**
     * Static, so one value is shared by every activity; while false, takePinAction opens the PIN
     * screen for a non-splash activity whose user has a PIN.
     */
    public static Boolean isAppLockShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setFontScale();

        ((MainApplication) getApplication()).getAppComponent().inject(this);

        Bundle bundle = new Bundle();
        // Reads the top activity of the most recent task; get(0) throws if getRunningTasks returns
        // an empty list.
        ActivityManager activityManager = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> services = activityManager.getRunningTasks(1);
        ActivityManager.RunningTaskInfo info = services.get(0);
        String activityName = info.topActivity.getClassName();
        bundle.putString("activityName", activityName);

        // takePinAction later reads and clears the background-cancelled flag through the same
        // getInstance call, and it reads appState, so it must stay after the injection above.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(AppLifecycle.getInstance(BaseActivity.this));

        takePinAction();

    }

    /**
     * Turns on Lollipin's app lock with PinActivity as the lock screen and exempts SplashActivity
     * from it.
     */
    public void pinSetting() {
        LockManager lockManager = LockManager.getInstance();
        lockManager.enableAppLock(getApplicationContext(), PinActivity.class);
        lockManager.getAppLock().addIgnoredActivity(SplashActivity.class);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Use instead of setContentView: ButterKnife.bind needs the layout in place to find
     * v_overlay_loader, and hideLoader then starts every screen with the overlay gone.
     */
    public void setRootView(int rootView) {
        setContentView(rootView);
        ButterKnife.bind(this);
        hideLoader();
        mContext = this;
        mActivity = this;
    }


    /**
     * Gives each leaf item, recursing into submenus, an icon tinted with textColorPrimary: known
     * ids get an 18dp Material icon or a drawable resource, other ids keep their icon.
     */
    public void setMenuIcons(Context context, Menu menu) {

        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);

            //recursively set menu item for submenu
            if (item.hasSubMenu()) {
                setMenuIcons(context, item.getSubMenu());
            } else {


                // The green is replaced by textColorPrimary just below, so only the icon size
                // carries over.
                IconicsDrawable iconicsDrawable = new IconicsDrawable(context)
                        .icon(GoogleMaterial.Icon.gmd_arrow_upward)
                        .color(Color.GREEN)
                        .sizeDp(18);
                int navigationItemBackgroundColor = ContextCompat.getColor(this, R.color.textColorPrimary);

                iconicsDrawable.color(navigationItemBackgroundColor);

                switch (item.getItemId()) {
                    case R.id.menu_settings:
                        iconicsDrawable.icon(GoogleMaterial.Icon.gmd_settings);
                        item.setIcon(iconicsDrawable);
                        break;
                    case R.id.menu_notification:
                        iconicsDrawable.icon(GoogleMaterial.Icon.gmd_notifications);
                        item.setIcon(iconicsDrawable);
                        break;
                    case R.id.menu_invite_a_friend:
                        iconicsDrawable.icon(GoogleMaterial.Icon.gmd_share);
                        item.setIcon(iconicsDrawable);
                        break;
                    case R.id.menu_investment:
                        iconicsDrawable.icon(GoogleMaterial.Icon.gmd_trending_up);
                        item.setIcon(iconicsDrawable);
                        break;
                    case R.id.menu_harmoney:
                        iconicsDrawable.icon(GoogleMaterial.Icon.gmd_pie_chart);
                        item.setIcon(iconicsDrawable);
                        break;
                    case R.id.menu_privacy:
                        // mutate gives this item its own drawable state, so the SRC_ATOP tint does
                        // not spread to other users of the same resource.
                        item.setIcon(R.drawable.privacypolicy);
                        //Get the mutated drawable of the menu item
                        Drawable current = item.getIcon().mutate();
                        //Set the new color filter to that drawable
                        current.setColorFilter(navigationItemBackgroundColor, PorterDuff.Mode.SRC_ATOP);
                        break;
                    case R.id.menu_logout:
                        item.setIcon(R.drawable.sign_out);
                        //Get the mutated drawable of the menu item
                        Drawable current5 = item.getIcon().mutate();
                        //Set the new color filter to that drawable
                        current5.setColorFilter(navigationItemBackgroundColor, PorterDuff.Mode.SRC_ATOP);
                        break;
                    case R.id.menu_rate:
                        item.setIcon(R.drawable.rate_icon);
                        //Get the mutated drawable of the menu item
                        Drawable current1 = item.getIcon().mutate();
                        //Set the new color filter to that drawable
                        current1.setColorFilter(navigationItemBackgroundColor, PorterDuff.Mode.SRC_ATOP);
                        break;
                    case R.id.menu_blog:
                        item.setIcon(R.drawable.blog_icon);
                        //Get the mutated drawable of the menu item
                        Drawable current2 = item.getIcon().mutate();
                        //Set the new color filter to that drawable
                        current2.setColorFilter(navigationItemBackgroundColor, PorterDuff.Mode.SRC_ATOP);
                        break;
                    case R.id.menu_faq:
                        item.setIcon(R.drawable.faq_icon);
                        //Get the mutated drawable of the menu item
                        Drawable current3 = item.getIcon().mutate();
                        //Set the new color filter to that drawable
                        current3.setColorFilter(navigationItemBackgroundColor, PorterDuff.Mode.SRC_ATOP);
                        break;

                    case R.id.menu_support:
                        item.setIcon(R.drawable.support_icon);
                        //Get the mutated drawable of the menu item
                        Drawable current4 = item.getIcon().mutate();
                        //Set the new color filter to that drawable
                        current4.setColorFilter(navigationItemBackgroundColor, PorterDuff.Mode.SRC_ATOP);
                        break;
                    default:
                        break;
                }
            }

        }
    }


    /**
     * Call only after setRootView, since vOverlayLoader is null before binding.
     */
    public void showLoader() {

        vOverlayLoader.setVisibility(View.VISIBLE);
    }

    /**
     * GONE removes the overlay from layout, so it neither takes space nor catches touches.
     */
    public void hideLoader() {

        vOverlayLoader.setVisibility(View.GONE);
    }

    public void setBackPressedListener(BackPressedListener backPressedListener) {
        this.mBackPressedListener = backPressedListener;
    }


    /**
     * Home-up returns the listener's result as is; with no listener, or for any other item, the
     * superclass handles it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (mBackPressedListener != null) {

                    return mBackPressedListener.onBackPressed();
                }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A true from the listener consumes the press; false or no listener falls through to the
     * default back behaviour.
     */
    @Override
    public void onBackPressed() {

        if (mBackPressedListener != null) {
            if (mBackPressedListener.onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        // Later getIntent calls then return this newest intent rather than the one that started
        // the activity.
        setIntent(intent);
    }


    // Consumes touches on the loader overlay
    boolean OnClickOverlay() {

        // Returning true for every event keeps touches from reaching the views beneath the visible
        // overlay.
        return true;
    }

    /**
     * Pins text size to scale 1 whatever the system font setting: on a 2.0-density screen
     * scaledDensity becomes 2.0, so 14sp text draws as 28px, the same as 14dp.
     */
    void setFontScale() {

        Configuration configuration = getResources().getConfiguration();
        configuration.fontScale = (float) 1; //0.85 small size, 1 normal size, 1,15 big etc

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        getBaseContext().getResources().updateConfiguration(configuration, metrics);
    }

    /**
     * Slides the toolbar up by its own height, e.g. to -56 for a 56-pixel toolbar, decelerating
     * with factor 2; the animation starts by itself.
     */
    public void hideToolbar() {
        if (mToolbar != null) {
            mToolbar.animate()
                    .translationY(-mToolbar.getHeight())
                    .setInterpolator(new DecelerateInterpolator(2));
        }
    }


    public void showToolbar() {
        if (mToolbar != null) {
            mToolbar.animate()
                    .translationY(0)
                    .setInterpolator(new DecelerateInterpolator(2));
        }
    }

    /**
     * setElevation takes pixels, so this is 4px, not 4dp.
     */
    public void addToolbarElevation() {
        if (mToolbar != null) {

            mToolbar.setElevation(4.0F);
        }
    }

    public void removeToolbarElevation() {
        if (mToolbar != null) {

            mToolbar.setElevation(0.0F);
        }
    }

    /**
     * Runs only when UserUtils.isOfflineKycDone accepts the user, the user is not logged out and
     * this class is not LoginActivity, UserNameActivity or OtpInputActivity. It also needs a
     * non-empty PIN. A non-splash activity shows PinActivity when isAppLockShown is false or the
     * background-cancelled flag is set. The splash activity needs that flag and PinActivity not
     * already on top. The flag is reset before showing, so one cancellation opens at most one PIN
     * screen.
     */
    public void takePinAction() {
        if(UserUtils.isOfflineKycDone(appState.getUser())){
            String className = getClass().getName();

            ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

            // get the info from the currently running task
            List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(10);

            Log.i("BACK_STACK", "This is last activity in the stack = " + taskInfo.get(0).topActivity.getClassName());

            if (appState != null && !appState.getUserLogoutStatus() && (!className.equals(LoginActivity.class.getName()) && !className.equals(UserNameActivity.class.getName()) && !className.equals(OtpInputActivity.class.getName()))) {
                if (!className.equals(SplashActivity.class.getName())) {
                    if (appState.getUser().getUserPin() != null && !appState.getUser().getUserPin().isEmpty()) {

                        // Example: isAppLockShown true and the flag false does nothing; after the
                        // flag becomes true, it is cleared and the PIN screen opens.
                        if (!this.isAppLockShown || AppLifecycle.getInstance(BaseActivity.this).getIsBagroundActivityCancelled()) {

                            AppLifecycle.getInstance(BaseActivity.this).setIsBagroundActivityCancelled(false);
                            showPinScreen();
                        }
                    }
                } else if (className.equals(SplashActivity.class.getName())) {
                    if (appState.getUser().getUserPin() != null && !appState.getUser().getUserPin().isEmpty()) {

                        if (AppLifecycle.getInstance(BaseActivity.this).getIsBagroundActivityCancelled()) {
                            AppLifecycle.getInstance(BaseActivity.this).setIsBagroundActivityCancelled(false);
                            // Keeps a second PinActivity from starting over one already on top.
                            if (!taskInfo.get(0).topActivity.getClassName().equals(PinActivity.class.getName())) {
                                showPinScreen();
                            }

                        }

                    }
                }
            }
        }

    }

    /**
     * NEW_TASK with CLEAR_TASK removes every activity in the task, this one included, so back from
     * the PIN screen cannot return to the screen it replaced.
     */
    public void showPinScreen() {

        Intent intent = new Intent(getApplicationContext(), PinActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        intent.putExtra("type", 4);
        startActivity(intent);



    }
}
