/*
 * Shows the detail screen for one instrument category, chosen by an extra on the launching
 * Activity's Intent. onCreate gets the app component from the Application, injects this fragment
 * and reads the category. onCreateView inflates the layout, binds views and installs the toolbar
 * as the action bar. onActivityCreated asks the presenter for that category's details, and the
 * presenter calls back showData. showData styles the header by category and fills the RecyclerView
 * with the returned list. createPresenter reads appComponent, so it depends on onCreate having set
 * that field.
 */
package com.teldelix.consumerapp.investment.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.orhanobut.logger.Logger;
import com.teldelix.consumerapp.MainApplication;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.components.AppComponent;
import com.teldelix.consumerapp.core.ui.BaseMvpFragment;
import com.teldelix.consumerapp.investment.adapters.InstrumentDetailsAdapter;
import com.teldelix.consumerapp.investment.models.InstrumentDetail;
import com.teldelix.consumerapp.investment.presenters.InstrumentDetailsPresenter;
import com.teldelix.consumerapp.investment.views.InstrumentDetailsView;

import java.util.List;

public class InstrumentDetailsActivityFragment extends
        BaseMvpFragment<InstrumentDetailsView, InstrumentDetailsPresenter>
        implements InstrumentDetailsView {

    /**
     * Set in onCreate from MainApplication. Used both for injection and to create the presenter.
     */
    private AppComponent appComponent;

    /**
     * These view fields are filled by the Butter Knife binder during onCreateView and set to null
     * on unbind. They are protected or package-private so the binder in the same package can
     * assign them.
     */
    protected AppBarLayout appBarLayout;
    protected Toolbar toolbar;
    protected RecyclerView recyclerViewInstrumentDetails;
    TextView tvInstrumentDetailTitle1;
    TextView tvInstrumentDetailDescription1;
    NestedScrollView svInstrumentDetails;

    /**
     * Category key from the Intent extra instrumentCategory, with 0 when the extra is absent. It
     * serves as the presenter's map key and also selects the header style in showData.
     */
    private int instrumentDetailCategory;
    private InstrumentDetailsAdapter adapterInstrumentDetails;

    @Override
    public InstrumentDetailsPresenter createPresenter() {
        return appComponent.createInstrumentDetailsPresenter();
    }

    /**
     * The framework recreates fragments through an empty public constructor.
     */
    public InstrumentDetailsActivityFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appComponent =
                ((MainApplication) getActivity().getApplication()).getAppComponent();
        appComponent.inject(this);
        // Read once here and kept in the field, so later lifecycle calls use the same category.
        instrumentDetailCategory = getActivity().getIntent().getIntExtra("instrumentCategory", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_instrument_details, container, false);
        ButterKnife.bind(this, rootView);
        setupActionBar();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The request goes out before super.onActivityCreated. The presenter delivers data only if
        // it sees the view attached at this moment.
        getPresenter().getInstrumentDetails(instrumentDetailCategory);
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Runs after ButterKnife.bind, because toolbar must already be set when it is passed to
     * setSupportActionBar. The title is hidden and the up arrow is replaced by a close icon.
     */
    private void setupActionBar() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
        }
    }

    @Override
    public void showData(List<InstrumentDetail> instrumentDetails) {
        Logger.v("Showdata");
        Logger.v("InstrumentDetails %s", instrumentDetailCategory);
        // The category picks the scroll view's background color and the header texts. For a
        // category outside 0 to 4, no case matches and the header keeps what the layout set. Case
        // 4 is the last case, so it needs no break.
        switch (instrumentDetailCategory) {
            case 0:
                Logger.v("0");
                svInstrumentDetails.setBackgroundColor(
                        ContextCompat.getColor(getContext(), R.color.instrumentGilt));
                tvInstrumentDetailTitle1.setText(R.string.instrument_category_gov);
                tvInstrumentDetailDescription1.setText(R.string.instrument_category_gov_description);
                break;
            case 1:
                Logger.v("1");
                svInstrumentDetails.setBackgroundColor(
                        ContextCompat.getColor(getContext(), R.color.instrumentGold));
                tvInstrumentDetailTitle1.setText(R.string.instrument_category_gold);
                tvInstrumentDetailDescription1.setText(R.string.instrument_category_gold_description);
                break;
            case 2:
                Logger.v("2");
                svInstrumentDetails.setBackgroundColor(
                        ContextCompat.getColor(getContext(), R.color.instrumentDomlg));
                tvInstrumentDetailTitle1.setText(R.string.instrument_category_domlg);
                tvInstrumentDetailDescription1.setText(R.string.instrument_category_domlg_description);
                break;
            case 3:
                Logger.v("3");
                svInstrumentDetails.setBackgroundColor(
                        ContextCompat.getColor(getContext(), R.color.instrumentIe));
                tvInstrumentDetailTitle1.setText(R.string.instrument_category_intlg);
                tvInstrumentDetailDescription1.setText(R.string.instrument_category_intlg_description);
                break;
            case 4:
                Logger.v("4");
                svInstrumentDetails.setBackgroundColor(
                        ContextCompat.getColor(getContext(), R.color.instrumentDommd));
                tvInstrumentDetailTitle1.setText(R.string.instrument_category_dommd);
                tvInstrumentDetailDescription1.setText(R.string.instrument_category_dommd_description);
        }

        // A new layout manager and adapter are made on each call, replacing earlier ones. setData
        // runs before setAdapter, so the list is in place when the RecyclerView first asks for
        // items.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        adapterInstrumentDetails = new InstrumentDetailsAdapter(getContext());
        recyclerViewInstrumentDetails.setLayoutManager(manager);
        adapterInstrumentDetails.setData(instrumentDetails);
        recyclerViewInstrumentDetails.setAdapter(adapterInstrumentDetails);
    }
}
