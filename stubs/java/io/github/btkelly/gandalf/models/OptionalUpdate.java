// Stand-in for Gandalf's io.github.btkelly.gandalf.models.OptionalUpdate: a newer version the user may skip.
package io.github.btkelly.gandalf.models;

public class OptionalUpdate {

    private String optionalVersion;
    private String message;

    public OptionalUpdate(String optionalVersion, String message) {
        this.optionalVersion = optionalVersion;
        this.message = message;
    }

    public String getOptionalVersion() {
        return optionalVersion;
    }

    public String getMessage() {
        return message;
    }
}
