/*
 * Wraps an AlertDialog built from a single-button layout and offers setters for its icon, title,
 * description and button. The constructor inflates the layout, binds the fields and creates the
 * dialog, so the setters and show can then be called in any order.
 */
package com.teldelix.consumerapp.dashboard.views;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.R;

public class HarmoneyDialog {

private AlertDialog alertDialog;

protected TextView textViewTitle;
protected TextView textViewDescription;
protected Button buttonLeft;
protected AppCompatImageView logo;

public HarmoneyDialog(Activity activity)
{
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Inflated with a null parent because the builder takes the view, not a container.
        View             view    = activity.getLayoutInflater().inflate(R.layout.view_small_dialog_single_button, null);
        builder.setView(view);
        ButterKnife.bind(this, view);
        alertDialog = builder.create();
        }

public void setIcon(Drawable d)
{
        logo.setVisibility(View.VISIBLE);
        logo.setImageDrawable(d);
        }

public void setTitle(String title)
{
        textViewTitle.setText(title);
        }

public void setDescription(String description)
{
        textViewDescription.setText(description);
        // Only a description exactly equal to this fixed text makes the dialog non-cancelable;
        // other text leaves that setting unchanged. A null description throws at equals.
        if(description.equals("As per guidelines in the recent SEBI circular investment advise cant be given free. Please complete payment to get customized advise."))
        {
                alertDialog.setCancelable(false);
        }
}

public void setLeftButton(String text, View.OnClickListener callBack)
{
        buttonLeft.setVisibility(View.VISIBLE);
        buttonLeft.setText(text);
        buttonLeft.setOnClickListener(callBack);
        }

public void show()
{
        alertDialog.show();
        }

public void hide()
{
        // hide keeps the dialog for a later show, while dismiss removes it.
        alertDialog.hide();
        }

public void dismiss()
{
        alertDialog.dismiss();
        }

public void hideDescription()
{
        textViewDescription.setVisibility(View.GONE);
        }

public void hideLeftButton()
{
        // INVISIBLE, unlike GONE in hideDescription, keeps the button's space in the layout.
        buttonLeft.setVisibility(View.INVISIBLE);
        }
}
