// Stand-in for Google Analytics v4's com.google.android.gms.analytics.Logger: the log level of the stand-in tracker.
package com.google.android.gms.analytics;

public interface Logger {

    void setLogLevel(int level);

    int getLogLevel();

    class LogLevel {
        public static final int VERBOSE = 0;
        public static final int INFO = 1;
        public static final int WARNING = 2;
        public static final int ERROR = 3;

        private LogLevel() {
        }
    }
}
