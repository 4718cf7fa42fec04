/*
 * ButterKnife binder for BigDialog: bind finds the title, description and three buttons in the
 * dialog layout and assigns them to the target's fields, and unbind sets them to null.
 */
package com.teldelix.consumerapp.customui.popupDialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.R;

public class BigDialog$$ViewBinder<T extends BigDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required: a missing id or a view of the wrong type fails here, with the quoted
   * field name in the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_bd_title, "field 'tvBdTitle'");
    target.tvBdTitle = (TextView) finder.castView(view, R.id.tv_bd_title, "field 'tvBdTitle'");
    view = finder.findRequiredView(source, R.id.tv_bd_description, "field 'tvBdDescription'");
    target.tvBdDescription = (TextView) finder.castView(view, R.id.tv_bd_description, "field 'tvBdDescription'");
    view = finder.findRequiredView(source, R.id.btn_bd_first, "field 'btnBdFirst'");
    target.btnBdFirst = (Button) finder.castView(view, R.id.btn_bd_first, "field 'btnBdFirst'");
    view = finder.findRequiredView(source, R.id.btn_bd_second, "field 'btnBdSecond'");
    target.btnBdSecond = (Button) finder.castView(view, R.id.btn_bd_second, "field 'btnBdSecond'");
    // The third button's id follows a different naming pattern from the other two, so a layout
    // change must keep this exact id.
    view = finder.findRequiredView(source, R.id.button_bigdialog_third, "field 'buttonThird'");
    target.buttonThird = (Button) finder.castView(view, R.id.button_bigdialog_third, "field 'buttonThird'");
  }

  /**
   * After unbind the dialog's setters would fail on null fields.
   */
  @Override public void unbind(T target) {
    target.tvBdTitle = null;
    target.tvBdDescription = null;
    target.btnBdFirst = null;
    target.btnBdSecond = null;
    target.buttonThird = null;
  }
}
