/*
 * Declares the Dagger object graph for the app. Dagger generates an implementation of this
 * interface that builds every binding from the eight listed modules, and @Singleton makes one
 * component instance own a single shared copy of each @Singleton-scoped binding. Callers use it in
 * two ways. The presenter getters return a fully built presenter, and each inject overload fills
 * the @Inject fields and methods of an object the Android framework has already created. Any type
 * reached by these methods must be bound in a listed module or have an @Inject constructor, or the
 * build fails at compile time.
 */
package com.teldelix.consumerapp.core.components;

import com.teldelix.consumerapp.MainApplication;
import com.teldelix.consumerapp.aliceblue.AliceActivityFragment;
import com.teldelix.consumerapp.auth.ui.EmailLoginFragment;
import com.teldelix.consumerapp.auth.ui.LoginFragment;
import com.teldelix.consumerapp.auth.ui.OtpInputActivity;
import com.teldelix.consumerapp.auth.ui.UserNameActivity;
import com.teldelix.consumerapp.blog.BlogActivityFragment;
import com.teldelix.consumerapp.contextHelp.module.ContextHelpModule;
import com.teldelix.consumerapp.core.modules.AnalyticsModule;
import com.teldelix.consumerapp.core.modules.ApiServiceModule;
import com.teldelix.consumerapp.core.modules.AppModule;
import com.teldelix.consumerapp.core.modules.GoogleModule;
import com.teldelix.consumerapp.core.modules.HelperModule;
import com.teldelix.consumerapp.core.modules.NetModule;
import com.teldelix.consumerapp.core.modules.StorageModule;
import com.teldelix.consumerapp.core.ui.BaseActivity;
import com.teldelix.consumerapp.core.ui.LoggedInActivity;
import com.teldelix.consumerapp.core.ui.NavigationHeaderFragment;
import com.teldelix.consumerapp.customui.stepform.TextInputFragment;
import com.teldelix.consumerapp.dashboard.ui.BrokerListActivityFragment;
import com.teldelix.consumerapp.dashboard.ui.ClientActivity;
import com.teldelix.consumerapp.dashboard.ui.DashboardActivity;
import com.teldelix.consumerapp.dashboard.ui.DashboardActivityFragment;
import com.teldelix.consumerapp.dashboard.ui.HarmoneyFragment;
import com.teldelix.consumerapp.dhan.DhanActivity;
import com.teldelix.consumerapp.dhan.DhanActivityFragment;
import com.teldelix.consumerapp.edelweiss.EdelweissActivity;
import com.teldelix.consumerapp.edelweiss.EdelweissActivityFragment;
import com.teldelix.consumerapp.faq.ui.FAQActivityFragment;
import com.teldelix.consumerapp.fivePaisa.FivePaisaActivityFragment;
import com.teldelix.consumerapp.goal.presenters.GoalCreatePresenter;
import com.teldelix.consumerapp.goal.ui.EditGoalPlanActivity;
import com.teldelix.consumerapp.goal.ui.EditGoalPlanFragmentForOfflineKyc;
import com.teldelix.consumerapp.goal.ui.EditGoalPlanFragmentForOnlineKyc;
import com.teldelix.consumerapp.goal.ui.EditGoalRotaryActivityFragment;
import com.teldelix.consumerapp.goal.ui.GoalCreateFragment;
import com.teldelix.consumerapp.goal.ui.GoalCreateIntroActivityFragment;
import com.teldelix.consumerapp.goal.ui.GoalCreateTypeFragment;
import com.teldelix.consumerapp.goal.ui.GoalPlanActivityFragment;
import com.teldelix.consumerapp.goal.ui.GoalPlanSummaryFragment;
import com.teldelix.consumerapp.goal.ui.GoalSingleActivityFragment;
import com.teldelix.consumerapp.goal.ui.GoalWealthMaxPlanSummaryFragment;
import com.teldelix.consumerapp.icici.ICICIActivityFragment;
import com.teldelix.consumerapp.introscreens.ui.IntroFlipperActivity;
import com.teldelix.consumerapp.investment.presenters.InstrumentDetailsPresenter;
import com.teldelix.consumerapp.investment.ui.InstrumentDetailsActivityFragment;
import com.teldelix.consumerapp.investment.ui.InvestmentDashboardActivityFragment;
import com.teldelix.consumerapp.invite.ui.InviteAFriendActivityFragment;
import com.teldelix.consumerapp.kotak.KotakActivityFragment;
import com.teldelix.consumerapp.kyc.ui.KycIndianActivityFragment;
import com.teldelix.consumerapp.kyc.ui.KycIntroActivityFragment;
import com.teldelix.consumerapp.kyc.ui.KycNRIActivityFragment;
import com.teldelix.consumerapp.kyc.ui.KycSuccessActivityFragment;
import com.teldelix.consumerapp.notification.ui.NotificationListActivityFragment;
import com.teldelix.consumerapp.pay.presenter.SubscriptionPresenter;
import com.teldelix.consumerapp.pay.ui.PANDetailsActivityFragment;
import com.teldelix.consumerapp.pay.ui.PaymentWebViewFragment;
import com.teldelix.consumerapp.pay.ui.SubscriptionActivity;
import com.teldelix.consumerapp.pay.ui.SubscriptionActivityFragment;
import com.teldelix.consumerapp.payment.ui.PaymentActivity;
import com.teldelix.consumerapp.fcm.MyFcmMessageListenerService;
import com.teldelix.consumerapp.pin.ui.LockUserActivity;
import com.teldelix.consumerapp.pin.ui.OutOfAttemptsActivity;
import com.teldelix.consumerapp.pin.ui.PinActionActivityFragment;
import com.teldelix.consumerapp.pin.ui.PinActivity;
import com.teldelix.consumerapp.pin.ui.PinSetupActivity;
import com.teldelix.consumerapp.privacy.PrivacyActivity;
import com.teldelix.consumerapp.privacy.PrivacyActivityFragment;
import com.teldelix.consumerapp.risk.ui.RiskAssessmentActivityFragment;
import com.teldelix.consumerapp.risk.ui.RiskIntroActivityFragment;
import com.teldelix.consumerapp.risk.ui.RiskIntroStep0Fragment;
import com.teldelix.consumerapp.risk.ui.RiskIntroStep2Fragment;
import com.teldelix.consumerapp.risk.ui.RiskIntroStep3Fragment;
import com.teldelix.consumerapp.risk.ui.RiskSelectActivityFragment;
import com.teldelix.consumerapp.settings.ui.SettingsActivityFragment;
import com.teldelix.consumerapp.splash.ui.SplashActivity;
import com.teldelix.consumerapp.splash.ui.SplashActivityFragment;
import com.teldelix.consumerapp.trade.presenters.TradeUpdateListPresenter;
import com.teldelix.consumerapp.trade.ui.TradeUpdateListActivityFragment;
import com.teldelix.consumerapp.trade_smart.TradeSmartActivityFragment;
import com.teldelix.consumerapp.ralvonor.RalvonorActivity;
import com.teldelix.consumerapp.user.ui.ProfileActivity;
import com.teldelix.consumerapp.user.ui.ProfileActivityFragment;
import com.teldelix.consumerapp.zerodha.ZerodhaActivityFragment;

import dagger.Component;

import javax.inject.Singleton;

/**
 * This component is responsible to deliver all the objects which are part of modules.
 */
@Singleton
@Component(modules = {AppModule.class, GoogleModule.class, NetModule.class,
        ApiServiceModule.class, StorageModule.class, HelperModule.class,
        ContextHelpModule.class, AnalyticsModule.class})
public interface AppComponent {

    // Members injection for the application object. The argument's static type must be
    // MainApplication, because Dagger fills only the @Inject members of the declared parameter
    // type and its superclasses, never those added by a subclass.
    void inject(MainApplication app);

    /************************* Presenter Creator ********************/
    GoalCreatePresenter createGoalPresenter();
    // These are provision methods: each call asks the graph for a presenter with its constructor
    // dependencies already supplied. Unlike inject, they return the object rather than filling one
    // that is passed in. Whether a call gives a fresh or a reused instance depends on the scope of
    // that presenter's binding.
    SubscriptionPresenter createSubscriptionPresenter();
    InstrumentDetailsPresenter createInstrumentDetailsPresenter();
    TradeUpdateListPresenter createTradeUpdateListPresenter();

    // Java picks among these overloads at compile time from the argument's static type. A caller
    // holding a screen through a base-class reference therefore gets the base overload, and only
    // the base-class fields are injected.
    void inject(AliceActivityFragment baseActivityFragment);
    void inject(EmailLoginFragment emailLoginFragment);
    void inject(LoginFragment loginFragment);
    void inject(OtpInputActivity otpInputActivity);
    void inject(UserNameActivity userNameActivity);

    void inject(BlogActivityFragment blogActivityFragment);
    // Fills only fields declared on BaseActivity and its superclasses. A subclass that adds its
    // own @Inject fields needs its own overload and must be passed with that exact static type.
    void inject(BaseActivity baseActivity);
    void inject(LoggedInActivity loggedInActivity);
    void inject(NavigationHeaderFragment navigationHeaderFragment);
    void inject(TextInputFragment textInputFragment);
    void inject(BrokerListActivityFragment brokerListActivityFragment);
    void inject(ClientActivity clientActivity);
    void inject(DashboardActivity dashboardActivity);
    void inject(DashboardActivityFragment dashboardActivityFragment);
    void inject(HarmoneyFragment harmoneyFragment);
    // An activity and its fragment each get an overload because injecting an activity does not
    // reach the fragments it hosts. Each fragment must be passed to its own inject method.
    void inject(DhanActivity dhanActivity);
    void inject(DhanActivityFragment dhanActivityFragment);
    void inject(EdelweissActivity edelweissActivity);
    void inject(EdelweissActivityFragment edelweissActivityFragment);
    void inject(FAQActivityFragment faqActivityFragment);
    void inject(FivePaisaActivityFragment fivePaisaActivityFragment);
    // Each goal screen variant, such as the offline and online KYC plan editors, is a separate
    // type. Each therefore needs its own overload, even if the variants share a superclass.
    void inject(EditGoalPlanActivity editGoalPlanActivity);
    void inject(EditGoalPlanFragmentForOfflineKyc editGoalPlanFragmentForOfflineKyc);
    void inject(EditGoalPlanFragmentForOnlineKyc editGoalPlanFragmentForOnlineKyc);
    void inject(EditGoalRotaryActivityFragment editGoalRotaryActivityFragment);
    void inject(GoalCreateFragment goalCreateFragment);
    void inject(GoalCreateIntroActivityFragment goalCreateIntroActivityFragment);
    void inject(GoalCreateTypeFragment goalCreateTypeFragment);
    void inject(GoalPlanActivityFragment goalPlanActivityFragment);
    void inject(GoalPlanSummaryFragment goalPlanSummaryFragment);
    void inject(GoalSingleActivityFragment goalSingleActivityFragment);
    void inject(GoalWealthMaxPlanSummaryFragment goalWealthMaxPlanSummaryFragment);
    void inject(ICICIActivityFragment iciciActivityFragment);
    void inject(IntroFlipperActivity introFlipperActivity);
    void inject(InstrumentDetailsActivityFragment instrumentDetailsActivityFragment);
    void inject(InvestmentDashboardActivityFragment investmentDashboardActivityFragment);
    void inject(InviteAFriendActivityFragment inviteAFriendActivityFragment);
    void inject(KotakActivityFragment kotakActivityFragment);
    // The four KYC screens, Indian, NRI, intro and success, each resolve their dependencies
    // through their own overload. None of them inherits injection from another through this
    // interface.
    void inject(KycIndianActivityFragment kycIndianActivityFragment);
    void inject(KycIntroActivityFragment kycIntroActivityFragment);
    void inject(KycNRIActivityFragment kycNRIActivityFragment);
    void inject(KycSuccessActivityFragment kycSuccessActivityFragment);
    void inject(NotificationListActivityFragment notificationListActivityFragment);
    void inject(PANDetailsActivityFragment panDetailsActivityFragment);
    // The payment web view fragment and the payment and subscription screens draw from the same
    // component. Any @Singleton binding they inject is therefore one shared instance across all of
    // them.
    void inject(PaymentWebViewFragment paymentWebViewFragment);
    void inject(SubscriptionActivity subscriptionActivity);
    void inject(SubscriptionActivityFragment subscriptionActivityFragment);
    void inject(PaymentActivity paymentActivity);
    void inject(LockUserActivity lockUserActivity);
    void inject(OutOfAttemptsActivity outOfAttemptsActivity);
    // Framework-created objects other than screens, here a messaging service, are injected the
    // same way. The instance must be passed to this overload after the framework constructs it.
    void inject(MyFcmMessageListenerService myFcmMessageListenerService);
    void inject(PinActionActivityFragment pinActionActivityFragment);
    void inject(PinActivity pinActivity);
    void inject(PinSetupActivity pinSetupActivity);
    void inject(PrivacyActivity privacyActivity);
    void inject(PrivacyActivityFragment privacyActivityFragment);
    // Risk flow steps 0, 2 and 3 each have an overload. A step class without one cannot receive
    // @Inject members through this component.
    void inject(RiskAssessmentActivityFragment riskAssessmentActivityFragment);
    void inject(RiskIntroActivityFragment riskIntroActivityFragment);
    void inject(RiskIntroStep0Fragment riskIntroStep0Fragment);
    void inject(RiskIntroStep2Fragment riskIntroStep2Fragment);
    void inject(RiskIntroStep3Fragment riskIntroStep3Fragment);
    void inject(RiskSelectActivityFragment riskSelectActivityFragment);
    void inject(SettingsActivityFragment settingsActivityFragment);
    void inject(SplashActivity splashActivity);
    void inject(SplashActivityFragment splashActivityFragment);
    void inject(TradeUpdateListActivityFragment tradeUpdateListActivityFragment);
    void inject(TradeSmartActivityFragment tradeSmartActivityFragment);
    // Adding a new screen means adding an overload here with its exact class. Dagger then checks
    // at compile time that every one of its @Inject members can be satisfied by the listed
    // modules.
    void inject(RalvonorActivity ralvonorActivity);
    void inject(ProfileActivity profileActivity);
    void inject(ProfileActivityFragment profileActivityFragment);
    void inject(ZerodhaActivityFragment zerodhaActivityFragment);
}
