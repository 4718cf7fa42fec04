/*
 * Butter Knife binder for InstrumentDetailsActivityFragment. After the base binder runs, it looks
 * up six views in the fragment's layout by id, casts them into the fragment's fields, and clears
 * them again on unbind. findRequiredView throws an error naming the field when an id is missing,
 * so the bound layout must contain every id listed here.
 */
package com.teldelix.consumerapp.investment.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.ui.BaseMvpFragment$$ViewBinder;

public class InstrumentDetailsActivityFragment$$ViewBinder<T extends com.teldelix.consumerapp.investment.ui.InstrumentDetailsActivityFragment> extends com.teldelix.consumerapp.core.ui.BaseMvpFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Lets the base class bind its own inherited fields from the same source before this class
    // binds its fields.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.appbar, "field 'appBarLayout'");
    // castView converts the found View to the field's declared type and reports the field name if
    // the view's class does not match.
    target.appBarLayout = finder.castView(view, R.id.appbar, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recycler_view_instrument_details, "field 'recyclerViewInstrumentDetails'");
    target.recyclerViewInstrumentDetails = finder.castView(view, R.id.recycler_view_instrument_details, "field 'recyclerViewInstrumentDetails'");
    view = finder.findRequiredView(source, R.id.tv_instrument_detail_title_1, "field 'tvInstrumentDetailTitle1'");
    target.tvInstrumentDetailTitle1 = finder.castView(view, R.id.tv_instrument_detail_title_1, "field 'tvInstrumentDetailTitle1'");
    view = finder.findRequiredView(source, R.id.tv_instrument_detail_description_1, "field 'tvInstrumentDetailDescription1'");
    target.tvInstrumentDetailDescription1 = finder.castView(view, R.id.tv_instrument_detail_description_1, "field 'tvInstrumentDetailDescription1'");
    view = finder.findRequiredView(source, R.id.sv_instrument_details, "field 'svInstrumentDetails'");
    target.svInstrumentDetails = finder.castView(view, R.id.sv_instrument_details, "field 'svInstrumentDetails'");
  }

  @Override public void unbind(T target) {
    // Base fields are cleared first, then this class's six references, so the fragment holds no
    // view references after unbind.
    super.unbind(target);
    target.appBarLayout = null;
    target.toolbar = null;
    target.recyclerViewInstrumentDetails = null;
    target.tvInstrumentDetailTitle1 = null;
    target.tvInstrumentDetailDescription1 = null;
    target.svInstrumentDetails = null;
  }
}
