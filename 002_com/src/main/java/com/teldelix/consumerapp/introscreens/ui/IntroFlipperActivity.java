/*
 * Runs a four-page introduction in a ViewFlipper, moved by arrow buttons, horizontal swipes and a
 * bottom button, then hands off to login. Page changes go through setDisplayedChild followed by
 * changeBottomButtonLabel, which redraws four page dots and sets the bottom button text from the
 * displayed child index. An optional deep link string arrives in the starting intent, is kept in
 * deepLinkResource and is forwarded to LoginActivity when the user leaves the last page. startX is
 * shared between the touch events of one gesture, so a down event must come before its matching up
 * event.
 */
package com.teldelix.consumerapp.introscreens.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.teldelix.consumerapp.MainApplication;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.auth.ui.LoginActivity;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.ui.BaseActivity;

import javax.inject.Inject;

public class IntroFlipperActivity extends BaseActivity {

    /**
     * Horizontal distance, in the pixel units that MotionEvent.getX reports, that a finger must
     * travel between down and up to count as a swipe.
     */
    private static final int SWIPE_MIN_DISTANCE = 120;
    ViewFlipper mIntroViewPager;
    LinearLayout dotsLayout;
    private TextView[] dots;
    Button btnNext;
    /**
     * X position of the last ACTION_DOWN, read again on ACTION_UP to measure how far the swipe
     * went.
     */
    private float startX;
    ImageButton imageButtonForward_1, imageButtonForward_2, imageButtonForward_3;
    ImageButton imageButtonBackward_4, imageButtonBackward_3, imageButtonBackward_2;
    TextView textView2, textView3, textView4;

    private static final int SWIPE_MAX_OFF_PATH = 250;
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;
    @Inject
    AppState mAppState;
    private String deepLinkResource;

    /**
     * Builds the launch intent; the extra key must match the one read in onCreate and reused when
     * starting LoginActivity.
     */
    public static Intent createIntent(final Context context, final String deepLinkResource) {
        final Intent intent = new Intent(context, IntroFlipperActivity.class);
        intent.putExtra("EXTRA_DEEPLINK", deepLinkResource);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRootView(R.layout.activity_intro_flipper);
        ((MainApplication) getApplication()).getAppComponent().inject(this);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        setFontsForTexts();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // When the extra is missing, deepLinkResource stays null, and null is later passed on to
        // LoginActivity.
        if (getIntent().getStringExtra("EXTRA_DEEPLINK") != null) {
            deepLinkResource = getIntent().getStringExtra("EXTRA_DEEPLINK");
        }

        // The fade animations play on each setDisplayedChild call, including those made by the
        // arrows, swipes and bottom button.
        mIntroViewPager.setInAnimation(this, android.R.anim.fade_in);
        mIntroViewPager.setOutAnimation(this, android.R.anim.fade_out);
        // Draws the dots and the label for the first displayed child before any input arrives.
        changeBottomButtonLabel();

        imageButtonForward_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A child index cannot equal 1, 2 and 3 at once, so this test passes whatever page
                // is shown, and each tap displays child 1.
                if (mIntroViewPager.getDisplayedChild() != 1 || mIntroViewPager.getDisplayedChild() != 2 || mIntroViewPager.getDisplayedChild() != 3) {

                    // The call before the page change repaints the dots for the current child;
                    // only the call after it reflects the newly shown page.
                    changeBottomButtonLabel();
                    mIntroViewPager.setDisplayedChild(1);
                    changeBottomButtonLabel();
                }
            }
        });

        imageButtonForward_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIntroViewPager.getDisplayedChild() != 0 || mIntroViewPager.getDisplayedChild() != 2 || mIntroViewPager.getDisplayedChild() != 3) {
                    changeBottomButtonLabel();
                    mIntroViewPager.setDisplayedChild(2);
                    changeBottomButtonLabel();
                }
            }
        });

        imageButtonForward_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIntroViewPager.getDisplayedChild() != 0 || mIntroViewPager.getDisplayedChild() != 1 || mIntroViewPager.getDisplayedChild() != 2) {
                    changeBottomButtonLabel();
                    mIntroViewPager.setDisplayedChild(3);
                    changeBottomButtonLabel();
                }
            }
        });


        // The backward arrows jump to a fixed child without checking the current one; this one
        // shows child 2.
        imageButtonBackward_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeBottomButtonLabel();
                mIntroViewPager.setDisplayedChild(2);
                changeBottomButtonLabel();
            }
        });

        imageButtonBackward_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeBottomButtonLabel();
                mIntroViewPager.setDisplayedChild(1);
                changeBottomButtonLabel();
            }
        });

        imageButtonBackward_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeBottomButtonLabel();
                mIntroViewPager.setDisplayedChild(0);
                changeBottomButtonLabel();
            }
        });



        //Swipe the TouchListener
        mIntroViewPager.setOnTouchListener((v, event) -> {

            // getActionMasked strips the pointer index bits from the action code before the switch
            // compares it.
            int action = event.getActionMasked();
            float x, y;
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    startX = event.getX();
                    break;
                case MotionEvent.ACTION_UP:
                    x = event.getX();
                    y = event.getY();
                    // A leftward swipe moves forward: down at x 400 and up at x 250 gives 150,
                    // which is above 120, so child 1 advances to child 2. On child 3 only the
                    // label is refreshed.
                    if ((startX - x) > SWIPE_MIN_DISTANCE) {
                        //When moved Previous to Next
                        if (mIntroViewPager.getDisplayedChild() == 3) {
                            changeBottomButtonLabel();
                        } else if (mIntroViewPager.getDisplayedChild() == 0) {
                            changeBottomButtonLabel();
                            mIntroViewPager.setDisplayedChild(1);
                            changeBottomButtonLabel();
                        } else if (mIntroViewPager.getDisplayedChild() == 1) {
                            changeBottomButtonLabel();
                            mIntroViewPager.setDisplayedChild(2);
                            changeBottomButtonLabel();
                        } else if (mIntroViewPager.getDisplayedChild() == 2) {
                            changeBottomButtonLabel();
                            mIntroViewPager.setDisplayedChild(3);
                            changeBottomButtonLabel();
                        }
                    } else if ((x - startX) > SWIPE_MIN_DISTANCE) {
                        //When moved Next to Previous
                        if (mIntroViewPager.getDisplayedChild() == 0) {
                            changeBottomButtonLabel();
                        } else if (mIntroViewPager.getDisplayedChild() == 1) {
                            changeBottomButtonLabel();
                            mIntroViewPager.setDisplayedChild(0);
                            changeBottomButtonLabel();
                        } else if (mIntroViewPager.getDisplayedChild() == 2) {
                            changeBottomButtonLabel();
                            mIntroViewPager.setDisplayedChild(1);
                            changeBottomButtonLabel();
                        } else if (mIntroViewPager.getDisplayedChild() == 3) {
                            changeBottomButtonLabel();
                            mIntroViewPager.setDisplayedChild(2);
                            changeBottomButtonLabel();
                        }

                    }
                    break;
            }
            // Returning true for ACTION_DOWN is what makes the view receive the later ACTION_UP of
            // the same gesture.
            return true;
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the first three pages the button acts as skip and jumps straight to the last
                // page.
                if (mIntroViewPager.getDisplayedChild() == 0 || mIntroViewPager.getDisplayedChild() == 1 || mIntroViewPager.getDisplayedChild() == 2) {

                    changeBottomButtonLabel();
                    mIntroViewPager.setDisplayedChild(3);
                    changeBottomButtonLabel();
                } else if (mIntroViewPager.getDisplayedChild() == 3) {
                    changeBottomButtonLabel();
                    Intent intent = new Intent(IntroFlipperActivity.this, LoginActivity.class);
                    intent.putExtra("EXTRA_DEEPLINK", deepLinkResource);
                    startActivity(intent);
                    // Finishing closes the intro, so pressing back in login does not return to it.
                    finish();
                }
            }
        });


    }

    private void setFontsForTexts() {
        // All three title views share one text style; they must already be bound when onCreate
        // calls this.
        textView2.setTextAppearance(this, R.style.fontForViewFlipperPage);
        textView3.setTextAppearance(this, R.style.fontForViewFlipperPage);
        textView4.setTextAppearance(this, R.style.fontForViewFlipperPage);
    }

    /**
     * Maps the displayed child to its dot highlight and button text: child 3 shows "GET STARTED"
     * and children 0 to 2 show "SKIP". Any other index leaves both unchanged.
     */
    public void changeBottomButtonLabel() {
        if (mIntroViewPager.getDisplayedChild() == 3) {
            addBottomDots(3);
            btnNext.setText("GET STARTED");
        } else if (mIntroViewPager.getDisplayedChild() == 2) {
            addBottomDots(2);
            btnNext.setText("SKIP");
        } else if (mIntroViewPager.getDisplayedChild() == 1) {
            addBottomDots(1);
            btnNext.setText("SKIP");
        } else if (mIntroViewPager.getDisplayedChild() == 0) {
            addBottomDots(0);
            btnNext.setText("SKIP");
        }

    }

    private void addBottomDots(int currentPage) {
        // The dot count is fixed at four to match the flipper's four pages; currentPage must be 0
        // to 3, or the array reads below go out of bounds.
        dots = new TextView[4];

        // Both color arrays are indexed by currentPage, so each needs at least four entries. For
        // example, on page 2 every dot first takes inactive color 2, then dot 2 takes active color
        // 2.
        int[] colorsActive = getResources().getIntArray(R.array.array_dot_active);
        int[] colorsInactive = getResources().getIntArray(R.array.array_dot_inactive);

        // Old dots are removed first, so repeated calls do not pile up extra dots in the layout.
        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(colorsInactive[currentPage]);
            dotsLayout.addView(dots[i]);
        }

        if (dots.length > 0)
            dots[currentPage].setTextColor(colorsActive[currentPage]);
    }
}
