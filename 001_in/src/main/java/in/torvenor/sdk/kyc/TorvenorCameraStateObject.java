/*
 * Turns one JSON description of a camera step into read-only fields: the step's type, title, text,
 * OTP, callback, method, video length and upload mode, the descriptions of its USER_INSTRUCTION
 * sub-actions, and optional OTP and face-detect prompt texts. The JSON constructor fills fields in
 * a fixed order and stops at the first failure, keeping whatever it had already set. The
 * no-argument constructor keeps every default.
 */
package in.torvenor.sdk.kyc;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Text fields default to "Not available" and video_length to 10, and getters return these when a
 * key is absent. The message fields and imageUploadMode have no default and stay null instead.
 */
public class TorvenorCameraStateObject {
    private String type = "Not available";
    private String title = "Not available";
    private String description = "Not available";
    private String otp = "Not available";
    private String callback = "Not available";
    private String method = "Not available";
    private String type_instruction = "Not available";
    private String type_instruction_description = "Not available";
    private int video_length = 10;
    private ArrayList<String> userInstructionList = new ArrayList<String>();

    // text to display object
    private String otpTextMessage;
    private String otpAudioMessage;
    private String preFaceDetectMessageOne;
    private String preFaceDetectMessageTwo;
    private String imageUploadMode;

    public TorvenorCameraStateObject(String jsonObject) {

        JSONObject jsonResponseObject = null;
        // Any exception, including invalid JSON or a value of the wrong kind, jumps to the empty
        // catch. The object then keeps the fields set before the failure and defaults for the
        // rest, and nothing tells the caller that parsing stopped.
        try {
            jsonResponseObject = new JSONObject(jsonObject);
            if(jsonResponseObject.has("type"))
                type = jsonResponseObject.getString("type");
            if(jsonResponseObject.has("title"))
                title = jsonResponseObject.getString("title");
            if(jsonResponseObject.has("description"))
                description = jsonResponseObject.getString("description");
            if(jsonResponseObject.has("otp"))
                otp = jsonResponseObject.getString("otp");
            if(jsonResponseObject.has("callback"))
                callback = jsonResponseObject.getString("callback");
            if(jsonResponseObject.has("video_length"))
                video_length = jsonResponseObject.getInt("video_length");
            if(jsonResponseObject.has("method"))
                method = jsonResponseObject.getString("method");
            if (jsonResponseObject.has("image_upload_mode"))
                imageUploadMode = jsonResponseObject.getString("image_upload_mode");

            // for user Instruction only
            if(jsonResponseObject.has("sub_actions")){
                JSONArray jsonArray = jsonResponseObject.getJSONArray("sub_actions");
                JSONObject userInstruction = null;
                // Each entry whose type equals USER_INSTRUCTION in any letter case is appended,
                // and other entries are skipped. For [{type:"user_instruction",description:"Look
                // left"},{type:"USER_INSTRUCTION",description:"Blink"}] the list becomes ["Look
                // left","Blink"], while the two single fields keep only the last match,
                // "USER_INSTRUCTION" and "Blink".
                for(int i=0;i<jsonArray.length();i++){
                    userInstruction = jsonArray.getJSONObject(i);
                    // getString throws when an entry has no type. That ends parsing here and also
                    // skips kycMessagingConstants below, leaving all message fields null.
                    if(userInstruction.getString("type").equalsIgnoreCase("USER_INSTRUCTION")){
                        type_instruction_description = userInstruction.getString("description");
                        type_instruction = userInstruction.getString("type");
                        userInstructionList.add(type_instruction_description);

                    }
                }
            }

            //kyc message constant
            if(jsonResponseObject.has("kycMessagingConstants")) {
                JSONObject jsonMessageObject = jsonResponseObject.getJSONObject("kycMessagingConstants");
                if(jsonMessageObject.has("otpText")){
                    otpTextMessage = jsonMessageObject.getString("otpText");
                }
                if(jsonMessageObject.has("otpAudio")){
                    otpAudioMessage = jsonMessageObject.getString("otpAudio");
                }
                if(jsonMessageObject.has("preFaceDetect")){
                    JSONObject preFaceDetect = jsonMessageObject.getJSONObject("preFaceDetect");
                    if(preFaceDetect.has("message1")){
                        preFaceDetectMessageOne = preFaceDetect.getString("message1");
                    }
                    if(preFaceDetect.has("message2")){
                        preFaceDetectMessageTwo = preFaceDetect.getString("message2");
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    public TorvenorCameraStateObject() {
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getOtp() {
        return otp;
    }

    public String getCallback() {
        return callback;
    }

    public int getVideo_length() {
        return video_length;
    }

    public String getMethod() {
        return method;
    }

    public String getType_instruction() {
        return type_instruction;
    }

    public String getType_instruction_description() {
        return type_instruction_description;
    }

    /**
     * Returns the field itself, so changes the caller makes to the list show up in this object.
     */
    public ArrayList<String> getUserInstructionList() {
        return userInstructionList;
    }

    public String getOtpTextMessage() {
        return otpTextMessage;
    }

    public String getOtpAudioMessage() {
        return otpAudioMessage;
    }

    public String getPreFaceDetectMessageOne() {
        return preFaceDetectMessageOne;
    }

    public String getPreFaceDetectMessageTwo() {
        return preFaceDetectMessageTwo;
    }

    public String getImageUploadMode() {
        return imageUploadMode;
    }

}
