/*
 * Plain stand-in for the Umeng analytics SDK's globals (analytics.sdk.common.SdkGlobals in the
 * app's copy of the SDK), which no registry serves. Only the member the app calls; it reports
 * nothing anywhere: log messages are dropped.
 */
package analytics.sdk.common;

/**
 * Holds the SDK's logger.
 */
public class SdkGlobals {

    public static final Logger logger = new Logger();

    private SdkGlobals() {
    }

    /**
     * The SDK's user-facing log; drops every message.
     */
    public static class Logger {
        /**
         * Drops the message.
         *
         * @param separator separator of the message's parts
         */
        public void print(String message, int level, String separator) {
        }
    }
}
