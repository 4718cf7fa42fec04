/*
 * ButterKnife binder for CustomDialog: bind finds the two title texts, the description, the close
 * and status images and the action button in the dialog layout and assigns them to the target's
 * fields, and unbind clears them.
 */
package com.teldelix.consumerapp.customui.popupDialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.R;

public class CustomDialog$$ViewBinder<T extends CustomDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required: a missing id or a wrong view type fails at bind time, with the quoted
   * field name in the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCustomDialogTitle, "field 'textViewTitle'");
    target.textViewTitle = (TextView) finder.castView(view, R.id.tvCustomDialogTitle, "field 'textViewTitle'");
    view = finder.findRequiredView(source, R.id.tvPaymentStatusDescr, "field 'textViewDescription'");
    target.textViewDescription = (TextView) finder.castView(view, R.id.tvPaymentStatusDescr, "field 'textViewDescription'");
    // The close control is an ImageView, not a Button, so its field must keep that type.
    view = finder.findRequiredView(source, R.id.imageViewClose, "field 'buttonClose'");
    target.buttonClose = (ImageView) finder.castView(view, R.id.imageViewClose, "field 'buttonClose'");
    view = finder.findRequiredView(source, R.id.imageViewStatus, "field 'imageViewStatus'");
    target.imageViewStatus = (ImageView) finder.castView(view, R.id.imageViewStatus, "field 'imageViewStatus'");
    view = finder.findRequiredView(source, R.id.tvCustomDialogTitleTop, "field 'textViewTitleTop'");
    target.textViewTitleTop = (TextView) finder.castView(view, R.id.tvCustomDialogTitleTop, "field 'textViewTitleTop'");
    view = finder.findRequiredView(source, R.id.btnPostPaymentAction, "field 'buttonAction'");
    target.buttonAction = (Button) finder.castView(view, R.id.btnPostPaymentAction, "field 'buttonAction'");
  }

  /**
   * The setters read these fields, so none may run after unbind.
   */
  @Override public void unbind(T target) {
    target.textViewTitle = null;
    target.textViewDescription = null;
    target.buttonClose = null;
    target.imageViewStatus = null;
    target.textViewTitleTop = null;
    target.buttonAction = null;
  }
}
