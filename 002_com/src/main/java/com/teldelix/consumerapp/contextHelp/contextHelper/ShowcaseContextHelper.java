/*
 * Builds and manages a ShowcaseView help overlay for an activity. The constructor and
 * updateContextHelp store the overlay settings, and showContextHelp builds a new ShowcaseView from
 * them. forceTextPosition, isShowing and hide act on the view built last. A NullPointerException
 * during a build is reported to Crashlytics instead of being thrown.
 */
package com.teldelix.consumerapp.contextHelp.contextHelper;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.crashlytics.android.Crashlytics;
import com.github.amlcurran.showcaseview.ShowcaseDrawer;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.Target;
import com.teldelix.consumerapp.R;

import java.lang.ref.WeakReference;

public class ShowcaseContextHelper implements ContextHelper {
    private static final String TAG = "ShowcaseContextHelper";

    /**
     * Held weakly so the helper does not keep the activity alive; once the activity is collected,
     * get() returns null and the build ends in the NullPointerException handler.
     */
    private final WeakReference<Activity> activityWeakReference;

    private Target target;
    private int contentTextResId;
    private ShowcaseDrawer showcaseDrawer;
    private RelativeLayout.LayoutParams layoutParams;
    private boolean shouldBlockAllTouches;
    private long shotId;
    private ShowcaseView showcaseView;

    private View.OnClickListener onClickListener;

    public ShowcaseContextHelper(
            Activity activing,
            Target target,
            int contentTextResId,
            ShowcaseDrawer showcaseDrawer,
            RelativeLayout.LayoutParams layoutParams,
            boolean shouldBlockAllTouches,
            long shotId) {

        this.activityWeakReference = new WeakReference<>(activing);
        this.target = target;
        this.contentTextResId = contentTextResId;
        this.showcaseDrawer = showcaseDrawer;
        this.layoutParams = layoutParams;
        this.shouldBlockAllTouches = shouldBlockAllTouches;
        this.shotId = shotId;
    }

    @Override
    public void updateContextHelp(Target target,
                                  int contentTextResId,
                                  ShowcaseDrawer showcaseDrawer,
                                  RelativeLayout.LayoutParams layoutParams,
                                  boolean shouldBlockAllTouches,
                                  long shotId) {
        this.target = target;
        this.contentTextResId = contentTextResId;
        this.showcaseDrawer = showcaseDrawer;
        this.layoutParams = layoutParams;
        this.shouldBlockAllTouches = shouldBlockAllTouches;
        this.shotId = shotId;

        // The reference is cleared after hiding so that a failed rebuild leaves isShowing false
        // and forceTextPosition doing nothing, instead of both acting on the old view.
        hide();
        showcaseView = null;
        showContextHelp();
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // This listener is only read when showContextHelp builds, so a listener set later reaches
        // the next overlay, not the current one.
        this.onClickListener = onClickListener;
    }

    @Override
    public void forceTextPosition(int position) {
        // Does nothing before the first successful build, and the forced position is lost when
        // updateContextHelp builds a new view.
        if (showcaseView != null) {
            showcaseView.forceTextPosition(position);
        }
    }

    @Override
    public void showContextHelp() {
        Log.d(TAG, "showContextHelp: " + showcaseView);
        try {
            // Any NullPointerException in this block skips the build and goes to the catch,
            // whether it comes from a null target, the point lookup or a collected activity.
            target.getPoint(); //if null pointer, use crash lytics instead.

            ShowcaseView.Builder builder = new ShowcaseView.Builder(activityWeakReference.get())
                    .setShowcaseDrawer(showcaseDrawer)
                    .setTarget(target)
                    .setContentText(activityWeakReference.get().getString(contentTextResId))
                    .setStyle(R.style.ContextHelpView)
                    .replaceEndButton(R.layout.context_help_btn)
                    .singleShot(shotId)
                    .setOnClickListener(onClickListener);

            if (shouldBlockAllTouches) {
                builder.blockAllTouches();
            }

            showcaseView = builder.build();

            showcaseView.setButtonPosition(layoutParams);
        } catch (NullPointerException exception) {
            // Wrapping the exception in a new Throwable keeps its message but records the stack
            // trace of this catch instead of the original one.
            Crashlytics.logException(new Throwable("showContextHelp: " + exception.toString()));
        }
    }

    @Override
    public boolean isShowing() {
        return showcaseView != null && showcaseView.isShowing();
    }

    @Override
    public void hide() {
        if (showcaseView != null) {
            showcaseView.hide();
        }

    }
}
