/*
 * Wraps an AlertDialog whose content is a custom layout with a title, a description and two
 * buttons, and lets callers fill the texts, attach click handlers and show or close it. The
 * constructor inflates the layout, binds the view fields, then builds the dialog, so every setter
 * works as soon as the object exists, whether it is called before or after show.
 */
package com.teldelix.consumerapp.customui.popupDialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.R;

public class SmallDialog  {
    private AlertDialog alertDialog;

    protected TextView textViewTitle;

    protected TextView textViewDescription;

    protected Button buttonLeft;

    protected Button buttonRight;


    public SmallDialog(Activity activity) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);

        LayoutInflater inflater = activity.getLayoutInflater();
        // A null parent is passed because the view is handed to the builder rather than attached
        // to a view group here.
        View dialogView = inflater.inflate(R.layout.view_small_dialog, null);
        alertDialogBuilder.setView(dialogView);

        // Fills the four view fields, which every setter below dereferences.
        ButterKnife.bind(this, dialogView);

        alertDialog = alertDialogBuilder.create();
    }

    public void setTitle(String title) {
        this.textViewTitle.setText(title);
    }

    public void setDescription(String description) {
        this.textViewDescription.setText(description);
    }

    /**
     * Also makes the button visible again, so calling it undoes hideLeftButton.
     */
    public void setLeftButton(String text, View.OnClickListener onClickListener) {
        this.buttonLeft.setVisibility(View.VISIBLE);
        this.buttonLeft.setText(text);
        this.buttonLeft.setOnClickListener(onClickListener);
    }

    public void setRightButton(String text, View.OnClickListener onClickListener) {
        this.buttonRight.setVisibility(View.VISIBLE);
        this.buttonRight.setText(text);
        this.buttonRight.setOnClickListener(onClickListener);
    }

    public void show() {
        alertDialog.show();
    }

    /**
     * hide only makes the dialog invisible, so show can bring it back, while dismiss removes it.
     */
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
     * INVISIBLE keeps the button's space in the layout, unlike hideDescription, which uses GONE so
     * the layout closes the gap.
     */
    public void hideLeftButton() {
        this.buttonLeft.setVisibility(View.INVISIBLE);
    }

    public void hideRightButton() {
        this.buttonRight.setVisibility(View.INVISIBLE);
    }
}
