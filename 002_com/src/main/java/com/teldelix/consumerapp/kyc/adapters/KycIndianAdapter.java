/*
 * Builds the three pages of the Indian KYC step form: phone number at position 0, date of birth at
 * position 1, and PAN at every other position, which with a count of 3 means position 2. Each page
 * fragment is given a Saripaar QuickRule, holding its check and its error text, plus the shared
 * validation listener that receives the result. getItem records each fragment it creates by
 * position, so validateField and getFragment can reach that page later. They only find pages that
 * getItem has already built.
 */
package com.teldelix.consumerapp.kyc.adapters;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.mobsandgeeks.saripaar.QuickRule;
import com.mobsandgeeks.saripaar.Validator;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.customui.stepform.SingleInputFragment;
import com.teldelix.consumerapp.kyc.ui.DateInputFragment;
import com.teldelix.consumerapp.kyc.ui.IndianPhoneInputFragment;
import com.teldelix.consumerapp.kyc.ui.PanInputFragment;

import java.util.HashMap;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Adapter to manage the form fields for Indian users who fill KYC for IND transactions
 */

public class KycIndianAdapter extends FragmentStatePagerAdapter {

    /**
     * Supplies string resources both when pages are built and later, each time a rule's getMessage
     * is called.
     */
    Activity mActivity;

    private final Validator.ValidationListener mValidationListener;
    /**
     * Fragments created by getItem, keyed by page position; a later getItem for the same position
     * replaces the earlier entry.
     */
    HashMap<Integer, SingleInputFragment> mPagerFragments = new HashMap<>();

    public KycIndianAdapter(FragmentManager fm, Validator.ValidationListener validationListener, Activity activity) {
        super(fm);
        mValidationListener = validationListener;
        mActivity = activity;
    }

    @Override
    public Fragment getItem(int position) {

        SingleInputFragment fragment;

        // The default branch sits before case 0 but ends in break, so position 0 still matches its
        // own case and only positions other than 0 and 1 reach the PAN page.
        switch (position) {
            case 1:
                fragment = DateInputFragment.newInstance(
                        mActivity.getResources().getString(R.string.kyc_dob_label),
                        mActivity.getResources().getString(R.string.kyc_dob_subheading),
                        mActivity.getResources().getString(R.string.kyc_dob_placeholder)
                );
                ((DateInputFragment) fragment).initializeValidation(
                        mValidationListener,
                        new QuickRule<TextView>() {
                            @Override
                            public boolean isValid(@NonNull TextView textView) {

                                boolean valid = false;

                                try {
                                    String dobString = textView.getText().toString();

                                    // Parses strictly as day/month/four-digit year in UTC; text
                                    // that does not fit, such as an empty field or a month of 13,
                                    // throws IllegalArgumentException and leaves valid false.
                                    final DateTimeFormatter dateFormat = DateTimeFormat.forPattern("dd/MM/yyyy").withZoneUTC();
                                    DateTime dob = dateFormat.parseDateTime(dobString);
                                    DateTime currentDt = DateTime.now();
                                    DateTime tenYearBack = currentDt.minusYears(10);
                                    DateTime maxYearBack = currentDt.minusYears(120);

                                    // Both bounds are strict and measured from the current
                                    // instant, so a birth date eleven years back passes, while one
                                    // nine years back or 121 years back fails.
                                    if (dob.isBefore(tenYearBack) && dob.isAfter(maxYearBack)) {
                                        valid = true;
                                    }
                                } catch (IllegalArgumentException e) {
                                    //Do Nothing, Illegal Dates will be invalid
                                }

                                return valid;
                            }

                            @Override
                            public String getMessage(Context context) {
                                return mActivity.getResources().getString(R.string.kyc_dob_err);
                            }
                        }
                );
                break;
            default:
                fragment = new PanInputFragment();
                ((PanInputFragment) fragment).initializeValidation(
                        mValidationListener,
                        new QuickRule<EditText>() {
                            @Override
                            public boolean isValid(@NonNull EditText editText) {
                                // Ten characters: three letters, a P in either case, a letter,
                                // four digits and a final letter, so ABCPD1234E passes while
                                // ABCDE1234F fails on its fourth character.
                                return editText.getText().toString().matches("^[A-Za-z]{3}[Pp][A-Za-z][0-9]{4}[A-Za-z]$");
                            }

                            @Override
                            public String getMessage(Context context) {
                                return mActivity.getResources().getString(R.string.kyc_pan_err);
                            }
                        }
                );
                break;
            case 0:
                fragment = IndianPhoneInputFragment.newInstance(
                        mActivity.getResources().getString(R.string.kyc_phone_label),
                        mActivity.getResources().getString(R.string.kyc_phone_subheading)
                );
                ((IndianPhoneInputFragment) fragment).initializeValidation(
                        mValidationListener,
                        new QuickRule<EditText>() {
                            @Override
                            public boolean isValid(@NonNull EditText editText) {
                                // Exactly ten digits with a non-zero first digit, so 9876543210
                                // passes while 0876543210, a leading +91 or any space fails;
                                // toUpperCase leaves digits unchanged.
                                return editText.getText().toString().toUpperCase().matches("^[1-9][0-9]{9}$");
                            }

                            @Override
                            public String getMessage(Context context) {
                                return mActivity.getResources().getString(R.string.kyc_phone_err);
                            }
                        }
                );
        }

        // Recording the page here is what lets validateField and getFragment find it later.
        mPagerFragments.put(position, fragment);
        return fragment;
    }

    /**
     * Delegates to the page's own validateField, whose outcome reaches the listener given at
     * construction; getItem must already have built this position, or the lookup yields null.
     */
    public void validateField(int position) {
        SingleInputFragment currentFragment = mPagerFragments.get(position);
        currentFragment.validateField();
    }

    public SingleInputFragment getFragment(int position) {
        return mPagerFragments.get(position);
    }

    @Override
    public int getCount() {
        // Must agree with the switch in getItem, where position 2 becomes the PAN page through the
        // default branch.
        return 3;
    }
}
