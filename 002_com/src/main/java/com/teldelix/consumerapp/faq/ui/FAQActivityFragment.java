/*
 * Fragment that loads the FAQ and shows each category as a tab of question rows, with a toolbar, a
 * support action and a delayed context-help overlay pointing at that action. Dagger injects the
 * service and app state in onCreate, createPresenter starts the download, and the presenter's
 * callback initializeFAQView builds the pager and tabs. A Handler runs the overlay after a delay
 * and is cleared when the view is destroyed. The back key and the support action close the overlay
 * first.
 */
package com.teldelix.consumerapp.faq.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.teldelix.consumerapp.MainApplication;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.contextHelp.contextHelper.ContextHelper;
import com.teldelix.consumerapp.contextHelp.contextHelper.ShowcaseContextHelper;
import com.teldelix.consumerapp.contextHelp.utils.ContextHelpUtils;
import com.teldelix.consumerapp.contextHelp.views.ContextHelpShowcaseDrawer;
import com.teldelix.consumerapp.contextHelp.views.ToolbarActionItemTarget;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.ui.BackPressedListener;
import com.teldelix.consumerapp.core.ui.BaseActivity;
import com.teldelix.consumerapp.core.ui.BaseMvpFragment;
import com.teldelix.consumerapp.core.util.AppUtils;
import com.teldelix.consumerapp.faq.adapters.FAQTabPagerAdapter;
import com.teldelix.consumerapp.faq.models.FAQ;
import com.teldelix.consumerapp.faq.presenters.FAQPresenter;
import com.teldelix.consumerapp.faq.services.FAQService;
import com.teldelix.consumerapp.faq.views.FAQActivityView;

import java.util.List;

import javax.inject.Inject;

public class FAQActivityFragment extends BaseMvpFragment<FAQActivityView, FAQPresenter> implements FAQActivityView, BackPressedListener {

    @Inject
    FAQService faqService;

    @Bind(R.id.vp_faq_tab)
    ViewPager mViewPager;

    @Bind(R.id.tl_faq)
    TabLayout tabLayout;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Inject
    AppState mAppState;

    private FAQTabPagerAdapter faqTabPagerAdapter;
    private ContextHelper contextHelper;
    private final Handler contextHelpHandler = new Handler();

    /**
     * The request starts as soon as the presenter is built, and the presenter ignores its result
     * unless a view is attached when it arrives.
     */
    @Override
    public FAQPresenter createPresenter() {
        FAQPresenter faqPresenter = new FAQPresenter(getContext(), faqService);
        faqPresenter.getFAQData();
        return faqPresenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((MainApplication) getActivity().getApplication()).getAppComponent().inject(this);
        ((BaseActivity) getActivity()).setBackPressedListener(this);
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_faq, container, false);
        ButterKnife.bind(this, view);
        bindRootView(view);
        setupActionBar();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Drops the pending context-help runnable so that it cannot run after the views it points
        // at are gone.
        contextHelpHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    private void setupActionBar() {
        ((AppBarLayout.LayoutParams) toolbar.getLayoutParams()).setScrollFlags(
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
                        | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        ActionBar mActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
            mActionBar.setTitle("FAQ");
            mActionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
        }
    }

    @Override
    public void initializeFAQView(List<FAQ> faqList) {
        vFullLoader.setVisibility(View.GONE);
        // Uses the activity's fragment manager, so the tab fragments are managed at activity
        // level.
        faqTabPagerAdapter = new FAQTabPagerAdapter(getActivity().getSupportFragmentManager());

        // One tab per category, titled with its category and listing its entries; an empty list
        // yields a pager with no tabs.
        for (FAQ faq : faqList) {
            faqTabPagerAdapter.addFragment(FAQEntryFragment.newInstance(faq.getEntries()), faq.getCategory());
        }

        mViewPager.setAdapter(faqTabPagerAdapter);
        tabLayout.setupWithViewPager(mViewPager);

        // The overlay is set up only after data arrives, so contextHelper stays null until then.
        initContextHelper();
        showContextHelp(500);
    }


    private void showContextHelp(int delay) {
        // The runnable is queued on contextHelpHandler so that onDestroyView can cancel it.
        contextHelpHandler.postDelayed(new Runnable() {
            public void run() {
                contextHelper.showContextHelp();
            }
        }, delay);
    }

    private void initContextHelper() {
        // Outer ring radius in pixels, read from a dimension resource; the drawer's inner radius
        // is 20 px less.
        float showcaseApplicationIconMaterialRadius =
                getResources().getDimension(
                        R.dimen.context_help_outer_radius_material_small);
        contextHelper = new ShowcaseContextHelper(
                getActivity(),
                new ToolbarActionItemTarget(toolbar, R.id.action_support),
                R.string.support_chat_context_help_text,
                new ContextHelpShowcaseDrawer(
                        getResources(),
                        showcaseApplicationIconMaterialRadius - 20,
                        showcaseApplicationIconMaterialRadius),
                ContextHelpUtils.getButtonLayoutParams(getContext(), 24, 208),
                false,
                2009L);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_faq, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_support:
                // Closes an open overlay before connecting to support, so it does not stay over
                // the screen.
                if (ContextHelpUtils.isShowing(contextHelper)) {
                    contextHelper.hide();
                }
                AppUtils.connectToSupport(getContext(), mAppState);
                break;
            case android.R.id.home:
                finishActivity();
                break;
        }
        // Both handled items still fall through to the superclass result rather than returning
        // true.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onBackPressed() {
        if (ContextHelpUtils.isShowing(contextHelper)) {
            contextHelper.hide();
            return true;
        }
        return false;
    }
}
