/*
 * Declares one permission name string, C2D_MESSAGE, for this package.
 */
package com.ixsafen.GoogleCloudMessaging;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.teldelor.tapanddrag.permission.C2D_MESSAGE";
    }
}
