/*
 * fail() throws an AssertionError at code that must never run, and the class has no instances.
 */
package com.debug.lang.util.check;

/**
 * Marks code that must never run.
 */
public final class Unreachable {

    private Unreachable() {
    }

    public static void fail() {
        throw new AssertionError("unreachable");
    }
}
