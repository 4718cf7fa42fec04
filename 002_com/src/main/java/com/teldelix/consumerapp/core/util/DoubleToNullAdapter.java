package com.teldelix.consumerapp.core.util;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

/**
 * The Gson adapter for Double fields that the server may send empty or as text: see NullableNumberAdapter.
 */
public class DoubleToNullAdapter extends NullableNumberAdapter<Double> {

    @Override
    Double parse(String text) {
        return Double.valueOf(text);
    }

    @Override
    Double readNumber(JsonReader in) throws IOException {
        return in.nextDouble();
    }
}
