/*
 * Exposes static entry points for the Dplus event and property API, and each one checks
 * AnalyticsConfig.dplusEnabled first. When the flag is false, a call logs through e_2.b and
 * SdkGlobals.logger and returns with no effect, and the getters return null. When the flag is
 * true, the call forwards its arguments unchanged to the DplusDispatcher singleton, so this class
 * keeps no state of its own.
 */
package analytics.dplus;

import android.content.Context;

import analytics.core.AnalyticsConfig;
import analytics.core.DplusDispatcher;

import analytics.sdk.common.SdkGlobals;

import com.umeng.analytics.pro.l;
import com.umeng.commonsdk.statistics.common.e_2;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DplusApi {

    public static void trackEvent(Context context, String eventId,
            Map<String, Object> properties) {
        // The flag is read on every call, so changing it takes effect on the next call.
        if (!AnalyticsConfig.dplusEnabled) {
            e_2.b("UMADplus class is Dplus API, "
                            + "can't be use in no-Dplus scenario.");
            SdkGlobals.logger.print(l.S, 0, "\\|");
            return;
        }
        // An empty map is only reported; the event is still dispatched.
        if (null != properties && properties.size() > 0) {
        } else {
            e_2.b("the map is null!");
            SdkGlobals.logger.print(l.ea, 0, "\\|");
        }
        // Properties go through exactly as given, null included.
        DplusDispatcher.getInstance().trackEvent(context, eventId, properties);
    }

    /**
     * Behaves like trackEvent with a null map but skips the empty-map log entry.
     */
    public static void trackEventOnly(Context context, String eventId) {
        if (!AnalyticsConfig.dplusEnabled) {
            e_2.b("UMADplus class is Dplus API, "
                            + "can't be use in no-Dplus scenario.");
            SdkGlobals.logger.print(l.S, 0, "\\|");
            return;
        }
        // The cast gives the null a Map type for the trackEvent call.
        DplusDispatcher.getInstance().trackEvent(context, eventId, (Map<String, Object>)null);
    }

    public static void pageStart(Context context, String pagename) {
        // Each disabled branch logs its own message constant, and only the two trackEvent variants
        // share one, so the log shows which call was rejected.
        if (!AnalyticsConfig.dplusEnabled) {
            e_2.b("UMADplus class is Dplus API, "
                            + "can't be use in no-Dplus scenario.");
            SdkGlobals.logger.print(l.aa, 0, "\\|");
            return;
        }

        DplusDispatcher.getInstance().onPageStart(context, pagename);
    }

    public static void pageEnd(Context context, String pagename) {
        if (!AnalyticsConfig.dplusEnabled) {
            e_2.b("UMADplus class is Dplus API, "
                            + "can't be use in no-Dplus scenario.");
            SdkGlobals.logger.print(l.U, 0, "\\|");
            return;
        }

        // The page name is not checked here, so matching it with pageStart is left to the
        // dispatcher.
        DplusDispatcher.getInstance().onPageEnd(context, pagename);
    }

    /**
     * When disabled, nothing is flushed and nothing signals this to the caller apart from the log.
     */
    public static void flushEvents(Context context) {
        if (!AnalyticsConfig.dplusEnabled) {
            e_2.b("UMADplus class is Dplus API, "
                            + "can't be use in no-Dplus scenario.");
            SdkGlobals.logger.print(l.X, 0, "\\|");
            return;
        }

        DplusDispatcher.getInstance().flush(context);
    }

    /**
     * When enabled, the dispatcher's result is returned unchanged.
     */
    public static JSONObject getSuperProperties(Context context) {
        if (!AnalyticsConfig.dplusEnabled) {
            e_2.b("UMADplus class is Dplus API, "
                            + "can't be use in no-Dplus scenario.");
            SdkGlobals.logger.print(l.ca, 0, "\\|");
            return null;
        }
        return DplusDispatcher.getInstance().getSuperProperties(context);
    }

    public static String getUserProfileId(Context context) {
        if (!AnalyticsConfig.dplusEnabled) {
            e_2.b("UMADplus class is Dplus API, "
                            + "can't be use in no-Dplus scenario.");
            SdkGlobals.logger.print(l.W, 0, "\\|");
            return null;
        }
        return DplusDispatcher.getInstance().getUserProfileId(context);
    }

    /**
     * The key and value reach the dispatcher with no null or length checks here, so SdkConstants
     * limits are not applied in this method.
     */
    public static void setProperty(Context context, String key, Object value) {
        if (!AnalyticsConfig.dplusEnabled) {
            e_2.b("UMADplus class is Dplus API, "
                            + "can't be use in no-Dplus scenario.");
            SdkGlobals.logger.print(l.T, 0, "\\|");
            return;
        }

        DplusDispatcher.getInstance().setProperty(context, key, value);
    }

    public static Object getProperty(Context context, String key) {
        if (!AnalyticsConfig.dplusEnabled) {
            e_2.b("UMADplus class is Dplus API, "
                            + "can't be use in no-Dplus scenario.");
            SdkGlobals.logger.print(l.V, 0, "\\|");
            return null;

        }
        return DplusDispatcher.getInstance().getProperty(context, key);
    }

    /**
     * The list is passed by reference and not copied here.
     */
    public static void setPropertyKeys(Context context, List<String> keys) {
        if (!AnalyticsConfig.dplusEnabled) {
            e_2.b("UMADplus class is Dplus API, "
                            + "can't be use in no-Dplus scenario.");
            SdkGlobals.logger.print(l.Y, 0, "\\|");
            return;
        }

        DplusDispatcher.getInstance().setPropertyKeys(context, keys);
    }

    /**
     * The JSONObject is forwarded as the same object, not a copy.
     */
    public static void setProperties(Context context, JSONObject properties) {
        if (!AnalyticsConfig.dplusEnabled) {
            e_2.b("UMADplus class is Dplus API, "
                            + "can't be use in no-Dplus scenario.");
            SdkGlobals.logger.print(l.Z, 0, "\\|");
            return;
        }
        DplusDispatcher.getInstance().setProperties(context, properties);
    }

    /**
     * As with every method here, a disabled flag makes this a no-op apart from logging.
     */
    public static void startSession(Context context) {
        if (!AnalyticsConfig.dplusEnabled) {
            e_2.b("UMADplus class is Dplus API, "
                            + "can't be use in no-Dplus scenario.");
            SdkGlobals.logger.print(l.ba, 0, "\\|");
            return;
        }

        DplusDispatcher.getInstance().startSession(context);
    }

}
