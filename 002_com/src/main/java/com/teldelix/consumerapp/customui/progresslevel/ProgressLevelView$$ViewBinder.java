/*
 * Collects the five level views of the progress layout, in order from v_pl_1 to v_pl_5, into the
 * single list field of ProgressLevelView.
 */
package com.teldelix.consumerapp.customui.progresslevel;

import android.view.View;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.R;

public class ProgressLevelView$$ViewBinder<T extends ProgressLevelView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        // The list order sets which view counts as level 1, 2 and so on in bindData. Each id is
        // required, so a layout missing any of them fails to bind.
        target.vPls = ButterKnife.Finder.listOf(
                (View) finder.findRequiredView(source, R.id.v_pl_1, "field 'vPls'"),
                (View) finder.findRequiredView(source, R.id.v_pl_2, "field 'vPls'"),
                (View) finder.findRequiredView(source, R.id.v_pl_3, "field 'vPls'"),
                (View) finder.findRequiredView(source, R.id.v_pl_4, "field 'vPls'"),
                (View) finder.findRequiredView(source, R.id.v_pl_5, "field 'vPls'"));
    }

    @Override
    public void unbind(T target) {
        // Drops the whole list at once.
        target.vPls = null;
    }
}
