/*
 * Binds ClosedItemViewHolder's textMoneyTransferDay to the text_money_transfer_day_value view in
 * the collapsed spinner row, and clears it on unbind.
 */
package com.teldelix.consumerapp.settings.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.R;

public class MoneyTransferDayAdapter$ClosedItemViewHolder$$ViewBinder<T extends MoneyTransferDayAdapter.ClosedItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.text_money_transfer_day_value, "field 'textMoneyTransferDay'");
    target.textMoneyTransferDay = finder.castView(view, R.id.text_money_transfer_day_value, "field 'textMoneyTransferDay'");
  }

  @Override public void unbind(T target) {
    target.textMoneyTransferDay = null;
  }
}
