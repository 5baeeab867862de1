/*
 * Keeps an id/password pair in a static two-slot array mirrored through C.a(context). savePair and
 * clearPair change the array first, then call C only when a context is given. loadPair returns the
 * cached array when both slots are non-empty and otherwise reloads it from C.
 */
package analytics.core;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.pro.C;

public class IdentityCache {
    private static String[] cachedPair = new String[2];

    public static void savePair(Context context, String id, String pw) {
        cachedPair[0] = id;
        cachedPair[1] = pw;
        if (context != null) {
            C.a(context).a(id, pw);
        }
    }

    public static void clearPair(Context context) {
        cachedPair[0] = null;
        cachedPair[1] = null;
        if (context != null) {
            C.a(context).b();
        }
    }

    public static String[] loadPair(Context context) {
        if (!TextUtils.isEmpty(cachedPair[0]) && !TextUtils.isEmpty(cachedPair[1])) {
            // This returns the shared array itself, so a caller that writes into it changes the
            // cache.
            return cachedPair;
        }

        if (context != null) {
            String[] read_data = C.a(context).a();
            if (read_data != null) {
                cachedPair[0] = read_data[0];
                cachedPair[1] = read_data[1];
                return cachedPair;
            }
        }

        // Null when either slot is empty and there is either no context or C returned null.
        return null;
    }

}
