/*
 * Turns the one Retrofit instance the graph supplies into nine API service proxies, one per
 * provider method. None adds its own client, converter or base URL, so every service shares
 * whatever that Retrofit carries. The Retrofit binding must exist in the same component or a
 * parent, and @Singleton lets a matching-scoped component keep one proxy per interface.
 */
package com.teldelix.consumerapp.core.modules;

import com.teldelix.consumerapp.auth.services.AuthService;
import com.teldelix.consumerapp.dashboard.services.BrokerService;
import com.teldelix.consumerapp.etf.EtfService;
import com.teldelix.consumerapp.faq.services.FAQService;
import com.teldelix.consumerapp.goal.services.GoalService;
import com.teldelix.consumerapp.investment.services.PortfolioService;
import com.teldelix.consumerapp.risk.services.RiskService;
import com.teldelix.consumerapp.settings.services.BankDetailsService;
import com.teldelix.consumerapp.user.services.UserService;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@dagger.Module
public class ApiServiceModule {

    @Provides
    @Singleton
    public AuthService authServiceProvider(Retrofit retrofit) {
        // retrofit.create returns a dynamic proxy and throws IllegalArgumentException if the class
        // is not an interface; the other providers below rely on the same rule.
        return retrofit.create(AuthService.class);
    }

    @Provides
    @Singleton
    public UserService userServiceProvider(Retrofit retrofit) {
        return retrofit.create(UserService.class);
    }

    @Provides
    @Singleton
    public RiskService riskServiceProvider(Retrofit retrofit) {
        return retrofit.create(RiskService.class);
    }

    @Provides
    @Singleton
    public GoalService goalServiceProvider(Retrofit retrofit) {
        return retrofit.create(GoalService.class);
    }

    @Provides
    @Singleton
    public PortfolioService portfolioServiceProvider(Retrofit retrofit) {
        return retrofit.create(PortfolioService.class);
    }

    @Provides
    @Singleton
    public FAQService faqServiceProvider(Retrofit retrofit) {
        return retrofit.create(FAQService.class);
    }

    @Provides
    @Singleton
    public EtfService etfServiceProvider(Retrofit retrofit) {
        return retrofit.create(EtfService.class);
    }

    @Provides
    @Singleton
    public BankDetailsService bankDetailsServiceProvider(Retrofit retrofit) {
        return retrofit.create(BankDetailsService.class);
    }

    /**
     * The capitalised method name is what the matching factory calls by name, so renaming it means
     * changing that call too.
     */
    @Provides
    @Singleton
    public BrokerService BrokerServiceProvider(Retrofit retrofit) {
        return retrofit.create(BrokerService.class);
    }
}
