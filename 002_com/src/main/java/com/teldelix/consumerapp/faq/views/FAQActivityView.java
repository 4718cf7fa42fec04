/*
 * Marks a view that can be handed a list of FAQ entries to display.
 */
package com.teldelix.consumerapp.faq.views;

import com.teldelix.consumerapp.core.views.BaseMvpView;
import com.teldelix.consumerapp.faq.models.FAQ;

import java.util.List;

public interface FAQActivityView extends BaseMvpView {
	void initializeFAQView(List<FAQ> faqList);
}
