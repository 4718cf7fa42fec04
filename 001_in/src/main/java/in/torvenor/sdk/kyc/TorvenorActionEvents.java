/*
 * Defines the string values recorded as user actions and flow events during a KYC session. They
 * cover the Aadhaar web flow (number, captcha, OTP, share code and UIDAI page-load outcomes) and
 * the native capture flow (ID sides, selfie and analysis results). Only the values travel, and
 * several differ in wording from their constant names, so compare against the constant rather than
 * retyping the text.
 */
package in.torvenor.sdk.kyc;

/**
 * Holds constants only and is never instantiated here. The values carry no shared prefix, so an
 * event's group cannot be told from its text alone.
 */
public class TorvenorActionEvents {
    public static final String ACTION_ENTER_AADHAAR = "AADHAAR_NUMBER_ENTERED";
    public static final String ACTION_ENTER_CAPTCHA = "CAPTCHA_ENTERED";
    public static final String ACTION_ENTER_AADHAAR_OTP ="OTP_ENTERED";
    public static final String ACTION_ENTER_SHARE_CODE = "SHARE_CODE_ENTERED";
    public static final String ACTION_FINISH_EKYC = "FINISH_EKYC";
    public static final String ACTION_SESSION_START = "SESSION_START";
    public static final String ACTION_AADHAAR_SCREEN = "AADHAAR_SCREEN";
    /**
     * The value is "OTP_SCREEN", not "AADHAAR_OTP_SCREEN", so matching on the name's wording would
     * miss it.
     */
    public static final String ACTION_AADHAAR_OTP_SCREEN = "OTP_SCREEN";
    public static final String ACTION_CANCEL_BY_USER ="CANCELLED_BY_USER";
    public static final String ACTION_OTP_EXCEED ="EXCEED_AADHAAR_OTP_ATTEMPT.";
    public static final String ACTION_NUMBER_NOT_LINKED = "AADHAAR_MOBILE_NUMBER_NOT_LINKED";
    public static final String ACTION_EXCEED_OTP_GENERATION_LIMIT = "UIDAI_EXCEEDED_MAXIMUM_OTP_GENERATION_LIMIT";
    public static final String ACTION_UIDAI_SERVER_ERROR = "UIDAI_SERVER_ERROR";
    public static final String ACTION_AGREE_PROCEED = "AGREE_PROCEED";
    public static final String ACTION_RETRY_UIDAI = "RETRY_CLICKED_TO_LOAD_UIDAI";
    public static final String ACTION_CANCEL_UIDAI = "CANCELLED_BY_USER_UIDAI_NOT_LOADED";
    public static final String ACTION_WEBVIEW_UIDAI_ERROR = "UIDAI_LOADING_ERROR";
    public static final String ACTION_UIDAI_TECHNICAL_ERROR = "UIDAI_TECHNICAL_ISSUE";
    public static final String ACTION_UIDAI_COULD_NOT_LOAD = "UIDAI_COULD_NOT_LOAD";
    // native flow constants
    public static final String ACTION_FRONT_SIDE_DOCUMENT = "FRONT_SIDE_ID_CAPTURED";
    public static final String ACTION_BACK_SIDE_DOCUMENT = "BACK_SIDE_ID_CAPTURED";
    public static final String ACTION_TAKE_SELFIE = "SELFIE_CAPTURED";
    public static final String ACTION_ANALYSIS_START = "ANALYSIS_STARTED";
    /**
     * Reports the ID card as invalid: the value says "ID_CARD_INVALID" even though the name speaks
     * of a mismatch.
     */
    public static final String ACTION_ANALYSIS_ID_NOT_MATCHED = "ID_CARD_INVALID";
    public static final String ACTION_ANALYSIS_SUCCESS = "ANALYSIS_SUCCESS";
    public static final String ACTION_ANALYSIS_FAILURE = "ANALYSIS_FAILURE";
    public static final String ACTION_ANALYSIS_FAILURE_RETAKE = "ANALYSIS_FAILURE_RE_TAKE";
    public static final String ACTION_ANALYSIS_FACE_NOT_MATCHED = "FACE_NOT_MATCHED";
    public static final String ACTION_OFFLINE_KYC_SUCCESS = "OFFLINE_KYC_SUCCESS";
    public static final String ACTION_OFFLINE_KYC_FAILURE = "OFFLINE_KYC_FAIL";
    public static final String ACTION_IMAGE_CROP_CANCEL = "CANCELLED_BY_USER_IMAGE_CROP_SCREEN";
}
