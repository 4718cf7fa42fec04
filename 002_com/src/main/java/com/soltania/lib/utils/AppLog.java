/*
 * Static logging front end over Timber that filters messages by a numeric level and attaches a
 * per-thread one-shot tag. init must run first: it builds the shared LoggerFacade, and any other
 * call made before init dereferences a null facade. tag(name) stores the name for the calling
 * thread and returns the facade, so the next log call on that thread that passes the level check
 * uses it, and later calls fall back to the default tag. Each static log method forwards to the
 * facade, which checks the level before passing the message and format args to Timber.
 */
package com.soltania.lib.utils;

import com.soltania.lib.constants.AppConstants;

import timber.log.Timber;

public class AppLog {

    private static LoggerFacade facade;

    /**
     * Each call replaces the facade and overwrites the static level; level 0 plants no Timber
     * tree, and any level above 0 plants a DebugTree.
     */
    public static void init(int logLevel) {
        facade = new LoggerFacade(logLevel);
    }

    /**
     * The tag applies only to the next logged call on this thread: AppLog.tag("Net").d("x") logs
     * under Net, and a following AppLog.d logs under the default tag.
     */
    public static LoggerFacade tag(String tag) {
        facade.setTag(tag);
        return facade;
    }

    public static void d(String message, Object... args) {
        facade.d(message, args);
    }

    public static void e(String message, Object... args) {
        facade.e(message, args);
    }

    public static void i(String message, Object... args) {
        facade.i(message, args);
    }

    public static void v(String message, Object... args) {
        facade.v(message, args);
    }

    public static void w(String message, Object... args) {
        facade.w(message, args);
    }

    public static void d(Throwable t, String message, Object... args) {
        facade.d(t, message, args);
    }

    public static void e(Throwable t, String message, Object... args) {
        facade.e(t, message, args);
    }

    public static void i(Throwable t, String message, Object... args) {
        facade.i(t, message, args);
    }

    public static void v(Throwable t, String message, Object... args) {
        facade.v(t, message, args);
    }

    public static void w(Throwable t, String message, Object... args) {
        facade.w(t, message, args);
    }

    public static class LoggerFacade {

        /**
         * ThreadLocal keeps a tag set on one thread from being used by log calls made on another
         * thread.
         */
        private final ThreadLocal<String> tagHolder = new ThreadLocal<String>();
        /**
         * Static, so it is shared by every facade instance; only the constructor sets it.
         */
        private static int level;

        LoggerFacade(int logLevel) {
            level = logLevel;
            if (level > 0) {
                Timber.plant(new Timber.DebugTree());
            }
        }

        // Returns the tag set for this thread once, falling back to the default tag
        String consumeTag() {
            String tag = this.tagHolder.get();
            if (tag != null) {
                this.tagHolder.remove();
            } else {
                tag = "EdelLog";
            }
            return tag;
        }

        public void setTag(String tag) {
            this.tagHolder.set(tag);
        }

        /**
         * When the level check fails, consumeTag is never called, so a tag set through tag() stays
         * in place for the next call on this thread.
         */
        public void d(String message, Object... args) {
            // Passes at DEBUG (3) and VERB (4); at level 2, for example, debug is dropped while
            // info, warn and error still log.
            if (level >= AppConstants.LogLevel.DEBUG)
                Timber.tag(consumeTag()).d(message, args);
        }

        public void e(String message, Object... args) {
            // Errors log at any level above NONE, so level 1 (WARN) still shows errors as well as
            // warnings.
            if (level > AppConstants.LogLevel.NONE)
                Timber.tag(consumeTag()).e(message, args);
        }

        public void i(String message, Object... args) {
            if (level >= AppConstants.LogLevel.INFO)
                Timber.tag(consumeTag()).i(message, args);
        }

        public void v(String message, Object... args) {
            // Verbose output appears only at level 4 or higher.
            if (level >= AppConstants.LogLevel.VERB)
                Timber.tag(consumeTag()).v(message, args);
        }

        public void w(String message, Object... args) {
            if (level >= AppConstants.LogLevel.WARN)
                Timber.tag(consumeTag()).w(message, args);
        }

        public void d(Throwable t, String message, Object... args) {
            if (level >= AppConstants.LogLevel.DEBUG)
                Timber.tag(consumeTag()).d(t, message, args);
        }

        public void e(Throwable t, String message, Object... args) {
            if (level > AppConstants.LogLevel.NONE)
                Timber.tag(consumeTag()).e(t, message, args);
        }

        public void i(Throwable t, String message, Object... args) {
            if (level >= AppConstants.LogLevel.INFO)
                Timber.tag(consumeTag()).i(t, message, args);
        }

        public void v(Throwable t, String message, Object... args) {
            if (level >= AppConstants.LogLevel.VERB)
                Timber.tag(consumeTag()).v(t, message, args);
        }

        public void w(Throwable t, String message, Object... args) {
            if (level >= AppConstants.LogLevel.WARN)
                Timber.tag(consumeTag()).w(t, message, args);
        }

    }

}
