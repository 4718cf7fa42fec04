package com.teldelix.consumerapp.core.util;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads a JSON null, an empty string or a string that is not a number as null instead of failing;
 * numbers and numeric strings are read as the adapter's number type. Writes null as JSON null.
 */
abstract class NullableNumberAdapter<T extends Number> extends TypeAdapter<T> {

    abstract T parse(String text);

    abstract T readNumber(JsonReader in) throws IOException;

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value);
        }
    }

    @Override
    public T read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (token == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        if (token == JsonToken.STRING) {
            String text = in.nextString().trim();
            if (text.isEmpty()) {
                return null;
            }
            try {
                return parse(text);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        if (token == JsonToken.NUMBER) {
            return readNumber(in);
        }
        in.skipValue();
        return null;
    }
}
