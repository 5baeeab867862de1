package com.common.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.common.app.aidl.AppUpdateService;
import com.common.utils.ToastManager;
import com.core.bean.AppVersion;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import api.ChatApiClient;
import backend.BackendServer;

/** App update against the stand-in backend: version check, prompt, APK download, install screen. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdaterTest {

    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("api_base_url", server.getBaseUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("api_base_url");
        server.stop();
    }

    @Test
    public void forcedNewerVersionPromptsDownloadsAndOpensInstaller() throws Exception {
        server.setAppVersion("1.1.0", true);
        final Application app = RuntimeEnvironment.getApplication();
        // Robolectric does not run a bound service by itself: hand out the service's binder as the system would
        AppUpdateService service = Robolectric.setupService(AppUpdateService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, AppUpdateService.class), service.onBind(null));
        // what the loading screen fetches (AppVersionFetcher) and the home screen hands to AppUpdater
        AppVersion version = ChatApiClient.getInstance().checkAppVersion(AppInfo.getAppId()).execute().body();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        new AppUpdater(home, ToastManager.getHelper(), null, version).startDownload();

        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(version.data.getContent(), shadowOf(prompt).getMessage().toString());
        prompt.onBackPressed();
        assertTrue("a forced update cannot be dismissed", prompt.isShowing());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(app).peekNextStartedActivity() != null;
            }
        });
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(AppInstallActivity.class.getName(), install.getComponent().getClassName());
        assertTrue((install.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        File apk = new File(install.getStringExtra("extra_apk_path"));
        assertEquals("stand-in update package 1.1.0\n",
                new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        // while the forced download ran, its progress dialog stayed up; it is gone once done
        Dialog progress = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog instanceof ProgressDialog)
                progress = dialog;
        assertTrue(progress != null);
        assertFalse(progress.isShowing());
    }

    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
