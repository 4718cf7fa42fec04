/*
 * ButterKnife binder for BrokerDialog: bind finds the title, the name and id inputs and the two
 * buttons in the dialog layout and assigns them to the target's fields, and unbind clears them.
 */
package com.teldelix.consumerapp.customui.popupDialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.R;

public class BrokerDialog$$ViewBinder<T extends BrokerDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required: a missing id or a wrong view type fails at bind time, with the quoted
   * field name in the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tiet_name, "field 'name'");
    target.name = (EditText) finder.castView(view, R.id.tiet_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.tiet_id, "field 'brokerId'");
    target.brokerId = (EditText) finder.castView(view, R.id.tiet_id, "field 'brokerId'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel'");
    target.btnCancel = (Button) finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
    view = finder.findRequiredView(source, R.id.btn_continue, "field 'btnContinue'");
    target.btnContinue = (Button) finder.castView(view, R.id.btn_continue, "field 'btnContinue'");
  }

  /**
   * The dialog's click handlers read name and brokerId, so they must not run after unbind.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.name = null;
    target.brokerId = null;
    target.btnCancel = null;
    target.btnContinue = null;
  }
}
