/*
 * Holds compile-time SDK constants: a debug switch, one day in milliseconds (86,400,000) and
 * length limits.
 */
package analytics.core;

public class SdkConstants {
    public static final boolean ENABLE_DEBUG = false;
    public static final long ONE_DAY_MILLIS = 86400000l;
    public static final int MAX_KEY_LENGTH = 64;
    public static final int MAX_VALUE_LENGTH = 32;
    public static final int MAX_EVENT_NAME_LENGTH = 64;
}
