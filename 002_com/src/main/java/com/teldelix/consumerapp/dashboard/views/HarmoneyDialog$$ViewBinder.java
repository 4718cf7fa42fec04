/*
 * Binds the dialog's title, description, left button and logo fields to views in the inflated
 * dialog layout by id, and sets them to null on unbind. HarmoneyDialog's constructor reaches bind
 * through ButterKnife.bind on the inflated view, so all four fields are set before any setter
 * runs.
 */
package com.teldelix.consumerapp.dashboard.views;

import android.view.View;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.R;

public class HarmoneyDialog$$ViewBinder<T extends HarmoneyDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name when its id is missing from the layout.
    view = finder.findRequiredView(source, R.id.textview_smalldialog_title, "field 'textViewTitle'");
    target.textViewTitle = finder.castView(view, R.id.textview_smalldialog_title, "field 'textViewTitle'");
    view = finder.findRequiredView(source, R.id.textview_smalldialog_description, "field 'textViewDescription'");
    target.textViewDescription = finder.castView(view, R.id.textview_smalldialog_description, "field 'textViewDescription'");
    view = finder.findRequiredView(source, R.id.button_small_dialog_left, "field 'buttonLeft'");
    target.buttonLeft = finder.castView(view, R.id.button_small_dialog_left, "field 'buttonLeft'");
    view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.logo, "field 'logo'");
  }

  @Override
  public void unbind(T target) {
    target.textViewTitle = null;
    target.textViewDescription = null;
    target.buttonLeft = null;
    target.logo = null;
  }
}
