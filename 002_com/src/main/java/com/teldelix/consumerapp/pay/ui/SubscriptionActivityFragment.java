/*
 * Shows the subscription payment screen: the active plan's fee and length, a six-character promo
 * code entry, the discount breakdown and a pay button. Views are bound in onCreateView, and
 * onStart asks the presenter for plan frequencies; setFrequencyData stores the active plan's
 * amount in mTotalFreqAmount. A completed promo code is sent to the presenter, and
 * setapplyPromoCode or invalidPromoCode update the screen and mPromoCode, where "-1" means no
 * valid code. onbtnPayClick hands mPromoCode and the user id to a PaymentWebViewFragment added on
 * top. Scroll and layout listeners show or hide a shadow view as the content moves.
 */
package com.teldelix.consumerapp.pay.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mukesh.OnOtpCompletionListener;
import com.mukesh.OtpView;
import com.squareup.otto.Bus;
import com.teldelix.consumerapp.MainApplication;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.components.AppComponent;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.ui.BackPressedListener;
import com.teldelix.consumerapp.core.ui.BaseActivity;
import com.teldelix.consumerapp.core.ui.BaseMvpFragment;
import com.teldelix.consumerapp.core.util.FragmentLifecycleListener;
import com.teldelix.consumerapp.pay.models.PaymentFrequency;
import com.teldelix.consumerapp.pay.models.PromoCodeResult;
import com.teldelix.consumerapp.pay.presenter.SubscriptionPresenter;
import com.teldelix.consumerapp.pay.views.SubScriptionView;
import com.teldelix.consumerapp.user.services.UserService;

import java.util.List;

import javax.inject.Inject;

public class SubscriptionActivityFragment extends BaseMvpFragment<SubScriptionView, SubscriptionPresenter> implements SubScriptionView, BackPressedListener, Validator.ValidationListener{
    private Activity mActivity;
    private boolean fromSubscription = false;
    private AppComponent appComponent;
    private static final int PAYMENT_WEB_ACTIVITY = 78;

    // Views are bound by SubscriptionActivityFragment$$ViewBinder
    Toolbar    toolbar;
    OtpView otpView;
    TextView tvAdvisoryFeesAmount;
    TextView tvProductPlanSecondInstruction;
    TextView tvInvalidCode;
    ConstraintLayout cvApplyCouponCode;
    TextView tvItemlabel;
    TextView tvItemPrice;
    TextView tvDiscountLabel;
    TextView tvDiscountPrice;
    TextView tvSubtotalLabel;
    TextView tvSubtotalPrice;
    ImageView imageViewpromoCodeResultSign;
    Button btnPayNow;
    TextView tvPromoCodeHint;
    ConstraintLayout cvPromoHint;
    MaterialCardView cv_applyPromoCode;
    ConstraintLayout cvPromoCode;
    NestedScrollView nsv_payment;
    View viewShadow;

    View VIEW;

    @Inject
    Bus bus;
    @Inject
    FragmentLifecycleListener fragmentLifecycleListener;
    @Inject
    AnalyticsEventsLogger analyticsEventsLogger;
    @Inject
    UserService userService;
    @Inject
    AppState mAppState;

    /**
     * Null until a promo result arrives, the server's discount code after a success, and "-1"
     * after a rejection or when fewer than six characters are entered at pay time; it is sent as
     * "PromoCode".
     */
    private String         mPromoCode;
    /**
     * Amount string of the active plan from setFrequencyData; setapplyPromoCode parses it as an
     * int to work out the discount percentage.
     */
    private String         mTotalFreqAmount;
    private InputMethodManager mInputManager;
    /**
     * Nothing in this class assigns these two fields, so both getters return null.
     */
    private String deepLinkFromNotification;
    private String deepLinkFromReferral;
    private Validator validator;
    private View focusedView;

    public SubscriptionActivityFragment(){ }

    @Override
    public SubscriptionPresenter createPresenter() {
        // Reads appComponent, so it needs onCreate to have set that field before the presenter is
        // created.
        return appComponent.createSubscriptionPresenter();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The component is fetched and injection done before super.onCreate, so the injected
        // fields and appComponent exist before any base-class setup runs.
        appComponent = ((MainApplication)getActivity().getApplication()).getAppComponent();
        appComponent.inject(this);
        ((BaseActivity)getActivity()).setBackPressedListener(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subscription_create, container, false);
        // Must come before any view field is used below, because the fields stay null until the
        // binder fills them.
        ButterKnife.bind(this,view);
        bindRootView(view);
        VIEW = view;
        setupActionBar();
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        vFullLoader.setVisibility(View.GONE);
        fromSubscription = true;
        handlePromoCode();
        otpView.setTextColor(getResources().getColor(R.color.black));
        otpView.setLineColor(getResources().getColor(R.color.promoCode_dash));
        otpView.setHint(R.string.promo_code_hint);
        otpView.setHintTextColor(getResources().getColor(R.color.payment_desc));
        // A fresh view has no text, so the line colour set just above is replaced with bpWhite
        // until something is typed.
        if(otpView.getText().length() == 0){
            otpView.setLineColor(getResources().getColor(R.color.bpWhite));
        }else {
            otpView.setLineColor(getResources().getColor(R.color.promoCode_dash));
        }
        tvSubtotalPrice.setTextAppearance(getActivity(), R.style.fontForPaymentSubtotalText);
        tvSubtotalLabel.setTextAppearance(getActivity(), R.style.fontForPaymentSubtotalText);
        focusedView = mActivity.getCurrentFocus();
        mInputManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Registers a layout listener that hides the shadow when the content fits without
        // scrolling.
        findCompletelyVisibleChildren();

        // Later checks override earlier ones in the same callback: scrolling down hides the shadow
        // and scrolling up shows it. At scrollY 0 it is shown, and when scrollY equals the view's
        // height minus its child's height it is hidden.
        nsv_payment.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(final NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if(scrollY > oldScrollY)
                    viewShadow.setVisibility(View.GONE);

                if(scrollY < oldScrollY)
                    viewShadow.setVisibility(View.VISIBLE);

                if(scrollY == 0)
                    viewShadow.setVisibility(View.VISIBLE);

                if(scrollY == ( view.getMeasuredHeight() - view.getChildAt(0).getMeasuredHeight()))
                    viewShadow.setVisibility(View.GONE);
            }
        });

        return view;
    }

    /**
     * Wires the promo entry: focus changes swap the hint card and line colour, text changes show
     * or hide the result panels, and a full code is sent to the presenter.
     */
    private void handlePromoCode(){
        otpView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The null checks skip the update if focus changes after unbind has nulled the
                // views.
                if(b) {
                    if(cvPromoHint != null && otpView != null) {
                        cvPromoHint.setVisibility(View.GONE);
                        otpView.setLineColor(getResources().getColor(R.color.promoCode_dash));
                    }
                }else {
                    if(cvPromoHint != null && otpView != null) {
                        cvPromoHint.setVisibility(View.VISIBLE);
                        otpView.setLineColor(getResources().getColor(R.color.bpWhite));
                    }
                }

            }
        });

        otpView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only a full six-character code shows the coupon panel and result icon; any other
                // length, such as 5 after a deletion, hides them and clears the invalid-code
                // message.
                if(charSequence.length() == 6) {
                    cvApplyCouponCode.setVisibility(View.VISIBLE);
                    imageViewpromoCodeResultSign.setVisibility(View.VISIBLE);
                }
                else {
                    cvApplyCouponCode.setVisibility(View.GONE);
                    imageViewpromoCodeResultSign.setVisibility(View.GONE);
                    tvInvalidCode.setVisibility(View.GONE);
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Fires once the OTP view is filled; the presenter receives the raw code, and the outcome
        // reaches setapplyPromoCode or invalidPromoCode.
        otpView.setOtpCompletionListener(new OnOtpCompletionListener() {
            @Override
            public void onOtpCompleted(String otp) {
                getPresenter().getPromoCodeResult(otp);
            }
        });
    }

    @Override
    public void onStart() {
        // Runs on every start, so returning to this fragment fetches the plan frequencies again.
        getPresenter().getFrequency();
        super.onStart();
    }
    
    private void setupActionBar() {
        // The toolbar must sit inside an AppBarLayout, or this cast throws. The flags make it
        // scroll away with the content, come back on any upward scroll, and snap fully shown or
        // hidden.
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
                AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS |
                AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(true);
            supportActionBar.setTitle(R.string.payment_flow_heading);
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the base class has torn down its view.
        ButterKnife.unbind(this);
        unbindRootView();
    }
    private void initializeInputValidator() {
        validator = new Validator(this);
        validator.setValidationListener(this);
        getPresenter().getFrequency();
    }
    @Override
    public void onValidationFailed(List<ValidationError> errors) {
       // Each error is shown as its own toast, so three failed fields produce three toasts in
       // order.
       for (ValidationError error : errors) {
            showToast(error.getCollatedErrorMessage(getActivity()));
        }
    }
    @Override
    public void nextActivity() {

    }

    @Override
    public boolean onBackPressed() {
        // Finishes the whole host activity instead of popping back, and returns true.
        finishActivity();
        return true;
    }

    @Override
    public void setFrequencyData(PaymentFrequency frequencyData) {
        // Only status code 1 is handled. Every active entry overwrites the fields, so the last
        // active plan in the list wins.
        if (frequencyData.getStatusCode() == 1) {
            for(int i=0; i < frequencyData.getData().size(); i++) {
                if(frequencyData.getData().get(i).getIsActive().equals("true")) {
                    mTotalFreqAmount = frequencyData.getData().get(i).getAmount();
                    tvAdvisoryFeesAmount.setText(frequencyData.getData().get(i).getAmount());
                    int amount = Integer.parseInt(frequencyData.getData().get(i).getNoOfDays());
                    // Integer division by 30: 365 days gives 12 months and 45 days gives 1.
                    amount /= 30;
                    tvProductPlanSecondInstruction.setText("The plan is valid for " + amount + " months");
                }
            }
        }
    }

    @Override
    public void setapplyPromoCode(PromoCodeResult result) {
        // The keyboard is hidden before either branch so the result panels are not covered.
        hideKeyboard();
        if(result.getStatusCode() == 1) {
            mPromoCode = result.getData().getDiscountCode();
            cvApplyCouponCode.setVisibility(View.VISIBLE);
            tvInvalidCode.setVisibility(View.GONE);
            tvItemPrice.setText(getResources().getString(R.string.Rs) + " " + mTotalFreqAmount);
            // The flat value is treated as the price after discount: it becomes the shown subtotal
            // and the base of the percentage.
            int firstFlat_subtotal = Integer.parseInt(result.getData().getDiscountInFlat());
            // mTotalFreqAmount is only set by setFrequencyData. If that has not delivered an
            // active plan yet, the discount percentage is not shown.
            if (mTotalFreqAmount != null) {
                int total = Integer.parseInt(mTotalFreqAmount);
                // The share of the total that is removed: total 1000 and flat 800 give (1000 -
                // 800) / 1000 = 0.2, shown as "20.00%".
                double p = (double)(total - firstFlat_subtotal) / total;
                try {
                    String discountCode = String.format("%.2f", p * 100);
                    tvDiscountPrice.setText(discountCode + "%");
                } catch (NumberFormatException e) {
                }
            }
            tvSubtotalPrice.setText(getResources().getString(R.string.Rs) + " " + firstFlat_subtotal);
            otpView.setTextColor(getResources().getColor(R.color.brandGreen));
            otpView.setHideLineWhenFilled(true);
            imageViewpromoCodeResultSign.setVisibility(View.VISIBLE);
            imageViewpromoCodeResultSign.setBackgroundResource(R.drawable.ok);
            // An empty listener replaces any reset listener that invalidPromoCode installed
            // earlier, so tapping the tick does nothing.
            imageViewpromoCodeResultSign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        } else {
            String msg = result.getMsg();
            // Clears any earlier valid code before showing the server's message.
            mPromoCode = "-1";
            tvInvalidCode.setText(msg);
            invalidPromoCode();
        }
    }

    @Override
    public void invalidPromoCode() {
        // Also called directly as a view callback, so it sets "-1" itself rather than relying on
        // setapplyPromoCode.
        mPromoCode = "-1";
        tvInvalidCode.setVisibility(View.VISIBLE);
        cvApplyCouponCode.setVisibility(View.GONE);
        imageViewpromoCodeResultSign.setVisibility(View.VISIBLE);
        otpView.setTextColor(getResources().getColor(R.color.payment_red));
        otpView.setHideLineWhenFilled(true);
        imageViewpromoCodeResultSign.setBackgroundResource(R.drawable.cross);
        // Makes the cross icon clickable so the user can clear the rejected code.
        onClick();
    }

    /**
     * Tapping the result icon resets the promo entry to its empty state.
     */
    public void onClick(){
        imageViewpromoCodeResultSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvInvalidCode.setVisibility(View.GONE);
                cvApplyCouponCode.setVisibility(View.GONE);
                otpView.setTextColor(getResources().getColor(R.color.black));
                otpView.setLineColor(getResources().getColor(R.color.promoCode_dash));
                // Clearing the text fires onTextChanged with length 0, which also hides the coupon
                // panel and the result icon.
                otpView.setText("");
                imageViewpromoCodeResultSign.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onValidationSucceeded() {

    }

    @Override
    public void runOnUi() {
        // Posts to the main thread so callers on background threads can hide the loader.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoader();
            }
        });
    }

    @Override
    public void startLoggedInActivity(Class mainScreenClass) {
        startActivity(new Intent(getActivity(), mainScreenClass));
        finishActivity();
    }

    @Override
    public void launchActivity(Intent intent) {
        startActivity(intent);
        finishActivity();
    }

    @Override
    public String getDeepLinkFromNotification() {
        return deepLinkFromNotification;
    }

    @Override
    public String getDeepLinkFromReferral() {
        return deepLinkFromReferral;
    }

    public void onbtnPayClick() {
        // Any length other than six means no usable code, so "-1" is sent. With six characters,
        // whatever mPromoCode holds is sent: the valid code, "-1", or null if no result has
        // arrived.
        if(otpView.getText().length() != 6) {
            mPromoCode = "-1";
        }

        PaymentWebViewFragment paymentFrag = new PaymentWebViewFragment(mActivity);
        FragmentManager fm = getFragmentManager();
        Bundle bundle = new Bundle();
        bundle.putString("PromoCode", mPromoCode);
        bundle.putInt("UserId", mAppState.getUserId());
        paymentFrag.setArguments(bundle);
        FragmentTransaction ft = fm.beginTransaction();
        // Added rather than replaced, so this fragment stays underneath; the back-stack entry lets
        // the payment fragment be popped.
        ft.add(R.id.subscription_parent, paymentFrag);//this is container fragment id of parent activity.
        ft.addToBackStack("PaymentWebFrag");
        ft.commit();

    }
    public void hideKeyboard() {
        // Uses the window token of whatever view currently has focus in the activity.
        mInputManager.hideSoftInputFromWindow(mActivity.getCurrentFocus()
                .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
    /**
     * True only when the view lies strictly inside the scroll view's drawing rect; a view touching
     * the top or bottom edge counts as not visible.
     */
    private boolean isViewVisible2(View view) {
        Rect scrollBounds = new Rect();
        nsv_payment.getDrawingRect(scrollBounds);

        float top = view.getY();
        float bottom = top + view.getHeight();
        if (scrollBounds.top < top && scrollBounds.bottom > bottom) {
            return true;
        } else {
            return false;
        }
    }

    private void findCompletelyVisibleChildren(){
        // The listener is never removed, so it runs on every layout pass of the scroll view.
        nsv_payment.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The views are nulled by unbind in onDestroyView; later layout passes are ignored.
                if (nsv_payment == null || viewShadow == null) {
                    return;
                }
                // Scroll view height minus content height: 800 and 600 give 200, so the content
                // fits and the shadow is hidden; 800 and 1200 give -400, which leaves the shadow
                // as it was.
                int diff = nsv_payment.getMeasuredHeight() - nsv_payment.getChildAt(0).getHeight();
                if(diff >= 0) {
                    viewShadow.setVisibility(View.GONE);
                }
            }
        });
    }

    private void isViewVisible(final View view) {
        // A NestedScrollView holds one scroll listener, so calling this replaces the one set in
        // onCreateView; this version only hides the shadow and never shows it.
        nsv_payment.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(final NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if(scrollY > oldScrollY)
                        viewShadow.setVisibility(View.GONE);

                    if(scrollY == ( view.getMeasuredHeight() - view.getChildAt(0).getMeasuredHeight()))
                        viewShadow.setVisibility(View.GONE);
            }
        });
    }
}
