/*
 * Reads a failure description from JSON into fixed fields: screen, state code, error code,
 * message, step and optional/mandatory flag. Each field keeps its default when its key is absent.
 */
package in.torvenor.sdk.kyc;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class use for getting the aadhar state and other information at the time of failure.
 */
public class TorvenorStateObject {
    /**
     * Getters return these defaults for missing keys or after the no-argument constructor. step
     * defaults to "N/A" and message to "An error occured", unlike the others.
     */
    private String screen = "Not available";
    private String stateCode = "Not available";
    private String errorCode = "Not available";
    private String message = "An error occured";
    private String step = "N/A";
    private String optionalOrMandatory = "Not available";


    public TorvenorStateObject() {
    }

    public TorvenorStateObject(String jsonObject) {
        JSONObject jsonResponseObject = null;
        try {
            // Invalid JSON throws here before any field is set, so every field keeps its default.
            // A JSONException on a later key keeps the fields read before it. Only JSONException
            // is caught, so other exceptions reach the caller.
            jsonResponseObject = new JSONObject(jsonObject);
            if(jsonResponseObject.has("screen"))
                screen = jsonResponseObject.getString("screen");
            // Keys mix snake_case (state_code, error_code) and camelCase (optionalOrMandatory), so
            // keep them exactly as written.
            if(jsonResponseObject.has("state_code"))
                stateCode = jsonResponseObject.getString("state_code");
            if(jsonResponseObject.has("error_code"))
                errorCode = jsonResponseObject.getString("error_code");
            if(jsonResponseObject.has("message"))
                message = jsonResponseObject.getString("message");
            if(jsonResponseObject.has("step"))
                step = jsonResponseObject.getString("step");
            if(jsonResponseObject.has("optionalOrMandatory"))
                optionalOrMandatory = jsonResponseObject.getString("optionalOrMandatory");
        } catch (JSONException e) {
        }
    }

    public String getScreen() {
        return screen;
    }

    public String getStateCode() {
        return stateCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public String getStep() {
        return step;
    }

    public String getOptionalOrMandatory() {
        return optionalOrMandatory;
    }
}
