/*
 * Connects the onboarding header holder to its layout: it stores the four step rows, their four
 * thumbnail images and the three loader views in fields, and unbind sets those eleven fields back
 * to null. No click listeners are attached here; OnboardingHeaderViewHolder sets one on the
 * current step row and changes thumbnails, alpha and loader visibility itself, which needs these
 * fields filled, so its constructor runs ButterKnife.bind before touching any view.
 */
package com.teldelix.consumerapp.dashboard.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.R;

public class DashboardAdapter$OnboardingHeaderViewHolder$$ViewBinder<T extends DashboardAdapter.OnboardingHeaderViewHolder>
  implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The thumbnails mark each step as done or next; the holder's constructor swaps their images
    // by onboarding status.
    view = finder.findRequiredView(source, R.id.dashboard_onboarding_step1_thumb, "field 'ivStep1Thumb'");
    target.ivStep1Thumb = finder.castView(view, R.id.dashboard_onboarding_step1_thumb, "field 'ivStep1Thumb'");
    view = finder.findRequiredView(source, R.id.dashboard_onboarding_step2_thumb, "field 'ivStep2Thumb'");
    target.ivStep2Thumb = finder.castView(view, R.id.dashboard_onboarding_step2_thumb, "field 'ivStep2Thumb'");
    view = finder.findRequiredView(source, R.id.dashboard_onboarding_step3_thumb, "field 'ivStep3Thumb'");
    target.ivStep3Thumb = finder.castView(view, R.id.dashboard_onboarding_step3_thumb, "field 'ivStep3Thumb'");
    // The payment step views are required even when the holder hides that row, so the layout must
    // contain them either way.
    view = finder.findRequiredView(source, R.id.dashboard_onboarding_stepPayment_thumb, "field 'ivStepPaymentThumb'");
    target.ivStepPaymentThumb = finder.castView(view, R.id.dashboard_onboarding_stepPayment_thumb, "field 'ivStepPaymentThumb'");
    view = finder.findRequiredView(source, R.id.dashboard_onboarding_step1, "field 'dashboardOnboardingStep1'");
    target.dashboardOnboardingStep1 = finder.castView(view, R.id.dashboard_onboarding_step1, "field 'dashboardOnboardingStep1'");
    view = finder.findRequiredView(source, R.id.dashboard_onboarding_step2, "field 'dashboardOnboardingStep2'");
    target.dashboardOnboardingStep2 = finder.castView(view, R.id.dashboard_onboarding_step2, "field 'dashboardOnboardingStep2'");
    view = finder.findRequiredView(source, R.id.dashboard_onboarding_step3, "field 'dashboardOnboardingStep3'");
    target.dashboardOnboardingStep3 = finder.castView(view, R.id.dashboard_onboarding_step3, "field 'dashboardOnboardingStep3'");
    view = finder.findRequiredView(source, R.id.dashboard_onboarding_stepPayment, "field 'dashboardOnboardingStepPayment'");
    target.dashboardOnboardingStepPayment = finder.castView(view, R.id.dashboard_onboarding_stepPayment, "field 'dashboardOnboardingStepPayment'");
    // The loader views are filled by callLoaderApi and callUserApi, which load the image and
    // rotate the quote text.
    view = finder.findRequiredView(source, R.id.dashboard_loading_layout, "field 'dashboardLoaderLayout'");
    target.dashboardLoaderLayout = finder.castView(view, R.id.dashboard_loading_layout, "field 'dashboardLoaderLayout'");
    view = finder.findRequiredView(source, R.id.dashboard_loading_image, "field 'dashboardLoaderImage'");
    target.dashboardLoaderImage = finder.castView(view, R.id.dashboard_loading_image, "field 'dashboardLoaderImage'");
    view = finder.findRequiredView(source, R.id.dashboard_loading_text, "field 'dashboardLoaderText'");
    target.dashboardLoaderText = finder.castView(view, R.id.dashboard_loading_text, "field 'dashboardLoaderText'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields leaves the listeners the holder set on the step rows in place.
    target.ivStep1Thumb = null;
    target.ivStep2Thumb = null;
    target.ivStep3Thumb = null;
    target.ivStepPaymentThumb = null;
    target.dashboardOnboardingStep1 = null;
    target.dashboardOnboardingStep2 = null;
    target.dashboardOnboardingStep3 = null;
    target.dashboardOnboardingStepPayment = null;
    target.dashboardLoaderLayout = null;
    target.dashboardLoaderImage = null;
    target.dashboardLoaderText = null;
  }
}
