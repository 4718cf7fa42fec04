/*
 * Turns a failed HTTP response into readable text. The static factory reads the error body's JSON
 * at error.details.messages, and for each field joins its message array with spaces and strips
 * double quotes. getErrorMessages then joins all entries with single spaces. A JSON parsing
 * failure is printed and yields whatever messages were collected so far.
 */
package com.teldelix.consumerapp.core.models;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.adapter.rxjava.HttpException;

public class GoalValidationError {
    private final ArrayList<String> messages;

    public GoalValidationError() {
        messages = new ArrayList<>();
    }

    public static GoalValidationError makeFromThrowable(Throwable e) throws IOException {
        // The throwable must be an HttpException, or the cast throws ClassCastException.
        HttpException exception = (HttpException) e;
        GoalValidationError validationError = new GoalValidationError();
        try {
            // Reading the body consumes it, and an IOException here propagates to the caller.
            JSONObject json = new JSONObject(exception.response().errorBody().source().readUtf8())
                    .getJSONObject("error")
                    .getJSONObject("details")
                    .getJSONObject("messages");
            Iterator x = json.keys();
            while (x.hasNext()) {
                // join quotes each string, hence the strip. For example {"name":["is
                // required","too short"]} gives "is required too short".
                String messages = json.getJSONArray(x.next().toString()).join(" ").replaceAll("\"", "");
                validationError.messages.add(messages);
            }

        } catch (JSONException e1) {
            // A missing key or malformed body lands here; earlier fields stay in the list, and
            // with none the result is empty.
            e1.printStackTrace();
        }
        return validationError;
    }

    public String getErrorMessages() {
            // The space is added only between entries, so ["a","b"] gives "a b" and an empty list
            // gives "".
            String returningMessages = "";
            Iterator message = messages.iterator();
            while (message.hasNext()) {
                if (returningMessages.length() > 0)
                    returningMessages += " ";
                returningMessages += message.next();
            }

        return returningMessages;
    }
}
