/*
 * Checks DataBean.isNeedUpdate against the installed versionName under a plain Application, so
 * none of the app's own startup runs. The cases cover different part counts: 1.1 is newer than
 * 1.0.0, 1.0 counts as equal, 0.9.9 and 0.10.10 are older, and a version that cannot be parsed
 * never asks for an update.
 */
package com.core.bean;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The update check compares the installed versionName (manifest: 1.0.0) with the server's. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppVersionTest {

    private static boolean needUpdate(String remote) {
        AppVersion.DataBean data = new AppVersion.DataBean();
        data.version = remote;
        Context context = RuntimeEnvironment.getApplication();
        return data.isNeedUpdate(context);
    }

    @Test
    public void newerRemoteVersionNeedsUpdate() {
        assertTrue(needUpdate("1.0.1"));
        assertTrue(needUpdate("1.1"));
    }

    @Test
    public void sameOrOlderVersionNeedsNone() {
        assertFalse(needUpdate("1.0.0"));
        assertFalse(needUpdate("1.0"));
        assertFalse(needUpdate("0.9.9"));
        assertFalse(needUpdate("0.10.10"));
    }

    @Test
    public void unparsableVersionNeedsNone() {
        assertFalse(needUpdate("beta"));
    }
}
