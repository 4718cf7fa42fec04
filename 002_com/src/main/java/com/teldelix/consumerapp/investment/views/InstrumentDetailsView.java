/*
 * Contract for a view that receives a list of instrument details from its presenter to display.
 */
package com.teldelix.consumerapp.investment.views;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.teldelix.consumerapp.investment.models.InstrumentDetail;

import java.util.List;

public interface InstrumentDetailsView extends MvpView {
    void showData(List<InstrumentDetail> instrumentDetailsList);
}
