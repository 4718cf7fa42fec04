/*
 * Connects a SubscriptionActivityFragment to the views of its inflated layout and clears those
 * links again. bind first lets the base binder fill its fields, then looks up each required view
 * by resource id, casts it to the field's type, stores it, and routes the pay button's clicks to
 * the fragment. unbind runs the base unbind and then nulls every field that bind set. The fragment
 * calls ButterKnife.bind after inflating in onCreateView and ButterKnife.unbind in onDestroyView,
 * which reach these two methods.
 */
package com.teldelix.consumerapp.pay.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.ui.BaseMvpFragment$$ViewBinder;

/**
 * Writes T's package-private view fields directly, which works because this binder sits in the
 * same package as the fragment.
 */
public class SubscriptionActivityFragment$$ViewBinder<T extends SubscriptionActivityFragment> extends BaseMvpFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base fields are bound first, so whatever the base binder sets up is in place before this
    // subclass's fields are filled.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws when the id is missing from source, and uses the quoted text to name
    // the field in the message, so a layout lacking any of these views fails here at bind time
    // rather than later as a null field.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView converts the found View to the field's declared type and reports the same field
    // name if the view has a different type.
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.otp_view, "field 'otpView'");
    target.otpView = finder.castView(view, R.id.otp_view, "field 'otpView'");
    view = finder.findRequiredView(source, R.id.etAdvisoryFees, "field 'tvAdvisoryFeesAmount'");
    target.tvAdvisoryFeesAmount = finder.castView(view, R.id.etAdvisoryFees, "field 'tvAdvisoryFeesAmount'");
    view = finder.findRequiredView(source, R.id.tvProductPlanSecond, "field 'tvProductPlanSecondInstruction'");
    target.tvProductPlanSecondInstruction = finder.castView(view, R.id.tvProductPlanSecond, "field 'tvProductPlanSecondInstruction'");
    view = finder.findRequiredView(source, R.id.tvPaymentSign, "field 'tvInvalidCode'");
    target.tvInvalidCode = finder.castView(view, R.id.tvPaymentSign, "field 'tvInvalidCode'");
    view = finder.findRequiredView(source, R.id.cv_apply_cupon_success, "field 'cvApplyCouponCode'");
    target.cvApplyCouponCode = finder.castView(view, R.id.cv_apply_cupon_success, "field 'cvApplyCouponCode'");
    view = finder.findRequiredView(source, R.id.tvItemLabel, "field 'tvItemlabel'");
    target.tvItemlabel = finder.castView(view, R.id.tvItemLabel, "field 'tvItemlabel'");
    view = finder.findRequiredView(source, R.id.tvItemPrice, "field 'tvItemPrice'");
    target.tvItemPrice = finder.castView(view, R.id.tvItemPrice, "field 'tvItemPrice'");
    view = finder.findRequiredView(source, R.id.tvDiscountLabel, "field 'tvDiscountLabel'");
    target.tvDiscountLabel = finder.castView(view, R.id.tvDiscountLabel, "field 'tvDiscountLabel'");
    view = finder.findRequiredView(source, R.id.tvDiscountPrice, "field 'tvDiscountPrice'");
    target.tvDiscountPrice = finder.castView(view, R.id.tvDiscountPrice, "field 'tvDiscountPrice'");
    view = finder.findRequiredView(source, R.id.tvSubtotalLabel, "field 'tvSubtotalLabel'");
    target.tvSubtotalLabel = finder.castView(view, R.id.tvSubtotalLabel, "field 'tvSubtotalLabel'");
    view = finder.findRequiredView(source, R.id.tvSubtotalCalcPrice, "field 'tvSubtotalPrice'");
    target.tvSubtotalPrice = finder.castView(view, R.id.tvSubtotalCalcPrice, "field 'tvSubtotalPrice'");
    view = finder.findRequiredView(source, R.id.promoCodeResultSign, "field 'imageViewpromoCodeResultSign'");
    target.imageViewpromoCodeResultSign = finder.castView(view, R.id.promoCodeResultSign, "field 'imageViewpromoCodeResultSign'");
    view = finder.findRequiredView(source, R.id.btnPaymentConfirm, "field 'btnPayNow' and method 'onbtnPayClick'");
    target.btnPayNow = finder.castView(view, R.id.btnPaymentConfirm, "field 'btnPayNow'");
    // The debouncing listener collapses rapid repeat taps into one call, so one quick double tap
    // does not start payment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onbtnPayClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvPromoCodeHint'");
    target.tvPromoCodeHint = finder.castView(view, R.id.tv_hint, "field 'tvPromoCodeHint'");
    view = finder.findRequiredView(source, R.id.cv_promohint, "field 'cvPromoHint'");
    target.cvPromoHint = finder.castView(view, R.id.cv_promohint, "field 'cvPromoHint'");
    view = finder.findRequiredView(source, R.id.cv_ApplyPromo, "field 'cvPromoCode'");
    target.cvPromoCode = finder.castView(view, R.id.cv_ApplyPromo, "field 'cvPromoCode'");
    view = finder.findRequiredView(source, R.id.payment_scroll_view, "field 'nsv_payment'");
    target.nsv_payment = finder.castView(view, R.id.payment_scroll_view, "field 'nsv_payment'");
    view = finder.findRequiredView(source, R.id.cardApplyPromo, "field 'cv_applyPromoCode'");
    target.cv_applyPromoCode = finder.castView(view, R.id.cardApplyPromo, "field 'cv_applyPromoCode'");
    view = finder.findRequiredView(source, R.id.shadowView, "field 'viewShadow'");
    // The shadow is kept as a plain View, so it needs no cast.
    target.viewShadow = view;
  }

  @Override
  public void unbind(T target) {
    // Mirrors bind: the base fields are cleared first, then this class's fields.
    super.unbind(target);

    // Nulling the fields stops the fragment from holding views after its view is destroyed; the
    // fragment's layout listener checks for these nulls.
    target.toolbar = null;
    target.otpView = null;
    target.tvAdvisoryFeesAmount = null;
    target.tvProductPlanSecondInstruction = null;
    target.tvInvalidCode = null;
    target.cvApplyCouponCode = null;
    target.tvItemlabel = null;
    target.tvItemPrice = null;
    target.tvDiscountLabel = null;
    target.tvDiscountPrice = null;
    target.tvSubtotalLabel = null;
    target.tvSubtotalPrice = null;
    target.imageViewpromoCodeResultSign = null;
    target.btnPayNow = null;
    target.tvPromoCodeHint = null;
    target.cvPromoHint = null;
    target.cvPromoCode = null;
    target.nsv_payment = null;
    target.cv_applyPromoCode = null;
    target.viewShadow = null;
  }
}
