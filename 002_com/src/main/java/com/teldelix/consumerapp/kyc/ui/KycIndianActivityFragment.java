/*
 * Runs the KYC flow as a three-page ViewPager whose pages, judging by the getters, hold phone
 * (page 0), date of birth (page 1) and PAN (page 2). Next asks the adapter to validate the current
 * page. This fragment is handed to the adapter and is a ValidationListener: success advances the
 * pager or, on page 2, asks the presenter to save, and failure shows one toast per error.
 * getPhone, getDOB and getPAN read the answers back from the page fragments, and onSuccess opens
 * the success screen. Back steps one page back, or returns to the intro screen from the first
 * page.
 */
package com.teldelix.consumerapp.kyc.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.teldelix.consumerapp.MainApplication;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.ui.BackPressedListener;
import com.teldelix.consumerapp.core.ui.BaseActivity;
import com.teldelix.consumerapp.core.ui.BaseMvpFragment;
import com.teldelix.consumerapp.kyc.adapters.KycIndianAdapter;
import com.teldelix.consumerapp.kyc.presenters.KycIndianPresenter;
import com.teldelix.consumerapp.kyc.views.KycIndianView;
import com.teldelix.consumerapp.user.services.UserService;

import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

/**
 * Fragment class for KycIndianActivity
 */
public class KycIndianActivityFragment extends BaseMvpFragment<KycIndianView, KycIndianPresenter> implements
    KycIndianView, Validator.ValidationListener, BackPressedListener {

  @Inject AppState mAppState;
  @Inject UserService mUserService;
  @Inject AnalyticsEventsLogger mAnalyticsEventsLogger;

  ViewPager vpKycIndian;
  KycIndianAdapter mKycIndianAdapter;
  Button skipButton;
  Button nextButton;

  @Override public KycIndianPresenter createPresenter() {
    return new KycIndianPresenter(mAppState, mUserService, mAnalyticsEventsLogger);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    MainApplication application = (MainApplication) getActivity().getApplication();
    // Injection happens before super.onCreate so the @Inject fields are already set when
    // createPresenter passes them to the presenter.
    application.getAppComponent().inject(this);
    ((BaseActivity) getActivity()).setBackPressedListener(this);
    super.onCreate(savedInstanceState);

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_kyc_indian, container, false);
    ButterKnife.bind(this, rootView);
    bindRootView(rootView);

    // vFullLoader comes from the base fragment through bindRootView; it starts hidden on this
    // screen.
    vFullLoader.setVisibility(View.GONE);
    mKycIndianAdapter = new KycIndianAdapter(getActivity().getSupportFragmentManager(), this, getActivity());
    // With three pages, a limit of 3 keeps every page fragment alive, so the getters can read page
    // 0 and page 1 input while page 2 is showing.
    vpKycIndian.setOffscreenPageLimit(3);
    vpKycIndian.setAdapter(mKycIndianAdapter);
    vpKycIndian.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the leftmost visible page while scrolling, so the buttons update during a
        // swipe, not just when it ends. Skip is offered only from page 2.
        if(position == 0){
          skipButton.setVisibility(View.GONE);
          nextButton.setVisibility(View.VISIBLE);
        }
        if(position == 1){
          skipButton.setVisibility(View.GONE);
          nextButton.setVisibility(View.VISIBLE);
        }
        if(position == 2){
          nextButton.setVisibility(View.VISIBLE);
          skipButton.setVisibility(View.VISIBLE);
        }
      }

      @Override
      public void onPageSelected(int position) {

      }

      @Override
      public void onPageScrollStateChanged(int state) {
        // A state of 0 is ViewPager's idle state. Only after a scroll settles is the page now
        // showing told to become active.
        if(state == 0) {
          int position = vpKycIndian.getCurrentItem();
          mKycIndianAdapter.getFragment(position).setActive();
        }
      }
    });

    return rootView;
  }


  @Override
  public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.unbind(this);
    unbindRootView();
  }

  @Override
  public void onValidationSucceeded() {
    // Example: a pass on page 1 only moves to page 2; a pass on page 2 first calls saveKyc and
    // then also asks for the next page.
    if(vpKycIndian.getCurrentItem() == 2){
      getPresenter().saveKyc();
    }
    vpKycIndian.setCurrentItem(vpKycIndian.getCurrentItem() + 1);
    hideKeyboard();
  }

  @Override
  public void onValidationFailed(List<ValidationError> errors) {
    for (ValidationError error : errors) {
      // The collated message joins every failed rule's message for one view, so each failing view
      // produces one toast.
      String message = error.getCollatedErrorMessage(getContext());
      showToast(message);
    }
  }

  void next(){
     // Does not move the pager itself. Moving waits for onValidationSucceeded, so an invalid page
     // keeps the user where they are.
     mKycIndianAdapter.validateField(vpKycIndian.getCurrentItem());
  }

  void skip(Button skipButton){
    // Clears the current page's answer and saves straight away, without running validation.
    mKycIndianAdapter.getFragment(vpKycIndian.getCurrentItem()).setInput(null);
    getPresenter().saveKyc();
  }

  void hideKeyboard() {
    // Hide the keyboard only if a view has focus
    View view = getActivity().getCurrentFocus();
    if (view != null) {
      InputMethodManager inputManager = (InputMethodManager) getActivity()
          .getSystemService(Context.INPUT_METHOD_SERVICE);
      inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    } }

  @Override public String getPAN() {
   // Upper-cases with the default locale, e.g. "ab12cd" becomes "AB12CD".
   return mKycIndianAdapter.getFragment(2).getInput().toUpperCase();
  }

  @Override public DateTime getDOB() {
   // The cast relies on page 1 being a DateInputFragment. The result is null if no date was picked
   // or set.
   return ((DateInputFragment) mKycIndianAdapter.getFragment(1)).getDateInput();
  }

  @Override public String getPhone() {
    return mKycIndianAdapter.getFragment(0).getInput();
  }

  @Override public void onSuccess() {
    startActivity(new Intent(getContext(),KycSuccessActivity.class));
    // Finishing the activity means back from the success screen does not return to this form.
    finishActivity();
  }

  @Override
  public boolean onBackPressed() {
    // Example: from page 2 back goes to page 1. From page 0 it leaves for KycIntroActivity, and
    // true is returned in both cases.
    if(vpKycIndian.getCurrentItem() > 0){
      vpKycIndian.setCurrentItem(vpKycIndian.getCurrentItem() - 1);
      hideKeyboard();
    }
    else{
      startActivity(new Intent(getActivity(), KycIntroActivity.class));
      finishActivity();
    }
    return  true;
  }
}
