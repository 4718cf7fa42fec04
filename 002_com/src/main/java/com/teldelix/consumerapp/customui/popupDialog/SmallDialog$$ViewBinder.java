/*
 * Connects the four views of the two-button dialog layout to the matching protected fields of a
 * SmallDialog and clears them again; ButterKnife.bind in the dialog's constructor drives bind,
 * passing the inflated dialog view as the source.
 */
package com.teldelix.consumerapp.customui.popupDialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.R;

public class SmallDialog$$ViewBinder<T extends SmallDialog> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is looked up by id inside source and then cast to the field's type, and a missing
     * id or a different view type stops binding with an error that names the field, so the layout
     * must contain all four ids.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.textViewTitle = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.textview_smalldialog_title, "field 'textViewTitle'"), R.id.textview_smalldialog_title, "field 'textViewTitle'");
        target.textViewDescription = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.textview_smalldialog_description, "field 'textViewDescription'"), R.id.textview_smalldialog_description, "field 'textViewDescription'");
        target.buttonLeft = (Button)finder.castView((View) finder.findRequiredView(source, R.id.button_small_dialog_left, "field 'buttonLeft'"), R.id.button_small_dialog_left, "field 'buttonLeft'");
        target.buttonRight = (Button)finder.castView((View) finder.findRequiredView(source, R.id.button_small_dialog_right, "field 'buttonRight'"), R.id.button_small_dialog_right, "field 'buttonRight'");
    }

    /**
     * Drops every view reference so the target no longer holds on to the inflated layout.
     */
    @Override
    public void unbind(T target) {
        target.textViewTitle = null;
        target.textViewDescription = null;
        target.buttonLeft = null;
        target.buttonRight = null;
    }
}
