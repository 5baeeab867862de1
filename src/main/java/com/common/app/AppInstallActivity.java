/*
 * Installs an APK whose path arrives in the launch intent, after making sure this app may install
 * packages. onCreate reads the path and runs the permission check. On Android O and later, when
 * installs are not yet allowed, it asks for REQUEST_INSTALL_PACKAGES. When that is refused or
 * already granted, it shows a dialog whose button opens the unknown-sources settings screen.
 * Coming back from that screen runs the check again; once installs are allowed the system
 * installer starts, and its result finishes the activity.
 */
package com.common.app;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.common.BaseActivity;
import com.common.app.aidl.ApkFileUtils;
import com.common.utils.ArrayUtils;

import java.io.File;

public class AppInstallActivity extends BaseActivity implements InstallResultListener {

    /**
     * Only compared in onRequestPermissionsResult, so it never meets the activity-result codes.
     */
    private static final int REQUEST_CODE_PERMISSION = 1;
    private static final int REQUEST_CODE_UNKNOWN_SOURCES = 1;
    private static final int REQUEST_CODE_INSTALL = 11;
    private static final String EXTRA_APK_PATH = "extra_apk_path";

    public static final String[] INSTALL_PERMISSIONS = new String[] {Manifest.permission.REQUEST_INSTALL_PACKAGES};

    private String apkPath;

    /**
     * NEW_TASK is always set so a non-activity context can start this; clearTask adds CLEAR_TASK
     * so the new task replaces every activity already in it.
     */
    public static void launch(Context context, String apkPath, boolean clearTask) {
        Intent intent = new Intent(context, AppInstallActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (clearTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        intent.putExtra(EXTRA_APK_PATH, apkPath);
        context.startActivity(intent);
    }

    private void checkInstallPermissionAndInstall() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (getPackageManager().canRequestPackageInstalls()) {
                installApk();
            } else {
                String[] permissions = INSTALL_PERMISSIONS;
                // Reached only when installs are not allowed: a denied permission is requested
                // first, otherwise the user has to turn on the setting through the dialog.
                if (anyPermissionDenied(this, permissions)) {
                    requestPermissions(permissions, REQUEST_CODE_PERMISSION);
                } else {
                    showUnknownSourcesDialog();
                }
            }
        } else {
            // Before O there is no per-app install setting to check.
            installApk();
        }
    }

    private void installApk() {
        File file = new File(apkPath);
        // From N on, plain file URIs cannot be handed to other apps, so the file goes through the
        // FileProvider at the package name plus ".fileprovider" (package "a.b" gives
        // "a.b.fileprovider"), and the installer gets read access.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileprovider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            startActivityForResult(intent, REQUEST_CODE_INSTALL);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            startActivityForResult(intent, REQUEST_CODE_INSTALL);
        }
    }

    private void showUnknownSourcesDialog() {
        StringBuilder builder = new StringBuilder()
                .append("请在应用列表中选择")
                .append('"').append(getAppLabel(this)).append('"').append(',')
                .append("并选择").append('"').append("允许来自此来源的应用").append('"');
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(builder)
                .setPositiveButton("我知道了", new AppInstallClickListener(this))
                .create();
        // Neither back nor an outside tap closes the dialog, so its only button, which opens
        // settings, is the single way out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the settings screen runs the check again, so the dialog repeats until
        // installs are allowed.
        if (requestCode == REQUEST_CODE_UNKNOWN_SOURCES) {
            checkInstallPermissionAndInstall();
        } else if (requestCode == REQUEST_CODE_INSTALL) {
            // ApkFileUtils is told only when the installer reports RESULT_FIRST_USER; any result
            // from the installer then finishes this activity.
            if (resultCode != Activity.RESULT_CANCELED && resultCode == Activity.RESULT_FIRST_USER) {
                ApkFileUtils.onInstallResult(apkPath);
            }
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty full-screen layout serves as content; everything the user sees comes from
        // dialogs and the installer.
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(frameLayout);
        apkPath = getIntent().getStringExtra(EXTRA_APK_PATH);
        checkInstallPermissionAndInstall();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSION) {
            // When ArrayUtils.allValid accepts the grant results the install starts; otherwise the
            // settings dialog is shown.
            if (ArrayUtils.allValid(grantResults)) {
                installApk();
            } else {
                showUnknownSourcesDialog();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onInstallDone(String appPath) {

    }

    @Override
    public void onInstallError(String msg) {

    }

    /**
     * Returns true at the first denied permission; an empty list gives false.
     */
    static boolean anyPermissionDenied(Context context, String... permissions) {
        for (String permission : permissions) {
            if (isPermissionDenied(context, permission))
                return true;
        }
        return false;
    }

    private static boolean isPermissionDenied(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED;
    }

    /**
     * Reads the label resource id of this package; any failure, including a label without a
     * resource id, is caught and returns null.
     */
    public static String getAppLabel(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            int stringId = info.applicationInfo.labelRes;
            return context.getResources().getString(stringId);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
