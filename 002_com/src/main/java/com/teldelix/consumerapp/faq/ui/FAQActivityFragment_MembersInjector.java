/*
 * Dagger members injector that sets FAQActivityFragment's faqService and mAppState fields from two
 * providers. injectMembers asks each provider for a value on every call and assigns it through the
 * static setters. Those setters write the package-private fields directly, so they work only from
 * this package.
 */
package com.teldelix.consumerapp.faq.ui;

import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.faq.services.FAQService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FAQActivityFragment_MembersInjector
    implements MembersInjector<FAQActivityFragment> {
  private final Provider<FAQService> faqServiceProvider;

  private final Provider<AppState> mAppStateProvider;

  public FAQActivityFragment_MembersInjector(
      Provider<FAQService> faqServiceProvider, Provider<AppState> mAppStateProvider) {
    this.faqServiceProvider = faqServiceProvider;
    this.mAppStateProvider = mAppStateProvider;
  }

  @Override
  public void injectMembers(FAQActivityFragment instance) {
    // faqService is set before mAppState, and both are read fresh from their providers, so
    // provider scoping decides whether instances are shared.
    injectFaqService(instance, faqServiceProvider.get());
    injectMAppState(instance, mAppStateProvider.get());
  }

  public static MembersInjector<FAQActivityFragment> create(
      Provider<FAQService> faqServiceProvider, Provider<AppState> mAppStateProvider) {
    return new FAQActivityFragment_MembersInjector(faqServiceProvider, mAppStateProvider);
  }

  public static void injectFaqService(
      FAQActivityFragment instance, FAQService faqService) {
    instance.faqService = faqService;
  }

  public static void injectMAppState(
      FAQActivityFragment instance, AppState mAppState) {
    instance.mAppState = mAppState;
  }
}
