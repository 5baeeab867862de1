/*
 * Turns uncaught exceptions into text crash logs under the app's external log files directory,
 * then passes the crash on. init must run first: it records logDir, the application context and
 * the earlier default handler, and installs the one shared instance as the default handler for all
 * threads. On a crash, uncaughtException writes the log through writeCrashLog, createLogFile and
 * writeDeviceInfo. It then hands off to the earlier handler or, if there was none, shows a toast
 * and kills the process.
 */
package com.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String SUFFIX = ".txt";
    private static final String PREFIX = "crash_";

    /**
     * Created eagerly; the private constructor leaves getInstance as the only way to reach it.
     */
    private static CrashHandler INSTANCE = new CrashHandler();
    private Context appContext;
    private Thread.UncaughtExceptionHandler deHandler;
    private String logDir;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        e.printStackTrace();

        try {
            writeCrashLog(e);
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        e.printStackTrace();
        // Without an earlier handler it waits two seconds, shows a short toast on appContext and
        // ends its own process; an interrupted sleep skips the toast but still kills the process.
        if (deHandler != null) {
            deHandler.uncaughtException(t, e);
        } else {
            try {
                Thread.sleep(2000);
                Toast.makeText(appContext, "~程序出错了~", Toast.LENGTH_SHORT).show();
            } catch (InterruptedException ignored) {

            }

            android.os.Process.killProcess(android.os.Process.myPid());
        }


    }

    public void init(Context mContext) {
        File logPath = mContext.getExternalFilesDir("log");
        logDir = logPath.getPath();
        // The earlier default handler is kept so crashes still reach it after logging. A second init
        // must not keep this handler itself as the earlier one, or a crash would loop forever.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        if (previous != this)
            deHandler = previous;
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.this);
        appContext = mContext.getApplicationContext();
    }

    private void writeCrashLog(Throwable e) throws IOException {
        File dir = new File(logDir);
        // Nothing is written when the directory is missing; it is not created here.
        if (!dir.exists()) {
            return;
        }

        long timestamp = System.currentTimeMillis();
        // Files are named like crash_yyyy_MM_dd_HH_mm_ss.txt, so two crashes in the same second
        // share a name and the second FileWriter replaces the first file.
        String time = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date(timestamp));
        String path = logDir + File.separator + PREFIX + time + SUFFIX;
        File file = createLogFile(path);
        try {
            // Any exception while writing is swallowed, including a NameNotFoundException from
            // writeDeviceInfo, so uncaughtException still goes on to its hand-off step.
            PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(file)));
            pw.println(time);
            pw.println();
            writeDeviceInfo(pw);
            pw.println();
            e.printStackTrace(pw);
            pw.close();
        } catch (Exception e1) {
        }
    }


    /**
     * Returns null for a null path or when creating the file fails; an existing file is returned
     * as is.
     */
    public static File createLogFile(String filePath) {
        if (filePath == null)
            return null;

        File file = new File(filePath);

        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                file = null;
            }
        }

        return file;
    }

    /**
     * Writes app versionName_versionCode, Android release_SDK level, manufacturer, model and CPU
     * ABI, each followed by a blank line.
     */
    private void writeDeviceInfo(PrintWriter pw) throws PackageManager.NameNotFoundException {
        PackageManager pm = appContext.getPackageManager();
        PackageInfo pi = pm.getPackageInfo(appContext.getPackageName(), PackageManager.GET_ACTIVITIES);
        pw.print("app版本: ");
        pw.print(pi.versionName);
        pw.print("_");
        pw.println(pi.versionCode);
        pw.println();
        pw.print("系统版本: ");
        pw.print(Build.VERSION.RELEASE);
        pw.print("_");
        pw.println(Build.VERSION.SDK_INT);
        pw.println();
        pw.print("手机制造商: ");
        pw.println(Build.MANUFACTURER);
        pw.println();
        pw.print("手机型号: ");
        pw.println(Build.MODEL);
        pw.println();
        pw.print("CPU_ABI: ");
        pw.println(Build.CPU_ABI);
        pw.println();

    }


}
