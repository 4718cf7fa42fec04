/*
 * Analytics event mapped for Gson: a user id, an event type, a JSON data payload and a timestamp.
 * setDataBundle turns an Android Bundle into a flat JsonObject, so callers can build the payload
 * from Bundle extras.
 */
package com.teldelix.consumerapp.teldelixAnalytics.models;

import android.os.Bundle;

import com.crashlytics.android.Crashlytics;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class AnalyticsEvent {

    @SerializedName("userId")
    @Expose
    private Integer userId;

    @SerializedName("eventType")
    @Expose
    private String eventType;

    @SerializedName("data")
    @Expose
    private JsonElement data;

    /**
     * Defaults to the moment the object is created, unless setEventTime replaces it.
     */
    @SerializedName("eventTime")
    @Expose
    private Date eventTime = new Date();

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public JsonElement getData() {
        return data;
    }

    public void setData(JsonElement data) {
        this.data = data;
    }

    /**
     * Builds a fresh, empty Bundle on every call.
     */
    public Bundle getDataBundle() {
        return new Bundle();
    }

    /**
     * A null bundle clears data. Otherwise each key becomes a string property; Bundle.getString
     * yields null for non-String values, which adds a JSON null. Example: {screen:"home"} becomes
     * {"screen":"home"}.
     */
    public void setDataBundle(Bundle dataBundle) {
        if (dataBundle == null) {
            this.data = null;
        } else {
            final JsonObject dataJson = new JsonObject();
            for (final String key : dataBundle.keySet()) {
                try {
                    dataJson.addProperty(key, dataBundle.getString(key));
                } catch (Exception e) {
                    // A failure on one key is logged and that key is skipped; the loop continues
                    // with the rest.
                    Crashlytics.log(1, "analytics error.", dataBundle.toString());
                }
            }
            this.data = dataJson;
        }
    }

    public Date getEventTime() {
        return eventTime;
    }

    public void setEventTime(Date eventTime) {
        this.eventTime = eventTime;
    }
}
