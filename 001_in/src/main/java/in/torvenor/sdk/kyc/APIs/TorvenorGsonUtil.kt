/*
 * Holds one Gson that converts objects to and from JSON, shared through the companion's instance.
 */
package `in`.torvenor.sdk.kyc.APIs

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder

class TorvenorGsonUtil {
    val gson: Gson

    init {
        // Camel-case field names become keys like user_name; fields with @SerializedName keep
        // their given key.
        gson = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create()
    }

    fun getJson(obj: Any?): String? {
        return gson.toJson(obj)
    }

    fun <T> getObject(json: String?, clazz: Class<T>?): T {
        return gson.fromJson(json, clazz)
    }

    companion object {
        /**
         * Created when the companion first loads; being a var, callers can replace it.
         */
        var instance: TorvenorGsonUtil = TorvenorGsonUtil()
    }
}
