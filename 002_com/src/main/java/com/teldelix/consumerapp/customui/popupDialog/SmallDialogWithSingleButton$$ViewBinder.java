/*
 * Connects the title, the description, the single button and the logo image of the one-button
 * dialog layout to the matching fields of a SmallDialogWithSingleButton, and clears them again on
 * unbind.
 */
package com.teldelix.consumerapp.customui.popupDialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.R;

public class SmallDialogWithSingleButton$$ViewBinder<T extends SmallDialogWithSingleButton> implements ButterKnife.ViewBinder<T> {
    /**
     * Looks up each id inside source and casts the view to the field type. If the inflated
     * view_small_dialog_single_button lacks one of the four ids or holds a different view type
     * there, binding fails with an error that names the field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.textViewTitle = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.textview_smalldialog_title, "field 'textViewTitle'"), R.id.textview_smalldialog_title, "field 'textViewTitle'");
        target.textViewDescription = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.textview_smalldialog_description, "field 'textViewDescription'"), R.id.textview_smalldialog_description, "field 'textViewDescription'");
        target.buttonLeft = (Button)finder.castView((View) finder.findRequiredView(source, R.id.button_small_dialog_left, "field 'buttonLeft'"), R.id.button_small_dialog_left, "field 'buttonLeft'");
        target.logo = (AppCompatImageView) finder.castView((View) finder.findRequiredView(source, R.id.logo, "field 'logo'"), R.id.logo, "field 'logo'");
    }

    /**
     * Nulls all four fields, the logo included, so the target stops holding views of the inflated
     * layout.
     */
    @Override
    public void unbind(T target) {
        target.textViewTitle = null;
        target.textViewDescription = null;
        target.buttonLeft = null;
        target.logo=null;
    }
}
