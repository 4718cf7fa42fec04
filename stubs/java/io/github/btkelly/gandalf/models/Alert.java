// Stand-in for Gandalf's io.github.btkelly.gandalf.models.Alert: a message from the bootstrap file, blocking or not.
package io.github.btkelly.gandalf.models;

public class Alert {

    private String message;
    private boolean blocking;

    public Alert(String message, boolean blocking) {
        this.message = message;
        this.blocking = blocking;
    }

    public String getMessage() {
        return message;
    }

    public boolean isBlocking() {
        return blocking;
    }
}
