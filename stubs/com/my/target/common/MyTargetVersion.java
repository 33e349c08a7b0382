// Stand-in for myTarget's MyTargetVersion: the myTarget SDK's version.
package com.my.target.common;

public final class MyTargetVersion {
    /**
     * A fixed value, not the SDK's version.
     */
    public static final String VERSION = "stand-in";
}
