/*
 * Drives the forced-update path from start to finish: the server advertises 1.1.0 as forced, the
 * home is launched and shown, the prompt is confirmed, the download writes the package file, and
 * the installer screen is requested with that file's path. HomeScreens owns the servers, the
 * splash flag and the launch, so the servers are started once before the class and stopped after
 * it. The last part replays the install intent with package installs refused and expects the user
 * to be sent to the system setting for unknown sources.
 */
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
import android.provider.Settings;

import com.common.app.aidl.AppUpdateService;
import com.nc.home.ui.HomeScreens;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** App update from the start: the home's version check finds 1.1.0, prompts, downloads the APK, opens the installer. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdaterTest {

    @BeforeClass
    public static void startServers() throws Exception {
        HomeScreens.startServers();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        HomeScreens.stopServers();
    }

    private Intent install;

    @Test
    public void forcedNewerVersionPromptsDownloadsAndOpensInstaller() throws Exception {
        // The second argument marks the version as forced; the back-press and progress-dialog
        // checks below depend on it.
        HomeScreens.server.setAppVersion("1.1.0", true);
        final Application app = RuntimeEnvironment.getApplication();
        // Robolectric does not run a bound service by itself: hand out the service's binder as the system would
        AppUpdateService service = Robolectric.setupService(AppUpdateService.class);
        // A bind to AppUpdateService then receives the binder of this instance created by
        // setupService.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, AppUpdateService.class), service.onBind(null));
        HomeScreens.splashSeen();
        ActivityController<? extends Activity> home = HomeScreens.launch();
        HomeScreens.show(home);

        // The prompt appears only after the version check replies, so poll until Robolectric has
        // recorded an alert dialog.
        HomeScreens.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(prompt).getMessage().toString().contains("优化体验"));
        prompt.onBackPressed();
        assertTrue("a forced update cannot be dismissed", prompt.isShowing());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Each poll drains the started activities through installIntent; the match is stored in a
        // field because a lambda cannot assign a local variable.
        HomeScreens.waitUntil(() -> (install = installIntent(app)) != null);
        assertTrue((install.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        File apk = new File(install.getStringExtra("extra_apk_path"));
        assertEquals("stand-in update package 1.1.0\n",
                new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        // while the forced download ran, its progress dialog stayed up; it is gone once done
        Dialog progress = null;
        // Keeps the last ProgressDialog shown during the test; it must exist and must already be
        // dismissed once the installer was requested.
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog instanceof ProgressDialog)
                progress = dialog;
        assertTrue(progress != null);
        assertFalse(progress.isShowing());

        // the permission is declared, but installs from this app are not allowed yet: the user is
        // sent to allow them
        shadowOf(app).grantPermissions(AppInstallActivity.INSTALL_PERMISSIONS);
        // With installs refused, AppInstallActivity shows its own dialog, which must be a new one
        // and not the update prompt.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
        Robolectric.buildActivity(AppInstallActivity.class, install).setup();
        AlertDialog allow = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(allow != prompt && allow.isShowing());
        allow.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted, so the settings intent is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(app).getNextStartedActivity().getAction());
        home.pause().stop().destroy();
    }

    /**
     * Removes started intents in order until one targets AppInstallActivity. It returns null once
     * the queue is empty, so the caller polls again. Intents skipped here are gone for good.
     */
    private static Intent installIntent(Application app) {
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null)
            if (AppInstallActivity.class.getName().equals(next.getComponent().getClassName()))
                return next;
        return null;
    }
}
