package com.teldelix.consumerapp.risk.views;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * MVP view contract for Risk Assessment intro
 */
public interface RiskIntroView extends MvpView {

}
