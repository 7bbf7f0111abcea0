// Stand-in for the XXPermissions library (com.hjq.permissions): it is not served by the registries here, so
// the members this app calls are written from their callers and done with the platform's runtime permissions.
package com.hjq.permissions;

import java.util.List;

/**
 * Answer to a permission request.
 */
public interface OnPermission {

    /**
     * Some permissions were granted; all is true when every one asked for was.
     */
    void hasPermission(List<String> granted, boolean all);

    /**
     * Some permissions were refused; quick is true when the system refused without asking,
     * because the user chose not to be asked again.
     */
    void noPermission(List<String> denied, boolean quick);
}
