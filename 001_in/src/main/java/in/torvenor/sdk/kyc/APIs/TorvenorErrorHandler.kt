/*
 * Describes a JSON error body shaped like {"response": {"message": ...}}, so Gson can read the
 * nested message text.
 */
package `in`.torvenor.sdk.kyc.APIs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TorvenorErrorHandler(
    @SerializedName("response")
    @Expose
    var response: ApiErrorData
) {

    companion object {

        class ApiErrorData {
            @SerializedName("message")
            @Expose
            lateinit var message: String
        }
    }

}
