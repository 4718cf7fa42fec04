/*
 * Turns a failed HTTP response into readable text. The top-level error.message comes first,
 * followed by one entry per field under error.details.messages, each field's array joined with
 * spaces and stripped of double quotes. getErrorMessages joins all entries with single spaces. A
 * JSON parsing failure is printed and keeps whatever was collected before it.
 */
package com.teldelix.consumerapp.core.models;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.adapter.rxjava.HttpException;

public class ValidationError {
    private final ArrayList<String> messages;

    public ValidationError(){
        messages = new ArrayList<>();
    }

    public static ValidationError makeFromThrowable(Throwable e) throws IOException {
        // The throwable must be an HttpException, or the cast throws ClassCastException.
        HttpException exception = (HttpException) e;
        ValidationError validationError = new ValidationError();
        try {
             // Reading the body consumes it, and an IOException here propagates to the caller.
             JSONObject json = new JSONObject(exception.response().errorBody().source().readUtf8())
                    .getJSONObject("error");
            // Added before details are parsed, so a response without details still yields this
            // top-level message alone.
            validationError.messages.add(json.getString("message"));

           json = json.getJSONObject("details")
                    .getJSONObject("messages");
            Iterator x = json.keys();
            while (x.hasNext()){
                // For example, with message "Invalid" and details {"email":["is taken"]}, the
                // result reads "Invalid is taken".
                String messages = json.getJSONArray(x.next().toString()).join(" ").replaceAll("\"","");
                validationError.messages.add(messages);
            }

        } catch (JSONException e1) {
            // A missing key or malformed body stops parsing here; messages added so far are kept.
            e1.printStackTrace();
        }
        return validationError;
    }

    public String getErrorMessages(){
        // ["a","b"] gives "a b"; an empty list gives "".
        String returningMessages = "";
        Iterator message = messages.iterator();
        while (message.hasNext()){
            if (returningMessages.length()>0)
                returningMessages += " ";
            returningMessages += message.next();
        }
        return returningMessages;
    }
}
