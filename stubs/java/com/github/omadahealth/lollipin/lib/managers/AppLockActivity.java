// Stand-in for LolliPin's com.github.omadahealth.lollipin.lib.managers.AppLockActivity: the PIN screen with a keypad built in code.
package com.github.omadahealth.lollipin.lib.managers;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.omadahealth.lollipin.lib.PinCompatActivity;

/**
 * Lock screen. The subclass's {@link #getContentView()} layout is shown; LolliPin's ids are looked up in it by
 * name: pin_code_step_textview (TextView), pin_code_forgot_textview (TextView), pin_code_round_view (the typed
 * digits as dots: a TextView, or a ViewGroup that gets one) and pin_code_keyboard_view (a ViewGroup that gets
 * the keypad). What is missing is created in code below the layout.
 *
 * The "type" extra ({@link AppLock#EXTRA_TYPE}) selects the flow, as in LolliPin: ENABLE (enter) then CONFIRM
 * (repeat; a match stores the passcode and finishes with RESULT_OK), CHANGE (check, then ENABLE), DISABLE
 * (check, remove the passcode, RESULT_OK), UNLOCK (check, RESULT_OK). Checks are made against the lock's stored
 * passcode only when the lock holds one; otherwise the subclass decides (e.g. with its server).
 */
public abstract class AppLockActivity extends PinCompatActivity {

    public static final String TAG = AppLockActivity.class.getSimpleName();
    public static final int DEFAULT_PIN_LENGTH = 4;

    private static int sLiveInstances;

    protected LockManager mLockManager;
    protected int mType = AppLock.UNLOCK_PIN;
    protected int mAttempts = 1;
    protected String mPinCode = "";
    protected String mOldPinCode = "";

    protected TextView mStepTextView;
    protected TextView mForgotTextView;
    protected TextView mPinDotsView;

    static boolean isShowing() {
        return sLiveInstances > 0;
    }

    /**
     * Unlike LolliPin, which can also unlock by fingerprint on devices that support it, this stub
     * sets up only the keypad.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sLiveInstances++;
        mLockManager = LockManager.getInstance();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mType = extras.getInt(AppLock.EXTRA_TYPE, AppLock.UNLOCK_PIN);
        }
        initLayout();
        setStepText();
        setForgotTextVisibility();
        setPinCode("");
    }

    @Override
    protected void onDestroy() {
        sLiveInstances--;
        super.onDestroy();
    }

    /**
     * Unlike LolliPin, whose layout holds its own keypad and dot views, this stub builds a plain
     * button keypad and a text of dots in code, and adds any named view the layout lacks in a
     * strip below it.
     */
    private void initLayout() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        View content = LayoutInflater.from(this).inflate(getContentView(), root, false);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout extra = new LinearLayout(this);
        extra.setOrientation(LinearLayout.VERTICAL);
        extra.setGravity(Gravity.CENTER_HORIZONTAL);

        View step = findByName(content, "pin_code_step_textview");
        if (step instanceof TextView) {
            mStepTextView = (TextView) step;
        } else {
            mStepTextView = newText(16);
            extra.addView(mStepTextView);
        }

        View round = findByName(content, "pin_code_round_view");
        if (round instanceof TextView) {
            mPinDotsView = (TextView) round;
        } else {
            mPinDotsView = newText(28);
            if (round instanceof ViewGroup) {
                ((ViewGroup) round).addView(mPinDotsView);
            } else {
                extra.addView(mPinDotsView);
            }
        }

        View keyboard = findByName(content, "pin_code_keyboard_view");
        View keypad = buildKeypad();
        if (keyboard instanceof ViewGroup) {
            ((ViewGroup) keyboard).addView(keypad);
        } else {
            extra.addView(keypad);
        }

        View forgot = findByName(content, "pin_code_forgot_textview");
        if (forgot instanceof TextView) {
            mForgotTextView = (TextView) forgot;
        } else {
            mForgotTextView = newText(14);
            mForgotTextView.setText("Forgot PIN?");
            extra.addView(mForgotTextView);
        }
        mForgotTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showForgotDialog();
            }
        });

        if (extra.getChildCount() > 0) {
            root.addView(extra, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setContentView(root);
    }

    private View findByName(View content, String idName) {
        int id = getResources().getIdentifier(idName, "id", getPackageName());
        return id == 0 ? null : content.findViewById(id);
    }

    private TextView newText(float sp) {
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        int pad = dp(8);
        text.setPadding(pad, pad, pad, pad);
        return text;
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    /** Rows 1-2-3, 4-5-6, 7-8-9, (empty)-0-delete. */
    private View buildKeypad() {
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "\u232B"};
        LinearLayout keypad = new LinearLayout(this);
        keypad.setOrientation(LinearLayout.VERTICAL);
        for (int row = 0; row < 4; row++) {
            LinearLayout line = new LinearLayout(this);
            line.setOrientation(LinearLayout.HORIZONTAL);
            for (int col = 0; col < 3; col++) {
                final String key = keys[row * 3 + col];
                Button button = new Button(this);
                button.setText(key);
                button.setTypeface(Typeface.DEFAULT_BOLD);
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                button.setContentDescription(key.equals("\u232B") ? "delete" : key);
                if (key.isEmpty()) {
                    button.setVisibility(View.INVISIBLE);
                } else {
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onKeyPressed(key);
                        }
                    });
                }
                line.addView(button, new LinearLayout.LayoutParams(0, dp(64), 1f));
            }
            keypad.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return keypad;
    }

    private void onKeyPressed(String key) {
        if ("\u232B".equals(key)) {
            if (!mPinCode.isEmpty()) {
                setPinCode(mPinCode.substring(0, mPinCode.length() - 1));
            }
            return;
        }
        if (mPinCode.length() >= getPinLength()) {
            return;
        }
        setPinCode(mPinCode + key);
        if (mPinCode.length() == getPinLength()) {
            onPinCodeInputed();
        }
    }

    public int getPinLength() {
        return DEFAULT_PIN_LENGTH;
    }

    public void setPinCode(String pinCode) {
        mPinCode = pinCode == null ? "" : pinCode;
        if (mPinDotsView != null) {
            StringBuilder dots = new StringBuilder();
            for (int i = 0; i < getPinLength(); i++) {
                dots.append(i < mPinCode.length() ? '\u25CF' : '\u25CB');
                if (i < getPinLength() - 1) {
                    dots.append(' ');
                }
            }
            mPinDotsView.setText(dots);
        }
    }

    public void setStepText() {
        if (mStepTextView != null) {
            mStepTextView.setText(getStepText(mType));
        }
    }

    public void setForgotTextVisibility() {
        AppLock appLock = mLockManager == null ? null : mLockManager.getAppLock();
        boolean show = appLock != null ? appLock.shouldShowForgot(mType)
                : mType != AppLock.ENABLE_PINLOCK && mType != AppLock.CONFIRM_PIN;
        if (mForgotTextView != null) {
            mForgotTextView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /** Called once the typed code reaches {@link #getPinLength()}. */
    protected void onPinCodeInputed() {
        AppLock appLock = mLockManager == null ? null : mLockManager.getAppLock();
        boolean canCheck = appLock != null && appLock.isPasscodeSet();
        switch (mType) {
            case AppLock.ENABLE_PINLOCK:
                mOldPinCode = mPinCode;
                setPinCode("");
                mType = AppLock.CONFIRM_PIN;
                setStepText();
                setForgotTextVisibility();
                break;
            case AppLock.CONFIRM_PIN:
                if (mPinCode.equals(mOldPinCode)) {
                    setResult(RESULT_OK);
                    if (appLock != null) {
                        appLock.setPasscode(mPinCode);
                    }
                    onPinCodeSuccess();
                    finish();
                } else {
                    mOldPinCode = "";
                    setPinCode("");
                    mType = AppLock.ENABLE_PINLOCK;
                    setStepText();
                    setForgotTextVisibility();
                    onPinCodeError();
                }
                break;
            case AppLock.CHANGE_PIN:
                if (!canCheck) {
                    break;
                }
                if (appLock.checkPasscode(mPinCode)) {
                    mType = AppLock.ENABLE_PINLOCK;
                    setStepText();
                    setForgotTextVisibility();
                    setPinCode("");
                    onPinCodeSuccess();
                } else {
                    onPinCodeError();
                }
                break;
            case AppLock.DISABLE_PINLOCK:
                if (!canCheck) {
                    break;
                }
                if (appLock.checkPasscode(mPinCode)) {
                    setResult(RESULT_OK);
                    appLock.setPasscode(null);
                    onPinCodeSuccess();
                    finish();
                } else {
                    onPinCodeError();
                }
                break;
            case AppLock.UNLOCK_PIN:
                if (!canCheck) {
                    break;
                }
                if (appLock.checkPasscode(mPinCode)) {
                    setResult(RESULT_OK);
                    onPinCodeSuccess();
                    finish();
                } else {
                    onPinCodeError();
                }
                break;
            default:
                break;
        }
    }

    /** A wrong code: reports the attempt number, then clears the typed digits. */
    protected void onPinCodeError() {
        // Unlike LolliPin, which also plays a shake animation on the keypad after a wrong code,
        // this stub only reports the attempt and clears the dots.
        onPinFailure(mAttempts++);
        mPinCode = "";
        setPinCode("");
    }

    /** A right code: reports the attempts it took, records activity and resets the count. */
    protected void onPinCodeSuccess() {
        onPinSuccess(mAttempts);
        mAttempts = 1;
        AppLock appLock = mLockManager == null ? null : mLockManager.getAppLock();
        if (appLock != null) {
            appLock.setLastActiveMillis();
        }
    }

    /** Back leaves only the change and disable flows, as in LolliPin. */
    @Override
    public void onBackPressed() {
        if (mType == AppLock.CHANGE_PIN || mType == AppLock.DISABLE_PINLOCK) {
            super.onBackPressed();
        }
    }

    public abstract void showForgotDialog();

    public abstract void onPinFailure(int attempts);

    public abstract void onPinSuccess(int attempts);

    public abstract int getContentView();

    public abstract String getStepText(int step);
}
