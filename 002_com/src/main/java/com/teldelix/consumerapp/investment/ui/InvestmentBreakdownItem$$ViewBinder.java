/*
 * Butter Knife binder for InvestmentBreakdownItem. It assigns five views found by id; the icon is
 * kept as a plain View, so it needs no cast. It also wires a tap on the rl_ibi_top header to
 * toggleAccordion. unbind clears the five fields but leaves the header's listener in place.
 */
package com.teldelix.consumerapp.investment.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.consumerapp.R;

public class InvestmentBreakdownItem$$ViewBinder<T extends com.teldelix.consumerapp.investment.ui.InvestmentBreakdownItem> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.v_ibi_icon, "field 'vIbiIcon'");
    target.vIbiIcon = view;
    view = finder.findRequiredView(source, R.id.tv_ibi_label, "field 'tvIbiLabel'");
    target.tvIbiLabel = finder.castView(view, R.id.tv_ibi_label, "field 'tvIbiLabel'");
    view = finder.findRequiredView(source, R.id.tv_ibi_value, "field 'tvIbiValue'");
    target.tvIbiValue = finder.castView(view, R.id.tv_ibi_value, "field 'tvIbiValue'");
    view = finder.findRequiredView(source, R.id.iv_ibi_toggle, "field 'ivIbiToggle'");
    target.ivIbiToggle = finder.castView(view, R.id.iv_ibi_toggle, "field 'ivIbiToggle'");
    view = finder.findRequiredView(source, R.id.ll_ibi_data, "field 'llIbiData'");
    target.llIbiData = finder.castView(view, R.id.ll_ibi_data, "field 'llIbiData'");
    view = finder.findRequiredView(source, R.id.rl_ibi_top, "method 'toggleAccordion'");
    // A second tap delivered before the first has been handled is ignored, so one tap flips the
    // accordion only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.toggleAccordion();
      }
    });
  }

  @Override public void unbind(T target) {
    target.vIbiIcon = null;
    target.tvIbiLabel = null;
    target.tvIbiValue = null;
    target.ivIbiToggle = null;
    target.llIbiData = null;
  }
}
