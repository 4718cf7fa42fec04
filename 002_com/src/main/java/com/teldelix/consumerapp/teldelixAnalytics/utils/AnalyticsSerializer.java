/*
 * Gson serializer that writes an AnalyticsEvent's four fields into a JsonObject by hand.
 */
package com.teldelix.consumerapp.teldelixAnalytics.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.teldelix.consumerapp.teldelixAnalytics.models.AnalyticsEvent;

import java.lang.reflect.Type;

public class AnalyticsSerializer implements JsonSerializer<AnalyticsEvent> {

    @Override
    public JsonElement serialize(AnalyticsEvent src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject object = new JsonObject();

        object.addProperty("userId", src.getUserId());
        // A null data payload is stored as a JSON null.
        object.add("data", src.getData());
        // eventTime must be non-null. It is written with Date.toString(), the default Java date
        // text in the device time zone, not a numeric or ISO value.
        object.addProperty("eventTime", src.getEventTime().toString());
        object.addProperty("eventType", src.getEventType());
        return object;
    }
}
