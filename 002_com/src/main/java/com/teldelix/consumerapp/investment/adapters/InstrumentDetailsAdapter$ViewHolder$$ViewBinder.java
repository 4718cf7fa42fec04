/*
 * Connects an InstrumentDetailsAdapter.ViewHolder to its row's views. bind finds four views by id,
 * casts them and stores them in the holder's fields. It then gives two further views click
 * listeners that call the holder's toggleInstrumentDetail and openSchemeInfoDoc. The ViewHolder
 * constructor reaches bind through ButterKnife.bind, so the fields are set before onBindViewHolder
 * reads them. unbind clears only the four view fields and leaves the listeners in place.
 */
package com.teldelix.consumerapp.investment.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.consumerapp.R;

public class InstrumentDetailsAdapter$ViewHolder$$ViewBinder<T extends InstrumentDetailsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is missing from the inflated row, naming the field
        // in the quoted text, and castView checks the widget type. A layout change therefore fails
        // when the holder is built.
        target.tvInstrumentDetailTitle2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_instrument_detail_title_2, "field 'tvInstrumentDetailTitle2'"), R.id.tv_instrument_detail_title_2, "field 'tvInstrumentDetailTitle2'");
        target.tvInstrumentDetailDescription2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_instrument_detail_description_2, "field 'tvInstrumentDetailDescription2'"), R.id.tv_instrument_detail_description_2, "field 'tvInstrumentDetailDescription2'");
        target.imageViewInstrumentDetailsToggle = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_instrument_detail_plus, "field 'imageViewInstrumentDetailsToggle'"), R.id.iv_instrument_detail_plus, "field 'imageViewInstrumentDetailsToggle'");
        target.llInstrumentDetail = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_instrument_detail, "field 'llInstrumentDetail'"), R.id.ll_instrument_detail, "field 'llInstrumentDetail'");
        // The whole row is the tap target for expanding, and the debouncing listener ignores
        // repeated clicks that arrive in quick succession, so one tap toggles once.
        View view = (View) finder.findRequiredView(source, R.id.ll_instrument, "method 'toggleInstrumentDetail'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.toggleInstrumentDetail();
            }
        });
        // Tapping the link view reaches openSchemeInfoDoc, which reads the url stored on the
        // holder during its last bind.
        View view2 = (View) finder.findRequiredView(source, R.id.tv_instrument_detail_doc_link, "method 'openSchemeInfoDoc'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.openSchemeInfoDoc();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvInstrumentDetailTitle2 = null;
        target.tvInstrumentDetailDescription2 = null;
        target.imageViewInstrumentDetailsToggle = null;
        target.llInstrumentDetail = null;
    }
}
