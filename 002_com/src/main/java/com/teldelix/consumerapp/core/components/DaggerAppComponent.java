/*
 * Builds the app-wide Dagger object graph and hands its objects to screens, services and
 * presenters. A Builder collects eight modules and passes them to the private constructor, which
 * calls initialize to wire one provider per dependency. The inject methods and create…Presenter
 * methods then read from those providers. Nearly every provider is wrapped in DoubleCheck, so one
 * component instance creates each object on its first get() and returns that same object to every
 * later caller. Some values are not cached here and are produced again on each request: the
 * FragmentLifecycleListener, the context-help store, the context given to presenters, and each
 * presenter. Order matters only inside initialize, where each provider must be assigned before any
 * factory that takes it.
 */
package com.teldelix.consumerapp.core.components;

import android.app.Application;
import android.content.SharedPreferences;

import com.clevertap.android.sdk.CleverTapAPI;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.squareup.otto.Bus;
import com.teldelix.consumerapp.MainApplication;
import com.teldelix.consumerapp.MainApplication_MembersInjector;
import com.teldelix.consumerapp.aliceblue.AliceActivityFragment;
import com.teldelix.consumerapp.aliceblue.AliceActivityFragment_MembersInjector;
import com.teldelix.consumerapp.auth.services.AuthService;
import com.teldelix.consumerapp.auth.ui.EmailLoginFragment;
import com.teldelix.consumerapp.auth.ui.EmailLoginFragment_MembersInjector;
import com.teldelix.consumerapp.auth.ui.LoginFragment;
import com.teldelix.consumerapp.auth.ui.LoginFragment_MembersInjector;
import com.teldelix.consumerapp.auth.ui.OtpInputActivity;
import com.teldelix.consumerapp.auth.ui.OtpInputActivity_MembersInjector;
import com.teldelix.consumerapp.auth.ui.UserNameActivity;
import com.teldelix.consumerapp.auth.ui.UserNameActivity_MembersInjector;
import com.teldelix.consumerapp.blog.BlogActivityFragment;
import com.teldelix.consumerapp.blog.BlogActivityFragment_MembersInjector;
import com.teldelix.consumerapp.contextHelp.module.ContextHelpModule;
import com.teldelix.consumerapp.contextHelp.module.ContextHelpModule_ProvidesContextHelpStoreFactory;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppData;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.modules.AnalyticsModule;
import com.teldelix.consumerapp.core.modules.AnalyticsModule_ProvidesAnalyticsUtilsFactory;
import com.teldelix.consumerapp.core.modules.AnalyticsModule_ProvidesAppEventsLoggerFactory;
import com.teldelix.consumerapp.core.modules.AnalyticsModule_ProvidesCleverTapFactory;
import com.teldelix.consumerapp.core.modules.AnalyticsModule_ProvidesFirebaseAnalyticsFactory;
import com.teldelix.consumerapp.core.modules.AnalyticsModule_ProvidesTeldelixAnalytisServiceFactory;
import com.teldelix.consumerapp.core.modules.ApiServiceModule;
import com.teldelix.consumerapp.core.modules.ApiServiceModule_AuthServiceProviderFactory;
import com.teldelix.consumerapp.core.modules.ApiServiceModule_BankDetailsServiceProviderFactory;
import com.teldelix.consumerapp.core.modules.ApiServiceModule_BrokerServiceProviderFactory;
import com.teldelix.consumerapp.core.modules.ApiServiceModule_EtfServiceProviderFactory;
import com.teldelix.consumerapp.core.modules.ApiServiceModule_FaqServiceProviderFactory;
import com.teldelix.consumerapp.core.modules.ApiServiceModule_GoalServiceProviderFactory;
import com.teldelix.consumerapp.core.modules.ApiServiceModule_PortfolioServiceProviderFactory;
import com.teldelix.consumerapp.core.modules.ApiServiceModule_RiskServiceProviderFactory;
import com.teldelix.consumerapp.core.modules.ApiServiceModule_UserServiceProviderFactory;
import com.teldelix.consumerapp.core.modules.AppModule;
import com.teldelix.consumerapp.core.modules.AppModule_ProvidesApplicationFactory;
import com.teldelix.consumerapp.core.modules.AppModule_ProvidesBusFactory;
import com.teldelix.consumerapp.core.modules.AppModule_ProvidesContextFactory;
import com.teldelix.consumerapp.core.modules.GoogleModule;
import com.teldelix.consumerapp.core.modules.GoogleModule_ProvidesGoogleApiClientFactory;
import com.teldelix.consumerapp.core.modules.GoogleModule_ProvidesGoogleSignInOptionsFactory;
import com.teldelix.consumerapp.core.modules.HelperModule;
import com.teldelix.consumerapp.core.modules.HelperModule_ProvidesGoalHelperFactory;
import com.teldelix.consumerapp.core.modules.NetModule;
import com.teldelix.consumerapp.core.modules.NetModule_FragmentLifeCycleProviderFactory;
import com.teldelix.consumerapp.core.modules.NetModule_OkHttpClientProviderFactory;
import com.teldelix.consumerapp.core.modules.NetModule_ProvideGsonFactory;
import com.teldelix.consumerapp.core.modules.NetModule_ProvideOkHttpCacheFactory;
import com.teldelix.consumerapp.core.modules.NetModule_ProvideOkHttpClientFactory;
import com.teldelix.consumerapp.core.modules.NetModule_ProvideRetrofitFactory;
import com.teldelix.consumerapp.core.modules.StorageModule;
import com.teldelix.consumerapp.core.modules.StorageModule_ProvideAppDataFactory;
import com.teldelix.consumerapp.core.modules.StorageModule_ProvideAppStateFactory;
import com.teldelix.consumerapp.core.modules.StorageModule_ProvideRiskInvestmentsFactory;
import com.teldelix.consumerapp.core.modules.StorageModule_ProvideSharedPreferencesFactory;
import com.teldelix.consumerapp.core.ui.BaseActivity;
import com.teldelix.consumerapp.core.ui.BaseActivity_MembersInjector;
import com.teldelix.consumerapp.core.ui.LoggedInActivity;
import com.teldelix.consumerapp.core.ui.LoggedInActivity_MembersInjector;
import com.teldelix.consumerapp.core.ui.NavigationHeaderFragment;
import com.teldelix.consumerapp.core.ui.NavigationHeaderFragment_MembersInjector;
import com.teldelix.consumerapp.core.util.FragmentLifecycleListener;
import com.teldelix.consumerapp.core.util.OkHttpClientProvider;
import com.teldelix.consumerapp.customui.stepform.TextInputFragment;
import com.teldelix.consumerapp.customui.stepform.TextInputFragment_MembersInjector;
import com.teldelix.consumerapp.dashboard.services.BrokerService;
import com.teldelix.consumerapp.dashboard.ui.BrokerListActivityFragment;
import com.teldelix.consumerapp.dashboard.ui.BrokerListActivityFragment_MembersInjector;
import com.teldelix.consumerapp.dashboard.ui.ClientActivity;
import com.teldelix.consumerapp.dashboard.ui.ClientActivity_MembersInjector;
import com.teldelix.consumerapp.dashboard.ui.DashboardActivity;
import com.teldelix.consumerapp.dashboard.ui.DashboardActivityFragment;
import com.teldelix.consumerapp.dashboard.ui.DashboardActivityFragment_MembersInjector;
import com.teldelix.consumerapp.dashboard.ui.DashboardActivity_MembersInjector;
import com.teldelix.consumerapp.dashboard.ui.HarmoneyFragment;
import com.teldelix.consumerapp.dashboard.ui.HarmoneyFragment_MembersInjector;
import com.teldelix.consumerapp.dhan.DhanActivity;
import com.teldelix.consumerapp.dhan.DhanActivityFragment;
import com.teldelix.consumerapp.dhan.DhanActivityFragment_MembersInjector;
import com.teldelix.consumerapp.edelweiss.EdelweissActivity;
import com.teldelix.consumerapp.edelweiss.EdelweissActivityFragment;
import com.teldelix.consumerapp.edelweiss.EdelweissActivityFragment_MembersInjector;
import com.teldelix.consumerapp.etf.EtfService;
import com.teldelix.consumerapp.faq.services.FAQService;
import com.teldelix.consumerapp.faq.ui.FAQActivityFragment;
import com.teldelix.consumerapp.faq.ui.FAQActivityFragment_MembersInjector;
import com.teldelix.consumerapp.fivePaisa.FivePaisaActivityFragment;
import com.teldelix.consumerapp.fivePaisa.FivePaisaActivityFragment_MembersInjector;
import com.teldelix.consumerapp.goal.presenters.GoalCreatePresenter;
import com.teldelix.consumerapp.goal.services.GoalService;
import com.teldelix.consumerapp.goal.ui.EditGoalPlanActivity;
import com.teldelix.consumerapp.goal.ui.EditGoalPlanActivity_MembersInjector;
import com.teldelix.consumerapp.goal.ui.EditGoalPlanBaseFragment_MembersInjector;
import com.teldelix.consumerapp.goal.ui.EditGoalPlanFragmentForOfflineKyc;
import com.teldelix.consumerapp.goal.ui.EditGoalPlanFragmentForOnlineKyc;
import com.teldelix.consumerapp.goal.ui.EditGoalRotaryActivityFragment;
import com.teldelix.consumerapp.goal.ui.EditGoalRotaryActivityFragment_MembersInjector;
import com.teldelix.consumerapp.goal.ui.GoalCreateFragment;
import com.teldelix.consumerapp.goal.ui.GoalCreateFragment_MembersInjector;
import com.teldelix.consumerapp.goal.ui.GoalCreateIntroActivityFragment;
import com.teldelix.consumerapp.goal.ui.GoalCreateIntroActivityFragment_MembersInjector;
import com.teldelix.consumerapp.goal.ui.GoalCreateTypeFragment;
import com.teldelix.consumerapp.goal.ui.GoalCreateTypeFragment_MembersInjector;
import com.teldelix.consumerapp.goal.ui.GoalPlanActivityFragment;
import com.teldelix.consumerapp.goal.ui.GoalPlanActivityFragment_MembersInjector;
import com.teldelix.consumerapp.goal.ui.GoalPlanSummaryFragment;
import com.teldelix.consumerapp.goal.ui.GoalPlanSummaryFragment_MembersInjector;
import com.teldelix.consumerapp.goal.ui.GoalSingleActivityFragment;
import com.teldelix.consumerapp.goal.ui.GoalSingleActivityFragment_MembersInjector;
import com.teldelix.consumerapp.goal.ui.GoalWealthMaxPlanSummaryFragment;
import com.teldelix.consumerapp.goal.ui.GoalWealthMaxPlanSummaryFragment_MembersInjector;
import com.teldelix.consumerapp.goal.utils.GoalHelper;
import com.teldelix.consumerapp.icici.ICICIActivityFragment;
import com.teldelix.consumerapp.icici.ICICIActivityFragment_MembersInjector;
import com.teldelix.consumerapp.introscreens.ui.IntroFlipperActivity;
import com.teldelix.consumerapp.introscreens.ui.IntroFlipperActivity_MembersInjector;
import com.teldelix.consumerapp.investment.presenters.InstrumentDetailsPresenter;
import com.teldelix.consumerapp.investment.services.PortfolioService;
import com.teldelix.consumerapp.investment.ui.InstrumentDetailsActivityFragment;
import com.teldelix.consumerapp.investment.ui.InvestmentDashboardActivityFragment;
import com.teldelix.consumerapp.investment.ui.InvestmentDashboardActivityFragment_MembersInjector;
import com.teldelix.consumerapp.invite.ui.InviteAFriendActivityFragment;
import com.teldelix.consumerapp.invite.ui.InviteAFriendActivityFragment_MembersInjector;
import com.teldelix.consumerapp.kotak.KotakActivityFragment;
import com.teldelix.consumerapp.kotak.KotakActivityFragment_MembersInjector;
import com.teldelix.consumerapp.kyc.ui.KycIndianActivityFragment;
import com.teldelix.consumerapp.kyc.ui.KycIndianActivityFragment_MembersInjector;
import com.teldelix.consumerapp.kyc.ui.KycIntroActivityFragment;
import com.teldelix.consumerapp.kyc.ui.KycIntroActivityFragment_MembersInjector;
import com.teldelix.consumerapp.kyc.ui.KycNRIActivityFragment;
import com.teldelix.consumerapp.kyc.ui.KycNRIActivityFragment_MembersInjector;
import com.teldelix.consumerapp.kyc.ui.KycSuccessActivityFragment;
import com.teldelix.consumerapp.kyc.ui.KycSuccessActivityFragment_MembersInjector;
import com.teldelix.consumerapp.notification.ui.NotificationListActivityFragment;
import com.teldelix.consumerapp.notification.ui.NotificationListActivityFragment_MembersInjector;
import com.teldelix.consumerapp.pay.presenter.SubscriptionPresenter;
import com.teldelix.consumerapp.pay.ui.PANDetailsActivityFragment;
import com.teldelix.consumerapp.pay.ui.PANDetailsActivityFragment_MembersInjector;
import com.teldelix.consumerapp.pay.ui.PaymentWebViewFragment;
import com.teldelix.consumerapp.pay.ui.PaymentWebViewFragment_MembersInjector;
import com.teldelix.consumerapp.pay.ui.SubscriptionActivity;
import com.teldelix.consumerapp.pay.ui.SubscriptionActivityFragment;
import com.teldelix.consumerapp.pay.ui.SubscriptionActivityFragment_MembersInjector;
import com.teldelix.consumerapp.payment.ui.PaymentActivity;
import com.teldelix.consumerapp.fcm.MyFcmMessageListenerService;
import com.teldelix.consumerapp.fcm.MyFcmMessageListenerService_MembersInjector;
import com.teldelix.consumerapp.pin.ui.LockUserActivity;
import com.teldelix.consumerapp.pin.ui.LockUserActivity_MembersInjector;
import com.teldelix.consumerapp.pin.ui.OutOfAttemptsActivity;
import com.teldelix.consumerapp.pin.ui.OutOfAttemptsActivity_MembersInjector;
import com.teldelix.consumerapp.pin.ui.PinActionActivityFragment;
import com.teldelix.consumerapp.pin.ui.PinActionActivityFragment_MembersInjector;
import com.teldelix.consumerapp.pin.ui.PinActivity;
import com.teldelix.consumerapp.pin.ui.PinActivity_MembersInjector;
import com.teldelix.consumerapp.pin.ui.PinSetupActivity;
import com.teldelix.consumerapp.pin.ui.PinSetupActivity_MembersInjector;
import com.teldelix.consumerapp.privacy.PrivacyActivity;
import com.teldelix.consumerapp.privacy.PrivacyActivityFragment;
import com.teldelix.consumerapp.risk.models.RiskInvestments;
import com.teldelix.consumerapp.risk.services.RiskService;
import com.teldelix.consumerapp.risk.ui.RiskAssessmentActivityFragment;
import com.teldelix.consumerapp.risk.ui.RiskAssessmentActivityFragment_MembersInjector;
import com.teldelix.consumerapp.risk.ui.RiskIntroActivityFragment;
import com.teldelix.consumerapp.risk.ui.RiskIntroActivityFragment_MembersInjector;
import com.teldelix.consumerapp.risk.ui.RiskIntroStep0Fragment;
import com.teldelix.consumerapp.risk.ui.RiskIntroStep0Fragment_MembersInjector;
import com.teldelix.consumerapp.risk.ui.RiskIntroStep2Fragment;
import com.teldelix.consumerapp.risk.ui.RiskIntroStep2Fragment_MembersInjector;
import com.teldelix.consumerapp.risk.ui.RiskIntroStep3Fragment;
import com.teldelix.consumerapp.risk.ui.RiskIntroStep3Fragment_MembersInjector;
import com.teldelix.consumerapp.risk.ui.RiskSelectActivityFragment;
import com.teldelix.consumerapp.risk.ui.RiskSelectActivityFragment_MembersInjector;
import com.teldelix.consumerapp.settings.services.BankDetailsService;
import com.teldelix.consumerapp.settings.ui.SettingsActivityFragment;
import com.teldelix.consumerapp.settings.ui.SettingsActivityFragment_MembersInjector;
import com.teldelix.consumerapp.splash.ui.SplashActivity;
import com.teldelix.consumerapp.splash.ui.SplashActivityFragment;
import com.teldelix.consumerapp.splash.ui.SplashActivityFragment_MembersInjector;
import com.teldelix.consumerapp.teldelixAnalytics.services.TeldelixAnalyticsService;
import com.teldelix.consumerapp.trade.presenters.TradeUpdateListPresenter;
import com.teldelix.consumerapp.trade.ui.TradeUpdateListActivityFragment;
import com.teldelix.consumerapp.trade.ui.TradeUpdateListActivityFragment_MembersInjector;
import com.teldelix.consumerapp.trade_smart.TradeSmartActivityFragment;
import com.teldelix.consumerapp.trade_smart.TradeSmartActivityFragment_MembersInjector;
import com.teldelix.consumerapp.ralvonor.RalvonorActivity;
import com.teldelix.consumerapp.ralvonor.RalvonorActivity_MembersInjector;
import com.teldelix.consumerapp.user.services.UserService;
import com.teldelix.consumerapp.user.ui.ProfileActivity;
import com.teldelix.consumerapp.user.ui.ProfileActivityFragment;
import com.teldelix.consumerapp.user.ui.ProfileActivityFragment_MembersInjector;
import com.teldelix.consumerapp.user.ui.ProfileActivity_MembersInjector;
import com.teldelix.consumerapp.zerodha.ZerodhaActivityFragment;
import com.teldelix.consumerapp.zerodha.ZerodhaActivityFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Root of most of the graph: the Teldelix analytics service, shared preferences, Google API
   * client, OkHttp cache, OkHttp client wrapper and goal helper all take the Application from this
   * cached provider.
   */
  private Provider<Application> providesApplicationProvider;

  /**
   * One cached SharedPreferences. AppState is built from it, and getFragmentLifecycleListener
   * passes it into every listener made in this class.
   */
  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<GoogleSignInOptions> providesGoogleSignInOptionsProvider;

  private Provider<GoogleApiClient> providesGoogleApiClientProvider;

  /**
   * Cached AppState built from the shared preferences and the Google API client. Nearly every
   * injector and presenter receives this one instance, and the analytics logger and the OkHttp
   * client wrapper are wired to it as well.
   */
  private Provider<AppState> provideAppStateProvider;

  private Provider<CleverTapAPI> providesCleverTapProvider;

  /**
   * Combined analytics logger. Most screens receive it, and its first get() builds the five
   * objects it is assembled from.
   */
  private Provider<AnalyticsEventsLogger> providesAnalyticsUtilsProvider;

  private Provider<TeldelixAnalyticsService> providesTeldelixAnalytisServiceProvider;

  private Provider<FirebaseAnalytics> providesFirebaseAnalyticsProvider;

  private Provider<AppEventsLogger> providesAppEventsLoggerProvider;

  private Provider<UserService> userServiceProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<Cache> provideOkHttpCacheProvider;

  /**
   * The only provider field not wrapped in DoubleCheck, so each get() on it runs the module method
   * again. Its one consumer in this class is the cached OkHttpClient provider.
   */
  private Provider<OkHttpClientProvider> okHttpClientProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * Cached Retrofit instance. Every API service provider takes this one provider, so all services
   * are created from the same Retrofit object.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<AuthService> authServiceProvider;

  /**
   * A single Otto Bus shared by every screen injected here. An event posted by one screen reaches
   * the subscribers registered by any other screen on this component.
   */
  private Provider<Bus> providesBusProvider;

  private Provider<GoalService> goalServiceProvider;

  /**
   * Cached BrokerService. ClientActivity is its only consumer in this class.
   */
  private Provider<BrokerService> BrokerServiceProvider;

  private Provider<RiskService> riskServiceProvider;

  /**
   * Cached AppData, created by the storage module with no other input. The risk, goal and
   * edit-goal screens and createGoalPresenter all share it.
   */
  private Provider<AppData> provideAppDataProvider;

  private Provider<GoalHelper> providesGoalHelperProvider;

  private Provider<BankDetailsService> bankDetailsServiceProvider;

  /**
   * Cached RiskInvestments, read only by RiskSelectActivityFragment and ProfileActivityFragment.
   */
  private Provider<RiskInvestments> provideRiskInvestmentsProvider;

  private Provider<PortfolioService> portfolioServiceProvider;

  private Provider<FAQService> faqServiceProvider;

  private Provider<EtfService> etfServiceProvider;

  /**
   * Stored after construction because createInstrumentDetailsPresenter and
   * createSubscriptionPresenter ask it for a context on every call.
   */
  private final AppModule appModule;

  /**
   * Stored because getFragmentLifecycleListener calls into this module on each request instead of
   * keeping a listener.
   */
  private final NetModule netModule;

  /**
   * Stored because two injectors request a context-help store from this module each time they run,
   * and nothing caches the store in between.
   */
  private final ContextHelpModule contextHelpModule;

  /**
   * Private, so a component can only come from Builder.build(), which has already checked the
   * required modules and filled in the optional ones. Only the three modules read after setup are
   * kept as fields. The other five reach the graph solely through the factories created in
   * initialize.
   */
  private DaggerAppComponent(
      AppModule appModuleParam,
      GoogleModule googleModuleParam,
      NetModule netModuleParam,
      ApiServiceModule apiServiceModuleParam,
      StorageModule storageModuleParam,
      HelperModule helperModuleParam,
      ContextHelpModule contextHelpModuleParam,
      AnalyticsModule analyticsModuleParam) {
    this.netModule = netModuleParam;
    this.contextHelpModule = contextHelpModuleParam;
    this.appModule = appModuleParam;
    // Only wiring happens in this call. Because the providers are lazy, no module method runs
    // until some inject or create method first calls get().
    initialize(
        appModuleParam,
        googleModuleParam,
        netModuleParam,
        apiServiceModuleParam,
        storageModuleParam,
        helperModuleParam,
        contextHelpModuleParam,
        analyticsModuleParam);
  }

  /**
   * Entry point for callers: set the modules on the returned Builder, then call build(). Each call
   * returns a new, empty Builder, and each component it builds keeps its own set of cached
   * objects.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs the net module method with the cached SharedPreferences and Bus each time it is called,
   * and keeps no result. Every fragment injection or presenter that asks for a listener therefore
   * triggers a separate module call. The preferences and bus passed into the listener are always
   * the shared instances.
   */
  private FragmentLifecycleListener getFragmentLifecycleListener() {
    return NetModule_FragmentLifeCycleProviderFactory.FragmentLifeCycleProvider(
        netModule, provideSharedPreferencesProvider.get(), providesBusProvider.get());
  }

  /**
   * Creates every provider in dependency order. Each factory's create() captures the provider
   * objects it is given at that moment, so a field must be assigned before any later factory takes
   * it. For example, moving the SharedPreferences assignment below the AppState one would pass the
   * still-null field to the AppState factory. DoubleCheck makes each wrapped provider build its
   * value on the first get() and return that same value afterwards.
   */
  private void initialize(
      final AppModule appModuleParam,
      final GoogleModule googleModuleParam,
      final NetModule netModuleParam,
      final ApiServiceModule apiServiceModuleParam,
      final StorageModule storageModuleParam,
      final HelperModule helperModuleParam,
      final ContextHelpModule contextHelpModuleParam,
      final AnalyticsModule analyticsModuleParam) {
    // Assigned first because six later factories take it: the Teldelix analytics service,
    // preferences, Google API client, OkHttp cache, OkHttp client wrapper and goal helper.
    this.providesApplicationProvider = DoubleCheck.provider(
        AppModule_ProvidesApplicationFactory.create(
            appModuleParam));
    // Built from the Application. Its only consumer in this class is the analytics logger, and the
    // same holds for the Firebase and AppEventsLogger providers that follow.
    this.providesTeldelixAnalytisServiceProvider = DoubleCheck.provider(
        AnalyticsModule_ProvidesTeldelixAnalytisServiceFactory.create(
            analyticsModuleParam,
            providesApplicationProvider));
    this.providesFirebaseAnalyticsProvider = DoubleCheck.provider(
        AnalyticsModule_ProvidesFirebaseAnalyticsFactory.create(
            analyticsModuleParam));
    this.providesAppEventsLoggerProvider = DoubleCheck.provider(
        AnalyticsModule_ProvidesAppEventsLoggerFactory.create(
            analyticsModuleParam));
    // Assigned before AppState, whose factory takes this provider as its first input.
    this.provideSharedPreferencesProvider = DoubleCheck.provider(
        StorageModule_ProvideSharedPreferencesFactory.create(
            storageModuleParam,
            providesApplicationProvider));
    // The sign-in options need only the Google module and feed only the GoogleApiClient provider
    // created next.
    this.providesGoogleSignInOptionsProvider = DoubleCheck.provider(
        GoogleModule_ProvidesGoogleSignInOptionsFactory.create(
            googleModuleParam));
    // Combines the Application with the sign-in options. The one cached client goes to AppState,
    // the splash fragment and the login fragment.
    this.providesGoogleApiClientProvider = DoubleCheck.provider(
        GoogleModule_ProvidesGoogleApiClientFactory.create(
            googleModuleParam,
            providesApplicationProvider,
            providesGoogleSignInOptionsProvider));
    // Depends on both the preferences and the Google client. Its first get() can therefore also
    // build those two, along with the Application beneath them.
    this.provideAppStateProvider = DoubleCheck.provider(
        StorageModule_ProvideAppStateFactory.create(
            storageModuleParam,
            provideSharedPreferencesProvider,
            providesGoogleApiClientProvider));
    // Needs only the analytics module. Its one cached instance is shared by the analytics logger,
    // MainApplication, and the splash, login, email-login and payment web view fragments.
    this.providesCleverTapProvider = DoubleCheck.provider(
        AnalyticsModule_ProvidesCleverTapFactory.create(
            analyticsModuleParam));
    // The AnalyticsEventsLogger combines five other singletons, and every one of them must be
    // assigned above this line. The first screen that asks for the logger also triggers creation
    // of the Teldelix analytics service, FirebaseAnalytics, AppEventsLogger, AppState and CleverTap
    // if none of them exist yet.
    this.providesAnalyticsUtilsProvider = DoubleCheck.provider(
        AnalyticsModule_ProvidesAnalyticsUtilsFactory.create(
            analyticsModuleParam,
            providesTeldelixAnalytisServiceProvider,
            providesFirebaseAnalyticsProvider,
            providesAppEventsLoggerProvider,
            provideAppStateProvider,
            providesCleverTapProvider));
    // Gson needs only the net module, and in this class only Retrofit consumes it.
    this.provideGsonProvider = DoubleCheck.provider(
        NetModule_ProvideGsonFactory.create(
            netModuleParam));
    // The OkHttp cache is built from the Application and consumed only by the OkHttpClientProvider
    // factory created next.
    this.provideOkHttpCacheProvider = DoubleCheck.provider(
        NetModule_ProvideOkHttpCacheFactory.create(
            netModuleParam,
            providesApplicationProvider));
    // Not wrapped in DoubleCheck, as noted on the field. Through this provider the network layer
    // is wired to AppState, the cache and the Application.
    this.okHttpClientProvider = NetModule_OkHttpClientProviderFactory.create(
        netModuleParam,
        provideAppStateProvider,
        provideOkHttpCacheProvider,
        providesApplicationProvider);
    // Caches the client built from the wrapper, so Retrofit and every service made from it share
    // one OkHttpClient.
    this.provideOkHttpClientProvider = DoubleCheck.provider(
        NetModule_ProvideOkHttpClientFactory.create(
            netModuleParam,
            okHttpClientProvider));
    // Retrofit takes both Gson and the client. Its first get() can pull in the whole chain back to
    // the Application, AppState, preferences and Google client.
    this.provideRetrofitProvider = DoubleCheck.provider(
        NetModule_ProvideRetrofitFactory.create(
            netModuleParam,
            provideGsonProvider,
            provideOkHttpClientProvider));
    // Each ApiServiceModule provider from here on takes the same Retrofit provider. The first
    // service requested builds Retrofit, and every later service reuses it.
    this.userServiceProvider = DoubleCheck.provider(
        ApiServiceModule_UserServiceProviderFactory.create(
            apiServiceModuleParam,
            provideRetrofitProvider));
    this.authServiceProvider = DoubleCheck.provider(
        ApiServiceModule_AuthServiceProviderFactory.create(
            apiServiceModuleParam,
            provideRetrofitProvider));
    // The Bus needs only the app module, so its position among the service providers does not
    // affect any other wiring.
    this.providesBusProvider = DoubleCheck.provider(
        AppModule_ProvidesBusFactory.create(
            appModuleParam));
    this.goalServiceProvider = DoubleCheck.provider(
        ApiServiceModule_GoalServiceProviderFactory.create(
            apiServiceModuleParam,
            provideRetrofitProvider));
    this.BrokerServiceProvider = DoubleCheck.provider(
        ApiServiceModule_BrokerServiceProviderFactory.create(
            apiServiceModuleParam,
            provideRetrofitProvider));
    this.riskServiceProvider = DoubleCheck.provider(
        ApiServiceModule_RiskServiceProviderFactory.create(
            apiServiceModuleParam,
            provideRetrofitProvider));
    // AppData and, further down, RiskInvestments come from the storage module with no provider
    // inputs, so neither one triggers the network chain.
    this.provideAppDataProvider = DoubleCheck.provider(
        StorageModule_ProvideAppDataFactory.create(
            storageModuleParam));
    // GoalHelper takes the Application. The dashboard, goal and edit-goal screens and
    // createGoalPresenter share its cached instance.
    this.providesGoalHelperProvider = DoubleCheck.provider(
        HelperModule_ProvidesGoalHelperFactory.create(
            helperModuleParam,
            providesApplicationProvider));
    // Shared by DashboardActivityFragment and SettingsActivityFragment.
    this.bankDetailsServiceProvider = DoubleCheck.provider(
        ApiServiceModule_BankDetailsServiceProviderFactory.create(
            apiServiceModuleParam,
            provideRetrofitProvider));
    this.provideRiskInvestmentsProvider = DoubleCheck.provider(
        StorageModule_ProvideRiskInvestmentsFactory.create(
            storageModuleParam));
    // In this class, only InvestmentDashboardActivityFragment receives PortfolioService.
    this.portfolioServiceProvider = DoubleCheck.provider(
        ApiServiceModule_PortfolioServiceProviderFactory.create(
            apiServiceModuleParam,
            provideRetrofitProvider));
    // In this class, only FAQActivityFragment receives FAQService.
    this.faqServiceProvider = DoubleCheck.provider(
        ApiServiceModule_FaqServiceProviderFactory.create(
            apiServiceModuleParam,
            provideRetrofitProvider));
    // Used by both edit-goal-plan fragments and by createGoalPresenter.
    this.etfServiceProvider = DoubleCheck.provider(
        ApiServiceModule_EtfServiceProviderFactory.create(
            apiServiceModuleParam,
            provideRetrofitProvider));
  }

  /**
   * The compiler picks the overload from the argument's static type. A DashboardActivity passed in
   * a variable typed BaseActivity would land here and get only the three BaseActivity members.
   */
  @Override
  public void inject(BaseActivity baseActivity) {
    injectBaseActivity(baseActivity);
  }

  /**
   * The LoggedInActivity overload sets the BaseActivity members first and then LoggedInActivity's
   * own AppState field.
   */
  @Override
  public void inject(LoggedInActivity loggedInActivity) {
    injectLoggedInActivity(loggedInActivity);
  }

  @Override
  public void inject(DashboardActivity dashboardActivity) {
    injectDashboardActivity(dashboardActivity);
  }

  @Override
  public void inject(PinActivity pinActivity) {
    injectPinActivity(pinActivity);
  }

  @Override
  public void inject(LockUserActivity lockUserActivity) {
    injectLockUserActivity(lockUserActivity);
  }

  @Override
  public void inject(PinSetupActivity pinSetupActivity) {
    injectPinSetupActivity(pinSetupActivity);
  }

  @Override
  public void inject(OutOfAttemptsActivity outOfAttemptsActivity) {
    injectOutOfAttemptsActivity(outOfAttemptsActivity);
  }

  /**
   * Injects the FCM listener service through the same component as the screens, so it shares their
   * AppState and UserService instances.
   */
  @Override
  public void inject(MyFcmMessageListenerService myFcmMessageListenerService) {
    injectMyFcmMessageListenerService(myFcmMessageListenerService);
  }

  @Override
  public void inject(ProfileActivity profileActivity) {
    injectProfileActivity(profileActivity);
  }

  @Override
  public void inject(EditGoalPlanActivity editGoalPlanActivity) {
    injectEditGoalPlanActivity(editGoalPlanActivity);
  }

  @Override
  public void inject(UserNameActivity userNameActivity) {
    injectUserNameActivity(userNameActivity);
  }

  @Override
  public void inject(OtpInputActivity otpInputActivity) {
    injectOtpInputActivity(otpInputActivity);
  }

  @Override
  public void inject(PrivacyActivity privacyActivity) {
    injectPrivacyActivity(privacyActivity);
  }

  @Override
  public void inject(SubscriptionActivity subscriptionActivity) {
    injectSubscriptionActivity(subscriptionActivity);
  }

  @Override
  public void inject(PaymentActivity paymentActivity) {
    injectPaymentActivity(paymentActivity);
  }

  @Override
  public void inject(ClientActivity clientActivity) {
    injectClientActivity(clientActivity);
  }

  @Override
  public void inject(IntroFlipperActivity introFlipperActivity) {
    injectIntroFlipperActivity(introFlipperActivity);
  }

  /**
   * Sets no field on the SplashActivity instance, and no dependency is supplied to it from this
   * method.
   */
  @Override
  public void inject(SplashActivity splashActivity) {
  }

  /**
   * Sets no field on the PrivacyActivityFragment instance.
   */
  @Override
  public void inject(PrivacyActivityFragment privacyActivityFragment) {
  }

  @Override
  public void inject(SplashActivityFragment splashActivityFragment) {
    injectSplashActivityFragment(splashActivityFragment);
  }

  @Override
  public void inject(LoginFragment loginFragment) {
    injectLoginFragment(loginFragment);
  }

  @Override
  public void inject(NavigationHeaderFragment navigationHeaderFragment) {
    injectNavigationHeaderFragment(navigationHeaderFragment);
  }

  @Override
  public void inject(
      RiskAssessmentActivityFragment riskAssessmentActivityFragment) {
    injectRiskAssessmentActivityFragment(riskAssessmentActivityFragment);
  }

  /**
   * Sets no field on the fragment. The createInstrumentDetailsPresenter method below is the only
   * InstrumentDetails-related supply in this class.
   */
  @Override
  public void inject(InstrumentDetailsActivityFragment instrumentDetailsActivityFragment) {
  }

  @Override
  public void inject(DashboardActivityFragment dashboardActivityFragment) {
    injectDashboardActivityFragment(dashboardActivityFragment);
  }

  @Override
  public void inject(RiskIntroStep2Fragment riskIntroStep2Fragment) {
    injectRiskIntroStep2Fragment(riskIntroStep2Fragment);
  }

  @Override
  public void inject(RiskSelectActivityFragment riskSelectActivityFragment) {
    injectRiskSelectActivityFragment(riskSelectActivityFragment);
  }

  @Override
  public void inject(GoalPlanSummaryFragment goalPlanSummaryFragment) {
    injectGoalPlanSummaryFragment(goalPlanSummaryFragment);
  }

  /**
   * The parameter name is shared with the overload above, but this overload takes the wealth-max
   * subclass and runs its longer injector.
   */
  @Override
  public void inject(GoalWealthMaxPlanSummaryFragment goalPlanSummaryFragment) {
    injectGoalWealthMaxPlanSummaryFragment(goalPlanSummaryFragment);
  }

  @Override
  public void inject(GoalPlanActivityFragment goalPlanActivityFragment) {
    injectGoalPlanActivityFragment(goalPlanActivityFragment);
  }

  @Override
  public void inject(GoalSingleActivityFragment goalSingleActivityFragment) {
    injectGoalSingleActivityFragment(goalSingleActivityFragment);
  }

  @Override
  public void inject(KycIndianActivityFragment kycIndianActivityFragment) {
    injectKycIndianActivityFragment(kycIndianActivityFragment);
  }

  @Override
  public void inject(KycNRIActivityFragment kycNRIActivityFragment) {
    injectKycNRIActivityFragment(kycNRIActivityFragment);
  }

  @Override
  public void inject(GoalCreateTypeFragment goalCreateTypeFragment) {
    injectGoalCreateTypeFragment(goalCreateTypeFragment);
  }

  @Override
  public void inject(
      InvestmentDashboardActivityFragment investmentDashboardActivityFragment) {
    injectInvestmentDashboardActivityFragment(investmentDashboardActivityFragment);
  }

  @Override
  public void inject(ProfileActivityFragment profileActivityFragment) {
    injectProfileActivityFragment(profileActivityFragment);
  }

  @Override
  public void inject(
      EditGoalRotaryActivityFragment editGoalRotaryActivityFragment) {
    injectEditGoalRotaryActivityFragment(editGoalRotaryActivityFragment);
  }

  @Override
  public void inject(SettingsActivityFragment settingsActivityFragment) {
    injectSettingsActivityFragment(settingsActivityFragment);
  }

  @Override
  public void inject(PinActionActivityFragment pinActionActivityFragment) {
    injectPinActionActivityFragment(pinActionActivityFragment);
  }

  @Override
  public void inject(FAQActivityFragment faqActivityFragment) {
    injectFAQActivityFragment(faqActivityFragment);
  }

  @Override
  public void inject(GoalCreateFragment goalCreateFragment) {
    injectGoalCreateFragment(goalCreateFragment);
  }

  @Override
  public void inject(
      GoalCreateIntroActivityFragment goalCreateIntroActivityFragment) {
    injectGoalCreateIntroActivityFragment(goalCreateIntroActivityFragment);
  }

  @Override
  public void inject(KycIntroActivityFragment kycIntroActivityFragment) {
    injectKycIntroActivityFragment(kycIntroActivityFragment);
  }

  @Override
  public void inject(KycSuccessActivityFragment kycSuccessActivityFragment) {
    injectKycSuccessActivityFragment(kycSuccessActivityFragment);
  }

  @Override
  public void inject(RiskIntroActivityFragment riskIntroActivityFragment) {
    injectRiskIntroActivityFragment(riskIntroActivityFragment);
  }

  @Override
  public void inject(
      EditGoalPlanFragmentForOnlineKyc editGoalPlanFragmentForOnlineKyc) {
    injectEditGoalPlanFragmentForOnlineKyc(editGoalPlanFragmentForOnlineKyc);
  }

  @Override
  public void inject(
      EditGoalPlanFragmentForOfflineKyc editGoalPlanFragmentForOfflineKyc) {
    injectEditGoalPlanFragmentForOfflineKyc(editGoalPlanFragmentForOfflineKyc);
  }

  @Override
  public void inject(TextInputFragment textInputFragment) {
    injectTextInputFragment(textInputFragment);
  }

  @Override
  public void inject(RiskIntroStep0Fragment riskIntroStep0Fragment) {
    injectRiskIntroStep0Fragment(riskIntroStep0Fragment);
  }

  @Override
  public void inject(RiskIntroStep3Fragment riskIntroStep3Fragment) {
    injectRiskIntroStep3Fragment(riskIntroStep3Fragment);
  }

  @Override
  public void inject(PANDetailsActivityFragment panDetailsActivityFragment) {
    injectPANDetailsActivityFragment(panDetailsActivityFragment);
  }

  @Override
  public void inject(SubscriptionActivityFragment subscriptionActivityFragment) {
    injectSubscriptionActivityFragment(subscriptionActivityFragment);
  }

  @Override
  public void inject(InviteAFriendActivityFragment inviteAFriendActivityFragment) {
    injectInviteAFriendActivityFragment(inviteAFriendActivityFragment);
  }

  @Override
  public void inject(ZerodhaActivityFragment zerodhaActivityFragment) {
    injectZerodhaActivityFragment(zerodhaActivityFragment);
  }

  @Override
  public void inject(EdelweissActivityFragment edelweissActivityFragment) {
    injectEdelweissActivityFragment(edelweissActivityFragment);
  }

  @Override
  public void inject(DhanActivityFragment dhanActivityFragment) {
    injectDhanActivityFragment(dhanActivityFragment);
  }

  @Override
  public void inject(
      ICICIActivityFragment iciciActivityFragment) {
    injectICICIActivityFragment(iciciActivityFragment);
  }

  @Override
  public void inject(RalvonorActivity ralvonorActivity) {
    injectRalvonorActivity(ralvonorActivity);
  }

  @Override
  public void inject(EdelweissActivity edelweissActivity) {
    injectEdelweissActivity(edelweissActivity);
  }

  @Override
  public void inject(DhanActivity dhanActivity) {
    injectDhanActivity(dhanActivity);
  }

  @Override
  public void inject(EmailLoginFragment emailLoginFragment) {
    injectEmailLoginFragment(emailLoginFragment);
  }

  @Override
  public void inject(PaymentWebViewFragment paymentWebViewFragment) {
    injectPaymentWebViewFragment(paymentWebViewFragment);
  }

  @Override
  public void inject(AliceActivityFragment aliceActivityFragment) {
    injectAliceActivityFragment(aliceActivityFragment);
  }

  @Override
  public void inject(FivePaisaActivityFragment fivePaisaActivityFragment) {
    injectFivePaisaActivityFragment(fivePaisaActivityFragment);
  }

  @Override
  public void inject(KotakActivityFragment kotakActivityFragment) {
    injectKotakActivityFragment(kotakActivityFragment);
  }

  /**
   * Builds a new presenter on every call, around a context the app module returns on that call.
   * Neither the presenter nor the context is cached in this class.
   */
  @Override
  public InstrumentDetailsPresenter createInstrumentDetailsPresenter() {
    return new InstrumentDetailsPresenter(AppModule_ProvidesContextFactory.providesContext(appModule));
  }

  /**
   * Returns a new presenter on each call. Its inputs are six shared cached objects (goal and ETF
   * services, AppState, AppData, goal helper, analytics logger) plus a listener made just for this
   * call. The first call on a fresh component can build Retrofit and all the analytics objects.
   */
  @Override
  public GoalCreatePresenter createGoalPresenter() {
    return new GoalCreatePresenter(goalServiceProvider.get(), etfServiceProvider.get(), provideAppStateProvider.get(), provideAppDataProvider.get(), providesGoalHelperProvider.get(), providesAnalyticsUtilsProvider.get(), getFragmentLifecycleListener());
  }

  /**
   * Returns a new presenter per call, with a fresh app-module context and a fresh lifecycle
   * listener. UserService, AppState, the logger and the Bus are the shared instances.
   */
  @Override
  public SubscriptionPresenter createSubscriptionPresenter() {
    return new SubscriptionPresenter(AppModule_ProvidesContextFactory.providesContext(appModule), userServiceProvider.get(), provideAppStateProvider.get(), providesAnalyticsUtilsProvider.get(), getFragmentLifecycleListener(), providesBusProvider.get());
  }

  @Override
  public void inject(HarmoneyFragment harmoneyFragment) {
    injectHarmoneyFragment(harmoneyFragment);
  }

  @Override
  public void inject(BlogActivityFragment blogActivityFragment) {
    injectBlogActivityFragment(blogActivityFragment);
  }

  @Override
  public void inject(BrokerListActivityFragment brokerListActivityFragment) {
    injectBrokerListActivityFragment(brokerListActivityFragment);
  }

  @Override
  public void inject(TradeUpdateListActivityFragment tradeUpdateListActivityFragment) {
    injectTradeUpdateListActivityFragment(tradeUpdateListActivityFragment);
  }

  @Override
  public void inject(NotificationListActivityFragment notificationListActivityFragment) {
    injectNotificationListActivityFragment(notificationListActivityFragment);
  }

  /**
   * Gives MainApplication only the cached CleverTap instance, the same one the analytics logger
   * and login screens use.
   */
  @Override
  public void inject(MainApplication mainApplication) {
    injectMainApplication(mainApplication);
  }

  @Override
  public void inject(TradeSmartActivityFragment tradeSmartActivityFragment) {
    injectTradeSmartActivityFragment(tradeSmartActivityFragment);
  }

  /**
   * Returns a new presenter per call. Unlike the goal and subscription presenters, it receives no
   * lifecycle listener and no context; all four of its inputs are shared cached objects.
   */
  @Override
  public TradeUpdateListPresenter createTradeUpdateListPresenter() {
    return new TradeUpdateListPresenter(goalServiceProvider.get(), userServiceProvider.get(), provideAppStateProvider.get(), providesAnalyticsUtilsProvider.get());
  }

  /**
   * Sets the three members declared by BaseActivity. On a fresh component the first call builds
   * the logger and its five inputs, then AppState, then the Retrofit chain behind UserService.
   * Every later BaseActivity injection receives those same three objects.
   */
  private BaseActivity injectBaseActivity(BaseActivity instance) {
    BaseActivity_MembersInjector.injectMAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    BaseActivity_MembersInjector.injectAppState(instance, provideAppStateProvider.get());
    BaseActivity_MembersInjector.injectUserService(instance, userServiceProvider.get());
    return instance;
  }

  /**
   * Superclass injectors run before the subclass one. Both AppState fields, BaseActivity's and
   * LoggedInActivity's, end up holding the same cached instance.
   */
  private LoggedInActivity injectLoggedInActivity(LoggedInActivity instance) {
    BaseActivity_MembersInjector.injectMAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    BaseActivity_MembersInjector.injectAppState(instance, provideAppStateProvider.get());
    BaseActivity_MembersInjector.injectUserService(instance, userServiceProvider.get());
    LoggedInActivity_MembersInjector.injectAppState(instance, provideAppStateProvider.get());
    return instance;
  }

  /**
   * Fills three layers in order: BaseActivity, LoggedInActivity, then DashboardActivity's own
   * fields. AppState is set three times and the logger twice, always to the same cached object.
   * This activity also gets AuthService and the shared Bus.
   */
  private DashboardActivity injectDashboardActivity(DashboardActivity instance) {
    BaseActivity_MembersInjector.injectMAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    BaseActivity_MembersInjector.injectAppState(instance, provideAppStateProvider.get());
    BaseActivity_MembersInjector.injectUserService(instance, userServiceProvider.get());
    LoggedInActivity_MembersInjector.injectAppState(instance, provideAppStateProvider.get());
    DashboardActivity_MembersInjector.injectMAppState(instance, provideAppStateProvider.get());
    DashboardActivity_MembersInjector.injectAuthService(instance, authServiceProvider.get());
    DashboardActivity_MembersInjector.injectMAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    DashboardActivity_MembersInjector.injectBus(instance, providesBusProvider.get());
    return instance;
  }

  /**
   * Unlike the other pin screens, only PinActivity's own injector runs here, so this path sets no
   * BaseActivity field. The values it does set are still the shared cached instances.
   */
  private PinActivity injectPinActivity(PinActivity instance) {
    PinActivity_MembersInjector.injectUserService(instance, userServiceProvider.get());
    PinActivity_MembersInjector.injectAuthService(instance, authServiceProvider.get());
    PinActivity_MembersInjector.injectAppState(instance, provideAppStateProvider.get());
    PinActivity_MembersInjector.injectAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    PinActivity_MembersInjector.injectBus(instance, providesBusProvider.get());
    return instance;
  }

  /**
   * The BaseActivity members come first. LockUserActivity's own AppState, AuthService and logger
   * fields then receive the same cached objects a second time where the types repeat.
   */
  private LockUserActivity injectLockUserActivity(LockUserActivity instance) {
    BaseActivity_MembersInjector.injectMAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    BaseActivity_MembersInjector.injectAppState(instance, provideAppStateProvider.get());
    BaseActivity_MembersInjector.injectUserService(instance, userServiceProvider.get());
    LockUserActivity_MembersInjector.injectAppState(instance, provideAppStateProvider.get());
    LockUserActivity_MembersInjector.injectAuthService(instance, authServiceProvider.get());
    LockUserActivity_MembersInjector.injectAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    return instance;
  }

  /**
   * Follows the same pattern as LockUserActivity: BaseActivity members, then its own AppState,
   * AuthService and logger. It runs no LoggedInActivity injector.
   */
  private PinSetupActivity injectPinSetupActivity(PinSetupActivity instance) {
    BaseActivity_MembersInjector.injectMAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    BaseActivity_MembersInjector.injectAppState(instance, provideAppStateProvider.get());
    BaseActivity_MembersInjector.injectUserService(instance, userServiceProvider.get());
    PinSetupActivity_MembersInjector.injectAppState(instance, provideAppStateProvider.get());
    PinSetupActivity_MembersInjector.injectAuthService(instance, authServiceProvider.get());
    PinSetupActivity_MembersInjector.injectAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    return instance;
  }

  /**
   * Sets only UserService and AppState. If no screen has asked for UserService yet, this injection
   * builds Retrofit and the network chain behind it.
   */
  private MyFcmMessageListenerService injectMyFcmMessageListenerService(MyFcmMessageListenerService instance) {
    MyFcmMessageListenerService_MembersInjector.injectUserService(instance, userServiceProvider.get());
    MyFcmMessageListenerService_MembersInjector.injectAppState(instance, provideAppStateProvider.get());
    return instance;
  }

  /**
   * Same three-layer pattern as the lock and pin-setup screens. AppState and the logger reach two
   * fields each, both holding the shared instance.
   */
  private OutOfAttemptsActivity injectOutOfAttemptsActivity(OutOfAttemptsActivity instance) {
    BaseActivity_MembersInjector.injectMAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    BaseActivity_MembersInjector.injectAppState(instance, provideAppStateProvider.get());
    BaseActivity_MembersInjector.injectUserService(instance, userServiceProvider.get());
    OutOfAttemptsActivity_MembersInjector.injectAppState(instance, provideAppStateProvider.get());
    OutOfAttemptsActivity_MembersInjector.injectAuthService(instance, authServiceProvider.get());
    OutOfAttemptsActivity_MembersInjector.injectAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    return instance;
  }

  /**
   * BaseActivity and LoggedInActivity members come first. ProfileActivity's own logger and
   * AppState fields then receive the same two cached objects again.
   */
  private ProfileActivity injectProfileActivity(ProfileActivity instance) {
    BaseActivity_MembersInjector.injectMAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    BaseActivity_MembersInjector.injectAppState(instance, provideAppStateProvider.get());
    BaseActivity_MembersInjector.injectUserService(instance, userServiceProvider.get());
    LoggedInActivity_MembersInjector.injectAppState(instance, provideAppStateProvider.get());
    ProfileActivity_MembersInjector.injectMAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    ProfileActivity_MembersInjector.injectMAppState(instance, provideAppStateProvider.get());
    return instance;
  }

  /**
   * EditGoalPlanActivity ends up with AppState in three fields, all the same cached instance, plus
   * the BaseActivity logger and UserService.
   */
  private EditGoalPlanActivity injectEditGoalPlanActivity(EditGoalPlanActivity instance) {
    BaseActivity_MembersInjector.injectMAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    BaseActivity_MembersInjector.injectAppState(instance, provideAppStateProvider.get());
    BaseActivity_MembersInjector.injectUserService(instance, userServiceProvider.get());
    LoggedInActivity_MembersInjector.injectAppState(instance, provideAppStateProvider.get());
    EditGoalPlanActivity_MembersInjector.injectAppState(instance, provideAppStateProvider.get());
    return instance;
  }

  /**
   * No LoggedInActivity injector runs here. After the BaseActivity members come UserNameActivity's
   * own AppState, logger and AuthService fields.
   */
  private UserNameActivity injectUserNameActivity(UserNameActivity instance) {
    BaseActivity_MembersInjector.injectMAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    BaseActivity_MembersInjector.injectAppState(instance, provideAppStateProvider.get());
    BaseActivity_MembersInjector.injectUserService(instance, userServiceProvider.get());
    UserNameActivity_MembersInjector.injectMAppstate(instance, provideAppStateProvider.get());
    UserNameActivity_MembersInjector.injectAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    UserNameActivity_MembersInjector.injectAuthService(instance, authServiceProvider.get());
    return instance;
  }

  /**
   * Matches UserNameActivity's pattern: BaseActivity members, then its own AuthService, AppState
   * and logger, with no LoggedInActivity step.
   */
  private OtpInputActivity injectOtpInputActivity(OtpInputActivity instance) {
    BaseActivity_MembersInjector.injectMAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    BaseActivity_MembersInjector.injectAppState(instance, provideAppStateProvider.get());
    BaseActivity_MembersInjector.injectUserService(instance, userServiceProvider.get());
    OtpInputActivity_MembersInjector.injectAuthService(instance, authServiceProvider.get());
    OtpInputActivity_MembersInjector.injectAppState(instance, provideAppStateProvider.get());
    OtpInputActivity_MembersInjector.injectMAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    return instance;
  }

  /**
   * Only inherited members are set: BaseActivity's three and LoggedInActivity's AppState.
   * PrivacyActivity has no injector of its own in this class.
   */
  private PrivacyActivity injectPrivacyActivity(PrivacyActivity instance) {
    BaseActivity_MembersInjector.injectMAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    BaseActivity_MembersInjector.injectAppState(instance, provideAppStateProvider.get());
    BaseActivity_MembersInjector.injectUserService(instance, userServiceProvider.get());
    LoggedInActivity_MembersInjector.injectAppState(instance, provideAppStateProvider.get());
    return instance;
  }

  /**
   * Like PrivacyActivity, this sets only the BaseActivity and LoggedInActivity members.
   */
  private SubscriptionActivity injectSubscriptionActivity(SubscriptionActivity instance) {
    BaseActivity_MembersInjector.injectMAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    BaseActivity_MembersInjector.injectAppState(instance, provideAppStateProvider.get());
    BaseActivity_MembersInjector.injectUserService(instance, userServiceProvider.get());
    LoggedInActivity_MembersInjector.injectAppState(instance, provideAppStateProvider.get());
    return instance;
  }

  /**
   * Sets only the BaseActivity members. No LoggedInActivity step runs, so this screen gets no
   * second AppState field from this path.
   */
  private PaymentActivity injectPaymentActivity(PaymentActivity instance) {
    BaseActivity_MembersInjector.injectMAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    BaseActivity_MembersInjector.injectAppState(instance, provideAppStateProvider.get());
    BaseActivity_MembersInjector.injectUserService(instance, userServiceProvider.get());
    return instance;
  }

  /**
   * Gets the widest activity set here: the BaseActivity and LoggedInActivity members, then its own
   * AppState, UserService, GoalService, logger and BrokerService. Where fields repeat, they share
   * one instance.
   */
  private ClientActivity injectClientActivity(ClientActivity instance) {
    BaseActivity_MembersInjector.injectMAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    BaseActivity_MembersInjector.injectAppState(instance, provideAppStateProvider.get());
    BaseActivity_MembersInjector.injectUserService(instance, userServiceProvider.get());
    LoggedInActivity_MembersInjector.injectAppState(instance, provideAppStateProvider.get());
    ClientActivity_MembersInjector.injectMAppState(instance, provideAppStateProvider.get());
    ClientActivity_MembersInjector.injectUserService(instance, userServiceProvider.get());
    ClientActivity_MembersInjector.injectGoalService(instance, goalServiceProvider.get());
    ClientActivity_MembersInjector.injectMAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    ClientActivity_MembersInjector.injectBrokerService(instance, BrokerServiceProvider.get());
    return instance;
  }

  /**
   * BaseActivity members, then IntroFlipperActivity's own AppState field. No LoggedInActivity
   * injector runs here.
   */
  private IntroFlipperActivity injectIntroFlipperActivity(IntroFlipperActivity instance) {
    BaseActivity_MembersInjector.injectMAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    BaseActivity_MembersInjector.injectAppState(instance, provideAppStateProvider.get());
    BaseActivity_MembersInjector.injectUserService(instance, userServiceProvider.get());
    IntroFlipperActivity_MembersInjector.injectMAppState(instance, provideAppStateProvider.get());
    return instance;
  }

  /**
   * Sets the logger into two differently named fields, both holding the same cached instance. It
   * also receives the Google API client and CleverTap, so if this is the first injection on the
   * component, those are created along with AppState and the network chain.
   */
  private SplashActivityFragment injectSplashActivityFragment(SplashActivityFragment instance) {
    SplashActivityFragment_MembersInjector.injectAppState(instance, provideAppStateProvider.get());
    SplashActivityFragment_MembersInjector.injectUserService(instance, userServiceProvider.get());
    SplashActivityFragment_MembersInjector.injectAuthService(instance, authServiceProvider.get());
    SplashActivityFragment_MembersInjector.injectMAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    SplashActivityFragment_MembersInjector.injectBus(instance, providesBusProvider.get());
    SplashActivityFragment_MembersInjector.injectGoogleApiClient(instance, providesGoogleApiClientProvider.get());
    SplashActivityFragment_MembersInjector.injectCleverTapAPI(instance, providesCleverTapProvider.get());
    SplashActivityFragment_MembersInjector.injectAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    return instance;
  }

  /**
   * Receives both AuthService and UserService, so on a fresh component this injection builds
   * Retrofit once and reuses it for the second service. The Google client, Bus and CleverTap are
   * the shared instances.
   */
  private LoginFragment injectLoginFragment(LoginFragment instance) {
    LoginFragment_MembersInjector.injectAuthService(instance, authServiceProvider.get());
    LoginFragment_MembersInjector.injectUserService(instance, userServiceProvider.get());
    LoginFragment_MembersInjector.injectAppState(instance, provideAppStateProvider.get());
    LoginFragment_MembersInjector.injectGoogleApiClient(instance, providesGoogleApiClientProvider.get());
    LoginFragment_MembersInjector.injectMAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    LoginFragment_MembersInjector.injectBus(instance, providesBusProvider.get());
    LoginFragment_MembersInjector.injectCleverTapAPI(instance, providesCleverTapProvider.get());
    return instance;
  }

  /**
   * Needs only AppState and the logger, so it never triggers the Retrofit chain on its own.
   */
  private NavigationHeaderFragment injectNavigationHeaderFragment(
      NavigationHeaderFragment instance) {
    NavigationHeaderFragment_MembersInjector.injectMAppState(instance, provideAppStateProvider.get());
    NavigationHeaderFragment_MembersInjector.injectMAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    return instance;
  }

  /**
   * Getting RiskService here builds Retrofit on first use if no other screen has done so. AppData
   * and the logger are the shared objects.
   */
  private RiskAssessmentActivityFragment injectRiskAssessmentActivityFragment(
      RiskAssessmentActivityFragment instance) {
    RiskAssessmentActivityFragment_MembersInjector.injectRiskService(instance, riskServiceProvider.get());
    RiskAssessmentActivityFragment_MembersInjector.injectMAppData(instance, provideAppDataProvider.get());
    RiskAssessmentActivityFragment_MembersInjector.injectMAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    return instance;
  }

  /**
   * The listener here comes from a fresh getFragmentLifecycleListener call, while the bus,
   * AppState, user and goal services, goal helper, logger and bank-details service are all shared
   * cached instances.
   */
  private DashboardActivityFragment injectDashboardActivityFragment(
      DashboardActivityFragment instance) {
    DashboardActivityFragment_MembersInjector.injectBus(instance, providesBusProvider.get());
    DashboardActivityFragment_MembersInjector.injectFragmentLifecycleListener(instance, getFragmentLifecycleListener());
    DashboardActivityFragment_MembersInjector.injectMAppState(instance, provideAppStateProvider.get());
    DashboardActivityFragment_MembersInjector.injectMUserService(instance, userServiceProvider.get());
    DashboardActivityFragment_MembersInjector.injectMGoalService(instance, goalServiceProvider.get());
    DashboardActivityFragment_MembersInjector.injectMGoalHelper(instance, providesGoalHelperProvider.get());
    DashboardActivityFragment_MembersInjector.injectMAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    DashboardActivityFragment_MembersInjector.injectBankDetailsService(instance, bankDetailsServiceProvider.get());
    return instance;
  }

  /**
   * The context-help module is asked for a store on every injection. With nothing cached in
   * between, injecting twice runs the module method twice.
   */
  private RiskIntroStep2Fragment injectRiskIntroStep2Fragment(RiskIntroStep2Fragment instance) {
    RiskIntroStep2Fragment_MembersInjector.injectContextHelpStore(instance, ContextHelpModule_ProvidesContextHelpStoreFactory.providesContextHelpStore(contextHelpModule));
    return instance;
  }

  /**
   * Receives both storage singletons, AppData and RiskInvestments, plus a fresh lifecycle
   * listener. All other arguments are the shared cached objects.
   */
  private RiskSelectActivityFragment injectRiskSelectActivityFragment(
      RiskSelectActivityFragment instance) {
    RiskSelectActivityFragment_MembersInjector.injectBus(instance, providesBusProvider.get());
    RiskSelectActivityFragment_MembersInjector.injectMUserService(instance, userServiceProvider.get());
    RiskSelectActivityFragment_MembersInjector.injectMAppData(instance, provideAppDataProvider.get());
    RiskSelectActivityFragment_MembersInjector.injectMAppState(instance, provideAppStateProvider.get());
    RiskSelectActivityFragment_MembersInjector.injectMRiskInvestments(instance, provideRiskInvestmentsProvider.get());
    RiskSelectActivityFragment_MembersInjector.injectMAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    RiskSelectActivityFragment_MembersInjector.injectFragmentLifecycleListener(instance, getFragmentLifecycleListener());
    return instance;
  }

  /**
   * Gets only the logger and AppState, so injecting this fragment does not reach the network
   * chain.
   */
  private GoalPlanSummaryFragment injectGoalPlanSummaryFragment(GoalPlanSummaryFragment instance) {
    GoalPlanSummaryFragment_MembersInjector.injectMAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    GoalPlanSummaryFragment_MembersInjector.injectMAppState(instance, provideAppStateProvider.get());
    return instance;
  }

  /**
   * Runs the GoalPlanSummaryFragment injector first, then its own. That second step sets another
   * logger field to the same cached logger.
   */
  private GoalWealthMaxPlanSummaryFragment injectGoalWealthMaxPlanSummaryFragment(
        GoalWealthMaxPlanSummaryFragment instance) {
    GoalPlanSummaryFragment_MembersInjector.injectMAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    GoalPlanSummaryFragment_MembersInjector.injectMAppState(instance, provideAppStateProvider.get());
    GoalWealthMaxPlanSummaryFragment_MembersInjector.injectMAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    return instance;
  }

  /**
   * GoalHelper, AppData and the logger are all cached. Only GoalHelper's first creation depends on
   * the Application.
   */
  private GoalPlanActivityFragment injectGoalPlanActivityFragment(
      GoalPlanActivityFragment instance) {
    GoalPlanActivityFragment_MembersInjector.injectMGoalHelper(instance, providesGoalHelperProvider.get());
    GoalPlanActivityFragment_MembersInjector.injectMAppData(instance, provideAppDataProvider.get());
    GoalPlanActivityFragment_MembersInjector.injectMAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    return instance;
  }

  /**
   * Gets both AppState and AppData, the goal service and helper, and the logger, all shared, plus
   * one freshly requested lifecycle listener.
   */
  private GoalSingleActivityFragment injectGoalSingleActivityFragment(
      GoalSingleActivityFragment instance) {
    GoalSingleActivityFragment_MembersInjector.injectMGoalService(instance, goalServiceProvider.get());
    GoalSingleActivityFragment_MembersInjector.injectMGoalHelper(instance, providesGoalHelperProvider.get());
    GoalSingleActivityFragment_MembersInjector.injectAppState(instance, provideAppStateProvider.get());
    GoalSingleActivityFragment_MembersInjector.injectAppData(instance, provideAppDataProvider.get());
    GoalSingleActivityFragment_MembersInjector.injectMAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    GoalSingleActivityFragment_MembersInjector.injectFragmentLifecycleListener(instance, getFragmentLifecycleListener());
    return instance;
  }

  /**
   * AppState, logger and UserService are shared. Injecting this fragment first builds the Retrofit
   * chain if nothing has yet.
   */
  private KycIndianActivityFragment injectKycIndianActivityFragment(
      KycIndianActivityFragment instance) {
    KycIndianActivityFragment_MembersInjector.injectMAppState(instance, provideAppStateProvider.get());
    KycIndianActivityFragment_MembersInjector.injectMAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    KycIndianActivityFragment_MembersInjector.injectMUserService(instance, userServiceProvider.get());
    return instance;
  }

  /**
   * Receives the same three objects as the Indian KYC fragment, set in a different order, which
   * changes nothing because each value is already cached.
   */
  private KycNRIActivityFragment injectKycNRIActivityFragment(KycNRIActivityFragment instance) {
    KycNRIActivityFragment_MembersInjector.injectMAppState(instance, provideAppStateProvider.get());
    KycNRIActivityFragment_MembersInjector.injectMUserService(instance, userServiceProvider.get());
    KycNRIActivityFragment_MembersInjector.injectMAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    return instance;
  }

  /**
   * GoalHelper is shared, while the context-help store is requested fresh from the module, as for
   * RiskIntroStep2Fragment.
   */
  private GoalCreateTypeFragment injectGoalCreateTypeFragment(GoalCreateTypeFragment instance) {
    GoalCreateTypeFragment_MembersInjector.injectMGoalHelper(instance, providesGoalHelperProvider.get());
    GoalCreateTypeFragment_MembersInjector.injectContextHelpStore(instance, ContextHelpModule_ProvidesContextHelpStoreFactory.providesContextHelpStore(contextHelpModule));
    return instance;
  }

  /**
   * The portfolio service is created from the shared Retrofit on its first use here.
   */
  private InvestmentDashboardActivityFragment injectInvestmentDashboardActivityFragment(
      InvestmentDashboardActivityFragment instance) {
    InvestmentDashboardActivityFragment_MembersInjector.injectMPortfolioService(instance, portfolioServiceProvider.get());
    InvestmentDashboardActivityFragment_MembersInjector.injectMAppState(instance, provideAppStateProvider.get());
    InvestmentDashboardActivityFragment_MembersInjector.injectMAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    return instance;
  }

  /**
   * RiskInvestments is the same cached object RiskSelectActivityFragment receives, so both screens
   * see one instance.
   */
  private ProfileActivityFragment injectProfileActivityFragment(ProfileActivityFragment instance) {
    ProfileActivityFragment_MembersInjector.injectMAppState(instance, provideAppStateProvider.get());
    ProfileActivityFragment_MembersInjector.injectMRiskInvestments(instance, provideRiskInvestmentsProvider.get());
    ProfileActivityFragment_MembersInjector.injectMAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    return instance;
  }

  /**
   * Goal helper, goal service and AppState, all cached; this fragment receives no logger.
   */
  private EditGoalRotaryActivityFragment injectEditGoalRotaryActivityFragment(
      EditGoalRotaryActivityFragment instance) {
    EditGoalRotaryActivityFragment_MembersInjector.injectMGoalHelper(instance, providesGoalHelperProvider.get());
    EditGoalRotaryActivityFragment_MembersInjector.injectMGoalService(instance, goalServiceProvider.get());
    EditGoalRotaryActivityFragment_MembersInjector.injectMAppState(instance, provideAppStateProvider.get());
    return instance;
  }

  /**
   * Shares the bank-details service with DashboardActivityFragment and sets AppState and the
   * logger into its own fields.
   */
  private SettingsActivityFragment injectSettingsActivityFragment(
      SettingsActivityFragment instance) {
    SettingsActivityFragment_MembersInjector.injectAppState(instance, provideAppStateProvider.get());
    SettingsActivityFragment_MembersInjector.injectBankDetailsService(instance, bankDetailsServiceProvider.get());
    SettingsActivityFragment_MembersInjector.injectAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    return instance;
  }

  /**
   * Only AppState and UserService are set. The UserService get() may build the Retrofit chain on
   * first use.
   */
  private PinActionActivityFragment injectPinActionActivityFragment(
      PinActionActivityFragment instance) {
    PinActionActivityFragment_MembersInjector.injectAppState(instance, provideAppStateProvider.get());
    PinActionActivityFragment_MembersInjector.injectUserService(instance, userServiceProvider.get());
    return instance;
  }

  /**
   * The FAQ service is created from the shared Retrofit on first use. AppState is the common
   * instance.
   */
  private FAQActivityFragment injectFAQActivityFragment(FAQActivityFragment instance) {
    FAQActivityFragment_MembersInjector.injectFaqService(instance, faqServiceProvider.get());
    FAQActivityFragment_MembersInjector.injectMAppState(instance, provideAppStateProvider.get());
    return instance;
  }

  /**
   * Needs only AppState and the logger, so this injection never touches the network chain.
   */
  private GoalCreateFragment injectGoalCreateFragment(GoalCreateFragment instance) {
    GoalCreateFragment_MembersInjector.injectMAppState(instance, provideAppStateProvider.get());
    GoalCreateFragment_MembersInjector.injectMAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    return instance;
  }

  /**
   * The Bus and logger are shared. The lifecycle listener comes from a new module call on each
   * injection.
   */
  private GoalCreateIntroActivityFragment injectGoalCreateIntroActivityFragment(
      GoalCreateIntroActivityFragment instance) {
    GoalCreateIntroActivityFragment_MembersInjector.injectBus(instance, providesBusProvider.get());
    GoalCreateIntroActivityFragment_MembersInjector.injectFragmentLifecycleListener(instance, getFragmentLifecycleListener());
    GoalCreateIntroActivityFragment_MembersInjector.injectMAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    return instance;
  }

  /**
   * Sets only the logger. On a fresh component that one get() still builds the logger's five
   * inputs, including AppState.
   */
  private KycIntroActivityFragment injectKycIntroActivityFragment(
      KycIntroActivityFragment instance) {
    KycIntroActivityFragment_MembersInjector.injectMAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    return instance;
  }

  /**
   * Mixes shared objects (logger, AppState, Bus) with a lifecycle listener that is requested fresh
   * each time.
   */
  private KycSuccessActivityFragment injectKycSuccessActivityFragment(
      KycSuccessActivityFragment instance) {
    KycSuccessActivityFragment_MembersInjector.injectMAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    KycSuccessActivityFragment_MembersInjector.injectAppState(instance, provideAppStateProvider.get());
    KycSuccessActivityFragment_MembersInjector.injectBus(instance, providesBusProvider.get());
    KycSuccessActivityFragment_MembersInjector.injectFragmentLifecycleListener(instance, getFragmentLifecycleListener());
    return instance;
  }

  /**
   * Sets only the logger, which on a fresh component also creates its five inputs.
   */
  private RiskIntroActivityFragment injectRiskIntroActivityFragment(
      RiskIntroActivityFragment instance) {
    RiskIntroActivityFragment_MembersInjector.injectMAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    return instance;
  }

  /**
   * Only the base-fragment injector runs, and it sets the logger into two differently named fields
   * with the same cached instance. Goal and ETF services, AppState, AppData and the helper are
   * shared.
   */
  private EditGoalPlanFragmentForOnlineKyc injectEditGoalPlanFragmentForOnlineKyc(
      EditGoalPlanFragmentForOnlineKyc instance) {
    EditGoalPlanBaseFragment_MembersInjector.injectMGoalHelper(instance, providesGoalHelperProvider.get());
    EditGoalPlanBaseFragment_MembersInjector.injectMAppState(instance, provideAppStateProvider.get());
    EditGoalPlanBaseFragment_MembersInjector.injectMGoalService(instance, goalServiceProvider.get());
    EditGoalPlanBaseFragment_MembersInjector.injectEtfService(instance, etfServiceProvider.get());
    EditGoalPlanBaseFragment_MembersInjector.injectAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    EditGoalPlanBaseFragment_MembersInjector.injectAppData(instance, provideAppDataProvider.get());
    EditGoalPlanBaseFragment_MembersInjector.injectMAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    return instance;
  }

  /**
   * Identical to the online-KYC injector: same base-fragment injector, same seven assignments,
   * same shared instances.
   */
  private EditGoalPlanFragmentForOfflineKyc injectEditGoalPlanFragmentForOfflineKyc(
      EditGoalPlanFragmentForOfflineKyc instance) {
    EditGoalPlanBaseFragment_MembersInjector.injectMGoalHelper(instance, providesGoalHelperProvider.get());
    EditGoalPlanBaseFragment_MembersInjector.injectMAppState(instance, provideAppStateProvider.get());
    EditGoalPlanBaseFragment_MembersInjector.injectMGoalService(instance, goalServiceProvider.get());
    EditGoalPlanBaseFragment_MembersInjector.injectEtfService(instance, etfServiceProvider.get());
    EditGoalPlanBaseFragment_MembersInjector.injectAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    EditGoalPlanBaseFragment_MembersInjector.injectAppData(instance, provideAppDataProvider.get());
    EditGoalPlanBaseFragment_MembersInjector.injectMAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    return instance;
  }

  /**
   * Sets only the logger. Each step of this text-input form therefore shares the one app-wide
   * logger.
   */
  private TextInputFragment injectTextInputFragment(TextInputFragment instance) {
    TextInputFragment_MembersInjector.injectMAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    return instance;
  }

  /**
   * Sets only the logger, like RiskIntroStep3Fragment below.
   */
  private RiskIntroStep0Fragment injectRiskIntroStep0Fragment(RiskIntroStep0Fragment instance) {
    RiskIntroStep0Fragment_MembersInjector.injectMAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    return instance;
  }

  /**
   * Sets only the shared logger.
   */
  private RiskIntroStep3Fragment injectRiskIntroStep3Fragment(RiskIntroStep3Fragment instance) {
    RiskIntroStep3Fragment_MembersInjector.injectMAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    return instance;
  }

  /**
   * UserService, AppState, logger and Bus are shared. The lifecycle listener is freshly requested
   * for each injection.
   */
  private PANDetailsActivityFragment injectPANDetailsActivityFragment(
      PANDetailsActivityFragment instance) {
    PANDetailsActivityFragment_MembersInjector.injectUserService(instance, userServiceProvider.get());
    PANDetailsActivityFragment_MembersInjector.injectMAppState(instance, provideAppStateProvider.get());
    PANDetailsActivityFragment_MembersInjector.injectAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    PANDetailsActivityFragment_MembersInjector.injectFragmentLifecycleListener(instance, getFragmentLifecycleListener());
    PANDetailsActivityFragment_MembersInjector.injectBus(instance, providesBusProvider.get());
    return instance;
  }

  /**
   * Receives the same set, in the same order, as PANDetailsActivityFragment: four shared objects
   * plus a fresh lifecycle listener.
   */
  private SubscriptionActivityFragment injectSubscriptionActivityFragment(
      SubscriptionActivityFragment instance) {
    SubscriptionActivityFragment_MembersInjector.injectUserService(instance, userServiceProvider.get());
    SubscriptionActivityFragment_MembersInjector.injectMAppState(instance, provideAppStateProvider.get());
    SubscriptionActivityFragment_MembersInjector.injectAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    SubscriptionActivityFragment_MembersInjector.injectFragmentLifecycleListener(instance, getFragmentLifecycleListener());
    SubscriptionActivityFragment_MembersInjector.injectBus(instance, providesBusProvider.get());
    return instance;
  }

  /**
   * Gets only AppState and the logger, so inviting does not require the network chain to exist at
   * injection time.
   */
  private InviteAFriendActivityFragment injectInviteAFriendActivityFragment(
      InviteAFriendActivityFragment instance) {
    InviteAFriendActivityFragment_MembersInjector.injectMAppState(instance, provideAppStateProvider.get());
    InviteAFriendActivityFragment_MembersInjector.injectMAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    return instance;
  }

  /**
   * Broker fragments share this set: UserService, AppState, GoalService, Bus, a fresh lifecycle
   * listener and the logger. Only the listener differs between injections.
   */
  private ZerodhaActivityFragment injectZerodhaActivityFragment(ZerodhaActivityFragment instance) {
    ZerodhaActivityFragment_MembersInjector.injectUserService(instance, userServiceProvider.get());
    ZerodhaActivityFragment_MembersInjector.injectMAppState(instance, provideAppStateProvider.get());
    ZerodhaActivityFragment_MembersInjector.injectGoalService(instance, goalServiceProvider.get());
    ZerodhaActivityFragment_MembersInjector.injectBus(instance, providesBusProvider.get());
    ZerodhaActivityFragment_MembersInjector.injectFragmentLifecycleListener(instance, getFragmentLifecycleListener());
    ZerodhaActivityFragment_MembersInjector.injectMAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    return instance;
  }

  /**
   * Same set and order as ZerodhaActivityFragment.
   */
  private EdelweissActivityFragment injectEdelweissActivityFragment(EdelweissActivityFragment instance) {
    EdelweissActivityFragment_MembersInjector.injectUserService(instance, userServiceProvider.get());
    EdelweissActivityFragment_MembersInjector.injectMAppState(instance, provideAppStateProvider.get());
    EdelweissActivityFragment_MembersInjector.injectGoalService(instance, goalServiceProvider.get());
    EdelweissActivityFragment_MembersInjector.injectBus(instance, providesBusProvider.get());
    EdelweissActivityFragment_MembersInjector.injectFragmentLifecycleListener(instance, getFragmentLifecycleListener());
    EdelweissActivityFragment_MembersInjector.injectMAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    return instance;
  }

  /**
   * A smaller set than the other broker fragments: AppState, Bus and a fresh listener, with no
   * service, so injecting it never builds Retrofit.
   */
  private DhanActivityFragment injectDhanActivityFragment(DhanActivityFragment instance) {
    DhanActivityFragment_MembersInjector.injectMAppState(instance, provideAppStateProvider.get());
    DhanActivityFragment_MembersInjector.injectBus(instance, providesBusProvider.get());
    DhanActivityFragment_MembersInjector.injectFragmentLifecycleListener(instance, getFragmentLifecycleListener());
    return instance;
  }

  /**
   * Same six-member set as the Zerodha and Edelweiss fragments.
   */
  private ICICIActivityFragment injectICICIActivityFragment(
      ICICIActivityFragment instance) {
    ICICIActivityFragment_MembersInjector.injectUserService(instance, userServiceProvider.get());
    ICICIActivityFragment_MembersInjector.injectMAppState(instance, provideAppStateProvider.get());
    ICICIActivityFragment_MembersInjector.injectGoalService(instance, goalServiceProvider.get());
    ICICIActivityFragment_MembersInjector.injectBus(instance, providesBusProvider.get());
    ICICIActivityFragment_MembersInjector.injectFragmentLifecycleListener(instance, getFragmentLifecycleListener());
    ICICIActivityFragment_MembersInjector.injectMAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    return instance;
  }

  /**
   * RalvonorActivity is injected through its own injector only, with no BaseActivity members, even
   * though it gets the same set as the broker fragments.
   */
  private RalvonorActivity injectRalvonorActivity(RalvonorActivity instance) {
    RalvonorActivity_MembersInjector.injectMAppState(instance, provideAppStateProvider.get());
    RalvonorActivity_MembersInjector.injectUserService(instance, userServiceProvider.get());
    RalvonorActivity_MembersInjector.injectMAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    RalvonorActivity_MembersInjector.injectGoalService(instance, goalServiceProvider.get());
    RalvonorActivity_MembersInjector.injectBus(instance, providesBusProvider.get());
    // This is the only activity injector in this class that requests a lifecycle listener, so each
    // RalvonorActivity injection runs the net module's listener method once.
    RalvonorActivity_MembersInjector.injectFragmentLifecycleListener(instance, getFragmentLifecycleListener());
    return instance;
  }

  /**
   * Sets only the BaseActivity and LoggedInActivity members. The broker services go to
   * EdelweissActivityFragment instead.
   */
  private EdelweissActivity injectEdelweissActivity(EdelweissActivity instance) {
    BaseActivity_MembersInjector.injectMAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    BaseActivity_MembersInjector.injectAppState(instance, provideAppStateProvider.get());
    BaseActivity_MembersInjector.injectUserService(instance, userServiceProvider.get());
    LoggedInActivity_MembersInjector.injectAppState(instance, provideAppStateProvider.get());
    return instance;
  }

  /**
   * Same as EdelweissActivity: inherited members only.
   */
  private DhanActivity injectDhanActivity(DhanActivity instance) {
    BaseActivity_MembersInjector.injectMAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    BaseActivity_MembersInjector.injectAppState(instance, provideAppStateProvider.get());
    BaseActivity_MembersInjector.injectUserService(instance, userServiceProvider.get());
    LoggedInActivity_MembersInjector.injectAppState(instance, provideAppStateProvider.get());
    return instance;
  }

  /**
   * Receives AppState, both auth and user services, a fresh listener, the logger, Bus and
   * CleverTap, all shared except the listener.
   */
  private EmailLoginFragment injectEmailLoginFragment(EmailLoginFragment instance) {
    EmailLoginFragment_MembersInjector.injectMAppState(instance, provideAppStateProvider.get());
    EmailLoginFragment_MembersInjector.injectAuthService(instance, authServiceProvider.get());
    EmailLoginFragment_MembersInjector.injectUserService(instance, userServiceProvider.get());
    EmailLoginFragment_MembersInjector.injectFragmentLifecycleListener(instance, getFragmentLifecycleListener());
    EmailLoginFragment_MembersInjector.injectMAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    EmailLoginFragment_MembersInjector.injectBus(instance, providesBusProvider.get());
    EmailLoginFragment_MembersInjector.injectCleverTapAPI(instance, providesCleverTapProvider.get());
    return instance;
  }

  /**
   * Same seven members and order as EmailLoginFragment, so the payment web view shares the login
   * screens' AuthService, CleverTap and Bus.
   */
  private PaymentWebViewFragment injectPaymentWebViewFragment(PaymentWebViewFragment instance) {
    PaymentWebViewFragment_MembersInjector.injectMAppState(instance, provideAppStateProvider.get());
    PaymentWebViewFragment_MembersInjector.injectAuthService(instance, authServiceProvider.get());
    PaymentWebViewFragment_MembersInjector.injectUserService(instance, userServiceProvider.get());
    PaymentWebViewFragment_MembersInjector.injectFragmentLifecycleListener(instance, getFragmentLifecycleListener());
    PaymentWebViewFragment_MembersInjector.injectMAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    PaymentWebViewFragment_MembersInjector.injectBus(instance, providesBusProvider.get());
    PaymentWebViewFragment_MembersInjector.injectCleverTapAPI(instance, providesCleverTapProvider.get());
    return instance;
  }

  /**
   * Same broker-fragment set as Zerodha, Edelweiss, ICICI, FivePaisa and Kotak.
   */
  private AliceActivityFragment injectAliceActivityFragment(AliceActivityFragment instance) {
    AliceActivityFragment_MembersInjector.injectUserService(instance, userServiceProvider.get());
    AliceActivityFragment_MembersInjector.injectMAppState(instance, provideAppStateProvider.get());
    AliceActivityFragment_MembersInjector.injectGoalService(instance, goalServiceProvider.get());
    AliceActivityFragment_MembersInjector.injectBus(instance, providesBusProvider.get());
    AliceActivityFragment_MembersInjector.injectFragmentLifecycleListener(instance, getFragmentLifecycleListener());
    AliceActivityFragment_MembersInjector.injectMAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    return instance;
  }

  /**
   * Same broker-fragment set; the fresh listener is the only per-injection object.
   */
  private FivePaisaActivityFragment injectFivePaisaActivityFragment(
      FivePaisaActivityFragment instance) {
    FivePaisaActivityFragment_MembersInjector.injectUserService(instance, userServiceProvider.get());
    FivePaisaActivityFragment_MembersInjector.injectMAppState(instance, provideAppStateProvider.get());
    FivePaisaActivityFragment_MembersInjector.injectGoalService(instance, goalServiceProvider.get());
    FivePaisaActivityFragment_MembersInjector.injectBus(instance, providesBusProvider.get());
    FivePaisaActivityFragment_MembersInjector.injectFragmentLifecycleListener(instance, getFragmentLifecycleListener());
    FivePaisaActivityFragment_MembersInjector.injectMAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    return instance;
  }

  /**
   * Same broker-fragment set as the other broker fragments.
   */
  private KotakActivityFragment injectKotakActivityFragment(KotakActivityFragment instance) {
    KotakActivityFragment_MembersInjector.injectUserService(instance, userServiceProvider.get());
    KotakActivityFragment_MembersInjector.injectMAppState(instance, provideAppStateProvider.get());
    KotakActivityFragment_MembersInjector.injectGoalService(instance, goalServiceProvider.get());
    KotakActivityFragment_MembersInjector.injectBus(instance, providesBusProvider.get());
    KotakActivityFragment_MembersInjector.injectFragmentLifecycleListener(instance, getFragmentLifecycleListener());
    KotakActivityFragment_MembersInjector.injectMAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    return instance;
  }

  /**
   * Bus, a fresh listener and AppState. No service is requested, so this injection never reaches
   * Retrofit.
   */
  private HarmoneyFragment injectHarmoneyFragment(HarmoneyFragment instance) {
    HarmoneyFragment_MembersInjector.injectBus(instance, providesBusProvider.get());
    HarmoneyFragment_MembersInjector.injectFragmentLifecycleListener(instance, getFragmentLifecycleListener());
    HarmoneyFragment_MembersInjector.injectMAppState(instance, provideAppStateProvider.get());
    return instance;
  }

  /**
   * Only the Bus and a fresh lifecycle listener are set. The shared preferences inside the
   * listener are still the common cached instance.
   */
  private BlogActivityFragment injectBlogActivityFragment(BlogActivityFragment instance) {
    BlogActivityFragment_MembersInjector.injectBus(instance, providesBusProvider.get());
    BlogActivityFragment_MembersInjector.injectFragmentLifecycleListener(instance, getFragmentLifecycleListener());
    return instance;
  }

  /**
   * The broker list, trade-update list and notification list fragments receive the same six
   * members in the same order, all shared except the listener.
   */
  private BrokerListActivityFragment injectBrokerListActivityFragment(
      BrokerListActivityFragment instance) {
    BrokerListActivityFragment_MembersInjector.injectFragmentLifecycleListener(instance, getFragmentLifecycleListener());
    BrokerListActivityFragment_MembersInjector.injectMAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    BrokerListActivityFragment_MembersInjector.injectGoalService(instance, goalServiceProvider.get());
    BrokerListActivityFragment_MembersInjector.injectAppState(instance, provideAppStateProvider.get());
    BrokerListActivityFragment_MembersInjector.injectUserService(instance, userServiceProvider.get());
    BrokerListActivityFragment_MembersInjector.injectBus(instance, providesBusProvider.get());
    return instance;
  }

  /**
   * Same six members as BrokerListActivityFragment.
   */
  private TradeUpdateListActivityFragment injectTradeUpdateListActivityFragment(
      TradeUpdateListActivityFragment instance) {
    TradeUpdateListActivityFragment_MembersInjector.injectFragmentLifecycleListener(instance, getFragmentLifecycleListener());
    TradeUpdateListActivityFragment_MembersInjector.injectMAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    TradeUpdateListActivityFragment_MembersInjector.injectGoalService(instance, goalServiceProvider.get());
    TradeUpdateListActivityFragment_MembersInjector.injectAppState(instance, provideAppStateProvider.get());
    TradeUpdateListActivityFragment_MembersInjector.injectUserService(instance, userServiceProvider.get());
    TradeUpdateListActivityFragment_MembersInjector.injectBus(instance, providesBusProvider.get());
    return instance;
  }

  /**
   * Same six members as the broker list and trade-update list fragments.
   */
  private NotificationListActivityFragment injectNotificationListActivityFragment(
      NotificationListActivityFragment instance) {
    NotificationListActivityFragment_MembersInjector.injectFragmentLifecycleListener(instance, getFragmentLifecycleListener());
    NotificationListActivityFragment_MembersInjector.injectMAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    NotificationListActivityFragment_MembersInjector.injectGoalService(instance, goalServiceProvider.get());
    NotificationListActivityFragment_MembersInjector.injectAppState(instance, provideAppStateProvider.get());
    NotificationListActivityFragment_MembersInjector.injectUserService(instance, userServiceProvider.get());
    NotificationListActivityFragment_MembersInjector.injectBus(instance, providesBusProvider.get());
    return instance;
  }

  /**
   * Getting CleverTap here creates the one instance that every later screen and the analytics
   * logger will reuse.
   */
  private MainApplication injectMainApplication(MainApplication instance) {
    MainApplication_MembersInjector.injectCleverTapAPI(instance, providesCleverTapProvider.get());
    return instance;
  }

  /**
   * GoalService is set into two fields, through injectGetGoalService and injectGoalService, both
   * with the same cached instance. A fresh listener is the only per-injection value.
   */
  private TradeSmartActivityFragment injectTradeSmartActivityFragment(
      TradeSmartActivityFragment instance) {
    TradeSmartActivityFragment_MembersInjector.injectUserService(instance, userServiceProvider.get());
    TradeSmartActivityFragment_MembersInjector.injectGetGoalService(instance, goalServiceProvider.get());
    TradeSmartActivityFragment_MembersInjector.injectMAppState(instance, provideAppStateProvider.get());
    TradeSmartActivityFragment_MembersInjector.injectGoalService(instance, goalServiceProvider.get());
    TradeSmartActivityFragment_MembersInjector.injectBus(instance, providesBusProvider.get());
    TradeSmartActivityFragment_MembersInjector.injectFragmentLifecycleListener(instance, getFragmentLifecycleListener());
    TradeSmartActivityFragment_MembersInjector.injectMAnalyticsEventsLogger(instance, providesAnalyticsUtilsProvider.get());
    return instance;
  }

  /**
   * Collects the modules before the component exists. Every setter rejects null at once, returns
   * this for chaining, and overwrites any module set earlier for the same slot.
   */
  public static final class Builder {
    private AppModule appModule;

    private GoogleModule googleModule;

    private NetModule netModule;

    private ApiServiceModule apiServiceModule;

    private StorageModule storageModule;

    private HelperModule helperModule;

    private ContextHelpModule contextHelpModule;

    private AnalyticsModule analyticsModule;

    /**
     * Private, so builders come only from DaggerAppComponent.builder().
     */
    private Builder() {
    }

    /**
     * Required: build() throws if this was never called.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Required: build() checks this second, after the app module.
     */
    public Builder googleModule(GoogleModule googleModule) {
      this.googleModule = Preconditions.checkNotNull(googleModule);
      return this;
    }

    /**
     * Required: without it build() fails before any provider is wired.
     */
    public Builder netModule(NetModule netModule) {
      this.netModule = Preconditions.checkNotNull(netModule);
      return this;
    }

    /**
     * Optional: build() creates a default ApiServiceModule when none was set.
     */
    public Builder apiServiceModule(ApiServiceModule apiServiceModule) {
      this.apiServiceModule = Preconditions.checkNotNull(apiServiceModule);
      return this;
    }

    /**
     * Required: build() checks it after the optional API service module.
     */
    public Builder storageModule(StorageModule storageModule) {
      this.storageModule = Preconditions.checkNotNull(storageModule);
      return this;
    }

    /**
     * Optional: build() substitutes a new HelperModule when none was set.
     */
    public Builder helperModule(HelperModule helperModule) {
      this.helperModule = Preconditions.checkNotNull(helperModule);
      return this;
    }

    /**
     * Required. The context-help store used by two fragments is requested from this module after
     * construction.
     */
    public Builder contextHelpModule(ContextHelpModule contextHelpModule) {
      this.contextHelpModule = Preconditions.checkNotNull(contextHelpModule);
      return this;
    }

    /**
     * Required, and checked last by build().
     */
    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
      return this;
    }

    /**
     * Checks the six required modules in a fixed order and throws for the first one missing,
     * naming its class. Example: setting every module except NetModule passes the app and Google
     * checks and fails at the net check, before any provider is wired. Defaults are stored back on
     * the builder, so a second build() from the same builder reuses those default module objects.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      Preconditions.checkBuilderRequirement(googleModule, GoogleModule.class);
      Preconditions.checkBuilderRequirement(netModule, NetModule.class);
      // A missing ApiServiceModule is not an error; a new one is created with its no-argument
      // constructor.
      if (apiServiceModule == null) {
        this.apiServiceModule = new ApiServiceModule();
      }
      Preconditions.checkBuilderRequirement(storageModule, StorageModule.class);
      // HelperModule is treated like ApiServiceModule: absent means a default instance, not a
      // failure.
      if (helperModule == null) {
        this.helperModule = new HelperModule();
      }
      Preconditions.checkBuilderRequirement(contextHelpModule, ContextHelpModule.class);
      Preconditions.checkBuilderRequirement(analyticsModule, AnalyticsModule.class);
      // Each call creates a separate component with its own providers, so objects cached by one
      // component are never handed out by another.
      return new DaggerAppComponent(appModule, googleModule, netModule, apiServiceModule, storageModule, helperModule, contextHelpModule, analyticsModule);
    }
  }
}
