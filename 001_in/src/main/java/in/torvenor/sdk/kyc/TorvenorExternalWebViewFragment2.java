/*
 * Runs an Aadhaar offline-KYC flow over a WebView that loads the UIDAI page. The user types the
 * Aadhaar number, captcha, OTP and share code into native fields, and the fragment copies them
 * into the page by script, submits it and reads the page text back to choose the next screen.
 * currentScreen moves from pre-load to Aadhaar entry on the first finished page load, then to OTP
 * entry once a submitted page shows none of the known error phrases. The captcha image and the
 * final zip are fetched through TorvenorNetworkRepository with the cookie and user agent the
 * WebView holds, and the results return through the OnAPIResponseListener methods at the end.
 * Outcomes go to the host through the listener, which must be set before the view is created
 * because onCreateView can report an error at once.
 */
package in.torvenor.sdk.kyc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;

import in.torvenor.sdk.kyc.APIs.TorvenorNetworkRepository;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.FormBody;
import okhttp3.Request;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnAPIResponseListener so that each TorvenorNetworkRepository created here with this
 * fragment reports captcha, consent, OTP and zip results back to it. Several of those handlers
 * post to the main looper before touching views.
 */
public class TorvenorExternalWebViewFragment2 extends Fragment implements TorvenorNetworkRepository.OnAPIResponseListener {

    /**
     * Screen states held in currentScreen: 0 while waiting for the first page load, 1 while the
     * Aadhaar and captcha form is shown, 2 once the OTP and share code form is shown.
     * onPageFinished branches on them.
     */
    private final int SCREEN_PRE_LOAD = 0, SCREEN_ENTER_AADHAAR = 1, SCREEN_ENTER_OTP = 2;

    private AppCompatActivity mActivity;
    private WebView webView;

    private int currentScreen = SCREEN_PRE_LOAD;

    /**
     * Set when the main frame fails to connect or to resolve its host. It keeps a second retry
     * dialog from opening, and only onUIDAIPageNetworkError clears it, after a later page shows no
     * known error. It is public, so code outside the class can read or set it.
     */
    public boolean isWebViewHttpError;

    /**
     * Each entered flag records whether its field holds exactly the length its text watcher
     * requires (12, 5, 6 or 4 characters). A button is enabled only when both flags of its screen
     * are true. loadingCaptcha keeps onResume from starting a second captcha request while one is
     * pending.
     */
    private boolean aadhaarEntered = false,
            captchaEntered = false,
            otpEntered = false,
            shareCodeEntered = false,
            aadhaarPageLoaded = false,
            captchaLoaded = false,
            loadingCaptcha = false;

    /**
     * Base64 copy of the downloaded zip, filled by createGZip and passed to the listener right
     * after.
     */
    private String zipBase64 = "";
    private boolean incorrectOtp = false;
    /**
     * Counts down on each OTP rejection in onOTPVerify. Starting from 3, the third rejection
     * reaches 0 and ends the flow with error 1005.
     */
    private int otpRemainingAttempt = 3;

    private TorvenorExternalWebViewListener mListener;

    /**
     * Public interface to expose essential callbacks.
     */
    public interface TorvenorExternalWebViewListener {
        /**
         * Receives the saved zip, the share code as typed, and the Base64 of the same bytes.
         */
        void onPhysicalKycDownloadSuccess(File zip, String shareCode, String b64Zip);

        /**
         * Receives a numeric code, for example 1003, 1004, 1005, 404, or one of the 100xx codes
         * used for page errors, together with a text.
         */
        void onExternalWebViewError(int failureCode, String failureMessage);

        /**
         * Receives true when the retry dialog opens for a connection failure, and false after
         * Retry is pressed or the page recovers.
         */
        void onHttpNetworkError(boolean hasError);
    }

    /**
     * Only the value native_session triggers the consent text request in onCreateView.
     */
    private String sessionType;

    /**
     * Read back from the arguments bundle in onCreateView. clientId and clientSecret only feed
     * generateBearerToken, and baseurl only feeds the consent request.
     */
    private String url;
    private String clientId;
    private String clientSecret;
    private String baseurl;

    /**
     * Views of the layout
     */
    private TextInputEditText aadhaarET, captchaET, otpET, shareCodeET;
    private TextView aadhaar_hint_text, consent1, consent2, consent3, captchaMessage, otpHintText, consentOtp1, consentOtp2, consentOtp3, txt_progess;
    private RelativeLayout enterAadhaarLayout, enterOtpLayout;
    private LinearLayout progressLayout;
    private ImageView captcha, refreshCaptchaButton;
    private Button proceedButton, finishDownloadButton;
    private ProgressBar progress_bar;

    /**
     * To keep track of web page, once loaded
     */
    private String currentPageHtml, cookie, agent;

    /**
     * Zip content of file to be saved upon complete successful download
     */
    private File zipFile;

    /**
     * Form params for the zip download request
     */
    private String otp;

    /**
     * Taken untrimmed from shareCodeET at download time, sent in the form and handed to the
     * listener on success.
     */
    private String shareCode;

    /**
     * Last failure stored by requestDetailerFailure, reused when the consent response is empty.
     * onOTPVerify also overwrites both fields with its own code and message.
     */
    private int failureCode;
    private String failureMessage;

    /**
     * Static call to create instance of fragment
     *
     * @param url          onboarding url to be loaded in web view
     * @param clientId     an identifier (or secret key) that authorizes your application to use the Torvenor API.
     * @param clientSecret (or Private key) that authenticates you as the owner of your application when you connect to the Torvenor API.
     * @param sessionType  String 'native_session'
     * @param baseurl      The base URL for the API
     */
    public static TorvenorExternalWebViewFragment2 newInstance(String url, String clientId, String clientSecret, String sessionType, String baseurl) {
        // Puts all five values into the arguments bundle, which the system keeps when it
        // re-creates the fragment. onCreateView reads them back under the same keys.
        TorvenorExternalWebViewFragment2 fragment = new TorvenorExternalWebViewFragment2();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("client_secret", clientSecret);
        args.putString("client_id", clientId);
        args.putString("session_type", sessionType);
        args.putString("base_url", baseurl);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * This method is to show popup to user, to cancel this current activity and propagate error to calling activity
     *
     * @param description custom cancellation description
     * @param errorcode   web view error code
     */
    private void showCancelDialog(String description, int errorcode) {
        // Acts only while the connection-error flag is set, which onReceivedError does just before
        // calling this. Retry reloads the WebView from scratch, and Cancel reports 10017 to the
        // host.
        if (isWebViewHttpError) {
            TorvenorUtil.showCancelDialog(mActivity, description + " " + errorcode, "Retry", "Cancel",
                    (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        mListener.onHttpNetworkError(false);
                        TorvenorUtil.sendBroadcastMessage(mActivity, "RETRY_CLICKED_TO_LOAD_UIDAI");
                        // Reapplies the clients and settings and reloads the start URL. The flag
                        // stays true until evaluateErrorInHtmlAndProceed later finds a page with
                        // no known error.
                        initWebView();
                    },
                    (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        TorvenorUtil.sendBroadcastMessage(mActivity, "CANCELLED_BY_USER_UIDAI_NOT_LOADED");
                        mListener.onExternalWebViewError(10017, description + " cancelled by user");
                    });
            // Tells the host the error state is on. The dialog callbacks above either turn it off
            // or report the cancel.
            mListener.onHttpNetworkError(true);
        }

    }

    /**
     * To initialise web view and load it
     */
    private void initWebView() {
        // Setup comes first so that the clients and the JavaScript setting are in place before the
        // load starts.
        setUpWebView();
        loadWebViewUrl(url);
    }

    /**
     * To establish web view properties
     */
    @SuppressLint({"SetJavaScriptEnabled"})
    private void setUpWebView() {

        webView.clearFormData();

        webView.setWebChromeClient(new WebChromeClient());

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
                // Returning true means the WebView does not handle key events and passes them to
                // the host app instead.
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Only a navigation to the exact offline-kyc URL under the BuildConfig UIDAI base
                // stays in the WebView. Returning true for any other URL cancels that load, so
                // other links on the page do nothing.
                if (request.getUrl().toString().equals(BuildConfig.UIDAI_URL + "offline-kyc")) {
                    return false;
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Skips everything when the fragment is detached, because getString and the views
                // need it attached.
                if (isAdded()) {
                    CookieManager cookieManager = CookieManager.getInstance();
                    // The cookie is kept so that the captcha and zip requests carry the same
                    // cookie as the page.
                    cookie = cookieManager.getCookie(url);
                    // The first finished load shows the Aadhaar form, starts the captcha request
                    // and moves to state 1. Any later load follows a submit, so its text is
                    // checked for UIDAI error messages.
                    if (currentScreen == SCREEN_PRE_LOAD) {
                        aadhaarPageLoaded = true;
                        progressLayout.setVisibility(View.GONE);
                        enterAadhaarLayout.setVisibility(View.VISIBLE);
                        proceedButton.setText(getString(R.string.torvenor_agree_and_proceed));
                        TorvenorUtil.sendBroadcastMessage(mActivity, "AADHAAR_SCREEN");
                        // Set before the request so that onResume does not start a second one.
                        loadingCaptcha = true;
                        torvenorLoadCaptcha();
                        currentScreen = SCREEN_ENTER_AADHAAR;
                    } else if (currentScreen == SCREEN_ENTER_AADHAAR) {
                        evaluateErrorInHtmlAndProceed();
                    } else {

                        evaluateErrorInHtmlAndProceed();
                    }
                    // The user agent is recorded so that the zip request sends the same one as the
                    // WebView.
                    agent = view.getSettings().getUserAgentString();
                }
            }

            @SuppressLint("NewApi")
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.e("Torvenor", "onReceivedError " + error.getErrorCode() + ", " + error.getDescription());
                // Errors from images, scripts and other subresources are only logged.
                if (!request.isForMainFrame()) return;

                // Connection and DNS failures open the retry dialog once, and the flag keeps later
                // errors from opening another. Resetting to state 0 makes the next successful load
                // show the Aadhaar form again.
                if (isAdded() && !isWebViewHttpError && (error.getErrorCode() == ERROR_CONNECT || error.getErrorCode() == ERROR_HOST_LOOKUP)) {
                    isWebViewHttpError = true;
                    currentScreen = SCREEN_PRE_LOAD;
                    showCancelDialog(error.getDescription().toString(), error.getErrorCode());
                } else if (isAdded() && !isWebViewHttpError) {
                    // Any other main-frame error ends the flow with a broadcast and code 404 to
                    // the host.
                    TorvenorUtil.sendBroadcastMessage(mActivity, "UIDAI_LOADING_ERROR " + error.getDescription().toString());
                    mListener.onExternalWebViewError(404, "UIDAI Website could not be loaded");
                }
            }
        });


        WebSettings webSettings = webView.getSettings();
        // JavaScript is required, because the fragment fills fields, clicks the submit button and
        // reads the page text by script.
        webSettings.setJavaScriptEnabled(true);
        WebView.setWebContentsDebuggingEnabled(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        //To block Mixed content on WebView only for Android_LOLLIPOP and above versions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Blocks HTTP subresources on an HTTPS page.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    /**
     * To evaluate if proceed button can be enabled based on edit texts validation on first screen
     */
    private void canEnableProceedButton() {
        // Called from the Aadhaar and captcha watchers, and both fields must be at full length.
        if (aadhaarEntered && captchaEntered) {
            enableProceedButton();
        } else
            disableProceedButton();
    }

    /**
     * To evaluate if download button can be enabled based on edit texts validation on second screen
     */
    private void canEnableDownloadButton() {
        // Called from the OTP and share code watchers, and both fields must be at full length.
        if (otpEntered && shareCodeEntered) {
            enableDownloadButton();
        } else
            disableDownloadButton();
    }

    /**
     * To enable proceed button if all validations are correct
     */
    private void enableProceedButton() {
        // Posted rather than applied at once. new Handler() binds to the calling thread's looper,
        // so callers must run on a looper thread, here the UI thread. The primary color marks an
        // enabled button and the secondary color a disabled one.
        new Handler().post(() -> {
            proceedButton.setBackgroundColor(TorvenorCustomizeColor.getInstance().getPrimaryColor(mActivity));
            proceedButton.setClickable(true);
            proceedButton.setEnabled(true);
        });
    }

    /**
     * To disable proceed button if any single required validation fails
     */
    private void disableProceedButton() {
        new Handler().post(() -> {
            proceedButton.setBackgroundColor(TorvenorCustomizeColor.getInstance().getSecondaryColor(mActivity));
            proceedButton.setClickable(false);
            proceedButton.setEnabled(false);
        });
    }

    /**
     * To enable download button if all validations are correct
     */
    private void enableDownloadButton() {
        new Handler().post(() -> {
            finishDownloadButton.setBackgroundColor(TorvenorCustomizeColor.getInstance().getPrimaryColor(mActivity));
            finishDownloadButton.setClickable(true);
            finishDownloadButton.setEnabled(true);
        });
    }

    /**
     * To disable download button if any single required validation fails
     */
    private void disableDownloadButton() {
        new Handler().post(() -> {
            finishDownloadButton.setBackgroundColor(TorvenorCustomizeColor.getInstance().getSecondaryColor(mActivity));
            finishDownloadButton.setClickable(false);
            finishDownloadButton.setEnabled(false);
        });
    }

    /**
     * To handle proceed button click on first screen
     * Here, validations are performed, before sending API call for OTP
     */
    @SuppressLint("ResourceType")
    private void onProceedButtonClick() {
        // An invalid Aadhaar skips the captcha check. Each validator shows its own toast, and an
        // invalid Aadhaar shows one more.
        boolean validAadhaar = isValidAadhaar();
        // With both checks passed, the page fields are filled and then its submit button is
        // clicked. The page load that follows reaches evaluateErrorInHtmlAndProceed in state 1.
        if (validAadhaar && isValidCaptcha()) {
            // The button text is cleared and the progress layout is shown without its spinner,
            // with white text, while the page submits.
            proceedButton.setText("");
            progressLayout.setVisibility(View.VISIBLE);
            progress_bar.setVisibility(View.GONE);
            disableProceedButton();
            txt_progess.setTextColor(Color.parseColor(getString(R.color.torvenor_white)));
            // Both injections run after 500 ms and the click after 1000 ms, so the values are
            // written before the submit. Shortening the click delay below the injection delay
            // would click before the fields are set.
            injectAadhaar(aadhaarET.getText().toString().trim());
            injectCaptcha(captchaET.getText().toString().trim());
            captchaET.clearFocus();
            aadhaarET.clearFocus();
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    TorvenorUtil.sendBroadcastMessage(mActivity, "AGREE_PROCEED");
                    triggerSendOTP();
                }
            }, 1000);


        } else if (!validAadhaar) {
// Invalid aadhaar entered.
            aadhaarET.setText("");
            aadhaarET.requestFocus();
            // The watcher already fired on the setText above, before these lines, so the red hint
            // set here stays until the next edit.
            aadhaar_hint_text.setTextColor(TorvenorCustomizeColor.getInstance().getNegativeColor(mActivity));
            aadhaar_hint_text.setText("Please enter valid aadhaar number");
            showToast("Invalid Aadhaar entered");
        }
    }

    /**
     * To trigger OTP webView event
     */
    public void triggerSendOTP() {
        // Clicks the page element with id smt_btn. onPageFinished handles the page load that
        // follows.
        webView.loadUrl("javascript:(function(){" +
                "document.getElementById('smt_btn').click();" +
                "})();");
    }

    /**
     * To verify Aadhaar input is valid
     *
     * @return boolean true if aadhaar is valid
     */
    private boolean isValidAadhaar() {
        // The length is checked on the trimmed text, but TorvenorUtil.isValidAadhaar gets the
        // untrimmed text. A false result from that call shows no toast here.
        if (aadhaarET.getText().toString().trim().length() == 12) {
            return TorvenorUtil.isValidAadhaar(aadhaarET.getText().toString());
        } else {
            showToast("Please enter a valid Aadhaar ID or Virtual ID");
            return false;
        }
    }

    /**
     * To verify Captcha input is valid
     *
     * @return boolean true if captcha is valid
     */
    private boolean isValidCaptcha() {
        // Accepts exactly 5 characters after trimming. For example, " ab12C " passes, while "ab12"
        // fails and shows a toast.
        if (!TorvenorUtil.isNullorEmpty(captchaET.getText().toString().trim()) && captchaET.getText().toString().trim().length() == 5) {
            return true;
        } else {
            showToast("Please enter valid 5 character captcha from image");
            return false;
        }
    }

    /**
     * To inject aadhaar number into UIDAI web page text field
     *
     * @param aadhaarId String aadhaar number
     */
    private void injectAadhaar(String aadhaarId) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // JSONObject.quote turns the value into a quoted, escaped JS string literal, so
                // quotes or backslashes in the input cannot break the script. The function is
                // invoked at once, and its result is what gets assigned to window.onload.
                webView.loadUrl("javascript:window.onload = (function(){var inputElement = document.querySelector('input[name=\"uidno\"]');if(inputElement){inputElement.value = " + JSONObject.quote(aadhaarId) + ";}}) ();");
            }
        }, 500);

    }

    /**
     * This method injects captcha input into web view text field
     *
     * @param captchaCode String captcha
     */
    private void injectCaptcha(String captchaCode) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Same approach as injectAadhaar, for the field named security_code.
                webView.loadUrl("javascript:window.onload = (function(){var inputElement = document.querySelector('input[name=\"security_code\"]');if(inputElement){inputElement.value = " + JSONObject.quote(captchaCode) + ";}}) ();");
            }
        }, 500);
    }

    /**
     * To handle download button click on second screen
     * Here, validations are performed, before sending API call for Zip File
     */
    @SuppressLint("ResourceType")
    private void onFinishDownloadButtonClick() {
        // Neither check shows a toast. The button is only enabled when the watchers see 6 and 4
        // characters, so these checks repeat that rule on the current text.
        if (isValidAadhaarOtp() && isValidShareCode()) {
            enterOtpLayout.setVisibility(View.GONE);
            progress_bar.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.VISIBLE);
            txt_progess.setTextColor(Color.parseColor(getString(R.color.torvenor_text_color)));
            // The OTP is trimmed but the share code is kept as typed. torvenorDownloadZip reads
            // both fields for its form body, so they must be set before it runs.
            otp = otpET.getText().toString().trim();
            shareCode = shareCodeET.getText().toString();
            shareCodeET.clearFocus();
            torvenorDownloadZip();
            // Sent right after the request starts, before any result is known.
            TorvenorUtil.sendBroadcastMessage(mActivity, "FINISH_EKYC");
        }
    }

    /**
     * To verify Aadhaar OTP is valid
     *
     * @return boolean true if aadhaar otp is valid
     */
    private boolean isValidAadhaarOtp() {
        // Unlike the focus listeners, no trim is applied: the OTP needs exactly 6 characters as
        // typed.
        if (TorvenorUtil.isNullorEmpty(otpET.getText().toString())) {
            return false;
        }
        return otpET.getText().toString().length() == 6;
    }

    /**
     * To verify Share code is valid
     *
     * @return boolean true if share code is valid
     */
    private boolean isValidShareCode() {
        // Exactly 4 characters as typed, with no trim.
        if (TorvenorUtil.isNullorEmpty(shareCodeET.getText().toString())) {
            return false;
        }
        return shareCodeET.getText().toString().length() == 4;
    }

    /**
     * To decide if captcha can be loaded on home screen or not
     */
    private void canShowCaptcha() {
        if (aadhaarPageLoaded && captchaLoaded) {
            captcha.setVisibility(View.VISIBLE);
        }
    }

    /**
     * To hide soft keyboard for current screen being rendered
     *
     * @param context mActivity context for which keyboard visibility needs to be handled
     */
    private void hideKeyboardFrom(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the root view's window token, so the keyboard hides whichever field has focus.
        // getView() must be non-null, so this works only while the view exists.
        View view = getView().getRootView();
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * to refresh captcha when invoked onError or refresh button clicked
     */
    private void refreshCaptcha() {
        // Blanks the old image first so that it is not shown while the new one loads.
        captcha.setImageResource(android.R.color.transparent);
        torvenorLoadCaptcha();
    }

    /**
     * To track error from page web view and perform action accordingly
     */
    private void evaluateErrorInHtmlAndProceed() {
        // Reads the page text asynchronously, then checks it for known UIDAI messages in a fixed
        // order, and the first match wins. When none is found, a pending connection error is
        // cleared, or otherwise the OTP screen is shown.
        setCurrentPageHtml(new TorvenorHtmlListener() {
            @Override
            public void onHtmlSet() {
                // Phrases are matched as plain, case-sensitive substrings of the page text.
                if (currentPageHtml.contains("Aadhaar number does not have mobile number")) {
                    TorvenorUtil.sendBroadcastMessage(mActivity, "AADHAAR_MOBILE_NUMBER_NOT_LINKED");
                    mListener.onExternalWebViewError(10012, "Aadhaar number does not have mobile number");
                } else if (currentPageHtml.contains("Please Enter Valid Captcha")) {
                    // A wrong captcha is the only page error that keeps the user on the form. The
                    // other matched errors go to the host with their own codes.
                    onUIDAIPageError("Incorrect security code entered, please enter again");
                } else if (currentPageHtml.contains("Exceeded Maximum OTP generation Limit. Try after sometime")) {
                    TorvenorUtil.sendBroadcastMessage(mActivity, "UIDAI_EXCEEDED_MAXIMUM_OTP_GENERATION_LIMIT");
                    mListener.onExternalWebViewError(10014, "UIDAI Exceeded Maximum OTP generation Limit. Try after sometime");
                } else if (currentPageHtml.contains("Server Error. Please try again in some time.")) {
                    TorvenorUtil.sendBroadcastMessage(mActivity, "UIDAI_SERVER_ERROR");
                    mListener.onExternalWebViewError(10016, "UIDAI server error. Please try again in some time.");
                } else if (currentPageHtml.contains("Technical issue please try after some time.")) {
                    TorvenorUtil.sendBroadcastMessage(mActivity, "UIDAI_TECHNICAL_ISSUE");
                    mListener.onExternalWebViewError(10018, "Technical issue please try after some time.");
                } else if (currentPageHtml.contains("could not be loaded")) {
                    Log.e("UIDAI_ERROR", "UIDAI could not be loaded please try after some time.");
                    TorvenorUtil.sendBroadcastMessage(mActivity, "UIDAI_COULD_NOT_LOAD");
                    mListener.onExternalWebViewError(10019, "UIDAI could not be loaded please try after some time.");
                } else {
                    // Reached only when no phrase matched. After a network retry, the page is
                    // treated as reloaded rather than as a successful submit.
                    if (isWebViewHttpError) {
                        onUIDAIPageNetworkError();
                    } else {
                        onUIDAISuccess();
                    }

                }
            }
        });
    }

    /**
     * To perform action for page error from uidai website
     */
    private void onUIDAIPageNetworkError() {
        // Clearing the flag here allows the retry dialog to open again for a later connection
        // failure. The form is then shown with an empty captcha and a new image, and the host is
        // told the error is over.
        isWebViewHttpError = false;
        progressLayout.setVisibility(View.GONE);
        enterAadhaarLayout.setVisibility(View.VISIBLE);
        proceedButton.setText(getString(R.string.torvenor_agree_and_proceed));
        aadhaarET.requestFocus();
        captchaET.setText("");
        refreshCaptcha();
        mListener.onHttpNetworkError(false);
    }

    /**
     * To perform action for page error from uidai website
     *
     * @param message String error message to be shown
     */
    private void onUIDAIPageError(String message) {
        // Used for a rejected captcha. It shows the form again with the message inline and as a
        // toast, clears the captcha field and loads a new image. currentScreen stays 1, so the
        // next submit is checked the same way.
        progressLayout.setVisibility(View.GONE);
        enterAadhaarLayout.setVisibility(View.VISIBLE);
        proceedButton.setText(getString(R.string.torvenor_agree_and_proceed));
        showToast(message);
        captchaET.setText("");
        captchaET.requestFocus();
        captchaMessage.setText(message);
        captchaMessage.setTextColor(TorvenorCustomizeColor.getInstance().getNegativeColor(mActivity));
        refreshCaptcha();
    }

    /**
     * To perform action for page success from uidai website
     */
    private void onUIDAISuccess() {
        // Switches to state 2, so later page loads still go through the error check, and puts
        // focus on the OTP field.
        progressLayout.setVisibility(View.GONE);
        enterAadhaarLayout.setVisibility(View.GONE);
        enterOtpLayout.setVisibility(View.VISIBLE);
        currentScreen = SCREEN_ENTER_OTP;
        TorvenorUtil.sendBroadcastMessage(mActivity, "OTP_SCREEN");
        otpET.requestFocus();
    }

    /**
     * Lets setCurrentPageHtml signal that currentPageHtml has been filled.
     */
    public interface TorvenorHtmlListener {
        void onHtmlSet();
    }


    private void setCurrentPageHtml(TorvenorHtmlListener torvenorHtmlListener) {
        // evaluateJavascript delivers the script result to the callback on the UI thread as a JSON
        // value, and Html.fromHtml reduces it to the text the substring checks use. onHtmlSet runs
        // only after currentPageHtml is assigned.
        webView.evaluateJavascript("(function() { return ('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>'); })();",
                new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String html) {
                        // FROM_HTML_MODE_COMPACT needs API 24, so older versions use the
                        // one-argument form.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            currentPageHtml = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT).toString();
                        } else {
                            currentPageHtml = Html.fromHtml(html).toString();
                        }
                        torvenorHtmlListener.onHtmlSet();
                    }
                });
    }

    /**
     * To show toast with the feedback or error message
     *
     * @param message String of the message to be displayed
     */
    private void showToast(String message) {
        Toast toast = Toast.makeText(mActivity, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }

    /**
     * Here, we are creating bearer token string
     *
     * @return String bearer token
     */
    private String generateBearerToken(String client_id, String client_secret) {
        // Joins id and secret with a colon, encodes them as UTF-8, then applies Base64 with
        // URL-safe characters and no line breaks, keeping the padding. For example, id "ab" and
        // secret "cd" give "Bearer YWI6Y2Q=". Any exception yields an empty string.
        try {
            byte[] data = (client_id + ":" + client_secret).getBytes(StandardCharsets.UTF_8);
            return "Bearer " + Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * To get consent string from API
     */
    private void requesterDetails() {
        // Delegates to callRequesterDetails. The answer arrives in requestDetailerResponse or in
        // requestDetailerFailure.
        callRequesterDetails();
    }

    /**
     * To get determine success response received from requester detail call
     *
     * @param response String response body received from API call
     */
    private void requesterDetailsResponse(String response) {
        try {
            // An empty or null body is reported with the code and message last stored by
            // requestDetailerFailure, which are 0 and null if no failure came first.
            if ("".equals(response) || response == null) {
                mListener.onExternalWebViewError(failureCode, failureMessage);
                return;
            }

            JSONObject jsonObject = new JSONObject(response);

            if (jsonObject.has("consents")) {
                JSONArray jsonArray = (JSONArray) jsonObject.get("consents");

                // Indexes 0 to 2 are all read before any text is set. An array of one or two
                // entries therefore throws, the catch prints the error and no consent text
                // changes. Each consent appears on both screens.
                if (jsonArray.length() > 0) {
                    String consent1String, consent2String, consent3String;
                    consent1String = jsonArray.getString(0);
                    consent2String = jsonArray.getString(1);
                    consent3String = jsonArray.getString(2);
                    consent1.setText(consent1String);
                    consent2.setText(consent2String);
                    consent3.setText(consent3String);
                    consentOtp1.setText(consent1String);
                    consentOtp2.setText(consent2String);
                    consentOtp3.setText(consent3String);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * method to call generate call to get consent string
     */
    private void callRequesterDetails() {
        // Creates a new repository for each call, reporting back to this fragment. It sends the
        // bearer token, the purpose AADHAAR_OFFLINE_KYC and baseurl.
        TorvenorNetworkRepository torvenorNetworkRepository = new TorvenorNetworkRepository(this);
        torvenorNetworkRepository.torvenorRequesterDetails(generateBearerToken(clientId, clientSecret), "AADHAAR_OFFLINE_KYC", baseurl);
    }


    /**
     * Loads captcha image from uidai server
     */
    private void torvenorLoadCaptcha() {
        TorvenorNetworkRepository torvenorNetworkRepository = new TorvenorNetworkRepository(this);
        try {
            // Requests a 100x40, 5-character image from the UIDAI base, sending the WebView's
            // cookie. On the first resume the cookie can still be null, because only
            // onPageFinished reads it. An exception thrown while starting the call is ignored and
            // leaves loadingCaptcha as it was.
            torvenorNetworkRepository.torvenorLoadCaptcha(BuildConfig.UIDAI_URL + "CaptchaSecurityImages.php?width=100&height=40&characters=5", cookie);
        } catch (Exception e) {
        }
    }

    /**
     * To fetch Zip file after successful form submission via web view
     */
    private void torvenorDownloadZip() {
        // The share code goes in as zipcode and the OTP as totp, and task and boxchecked are each
        // added twice, in the order listed. addEncoded sends the values without further encoding.
        FormBody reqBody = new FormBody.Builder(StandardCharsets.UTF_8)
                .addEncoded("task", "valOtp")
                .addEncoded("boxchecked", "0")
                .addEncoded("zipcode", shareCode)
                .addEncoded("totp", otp)
                .addEncoded("task", "valOtp")
                .addEncoded("boxchecked", "0")
                .build();
        // Cookie and User-Agent come from the WebView, so the POST carries the same session as the
        // page that sent the OTP. Both are set in onPageFinished, which runs before the OTP screen
        // can be reached.
        Request request = new Request.Builder()
                .url(BuildConfig.UIDAI_URL + "offline-kyc")
                .header("Connection", "keep-alive")
                .header("User-Agent", agent)
                .header("Cookie", cookie)
                .header("Pragma", "no-cache")
                .header("Sec-Fetch-Mode", "navigate")
                .header("Sec-Fetch-User", "?1")
                .header("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3")
                .header("Origin", "https://resident.uidai.gov.in")
                .header("Content-Type", "application/x-www-form-urlencoded")
                .header("Upgrade-Insecure-Requests", "1")
                .post(reqBody)
                .build();
        TorvenorNetworkRepository torvenorNetworkRepository = new TorvenorNetworkRepository(this);
        // The result returns through the OnAPIResponseListener methods below.
        torvenorNetworkRepository.torvenorDownloadZip(request);
    }

    /**
     * Copies the bytes unchanged, with no compression. The stream is buffered fully in memory,
     * written to the file, then encoded into zipBase64 with Base64.DEFAULT, which adds line
     * breaks. Callers read zipBase64 only after this returns.
     */
    private void createGZip(InputStream inputStream, File downloadedZipFile) throws IOException {

        // Read bytes from the InputStream
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        while ((len = inputStream.read(buffer)) > 0) {
            byteArrayOutputStream.write(buffer, 0, len);
        }

        // Write the bytes to the file and keep a Base64 copy
        try (FileOutputStream fileOutputStream = new FileOutputStream(downloadedZipFile.getPath())) {
            byteArrayOutputStream.writeTo(fileOutputStream);
        }

        // Encoded from the same in-memory bytes that were written to the file.
        zipBase64 = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);

    }

    private File createZipFile() throws IOException {
        // The name is TEMP_XML_ plus a yyyyMMdd_HHmmss stamp, and createTempFile adds random
        // digits and .zip. The file goes in the app's external Pictures folder, or the system temp
        // directory if getExternalFilesDir returns null. The field is set as well as returned.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        zipFile = File.createTempFile("TEMP_XML_" + timeStamp + "_", ".zip", mActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        return zipFile;
    }

    /**
     * To set listener for the fragment
     */
    public void setTorvenorExternalWebViewListener(TorvenorExternalWebViewListener listener) {
        // Must be called before the view is created, because onCreateView and many callbacks call
        // mListener without a null check.
        mListener = listener;
    }

    /**
     * Empty public constructor, used when the system re-creates the fragment. Values arrive
     * through the arguments set in newInstance.
     */
    public TorvenorExternalWebViewFragment2() {
    }

    /**
     * Here, we are inflating layout & applying view & listeners
     */
    @SuppressLint({"SetTextI18n", "ResourceType"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be an AppCompatActivity, or this cast throws.
        mActivity = (AppCompatActivity) getActivity();
        View view = inflater.inflate(R.layout.torvenor_external_webview_fragment_2, container, false);

        enterAadhaarLayout = view.findViewById(R.id.torvenor_enter_aadhaar_layout);
        enterOtpLayout = view.findViewById(R.id.torvenor_enter_otp_layout);
        progressLayout = view.findViewById(R.id.torvenor_progress_layout);
        progress_bar = view.findViewById(R.id.progress_bar);
        webView = view.findViewById(R.id.torvenor_external_web_view);
        captcha = view.findViewById(R.id.captcha);
        proceedButton = view.findViewById(R.id.proceed_button);
        aadhaar_hint_text = view.findViewById(R.id.aadhaar_hint_text);
        txt_progess = view.findViewById(R.id.txt_progess);
        captchaMessage = view.findViewById(R.id.captcha_message);
        otpHintText = view.findViewById(R.id.otp_hint_text);
        // Reset each time a new view is created.
        isWebViewHttpError = false;

        proceedButton.setBackgroundColor(TorvenorCustomizeColor.getInstance().getPrimaryColor(mActivity));

        proceedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each button checks connectivity first and shows a toast instead when offline.
                if (TorvenorNetworkUtil.isNetworkAvailable(mActivity)) {
                    onProceedButtonClick();
                } else {
                    showToast(getString(R.string.network_error));
                }
                // The keyboard is hidden whether or not the click goes ahead.
                hideKeyboardFrom(mActivity);
            }
        });

        finishDownloadButton = view.findViewById(R.id.proceed_download_button);
        finishDownloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (TorvenorNetworkUtil.isNetworkAvailable(mActivity)) {
                    onFinishDownloadButtonClick();
                } else {
                    showToast(getString(R.string.network_error));
                }
            }
        });

        refreshCaptchaButton = view.findViewById(R.id.refresh_captcha_button);
        refreshCaptchaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TorvenorNetworkUtil.isNetworkAvailable(mActivity)) {
                    // The refresh button stays hidden until onCaptchaLoad or onCaptchaLoadFailure
                    // shows it again, so one request cannot be triggered twice by tapping.
                    refreshCaptchaButton.setVisibility(View.GONE);
                    refreshCaptcha();
                } else {
                    showToast(getString(R.string.network_error));
                }
            }
        });

        aadhaarET = view.findViewById(R.id.aadhaar_et);
        captchaET = view.findViewById(R.id.captcha_et);
        otpET = view.findViewById(R.id.otp_et);
        shareCodeET = view.findViewById(R.id.share_code_et);
        consent1 = view.findViewById(R.id.consent_text_1);
        consent2 = view.findViewById(R.id.consent_text_2);
        consent3 = view.findViewById(R.id.consent_text_3);
        consentOtp1 = view.findViewById(R.id.consent_text_4);
        consentOtp2 = view.findViewById(R.id.consent_text_5);
        consentOtp3 = view.findViewById(R.id.consent_text_6);
        aadhaarET.requestFocus();

        // Read after the views are bound and before initWebView needs url.
        url = getArguments().getString("url");
        clientId = getArguments().getString("client_id");
        clientSecret = getArguments().getString("client_secret");
        sessionType = getArguments().getString("session_type");
        baseurl = getArguments().getString("base_url");

        // When offline at start, the host gets code 1004 at once and no page is loaded.
        if (TorvenorNetworkUtil.isNetworkAvailable(mActivity)) {
            initWebView();
            // sessionType must be non-null here. Only native_session loads the consent texts.
            if (sessionType.equals("native_session")) {
                requesterDetails();
            }
        } else {
            mListener.onExternalWebViewError(1004, "Network not available");
        }

        // Compares the visible frame with the root height. For example, a root of 2000 px and a
        // visible bottom at 1400 px give a difference of 600, which exceeds 300 (15%). All six
        // consent texts then hide while the keyboard is up.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                view.getWindowVisibleDisplayFrame(r);
                int heightDiff = view.getRootView().getHeight() - r.bottom;
                if (heightDiff > view.getRootView().getHeight() * 0.15) { // if more than 15% of the screen, its probably a keyboard...
                    consent1.setVisibility(View.GONE);
                    consent2.setVisibility(View.GONE);
                    consent3.setVisibility(View.GONE);
                    consentOtp1.setVisibility(View.GONE);
                    consentOtp2.setVisibility(View.GONE);
                    consentOtp3.setVisibility(View.GONE);

                } else {
                    consent1.setVisibility(View.VISIBLE);
                    consent2.setVisibility(View.VISIBLE);
                    consent3.setVisibility(View.VISIBLE);
                    consentOtp1.setVisibility(View.VISIBLE);
                    consentOtp2.setVisibility(View.VISIBLE);
                    consentOtp3.setVisibility(View.VISIBLE);
                }
            }
        });

        TextWatcher aadhaarTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @SuppressLint("ResourceType")
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Counts raw characters, not trimmed ones, so spaces count toward the 12.
                if (charSequence.length() == 12) {
                    aadhaarEntered = true;
                    canEnableProceedButton();
                } else {
                    // Any other length resets the hint from the red error text back to the
                    // default.
                    aadhaar_hint_text.setTextColor(Color.parseColor(getString(R.color.torvenor_text_color)));
                    aadhaar_hint_text.setText("12 digit Aadhaar number (1234/1234/1234)");

                    aadhaarEntered = false;
                    disableProceedButton();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };

        aadhaarET.addTextChangedListener(aadhaarTextWatcher);

        TextWatcher captchaTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @SuppressLint("ResourceType")
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any other length also resets the message that onUIDAIPageError turned red.
                if (charSequence.length() == 5) {
                    captchaEntered = true;
                    canEnableProceedButton();
                } else {
                    captchaEntered = false;
                    captchaMessage.setTextColor(Color.parseColor(getString(R.color.torvenor_text_color)));
                    captchaMessage.setText("Enter the code from image to the right.");
                    disableProceedButton();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        captchaET.addTextChangedListener(captchaTextWatcher);

        TextWatcher otpTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Six characters enable the button only together with a 4-character share code.
                // Any other length disables it directly.
                if (charSequence.length() == 6) {
                    otpEntered = true;
                    canEnableDownloadButton();
                } else {
                    otpEntered = false;
                    disableDownloadButton();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        otpET.addTextChangedListener(otpTextWatcher);

        TextWatcher shareCodeTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 4) {
                    shareCodeEntered = true;
                    canEnableDownloadButton();
                } else {
                    shareCodeEntered = false;
                    disableDownloadButton();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        shareCodeET.addTextChangedListener(shareCodeTextWatcher);

        // Both buttons start disabled until the watchers see full-length input.
        disableProceedButton();
        disableDownloadButton();

        // These focus listeners only broadcast progress events when a field is left at its full
        // trimmed length, and they change no state.
        aadhaarET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    if (aadhaarET.getText().toString().trim().length() == 12) {
                        TorvenorUtil.sendBroadcastMessage(mActivity, "AADHAAR_NUMBER_ENTERED");
                    }
                }
            }
        });

        captchaET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    if (captchaET.getText().toString().trim().length() == 5) {
                        TorvenorUtil.sendBroadcastMessage(mActivity, "CAPTCHA_ENTERED");
                    }
                }
            }
        });

        shareCodeET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    if (shareCodeET.getText().toString().trim().length() == 4) {
                        TorvenorUtil.sendBroadcastMessage(mActivity, "SHARE_CODE_ENTERED");
                    }
                }
            }
        });

        otpET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    if (otpET.getText().toString().trim().length() == 6) {
                        TorvenorUtil.sendBroadcastMessage(mActivity, "OTP_ENTERED");
                    }
                }
            }
        });

        return view;
    }


    public void loadWebViewUrl(String loadUrl) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // WebView calls must run on the UI thread. runOnUiThread runs the code at once if
                // it is already there.
                webView.loadUrl(loadUrl);
            }
        });
    }

    @Override
    public void onFaceMatchResult(@Nullable String s, int i, @Nullable String s1) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts a captcha load on every resume unless one is pending. The first resume comes
        // before onPageFinished, so that request can go out without a cookie, and onPageFinished
        // then starts another.
        if (!loadingCaptcha) {
            loadingCaptcha = true;
            torvenorLoadCaptcha();
        }
    }

    @Override
    public void requestDetailerResponse(@NotNull String response) {
        // Hands the body to the UI thread, because requesterDetailsResponse sets TextViews.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                requesterDetailsResponse(response);
            }
        });

    }

    @Override
    public void requestDetailerFailure(int failureCode, @NotNull String failureMessage) {
        // Stores the failure so that a later empty response can reuse it, then reports it
        // directly, without posting to the main thread.
        this.failureCode = failureCode;
        this.failureMessage = failureMessage;
        mListener.onExternalWebViewError(failureCode, failureMessage);
    }

    @Override
    public void onCaptchaLoad(@NotNull Bitmap bitmap) {
        // Flags are set at once, and only the view changes are posted to the main looper.
        loadingCaptcha = false;
        captchaLoaded = true;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            refreshCaptchaButton.setVisibility(View.VISIBLE);
            captcha.setImageBitmap(bitmap);
        });

    }

    @Override
    public void onCaptchaLoadFailure() {
        loadingCaptcha = false;
        // captchaLoaded is set on failure too. The user sees a white image and can tap refresh.
        captchaLoaded = true;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            refreshCaptchaButton.setVisibility(View.VISIBLE);
            captcha.setImageResource(android.R.color.white);
        });
    }

    @Override
    public void onZipFileDownloadSuccess(@NotNull InputStream inputStream) {
        try {
            // The file is created before the copy so that createGZip has a path. The copy fills
            // zipBase64 before the listener reads it.
            File _zipF = createZipFile();
            // Copy the content of InputStream to the ZIP file
            createGZip(inputStream, _zipF);
            if (_zipF != null) {
                zipFile = _zipF;
                // Resets captchaLoaded after a completed download.
                captchaLoaded = false;
                mListener.onPhysicalKycDownloadSuccess(zipFile, shareCode, zipBase64);
            }
        } catch (Exception e) {
            // Any failure while creating, copying or encoding is reported as 1003 with the
            // exception's message.
            mListener.onExternalWebViewError(1003, e.getLocalizedMessage());
        }
    }

    @Override
    public void onOTPVerify(@NotNull String response, int statusCode, String message) {
        // Either phrase in the response marks the OTP as wrong.
        incorrectOtp = response.contains("OTP/TOTP Fail") || response.contains("Invalid OTP/TOTP");

        // Only a 200 response with a wrong-OTP phrase uses up an attempt. Starting from 3, the
        // count goes to 2 and 1, then 0, which ends the flow. Anything else, including a 200
        // response without those phrases, goes to the 10015 branch.
        if (statusCode == 200 && incorrectOtp) {
            otpRemainingAttempt--;
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> {
                // incorrectOtp is read again when the posted code runs, not when it was posted.
                if (incorrectOtp && otpRemainingAttempt > 0) {
                    enterOtpLayout.setVisibility(View.VISIBLE);
                    progressLayout.setVisibility(View.GONE);
                    otpET.requestFocus();
                    otpHintText.setText("Incorrect OTP entered. " + otpRemainingAttempt + " attempts remaining.");
                    otpHintText.setTextColor(TorvenorCustomizeColor.getInstance().getNegativeColor(mActivity));
                    showToast("Incorrect OTP. Please enter OTP again.");
                } else {
                    showToast("You have exceed OTP attempts.");
                    TorvenorUtil.sendBroadcastMessage(mActivity, "EXCEED_AADHAAR_OTP_ATTEMPT.");
                    mListener.onExternalWebViewError(1005, "You have exceed OTP attempts.");
                }
            });

        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> {
                Log.e("Torvenor", "UNKNOWN_ERROR_UIDAI " + statusCode + ", cause " + message);
                // The message is chosen in order: "Technical Exception" in the body wins, a bare
                // "Ok" status message becomes a generic text, and otherwise message passes
                // through. message must be non-null for the equalsIgnoreCase call.
                failureCode = 10015;
                if (response.contains("Technical Exception")) {
                    failureMessage = "Technical Exception from UIDAI";
                } else if (message.equalsIgnoreCase("Ok")) {
                    failureMessage = "Technical error please try again";
                } else {
                    failureMessage = message;
                }
                mListener.onExternalWebViewError(failureCode, failureMessage);
            });
        }
    }

    @Override
    public void onOfflineKYCSuccess(@NotNull String response) {

    }

    @Override
    public void onIDCardAnalysisSuccess(@Nullable String s, int i, @Nullable String s1) {

    }

    @Override
    public void onIDCardsAnalysisFailure(int i, @Nullable String s, @Nullable String s1) {

    }
}
