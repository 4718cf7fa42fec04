/*
 * Builds a showcase target for the toolbar's navigation button, which Toolbar does not expose, by
 * reading its private mNavButtonView field through reflection. Every failure surfaces as the
 * checked MissingViewException.
 */
package com.teldelix.consumerapp.contextHelp.views;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.github.amlcurran.showcaseview.targets.ViewTarget;

import java.lang.reflect.Field;

public class ViewTargets {

    /**
     * Targets the navigation (drawer/up) button of the toolbar; fails when the toolbar has none.
     */
    public static ViewTarget navigationButtonViewTarget(Toolbar toolbar) throws MissingViewException {
        try {
            // Relies on the private field's name; if Toolbar lacks it, NoSuchFieldException
            // becomes MissingViewException.
            Field field = Toolbar.class.getDeclaredField("mNavButtonView");
            field.setAccessible(true);
            View navigationView = (View) field.get(toolbar);
            // The field stays null while the toolbar has no navigation icon set.
            if (navigationView == null) {
                throw new MissingViewException(new NullPointerException("toolbar has no navigation button"));
            }
            return new ViewTarget(navigationView);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new MissingViewException(e);
        }
    }

    public static class MissingViewException extends Exception {

        public MissingViewException(Throwable throwable) {
            super(throwable);
        }
    }
}
