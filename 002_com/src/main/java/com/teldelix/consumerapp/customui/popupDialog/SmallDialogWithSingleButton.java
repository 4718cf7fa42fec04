/*
 * Shows a one-button AlertDialog built from a custom layout with a title, a description, a logo
 * and a button. The constructor inflates the layout, binds the fields, then creates the dialog,
 * after which callers set the texts and the click handler and call show. Setting one exact
 * description text also makes the dialog non-cancelable.
 */
package com.teldelix.consumerapp.customui.popupDialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.R;

public class SmallDialogWithSingleButton  {
    private AlertDialog alertDialog;

    protected TextView textViewTitle;

    protected TextView textViewDescription;

    protected Button buttonLeft;



    protected AppCompatImageView logo;

    public SmallDialogWithSingleButton(Activity activity) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);

        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.view_small_dialog_single_button, null);
        alertDialogBuilder.setView(dialogView);

        ButterKnife.bind(this, dialogView);

        alertDialog = alertDialogBuilder.create();
    }

    public void setTitle(String title) {
        this.textViewTitle.setText(title);
    }

    /**
     * The description must be non-null, because equals is called on it. An exact, case-sensitive
     * match of the fixed message turns cancellation off, so back and outside taps no longer close
     * the dialog. Any other text leaves the cancelable state as it was, so a later call does not
     * undo it.
     */
    public void setDescription(String description)
    {
        this.textViewDescription.setText(description);
        if(description.equals("As per guidelines in the recent SEBI circular investment advise cant be given free. Please complete payment to get customized advise.")){
            alertDialog.setCancelable(false);
        }
    }

    /**
     * Re-shows the button, which undoes hideLeftButton. Nothing here dismisses the dialog on
     * click, so the listener decides whether it closes.
     */
    public void setLeftButton(String text, View.OnClickListener onClickListener) {
        this.buttonLeft.setVisibility(View.VISIBLE);
        this.buttonLeft.setText(text);
        this.buttonLeft.setOnClickListener(onClickListener);
    }

    public void show() {
        alertDialog.show();
    }

    public void hide() {
        alertDialog.hide();
    }

    public void dismiss() {
        alertDialog.dismiss();
    }

    public void hideDescription() {
        this.textViewDescription.setVisibility(View.GONE);
    }

    /**
     * INVISIBLE keeps the button's space, so the rest of the layout does not shift.
     */
    public void hideLeftButton() {
        this.buttonLeft.setVisibility(View.INVISIBLE);
    }

}
