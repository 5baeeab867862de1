/*
 * Plain stand-in for the Umeng analytics SDK's internal store (com.umeng.analytics.pro.C), which
 * no registry serves. Only the members the app calls; it reports nothing anywhere: values are
 * kept in memory for the process.
 */
package com.umeng.analytics.pro;

import android.content.Context;

/**
 * Keeps the secret key, the SDK type and one id/password pair.
 */
public class C {

    private static final C INSTANCE = new C();

    private String secretKey;
    private int sdkType;
    private String[] pair;

    private C() {
    }

    public static C a(Context context) {
        return INSTANCE;
    }

    /**
     * The stored secret key, or null.
     */
    public synchronized String c() {
        return secretKey;
    }

    /**
     * The stored SDK type, 0 when none.
     */
    public synchronized int d() {
        return sdkType;
    }

    /**
     * Stores the SDK type.
     */
    public synchronized void a(int type) {
        sdkType = type;
    }

    /**
     * Stores the secret key.
     */
    public synchronized void a(String key) {
        secretKey = key;
    }

    /**
     * Stores the id/password pair.
     */
    public synchronized void a(String id, String password) {
        pair = new String[]{id, password};
    }

    /**
     * Clears the id/password pair.
     */
    public synchronized void b() {
        pair = null;
    }

    /**
     * The stored id/password pair (a copy), or null.
     */
    public synchronized String[] a() {
        return pair == null ? null : pair.clone();
    }
}
