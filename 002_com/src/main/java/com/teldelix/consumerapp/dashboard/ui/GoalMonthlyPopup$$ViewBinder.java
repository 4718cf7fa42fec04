/*
 * Binds GoalMonthlyPopup's views for ButterKnife. bind looks up four views by id in the inflated
 * layout, casts each to its field's type, and attaches click listeners to the close button and the
 * transfer-date row that call back into the popup. unbind clears the four view fields.
 */
package com.teldelix.consumerapp.dashboard.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.consumerapp.R;

public class GoalMonthlyPopup$$ViewBinder<T extends GoalMonthlyPopup> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted description
    // names the field in the error message.
    view = finder.findRequiredView(source, R.id.tv_monthly_popup_value, "field 'monthlyValueTextView'");
    // castView converts the view to the field's declared type, so a layout whose view has an
    // incompatible type fails here with the same field description.
    target.monthlyValueTextView = finder.castView(view, R.id.tv_monthly_popup_value, "field 'monthlyValueTextView'");
    view = finder.findRequiredView(source, R.id.text_money_transfer_day_value, "field 'textMoneyTransferDate'");
    target.textMoneyTransferDate = finder.castView(view, R.id.text_money_transfer_day_value, "field 'textMoneyTransferDate'");
    view = finder.findRequiredView(source, R.id.rv_monthly_popup_goal_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_monthly_popup_goal_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.image_edit_money_transfer_date, "field 'imageEditMoneyTransferDate'");
    target.imageEditMoneyTransferDate = finder.castView(view, R.id.image_edit_money_transfer_date, "field 'imageEditMoneyTransferDate'");
    view = finder.findRequiredView(source, R.id.btn_monthly_popup_close, "method 'onClick'");
    // DebouncingOnClickListener suppresses repeated taps in quick succession, so a double tap does
    // not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // The click listener goes on the whole transfer-date row, not only on the edit icon inside it.
    view = finder.findRequiredView(source, R.id.ll_money_transfer_date, "method 'onEditMonthlyClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditMonthlyClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners stay attached to the views
    // themselves.
    target.monthlyValueTextView = null;
    target.textMoneyTransferDate = null;
    target.recyclerView = null;
    target.imageEditMoneyTransferDate = null;
  }
}
