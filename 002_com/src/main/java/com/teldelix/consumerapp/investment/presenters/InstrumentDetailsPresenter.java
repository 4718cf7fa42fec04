/*
 * Supplies the instrument detail entries for one category to the attached view. Each call to
 * getInstrumentDetails builds a fresh map from category number to a list of InstrumentDetail
 * objects, then passes the list for the requested key to the view. Each entry is built from a
 * title, description and link string resource read through the injected Context. Keys 0 through 4
 * are filled; key 2 holds two entries and the others hold one.
 */
package com.teldelix.consumerapp.investment.presenters;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.orhanobut.logger.Logger;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.investment.models.InstrumentDetail;
import com.teldelix.consumerapp.investment.views.InstrumentDetailsView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class InstrumentDetailsPresenter extends MvpBasePresenter<InstrumentDetailsView> {

    /**
     * Null until the first getInstrumentDetails call, then replaced by a new map on every call.
     */
    private Map<Integer, List<InstrumentDetail>> instrumentDetailsMap;
    /**
     * Used only to resolve string resources while the map is built.
     */
    private Context context;

    @Inject
    public InstrumentDetailsPresenter(Context context) {
        this.context = context;
    }

    /**
     * category is the map key. A value outside 0 to 4 makes HashMap.get return null, and that null
     * is what showData receives. If no view is attached, nothing is delivered and nothing is
     * retried later.
     */
    public void getInstrumentDetails(int category) {
        Logger.v("GetInstrumentDetails");
        // The map must be built before the lookup below, because the field is null until createMap
        // runs.
        createMap();
        if (isViewAttached()) {
            getView().showData(instrumentDetailsMap.get(category));
        }
    }

    private void createMap() {
        instrumentDetailsMap = new HashMap<>();
        // Both locals are reused. Each block assigns a new ArrayList before filling it, so lists
        // under different keys are never the same instance.
        List<InstrumentDetail> details;
        InstrumentDetail instrumentDetail;
        details = new ArrayList<>();
        instrumentDetail = new InstrumentDetail(context.getString(R.string.nomura_title),
                                                context.getString(R.string.nomura_description),
                                                context.getString(R.string.nomura_link));
        details.add(instrumentDetail);
        instrumentDetailsMap.put(0, details);

        details = new ArrayList<>();
        instrumentDetail = new InstrumentDetail(context.getString(R.string.kotak_title),
                                                context.getString(R.string.kotak_description),
                                                context.getString(R.string.kotak_link));
        details.add(instrumentDetail);
        instrumentDetailsMap.put(1, details);

        details = new ArrayList<>();
        instrumentDetail = new InstrumentDetail(context.getString(R.string.sbi_title),
                                                context.getString(R.string.sbi_description),
                                                context.getString(R.string.sbi_link));
        details.add(instrumentDetail);
        // A second entry goes into the same list, so category 2 shows two items in the order they
        // were added.
        instrumentDetail = new InstrumentDetail(context.getString(R.string.goldman_title),
                                                context.getString(R.string.goldman_description),
                                                context.getString(R.string.goldman_link));
        details.add(instrumentDetail);
        instrumentDetailsMap.put(2, details);

        details = new ArrayList<>();
        instrumentDetail = new InstrumentDetail(context.getString(R.string.motilal_title),
                                                context.getString(R.string.motilal_description),
                                                context.getString(R.string.motilal_link));
        details.add(instrumentDetail);
        instrumentDetailsMap.put(3, details);

        details = new ArrayList<>();
        instrumentDetail = new InstrumentDetail(context.getString(R.string.motilal_mid_title),
                                                context.getString(R.string.motilal_mid_description),
                                                context.getString(R.string.motilal_mid_link));
        details.add(instrumentDetail);
        instrumentDetailsMap.put(4, details);
    }
}
