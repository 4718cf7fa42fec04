/*
 * Pairs a native-flow task request with the JSON response it produced and whether it succeeded.
 */
package in.torvenor.sdk.kyc;

import in.torvenor.sdk.kyc.nativeflow.TorvenorTaskRequest;

import org.json.JSONObject;

public class TorvenorTaskResponse {

    /**
     * Fields are public and not final, so the getters do not protect them from change.
     */
    public TorvenorTaskRequest task;
    public JSONObject response;
    public boolean success;

    public TorvenorTaskResponse(TorvenorTaskRequest task, JSONObject response, boolean success) {
        this.task = task;
        this.response = response;
        this.success = success;
    }

    public TorvenorTaskRequest getTask() {
        return task;
    }

    public JSONObject getResponse() {
        return response;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Builds the text by concatenation, so a null task or response prints as "null".
     */
    @Override
    public String toString() {
        return "{" +
                "task :" + task +
                ", response:" + response +
                ", success:" + success +
                '}';
    }
}
