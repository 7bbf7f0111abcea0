// Stand-in for the XXPermissions library (com.hjq.permissions): it is not served by the registries here, so
// the members this app calls are written from their callers and done with the platform's runtime permissions.
package com.hjq.permissions;

import android.Manifest;

/**
 * Names of the permissions the app asks for.
 */
public final class Permission {

    public static final String RECORD_AUDIO = Manifest.permission.RECORD_AUDIO;

    private Permission() {
    }

    /**
     * Permissions that are asked for together.
     */
    public static final class Group {

        public static final String[] LOCATION = {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION};

        private Group() {
        }
    }
}
