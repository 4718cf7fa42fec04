// Stand-in for Gandalf's io.github.btkelly.gandalf.models.RequiredUpdate: the minimum version code the app must have.
package io.github.btkelly.gandalf.models;

public class RequiredUpdate {

    private String minimumVersion;
    private String message;

    public RequiredUpdate(String minimumVersion, String message) {
        this.minimumVersion = minimumVersion;
        this.message = message;
    }

    public String getMinimumVersion() {
        return minimumVersion;
    }

    public String getMessage() {
        return message;
    }
}
