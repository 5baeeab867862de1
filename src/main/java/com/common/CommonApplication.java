/*
 * Fills the static context and the debug flag first, then sets up toasts, the crash handler, the
 * router and finally the two API clients. Routing tables are registered by reflection before
 * ARouter.init, so routes resolve without a package scan. Any failure while registering them stops
 * startup with an IllegalStateException.
 */
package com.common;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chat.sdk.impl.api.ChatSdkClient;
import com.common.app.AppInfo;
import com.common.utils.CrashHandler;
import com.common.utils.ToastManager;

import java.lang.reflect.Method;

import api.ChatApiClient;

/**
 * The application: keeps the application context for code without one and starts, once, what the
 * app needs: the router with its route tables, toasts, app info, the crash log, the API and chat
 * clients. Image addresses come whole from the server, so ImageLoader keeps its empty base.
 */
public class CommonApplication extends Application {

    /**
     * Package of the generated route classes; each ROUTE_TABLES name is appended to it.
     */
    private static final String ROUTE_PACKAGE = "com.alibaba.android.arouter.routes.";

    /**
     * Route tables made by arouter-compiler for this module (app) and shipped by arouter-api.
     * Registered by name, as ARouter's register plugin would, because the dex scan it falls back
     * on finds nothing off a device.
     */
    private static final String[] ROUTE_TABLES = {
            "ARouter$$Root$$app",
            "ARouter$$Providers$$app",
            "ARouter$$Interceptors$$app",
            "ARouter$$Root$$arouterapi",
            "ARouter$$Providers$$arouterapi",
    };

    /**
     * Set at the very start of onCreate, so code that any of the later inits call can already use
     * getAppContext; it is null before that.
     */
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();

        // Debug is derived from the manifest's debuggable flag rather than from a build constant.
        boolean debug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        AppInfo.init(this, getPackageName(), false, debug);
        ToastManager.init(this);
        CrashHandler.getInstance().init(this);

        initRouter();

        ChatApiClient.init(this);
        // Runs here on the main thread, which ChatSdkClient requires for its connection's Handler.
        ChatSdkClient.init(this);
    }

    private void initRouter() {
        try {
            // LogisticsCenter.register is not public, so it is looked up and made accessible once,
            // then invoked for each table.
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : ROUTE_TABLES) {
                String className = ROUTE_PACKAGE + table;
                // The interceptor table exists only when the app declares an interceptor.
                if (classExists(className)) {
                    // Passing null as the receiver works because register is static.
                    register.invoke(null, className);
                }
            }
        } catch (Exception e) {
            // Registration failure is treated as fatal, since without the tables no route
            // resolves.
            throw new IllegalStateException("ARouter route tables could not be registered", e);
        }
        // Called after the tables are in, so ARouter finds its routes at init.
        ARouter.init(this);
    }

    private static boolean classExists(String className) {
        try {
            // Loading the class also runs its static initializer; only a ClassNotFoundException
            // counts as absent.
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
