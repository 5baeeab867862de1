/*
 * Throws from a new thread that has no handler of its own, so the default uncaught-exception
 * handler installed by the Application runs. The test then expects exactly one crash file in the
 * external log directory that holds the app version and the exception line.
 */
package com.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FilenameFilter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The Application installs the crash handler; an uncaught exception leaves a crash file in external files/log. */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void uncaughtExceptionLeavesCrashFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                throw new IllegalStateException("crash for the log");
            }
        });
        thread.start();
        // The handler runs on the dying thread, so joining, with a ten-second limit, lets the file
        // be written before the directory is read.
        thread.join(10000);

        File[] logs = context.getExternalFilesDir("log").listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                // Matches crash_ followed by four digits and five underscore-separated two-digit
                // fields, ending in .txt.
                return name.matches("crash_\\d{4}(_\\d{2}){5}\\.txt");
            }
        });
        assertEquals(1, logs.length);
        String log = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(log, log.contains("app版本: 1.0.0_1"));
        assertTrue(log, log.contains("java.lang.IllegalStateException: crash for the log"));
    }
}
