/*
 * Activity that reads launch options from its intent, applies them to the action bar and system
 * bars, and hosts an EdelFragment in content_layout. onCreate reads the extras first and then
 * hides the requested UI chrome. It then hands the header settings to the fragment before
 * committing it, because the fragment reads them when its view is created. A missing KEY_URL extra
 * stops startup with a NullPointerException.
 */
package com.soltania.lib;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.soltania.tradelib.R;

public class EdelActivity extends AppCompatActivity {
    // Intent extras
    private boolean appBannerBackButtonVisible;
    /**
     * Filled from HIDE_NAVIGATION_CONTROL_BOOL, default true; when true in full-screen mode the
     * navigation bar is hidden along with the status bar.
     */
    private boolean navigationControlVisible;
    private String  headerColorString;
    private boolean appBarVisible;
    private boolean fullScreenMode;
    private String  appHeader;
    private FrameLayout contentLayout;


    /**
     * Copies each extra into a field through its setter. The URL is only checked for presence
     * here, and the fragment reads KEY_URL from the intent again later.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        setUrl(intent.getStringExtra("KEY_URL"));
        setAppHeader(intent.getStringExtra("APP_HEADER_STRING"));
        setAppBannerBackButtonVisible(intent.getBooleanExtra("SHOW_HEADER_BACK_BUTTON_BOOL", false));
        setHeaderColorString(intent.getStringExtra("HEADER_BACKGROUND_COLOR_HEX_CODE"));
        setNavigationControlVisible(intent.getBooleanExtra("HIDE_NAVIGATION_CONTROL_BOOL", true));
        setFullScreenMode(intent.getBooleanExtra("FULL_SCREEN_MODE_BOOL", false));
        setAppBarVisible(intent.getBooleanExtra("SHOW_APP_BAR_BOOL", true));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fullscreen);

        readIntentExtras();

        contentLayout = (FrameLayout) findViewById(R.id.content_layout);
        ActionBar actionbar = getSupportActionBar();
        // The bar is hidden only when the theme supplies one and SHOW_APP_BAR_BOOL was false; with
        // no extras it stays visible.
        if (actionbar != null && !appBarVisible) {
            actionbar.hide();
        }
        if (fullScreenMode) {
            // Immersive sticky lets a swipe show the bars briefly, after which they hide again on
            // their own.
            if (navigationControlVisible) {
                // Hide the nav bar and status bar
                contentLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                                                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            } else {
                // Hide the status bar
                contentLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                                                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        }

        // Built on every create; on recreation it is swapped for the EdelFragment the manager
        // already holds in content_layout, if there is one.
        EdelFragment fragment = EdelFragment.newInstance(getIntent().getStringExtra(
                "KEY_URL"));
        // On recreation the header settings go to the fragment the fragment manager restored.
        if (savedInstanceState != null
                && getSupportFragmentManager().findFragmentById(contentLayout.getId()) instanceof EdelFragment) {
            fragment = (EdelFragment) getSupportFragmentManager().findFragmentById(contentLayout.getId());
        }
        // Set before the commit below so the values are in place before the fragment's view
        // exists, when bindViews reads them.
        fragment.setAppBannerBackButtonVisible(appBannerBackButtonVisible);
        fragment.setAppHeader(appHeader);
        fragment.setHeaderColorString(headerColorString);

        // Only the first creation commits; after recreation the manager has already re-added the
        // saved fragment, and replacing it would throw that instance away. commitNow applies the
        // change before onCreate returns.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction()
                    .replace(contentLayout.getId(), fragment)
                    .commitNow();
    }

    public void setAppBannerBackButtonVisible(boolean appBannerBackButtonVisible) {
        this.appBannerBackButtonVisible = appBannerBackButtonVisible;
    }

    public void setAppBarVisible(boolean appBarVisible) {
        this.appBarVisible = appBarVisible;
    }

    public void setAppHeader(String appHeader) {
        this.appHeader = appHeader;
    }

    public void setFullScreenMode(boolean fullScreenMode) {
        this.fullScreenMode = fullScreenMode;
    }

    public void setHeaderColorString(String headerColorString) {
        this.headerColorString = headerColorString;
    }

    public void setNavigationControlVisible(boolean navigationControlVisible) {
        this.navigationControlVisible = navigationControlVisible;
    }

    /**
     * The value is only checked, never kept.
     */
    public void setUrl(String url) {
        if (url == null) {
            throw new NullPointerException("URL needs to be set through intents " +
                                                   "before calling StartActivity() method");
        }
    }
}
