package com.teldelix.consumerapp.core.util;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

/**
 * The Gson adapter for Long fields that the server may send empty or as text: see NullableNumberAdapter.
 */
public class LongToNullAdapter extends NullableNumberAdapter<Long> {

    @Override
    Long parse(String text) {
        return Long.valueOf(text);
    }

    @Override
    Long readNumber(JsonReader in) throws IOException {
        return in.nextLong();
    }
}
