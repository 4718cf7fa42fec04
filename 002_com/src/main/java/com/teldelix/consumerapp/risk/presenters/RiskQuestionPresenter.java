/*
 * Mosby presenter for the question view with no behaviour beyond MvpBasePresenter's.
 */
package com.teldelix.consumerapp.risk.presenters;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.teldelix.consumerapp.risk.views.RiskQuestionView;

public class RiskQuestionPresenter extends MvpBasePresenter<RiskQuestionView> {
}
