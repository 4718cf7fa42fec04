/*
 * Showcase target for a toolbar action: on every getPoint call it looks up the view whose id
 * equals the menu item id inside the toolbar and returns ViewTarget's point for it.
 */
package com.teldelix.consumerapp.contextHelp.views;

import android.graphics.Point;

import androidx.appcompat.widget.Toolbar;

import com.github.amlcurran.showcaseview.targets.Target;
import com.github.amlcurran.showcaseview.targets.ViewTarget;

public class ToolbarActionItemTarget implements Target {
    private final Toolbar toolbar;
    private final int menuItemId;

    public ToolbarActionItemTarget(Toolbar toolbar, int menuItemId) {
        this.toolbar = toolbar;
        this.menuItemId = menuItemId;
    }

    @Override
    public Point getPoint() {
        ViewTarget viewTarget = new ViewTarget(toolbar.findViewById(menuItemId));
        return viewTarget.getPoint();
    }
}
