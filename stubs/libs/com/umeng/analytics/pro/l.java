/*
 * Plain stand-in for the Umeng analytics SDK's table of log messages (com.umeng.analytics.pro.l),
 * which no registry serves. Only the constants the app reads; it reports nothing anywhere.
 */
package com.umeng.analytics.pro;

/**
 * Log messages of the Dplus API, printed when it is used while Dplus is off.
 */
public class l {
    public static final String S = "trackEvent is a Dplus API and Dplus is off.";
    public static final String T = "setProperty is a Dplus API and Dplus is off.";
    public static final String U = "pageEnd is a Dplus API and Dplus is off.";
    public static final String V = "getProperty is a Dplus API and Dplus is off.";
    public static final String W = "getUserProfileId is a Dplus API and Dplus is off.";
    public static final String X = "flushEvents is a Dplus API and Dplus is off.";
    public static final String Y = "setPropertyKeys is a Dplus API and Dplus is off.";
    public static final String Z = "setProperties is a Dplus API and Dplus is off.";
    public static final String aa = "pageStart is a Dplus API and Dplus is off.";
    public static final String ba = "startSession is a Dplus API and Dplus is off.";
    public static final String ca = "getSuperProperties is a Dplus API and Dplus is off.";
    public static final String ea = "trackEvent: the property map is null or empty.";

    private l() {
    }
}
