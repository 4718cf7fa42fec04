/*
 * Builds the place-order URL from the base URL, order type, vendor ID, a basket flag and the
 * orders as URL-encoded JSON. Each getUrl call validates every item and rebuilds the query. The
 * JSON goes through a round trip: Gson writes only @Expose fields, PlainValueDeserializer turns
 * that into maps, lists and plain values, and a final Gson pass writes it without HTML escaping.
 * The single-item constructor sends isbasket=0 and the list constructor sends isbasket=1.
 */
package com.soltania.lib.builders;

import android.net.Uri;

import com.soltania.lib.EdelTradeLib;
import com.soltania.lib.constants.TocType;
import com.soltania.lib.vo.OrderItem;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlaceOrderUrlBuilder implements EdelUrlBuilder {
    private List<OrderItem> items;
    private boolean basket = false;

    /**
     * Wraps one order in a one-element list; null is rejected at once.
     */
    public PlaceOrderUrlBuilder(OrderItem orderItem) {
        if (orderItem == null)
            throw new NullPointerException("OrderItem is null");

        items = new ArrayList<>();
        items.add(orderItem);
        this.basket = false;
    }

    private String buildQuery() {
        // Validation runs first, so an invalid item throws out of getUrl before any JSON is built.
        validateItems();
        // Uri.encode percent-encodes quotes, braces and ampersands, so the whole JSON stays one
        // query value.
        StringBuilder stringBuilder = new StringBuilder("?" + "ottype=" + TocType.PLACE_ORDER.getValue()
                                                                + "&ordsrc=" + EdelTradeLib.getVendorId()
                                                                + "&isbasket=" + (basket ? "1" : "0")
                                                                + "&data=" + Uri.encode(toJson2()));

        return stringBuilder.toString();
    }

    private List<OrderItem> normalizeItems() {
        final Type orderItemListType = new TypeToken<List<OrderItem>>(){}.getType();
        Gson gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();
        String json = gson.toJson(items);

        // The adapter is registered for the whole List<OrderItem> type, so the top-level array
        // goes to PlainValueDeserializer rather than being mapped back into OrderItem objects.
        return new GsonBuilder()
                .registerTypeAdapter(orderItemListType, new PlainValueDeserializer<OrderItem>())
                .create().fromJson(json, orderItemListType);
    }

    private String toJson2() {
        // Without HTML escaping, characters such as = and < stay literal instead of becoming
        // unicode escapes before URL encoding.
        return new GsonBuilder()
                .disableHtmlEscaping()
                .create()
                .toJson(normalizeItems());
    }

    private static class PlainValueDeserializer<T> implements JsonDeserializer<T> {
        @SuppressWarnings("unchecked")
        public Object convert(final JsonElement element) {
            // Walks the tree recursively: arrays become lists and objects become HashMaps, so key
            // order is not kept.
            if (element.isJsonArray()) {
                final List<Object> result = new ArrayList<>();
                final JsonArray jsonArray = element.getAsJsonArray();
                for (final JsonElement je : jsonArray) {
                    result.add(convert(je));
                }
                return result;
            } else if (element.isJsonObject()) {
                final Map<String, Object> result = new HashMap<>();
                final JsonObject jsonObject = element.getAsJsonObject();
                for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
                    result.put(entry.getKey(), convert(entry.getValue()));
                }
                return result;
            } else if (element.isJsonPrimitive()) {
                final JsonPrimitive jsonPrimitive = element.getAsJsonPrimitive();
                if (jsonPrimitive.isBoolean()) {
                    return jsonPrimitive.getAsBoolean();
                } else if (jsonPrimitive.isString()) {
                    return jsonPrimitive.getAsString();
                } else if (jsonPrimitive.isNumber()) {
                    final Number number = jsonPrimitive.getAsNumber();
                    // Whole numbers become Long so they print without a decimal part: 100.0
                    // becomes 100, while 2.5 stays a Double.
                    if (number.doubleValue() == number.longValue())
                        return number.longValue();
                    else {
                        return number.doubleValue();
                    }
                }
            }
            return null;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
            // The cast is unchecked. The returned list holds maps, not OrderItem instances, which
            // is enough because toJson2 only serializes it.
            return (T) convert(json);
        }
    }

    private void validateItems() {
        for (OrderItem item : items)
            item.validateInput();
    }

    @Override
    public String getUrl() {
        return EdelTradeLib.getBaseUrl() + buildQuery();
    }

    public PlaceOrderUrlBuilder(List<OrderItem> orderItems) {
        if (orderItems == null)
            throw new NullPointerException("OrderItem is null");
        // An empty list is refused. The items are copied into a new list, so later changes to the
        // caller's list do not alter this order.
        if (orderItems.isEmpty())
            throw new IllegalStateException("OrderItem Basket is empty");

        items = new ArrayList<>();
        items.addAll(orderItems);
        this.basket = true;
    }
}
