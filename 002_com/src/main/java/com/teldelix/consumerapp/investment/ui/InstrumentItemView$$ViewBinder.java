/*
 * Butter Knife binder for InstrumentItemView. It finds the title and value text views by id and
 * casts them into the view's fields. It also makes a tap on the ll_ins_title layout call
 * showDescription.
 */
package com.teldelix.consumerapp.investment.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.consumerapp.R;

public class InstrumentItemView$$ViewBinder<T extends com.teldelix.consumerapp.investment.ui.InstrumentItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_ins_item_title, "field 'tvInsItemTitle'");
    target.tvInsItemTitle = finder.castView(view, R.id.tv_ins_item_title, "field 'tvInsItemTitle'");
    view = finder.findRequiredView(source, R.id.tv_ins_item_value, "field 'tvInsItemValue'");
    target.tvInsItemValue = finder.castView(view, R.id.tv_ins_item_value, "field 'tvInsItemValue'");
    view = finder.findRequiredView(source, R.id.ll_ins_title, "method 'showDescription'");
    // A second click delivered before the first has been handled is ignored, so one tap opens one
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.showDescription();
      }
    });
  }

  /**
   * Only the two fields are cleared; the click listener stays on the layout view itself.
   */
  @Override public void unbind(T target) {
    target.tvInsItemTitle = null;
    target.tvInsItemValue = null;
  }
}
